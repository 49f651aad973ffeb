/*
 * Stand-in for the Bluetooth LE side of the cartridge water meter (not the real device): a plain device
 * carried by Robolectric's Bluetooth shadows. While the phone's adapter discovers, it is reported as a
 * phone reports a device in range (ACTION_FOUND with the device, its name and signal, between
 * DISCOVERY_STARTED and DISCOVERY_FINISHED); a GATT
 * connection to it connects, offers the UART-style service 6E400001-B5A3-F393-E0A9-E50E24DCCA9E (write
 * 6E400002, notify 6E400003 with its 0x2902 descriptor), reassembles the STX/ETX frames written to it
 * in packets of at most 20 bytes and answers each command in the same framing, as notifications of
 * 6E400003 once they are enabled. GET commands answer from its values, SET commands change them
 * (answered ACK), SAVEALL keeps them, GETWLANLIST lists the networks it sees, and WLANCONNECT joins the
 * saved network when its password is right. Since API 31 a GATT connection needs BLUETOOTH_CONNECT.
 * Like a phone's adapter, a discovery ends by itself after the inquiry time.
 *
 * Start: BleDevice.inRange(context, serial) before the app looks for it; stop() at the end.
 */
package standin.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public final class BleDevice {
    public static final UUID SERVICE = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID RX = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID TX = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte STX = 2, ETX = 3;
    private static final int PACKET = 20;

    private final Context context;
    private final String serial;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    /** The device's own thread: the radio watch, the frames it receives and its answers. */
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ble-device");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, String> values = new LinkedHashMap<>();
    private final Map<String, String> saved = new HashMap<>();
    private final Map<String, String> networks = new LinkedHashMap<>();
    private final List<String> frames = Collections.synchronizedList(new ArrayList<>());
    private final List<BluetoothGatt> links = Collections.synchronizedList(new ArrayList<>());
    private boolean ready = true;
    private String ssid, password, savedSsid, savedPassword;
    private boolean discovering;
    private long inquiryEnd;
    private long inquiry = 12000;

    private BleDevice(Context context, String serial) {
        this.context = context;
        this.serial = serial;
        values.put("WLANSTATUS", "1");
        values.put("SSID", "");
        values.put("VERSION", "1.0.3");
        values.put("VOLWARNING", "200");
        values.put("VOLTOTAL", "23230");
        values.put("VOLCURRENT", "1480");
        values.put("VOLCARTRIDGE", "2770");
        values.put("VOLCARTRIDGEMAX", "3000");
        values.put("CARTRIDGETYPE", "1");
        values.put("CARTRIDGELITERS", "2");
        values.put("WATERHARDNESS", "20");
        values.put("WATERHARDNESSOUT", "0");
        values.put("WATERHARDNESSUNIT", "0");
        saved.putAll(values);
        // The phone has Bluetooth, switched on.
        PackageManager pm = context.getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ShadowBluetoothAdapter sa = shadowOf(adapter);
        sa.setEnabled(true);
        device = adapter.getRemoteDevice(String.format("C0:11:%02X:%02X:%02X:%02X", serial.hashCode() & 255,
                (serial.hashCode() >> 8) & 255, (serial.hashCode() >> 16) & 255, (serial.hashCode() >> 24) & 255));
        ShadowBluetoothDevice sd = shadowOf(device);
        sd.setName("CM-" + serial);
        sd.setType(BluetoothDevice.DEVICE_TYPE_LE);
        sd.setShouldThrowSecurityExceptions(true);
        sd.setGattConnectionInterceptor(this::onConnect);
        radio.scheduleWithFixedDelay(this::watchDiscovery, 0, 50, TimeUnit.MILLISECONDS);
    }

    /** A device with this serial number in range of the phone. */
    public static BleDevice inRange(Context context, String serial) {
        return new BleDevice(context, serial);
    }

    public void stop() {
        radio.shutdownNow();
    }

    /** A network the device sees, with its password. */
    public BleDevice network(String ssid, String password) {
        networks.put(ssid, password);
        return this;
    }

    /** Whether GETSTATUS answers 1 (hardware ready) or 0. */
    public BleDevice ready(boolean value) {
        ready = value;
        return this;
    }

    /** The current value of a GET key (e.g. "VOLWARNING"). */
    public synchronized String value(String key) {
        return values.get(key);
    }

    /** The network the last WLANCONNECT was for ("ssid/password" as saved by SAVEWLANDATA). */
    public synchronized String savedNetwork() {
        return savedSsid + "/" + savedPassword;
    }

    /** The value the last SAVEALL kept. */
    public synchronized String saved(String key) {
        return saved.get(key);
    }

    /** The frames received so far, without STX/ETX, in order. */
    public List<String> frames() {
        synchronized (frames) {
            return new ArrayList<>(frames);
        }
    }

    /** The GATT connections opened to this device. */
    public List<BluetoothGatt> links() {
        synchronized (links) {
            return new ArrayList<>(links);
        }
    }

    public BluetoothDevice device() {
        return device;
    }

    /** How long a discovery of the phone runs before the adapter ends it (12 s by default). */
    public BleDevice inquiry(long millis) {
        inquiry = millis;
        return this;
    }

    /** Reports the device to a discovery the phone starts, and its end; ends it after the inquiry time. */
    private void watchDiscovery() {
        boolean now = adapter.isDiscovering();
        if (now && discovering && System.currentTimeMillis() > inquiryEnd) {
            adapter.cancelDiscovery();
            now = false;
        }
        if (now == discovering) return;
        discovering = now;
        if (now) {
            inquiryEnd = System.currentTimeMillis() + inquiry;
            context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
            context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_NAME, "CM-" + serial).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60));
        } else {
            context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        }
    }

    /** A new GATT client: its own copy of the service, the link between client and device, then connected. */
    private void onConnect(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        ShadowBluetoothGatt sg = shadowOf(gatt);
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(tx);
        sg.setGattCallback(new Link(gatt, sg.getGattCallback(), tx));
        links.add(gatt);
        radio.execute(() -> sg.notifyConnection(device.getAddress()));
    }

    /** Sits between the client's callback and the shadow: sees what the client writes, sends what the device notifies. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback client;
        private final BluetoothGattCharacteristic tx;
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private volatile boolean notifying;
        private boolean inFrame;

        Link(BluetoothGatt gatt, BluetoothGattCallback client, BluetoothGattCharacteristic tx) {
            this.gatt = gatt;
            this.client = client;
            this.tx = tx;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) notifying = false;
            client.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            client.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getCharacteristic().getUuid().equals(TX) && CCCD.equals(d.getUuid())) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            client.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (c.getUuid().equals(RX) && c.getValue() != null) {
                final byte[] packet = c.getValue().clone();
                // The link's MTU is the default 23: a longer write fails.
                if (packet.length > PACKET) {
                    client.onCharacteristicWrite(g, c, BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH);
                    return;
                }
                if (!radio.isShutdown()) radio.execute(() -> receive(packet)); // out of range once stopped
            }
            client.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            client.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            client.onDescriptorRead(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            client.onMtuChanged(g, mtu, status);
        }

        /** Collects the bytes of one STX ... ETX frame across packets. */
        private void receive(byte[] packet) {
            for (byte b : packet) {
                if (b == STX) {
                    buffer.reset();
                    inFrame = true;
                } else if (b == ETX && inFrame) {
                    inFrame = false;
                    String frame = buffer.toString();
                    frames.add(frame);
                    for (String answer : answer(frame)) notifyClient(answer);
                } else if (inFrame) {
                    buffer.write(b);
                }
            }
        }

        /** Sends one framed answer as notifications of at most 20 bytes, if the client enabled them. */
        private void notifyClient(String text) {
            if (!notifying || !shadowOf(gatt).isConnected()) return;
            byte[] body = text.getBytes();
            byte[] frame = new byte[body.length + 2];
            frame[0] = STX;
            System.arraycopy(body, 0, frame, 1, body.length);
            frame[frame.length - 1] = ETX;
            for (int i = 0; i < frame.length; i += PACKET) {
                byte[] packet = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + PACKET));
                tx.setValue(packet);
                try {
                    client.onCharacteristicChanged(gatt, tx, packet);
                } catch (RuntimeException e) {
                    // an app fault on the Bluetooth thread: shown, as the phone would crash
                    e.printStackTrace();
                }
            }
        }
    }

    /** The answers of the device to one command ACTION[:data]. */
    private synchronized List<String> answer(String frame) {
        int colon = frame.indexOf(':');
        String action = colon < 0 ? frame : frame.substring(0, colon);
        String data = colon < 0 ? null : frame.substring(colon + 1);
        List<String> out = new ArrayList<>();
        switch (action) {
            case "GETSTATUS":
                out.add("GETSTATUS:" + (ready ? 1 : 0));
                break;
            case "GETSERIAL":
                out.add("GETSERIAL:" + serial);
                break;
            case "GETWLANLIST":
                out.add("STARTLIST");
                for (String ssid : networks.keySet()) out.add("ADDLIST:" + ssid);
                out.add("ENDLIST");
                break;
            case "SETSSID":
                ssid = data;
                out.add("ACK");
                break;
            case "SETPASSWORD":
                password = data;
                out.add("ACK");
                break;
            case "SAVEWLANDATA":
                savedSsid = ssid;
                savedPassword = password;
                out.add("ACK");
                break;
            case "WLANCONNECT": {
                boolean ok = savedSsid != null && savedPassword != null && savedPassword.equals(networks.get(savedSsid));
                values.put("WLANSTATUS", ok ? "3" : "4");
                values.put("SSID", ok ? savedSsid : "");
                out.add("ACK");
                break;
            }
            case "SAVEALL":
                saved.putAll(values);
                out.add("ACK");
                break;
            default:
                if (action.startsWith("GET") && values.containsKey(action.substring(3))) {
                    out.add(action + ":" + values.get(action.substring(3)));
                } else if (action.startsWith("SET") && data != null) {
                    values.put(action.substring(3), data);
                    out.add("ACK");
                }
                break;
        }
        return out;
    }
}
