package wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import allinone.status.PasswordGenerator;
import allinone.status.WifiApCredential;
import app.parse.item.CommandBundle;
import app.parse.item.CommandRequest;
import app.parse.item.DeviceIdentity;
import app.parse.item.WfsStatusLoader;
import app.util2.ContextHelper;
import app.wifi.WifiConfig;
import standin.device.ApNetwork;
import standin.device.DeviceServer;
import start.App;

/** The rules the Wi-Fi jobs rest on: the device code, the access point's passphrase, the link status polling. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApNetwork.class)
public class WifiRulesTest {

    private static ContextHelper context() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        return new ContextHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deviceCodeGivesTheAccessPointAndItsPassphrase() {
        ContextHelper context = context();
        WifiApCredential typed = WifiApCredential.fromEncodedString(() -> context, " 03st30000103 ");
        assertEquals("Device-ST30000103", typed.getSsid());
        // a kind version that the config has no access point for, and codes of another form
        assertNull(WifiApCredential.fromEncodedString(() -> context, "99ST30000103"));
        assertNull(WifiApCredential.fromEncodedString(() -> context, "3ST30000103"));
        assertNull(WifiApCredential.fromEncodedString(() -> context, "03ST-0103"));

        String pass = PasswordGenerator.generatePassword("ST30000103");
        assertTrue(pass, pass.matches("[1-9A-HJ-NP-Za-km-z]{16}"));
        assertEquals(pass, PasswordGenerator.generatePassword("ST30000103"));
        assertNotEquals(pass, PasswordGenerator.generatePassword("ST30000104"));
        assertNull(PasswordGenerator.generatePassword(""));
    }

    private static Object await(WfsStatusLoader loader) throws InterruptedException {
        Object[] done = new Object[1];
        loader.register(v -> done[0] = v);
        loader.start();
        waitFor(done);
        return loader.get();
    }

    private static Object await(CommandRequest request) throws InterruptedException {
        Object[] done = new Object[1];
        request.register(v -> done[0] = v);
        request.start();
        waitFor(done);
        return request.get();
    }

    private static void waitFor(Object[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (done[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNotNull("no answer", done[0]);
    }

    @Test
    public void linkStatusCountsOnlyWhenConnected() throws Exception {
        DeviceServer device = App.device();
        device.reset();
        ContextHelper context = context();
        CommandBundle bundle = new CommandBundle(new DeviceIdentity("http://127.0.0.1:18081/", new WifiConfig.Empty()),
                new ArrayList<>(Arrays.asList("set/WFK/home%20key%201", "set/WFC/HomeNet")));
        // without key and SSID it stays disconnected (0): every try fails, and no status is given
        assertNull(await(bundle.createReader(context)));
        assertEquals(5, device.requests().size());

        assertNotNull(await(bundle.createRequest(context)));
        // connecting (1) is not yet connected: it asks again until the device is connected (2)
        assertNotNull(await(bundle.createReader(context)));
        assertEquals(Arrays.asList("get/WFS", "get/WFS"), device.requests().subList(7, 9));
    }
}
