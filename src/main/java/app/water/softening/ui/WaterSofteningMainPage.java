/*
 * Entry page of the water-softening inventory sheet. It has a document-name field, rows that open
 * the four detail pages and the photo sheet, and a button that exports a PDF report. The name is
 * copied from the sheet in populate. It is written back on pause and again just before export.
 * resetForm clears the shared sheet and redraws the name.
 */
package app.water.softening.ui;

import android.view.View;

import app.isi.sheet.InvestigationSheet;
import app.resources.strings.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.sizing.WaterInventorySheet;
import app.subpage.BaseSubpage;
import app.intent.option.StorageType;
import app.util2.PathUtil;
import app.bundle.parcel.ToolKind;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.pdf.ui.CsPdfReportDownloadDlg;
import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.CsEditText;
import de.zentedor.tools.ui.CsSimpleRowView;
import de.zentedor.tools.ui.UiUtils;

public class WaterSofteningMainPage extends BaseSubpage implements View.OnClickListener
{
    /**
     * Sheet singleton set by startTask. It is also passed as the listener of the PDF dialog.
     */
    private WaterInventorySheet investigation = null;
    private CsEditText editor;
    private CsSimpleRowView contactPersonRow;
    private CsSimpleRowView objectDetailsRow;
    private CsSimpleRowView houseConnectionRow;
    private CsSimpleRowView extractionPointRow;
    private CsSimpleRowView addPhotosRow;
    private CsButton pdfButton;

    public WaterSofteningMainPage(UiSubpageActivity host) {
        super(host);
    }

    @Override protected boolean shouldFinishIfInvalid()       { return false;  }
    @Override protected int getTitleTextRes()             { return 0;      }
    @Override public final int getTitleRes()            { return DrawableIds.bin; }


    /**
     * Both the sheet and the editor must exist; otherwise the field keeps its current text.
     */
    private final void refreshEditor()
    {
        if ((investigation != null) && (editor != null))
        {
            editor.setText(investigation.getDocumentName());
        }
    } // private final void refreshEditor()

    private final void saveEditor()
    {
        if ((investigation != null) && (editor != null))
        {
            investigation.setDocumentName(editor.getDisplayText());
        }
    } // private final void saveEditor()

    @Override protected void startTask()
    {
        investigation = WaterInventorySheet.getInstance();
    }

    /**
     * Clears the shared sheet that the detail pages also read, then redraws the name field from
     * the cleared sheet.
     */
    @Override public boolean resetForm()
    {
        if (investigation != null)
        {
            investigation.clear();
        }

        refreshEditor();

        return false;
    } // public boolean resetForm()


    @Override protected void populate()
    {
        editor = (CsEditText) findById(ResourceIds.edtWaterSofteningInvShEditor);
        contactPersonRow = (CsSimpleRowView) findById(ResourceIds.srvWaterSofteningInvShContactPerson);
        objectDetailsRow = (CsSimpleRowView) findById(ResourceIds.srvWaterSofteningInvShObjectDetails);
        houseConnectionRow = (CsSimpleRowView) findById(ResourceIds.srvWaterSofteningInvShHouseConnectionDetails);
        extractionPointRow = (CsSimpleRowView) findById(ResourceIds.srvWaterSofteningInvShExtractionPointDetails);
        addPhotosRow = (CsSimpleRowView) findById(ResourceIds.srvWaterSofteningInvShAddPhotos);
        pdfButton = (CsButton) findById(ResourceIds.btnWaterSofteningInvShPdf);

        // One listener serves all these views; onClick tells them apart by identity.
        UiUtils.setOnClickListener(this, editor, contactPersonRow, objectDetailsRow, houseConnectionRow, extractionPointRow, addPhotosRow, pdfButton);

        refreshEditor();
    } // protected void populate()

    @Override protected int getLayoutRes()  {
        return LayoutIds.lay_wat_so_inv_sh_main;
    }

    @Override public void onClick(View v)
    {
        if (v != null)
        {
            if (v == contactPersonRow) {
                UiSubpageActivity.openWaterSofteningContactPerson(getHost());
            }
            else if (v == objectDetailsRow) {
                UiSubpageActivity.openWaterSofteningObject(getHost());
            }
            else if (v == houseConnectionRow) {
                UiSubpageActivity.openWaterSofteningHouseConnection(getHost());
            }
            else if (v == extractionPointRow) {
                UiSubpageActivity.openWaterSofteningExtractionPoint(getHost());
            }
            else if (v == addPhotosRow)
            {
                // Hides the header of the investigation sheet singleton before the photo sheet is
                // opened.
                InvestigationSheet.getInstance().setHeaderVisible(false);
                UiSubpageActivity.openAddPhotoSheet(getHost());
            } else if (v == pdfButton) {
                // Writes the current name into the sheet, which then builds the PDF report.
                saveEditor();
                // Configures the export: app type, project name, target file and the sheet as
                // listener.
                CsPdfReportDownloadDlg.Builder builder = new CsPdfReportDownloadDlg.Builder();
                builder.setAppType(ToolKind.atSyrConnect);
                builder.setProjectName("SYR");
                // Target file is water_softening_report.pdf in an investigation_sheets folder
                // inside the app folder on external storage.
                builder.getParams().set(StorageType.stExternalSd_AppFolder, "investigation_sheets", "water_softening_report.pdf");
                builder.setListener(investigation);
                // Deletes an earlier report at that same resolved path before the dialog is
                // launched.
                PathUtil.deleteFile(PathUtil.getFileFor(getContext(), builder.getParams(), false));
                // 3596 is this dialog's request code, separate from the 3598 to 3600 picker codes
                // on the house connection page.
                CsPdfReportDownloadDlg.launch(getHost(), builder, 3596);
            }
        }
    } // public void onClick(View v)

    @Override public final void onPause2()
    {
        // The name is stored on every pause, just as the detail pages store their fields on pause.
        saveEditor();
        super.onPause2();
    } // public final void onPause2()

} // public class WaterSofteningMainPage extends BaseSubpage implements View.OnClickListener
