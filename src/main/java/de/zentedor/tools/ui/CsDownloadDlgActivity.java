/*
 * Runs a progress dialog that downloads a list of records and can open the first downloaded file
 * afterwards. A caller starts with downloadIfNeeded, which asks for permissions, checks whether
 * any file is missing locally, and then either opens the first item at once or asks for more
 * permissions. It may then show a cost warning and start this activity with the records and
 * options packed as launch extras. The activity reads those extras in onRestoreExtras and builds
 * one downloader per record in onStart. The downloads report back through the chunk callbacks,
 * which post view updates with runOnUiThread and share the SIZE_MB progress threshold under the
 * activity's lock.
 */
package de.zentedor.tools.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.strings.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.util.IntentUtils;
import app.util.ListUtils;
import app.util.StringUtils;
import app.intent.option.StorageType;
import app.util2.PathUtil;
import app.util2.IntentExtras;
import app.util2.ItemRecord;
import app.util2.ParcelStore;
import app.util2.Permissions;
import app.util2.Record;
import app.util2.Tracer;
import app.mime.DownloadListener;
import app.mime.DownloadManager;
import app.mime.ErrorListener;
import app.mime.FileDownloader;
import app.mime.UrlLoader;
import app.bundle.parcel.PermissionCallback;
import de.zentedor.tools.ui.theme.SystemBarColors;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the listener for both download progress and errors, so every update to the views comes
 * through the callbacks below.
 */
@SuppressLint("Registered")
final
public class CsDownloadDlgActivity extends DefaultToolActivity implements DownloadListener<String>, ErrorListener<String> {

    /**
     * loadingBar tracks the current file in kilobytes, while overallBar counts finished items out
     * of downloadItems.size().
     */
    private ProgressBar loadingBar, overallBar;
    private RelativeLayout overallLayout;
    private TextView actualSizeView, totalSizeView, totalSizeOverallView;

    /**
     * Read from the launch extras and handed to each downloader's setGzipEncoded in onStart.
     */
    private boolean deleteEmpty;
    private int permissionRequest = 0;

    /**
     * Progress callbacks read and write this threshold from the download side, so both accessors
     * lock on the activity.
     */
    private void setSizeMb(double value) {
        synchronized (this) {
            SIZE_MB = value;
        }
    }

    private double getSizeMb() {
        synchronized (this) {
            return SIZE_MB;
        }
    }

    /**
     * Starts at -1 so that the first progress report always passes the 0.1 MB test, because -1 +
     * 0.1 <= 0.
     */
    private double SIZE_MB = -1;

    private static final String KEY_NETITEMS = "dlNet";
    private static final String KEY_OPENTYPE = "openType";
    private static final String KEY_DELETEEMPTY = "dlDeleteEmpty";
    private static final String KEY_PERMISSION_REQUEST = "permissionsRequest";
    private static final String KEY_VALIDMIMETYPES = "validMimeTypes";

    /**
     * Passed unchanged to createTask for every downloader.
     */
    private int validMimeTypes = 0;

    private DownloadManager<String> downloadManager;

    private OpenType openType;

    /**
     * The ordinal is the int stored in the launch extras, so reordering the constants changes how
     * stored values are read back.
     */
    public enum OpenType {otNothing, otPdf, otMp4;

        public final int getValue() { return ordinal(); }

        /**
         * Searches the constants linearly by ordinal, and any value that matches none falls back
         * to otNothing; for example 2 gives otMp4 and 7 gives otNothing.
         */
        public static final OpenType fromValue(int value) {
            OpenType result = otNothing;

            boolean determined = false;
            int i = 0;
            OpenType[] values = values();
            while (!determined && i < values.length) {
                if (value == values[i].getValue()) {
                    determined = true;
                    result = OpenType.values()[i];
                }
                else
                    i++;
            }

            return result;
        }
    }

    /**
     * A null openType is stored as 0, which fromValue reads back as otNothing.
     */
    private static void launchDialog(Activity caller, ArrayList<Record> itemsList, boolean deleteEmpty, OpenType openType, int requestCode, int permissionsRequest, int validMimeTypes) {
        IntentExtras extras = new IntentExtras(caller, CsDownloadDlgActivity.class);
        extras.putList(KEY_NETITEMS, itemsList);
        extras.putInt(KEY_OPENTYPE, (openType!=null ? openType.getValue() : 0));
        extras.putBoolean(KEY_DELETEEMPTY, deleteEmpty);
        extras.putInt(KEY_PERMISSION_REQUEST, permissionsRequest);
        extras.putInt(KEY_VALIDMIMETYPES, validMimeTypes);
        BaseActivity.startActivityWithParams(caller, requestCode, extras);
    }

    /**
     * Binds the views and copies the launch parameters into fields; onStart relies on
     * downloadItems being filled here before it creates any tasks.
     */
    @Override
    protected void onRestoreExtras(Bundle savedInstanceState, Object extras, int requestCode) {
        // nicht super - super hier excludieren!
        setContentView(LayoutIds.cs_act_dldialog);
        loadingBar = findViewById(ViewIds.cs_pbDldialogLoading);
        overallBar = findViewById(ViewIds.cs_pbDldialogLoadingOverall);
        overallLayout = findViewById(ViewIds.cs_rlDldialogOverall);
        actualSizeView = findViewById(ViewIds.cs_tvDldialogActualSize);
        totalSizeView = findViewById(ViewIds.cs_tvDldialogTotalSize);
        totalSizeOverallView = findViewById(ViewIds.cs_tvDldialogTotalSizeOverall);
        ParcelStore launchParams = getLaunchParams();
        ArrayList<Record> itemsList = launchParams.getList(KEY_NETITEMS);
        // With no list in the extras, downloadItems stays empty and onStart creates no download
        // tasks.
        if (itemsList!=null) downloadItems.addAll(itemsList);
        openType = OpenType.fromValue(launchParams.getInt(KEY_OPENTYPE,0));
        validMimeTypes = launchParams.getInt(KEY_VALIDMIMETYPES);
        deleteEmpty = launchParams.getBoolean(KEY_DELETEEMPTY, false);
        permissionRequest = launchParams.getInt(KEY_PERMISSION_REQUEST,0);

        // The overall progress row is only useful for two or more items, so it is hidden for zero
        // or one.
        if (downloadItems.size()<=1) UiUtils.showView(overallLayout, false);

        // The bar's maximum is the item count, matching the value of total that onChunkFile passes
        // to setProgress.
        overallBar.setMax(downloadItems.size());
        totalSizeOverallView.setText(String.valueOf( downloadItems.size() ));
    }

    private final List<Record> downloadItems = new ArrayList<>();

    /**
     * The toast is suppressed when the loader reports a user interruption or is null, but the
     * dialog finishes in every case.
     */
    @Override
    public void onError(UrlLoader<String> urlLoader, Exception exception, String message ) {
        Tracer.assertNotEqual(this, exception);
        if (urlLoader!=null && !urlLoader.isUserInterrupted())
            UiUtils.showToast(this, StringIds.cs_error_noInternetConnection_override, 0);
        finish();
    }

    /**
     * done is in bytes and is converted to megabytes only to decide whether the views need a
     * refresh.
     */
    @Override
    public void onChunkProgress(final DownloadManager<String> downloadManager, final FileDownloader<String> downloader, final int total, final long done, final long contentSize) {
        double downBytesD = (double)done;
        double downKbsD = downBytesD / 1024.0;
        double downMbsD = downKbsD / 1024.0;

        // Throttles view updates to steps of at least 0.1 MB; for example, with SIZE_MB at 1.35, a
        // done of 1,572,864 bytes (1.5 MB) passes, since 1.45 <= 1.5.
        if (getSizeMb() + 0.1 <= downMbsD) {
            setSizeMb(downMbsD);
            runOnUiThread(new Runnable() {
                public void run() {
                    if (contentSize > 0) {
                        if (contentSize != loadingBar.getMax()) {
                            // The bar's maximum is kept in kilobytes so it fits an int; for
                            // example, a contentSize of 5,242,880 bytes gives a maximum of 5120
                            // and the text "5.0 MB".
                            double contentSizeKbsD = ((double) contentSize) / 1024.0;
                            loadingBar.setMax((int)Math.round(contentSizeKbsD));
                            String sizeStr = StringUtils.formatDouble((double)contentSizeKbsD / 1024.0, 1) + " MB";
                            totalSizeView.setText(sizeStr);
                        }
                        // The bar moves only while done lies inside the known content size, so a
                        // bad count never pushes it past its maximum.
                        if (done >= 0 && done <= contentSize)
                            loadingBar.setProgress((int)Math.round(downKbsD));
                    }
                    // A contentSize of -1 still updates the size text, although the bar cannot
                    // move without a known length.
                    if (done >= 0 && (done <= contentSize || contentSize == -1)) {
                        String sizeStr = StringUtils.formatDouble(downMbsD, 1) + " MB";
                        actualSizeView.setText(sizeStr);
                    }
                }
            });
        }
    }

    /**
     * Resetting the threshold to 0.0 lets the next file's progress start showing once it reaches
     * 0.1 MB.
     */
    @Override
    public void onChunkFile(final DownloadManager<String> downloadManager, final FileDownloader<String> downloader, final int total, final File file) {
        setSizeMb(0.0);
        runOnUiThread(new Runnable() {
            public void run() {
                String countStr = total + "/" + downloadItems.size();
                totalSizeOverallView.setText(countStr);
                overallBar.setProgress(total);
            }
        });
    }

    /**
     * Only the first record is opened after a fully successful run, even when several were
     * downloaded.
     */
    @Override
    public void onChunkDone(DownloadManager<String> downloadManager, boolean allFilesSuccess) {
        if (Tracer.debugEnabled) Tracer.assertEqual(this, "Gesamter Download finished");
        // The caller receives RESULT_OK only when every file succeeded, and RESULT_CANCELED
        // otherwise.
        setResult(allFilesSuccess ? RESULT_OK : RESULT_CANCELED, new Intent());
        if (allFilesSuccess) {
            Record firstItem = ListUtils.getOrNull(downloadItems, 0);
            if (firstItem!=null) {
                ItemRecord firstInner = firstItem.getInner();
                runOnUiThread(new Runnable() {
                    public void run() { // open the downloaded file
                        downloadAndOpen(CsDownloadDlgActivity.this,
                                        firstInner.getKind(),
                                        firstInner.getLabel(),
                                        firstInner.getDetail(),
                                        openType,
                                        permissionRequest);
                    }
                });
            }
        }
        else
            UiUtils.showToast(this, StringIds.cs_error_noInternetConnection_override, 0);

        // Posted after the open runnable, so the open request is handled before the dialog closes.
        runOnUiThread(new Runnable() {
            public void run() { // close the dialog
                finish();
            }
        });
    }

    /**
     * Does nothing for a null openType or otNothing; otherwise it asks for the permissions of the
     * storage kind and opens the file only if they are granted.
     */
    private static void downloadAndOpen(BaseActivity activity, final StorageType kind, final String path, final String file, final OpenType openType, final int permissionsRequest) {
        if (openType!=null && openType!=OpenType.otNothing) {
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public final void onPermissionsResult(BaseActivity activity, int requestCode, String[] permissions, int[] grantResults, boolean granted, boolean isResult) {
                    // In this callback, requestCode is the request code of the permission result,
                    // and it is also the code a denial is delivered under.
                    if (granted) {
                        switch (openType) {
                            case otPdf:
                                IntentUtils.openPdfFile(activity,
                                                        PathUtil.getFileByType(activity, path, file, true, kind)
                                                       );
                                break;
                            case otMp4:
                                IntentUtils.openVideoFile(activity,
                                                          PathUtil.getFileByType(activity, path, file, true, kind)
                                                         );
                                break;
                        }
                    } else {
                        Permissions.reportDenied(activity, permissions, grantResults);
                        activity.deliverResult(requestCode, null);
                    }
                }
            };
            // permissionsFor is called with true, the same flag that getFileByType receives when
            // the file is resolved.
            activity.requestPermissionsArgs(permissionsRequest, callback, StorageType.permissionsFor(kind, true));
        }
    }

    @Override
    protected final SystemBarColors createSystemBarTint() { return SystemBarColors.create(); }

    /**
     * Builds and starts the downloads after the views and extras were prepared in onRestoreExtras.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // A new manager, with one task per item, is built on the first onStart only.
        if (downloadManager != null) return;
        downloadManager = new DownloadManager<>();
        downloadManager.setListener(this);
        // Each record gets its own downloader with the same mime-type mask, and this activity
        // receives its errors.
        for (Record netItem : downloadItems) {
            FileDownloader<String> fileDownloader =
                    downloadManager.createTask(this, validMimeTypes);
            fileDownloader.setConfig(null);
            fileDownloader.setParams(netItem);
            fileDownloader.setErrorListener(this);
            fileDownloader.setGzipEncoded(deleteEmpty);
            fileDownloader.canSaveState();
        }

        // Started only after every task is created, so the manager knows the full set when it
        // begins.
        downloadManager.start();
    }

    /**
     * Calls drainListeners only when a manager exists and is not interrupted, and then lets the
     * base class finish.
     */
    @Override
    protected final void finishInternal() {
        if (downloadManager!=null && !downloadManager.isInterrupted()) {
            downloadManager.drainListeners();
        }
        super.finishInternal();
    }

    /**
     * Collects the options for downloadIfNeeded with chained setters; showWarning starts true and
     * nothing in this class changes it.
     */
    public final static class DownloadParams {

        private boolean skipDialog = false;

        private boolean openAfter = false;

        private OpenType openTypeValue = OpenType.otNothing;

        private boolean showWarning = true;

        private final ArrayList<Record> items = new ArrayList<Record>();

        private int flags = 0;

        private boolean isSkipDialog() { return skipDialog; }

        private boolean isOpenAfter() { return openAfter; }

        private int getFlags() { return flags; }

        private OpenType getOpenType() { return openTypeValue; }

        private boolean isShowWarning() { return showWarning; }

        /**
         * getFirstItem adds an empty record to an empty list, so hasItems returns true after any
         * call to it.
         */
        private boolean hasItems() { return items.size()>0; }

        private ArrayList<Record> getItems() { return items; }

        /**
         * Merges the permissions of all records into a set, so duplicates collapse and null arrays
         * are skipped; the result has no fixed order.
         */
        private Permissions.Permission[] collectTypes(boolean open) {
            Set<Permissions.Permission> result = new HashSet<Permissions.Permission>();

            Permissions.Permission[] curr;
            for (Record item : getItems()) {
                curr = item.buildArray(open);
                if (curr!=null) Collections.addAll(result, curr);
            }
            return result.toArray(new Permissions.Permission[result.size()]);
        }

        /**
         * The mask is ORed in, so setting otPdf and then otMp4 leaves openTypeValue at otMp4 but
         * flags at 12 (4 | 8).
         */
        public final DownloadParams setOpenType(OpenType openType) {
            this.openTypeValue = openType!=null ? openType : OpenType.otNothing;
            // flags are passed on as the valid mime types of the download
            switch (openTypeValue) {
                case otPdf:
                    flags = flags | 4;
                    break;
                case otMp4:
                    flags = flags | 8;
                    break;
            }
            return this;
        }

        public final DownloadParams setOpenAfter(boolean openAfter) {
            this.openAfter = openAfter;
            return this;
        }

        public final DownloadParams setSkipDialog(boolean skipDialog) {
            this.skipDialog = skipDialog;
            return this;
        }

        /**
         * Never returns null: an empty list gets a new blank record first.
         */
        public final Record getFirstItem() {
            if (items.size()==0) {
                Record record = new Record();
                items.add(record);
            }
            return items.get(0);
        }
    }

    /**
     * The call chain is downloadIfNeeded, downloadWithPermission, then checkAndDownload, and each
     * later step runs only inside the grant callback of the earlier permission request.
     */
    public static void downloadIfNeeded(final BaseActivity activity, final DownloadParams params, final int resultCode, final int permissionsRequest) {
        // Returns without delivering any result when there is nothing to download or no activity.
        if (params==null || !params.hasItems() || activity==null) return;

        PermissionCallback callback = new PermissionCallback() {
            @Override
            public final void onPermissionsResult(BaseActivity activity, int requestCode, String[] permissions, int[] grantResults, boolean granted, boolean isResult) {
                if (granted) {
                    // With skipDialog set, the download goes ahead without checking whether files
                    // already exist locally.
                    boolean download = params.isSkipDialog();
                    if (!download) {
                        // download as soon as one of the files is missing locally
                        for (Record item : params.getItems()) {
                            // A null file counts as present; for example, with three records where
                            // only the second is missing, the loop stops at the second with
                            // download set to true.
                            File file = PathUtil.getFileFor(activity, item.getInner(), true);
                            if (file!=null && !file.exists()) {
                                download = true;
                                break;
                            }
                        }
                    }
                    // Passes the request code of the first permission result on, so the second
                    // permission request reuses it.
                    downloadWithPermission(activity, params, resultCode, requestCode, download);
                } else {
                    Permissions.reportDenied(activity, permissions, grantResults);
                    activity.deliverResult(resultCode, null);
                }
            }
        };

        // The first request uses collectTypes(true); downloadWithPermission later asks again with
        // collectTypes(false).
        activity.requestPermissionsArgs(permissionsRequest, callback, params.collectTypes(true));
    }

    /**
     * When no download is needed, the first record is opened directly without starting this
     * activity.
     */
    private static void downloadWithPermission(final BaseActivity activity, final DownloadParams params, final int resultCode, final int requestCode, boolean download) {
        if (download) {
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public final void onPermissionsResult(BaseActivity activity, int requestCode1, String[] permissions, int[] grantResults, boolean granted, boolean isResult) {
                    if (granted) {
                        checkAndDownload(activity, params, resultCode, requestCode1);
                    } else {
                        Permissions.reportDenied(activity, permissions, grantResults);
                        activity.deliverResult(resultCode, null);
                    }
                }
            };
            // A denial here delivers a null result under the caller's resultCode, not under the
            // permission request code.
            activity.requestPermissionsArgs(requestCode, callback, params.collectTypes(false));
        }
        else {
            // getFirstItem cannot be empty here, because downloadIfNeeded returned early for a
            // params object without items.
            ItemRecord item = params.getFirstItem().getInner();
            downloadAndOpen(activity, item.getKind(), item.getLabel(), item.getDetail(), params.getOpenType(), requestCode);
        }
    }

    /**
     * In the launchDialog calls, resultCode becomes the activity request code and requestCode
     * becomes the permission request code used later for opening.
     */
    private static void checkAndDownload(final BaseActivity activity, final DownloadParams params, final int resultCode, final int requestCode) {
        if (params.isShowWarning()) {
            ResultListener callback = new ResultListener() {
                @Override
                public final void onResult(BaseDialog dialog, DialogResult result) {
                    // Any answer other than the positive one does nothing, so no result is
                    // delivered to the caller.
                    if (result == DialogResult.drPositive) {
                        launchDialog(activity, params.getItems(), params.isOpenAfter(), params.getOpenType(), resultCode, requestCode, params.getFlags());
                    }
                }
            };
            FormDialog formDialog = new FormDialog();
            formDialog.setMessageRes(StringIds.cs_cost_warning_override);
            formDialog.setPositiveButtonText(StringIds.config_cs_tools_string_yes);
            formDialog.setNegativeButtonText(StringIds.config_cs_tools_string_no);
            // The dialog reports the user's choice through the callback, and the download starts
            // only from there.
            formDialog.showFullscreen(activity, callback);
        }
        else
            launchDialog(activity, params.getItems(), params.isOpenAfter(), params.getOpenType(), resultCode, requestCode, params.getFlags());
    }
}
