/*
 * Connects over BLE to the device whose serial number is given and hands a matching link to a
 * DeviceSession. onDeviceFound opens GATT, and onServicesFound checks for the service and both
 * characteristics, creating a counted session or disconnecting. Each session lowers the count
 * through disableAdapter when it closes and calls isAdapterEnabled on a serial match. When the
 * count reaches zero outside a restart and no match was recorded, the DeviceNotFoundListener is
 * told. onStart also calls the not-found path, which is silent once a match exists.
 */
package app.device.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;

import app.bluetooth.BleController;
import app.bluetooth.BluetoothReceiver;
import app.bluetooth.listeners.BluetoothConfig;
import app.device.ble.protocol.DeviceNotFoundListener;
import app.device.ble.protocol.SessionCallback;
import app.util.StringUtils;
import app.util2.Tracer;

import de.zentedor.tools.ui.BaseActivity;

import java.util.List;
import java.util.UUID;

public final class BleDeviceConnection extends BleController {

    /**
     * Service and its two characteristics a device must expose; onServicesFound disconnects any
     * GATT that lacks one of them.
     */
    private static final UUID serviceUuid;
    private static final UUID rxCharUuid;
    private static final UUID txCharUuid;

    static {
        serviceUuid = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
        rxCharUuid  = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
        txCharUuid  = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    }

    /**
     * Options handed to the BleController constructor for every connection of this type.
     */
    private static BluetoothConfig buildConfig() {
        final BluetoothConfig config = new BluetoothConfig();
        config.enableServiceDiscovery();
        config.enableNotifications();
        config.enableWriting();
        config.enableReconnect();
        config.enableScanning();
        config.enableAutoDisconnect();
        return config;
    }

    /**
     * Returns null instead of a connection when isSupported fails, so callers must check the
     * result before use.
     */
    public static final BleDeviceConnection create(final BaseActivity host, final String serialNo, final SessionCallback callback, final DeviceNotFoundListener listener2) {
        return !BleDeviceConnection.isSupported(host, serialNo) ? null : new BleDeviceConnection(host, StringUtils.nullToEmpty(serialNo), callback, listener2);
    }

    /**
     * Requires API level 18 or higher, a non-null and non-empty serial number, and
     * BleController.isReady(context, false) to hold.
     */
    public static final boolean isSupported(final Context context, final String serialNo) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            && (serialNo != null)
            && (serialNo.length() != 0)
            && BleController.isReady(context, false);
    }

    /**
     * Replaceable at any time through setListener; read once per report in notifyDeviceNotFound.
     */
    private DeviceNotFoundListener listener2;
    /**
     * Set by isAdapterEnabled when a session matches the serial; while true, notifyDeviceNotFound
     * returns without reporting.
     */
    private boolean deviceFound;
    /**
     * Number of sessions created in onServicesFound that have not yet closed through
     * disableAdapter.
     */
    private int pendingSessions;
    private final String serialNo;
    /**
     * True between onRestart and onStart, so sessions closing during a restart do not report the
     * device as missing.
     */
    private boolean disconnected;

    /**
     * Passed to each new session; cleared in onBeforeStop, so sessions created afterwards get
     * null.
     */
    private SessionCallback callback;

    private BleDeviceConnection(final BaseActivity host, final String serialNo, final SessionCallback callback, final DeviceNotFoundListener listener2) {
        super(host, false, BleDeviceConnection.buildConfig());
        this.deviceFound = false;
        this.pendingSessions = 0;
        this.disconnected = false;
        this.serialNo = serialNo;
        this.callback = callback;
        this.listener2 = listener2;
    }

    public final void setListener(final DeviceNotFoundListener listener) {
        listener2 = listener;
    }

    @Override
    public final void logParcelables(final BluetoothDevice device, final Parcelable[] parcelables) {
        // Logs only in debug builds and skips null entries in the array.
        if (Tracer.debugEnabled) {
            for (final Parcelable parcelable : parcelables) {
                if (parcelable != null) {
                    Tracer.assertEqual(this, parcelable.toString());
                }
            }
        }
    }

    @Override
    public final void onServicesFound(final BluetoothGatt gatt, final List<BluetoothGattService> services) {
        final BluetoothGattService service = BluetoothReceiver.findService(services, serviceUuid);
        if (service != null) {
            if (Tracer.debugEnabled) {
                Tracer.assertSame(this, "Service-UUID found.");
            }
            final List<BluetoothGattCharacteristic> characteristics = getCallbacks().getGattCharacteristics(service);
            final BluetoothGattCharacteristic rxChar = BluetoothReceiver.findCharacteristic(characteristics, rxCharUuid);
            final BluetoothGattCharacteristic txChar = BluetoothReceiver.findCharacteristic(characteristics, txCharUuid);
            if ((rxChar != null)
                && (txChar != null)) {
                if (Tracer.debugEnabled) {
                    Tracer.assertSame(this, "Characteristics found.");
                }
                // The count is raised before setCharacteristics, so a close from inside that call
                // lowers a count that already includes this session.
                final DeviceSession session = new DeviceSession(this, serialNo, callback);
                startDiscovery();
                session.setCharacteristics(gatt, rxChar, txChar);
                return;
            }
        }
        // Reached when the service or either characteristic is missing.
        disconnectGatt(gatt);
    }

    @Override
    public final void onDeviceFound(final Context context, final BluetoothDevice device) {
        // GATT connections need API level 18, matching the check in isSupported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            connectGatt(context, device);
        }
    }

    /**
     * Called by a closing session. With two sessions open the count goes 2 to 1 with no report,
     * then 1 to 0, which reports unless disconnected is set or a match was recorded; the <= test
     * also covers a count below zero.
     */
    final synchronized void disableAdapter() {
        final int i = --pendingSessions;
        if (!disconnected && (i <= 0)) {
            notifyDeviceNotFound();
        }
    }

    /**
     * Called by the session that matched the serial; it makes every later not-found report a
     * no-op.
     */
    final synchronized void isAdapterEnabled() {
        deviceFound = true;
    }

    /**
     * Resets the counters and sets disconnected, so sessions torn down by the restart stay quiet.
     */
    @Override
    public final void onRestart(final BluetoothReceiver receiver) {
        super.onRestart(receiver);
        deviceFound = false;
        pendingSessions = 0;
        disconnected = true;
    }

    /**
     * Cleared before the base stop runs, so no session created during or after stopping gets the
     * callback.
     */
    @Override
    protected final void onBeforeStop() {
        callback = null;
        super.onBeforeStop();
    }

    @Override
    public final void onStart(final BluetoothReceiver receiver) {
        super.onStart(receiver);
        disconnected = false;
        notifyDeviceNotFound();
    }

    /**
     * These overrides tune BleController: discovery is allowed, scanning and enabling the adapter
     * are neither allowed nor required.
     */
    @Override
    protected final boolean canDiscover() {
        return true;
    }

    @Override
    protected final boolean canScan() {
        return false;
    }

    @Override
    protected final int requestCode() {
        return 3609;
    }

    @Override
    protected final boolean requiresEnable() {
        return false;
    }

    @Override
    protected final boolean canEnable() {
        return false;
    }

    private synchronized void startDiscovery() {
        ++pendingSessions;
    }

    private void notifyDeviceNotFound() {
        if (deviceFound) {
            return;
        }
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "device not found.");
        }
        // Copied to a local so a concurrent setListener(null) cannot clear it between the null
        // check and the call.
        final DeviceNotFoundListener listener = listener2;
        if (listener != null) {
            listener.onDeviceNotFound(this);
        }
    }
}
