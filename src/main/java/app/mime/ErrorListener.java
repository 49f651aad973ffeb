/*
 * Receives exceptions a UrlLoader reports, with an accompanying string.
 */
package app.mime;

public interface ErrorListener<E> {
    void onError(UrlLoader<E> loader, Exception e, String failedUrl);
}
