/*
 * Builds the water inventory PDF report from one shared record of contact, company, property,
 * object, installation and fixture data, then opens the exported file. createOutput is the entry
 * point: it lays out a single outer table from top to bottom by calling the section builders.
 * Those builders add two-column line elements through addLabeledValue and addCheckboxRow, and
 * createOutput then appends any attached photos. All sections read the singleton's part objects
 * through the typed getters, so those parts must be filled before export. onExported receives the
 * written file and opens it on the UI thread.
 */
package app.sizing;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.config.xml.ConfigStore;
import app.form.xml.LogoSettings;
import app.report.band.ReportBuilder;
import app.report.band.StyledElement;
import app.report.band.Table;
import app.report.model.BorderType;
import app.report.model.ExportListener;
import app.report.model.FontStyle;
import app.report.model.PictureStretch;
import app.report.model.TextAlign;
import app.report.online.ReportExportThread;
import app.resources.strings.StringIds;
import app.core.product.main.survey.form.model.ConnectionRecord;
import app.util.IntentUtils;
import app.util.StringUtils;
import app.util2.ContextHelper;

import de.zentedor.tools.ui.UiUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The generic arguments fix the concrete part types, and the create overrides below return
 * matching new instances; through ExportListener the class builds the report and receives the
 * finished file.
 */
public class WaterInventorySheet extends ConnectionRecord<ContactPerson, PropertyDetails, CompanyDetails, FixtureCounts, ObjectDimensions, InstallationOptions> implements ExportListener {
    private static WaterInventorySheet instance = null;

    /**
     * Shared layout values. Despite their names, wideWidth, mediumWidth, halfWidth and narrowWidth
     * are passed as text sizes and smallFontSize as padding, while thinBorder and
     * bottomBorderWidth are border widths.
     */
    private static int thinBorder = 2;
    private static int wideWidth = 100;
    private static int mediumWidth = 75;
    private static int halfWidth = 50;
    private static int narrowWidth = 40;
    private static int smallFontSize = 7;
    /**
     * Never assigned, so it holds the int default 0, the horizontal padding of the answer row in
     * addWaterSupplyInfo.
     */
    private static int spacingTop;
    private static int spacingBottom = 30;
    private static int bottomBorderWidth = 5;

    /**
     * Created on the first call and returned on every later one; the private constructor means all
     * callers share this one record.
     */
    public static final WaterInventorySheet getInstance() {
        if (instance == null)
            instance = new WaterInventorySheet();
        return instance;
    }

    private String documentName = null;

    private WaterInventorySheet() {
    }

    /**
     * Calls alternate between customer or property values and company values, and only the
     * customer, company and object rows are bold. Rows are placed in call order, so keep each pair
     * together when inserting. Values are joined by plain concatenation, so a null part prints as
     * null.
     */
    private void addContactPersons(Context context, Table table) {
        addCheckboxRow(table, context, StringIds.syr_string_isi_det_bow_contact_person_customer, getContact().getFirstName() + " " + getContact().getLastName(), true);
        addCheckboxRow(table, context, StringIds.syr_string_isi_det_bow_contact_person_company, getCompany().getName(), true);
        addCheckboxRow(table, context, StringIds.syr_string_isi_det_bow_contact_person_street, getContact().getStreet(), false);
        addCheckboxRow(table, context, StringIds.syr_string_wat_so_inv_sh_pdf_empty, getCompany().getStreet() + " " + getCompany().getHouseNumber(), false);
        addCheckboxRow(table, context, StringIds.plzOrt, getContact().getPostalCode() + " " + getContact().getCity(), false);
        addCheckboxRow(table, context, StringIds.syr_string_isi_det_bow_contact_person_street, getCompany().getAddressLine(), false);
        addCheckboxRow(table, context, StringIds.syr_string_isi_det_bow_contact_person_telephone, getContact().getPhone(), false);
        addCheckboxRow(table, context, StringIds.plzOrt, getCompany().getPostalCode() + " " + getCompany().getCity(), false);
        addCheckboxRow(table, context, StringIds.syr_string_isi_det_bow_contact_person_object, getProperty().getName(), true);
        addCheckboxRow(table, context, StringIds.syr_string_isi_det_bow_contact_person_telephone, getCompany().getPhone(), false);
        addCheckboxRow(table, context, StringIds.syr_string_isi_det_bow_contact_person_street, getProperty().getStreet(), false);
        addCheckboxRow(table, context, StringIds.syr_string_isi_det_bow_contact_person_fax, getCompany().getFax(), false);
        addCheckboxRow(table, context, StringIds.plzOrt, getProperty().getPostalCode() + " " + getProperty().getCity(), false);
        addCheckboxRow(table, context, StringIds.syr_string_isi_det_bow_contact_person_email, getCompany().getEmail(), false);
    }

    /**
     * The weights 8 and 1 give the title eight ninths of the line and the logo one ninth; with no
     * logo settings, resource id 0 is passed instead of a logo.
     */
    private void addHeaderImage(Context context, Table table, LogoSettings logo) {
        Table col = table.createLineElement(new float[]{8, 1});

        col.createTextFromResource(context, StringIds.ErmittlungsbogenWasser);
        col.getStyle().setTextSize(wideWidth);
        col.getStyle().setStyleFlags(FontStyle.fsBold);
        col.createResourceElement(context, logo != null ? logo.getPdfLogo() : 0);
    }

    /**
     * A thin bottom border that acts as an underline beneath a filled-in value.
     */
    private void addBottomBorder(Table table) {
        table.setBorders(thinBorder, BorderType.btBottom);
    }

    /**
     * Adds a bold label, then an underlined value cell. The text shown is prefix followed by
     * value, and callers put the measurement in prefix and a unit in value, so a pressure count
     * formatted as 3 with value " bar" reads 3 bar.
     */
    private void addLabeledValue(Table table, Context context, int labelRes, String prefix, String value) {
        table.createTextFromResource(context, labelRes).getStyle().setStyleFlags(FontStyle.fsBold);
        Table col = table.createEmptyTable();
        addBottomBorder(col);
        col.createTextElement(prefix + value);
    }

    /**
     * Each call creates its own two-column line with a bottom border, label left and value right;
     * the bold flag applies to both texts at once.
     */
    private void addCheckboxRow(Table table, Context context, int labelRes, String value, boolean bold) {
        Table col = table.createLineElement(new float[]{1, 1});
        addBottomBorder(col);
        if (bold) {
            col.createTextFromResource(context, labelRes).getStyle().setStyleFlags(FontStyle.fsBold);
            col.createTextElement(value).getStyle().setStyleFlags(FontStyle.fsBold);
        } else {
            col.createTextFromResource(context, labelRes);
            col.createTextElement(value);
        }
    }

    /**
     * Used for the two section headings above the installation data; the border argument lets the
     * second heading draw a left edge.
     */
    private void addBorderedCell(Table table, BorderType border, Context context, int labelRes) {
        Table col = table.createEmptyTable();
        col.setBorders(border);
        col.getStyle().setStyleFlags(FontStyle.fsBold);
        col.getStyle().setTextSize(halfWidth);
        col.createTextFromResource(context, labelRes);
    }

    private void addConnectionRows(Context context, Table table) {
        addBorderedCell(table, BorderType.btNone, context, StringIds.syr_string_wat_so_inv_sh_pdf_house_connection);
        addBorderedCell(table, BorderType.btLeft, context, StringIds.syr_string_wat_so_inv_sh_pdf_extraction_point);
    }

    /**
     * The editor label fills the first slot and the underlined document name the second; the name
     * comes from getDocumentName, so setDocumentName must run first for it to show.
     */
    private void addDeterminationHeader(Context context, Table table) {
        Table col = table.createLineElement(new float[]{9, 11, 20});
        col.removeMaxRowLimit();
        col.setBorders(thinBorder, BorderType.btNone);
        col.getStyle().setTextSize(mediumWidth);
        col.createTextFromResource(context, StringIds.syr_string_isi_determination_bow_editor).getStyle().setStyleFlags(FontStyle.fsBold);
        Table col2 = col.createEmptyTable();
        addBottomBorder(col2);
        col2.createTextElement(getDocumentName());
    }

    /**
     * Only when the extra flag is set does the label cell also get the small notice text, and the
     * answer becomes the yes-with-notice string; otherwise only the no string is added.
     */
    private void addWaterSupplyInfo(Context context, Table table) {
        Table col = table.createLineElement(new float[]{7, 1, 1, 1});
        col.removeMaxRowLimit();
        col.setBorders(bottomBorderWidth, BorderType.btBottom);
        StyledElement el = col.createEmptyTable();
        el.createTextFromResource(context, StringIds.syr_string_wat_so_inv_sh_house_connection_details_water_supply).getStyle().setStyleFlags(FontStyle.fsBold);
        Table col2 = col.createEmptyTable();
        // With spacingTop at 0 this gives a padding pair of 0 and 30.
        col2.setPaddingPair(spacingTop, spacingBottom);
        int value;
        // getExtraFlag() returns a Boolean that is unboxed here; it starts as false.
        if (getOptions().getExtraFlag()) {
            el.createTextFromResource(context, StringIds.sry_string_wat_so_inv_sh_pdf_water_supply_info).getStyle().setTextSize(30);
            value = StringIds.syr_string_wat_so_inv_sh_pdf_yes_notice;
        } else {
            value = StringIds.syr_string_wat_so_inv_sh_pdf_no;
        }
        col2.createTextFromResource(context, value);
    }

    /**
     * Each two calls fill the two columns of one line weighted 5 to 4. getPipeMaterial,
     * getSupplyType and getMeterType must return non-null, because their results are dereferenced.
     * The two Boolean flags are unboxed by the conditional, so a null flag throws
     * NullPointerException.
     */
    private void addInstallationDetails(Context context, Table table) {
        Table innerTable1 = table.createLineElement(new float[]{5, 4});
        innerTable1.removeMaxRowLimit();
        addLabeledValue(innerTable1, context, StringIds.syr_string_wat_so_inv_sh_pdf_house_connection_dn, getOptions().getPipeMaterial().toString(), "");
        addLabeledValue(innerTable1, context, StringIds.syr_string_wat_so_inv_sh_pdf_water_pressure, StringUtils.formatInt(getOptions().getPressureCount()), " bar");

        addLabeledValue(innerTable1, context, StringIds.syr_string_wat_so_inv_sh_pdf_meter_size, getOptions().getSupplyType().toString(), "");
        addLabeledValue(innerTable1, context, StringIds.syr_string_wat_so_inv_sh_pdf_pipe_material, getOptions().getMeterType().getLabel(context), "");

        addLabeledValue(innerTable1, context, StringIds.syr_string_wat_so_inv_sh_pdf_pressure_regulator, StringUtils.resourceStringWithDefault(context, getOptions().isPressureRegulator() ? StringIds.syr_string_wat_so_inv_sh_pdf_yes : StringIds.syr_string_wat_so_inv_sh_pdf_no, null), "");
        addLabeledValue(innerTable1, context, StringIds.syr_string_wat_so_inv_sh_pdf_filter_available, StringUtils.resourceStringWithDefault(context, getOptions().isFilterAvailable() ? StringIds.syr_string_wat_so_inv_sh_pdf_yes : StringIds.syr_string_wat_so_inv_sh_pdf_no, null), "");
    }

    /**
     * Same label and value layout as addInstallationDetails, with a left border on this table;
     * counts are formatted by StringUtils.formatInt and the filling pool flag becomes a yes or no
     * string.
     */
    private void addFixtures(Context context, Table table) {
        Table col = table.createLineElement(new float[]{5, 4});
        col.removeMaxRowLimit();
        col.setBorders(BorderType.btLeft);
        addLabeledValue(col, context, StringIds.syr_string_wat_so_inv_sh_pdf_shower, StringUtils.formatInt(getCounters().getShowers()), "");
        addLabeledValue(col, context, StringIds.syr_string_wat_so_inv_sh_pdf_bathtub, StringUtils.formatInt(getCounters().getBathtubs()), "");
        addLabeledValue(col, context, StringIds.syr_string_wat_so_inv_sh_pdf_washbasin, StringUtils.formatInt(getCounters().getWashbasins()), "");
        addLabeledValue(col, context, StringIds.syr_string_wat_so_inv_sh_pdf_dishwasher, StringUtils.formatInt(getCounters().getDishwashers()), "");
        addLabeledValue(col, context, StringIds.syr_string_wat_so_inv_sh_pdf_washmashine, StringUtils.formatInt(getCounters().getWashingMachines()), "");
        addLabeledValue(col, context, StringIds.syr_string_wat_so_inv_sh_pdf_cistern, StringUtils.formatInt(getCounters().getCisterns()), "");
        addLabeledValue(col, context, StringIds.syr_string_wat_so_inv_sh_pdf_urinal, StringUtils.formatInt(getCounters().getUrinals()), "");
        addLabeledValue(col, context, StringIds.syr_string_wat_so_inv_sh_pdf_fillingpool, StringUtils.resourceStringWithDefault(context, getCounters().hasFillingPool() ? StringIds.syr_string_wat_so_inv_sh_pdf_yes : StringIds.syr_string_wat_so_inv_sh_pdf_no, null), "");
    }

    /**
     * The signature block goes inside a fully bordered inner table, while the information block is
     * added straight to the line, so it has no such outer frame.
     */
    private void addClosingSection(Context context, Table table) {
        Table col = table.createLineElement(new float[]{1, 1});
        col.removeMaxRowLimit();
        col.setBorders(thinBorder, BorderType.btNone);
        Table col2 = col.createEmptyTable();
        col2.setBorders(thinBorder, BorderType.btAll);
        addSignatureBlock(context, col2);
        addInformationBlock(context, col);
    }

    /**
     * Six empty texts act as blank space above the underlined fields. The current time from
     * Calendar.getInstance, in the default time zone, is printed with a two-digit day, month and
     * year and a 24-hour clock. The empty underlined cell after it is left for a signature, and
     * the date and signature labels are added last.
     */
    private void addSignatureBlock(Context context, Table table) {
        Table col = table.createLineElement(new float[]{1, 2});
        col.setBorders(thinBorder, BorderType.btNone);

        col.createTextElement("");
        col.createTextElement("");
        col.createTextElement("");
        col.createTextElement("");
        col.createTextElement("");
        col.createTextElement("");
        Table col2 = col.createEmptyTable();
        addBottomBorder(col2);
        Calendar c = Calendar.getInstance();
        col2.createTextElement(new SimpleDateFormat("dd.MM.yy HH:mm").format(c.getTime()));

        col2 = col.createEmptyTable();
        addBottomBorder(col2);
        col2.createTextElement("");

        col.createTextFromResource(context, StringIds.syr_string_isi_inv_sh_date);
        col.createTextFromResource(context, StringIds.syr_string_wat_so_inv_sh_pdf_signature);
    }

    /**
     * Each createEmptyTable nests inside the previous row, so the bordered box contains the centred bold
     * information lines.
     */
    private void addInformationBlock(Context context, Table table) {
        Table col = table.createEmptyTable();
        col.setBorders(BorderType.btNone);
        col.createTextElement("");
        col.createTextElement("");

        col = col.createEmptyTable();
        col.setBorders(BorderType.btAll);

        col = col.createEmptyTable();
        col.setBorders(BorderType.btNone);
        // narrowWidth sets the text size and smallFontSize the padding for all three lines below.
        col.getStyle().setTextSize(narrowWidth);
        col.setPaddingAll(smallFontSize);
        col.setAlignment(TextAlign.taCenter);

        col.createTextFromResource(context, StringIds.syr_string_wat_so_inv_sh_pdf_information1).getStyle().setStyleFlags(FontStyle.fsBold);
        col.createTextFromResource(context, StringIds.syr_string_wat_so_inv_sh_pdf_information2).getStyle().setStyleFlags(FontStyle.fsBold);
        col.createTextFromResource(context, StringIds.syr_string_wat_so_inv_sh_pdf_information3).getStyle().setStyleFlags(FontStyle.fsBold);
    }

    /**
     * Always adds the type, new-building and usable-area rows. Each of the object type values 1, 3
     * and 4 adds one more row with its own label and formatter, and any other value, such as 2,
     * adds nothing, so the table has three or four rows. isBasement is unboxed by the conditional
     * only if it returns a Boolean.
     */
    private void addObjectDetails(Context context, Table table) {
        Table col2 = table.createLineElement(new float[]{5, 4});
        col2.setBorders(thinBorder, BorderType.btNone);
        addLabeledValue(col2, context, StringIds.syr_string_wat_so_inv_sh_pdf_object_type, getDetails().getObjectType().getLabel(context), "");
        if (getDetails().getObjectType().getValue() == 1) {
            addLabeledValue(col2, context, StringIds.syr_string_wat_so_inv_sh_object_details_apartments, getDetails().formatHoleAmount(), "");
        } else if (getDetails().getObjectType().getValue() == 3) {
            addLabeledValue(col2, context, StringIds.syr_string_wat_so_inv_sh_object_details_beds, getDetails().formatHoleBays(), "");
        } else if (getDetails().getObjectType().getValue() == 4) {
            addLabeledValue(col2, context, StringIds.syr_string_wat_so_inv_sh_object_details_rooms, getDetails().formatHoleRows(), "");
        }
        addLabeledValue(col2, context, StringIds.syr_string_wat_so_inv_sh_object_details_new_building, StringUtils.resourceStringWithDefault(context, getDetails().isBasement() ? StringIds.syr_string_wat_so_inv_sh_pdf_yes : StringIds.syr_string_wat_so_inv_sh_pdf_no, null), "");
        addLabeledValue(col2, context, StringIds.syr_string_wat_so_inv_sh_object_details_user_amount, getDetails().formatUsableArea(), "");
    }

    /**
     * Supply pressure is shown with two decimals followed by " bar", and consumption with three
     * decimals followed by the measure string; the other values come from getDetails' own format
     * methods, using the context.
     */
    private void addBuildingDetails(Context context, Table table) {
        Table col2 = table.createLineElement(new float[]{5, 4});
        col2.setBorders(thinBorder, BorderType.btLeft);
        addLabeledValue(col2, context, StringIds.syr_string_wat_so_inv_sh_object_details_water_hardness, getDetails().formatWallHeight(context), "");
        addLabeledValue(col2, context, StringIds.syr_string_isi_det_bow_building_details_pipe_plant_material, getDetails().getPointMethod().getLabel(context), "");
        addLabeledValue(col2, context, StringIds.syr_string_isi_det_bow_building_details_supply_pressure, StringUtils.formatDouble(getDetails().getSpacing(), 2), " bar");
        addLabeledValue(col2, context, StringIds.syr_string_wat_so_inv_sh_pdf_consumption, StringUtils.formatDouble(getDetails().getWallCoverage(), 3), "" + StringUtils.resourceStringWithDefault(context, StringIds.syr_string_wat_so_inv_sh_pdf_measure, null));
        addLabeledValue(col2, context, StringIds.syr_string_wat_so_inv_sh_object_details_desired_hardness, getDetails().formatDoorHeight(context), "");
        addLabeledValue(col2, context, StringIds.syr_string_wat_so_inv_sh_object_details_installation_room_size, getDetails().formatSize(context), "");
    }

    /**
     * Wraps the contact block in a fully bordered two-column line.
     */
    private void addTitle(Context context, Table table) {
        Table col = table.createLineElement(new float[]{1, 1});
        col.removeMaxRowLimit();
        col.setBorders(thinBorder, BorderType.btAll);
        addContactPersons(context, col);
    }

    /**
     * The two headings are added before the installation and fixture tables, and the second of
     * each pair has a left border; keep this order when adding items.
     */
    private void addInstallationSection(Context context, Table table) {
        Table col = table.createLineElement(new float[]{1, 1});
        col.removeMaxRowLimit();
        col.setBorders(thinBorder, BorderType.btNone);
        addConnectionRows(context, col);
        addInstallationDetails(context, col);
        addFixtures(context, col);
    }

    /**
     * Object details and building details fill the two halves of one unbordered line.
     */
    private void addObjectSection(Context context, Table table) {
        Table col = table.createLineElement(new float[]{1, 1});
        col.removeMaxRowLimit();
        col.setBorders(thinBorder, BorderType.btNone);
        addObjectDetails(context, col);
        addBuildingDetails(context, col);
    }

    /**
     * Factory overrides supply the concrete part types named in the generic arguments; each
     * returns a new empty instance.
     */
    @Override
    protected final FixtureCounts createExtractionPoints() {
        return new FixtureCounts();
    }

    @Override
    protected final InstallationOptions createHouseConnectionDetails() {
        return new InstallationOptions();
    }

    @Override
    protected final ObjectDimensions createObjectDetails() {
        return new ObjectDimensions();
    }

    @Override
    protected final CompanyDetails createCompanyDetails() {
        return new CompanyDetails();
    }

    @Override
    protected final ContactPerson createCustomerDetails() {
        return new ContactPerson();
    }

    @Override
    protected final PropertyDetails createSiteLocation() {
        return new PropertyDetails();
    }

    /**
     * Opening the PDF is posted to the UI thread of the activity found from the context; the
     * export thread and string arguments are not used.
     */
    @Override
    public final void onExported(ReportExportThread reportExportThread, Context context, String s, File file) {
        UiUtils.runOnUiThread(UiUtils.findActivity(context), new Runnable() {
            @Override
            public void run() {
                IntentUtils.openPdfFile(context, file);
            }
        });
    }

    /**
     * The document name is kept in the inherited remark field, which ReportBuilder.create and the
     * editor line both read.
     */
    public final String getDocumentName() {
        return this.remark;
    }

    /**
     * Typed accessors over the inherited part fields, so the section builders can call subclass
     * getters without casts.
     */
    public final FixtureCounts getCounters() {
        return this.extractionPoints;
    }

    public final InstallationOptions getOptions() {
        return this.houseConnectionDetails;
    }

    public final ObjectDimensions getDetails() {
        return this.objectDetails;
    }

    public final CompanyDetails getCompany() {
        return this.company;
    }

    public final ContactPerson getContact() {
        return this.customer;
    }

    public final PropertyDetails getProperty() {
        return this.site;
    }

    /**
     * Returns the inherited photo list itself; createOutput calls this on every loop pass.
     */
    public List<Uri> getImages() {
        return this.photoUris;
    }

    /**
     * The name goes through StringUtils.nullToEmpty before it is stored in remark.
     */
    public final void setDocumentName(String documentName) {
        this.remark = StringUtils.nullToEmpty(documentName);
    }

    /**
     * Builds the page in a fixed order: header, editor line, contact block, object section, a
     * spacer row with a 5-wide bottom border, water supply row, installation section, closing
     * section, centred bottom text, then photos. A null context skips the ContextHelper and logo
     * lookup, so the header gets no logo.
     */
    @Override
    public ReportBuilder createOutput(ReportExportThread reportExportThread, Context context, String s) {
        ContextHelper helper;
        if (context==null) helper = null;
        else helper =new ContextHelper(context);
        LogoSettings logoSettings = helper==null? null :ConfigStore.getLogoSettings(helper);
        ReportBuilder reportBuilder = ReportBuilder.create(context, getDocumentName());
        StyledElement styledElement = reportBuilder.getTable();
        Table table = styledElement.createEmptyTable();
        table.setVisible(true);
        table.setUniformPadding(14.0f);
        addHeaderImage(context, table, logoSettings);

        table.createTextElement("");
        addDeterminationHeader(context, table);
        table.createTextElement("");
        addTitle(context, table);
        table.createTextElement("");

        addObjectSection(context, table);
        Table spacerRow = table.createEmptyTable();
        spacerRow.setBorders(5, BorderType.btBottom);
        spacerRow.createTextElement("");
        addWaterSupplyInfo(context, table);
        // This blank text and the photo rows go to the outer element rather than to table, so they
        // come after the padded table instead of inside it.
        styledElement.createTextElement("");
        addInstallationSection(context, table);
        addClosingSection(context, table);
        table.createTextFromResource(context, StringIds.syr_string_wat_so_inv_sh_pdf_bottom_text).setAlignment(TextAlign.taCenter);
        // Each attached photo gets its own stretched row; an unreadable photo still gets an empty row
        for (int i = 0; i <= getImages().size() - 1; i++) {
            // The bound i <= size - 1 runs once per entry and not at all for an empty list; null
            // entries get no row.
            if (getImages().get(i) != null) {
                Bitmap iconBitmap;
                try {
                    // Decoding needs the context's ContentResolver, so any photos require a
                    // non-null context; an IOException is printed and leaves the bitmap null.
                    iconBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), getImages().get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                    iconBitmap = null;
                }
                Table imageRow = styledElement.createEmptyTable();
                imageRow.setVisible(true);
                imageRow.createBitmapElement(iconBitmap).setScaleMode(PictureStretch.psStretch);
            }
        }
        return reportBuilder;
    }
}
