package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;
import app.common.ext.widget.wheel.ArrayItem;
import standin.ble.BleDevice;
import start.App;

import static start.App.wheel;


/** The settings page of each device kind, opened from its device page as the app joins them, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    /** From the device list: taps the device's row, then the device page's settings button; waits for the text. */
    private static App settings(App app, String device, String shown) {
        return app.openDevice(device).waitForText("Statistics").tap("Settings").waitForText(shown);
    }



    private static void shows(App app, String... lines) {
        String dump = app.dump();
        for (String line : lines) assertTrue(line + " in\n" + dump, dump.contains(line));
    }

    @Test
    public void eachSettingsPageShowsItsDevicesValues() {
        App app = App.start().openProject();
        settings(app, "Main leak protection", "Leaksetting present");
        shows(app, "#tvScSettingsSafeTDeviceName Main leak protection", "#btnScDetailsHomeLeakage Leaksetting present 200 l",
                "#btnScDetailsHolidayLeakage Leaksetting absent 10 l");
        app.back().back();
        settings(app, "Hygiene flush", "Hygienemodul");
        shows(app, "#tvScSettingsHygieneHeadline Hygienemodul Warm + Cold", "#btnScSettingsHygieneTemperature1 min 72 °C",
                "#btnScSettingsHygieneTemperature2 max 48 °C", "#btnScSettingsHygieneFlushVolume1 55 l", "#btnScSettingsHygieneFlushTime1 600 s");
        app.back().back();
        // the turbines flush one side each: the page shows only that side
        settings(app, "Flush turbine", "Hygienemodul");
        shows(app, "#btnScSettingsHygieneTemperature1 max 48 °C");
        assertFalse(app.dump().contains("72 °C"));
        app.back().back();
        settings(app, "Flush turbine warm", "Hygienemodul");
        shows(app, "min 72 °C");
        assertFalse(app.dump().contains("48 °C"));
        app.back().back();
        settings(app, "Filter", "°dH");
        shows(app, "#btnScSettingsHvaRawWaterHardness 20 °dH", "#btnScSettingsHvaTargetPressure 3.5 bar");
        assertTrue(app.find("Refilling") != null);
        app.back().back();
        settings(app, "SafeFloor bathroom", "°C");
        shows(app, "#btnMinTemperature 5.0 °C", "#btnMaxTemperature 35.0 °C", "#btnMinHumidity 20 %");
        // its connection page names the network the device is in
        app.tap(R.id.btnConnectionSettings).waitForText("Connection label onlineconnection");
        shows(app, "#tvSsid Home WLAN");
        app.back().back().back();
        settings(app, "SafeTech Plus", "Selflearning");
        shows(app, "#btnProfile Present", "#btnProfile Absent", "#tvSafetechSettingsDisplayValue 0");
        app.back().back();
        settings(app, "SafeTech Plus with sensors", "Selflearning");
        shows(app, "#tvDeviceName SafeTech Plus with sensors", "#btnProfile Present");
        app.back().back();
        settings(app, "Softener with profiles", "Softener with profiles");
        shows(app, "#btnScSettingsLimexOutputWaterHardness 7");
        app.back().back();
        settings(app, "Filling station", "Initial filling");
        shows(app, "#tvScSettingsAllInOneDeviceName Filling station", "4.0 bar", "1,200 l");
        app.tap("Initial filling").waitFor(a -> a.screen().findViewById(R.id.btnScSettingsAllInOneIFMaxFillingCharges) != null);
        shows(app, "#btnScSettingsAllInOneIFMaxFillingCharges 1,200 l", "#btnScSettingsAllInOneIFMaxFillingDuration 1 h, 30 min");
        app.back().back().waitForText("Cartridge change").tap("Cartridge change").waitForText("Cartridge change text step0");
        shows(app, "#tvScSettingsAllInOneDeviceName Filling station");
        app.back().back();
        // the older device page: its details only over Bluetooth, with the device in range and the Wi-Fi setup declined
        BleDevice meter = BleDevice.inRange(RuntimeEnvironment.getApplication(), "CM10000114");
        app.openDevice("Cartridge meter").allowPermissions().waitForText("Bluetooth: Connected").waitForText("Setup wifi text").tap("No");
        app.tap(R.id.llBtnStatusDetails).waitForText("°dH");
        shows(app, "#tvScSettingsWiflowDeviceName Cartridge meter", "#btnScSettingsWiflowWaterHardnessIn 20 °dH",
                "#btnScSettingsWiflowVolWarningValue 200 l");
        // the hardness wheel's rows carry the device's unit
        ArrayItem hardness = wheelOf(app, R.id.btnScSettingsWiflowWaterHardnessIn);
        View row = hardness.getViewAdapter().getView(hardness.getCurrentItem(), null, null);
        assertEquals("20 °dH", ((TextView) row.findViewById(hardness.getViewAdapter().getItemTextResource())).getText().toString());
        meter.stop();
    }

    @Test
    public void valueChangedOnTheWheelIsWrittenBackAndReadBack() {
        App app = settings(App.start().openProject(), "SafeFloor bathroom", "°C");
        app.tap(R.id.btnMaxHumidity);
        app.turnWheel(1).tap("OK").waitFor(a -> String.valueOf(App.cloud().received("status")).contains("setMXH"));
        assertTrue(App.cloud().received("status"), App.cloud().received("status").contains("<d dg=\"D107\"><c n=\"setMXH\" v=\"75\"/>"));
        app.back().back();
        settings(app, "SafeFloor bathroom", "°C");
        shows(app, "#btnMaxHumidity 75 %");
    }

    private static String sent() {
        return String.valueOf(App.cloud().received("status"));
    }

    private static ArrayItem wheelOf(App app, int button) {
        return wheel(app.tap(button).top().getWindow().getDecorView());
    }

    /** Moves the wheel that the button opens by that many steps and takes it. */
    private static App step(App app, int button, int by) {
        return app.tap(button).turnWheel(by).tap("OK");
    }

    @Test
    public void leakWheelsOfferEveryLevelAndShowTheFlowTimeInMinutes() {
        App app = settings(App.start().openProject(), "Main leak protection", "Leaksetting present");
        assertTrue(wheelOf(app, R.id.btnScDetailsHomeLeakage).getViewAdapter().getItemCount() > 1);
        app.back();
        assertTrue(wheelOf(app, R.id.btnScDetailsHolidayLeakage).getViewAdapter().getItemCount() > 1);
        app.back();
        // 4 steps of 30 s
        wheelOf(app, R.id.btnScDetailsTimeLeakage).setCurrentItem(4);
        app.tap("OK").waitForText("2 minutes").back().back();
    }

    @Test
    public void safeFloorDurationsShowTheirUnitAndTheIntervalEndsAtTheConnectPeriod() {
        App app = settings(App.start().openProject(), "SafeFloor bathroom", "°C");
        wheelOf(app, R.id.btnAlarmduration).setCurrentItem(6);
        app.tap("OK").waitFor(a -> sent().contains("<c n=\"setALD\" v=\"120\"/>")).waitForText("2 minutes");
        // a connect period of one day: the measurement interval offers every step up to one day
        wheelOf(app, R.id.btnConnectPeriod).setCurrentItem(5);
        app.tap("OK").waitFor(a -> sent().contains("<c n=\"setRCP\" v=\"86400\"/>"));
        assertEquals(9, wheelOf(app, R.id.btnMeasurementInterval).getViewAdapter().getItemCount());
        app.back();
    }

    @Test
    public void fillingWheelsSetTheValuesTheirButtonsShow() {
        App app = settings(App.start().openProject(), "Filling station", "Initial filling").tap("Initial filling");
        app.waitFor(a -> a.screen().findViewById(R.id.btnScSettingsAllInOneIFMaxFillingCharges) != null);
        step(step(app, R.id.btnScSettingsAllInOneIFMaxFillingCharges, 1), R.id.btnScSettingsAllInOneIFMaxFillingDuration, 1);
        shows(app, "#btnScSettingsAllInOneIFMaxFillingCharges 1,300 l", "#btnScSettingsAllInOneIFMaxFillingDuration 2 h");
        // the first fixed cartridge size is taken as it is, not for the custom size
        step(step(app, R.id.btnScSettingsAllInOneIFMaxFillingCharges, -1), R.id.btnScSettingsAllInOneIFMaxFillingDuration, -1).back();
        wheelOf(app, R.id.btnScSettingsAllInOneCartridgeSize).setCurrentItem(0);
        shows(app.tap("OK"), "2.5 l");
        // the other tests see the stored values
        wheelOf(app, R.id.btnScSettingsAllInOneCartridgeSize).setCurrentItem(1);
        app.tap("OK").back().back().waitForText("Main leak protection");
    }

    @Test
    public void switchChangeIsWrittenBackAndReadBack() {
        App app = settings(App.start().openProject(), "Filling station", "Initial filling").tap("Initial filling");
        app.tap(app.view(R.id.swScSettingsAllInOneIFInitialFilling));
        app.waitFor(a -> String.valueOf(App.cloud().received("status")).contains("setIFL"));
        assertTrue(App.cloud().received("status"), App.cloud().received("status").contains("<c n=\"setIFL\" v=\"1\"/>"));
        app.back().back().back();
        settings(app, "Filling station", "Initial filling").tap("Initial filling");
        assertTrue(((android.widget.CompoundButton) app.view(R.id.swScSettingsAllInOneIFInitialFilling)).isChecked());
    }
}
