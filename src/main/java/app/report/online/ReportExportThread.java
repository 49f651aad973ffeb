/*
 * Runs one report export on its own thread: run asks the ExportListener for a ReportBuilder and
 * takes a path by its type. A LegacyReportBuilder is finished, its XML is posted through
 * OnlineReport, and the base64 reply is handed to a FileDownloader for storage; onFileReady
 * forwards a file to the listener. A PdfRenderer is instead written directly to a local PDF file.
 * interrupt passes on to the online request and the download task before stopping this thread.
 */
package app.report.online;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Build;

import app.bundle.parcel.ToolKind;
import app.intent.option.ClickHandler;
import app.intent.option.StorageType;
import app.mime.FileDownloader;
import app.mime.ProgressListener;
import app.mime.UrlLoader;
import app.report.band.LegacyReportBuilder;
import app.report.band.PdfRenderer;
import app.report.band.ReportBuilder;
import app.report.model.ExportListener;
import app.util.DateTimeUtils;
import app.util.StringUtils;
import app.util2.PathUtil;
import app.util2.Tracer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Online export
 */
public final class ReportExportThread extends Thread implements ClickHandler<OnlineReport, String>, ProgressListener<String> {

    private final Context context;
    /**
     * Timestamp-based id, set in the constructor and passed to createOutput, OnlineReport, the
     * FileDownloader and both onExported calls, tying them to this export.
     */
    private final String uniqueId;
    private final String fileName, folderName, reportName, reportGuid;
    private final StorageType storage;
    private final ExportListener listener;
    /**
     * The current request; onAction ignores replies from any other loader.
     */
    private OnlineReport onlineReport;
    /**
     * Replaced on each accepted reply, after the previous one is interrupted.
     */
    private FileDownloader<String> offlineTask;
    private final ToolKind serviceType;

    public ReportExportThread(Context context, String reportName, ExportListener listener, StorageType storage, String fileName, String folderName, ToolKind serviceType, String reportGuid) {
        super();

        this.context = context;
        this.storage = storage;
        this.listener = listener;

        this.reportName = reportName;
        this.reportGuid = reportGuid;
        this.fileName = fileName;
        this.folderName = folderName;

        // make the export unique
        uniqueId = DateTimeUtils.nowTimestamp();

        this.serviceType = serviceType;
    }

    /**
     * PdfDocument needs API level 19, hence the KitKat target.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private final void exportPdf(PdfRenderer element) {
        File toSave;
        try {
            // save local
            toSave = PathUtil.getFileByType(context, fileName, folderName, false, storage);
            // When no file can be resolved nothing is written, but the listener is still told,
            // with a null file.
            if (null != toSave) {
                // create the file
                toSave.createNewFile();

                final OutputStream stream = new FileOutputStream(toSave);

                // The document is taken before finish, and finish runs before writeTo, so the
                // written PDF holds the completed output.
                final PdfDocument document = element.getDocument();
                // finish the output, i.e. close the streams
                element.finish(this);
                // direct to stream
                document.writeTo(stream);
                document.close();
                // related streams too
                stream.close();
            }
            if (null != listener) {
                listener.onExported(this, context, uniqueId, toSave);
            }

        } catch (IOException e) {
            // On an IOException the exception is only traced and the listener is not called.
            Tracer.assertEqual(this, e);
        }
    }

    /**
     * A null builder starts nothing; finish runs on this thread, and an interrupt during it means
     * no request is sent.
     */
    private final void startOnline(LegacyReportBuilder legacyBuilder) {
        if (null != legacyBuilder) {
            // lay out and build the report document
            legacyBuilder.finish(this);
            if (!isInterrupted()) {
                // create a report
                onlineReport = new OnlineReport(context, legacyBuilder.getXml(), reportName, uniqueId, this, serviceType, reportGuid);
                // start the thread
                onlineReport.start();
            }
        }
    }

    @Override
    public final void onProgress(UrlLoader<String> loader, long bytes, long overall) {
    }

    @Override
    public final void onAction(OnlineReport loader, String base64) {
        // Replies from a loader other than the current onlineReport are dropped.
        if (loader == onlineReport) {
            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "PDF created online: " + base64);
            }
            if (null != offlineTask) {
                // interrupt former download
                offlineTask.interrupt();
            }
            // Without storage or with an empty reply the export ends at once, with a null file.
            if ((storage == null) || (!StringUtils.isNotEmpty(base64))) {
                // final result with no filename
                onFileReady(null, null);
            } else {
                // pass data to offline-writer
                offlineTask = new FileDownloader<String>(context, null);
                offlineTask.setIdentifier(uniqueId);
                // This thread is handed to the downloader through setPostBody, and the base64 text
                // goes in as its content.
                offlineTask.setPostBody(this);
                offlineTask.setContent(base64);
                offlineTask.setLocation(storage, fileName, folderName);
                offlineTask.canSaveState();
                offlineTask.start();
            }
        }
    }

    /*
    File gespeichert
     */
    @Override
    public final void onFileSaved(UrlLoader<String> loader, File file) {
    }

    /*
    File gespeichert
     */
    @Override
    public final void onFileReady(UrlLoader<String> loader, File file) {
        if (null != listener) {
            listener.onExported(this, context, uniqueId, file);
        }
    }

    /**
     * Both helpers may still be null if run has not reached them, hence the checks.
     */
    @Override
    public final void interrupt() {
        // interrupt also the thread at http source
        if (null != onlineReport) {
            onlineReport.interrupt();
        }

        // interrupt also the offline task
        if (null != offlineTask) {
            offlineTask.interrupt();
        }
        // interrupt this
        super.interrupt();
    }

    @Override
    public final void run() {
        // Without a listener the builder stays null; a builder of any other type is ignored and no
        // callback follows.
        ReportBuilder builder = null;
        if (null != listener) {
            builder = listener.createOutput(this, context, uniqueId);
        }
        if (builder instanceof LegacyReportBuilder) {
            startOnline((LegacyReportBuilder) builder);
        } else if (builder instanceof PdfRenderer) {
            exportPdf((PdfRenderer) builder);
        }
    }

}
