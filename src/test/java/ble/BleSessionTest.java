package ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bluetooth.GattSession;
import app.device.ble.BleDeviceConnection;
import app.device.ble.DeviceSession;
import app.device.ble.protocol.Command;
import app.device.ble.protocol.SessionCallback;
import app.device.ble.protocol.SetCommand;
import de.zentedor.tools.ui.BaseActivity;
import standin.ble.BleDevice;
import start.App;

/**
 * The BLE session under the device page: frames split into packets of at most 20 bytes and
 * reassembled on both sides, and the GETSTATUS/GETSERIAL handshake dropping a device whose serial
 * does not match.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSessionTest {
    private static final String SERIAL = "CM10000114";
    private BleDevice device;
    private volatile DeviceSession matched;
    private volatile boolean notFound;
    private final Map<Command, String> answers = new ConcurrentHashMap<>();

    @After
    public void stopDevice() {
        if (device != null) device.stop();
    }

    private App open(String deviceSerial) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        device = BleDevice.inRange(RuntimeEnvironment.getApplication(), deviceSerial).inquiry(3000);
        App app = App.start();
        BleDeviceConnection connection = BleDeviceConnection.create((BaseActivity) app.top(), SERIAL, new SessionCallback() {
            @Override
            public void onSessionMatched(DeviceSession session) {
                session.setListener((command, data) -> answers.put(command, data == null ? "" : data));
                matched = session;
            }

            @Override
            public void onClosed(GattSession session) {
            }
        }, controller -> notFound = true);
        assertNotNull(connection);
        connection.start();
        return app;
    }

    private static void waitUntil(App app, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            app.settle();
            Thread.sleep(50);
        }
    }

    @Test
    public void framesSplitAcrossPacketsArriveWhole() throws Exception {
        String longSsid = "Home network upstairs, east wing";
        App app = open(SERIAL);
        device.network(longSsid, "secret");
        waitUntil(app, () -> matched != null);
        // 19 bytes of text: STX and the text fill one packet, ETX goes alone.
        matched.sendSetCommand(SetCommand.setVolWarning, "12345678901");
        // 38 bytes: 19 in the first packet, 19 and ETX in the second.
        matched.sendSetCommand(SetCommand.setVolCurrent, "123456789012345678901234");
        // 45 bytes: three packets.
        matched.sendSetCommand(SetCommand.setVolCartridge, "1234567890123456789012345678901");
        matched.sendCommand(Command.getWlanList, null);
        waitUntil(app, () -> answers.containsKey(Command.getWlanEndList));
        assertEquals("12345678901", device.value("VOLWARNING"));
        assertEquals("123456789012345678901234", device.value("VOLCURRENT"));
        assertEquals("1234567890123456789012345678901", device.value("VOLCARTRIDGE"));
        // The answer ADDLIST:<ssid> came in three notifications.
        assertEquals(longSsid, answers.get(Command.getWlanAddList));
    }

    @Test
    public void wrongSerialIsDropped() throws Exception {
        App app = open("CM99999999");
        waitUntil(app, () -> notFound);
        assertNull(matched);
        assertTrue(device.frames().contains("GETSERIAL"));
        BluetoothGatt gatt = device.links().get(0);
        assertTrue(shadowOf(gatt).isClosed());
        assertFalse(shadowOf(gatt).isConnected());
    }
}
