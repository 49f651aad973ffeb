package ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;
import standin.ble.BleDevice;
import start.App;


/**
 * The cartridge meter's device page reaches the device over Bluetooth LE (BLE
 * stand-in), reads its values, writes changed settings, and sets the device's Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BleJobTest {
    private BleDevice device;
    private App app;

    /**
     * The user leaves the pages (which ends the Bluetooth session), then the device goes out of range.
     * Back ends a page as Android does (finishAfterTransition), since Robolectric's back skips the pages' own finish().
     */
    @After
    public void leave() {
        while (app != null && app.stack.size() > 1) {
            app.top().finishAfterTransition();
            app.settle();
        }
        if (device != null) device.stop();
    }

    /** From the start to the cartridge meter's device page, its Bluetooth session matched. */
    private App devicePage() {
        device = BleDevice.inRange(RuntimeEnvironment.getApplication(), "CM10000114").network("Home WLAN", "garden42");
        app = App.start().openProject().openDevice("Cartridge meter");
        app.allowPermissions();
        // the device's Wi-Fi is not set up: the page offers to set it up
        return app.waitForText("Bluetooth: Connected").waitForText("Setup wifi text");
    }

    private static void waitUntil(App app, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; screen shows:\n" + app.dump(), System.currentTimeMillis() < end);
            app.settle();
            Thread.sleep(50);
        }
    }

    private static EditText edit(View v) {
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = edit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }


    @Test
    public void cartridgeValuesAndSettings() throws Exception {
        devicePage();
        // not now: the settings page has the Wi-Fi setup too
        app.tap("No");
        // The values the device reports, on the status page.
        app.tapNamed("btnExStatus").waitForText("1,480");
        app.back();
        // The capacity warning: 200 -> 500 (wheel: Off, 10..100, then 200, 300, 400, 500).
        app.tapNamed("llBtnStatusDetails").tap(R.id.btnScSettingsWiflowVolWarningValue);
        app.turnWheel(3);
        app.tapNamed("cs_tvWheelpanelOk").waitForText("500");
        app.back();
        waitUntil(app, () -> "500".equals(device.saved("VOLWARNING")));
        List<String> frames = device.frames();
        assertTrue(frames.indexOf("SAVEALL") > frames.indexOf("SETVOLWARNING:500"));
    }

    @Test
    public void wifiOverBluetooth() throws Exception {
        devicePage();
        // the device lists the networks it sees; the user picks one and gives its password
        app.tap("Yes");
        app.waitForText("Home WLAN").tap("Home WLAN");
        app.waitForText("Wifi enter password");
        edit(app.screen()).setText("garden42");
        app.tap("OK");
        waitUntil(app, () -> "3".equals(device.value("WLANSTATUS")));
        assertEquals("Home WLAN/garden42", device.savedNetwork());
        // the device page shows the status the device reports
        app.waitForText("Wifi: Connected");
    }
}
