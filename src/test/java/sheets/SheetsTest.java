package sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import androidx.core.content.FileProvider;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.R;
import app.common.ext.widget.wheel.ArrayItem;
import start.App;

import static start.App.wheel;
import standin.pdf.PdfWriter;

/** The investigation and water-softening sheets keep what the user enters, and their PDFs hold it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PdfWriter.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SheetsTest {

    @Before
    public void storage() {
        // FileProvider keeps the folders of the first test's device in a static cache; each test has its own
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // the sheet lives as long as the app; an earlier test's photos lie in that test's storage
        app.isi.sheet.InvestigationSheet.getInstance().getImages().clear();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** From the start through the menu's investigation item to one of the two sheets, emptied by the header's bin. */
    private static App sheet(String button) {
        App app = App.start().tap(R.id.iv_mainpage_hamburger_menu).tap(text(R.string.menu_entry_deductionsheets))
                .tap(button);
        return page(app, R.id.rlHeaderViewBtn).tap(R.id.rlHeaderViewBtn);
    }

    /** Waits for the subpage to show the view (pages load on their own thread). */
    private static App page(App app, int id) {
        return app.waitFor(a -> a.top().findViewById(id) != null && a.top().findViewById(id).isShown());
    }

    private static App open(App app, int row, int view) {
        return page(page(app, row).tap(row), view);
    }

    private static EditText field(App app, int form, int field) {
        return (EditText) app.view(form).findViewById(field);
    }

    private static String button(App app, int details) {
        return ((TextView) app.view(details).findViewById(R.id.btnDetailsButtonButton)).getText().toString();
    }


    /** Opens the wheel of a details button, turns it to the item and taps OK. */
    private static App pick(App app, int details, int item) {
        app.tap(app.view(details).findViewById(R.id.btnDetailsButtonButton));
        wheel(app.screen()).setCurrentItem(item);
        return app.tap(R.id.cs_tvWheelpanelOk);
    }

    /** Types a number into a selector and confirms it with the keyboard's Done. */
    private static App enter(App app, int selector, String number) {
        EditText input = field(app, selector, R.id.edtIsiDetBowBuildingDetailsSelViewInput);
        input.requestFocus();
        input.setText(number);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        return app.settle();
    }

    private static App plus(App app, int counter, int times) {
        for (int i = 0; i < times; i++) app.tap(app.view(counter).findViewById(R.id.btnSelectorPlusMinusViewPlus));
        return app;
    }

    /** The camera app: writes a picture where the app asked and answers OK. */
    private static App camera(App app) throws Exception {
        return app.tap(R.id.srvInvShAddPhotoNew).allowPermissions().photo(8, 6, Color.RED);
    }

    /** The gallery app: hands back a picture of its own. */
    private static App gallery(App app) throws Exception {
        return app.tap(R.id.srvInvShAddPhotoGallery).photo(8, 6, Color.BLUE);
    }

    /** The photos that show their picture (the 8 x 6 ones the camera and the gallery handed over). */
    private static int pictures(View v) {
        int n = 0;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
            n = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth() == 8 ? 1 : 0;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += pictures(((ViewGroup) v).getChildAt(i));
        return n;
    }

    /** Taps the PDF button and waits for the viewer; returns the text of the PDF it was handed. */
    private static String pdf(App app, int pdfButton, String file) throws Exception {
        int before = app.outside.size();
        app.tap(pdfButton);
        // the report asks for the storage access only where no photo was given it already
        if (Shadows.shadowOf(app.top()).getLastRequestedPermission() != null) app.allowPermissions();
        app.waitFor(a -> a.outside.size() > before && Intent.ACTION_VIEW.equals(a.outside.get(a.outside.size() - 1).getAction()));
        Intent view = app.outside.get(app.outside.size() - 1);
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().getPath(), view.getData().getPath().endsWith("/investigation_sheets/" + file));
        try (InputStream in = app.top().getContentResolver().openInputStream(view.getData())) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    private static int count(String s, String part) {
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) n++;
        return n;
    }

    @Test
    public void investigationSheetKeepsWhatTheUserEnters() throws Exception {
        App app = sheet("Isi determination bow");
        app.type(R.id.edtIsiDeterminationBowEditor, "Site survey");
        open(app, R.id.srvIsiDeterminationBowContactPerson, R.id.bdcpvIsiDetBowContactPersonInstallation);
        field(app, R.id.bdcpvIsiDetBowContactPersonCustomer, R.id.edtIsiDetBowContactPersonViewCompany).setText("Customer Ltd");
        field(app, R.id.bdcpvIsiDetBowContactPersonObject, R.id.edtIsiDetBowContactPersonViewTown).setText("Object Town");
        field(app, R.id.bdcpvIsiDetBowContactPersonInstallation, R.id.edtIsiDetBowContactPersonViewEmail).setText("fitter@example.org");
        app.back();
        open(app, R.id.srvIsiDeterminationBowHouseInfo, R.id.bdcpvIsiDetBowBuildingDetailsUsage);
        pick(app, R.id.bdcpvIsiDetBowBuildingDetailsHouseConnection, 3);
        plus(app, R.id.bdcpvIsiDetBowBuildingDetailsUser, 2);
        enter(app, R.id.bdcpvIsiDetBowBuildingDetailsSupplyPressure, "4.5");
        enter(app, R.id.bdcpvIsiDetBowBuildingDetailsWaterConsumption, "180.25").back();
        open(app, R.id.srvIsiDeterminationBowTappingInfo, R.id.tevIsiDetBowTappingElementUrinal);
        plus(app, R.id.tevIsiDetBowTappingElementUrinal, 3).back();
        open(app, R.id.srvIsiDeterminationBowAddPhotos, R.id.srvInvShAddPhotoNew);
        camera(app);
        gallery(app);
        app.waitForText(text(R.string.photo) + " 2").waitFor(a -> pictures(a.view(R.id.cs_lvSimple)) == 2).back();

        // all of it is shown again when the pages are opened anew
        page(app, R.id.edtIsiDeterminationBowEditor);
        assertEquals("Site survey", ((TextView) app.view(R.id.edtIsiDeterminationBowEditor)).getText().toString());
        open(app, R.id.srvIsiDeterminationBowContactPerson, R.id.bdcpvIsiDetBowContactPersonInstallation);
        assertEquals("Customer Ltd", field(app, R.id.bdcpvIsiDetBowContactPersonCustomer, R.id.edtIsiDetBowContactPersonViewCompany).getText().toString());
        assertEquals("Object Town", field(app, R.id.bdcpvIsiDetBowContactPersonObject, R.id.edtIsiDetBowContactPersonViewTown).getText().toString());
        assertEquals("fitter@example.org", field(app, R.id.bdcpvIsiDetBowContactPersonInstallation, R.id.edtIsiDetBowContactPersonViewEmail).getText().toString());
        assertEquals("", field(app, R.id.bdcpvIsiDetBowContactPersonObject, R.id.edtIsiDetBowContactPersonViewCompany).getText().toString());
        app.back();
        open(app, R.id.srvIsiDeterminationBowHouseInfo, R.id.bdcpvIsiDetBowBuildingDetailsUsage);
        assertEquals("32", button(app, R.id.bdcpvIsiDetBowBuildingDetailsHouseConnection));
        assertEquals("2", field(app, R.id.bdcpvIsiDetBowBuildingDetailsUser, R.id.edtIsiDetBowBuildingDetailsSelViewInput).getText().toString());
        assertEquals("4.50", field(app, R.id.bdcpvIsiDetBowBuildingDetailsSupplyPressure, R.id.edtIsiDetBowBuildingDetailsSelViewInput).getText().toString());
        assertEquals("180.250", field(app, R.id.bdcpvIsiDetBowBuildingDetailsWaterConsumption, R.id.edtIsiDetBowBuildingDetailsSelViewInput).getText().toString());
        app.back();
        open(app, R.id.srvIsiDeterminationBowTappingInfo, R.id.tevIsiDetBowTappingElementUrinal);
        assertEquals("3", field(app, R.id.tevIsiDetBowTappingElementUrinal, R.id.edtIsiDetBowTappingElementViewAmount).getText().toString());
        assertEquals("0", field(app, R.id.tevIsiDetBowTappingElementCistern, R.id.edtIsiDetBowTappingElementViewAmount).getText().toString());
        app.back();
        open(app, R.id.srvIsiDeterminationBowAddPhotos, R.id.srvInvShAddPhotoNew).waitForText(text(R.string.photo) + " 2");
    }

    @Test
    public void investigationPdfHoldsWhatTheUserEntered() throws Exception {
        App app = sheet("Isi determination bow");
        app.type(R.id.edtIsiDeterminationBowEditor, "Survey 42");
        open(app, R.id.srvIsiDeterminationBowContactPerson, R.id.bdcpvIsiDetBowContactPersonInstallation);
        field(app, R.id.bdcpvIsiDetBowContactPersonObject, R.id.edtIsiDetBowContactPersonViewTelephone).setText("0711 555");
        app.back();
        open(app, R.id.srvIsiDeterminationBowTappingInfo, R.id.tevIsiDetBowTappingElementUrinal);
        plus(app, R.id.tevIsiDetBowTappingElementUrinal, 4).back();
        open(app, R.id.srvIsiDeterminationBowAddPhotos, R.id.srvInvShAddPhotoNew);
        gallery(app).allowPermissions();
        // the photo rows on the page (the camera and gallery rows are its footer)
        int photos = ((android.widget.ListView) app.view(R.id.cs_lvSimple)).getAdapter().getCount() - 1;
        assertTrue(photos >= 1);
        app.back();

        String pdf = pdf(page(app, R.id.btnIsiDeterminationBowPdf), R.id.btnIsiDeterminationBowPdf, "report.pdf");
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("(Survey 42) Tj"));
        assertTrue(pdf.contains("(0711 555) Tj"));
        assertTrue(pdf.contains("(4) Tj"));
        // the logo and each photo, drawn from the gallery's 8 x 6 picture
        assertEquals(1 + photos, count(pdf, "/Subtype /Image"));
        assertTrue(pdf.contains("/Width 8 /Height 6"));
    }

    private static void wheels(View v, java.util.List<ArrayItem> found) {
        if (v instanceof ArrayItem) found.add((ArrayItem) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), found);
    }

    private static boolean checked(App app, int view) {
        return ((android.widget.CompoundButton) app.view(view).findViewById(R.id.tvWatSoTextPlusCheckboxCheckbox)).isChecked();
    }

    @Test
    public void waterSofteningSheetKeepsWhatTheUserEnters() throws Exception {
        App app = sheet("Isi wassererhaertung");
        app.type(R.id.edtWaterSofteningInvShEditor, "Softener offer");
        open(app, R.id.srvWaterSofteningInvShContactPerson, R.id.tvWaterSofteningContactPersonObjectTown);
        app.type(R.id.tvWaterSofteningContactPersonCustomerSurname, "Miller");
        field(app, R.id.bdcpvWaterSofteningContactPersonCompany, R.id.edtIsiDetBowContactPersonViewCompany).setText("Plumbing Inc");
        app.type(R.id.tvWaterSofteningContactPersonObjectDescription, "School");
        app.back();
        // the object page: the type decides which count it asks for; the room size wheel has three columns
        open(app, R.id.srvWaterSofteningInvShObjectDetails, R.id.bdcpvWatSoInvShObjectDetailsObject);
        assertTrue(!app.view(R.id.bdcpvWatSoInvShObjectDetailsHospitalBeds).isShown());
        pick(app, R.id.bdcpvWatSoInvShObjectDetailsObject, 2);
        pick(app, R.id.bdcpvWatSoInvShObjectDetailsHospitalBeds, 40);
        pick(app, R.id.bdcpvWatSoInvShObjectDetailsWaterHardness, 21);
        app.tap(app.view(R.id.bdcpvWatSoInvShObjectDetailsBoilingRoomSize).findViewById(R.id.btnDetailsButtonButton));
        java.util.List<ArrayItem> size = new java.util.ArrayList<>();
        wheels(app.screen(), size);
        size.get(0).setCurrentItem(20);
        size.get(1).setCurrentItem(5);
        size.get(2).setCurrentItem(12);
        app.tap(R.id.cs_tvWheelpanelOk);
        app.tap(app.view(R.id.tevWatSoInvShObjectDetailsNewBuilding).findViewById(R.id.tvWatSoTextPlusCheckboxCheckbox));
        app.back();
        open(app, R.id.srvWaterSofteningInvShHouseConnectionDetails, R.id.bdcpvWatSoInvShHouseConnectionDetailsMeterSize);
        app.tap(app.view(R.id.tevWatSoInvShHouseConnectionDetailsFilterAvailable).findViewById(R.id.tvWatSoTextPlusCheckboxCheckbox));
        app.back();
        open(app, R.id.srvWaterSofteningInvShExtractionPointDetails, R.id.tevWatSoInvShExtractionPointCistern);
        plus(app, R.id.tevWatSoInvShExtractionPointShower, 2);
        plus(app, R.id.tevWatSoInvShExtractionPointWashmashine, 1).back();

        page(app, R.id.edtWaterSofteningInvShEditor);
        assertEquals("Softener offer", ((TextView) app.view(R.id.edtWaterSofteningInvShEditor)).getText().toString());
        open(app, R.id.srvWaterSofteningInvShContactPerson, R.id.tvWaterSofteningContactPersonObjectTown);
        assertEquals("Miller", ((TextView) app.view(R.id.tvWaterSofteningContactPersonCustomerSurname)).getText().toString());
        assertEquals("Plumbing Inc", field(app, R.id.bdcpvWaterSofteningContactPersonCompany, R.id.edtIsiDetBowContactPersonViewCompany).getText().toString());
        assertEquals("School", ((TextView) app.view(R.id.tvWaterSofteningContactPersonObjectDescription)).getText().toString());
        app.back();
        open(app, R.id.srvWaterSofteningInvShObjectDetails, R.id.bdcpvWatSoInvShObjectDetailsObject);
        assertEquals(text(R.string.syr_string_isi_det_bow_building_details_hospital), button(app, R.id.bdcpvWatSoInvShObjectDetailsObject));
        assertEquals("40", button(app, R.id.bdcpvWatSoInvShObjectDetailsHospitalBeds));
        assertTrue(!app.view(R.id.bdcpvWatSoInvShObjectDetailsHotelRooms).isShown());
        assertEquals("21 °dH", button(app, R.id.bdcpvWatSoInvShObjectDetailsWaterHardness));
        assertEquals("3.0 x 1.5 x 2.2 m", button(app, R.id.bdcpvWatSoInvShObjectDetailsBoilingRoomSize));
        assertTrue(checked(app, R.id.tevWatSoInvShObjectDetailsNewBuilding));
        app.back();
        open(app, R.id.srvWaterSofteningInvShHouseConnectionDetails, R.id.bdcpvWatSoInvShHouseConnectionDetailsMeterSize);
        assertTrue(checked(app, R.id.tevWatSoInvShHouseConnectionDetailsFilterAvailable));
        assertTrue(!checked(app, R.id.tevWatSoInvShHouseConnectionDetailsPressureRegulator));
        app.back();
        open(app, R.id.srvWaterSofteningInvShExtractionPointDetails, R.id.tevWatSoInvShExtractionPointCistern);
        assertEquals("2", field(app, R.id.tevWatSoInvShExtractionPointShower, R.id.edtIsiDetBowTappingElementViewAmount).getText().toString());
        assertEquals("1", field(app, R.id.tevWatSoInvShExtractionPointWashmashine, R.id.edtIsiDetBowTappingElementViewAmount).getText().toString());
        assertEquals("0", field(app, R.id.tevWatSoInvShExtractionPointWashbasin, R.id.edtIsiDetBowTappingElementViewAmount).getText().toString());
    }

    @Test
    public void waterSofteningPdfHoldsWhatTheUserEntered() throws Exception {
        App app = sheet("Isi wassererhaertung");
        app.type(R.id.edtWaterSofteningInvShEditor, "Offer 7");
        open(app, R.id.srvWaterSofteningInvShContactPerson, R.id.tvWaterSofteningContactPersonObjectTown);
        app.type(R.id.tvWaterSofteningContactPersonObjectDescription, "Town hall");
        app.back();
        open(app, R.id.srvWaterSofteningInvShObjectDetails, R.id.bdcpvWatSoInvShObjectDetailsObject);
        pick(app, R.id.bdcpvWatSoInvShObjectDetailsObject, 2);
        pick(app, R.id.bdcpvWatSoInvShObjectDetailsHospitalBeds, 36);
        enter(app, R.id.bdcpvWatSoInvShObjectDetailsSupplyPressure, "4.5");
        enter(app, R.id.bdcpvWatSoInvShObjectDetailsWaterConsumption, "180.25").back();
        open(app, R.id.srvWaterSofteningInvShExtractionPointDetails, R.id.tevWatSoInvShExtractionPointCistern);
        plus(app, R.id.tevWatSoInvShExtractionPointUrinal, 5).back();

        String pdf = pdf(page(app, R.id.btnWaterSofteningInvShPdf), R.id.btnWaterSofteningInvShPdf, "water_softening_report.pdf");
        assertTrue(pdf.contains("(Offer 7) Tj"));
        assertTrue(pdf.contains("(Town hall) Tj"));
        assertTrue(pdf.contains("(" + text(R.string.syr_string_isi_det_bow_building_details_hospital) + ") Tj"));
        assertTrue(pdf.contains("(36) Tj"));
        assertTrue(pdf.contains("(5) Tj"));
        assertTrue(pdf, pdf.contains("(4.50 bar) Tj") && pdf.contains("(180.250"));
    }
}
