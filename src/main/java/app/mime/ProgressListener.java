/*
 * Callbacks taking a UrlLoader, for byte progress against total length and for saved or ready
 * files.
 */
package app.mime;

import java.io.File;

@SuppressWarnings({"WeakerAccess", "unused"})
public interface ProgressListener<E> {
    void onProgress(UrlLoader<E> loader, long current, long length);

    void onFileSaved(UrlLoader<E> loader, File file);

    void onFileReady(UrlLoader<E> loader, File file);
}
