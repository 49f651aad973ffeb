/*
 * Serves as the entry page of an investigation sheet: a caption editor, four rows that open the
 * contact, building details, tapping and add-photo pages, and a button that produces a PDF report.
 * The caption is loaded from the shared InvestigationSheet in populate and after resetForm, and
 * written back on pause and just before the report is built. Both directions need startTask to
 * have set model and populate to have found the editor; otherwise they do nothing.
 */
package app.inventory.photo;

import android.view.View;

import app.isi.sheet.InvestigationSheet;
import app.resources.strings.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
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

public final class DeterminationPage extends BaseSubpage implements View.OnClickListener
{
	private CsEditText			editorField = null;
	private CsSimpleRowView		contactPersonRow = null;
	private CsSimpleRowView		houseInfoRow = null;
	private CsSimpleRowView		tappingInfoRow = null;
	private CsSimpleRowView		addPhotosRow = null;
	private CsButton			pdfButton = null;
	private InvestigationSheet	model = null;

	public DeterminationPage(UiSubpageActivity activity)
	{
		super(activity);
	}

	@Override
	protected final int getLayoutRes()
	{
		return LayoutIds.lay_inv_sh_ov;
	}

	@Override
	protected final int getTitleTextRes()
	{
		return 0;
	}

	@Override
	public final int getTitleRes()
	{
		return DrawableIds.bin;
	}

	@Override
	protected final boolean shouldFinishIfInvalid()
	{
		return false;
	}
	
	@Override
	protected final void startTask()
	{
		model = InvestigationSheet.getInstance();
	}
	
	/**
	 * Copies the caption into the sheet. Skipped before startTask or populate has run.
	 */
	private final void saveInput()
	{
		if (model != null && editorField != null)
		{
			model.setCaption(editorField.getDisplayText());
		}
	}
	
	/**
	 * The reverse of saveInput: shows the sheet's caption in the editor, skipped under the same
	 * conditions.
	 */
	private final void loadInput()
	{
		if (model != null && editorField != null)
		{
			editorField.setText(model.getCaption());
		}
	}
	
	@Override
	protected final void populate()
	{
		editorField = (CsEditText)findById(ResourceIds.edtIsiDeterminationBowEditor);
		contactPersonRow = (CsSimpleRowView)findById(ResourceIds.srvIsiDeterminationBowContactPerson);
		houseInfoRow = (CsSimpleRowView)findById(ResourceIds.srvIsiDeterminationBowHouseInfo);
		tappingInfoRow = (CsSimpleRowView)findById(ResourceIds.srvIsiDeterminationBowTappingInfo);
		addPhotosRow = (CsSimpleRowView)findById(ResourceIds.srvIsiDeterminationBowAddPhotos);
		pdfButton = (CsButton)findById(ResourceIds.btnIsiDeterminationBowPdf);
		
		// All four rows and the PDF button send their clicks to onClick; the caption is then
		// loaded.
		UiUtils.setOnClickListener(this, contactPersonRow, houseInfoRow, tappingInfoRow, addPhotosRow, pdfButton);
		loadInput();
	}

	@Override
	public final void onClick(View v)
	{
		// Each view opens its own page; a click on any other view does nothing.
		if (v != null)
		{
			if (v == contactPersonRow)
			{
				UiSubpageActivity.openContactPerson(getHost());
			}
			else if (v == houseInfoRow)
			{
				UiSubpageActivity.openBuildingDetails(getHost());
			}
			else if (v == tappingInfoRow)
			{
				UiSubpageActivity.openTappingElement(getHost());
			}
			else if (v == addPhotosRow)
			{
				// The sheet's header flag is set before the photo page opens.
				InvestigationSheet.getInstance().setHeaderVisible(true);
				UiSubpageActivity.openAddPhotoSheet(getHost());
			}
			else if (v == pdfButton)
			{
				// The report is built only once startTask has set model.
				if (model != null)
				{
					// The caption is saved first so the sheet that builds the report carries the
					// current text.
					saveInput();
					CsPdfReportDownloadDlg.Builder builder = new CsPdfReportDownloadDlg.Builder();
					
					builder.setAppType(ToolKind.atSyrConnect);
					builder.setProjectName("SYR");
					// The sheet title and the output file name are set to the same name.
					model.setSheetTitle("report.pdf");
					// The report goes to "investigation_sheets/report.pdf" under the app folder on
					// external storage; the sheet itself is the dialog's listener.
					builder.getParams().set(StorageType.stExternalSd_AppFolder, "investigation_sheets", "report.pdf");
					builder.setListener(model);
					
					// Any file already at the path these parameters resolve to is deleted before
					// the dialog launches.
					PathUtil.deleteFile(PathUtil.getFileFor(getContext(), builder.getParams(), false));
					
					CsPdfReportDownloadDlg.launch(getHost(), builder, 3596);
				}
			}
		}
	}
	
	@Override
	public final boolean resetForm()
	{
		// Clears the whole sheet, not only the caption, then reloads the editor so it shows the
		// cleared caption; always returns false.
		if (model != null)
			model.clear();
		loadInput();
		return false;
	}

	@Override
	public final void onPause2()
	{
		// The caption is stored on every pause, before the base class's pause handling.
		saveInput();
		super.onPause2();
	}
}
