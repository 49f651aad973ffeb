/*
 * Holds a URL and a URL part detector string, read from "url" and "urlPartDetector" entries at the
 * reader's current level. Both start as empty strings, and a repeated entry overwrites the earlier
 * value. Any other tag or level is declined with false.
 */
package app.config.xml;

import android.annotation.SuppressLint;

import app.util2.ResourceReader;

public final class UrlConfig implements ResourceReader.ResourceAction {

    @SuppressLint("Range")
    private String url = "";
    @SuppressLint("Range")
    private String urlPartDetector = "";

    UrlConfig() {
    }

    public String getUrl() {
        return url;
    }

    public String getUrlPartDetector() {
        return urlPartDetector;
    }

    @Override
    public boolean parse(ResourceReader reader, int level) {
        if (!reader.isAt(level)) {
            return false;
        }
        if (reader.isTag("url")) {
            url = reader.value().toString();
        } else if (reader.isTag("urlPartDetector")) {
            urlPartDetector = reader.value().toString();
        } else {
            return false;
        }
        return true;
    }
}
