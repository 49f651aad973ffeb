/*
 * Export callbacks: createOutput supplies the ReportBuilder for an export, and onExported receives
 * the resulting file, which may be null.
 */
package app.report.model;

import android.content.Context;

import app.report.band.ReportBuilder;
import app.report.online.ReportExportThread;

import java.io.File;

public interface ExportListener {
	
	public ReportBuilder createOutput(ReportExportThread sender, Context context, String uniqueId);
	
	public void onExported(ReportExportThread sender, Context context, String uniqueId, File file);

}
