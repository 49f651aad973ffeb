/*
 * Describes one image to load: its source (a file in a storage location, otherwise a Uri), a name
 * and alias, sampling and rotation settings, cache use, caller data of type E, and DisplayOptions
 * created on first use. Setters return this for chaining, and openStream resolves the source from
 * the stored fields at call time.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import app.intent.option.StorageType;
import app.util2.PathUtil;

import java.io.InputStream;

public class ImageRequest<E> {

    private String name;
    private String alias;
    private String directory;
    private String fileName;
    private StorageType storage;
    private Uri uri;
    private boolean useCache;
    private E payload;
    private int sampleSize;
    private boolean autoRotate;
    private DisplayOptions displayOptions;

    /**
     * Storage starts as StorageType.stInternalSd; every other field starts null, zero or false.
     */
    public ImageRequest() {
        super();
        this.name = null;
        this.alias = null;
        this.directory = null;
        this.fileName = null;
        this.storage = StorageType.stInternalSd;
        this.useCache = false;
        this.payload = null;
        this.sampleSize = 0;
        this.autoRotate = false;
        this.displayOptions = null;
    }

    /**
     * Also clears autoRotate: after setSampleSizeAndAutoRotate(4, true), a call to
     * setSampleSize(2) leaves autoRotate false.
     */
    public final ImageRequest<E> setSampleSize(int sampleSize) {
        return setSampleSizeAndAutoRotate(sampleSize, false);
    }

    public final ImageRequest<E> setSampleSizeAndAutoRotate(int sampleSize, boolean autoRotate) {
        this.sampleSize = sampleSize;
        this.autoRotate = autoRotate;
        return this;
    }

    public final ImageRequest<E> setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public final ImageRequest<E> setStorageLocation(StorageType storage, String directory, String fileName) {
        this.storage = storage;
        this.directory = directory;
        this.fileName = fileName;
        return this;
    }

    public final ImageRequest<E> setName(String name) {
        this.name = name;
        return this;
    }

    public final ImageRequest<E> setUseCache(boolean use) {
        useCache = use;
        return this;
    }

    /**
     * The file wins when fileName is non-empty; the Uri is tried only when that yields no stream,
     * and null comes back when neither opens. The stream is not kept here, so closing it is the
     * caller's job.
     */
    public final InputStream openStream(Context context) {
        InputStream result = null;
        final String fileName = getFileName();
        if (StringUtils.isNotEmpty(fileName)) {
            result = PathUtil.openStream(null, context, directory, fileName, true, storage);
        }
        if (result == null) {
            if (uri != null) {
                result = PathUtil.openUriStream(context, uri);
            }
        }
        return result;
    }

    /**
     * getName and getAlias return empty text instead of null.
     */
    public final String getName() {
        return StringUtils.nullToEmpty(name);
    }

    public final ImageRequest<E> setPayload(E payload) {
        this.payload = payload;
        return this;
    }

    public final ImageRequest<E> setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    /**
     * Created with the context of the first call and then reused; the context passed to later
     * calls is ignored.
     */
    public final DisplayOptions getDisplayOptions(Context context) {
        if (displayOptions == null) {
            displayOptions = new DisplayOptions(context);
        }
        return displayOptions;
    }

    protected final String getFileName() {
        return this.fileName;
    }

    public final int getSampleSize() {
        return sampleSize;
    }

    public Uri getUri() {
        return this.uri;
    }

    public final E getPayload() {
        return payload;
    }

    public final String getAlias() {
        return StringUtils.nullToEmpty(alias);
    }

    public final boolean isAutoRotate() {
        return autoRotate;
    }

    public final boolean isUseCache() {
        return useCache;
    }

}
