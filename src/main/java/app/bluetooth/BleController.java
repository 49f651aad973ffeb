package app.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.bluetooth.listeners.BluetoothConfig;
import app.bluetooth.listeners.BluetoothEventListener;
import app.bluetooth.listeners.ControllerListener;
import app.util.IntentUtils;
import app.util.ListenerThread;
import app.util2.CameraFeatures;
import app.util2.Permissions;
import app.util2.Tracer;
import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.gravity.ActivityResultListener;
import de.zentedor.tools.ui.gravity.BaseLifecycleListener;
import de.zentedor.tools.ui.gravity.LifecycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract controller run as a thread. run() enables the adapter, and lifecycle events enable or
 * disable it as the subclass checks allow. It registers itself for lifecycle events and activity
 * results of the given activity.
 */
public abstract class BleController extends ListenerThread implements LifecycleListener, BluetoothEventListener, ActivityResultListener {

    private static final String TAG = BleController.class.getSimpleName();

    private final BluetoothAdapter       adapter;
    private final BluetoothReceiver      callbacks;
    private final boolean                        hasBluetooth;
    private final boolean                        hasPermission;
    private boolean                              scanPending = false;
    private boolean                              enableRequested = false;
    private ControllerListener<BleController>   listener;
    private final boolean                        wasEnabled;
    private final boolean                        lowEnergy;
    private List<BluetoothDevice>                connectedDevices = null;
    private Context                              context;

    /**
     * Permissions are read once here and never checked again.
     */
    protected BleController(BaseActivity activity, boolean lowEnergy, BluetoothConfig config) {
        hasBluetooth  = Permissions.hasBluetooth(activity);
        hasPermission = Permissions.hasBluetoothAdmin(activity);
        callbacks = new BluetoothReceiver(config);
        this.lowEnergy = lowEnergy;
        adapter = getAdapter2(activity, lowEnergy);
        context = activity;
        // Must follow the adapter and hasBluetooth assignments, because isAdapterEnabled reads
        // both. The field is true when the adapter was off or unavailable at construction, and
        // only then does disableAdapter switch it off.
        wasEnabled = ! this.isAdapterEnabled();
        callbacks.setListener(this);
        activity.registerLifecycle((BaseLifecycleListener) this);
        activity.addActivityResultListener(this);
    }

    /**
     * Does nothing for null or when no device was ever added.
     */
    private synchronized void removeConnectedDevice(BluetoothDevice value) {
        if (value != null && connectedDevices != null) {
            connectedDevices.remove(value);
        }
    }

    /**
     * Returns false for null and for a device already recorded, so connectGatt opens at most one
     * connection per device. The list is created on first use.
     */
    private synchronized boolean addConnectedDevice(BluetoothDevice value) {
        if (value == null)                    return false;
        if (connectedDevices == null) {
            connectedDevices = new ArrayList<BluetoothDevice>();
        }
        if (connectedDevices.contains(value)) {
            if (Tracer.debugEnabled) {
                Tracer.assertNotEqual(TAG, "already connected: " + value.getAddress());
            }
            return false;
        }
        connectedDevices.add(value);
        return true;
    }

    @Override
    public final void onDestroy(BaseActivity ignore) {
        /* do nothing */
    }

    /**
     * Disables the adapter if {@link #canScan()} allows it.
     */
    @Override
    public final void onStop(BaseActivity ignore) {
        if (canScan()) {
            disableAdapter();
        }
    }

    /**
     * Disables the adapter if {@link #canEnable()} allows it.
     */
    @Override
    public final void onPause(BaseActivity ignore) {
        if (canEnable()) {
            disableAdapter();
        }
    }

    /**
     * Disables the adapter if {@link #canDiscover()} allows it.
     */
    @Override
    public final void onFinish(BaseActivity ignore) {
        if (canDiscover()) {
            disableAdapter();
        }
    }

    /**
     * Enables the adapter unless this event follows the enable request's activity result.
     */
    @Override
    public final void onResume(BaseActivity ignore) {
        // The flag is cleared here, so only the first resume after the result is skipped.
        if (enableRequested) {
            enableRequested = false;
        } else if (requiresEnable()) {
            enableAdapter();
        }
    }

    /**
     * Called before the adapter is disabled; override if necessary.
     */
    protected void onBeforeStop() { /* override if necessary. */ }

    protected abstract boolean canDiscover();

    protected abstract boolean canEnable();

    protected abstract boolean canScan();

    /**
     * Enable the bluetooth adapter and start discovery.
     * @return true if enabling was requested or the adapter is already enabled.
     */
    public final boolean enableAdapter() {
        if (adapter == null)  return false;
        if (! hasBluetooth)   return false;
        // Set before the receiver starts, so the adapter-on callback starts discovery.
        scanPending = true;
        callbacks.startReceive(context);
        if (! isAdapterEnabled()) {
            Tracer.assertEqual(TAG, "enable");
            Intent i = IntentUtils.createBluetoothEnableIntent();
            if ((requestCode() != 0) || (context instanceof Activity)) {
                ((Activity)context).startActivityForResult(i, requestCode());
            } else {
                // Started without a result, so onActivityResult never sets enableRequested for
                // this request.
                context.startActivity(i);
            }
            // True means enabling was requested, not that the adapter is on yet.
            return true;
        } else {
            // Resolves to the BluetoothReceiver overload, which starts the pending discovery right
            // away.
            onCreate(callbacks);
            return true;
        }
    }

    /**
     * @return true to enable the adapter from {@link #onResume(BaseActivity)}.
     */
    protected abstract boolean requiresEnable();

    /**
     * @return request ID used for enabling Bluetooth.
     */
    protected abstract int requestCode();

    /**
     * Cancel discovery, disable the adapter if it was not enabled initially and stop receiving.
     */
    private boolean disableAdapter() {
        // Runs before scanning is cancelled and the adapter is switched off.
        onBeforeStop();
        // A failed cancel keeps the result false even when disabling succeeds.
        boolean ok = drainListeners();
        if (isAdapterEnabled()) {
            if (wasEnabled) {
                if (adapter != null) {
                    Tracer.assertEqual(TAG, "disable");
                    if (! hasPermission) {
                        ok = false;
                    } else if (adapter.disable()) {
                        if (! ok) {
                            ok = false;
                        } else {
                            ok = true;
                        }
                    } else {
                        ok = false;
                    }
                } else {
                    ok = false;
                }
            }
        }
        // Always stops receiving, even when cancelling or disabling failed.
        callbacks.stopReceive();
        return ok;
    }

    /**
     * Cancel a running discovery or LE scan.
     * @return true if no discovery is running anymore.
     */
    public final boolean drainListeners() {
        if (adapter == null)  return false;
        if (! hasBluetooth)   return false;
        // isDiscovering does not report LE scans, so in LE mode a stop is always issued.
        if (lowEnergy || adapter.isDiscovering()) {
            Tracer.assertEqual(TAG, "cancelDiscovery");
            if (! hasPermission) {
                return false;
            } else if (lowEnergy) {
                Tracer.assertEqual(TAG, "cancelDiscovery lowEnergy");
                if (Build.VERSION.SDK_INT >= 21) {
                    Tracer.assertEqual(TAG, "cancelDiscovery API 21");
                    // stopScan finds the scan by its callback, so this must be the object
                    // startDiscovery passed.
                    final ScanCallback cb = callbacks.getScanCallback();
                    final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                    // the scanner is null while bluetooth is off
                    if (scanner != null) {
                        scanner.stopScan(cb);
                    }
                } else if (Build.VERSION.SDK_INT >= 18) {
                    Tracer.assertEqual(TAG, "cancelDiscovery API 18");
                    final BluetoothAdapter.LeScanCallback cb = callbacks.getLeScanCallback();
                    adapter.stopLeScan(cb);
                } else {
                    // There is no LE scan API below 18.
                    return false;
                }
            } else {
                Tracer.assertEqual(TAG, "cancelDiscovery normal");
                return adapter.cancelDiscovery();
            }
            return true;
        }
        return true;
    }

    /**
     * Terminate this thread.
     */
    @Override
    public final void interrupt() {
        // The adapter is released before the thread is interrupted.
        disableAdapter();
        super.interrupt();
    }

    /**
     * Start discovery.
     * @return true if the operation has started.
     */
    private boolean startDiscovery() {
        if (! hasBluetooth)                    return false;
        if (adapter == null)                   return false;
        // In classic mode a discovery that is already running counts as started.
        if ((! lowEnergy) && adapter.isDiscovering())   return true;
        Tracer.assertEqual(TAG, "startDiscovery");
        if (! hasPermission) {
            return false;
        } else if (lowEnergy) {
            Tracer.assertEqual(TAG, "startDiscovery lowEnergy");
            if (Build.VERSION.SDK_INT >= 21) {
                Tracer.assertEqual(TAG, "startDiscovery API 21");
                final ScanCallback cb = callbacks.getScanCallback();
                final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (scanner != null) {
                    // startScan returns nothing, so reaching it counts as success.
                    scanner.startScan(cb);
                } else {
                    return false;
                }
            } else if (Build.VERSION.SDK_INT >= 18) {
                Tracer.assertEqual(TAG, "startDiscovery API 18");
                final BluetoothAdapter.LeScanCallback cb = callbacks.getLeScanCallback();
                return adapter.startLeScan(cb);
            } else {
                return false;
            }
        } else {
            Tracer.assertEqual(TAG, "startDiscovery normal");
            return adapter.startDiscovery();
        }
        return true;
    }

    /**
     * Check if discovery is currently in progress.
     * @return true if discovery is in progress.
     */
    public final boolean isDiscovering() {
        return hasBluetooth && adapter != null && adapter.isDiscovering();
    }

    /**
     * Enables the adapter when run as a thread.
     */
    @Override
    public final void run() {
        enableAdapter();
    }

    /**
     * Check if the bluetooth feature is available and the bluetooth permissions are granted.
     * @return true if bluetooth can be used.
     */
    protected static final boolean isReady(Context context, boolean lowEnergy) {
        // Needs the feature and both permissions; a null context gives false.
        if ((context == null) || (! hasFeature(context, lowEnergy))) return false;
        final boolean bluetooth = Permissions.hasBluetooth(context);
        final boolean admin = Permissions.hasBluetoothAdmin(context);
        return bluetooth && admin;
    }

    /**
     * Get the default bluetooth adapter.
     * @return the default bluetooth adapter or NULL if bluetooth is not supported.
     */
    private static BluetoothAdapter getAdapter2(Context context, boolean lowEnergy) {
        // With a null adapter every operation here returns false.
        if (! hasFeature(context, lowEnergy)) return null;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // BluetoothManager exists from API 18; older versions use the default adapter.
            Object o = context.getSystemService(Context.BLUETOOTH_SERVICE);
            if ((o == null) || (! (o instanceof BluetoothManager)))  return null;
            return ((BluetoothManager)o).getAdapter();
        } else {
            return BluetoothAdapter.getDefaultAdapter();
        }
    }

    private static boolean hasFeature(Context context, boolean lowEnergy) {
        return lowEnergy ? CameraFeatures.hasBluetoothLe(context) : CameraFeatures.hasBluetooth(context);
    }

    /**
     * Check, if bluetooth is enabled and supported.
     * @return true if bluetooth is supported and enabled.
     */
    private final boolean isAdapterEnabled() {
        return (adapter != null) && hasBluetooth && adapter.isEnabled();
    }

    /**
     * Create a connection to a GATT device.
     * @param context of the application.
     * @param device to connect to.
     */
    protected final void connectGatt(Context context, BluetoothDevice device) {
        Tracer.assertSame(TAG, "connectViaGatt");
        // Makes a direct connection (autoConnect false), and only for devices not yet recorded.
        if (addConnectedDevice(device)) {
            device.connectGatt(context, false, callbacks.getGattCallback());
        }
    }

    /**
     * Disconnect and close a GATT connection.
     * @param gatt the gatt to close.
     */
    public final void disconnectGatt(final BluetoothGatt gatt) {
        // BluetoothGatt calls are limited to API 18 and up; older versions skip every step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Tracer.assertSame(TAG, "disconnectGatt");
            // The device is unrecorded before the connection closes, so connectGatt can connect it
            // again. The gatt must not be used after close.
            removeConnectedDevice(gatt.getDevice());
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Set a listener.
     */
    public final void setListener(ControllerListener<BleController> value) {
        this.listener = value;
    }

    protected final BluetoothReceiver getCallbacks() {
        return callbacks;
    }

    @Override
    public void onStart(BluetoothReceiver observer) {
        // Receiver events are forwarded only when a listener is set.
        if (this.listener != null) {
            this.listener.onStart(this);
        }
    }

    @Override
    public void onRestart(BluetoothReceiver observer) {
        if (this.listener != null) {
            this.listener.onRestart(this);
        }
    }

    /**
     * Starts a pending discovery once the adapter is enabled.
     */
    @Override
    public final void onCreate(BluetoothReceiver observer) {
        if (isAdapterEnabled()) {
            // Cleared even when starting fails, so there is no retry until enableAdapter runs
            // again.
            if (scanPending) {
                startDiscovery();
                scanPending = false;
            }
        }
    }

    @Override
    public final void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent ignore) {
        // Request code 0 is ignored. The result code is not checked, so a declined request also
        // sets the flag.
        if (requestCode != 0) {
            if (requestCode == requestCode()) {
                enableRequested = true;
            }
        }
    }
}
