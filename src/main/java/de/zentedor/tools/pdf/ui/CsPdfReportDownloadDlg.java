/*
 * Runs a report export as its own activity and hands the resulting file back to the caller. launch
 * first requests the permissions listed in the builder's parameters. Only when all of them are
 * granted does startDownload park the listener and file callback in static fields, pack the plain
 * values into launch extras and start this activity. onRestoreExtras unpacks those values and
 * starts a ReportExportThread; createOutput and onExported forward to the parked listener, and
 * onExported also passes the file to the callback and finishes. Because the statics hold one
 * pending download, a later launch replaces the earlier listener and callback.
 */
package de.zentedor.tools.pdf.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import app.bundle.parcel.PermissionCallback;
import app.bundle.parcel.ToolKind;
import app.intent.option.ResultCallback;
import app.intent.option.StorageType;
import app.report.band.ReportBuilder;
import app.report.model.ExportListener;
import app.report.online.ReportExportThread;
import app.resources.strings.ResLayouts;
import app.res.StringIds;
import app.util2.IntentExtras;
import app.util2.ItemRecord;
import app.util2.ParcelStore;
import app.util2.Permissions;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.DefaultToolActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.theme.SystemBarColors;

import java.io.File;

public final class CsPdfReportDownloadDlg extends DefaultToolActivity implements ExportListener {
	
	// Die Daten koennen nicht in Parcels, weil sie Interfaces beinhalten
	private static ExportListener activeListener = null;
	private static ResultCallback<File> activeFileCallback = null;
	
	private ReportExportThread downloadTask;
	
	/**
	 * A null owner or builder clears the static callbacks and starts nothing. getParams(false)
	 * avoids creating an empty record, so a builder without parameters requests a null permission
	 * list.
	 */
	public static final void launch(final BaseActivity ownerActivity, final Builder builder, final int requestCode) {
		if ((ownerActivity == null) || (builder == null)) {
			activeListener = null;
			activeFileCallback = null;
			return;
		}
		
		final PermissionCallback callback = new PermissionCallback() {			
			@Override
			public final void onPermissionsResult(
				final BaseActivity activity, 
				final int aRequestCode, 
				final String[] permissions,
				final int[] grantResults, 
				final boolean allGranted,
				final boolean fromQueryResult) {
				
				// The download uses the builder as it is when the permission result arrives. If
				// any permission is denied, the denial is reported and no activity starts.
				if (allGranted) {
					startDownload(activity, builder);
				} else {
					Permissions.reportDenied(activity, permissions,  grantResults);
				}
			}
		};
		final ItemRecord params = builder.getParams(false);
		ownerActivity.requestPermissionsArgs(requestCode, callback, (params != null) ? params.getItems(false) : null);
	}

	private static final void startDownload(final BaseActivity ownerActivity, final Builder builder) {
		if (builder == null) {
			activeListener = null;
			activeFileCallback = null;
			return;
		}
		
		String projectName = builder.getProjectName();

		final ItemRecord params = builder.getParams(false);
		// The parameter record doubles as the file target: its kind is the storage type, its label
		// the subfolder and its detail the file name. Without a record all three are null.
		final StorageType storageType = (params != null) ? params.getKind() : null;
		final String subFolder = (params != null) ? params.getLabel() : null;
		final String fileName = (params != null) ? params.getDetail() : null;
		
		// These are set before the activity starts so the export can reach them once it runs.
		activeListener = builder.getListener();
		activeFileCallback = builder.getFileCallback();

		final IntentExtras b = new IntentExtras(ownerActivity, CsPdfReportDownloadDlg.class);
		b.putString("projectName", projectName);		
		// Enums travel as ints via ordinalOf and indexOf and are rebuilt with fromCode and
		// fromValue in onRestoreExtras, where a missing value falls back to 0.
		b.putInt("storage", StorageType.ordinalOf(storageType));
		b.putString("subFolder", subFolder);
		b.putString("fileName", fileName);
		b.putInt("appType", ToolKind.indexOf(builder.getAppType()));
		b.putString("additionalPostValue", builder.getAdditionalPostValue());
		BaseActivity.startActivityWithParams(ownerActivity, 0, b);
	}

	@Override
	public final ReportBuilder createOutput(final ReportExportThread download, final Context context, final String projectName) {
		final ExportListener l = activeListener;
		// Without a parked listener no report builder is produced and null is returned.
		return (l != null) ? l.createOutput(download, context, projectName) : null;
	}

	@Override
	protected final void onRestoreExtras(final Bundle savedInstanceState, final Object persistedData, final int instanceSessionId) {
		setContentView(ResLayouts.cs_act_online_report_download_dlg);

		final ParcelStore b = getLaunchParams();
		final String projectName = b.getString("projectName", null);
		final StorageType storageType = StorageType.fromCode(b.getInt("storage", 0));
		final String subFolder = b.getString("subFolder", null);
		final String fileName = b.getString("fileName", null);
		final ToolKind appType = ToolKind.fromValue(b.getInt("appType", 0));
		final String additionalPostValue = b.getString("additionalPostValue", null);
		// A new thread is created and started every time onRestoreExtras runs.
		this.downloadTask = new ReportExportThread(this, projectName, this, storageType, subFolder, fileName, appType, additionalPostValue);
		this.downloadTask.start();
	}

	@Override
	public final void onExported(final ReportExportThread download, final Context context, final String projectName, final File toSave) {
		// A null file marks a failed export. For example, with toSave null the toast shows, the
		// listener still receives null, the file callback is skipped, and the activity finishes
		// either way.
		if (toSave == null) {
			UiUtils.showToast(this, StringIds.cs_error_noInternetConnection_override, Toast.LENGTH_LONG);
		}
		
		final ExportListener listener = activeListener;
		if (listener != null) {
			listener.onExported(download, this, projectName, toSave);
		}

		final ResultCallback<File> c = activeFileCallback;
		if ((c != null) && (toSave != null)) {
			c.onResult(toSave);
		}
		finish();
	}

	@Override
	protected final SystemBarColors createSystemBarTint() {
		return SystemBarColors.create();
	}

	@Override
	protected final void finishInternal() {
		// Halte keine Referenzen mehr
		activeListener = null;
		
		// interrupt only sets the thread's interrupt flag, so a running export stops only if it
		// checks that flag.
		final ReportExportThread download = this.downloadTask;
		if (download != null) {
			download.interrupt();
		}
		super.finishInternal();
	}

	/**
	 * Builder, um einen Download zu starten
	 */
	public static final class Builder {
		
		private String projectName = null;
		/**
		 * Holds the storage kind, subfolder, file name and the items used as the permission
		 * request; it is created lazily.
		 */
		private ItemRecord postParams = null;
		private ExportListener listener = null;
		private ResultCallback<File> fileCallback = null;   // Optionales Callback fuer fertig
		private ToolKind appType = null;
		private String additionalPostValue = null;
		
		public Builder() {
			super();
		}

		/**
		 * With create false a missing record stays null; the public getParams passes true so
		 * callers always get a record to fill.
		 */
		private final ItemRecord getParams(final boolean create) {
			if (create && (this.postParams == null)) {
				this.postParams = new ItemRecord();
			}
			return this.postParams;
		}

		public final ItemRecord getParams() {
			return getParams(true);
		}
		
		private final String getAdditionalPostValue() {
			return this.additionalPostValue;
		}
		
		private final ToolKind getAppType() {
			return this.appType;
		}
		
		public final Builder setAppType(final ToolKind appType) {
			this.appType = appType;
			return this;
		}
		
		private final ResultCallback<File> getFileCallback() {
			return this.fileCallback;
		}
		
		private final String getProjectName() {
			return this.projectName;
		}
		
		public final Builder setProjectName(final String projectName) {
			this.projectName = projectName;
			return this;
		}
		
		private final ExportListener getListener() {
			return this.listener;
		}
		
		public final Builder setListener(final ExportListener listener) {
			this.listener = listener;
			return this;
		}
		
	}

}
