package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.R;
import de.zentedor.tools.ui.CsActionList;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import standin.ble.BleDevice;
import start.App;

/** Pairing, the older device page and the warning pop-up, from the start screen against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderDeviceTest {

    /** Logs in as the demo user, opens the demo project and taps the device row with that name. */
    private static App openDevice(String name) {
        return App.start().openProject().openDevice(name);
    }

    /** Waits up to 30 s: the older page retries a busy cloud after a pause of its own. */
    private static App slowly(App app, Predicate<App> condition) {
        for (int i = 0; i < 60 && !condition.test(app.settle()); i++) {
            try { Thread.sleep(500); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
        return app.waitFor(condition);
    }

    private BleDevice device;
    private App app;

    /** Leaves the pages (ending the Bluetooth session), then the device goes out of range. */
    @After
    public void leave() {
        while (app != null && app.stack.size() > 1) {
            app.top().finishAfterTransition();
            app.settle();
        }
        if (device != null) device.stop();
    }

    /** The older page of the cartridge meter, in Bluetooth range (BLE stand-in), the Wi-Fi setup declined. */
    private App overBluetooth() {
        device = BleDevice.inRange(RuntimeEnvironment.getApplication(), "CM10000114");
        app = openDevice("Cartridge meter").waitFor(a -> Shadows.shadowOf(a.top()).getLastRequestedPermission() != null);
        // discovery finds devices only with the location that the scan permission is not declared without
        assertTrue(Arrays.asList(Shadows.shadowOf(app.top()).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        app.allowPermissions();
        return app.waitForText("Bluetooth: Connected").waitForText("Setup wifi text").tap("No");
    }

    private static void waitUntil(App app, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; screen shows:\n" + app.dump(), System.currentTimeMillis() < end);
            app.settle();
            Thread.sleep(50);
        }
    }

    private static String sent() {
        return String.valueOf(App.cloud().received("status"));
    }

    @Test
    public void pairingListsThePairableDevicesAndPairsAndUnpairsOne() {
        App app = openDevice("SafeTech Plus").waitForText("Paireddevices");
        app.tap("Paireddevices").waitFor(a -> a.find("Pairing button pairdevice") != null);
        // the paired devices listed: none of the pairable kind yet
        assertNull(app.find("SafeFloor kitchen"));
        // the guide, then the wheel of pairable devices
        app.tap(R.id.btnPairingDevice).waitForText("Pairing text guide").tap("OK");
        app.waitForText("Pairing select safefloor").tap("OK");
        app.waitFor(a -> a.find("Pairing text success") != null);
        assertTrue(sent(), sent().contains("<pdvi adclg=\"C110\" dclg=\"C114\" sdclg=\"C110\" task=\"1\"/>"));
        // the stand-in's answer lists the pairing
        app.tap("OK").waitForText("SafeFloor kitchen");

        app.tap("SafeFloor kitchen").waitForText("Pairing text unpair prompt").tap("Pairing text unpair action");
        app.waitFor(a -> a.find("Pairing text unpair success") != null);
        assertTrue(sent(), sent().contains("<pdvi adclg=\"C110\" dclg=\"C114\" sdclg=\"C110\" task=\"2\"/>"));
        app.tap("OK").waitForText("Pairing button pairdevice");
        assertNull(app.find("SafeFloor kitchen"));
    }

    @Test
    public void olderDevicePageGetsTheCollectionStatusAndShowsTheLedColours() {
        App app = openDevice("Cartridge meter").allowPermissions();
        slowly(app, a -> a.top().findViewById(R.id.tvStatusDeviceName) != null);
        assertTrue(sent(), sent().contains("<col><dcl dclg=\"C113\"/></col>"));
        assertNotNull(app.find("Demo house"));
        assertNotNull(app.find("Cartridge meter"));
        assertNotNull(app.find("Online"));
        // over the internet the cartridge change (Bluetooth only) and the connection switch stay hidden
        assertTrue(!app.view(R.id.btnStatusWiFlowChangeResin).isShown());
        // the details only over Bluetooth: with the device in range the page is opened again, the Wi-Fi setup declined
        device = BleDevice.inRange(RuntimeEnvironment.getApplication(), "CM10000114");
        this.app = app.back().openDevice("Cartridge meter").waitForText("Bluetooth: Connected").waitForText("Setup wifi text").tap("No");
        // the details: the device's settings page with its values
        app.tap("Details");
        slowly(app, a -> a.find("200 l") != null);
        assertNotNull(app.find("20 °dH"));
        app.back();
        slowly(app, a -> a.find("Led instruction") != null);
        app.tap("Led instruction").waitFor(a -> a.top().findViewById(R.id.tvStatusDeviceName) == null);
        assertNotNull(app.dump(), app.find(app.top().getString(R.string.WiflowInstructionBlueText)));
        assertNotNull(app.dump(), app.find(app.top().getString(R.string.WiflowInstructionYellowTitle)));
    }

    @Test
    public void declinedWarningClosesTheDevicePageWithoutAcknowledging() {
        App app = openDevice("Softener").waitForText("Alarm title no salt");
        app.tap(R.id.btnWarningCancel).waitForText("Main leak protection");
        assertNull(app.find("Alarm title no salt"));
        assertTrue(sent(), !sent().contains("clrALM"));
    }

    @Test
    public void connectionSwitchTurnsBluetoothOffAndOn() {
        App app = overBluetooth();
        CsActionList list = (CsActionList) app.view(R.id.alDeviceOvConnectionType);
        assertEquals(0, list.getSelected());
        assertTrue(app.view(R.id.btnStatusWiFlowChangeResin).isShown());
        // over the internet the Bluetooth-only cartridge change goes
        app.tap("Connection type internet");
        assertEquals(1, list.getSelected());
        assertTrue(!app.view(R.id.btnStatusWiFlowChangeResin).isShown());
        app.tap("Connection type bluetooth");
        assertEquals(0, list.getSelected());
        assertTrue(app.view(R.id.btnStatusWiFlowChangeResin).isShown());
    }

    @Test
    public void cartridgeChangeResetsTheVolumesOnTheDevice() throws Exception {
        App app = overBluetooth();
        // the cartridge kind, then its size
        app.tap(R.id.btnStatusWiFlowChangeResin).tapNamed("cs_tvWheelpanelOk");
        app.waitFor(a -> a.top() instanceof CsWheelViewActivity2).tapNamed("cs_tvWheelpanelOk");
        waitUntil(app, () -> "0".equals(device.saved("VOLCURRENT")));
        // the cartridge kind picked and its capacity
        assertNotEquals("0", device.saved("VOLCARTRIDGEMAX"));
        List<String> frames = device.frames();
        assertTrue(frames.toString(), frames.contains("SETVOLCURRENT:0") && frames.indexOf("SAVEALL") > frames.indexOf("SETVOLCURRENT:0"));
    }
}
