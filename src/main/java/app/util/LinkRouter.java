/*
 * Decides whether a URL opened in a view stays there or is passed to the system, and records
 * whether an external launch should keep a subpage shown. handleUrl runs an optional interceptor
 * and sends mailto and PDF links out. Otherwise it matches the lowercased URL against substring
 * patterns, held either as a 2D array or as nested lists; unmatched links go out unless
 * allowUnknown is set. The subpage id and type are plain settings that callers read back.
 */
package app.util;

import android.content.Context;

import de.zentedor.tools.ui.CsSubpageType;

import java.util.List;
import java.util.Locale;

public final class LinkRouter {
    public interface UrlInterceptor {
        boolean intercept(Context context, String url);
    }

    private boolean allowUnknown = false;
    private String[][] patterns = null;
    private List<List<String>> patternLists = null;
    private boolean enabled = true;
    private boolean keepOpen = true;
    private Integer subpageId = null;
    private UrlInterceptor interceptor = null;
    /**
     * Becomes true only through markShown, after an external launch where keepOpen was requested
     * and a subpage type is set.
     */
    private boolean subpageShown = false;
    private CsSubpageType subpageType;

    private final void markShown(boolean shown) {
        if (shown && subpageType != null) {
            subpageShown = true;
        }
    }

    /**
     * Plain substring test: the caller lowercases the URL, so a candidate only matches if it is
     * lowercase too. Null inner lists are skipped.
     */
    private static final boolean matchesAnyList(List<List<String>> list, String string) {
        if (list == null) {
            return false;
        }
        for (List<String> inner : list) {
            if (inner != null) {
                for (String candidate : inner) {
                    if (string.contains(candidate)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static final boolean matchesAnyArray(String[][] array, String string) {
        if (array == null) {
            return false;
        }
        for (String[] row : array) {
            if (row != null) {
                for (String candidate : row) {
                    if (string.contains(candidate)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final LinkRouter setSubpageId(int subpageId) {
        this.subpageId = subpageId;
        return this;
    }

    public final LinkRouter setSubpageType(CsSubpageType type) {
        this.subpageType = type;
        return this;
    }

    /**
     * Clears the array patterns, so only these lists are used afterwards.
     */
    public final LinkRouter setPatternLists(List<List<String>> list) {
        this.patterns = null;
        this.patternLists = list;
        return this;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    // Returns true when the URL stays in the view; otherwise it is handed to the system.
    public final boolean handleUrl(Context context, String url, boolean keepOpen) {
        if (url == null) {
            return false;
        }
        // An interceptor that returns false ends handling with no launch; without a context the
        // interceptor is skipped.
        if (context != null && interceptor != null && !interceptor.intercept(context, url)) {
            return false;
        }
        // mailto links, and any URL containing .pdf in any letter case, skip pattern matching and
        // go straight to the external launch below.
        if (!url.startsWith("mailto:") && !StringUtils.containsIgnoreCase(url, ".pdf")) {
            if (patterns == null && patternLists == null) {
                // With no patterns at all the answer is allowUnknown and nothing is launched, even
                // when that answer is false.
                return allowUnknown;
            }
            String lower = url.toLowerCase(Locale.ENGLISH);
            boolean matches =
                    matchesAnyArray(patterns, lower) || matchesAnyList(patternLists, lower);
            if (matches) {
                return true;
            }
            if (allowUnknown) {
                return true;
            }
        }
        IntentUtils.startIntentUri(context, url);
        // The keepOpen argument, not the field of the same name, decides whether the subpage is
        // marked shown.
        markShown(keepOpen);
        return false;
    }

    public final int getSubpageId() {
        Integer id = subpageId;
        // 0 stands for unset; hasSubpageId tells it apart from a real id of 0.
        return id != null ? id : 0;
    }

    public final CsSubpageType getSubpageType() {
        return subpageType;
    }

    public final boolean hasSubpageId() {
        return subpageId != null;
    }

    public final boolean isShown() {
        return subpageShown;
    }

    public final boolean isKeepOpen() {
        return keepOpen;
    }
}
