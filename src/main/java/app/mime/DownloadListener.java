/*
 * Callbacks from a DownloadManager reporting per-chunk byte progress, each finished chunk file,
 * and overall success.
 */
package app.mime;

import java.io.File;

public interface DownloadListener<E> {
    void onChunkProgress(DownloadManager<E> downloadManager, FileDownloader<E> downloader, int chunkCount, long chunkLen, long contentLen);

    void onChunkFile(DownloadManager<E> downloadManager, FileDownloader<E> downloader, int chunkCount, File file);

    void onChunkDone(DownloadManager<E> downloadManager, boolean success);
}
