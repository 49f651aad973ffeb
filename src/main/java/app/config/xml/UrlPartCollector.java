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
    public final boolean onElement(final ResourceReader value, final int item) {
        if (value.isStartTag(item)) {
            if (value.isName("useJavaScript")) {
                javaScriptEnabled = (value.getValue().toBoolean());
                return true;
            }
        } else if (value.isEndTag(item)) {
            return value.isInside("url");
        } else if (value.isStartTag(item + 1)
            && value.isInside("url")
            && value.isName("part")) {
            urls.add(value.getValue().toString());
            return true;
        }
        return false;
    }

    public final boolean getJavaScriptEnabled() {
        return javaScriptEnabled;
    }
}
