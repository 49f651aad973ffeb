/*
 * Builds the printable investigation-sheet report from one shared form instance and opens the
 * exported file. The class extends FormData, supplies the seven section types through its create
 * overrides, and exposes the inherited sections through named getters. createOutput lays the
 * sections out top to bottom in one table, using small helpers that each add a nested table, and
 * then appends one table per attached image. When the export finishes, onExported opens the
 * resulting file on the UI thread.
 */
package app.isi.sheet;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.config.xml.ConfigStore;
import app.form.xml.FormData;
import app.form.xml.LogoSettings;
import app.report.band.MultiLineText;
import app.report.band.ReportBuilder;
import app.report.band.StyledElement;
import app.report.band.Table;
import app.report.band.TextStyle;
import app.report.model.BorderType;
import app.report.model.ExportListener;
import app.report.model.FontStyle;
import app.report.model.PictureStretch;
import app.report.online.ReportExportThread;
import app.resources.strings.StringIds;
import app.util.IntentUtils;
import app.util.StringUtils;
import app.util2.ContextHelper;

import de.zentedor.tools.ui.UiUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public final class InvestigationSheet
		extends
		FormData<ContactPerson, TappingCounts, WaterConnection, ConnectionDetails, SupplyEquipment, SheetSection, BuildingInstallation>
		implements ExportListener {
	/**
	 * The single instance, created lazily by getInstance; the private constructor stops other code
	 * from creating more.
	 */
	private static InvestigationSheet investigationSheet = null;
	/**
	 * The title passed to ReportBuilder.create in createOutput. It stays null until setSheetTitle
	 * is called and, unlike the caption, is not passed through nullToEmpty.
	 */
	private String sheetTitle = null;

	private InvestigationSheet() {
	}

	private final void addHeader(Context context, Table table) {
		// The six weights match the six cells added below, so one row holds an empty spacer, the
		// creator label and the caption, then another spacer, the date label and today's date.
		Table tbl2 = table.createLineElement(new float[] { 3, 1, 3, 1, 1, 1 });
		tbl2.removeMaxRowLimit();
		tbl2.setBorders(2, BorderType.btNone);
		tbl2.setHeaderRows(0);
		tbl2.createTextElement("");
		tbl2.createTextFromResource(context,
				StringIds.syr_string_isi_inv_sh_creator).getStyle()
				.setStyleFlags(FontStyle.fsBold);
		// Value cells get the shared colour that addLabelRow also uses; label cells keep the table
		// default.
		tbl2.createTextElement(getCaption()).setColor(0xFFF0F0F0);
		tbl2.createTextElement("");
		tbl2.createTextFromResource(context, StringIds.syr_string_isi_inv_sh_date)
				.getStyle().setStyleFlags(FontStyle.fsBold);
		Calendar calendar = Calendar.getInstance();
		// Gives a two-digit day, month and year separated by dots, in the default time zone and
		// locale, since neither is set.
		SimpleDateFormat simple = new SimpleDateFormat("dd.MM.yy");
		String currentDate = simple.format(calendar.getTime());
		tbl2.createTextElement(currentDate).setColor(0xFFF0F0F0);
	}

	/**
	 * The bold flag is set on the table style before the text cell is added. The other helpers
	 * style the returned cell after adding it.
	 */
	private final void addSectionTitle(Context context, Table table,
			int s) {
		// A one-entry weight array gives a single column for the title cell.
		Table tbl2 = table.createLineElement(new float[] { 2 });
		tbl2.removeMaxRowLimit();
		tbl2.setBorders(2, BorderType.btAll);
		tbl2.setHeaderRows(0);
		tbl2.getStyle().setStyleFlags(FontStyle.fsBold);
		tbl2.createTextFromResource(context, s);
	}

	private final void addInvestigationSection(Context context, Table table,
			LogoSettings cfg) {
		// The weights eight and one put the sheet title in a wide cell and the logo in a narrow
		// cell beside it.
		Table tbl2 = table.createLineElement(new float[] { 8, 1 });
		tbl2.createTextFromResource(context,
				StringIds.syr_string_isi_investigation_sheet);
		tbl2.getStyle().setTextSize(125);
		tbl2.getStyle().setStyleFlags(FontStyle.fsBold);
		// Without a context no LogoSettings is loaded, so cfg is null and resource id 0 is passed
		// instead of a logo.
		tbl2.createResourceElement(context, (cfg != null ? cfg.getPdfLogo() : 0));
	}

	private final void addLabelRow(Table table, Context context,
			int s, String value) {
		// Adds one label cell and one value cell. In a two-column table each call fills exactly
		// one row, so the section helpers build two-column tables.
		table.createTextFromResource(context, s);
		table.createTextElement(value).setColor(0xFFF0F0F0);

	}

	private final void addThreeValueRow(Table table, Context context,
			int s, String value1, String value2, String value3) {
		// One label and three values fill a row of the four-column contact table, with one value
		// per contact.
		table.createTextFromResource(context, s).setEnabled(true);
		table.createTextElement(value1).setColor(0xFFF0F0F0);
		table.createTextElement(value2).setColor(0xFFF0F0F0);
		table.createTextElement(value3).setColor(0xFFF0F0F0);

	}

	private static final void addContactLine(Table table, ContactPerson person) {
		// Postal code and last name are joined with one space and appended after the country in
		// the same cell.
		String streetTelePhone = StringUtils.joinWithSeparator(
				" ",
				new String[] { person.getPostalCode(), person.getLastName() });
		MultiLineText multiline = table.createEmptyText();
		multiline.appendText(person.getCountry(), false);
		multiline.appendText(streetTelePhone, false);
		multiline.setColor(0xFFF0F0F0);
	}

	private final void addBuildingDetails(Context context, Table table) {
		// Two columns, with the first label/value pair marked as the header row. The values come
		// from bodyDetails, which createBodyDetails creates.
		Table tbl2 = table.createLineElement(new float[] { 2, 2 });
		tbl2.removeMaxRowLimit();
		tbl2.setBorders(2, BorderType.btAll);
		tbl2.setHeaderRows(1);
		// getUsage and getVacancy must be non-null here, because getLabel is called on their
		// results directly.
		addLabelRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_building_details_usage,
				bodyDetails.getUsage().getLabel(context));
		addLabelRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_building_details_user,
				StringUtils.formatInt(bodyDetails.getCount()));
		// formatDouble gets three decimals here, while the installation flow later uses two.
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_water_consumption,
				StringUtils.formatDouble(bodyDetails.getPressure(), 3));
		addLabelRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_building_details_vacancy,
				bodyDetails.getVacancy().getLabel(context));

	}

	private static final void addAddressLine(Table table, ContactPerson person) {
		// Telephone and street address are joined with one space, and the first name is appended
		// after them in the same cell.
		String streetTelePhone = StringUtils.joinWithSeparator(
				" ",
				new String[] { person.getTelephone(), person.getStreetAddress() });
		MultiLineText multiline = table.createEmptyText();
		multiline.appendText(streetTelePhone, false);
		multiline.appendText(person.getFirstName(), false);
		multiline.setColor(0xFFF0F0F0);
	}

	private final void addInstallationDetails(Context context, Table table) {
		Table tbl2 = table.createLineElement(new float[] { 2, 2 });
		tbl2.removeMaxRowLimit();
		tbl2.setBorders(2, BorderType.btAll);
		tbl2.setHeaderRows(1);
		// Material and meter are printed with toString; the other choices use their context-based
		// getLabel.
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_house_connection,
				idDetails.getMaterial().toString());
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_meter_size,
				idDetails.getMeter().toString());
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_water_filters,
				idDetails.getFitting().getLabel(context));
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_pipe_plant_material,
				idDetails.getFilter().getLabel(context));
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_supply_pressure,
				StringUtils.formatDouble(idDetails.getFlow(), 2));
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_installation_date,
				StringUtils.formatInt(idDetails.getDepth()));
	}

	private final void addContactDetails(Context context, Table table) {
		// Four columns: a label column followed by one column per contact, filled row by row in
		// the order customer, vendor, agent.
		Table tbl2 = table.createLineElement(new float[] { 2, 2, 2, 2 });
		tbl2.removeMaxRowLimit();
		tbl2.setBorders(2, BorderType.btAll);
		tbl2.setHeaderRows(0);
		// The empty corner cell keeps the three heading cells above the three contact columns.
		tbl2.createEmptyText().setEnabled(true);
		tbl2.createTextFromResource(context,
				StringIds.syr_string_isi_det_bow_contact_person_customer);
		tbl2.createTextFromResource(context,
				StringIds.syr_string_isi_det_bow_contact_person_object);
		tbl2.createTextFromResource(context,
				StringIds.syr_string_isi_det_bow_contact_person_installation);
		tbl2.createTextFromResource(context,
				StringIds.syr_string_isi_determination_bow_contact_person)
				.setEnabled(true);
		// Each addAddressLine or addContactLine call adds exactly one cell, so the three calls
		// after a label complete the row.
		addAddressLine(tbl2, customer);
		addAddressLine(tbl2, vendor);
		addAddressLine(tbl2, agent);
		tbl2.createTextFromResource(context,
				StringIds.syr_string_isi_inv_sh_address).setEnabled(true);
		addContactLine(tbl2, customer);
		addContactLine(tbl2, vendor);
		addContactLine(tbl2, agent);
		addThreeValueRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_contact_person_telephone,
				customer.getCity(), vendor.getCity(), agent.getCity());
		addThreeValueRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_contact_person_fax,
				customer.getFax(), vendor.getFax(), agent.getFax());
		addThreeValueRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_contact_person_email,
				customer.getEmail(), vendor.getEmail(), agent.getEmail());

	}

	private final void addPowerSupplyDetails(Context context, Table table) {
		// Two label/value rows from pdfDetails. With header rows set to zero, neither row is
		// treated as a header.
		Table tbl2 = table.createLineElement(new float[] { 2, 2 });
		tbl2.removeMaxRowLimit();
		tbl2.setBorders(2, BorderType.btAll);
		tbl2.setHeaderRows(0);
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_in_house,
				pdfDetails.getSupplyUnit().getLabel(context));
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_in_connection,
				pdfDetails.getSupplyType().getLabel(context));
	}

	private final void addSpecialFeatureDetails(Context context, Table table) {
		Table tbl2 = table.createLineElement(new float[] { 2, 2 });
		tbl2.removeMaxRowLimit();
		tbl2.setBorders(2, BorderType.btAll);
		tbl2.setHeaderRows(0);
		// Six rows from sideDetails. Every getter result must be non-null, because getLabel is
		// called on it.
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_extinguishing_line,
				sideDetails.getBuildingType().getLabel(context));
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_extinguishing_line_seperate,
				sideDetails.getInstallType().getLabel(context));
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_swimming_baths,
				sideDetails.getWaterSource().getLabel(context));
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_water_treatment,
				sideDetails.getPressureLevel().getLabel(context));
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_watering_gardens,
				sideDetails.getMeterType().getLabel(context));
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_safety_systems,
				sideDetails.getPipeType().getLabel(context));
	}

	private final void addInternetDetails(Context context, Table table) {
		Table tbl2 = table.createLineElement(new float[] { 2, 2 });
		tbl2.removeMaxRowLimit();
		tbl2.setBorders(2, BorderType.btAll);
		tbl2.setHeaderRows(0);
		// Uses the same in-house and in-connection label ids as the power-supply table, filled
		// with the two choices from inDetails.
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_in_house,
				inDetails.getSectionType().getLabel(context));
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_building_details_in_connection,
				inDetails.getSectionUnit().getLabel(context));
	}

	private final void addTappingElements(Context context, Table table) {
		// The type and amount heading cells form the single header row. Eight label/count rows
		// follow, each formatted with formatInt.
		Table tbl2 = table.createLineElement(new float[] { 2, 2 });
		tbl2.setBorders(2, BorderType.btAll);
		tbl2.setHeaderRows(1);
		tbl2.createTextFromResource(context,
				StringIds.syr_string_isi_inv_sh_type);
		tbl2.createTextFromResource(context,
				StringIds.syr_string_isi_inv_sh_amount);
		addLabelRow(
				tbl2,
				context,
				StringIds.syr_string_isi_det_bow_tapping_element_shower,
				StringUtils.formatInt(tappings.getWashingMachineCount()));
		addLabelRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_tapping_element_bathtub,
				StringUtils.formatInt(tappings.getShowerCount()));
		addLabelRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_tapping_element_washbasin,
				StringUtils.formatInt(tappings.getUrinalCount()));
		addLabelRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_tapping_element_dishwasher,
				StringUtils.formatInt(tappings.getWashbasinCount()));
		addLabelRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_tapping_element_washmashine,
				StringUtils.formatInt(tappings.getOtherCount()));
		addLabelRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_tapping_element_cistern,
				StringUtils.formatInt(tappings.getBathtubCount()));
		addLabelRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_tapping_element_urinal,
				StringUtils.formatInt(tappings.getCisternCount()));
		addLabelRow(tbl2, context,
				StringIds.syr_string_isi_det_bow_tapping_element_others,
				StringUtils.formatInt(tappings.getDishwasherCount()));
	}

	public final static InvestigationSheet getInstance() {
		// Created on the first call and reused afterwards, so every caller edits and exports the
		// same form data.
		if (investigationSheet == null) {
			investigationSheet = new InvestigationSheet();
		}

		return investigationSheet;
	}

	@Override
	protected final ContactPerson createPerson() {
		return new ContactPerson();
	}

	@Override
	protected final TappingCounts createTappings() {
		return new TappingCounts();
	}

	@Override
	protected WaterConnection createBodyDetails() {
		return new WaterConnection();
	}

	@Override
	protected ConnectionDetails createIdDetails() {
		return new ConnectionDetails();
	}

	@Override
	protected SupplyEquipment createPdfDetails() {
		return new SupplyEquipment();
	}

	@Override
	protected SheetSection createInDetails() {
		return new SheetSection();
	}

	@Override
	protected BuildingInstallation createSideDetails() {
		return new BuildingInstallation();
	}

	public final void setCaption(String name) {
		// The caption is kept in the inherited note field, and addHeader prints it beside the
		// creator label.
		note = StringUtils.nullToEmpty(name);
	}

	public final void setSheetTitle(String sheetTitle) {
		this.sheetTitle = sheetTitle;
	}

	public final WaterConnection getBuildingInfo() {
		return bodyDetails;
	}

	public final ConnectionDetails getInstallationInfo() {
		return idDetails;
	}

	public final SheetSection getInternetInfo() {
		return inDetails;
	}

	public final String getCaption() {
		return note;
	}

	public final ContactPerson getCustomerContact() {
		return customer;
	}

	/**
	 * The object contact is the inherited agent field, while getInstallationContact returns
	 * vendor.
	 */
	public final ContactPerson getObjectContact() {
		return agent;
	}

	public final ContactPerson getInstallationContact() {
		return vendor;
	}

	/**
	 * Returns the inherited list itself, so a caller's changes to it change which images
	 * createOutput appends.
	 */
	public final List<Uri> getImages() {
		return imageUris;
	}

	public final SupplyEquipment getSupplyEquipment() {
		return pdfDetails;
	}

	public final BuildingInstallation getBuildingInstallation() {
		return sideDetails;
	}

	public final TappingCounts getTappingCounts() {
		return tappings;
	}

	@Override
	public final ReportBuilder createOutput(ReportExportThread thread,
			Context context, String contentType) {
		// With a null context neither the helper nor the logo settings are created, and
		// addInvestigationSection falls back to no logo.
		ContextHelper helper = (context == null ? null : new ContextHelper(context));
		LogoSettings cfg = (helper == null ? null
				: ConfigStore.getLogoSettings(helper));
		final ReportBuilder report = ReportBuilder.create(context, sheetTitle);
		StyledElement rootElement = report.getTable();
		// All sections go into this one table in order. The blank text elements between them act
		// as spacer rows.
		final Table table = rootElement.createEmptyTable();
		table.setVisible(true);
		table.setPaddingAll(7);
		addInvestigationSection(context, table, cfg);
		table.createTextElement("");
		addHeader(context, table);
		table.createTextElement("");
		addContactDetails(context, table);
		table.createTextElement("");
		addSectionTitle(context, table,
				StringIds.syr_string_isi_det_bow_building_details_building_details);
		addBuildingDetails(context, table);
		addSectionTitle(
				context,
				table,
				StringIds.syr_string_isi_det_bow_building_details_installation_details);
		addInstallationDetails(context, table);
		addSectionTitle(
				context,
				table,
				StringIds.syr_string_isi_det_bow_building_details_powersupply_details);
		addPowerSupplyDetails(context, table);
		addSectionTitle(
				context,
				table,
				StringIds.syr_string_isi_det_bow_building_details_internet_details);
		addInternetDetails(context, table);
		addSectionTitle(
				context,
				table,
				StringIds.syr_string_isi_det_bow_building_details_specialfeature_details);
		addSpecialFeatureDetails(context, table);
		table.createTextElement("");
		// The tapping heading is made bold through the style returned after the cell is added.
		TextStyle res = table.createTextFromResource(context,
				StringIds.syr_string_isi_determination_bow_tapping_info)
				.getStyle();

		res.setStyleFlags(FontStyle.fsBold);
		addTappingElements(context, table);
		// A blank cell with text size 75 separates the tapping table from the two closing texts,
		// which both use size 29.
		table.createTextElement("").getStyle().setTextSize(75);
		table.createTextFromResource(context,
				StringIds.syr_string_isi_inv_sh_pdf_bottom_text).getStyle()
				.setTextSize(29);
		table.createTextFromResource(context,
				StringIds.syr_string_isi_inv_sh_pdf_right_text).getStyle()
				.setTextSize(29);
		// Each attached image is placed in its own table; unreadable images are added as null.
		int imageSection = 0;
		// Runs once per image. With an empty list, size() - 1 is -1, so no image table is added.
		// Each image table is created on rootElement, after the main table rather than inside it.
		while (imageSection <= getImages().size() - 1) {
			Bitmap bitmap = null;
			try {
				bitmap = MediaStore.Images.Media.getBitmap(
						context.getContentResolver(), getImages().get(imageSection));
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			final Table reportBitmap = rootElement.createEmptyTable();
			reportBitmap.setVisible(true);
			reportBitmap.createBitmapElement(bitmap).setScaleMode(PictureStretch.psStretch);
			imageSection++;
		}
		return report;
	}

	@Override
	public final void onExported(ReportExportThread thread, final Context context,
			String contentType, final File file) {
		// Opening the exported file is posted to the UI thread of the activity obtained from the
		// context; context and file are captured as final for the Runnable.
		UiUtils.runOnUiThread(UiUtils.getActivity2(context), new Runnable() {

			@Override
			public final void run() {
				IntentUtils.openPdfFile(context, file);
			}
		});
	}

	/**
	 * The header-visible flag is stored in the inherited enabled field.
	 */
	public boolean isHeaderVisible() {
		return enabled;
	}

	public void setHeaderVisible(boolean headerVisible) {
		this.enabled = headerVisible;
	}

}
