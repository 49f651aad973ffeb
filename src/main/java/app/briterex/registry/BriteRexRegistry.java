/*
 * Holds the configuration read from two XML resources, cached for the whole process in one static
 * pair of instance and enabled flag. The library config fills the instance's top-level values and
 * optional lists. Only when reading it returns true is the internal config read into the nested
 * section objects. Callers either get the instance only when enabled (getInstance,
 * getEnabledInstance, isEnabled) or get it regardless of the flag (getInstanceFor).
 */
package app.briterex.registry;

import android.annotation.SuppressLint;
import android.content.Context;

import app.resource.ids.XmlIds;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.ContextHelper.ContextProvider;
import app.util2.Pair2;
import app.util2.ParserBase.ParserAction;
import app.util2.ResourceReader;
import app.util2.ResourceReader.ResourceAction;
import app.locale.EmptyStringList;
import app.login.xml.UserInfo;

import java.util.List;

public final class BriteRexRegistry implements ResourceAction {
    /**
     * Set once by loadConfig and never cleared, so a disabled result is cached too, and neither
     * resource is read again in this process.
     */
    private static Pair2<BriteRexRegistry, Boolean> cache;

    private static final int libConfigRes = XmlIds.config_briterex_xml_lib_config;
    private static final int internalConfigRes = XmlIds.lib_briterex_internal_config;

    private final SectionSettings sections;

    @SuppressLint("Range") private int appIdValue;
    @SuppressLint("Range") private String apiAppName;
    @SuppressLint("Range") private String qrUrl;

    private EmptyStringList additionalAdminRoles;
    private EmptyStringList additionalDetectionUrlParts;

    private static final Pair2<BriteRexRegistry, Boolean> loadCache(Context context) {
        return (cache != null) ? cache : loadConfig(new ContextHelper(context));
    }

    /**
     * The null check here repeats the one in loadCache, so a call that reaches this method while
     * the cache is filled returns the cached pair without reading anything.
     */
    private static final Pair2<BriteRexRegistry, Boolean> loadConfig(ContextHelper ctxtHelper) {
        if (cache == null) {
            BriteRexRegistry cfg = new BriteRexRegistry();
            boolean enabled = ResourceReader.readResource(ctxtHelper, libConfigRes, cfg);

            if (enabled) {
                cfg.applyInternalConfig(ctxtHelper);
            }

            cache = new Pair2<>(cfg, enabled);
        }

        return cache;
    }

    public static final boolean isEnabled(ContextProvider ctxtProv) {
        return getEnabledInstance(ctxtProv) != null;
    }

    public static final BriteRexRegistry getInstance(Context ctxt) {
        Pair2<BriteRexRegistry, Boolean> pair = loadCache(ctxt);
        // A cached false flag yields null even though an instance was built.
        return pair.second ? pair.first : null;
    }

    /**
     * Unlike getEnabledInstance, this ignores the enabled flag and returns the instance even when
     * the library config reported disabled. Sections are then left at their constructor defaults.
     */
    public static final BriteRexRegistry getInstanceFor(ContextProvider ctxtProv) {
        Pair2<BriteRexRegistry, Boolean> pair = getCacheFor(ctxtProv);
        return pair.first;
    }

    private final void applyInternalConfig(ContextHelper ctxtHelper) {
        ResourceReader.readResource(ctxtHelper, internalConfigRes, sections);
    }

    /**
     * Defaults stay in place for any tag the library config lacks: appId 0, empty strings, and
     * null for both additional lists.
     */
    private BriteRexRegistry() {
        sections = new SectionSettings();

        appIdValue = 0;

        apiAppName = "";
        qrUrl = "";

        additionalAdminRoles = null;
        additionalDetectionUrlParts = null;
    }

    private static final Pair2<BriteRexRegistry, Boolean> getCacheFor(ContextProvider ctxtProv) {
        // The static field is copied once, so the provider's context is fetched only on a cache
        // miss.
        Pair2<BriteRexRegistry, Boolean> cache = BriteRexRegistry.cache;

        if (cache == null) {
            Context ctxt = ctxtProv.getThreadSafeContext().getContext();
            cache = loadCache(ctxt);
        }

        return cache;
    }

    public static final BriteRexRegistry getEnabledInstance(ContextProvider ctxtProv) {
        Pair2<BriteRexRegistry, Boolean> pair = getCacheFor(ctxtProv);
        return pair.second ? pair.first : null;
    }

    public final String getApiAppName() {
        return apiAppName;
    }

    public final int getAppId() {
        return appIdValue;
    }

    public final CryptSettings getRestSettings() {
        return sections.restApi;
    }

    public final boolean hasAdminRole(UserInfo userInfo) {
        // Additional roles from the library config are checked first, then the internal config's
        // administrator roles.
        return userInfo.hasAnyRole(additionalAdminRoles) || userInfo.hasAnyRole(sections.administratorRoles);
    }

    public final boolean isBriteRexUrl(String urlOrAppData) {
        return StringUtils.containsAny(urlOrAppData, additionalDetectionUrlParts)
            || StringUtils.containsAny(urlOrAppData, sections.briteRexDetectionUrlParts);
    }

    public final List<String> getShowInWebViewDomains() {
        return sections.showInWebViewDomainParts;
    }

    public final String getQrUrl() {
        return qrUrl;
    }

    /**
     * Leaf tags at eventId set scalar fields, and child tags start a nested list read. Any other
     * tag returns false, which leaves it unhandled by this action.
     */
    @Override
    public final boolean parse(ResourceReader rdr, int eventId) {
        if (rdr.isAt(eventId)) {
            // Parsed as an int, so the value must be numeric.
            if (rdr.isTag("appId")) appIdValue = rdr.value().toInt();
            else if (rdr.isTag("apiAppName")) apiAppName = rdr.value().toString();
            else if (rdr.isTag("urlGenerateQrCode")) qrUrl = rdr.value().toString();
            else return false;

            return true;
        } else if (rdr.isChildAt(eventId)) {
            EmptyStringList parsable;

            if (rdr.isTag("additionalAdministratorRoles")) {
                // Each occurrence of this section creates a new list, so a repeated section
                // replaces the earlier values instead of adding to them.
                parsable = additionalAdminRoles = new EmptyStringList();
            } else if (rdr.isTag("additionalBriteRexDetectionUrlParts")) {
                parsable = additionalDetectionUrlParts = new EmptyStringList();
            } else {
                return false;
            }

            rdr.readChild(parsable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holds the internal config's restApi section: a key, a vector and two path pieces, each
     * defaulting to an empty string.
     */
    public static final class CryptSettings implements ResourceAction {
        private String cryptKey;
        private String cryptVector;
        @SuppressLint("Range") private String root;
        @SuppressLint("Range") private String addAccount;

        CryptSettings() {
            cryptKey = "";
            cryptVector = "";
            root = "";
            addAccount = "";
        }

        public final String getCryptKey() {
            return cryptKey;
        }

        public final String getCryptVector() {
            return cryptVector;
        }

        /**
         * Plain concatenation with no separator, so root "a/" and addAccount "b" give "a/b".
         */
        public final String getRootAndAccount() {
            return root + addAccount;
        }

        @Override
        public final boolean parse(ResourceReader rdr, int eventId) {
            if (rdr.isAt(eventId)) {
                if (rdr.isTag("cryptKey")) cryptKey = rdr.value().toString();
                else if (rdr.isTag("cryptVector")) cryptVector = rdr.value().toString();
                else if (rdr.isTag("root")) root = rdr.value().toString();
                else if (rdr.isTag("addAccount")) addAccount = rdr.value().toString();
                else return false;

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Holds the internal config's sections. The objects are created once and passed to readChild
     * again if a section repeats, rather than replaced.
     */
    private static final class SectionSettings implements ResourceAction {
        private final CryptSettings restApi;

        private final EmptyStringList administratorRoles;
        private final EmptyStringList showInWebViewDomainParts;
        private final EmptyStringList briteRexDetectionUrlParts;

        SectionSettings() {
            restApi = new CryptSettings();
            administratorRoles = new EmptyStringList();
            showInWebViewDomainParts = new EmptyStringList();
            briteRexDetectionUrlParts = new EmptyStringList();
        }

        @Override
        public final boolean parse(ResourceReader rdr, int eventId) {
            // Only child tags are handled. Each known tag sends its nested content to the matching
            // existing object.
            if (rdr.isChildAt(eventId)) {
                ParserAction parsable;

                if (rdr.isTag("restApi")) parsable = restApi;
                else if (rdr.isTag("administratorRoles")) parsable = administratorRoles;
                else if (rdr.isTag("showInWebViewDomainParts")) parsable = showInWebViewDomainParts;
                else if (rdr.isTag("briteRexDetectionUrlParts")) parsable = briteRexDetectionUrlParts;
                else return false;

                rdr.readChild(parsable);
                return true;
            } else {
                return false;
            }
        }
    }

}
