package wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.R;
import standin.device.AccessPoint;
import standin.device.ApNetwork;
import standin.device.DeviceServer;
import start.App;


/** A device on its own Wi-Fi access point (the device stand-in), from the start screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApNetwork.class)
public class WifiDeviceTest {
    private DeviceServer device;

    @Before
    public void freshDevice() {
        device = App.device();
        device.reset();
    }


    /** From the start screen: the login screen's remote connect, the device's code typed in, the prompt confirmed. */
    static App connect(String code) {
        App app = App.start();
        // the user allows the location access that the app asks for before it joins a network
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        app.tap(R.id.rlMainpageButton1_Button).tap("Connectremote");
        app.fields().get(0).setText(code);
        return app.tap("OK");
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void connectsToTheAccessPointOfTheTypedCodeAndOpensTheDevice() {
        App app = connect("03" + device.serial()).tap("OK").waitForText("Paireddevices");
        assertNotNull(app.find("Connection label localconnection"));
        assertEquals(AccessPoint.network(), connectivity().getBoundNetworkForProcess());
        assertTrue(device.requests().contains("get/ALL"));
    }

    @Test
    public void unrecognizedCodeOffersToTypeItAgain() {
        App app = connect("7X").waitForText("Apremote prompt unrecognized text");
        app.tap("Installation retry");
        assertNotNull(app.find("Enter code"));
        assertTrue(device.requests().isEmpty());
    }

    @Test
    public void missingDeviceOffersToRetryOnceTheRequestTimesOut() {
        App app = connect("03ST30000999").tap("OK");
        assertNull(connectivity().getBoundNetworkForProcess());
        // no access point of that name is in range: the phone gives up after the configured timeout
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        app.waitForText("Connectfailed action retry");
        assertTrue(device.requests().isEmpty());
    }

    @Test
    public void readsTheDeviceValuesIntoStatusRowsAndWritesAChangedSettingBack() {
        device.put("FLO", "135");
        App app = connect("03" + device.serial()).tap("OK").waitForText("Paireddevices");
        app.tap("Status").waitForText("Currentflow");
        assertNotNull(app.find("135"));
        app.back().waitForText("Paireddevices").tap("Settings").waitForText("Selflearning");
        app.tap(R.id.rlSafetechSettingsDisplay);
        app.turnWheel(1).tap("OK").waitFor(a -> "90".equals(device.value("SRO")));
        assertTrue(device.requests().contains("set/SRO/90"));
        app.back().waitForText("Paireddevices").tap("Status").waitForText("Screenrotation rotated 90");
    }

    @Test
    public void setsTheDeviceHomeWifiAndWaitsUntilItIsConnected() {
        App app = connect("03" + device.serial()).tap("OK").waitForText("Paireddevices");
        app.tap("Settings").waitForText("Selflearning").tap(R.id.btnConnectionSettings).waitFor(a -> a.screen().findViewById(R.id.btnChangeWifi) != null)
                .tap(R.id.btnChangeWifi).waitForText("Workshop");
        app.tap("HomeNet");
        app.fields().get(0).setText("home key 1");
        app.tap("OK").waitForText("Connection prompt wifichangesuccess text");
        assertEquals("HomeNet", device.value("WFC"));
        assertEquals("home key 1", device.value("WFK"));
        java.util.List<String> asked = device.requests();
        assertTrue(asked.indexOf("set/WFK/home%20key%201") < asked.indexOf("set/WFC/HomeNet"));
        // the first look found it connecting, so it looked again until it was connected
        assertEquals(2, asked.stream().filter("get/WFS"::equals).count());
    }

    @Test
    public void wifiListOffersToEnterTheNetworkManually() {
        App app = connect("03" + device.serial()).tap("OK").waitForText("Paireddevices");
        app.tap("Settings").waitForText("Selflearning").tap(R.id.btnConnectionSettings).waitFor(a -> a.screen().findViewById(R.id.btnChangeWifi) != null)
                .tap(R.id.btnChangeWifi).waitForText("Workshop");
        app.tap("Connectfailed action connectmanually").waitForText("Connection prompt entercredentials text");
    }

    @Test
    public void leavingTheDeviceSendsItToSleepAndLeavesItsNetwork() {
        App app = connect("03" + device.serial()).tap("OK").waitForText("Paireddevices");
        app.back().waitFor(a -> device.isAsleep() && connectivity().getBoundNetworkForProcess() == null);
        assertTrue(device.requests().contains("set/SLP"));
    }
}
