/*
 * Gathers URL strings and a JavaScript flag while a ResourceReader calls parse for each element.
 * At the item itself a useJavaScript tag sets the flag, at a child only a url tag is accepted, and
 * one step deeper each part inside a url is appended in arrival order. getUrls returns the live
 * list, so callers see entries added later.
 */
package app.config.xml;

import app.util2.ResourceReader;

import java.util.ArrayList;
import java.util.List;

public final class UrlPartCollector implements ResourceReader.ResourceAction {

    private boolean javaScriptEnabled;

    private final List<String> urls;

    public UrlPartCollector() {
        super();
        urls = new ArrayList<>();
        javaScriptEnabled = false;
    }

    public final List<String> getUrls() {
        return urls;
    }

    @Override
    public final boolean parse(final ResourceReader value, final int item) {
        if (value.isAt(item)) {
            if (value.isTag("useJavaScript")) {
                javaScriptEnabled = (value.value().toBoolean());
                return true;
            }
        } else if (value.isChildAt(item)) {
            return value.isChildTag("url");
        } else if (value.isAt(item + 1)
            && value.isChildTag("url")
            && value.isTag("part")) {
            urls.add(value.value().toString());
            return true;
        }
        return false;
    }

    public final boolean getJavaScriptEnabled() {
        return javaScriptEnabled;
    }
}
