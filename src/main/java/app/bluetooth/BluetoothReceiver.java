/*
 * Watches Bluetooth adapter broadcasts and passes them to one BluetoothEventListener, and also
 * acts as the hub for Bluetooth LE scanning and GATT traffic. startReceive registers the receiver
 * on a background HandlerThread that is started on first use. stopReceive unregisters it and
 * closes every tracked GattSession. A single GattCallbackQueue takes the GATT callbacks for all
 * connections: it keeps the sessions, routes notifications to the matching one, and runs
 * GattOperation requests one at a time, starting the next only after a read or write completion.
 * Both scan callback styles lead into handleLeScan, and discovered services reach the listener
 * through onServicesFound.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcelable;

import app.bluetooth.listeners.BluetoothConfig;
import app.bluetooth.listeners.BluetoothEventListener;
import app.bluetooth.listeners.ControllerListener;
import app.util.ArrayUtils;
import app.util.BitUtils;
import app.util.StringUtils;
import app.util2.Permissions;
import app.util2.Tracer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

public final class BluetoothReceiver extends BroadcastReceiver {

    // constant declerations

    private final static String TAG =
        BluetoothReceiver.class.getSimpleName( );

    /**
     * Used as the name of the background HandlerThread that getHandler creates.
     */
    private final static String canonicalName =
        BluetoothReceiver.class.getCanonicalName( );

    // settings management

    private final BluetoothConfig settings;

    // listener management

    private BluetoothEventListener listener =
        null;

    // underlying broadcast-receiver management

    private Context context;

    /**
     * Created and started by the first call to getHandler and kept after that. Its looper runs
     * onReceive once the receiver is registered with a handler on it.
     */
    private HandlerThread handlerThread =
        null;

    /**
     * Guards startReceive and stopReceive so the receiver is registered at most once and is
     * unregistered only while registered. Android throws IllegalArgumentException when a receiver
     * that is not registered is unregistered.
     */
    private boolean receiving =
        false;

    // filter-scan callback management

    private LeScanAdapter leScanCallback =
        null;

    /**
     * Like leScanCallback, this is built once and then reused, so the same instance reaches both
     * the start and the stop of a scan. Android matches a stop request to its scan by the callback
     * object.
     */
    private ScanResultCallback scanCallback =
        null;

    // gatt watcher management

    private GattCallbackQueue gattCallback =
        null;

    // constructor declerations

    public BluetoothReceiver(
        final BluetoothConfig settings) {

        // settings is kept for the receiver's lifetime. The logging switches read it, and
        // startReceive reads it to decide whether UUID broadcasts are watched.
        super( );

        this.settings =
            settings;
    }

    // operation declerations

    public final static BluetoothGattCharacteristic findCharacteristic(
        final List<BluetoothGattCharacteristic> characteristics,
        final UUID value) {

        // A null list gives null here, unlike findService, which needs a non-null list.
        if (characteristics == null)
            return null;

        // Example: for characteristics with UUIDs A, null and B, and value B,
        // indexOfCharacteristic skips the null entry and returns 2, so the third characteristic is
        // returned. No match gives -1 and therefore null.
        final int index =
            indexOfCharacteristic(
                characteristics,
                value);

        return
            index >= 0
            ? characteristics.get(index)
            : null;
    }

    /**
     * device must be non-null. logDevice checks for null before calling this.
     */
    protected final static String getDeviceName(
        final BluetoothDevice device) {

        return
            device.getName( );
    }

    /**
     * Returns null below API 18 (JELLY_BEAN_MR2), the level at which the GATT classes appeared, so
     * callers must handle a null list.
     */
    private final static List<BluetoothGattDescriptor> getDescriptors(
        final BluetoothGattCharacteristic characteristic) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            return
                characteristic.getDescriptors( );
        }

        return null;
    }

    /**
     * Logs the device behind a connection only when debug tracing is on. A null gatt is ignored.
     */
    public final static void logGatt(
        final BluetoothGatt gatt) {

        if (Tracer.debugEnabled) {

            if (gatt != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                    logDevice(
                        gatt.getDevice( ));
                }
            }
        }
    }

    // true for the client characteristic configuration descriptor (0x2902)
    private final static boolean isNotifier(
        final BluetoothGattDescriptor descriptor) {

        final UUID uuid =
            descriptor.getUuid( );

        // A descriptor without a UUID is treated as not a notifier.
        if (uuid != null) {

            // With BitUtils shifting as its names say, the three shifts keep bits 32 to 47 of the
            // most significant half. Example: 00002902-0000-1000-8000-00805f9b34fb has most
            // significant bits 0x0000290200001000. Shifting right by 32 gives 0x00002902, left by
            // 48 gives 0x2902000000000000, and right by 48 gives 0x2902. Only those 16 bits are
            // compared; the rest of the UUID is not checked.
            final long right =
                BitUtils.unsignedShiftRight(
                    uuid.getMostSignificantBits( ),
                    32);

            final long left =
                BitUtils.shiftLeft(
                    right,
                    48);

            final long result =
                BitUtils.unsignedShiftRight(
                    left,
                    48);

            if (result == 0x2902L) {

                if (Tracer.debugEnabled) {

                    Tracer.assertEqual(
                            TAG,
                            "Discription is a notifier: " + uuid);
                }

                return true;
            }
        }

        return false;
    }

    /**
     * EXTRA_UUID exists from API 15 (ICE_CREAM_SANDWICH_MR1). On older platforms this returns
     * null, and onReceive then logs that the extra is missing.
     */
    private final static Parcelable[] getUuidExtras(
        final Intent intent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

            return
                intent.getParcelableArrayExtra(
                    BluetoothDevice.EXTRA_UUID);
        }

        return null;
    }

    /**
     * Linear search that returns the index of the first characteristic whose UUID equals uuid, or
     * -1. Null entries and entries without a UUID are skipped. uuid itself must be non-null once
     * any entry has a UUID, or equals throws NullPointerException.
     */
    private final static int indexOfCharacteristic(
        final List<BluetoothGattCharacteristic> characteristics,
        final UUID uuid) {

        final int count =
            characteristics.size( );

        boolean found =
            false;

        int index =
            0;

        while (!found && index < count) {

            final UUID recnoUuid =
                getCharacteristicUuid(
                    characteristics.get(index)
                );

            if (recnoUuid != null && uuid.equals(recnoUuid)) {

                found = true;
            }
            else {

                ++index;
            }
        }

        return found ? index : -1;
    }

    /**
     * Below API 18 every characteristic reports null here, so indexOfCharacteristic finds nothing.
     */
    private final static UUID getCharacteristicUuid(
        final BluetoothGattCharacteristic characteristic) {

        if (characteristic == null)
            return null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            return
                characteristic.getUuid( );
        }

        return null;
    }

    /**
     * Below API 18 every service reports null here, so indexOfService finds nothing.
     */
    private final static UUID getServiceUuid(
        final BluetoothGattService service) {

        if (service == null)
            return null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            return
                service.getUuid( );
        }

        return null;
    }

    /**
     * Writes the name and hardware address only when debug tracing is on. A null device is
     * skipped, so intent extras can be passed in directly.
     */
    public final static void logDevice(
        final BluetoothDevice device) {

        if (Tracer.debugEnabled) {

            if (device != null) {

                Tracer.assertEqual(
                        TAG,
                        "name: " +
                            getDeviceName(
                                device));

                Tracer.assertEqual(
                        TAG,
                        "address: " +
                            device.getAddress( ));
            }
        }
    }

    /**
     * Turns the descriptor's permission bit mask into words, testing each flag on its own. For
     * example, a mask with the read and write bits set logs "Permissions:  read write".
     */
    final static void logPermissions(
            final BluetoothGattDescriptor descriptor) {

        if (Tracer.debugEnabled) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                final int permissions =
                    descriptor.getPermissions( );

                // The test > 0 works because each permission flag is a single positive bit.
                final boolean read =
                    (permissions & BluetoothGattDescriptor.PERMISSION_READ) > 0;

                final boolean readEncrypted =
                    (permissions & BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED) > 0;

                final boolean readEncryptedMitm =
                    (permissions & BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED_MITM) > 0;

                final boolean write =
                    (permissions & BluetoothGattDescriptor.PERMISSION_WRITE) > 0;

                final boolean writeEncrypted =
                    (permissions & BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED) > 0;

                final boolean writeEncryptedMitm =
                    (permissions & BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED_MITM) > 0;

                final boolean writeSigned =
                    (permissions & BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED) > 0;

                final boolean writeSignedMitm =
                    (permissions & BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED_MITM) > 0;

                final StringBuilder builder =
                    new StringBuilder( );

                builder.append("Permissions: ");

                if (read) {
                    builder.append(" read");
                }

                if (readEncrypted) {
                    builder.append(" readEncrypted");
                }

                if (readEncryptedMitm) {
                    builder.append(" readEncryptedMitm");
                }

                if (write) {
                    builder.append(" write");
                }

                if (writeEncrypted) {
                    builder.append(" writeEncrypted");
                }

                if (writeEncryptedMitm) {
                    builder.append(" writeEncryptedMitm");
                }

                if (writeSigned) {
                    builder.append(" writeSigned");
                }

                if (writeSignedMitm) {
                    builder.append(" writeSignedMitm");
                }

                Tracer.assertEqual(TAG, builder.toString( ));
            }
        }
    }

    /**
     * services must be non-null, because indexOfService calls size on it without a check. Returns
     * the first service with a matching UUID, or null.
     */
    public final static BluetoothGattService findService(
        final List<BluetoothGattService> services,
        final UUID value) {

        final int index =
            indexOfService(
                services,
                value);

        return
            index >= 0
            ? services.get(index)
            : null;
    }

    /**
     * Same first-match linear search as indexOfCharacteristic, but over services, with the same
     * rules for null entries and a null uuid.
     */
    private final static int indexOfService(
        final List<BluetoothGattService> services,
        final UUID uuid) {

        final int count =
            services.size( );

        boolean found =
            false;

        int index =
            0;

        while (!found && index < count) {

            final UUID recnoUuid =
                getServiceUuid(
                    services.get(index));

            if (recnoUuid != null && uuid.equals(recnoUuid)) {

                found = true;
            }
            else {

                ++index;
            }
        }

        return found ? index : -1;
    }

    /**
     * Starts the thread once, then wraps its looper in a new Handler on every call.
     * HandlerThread.getLooper waits until the thread is looping and returns null only if the
     * thread is not alive. In that case registerReceiver gets a null handler, and Android delivers
     * the broadcasts on the main thread.
     */
    private final Handler getHandler( ) {

        if (handlerThread == null) {

            this.handlerThread =
                new HandlerThread(
                    canonicalName);

            handlerThread.start( );
        }

        final Looper looper =
            handlerThread.getLooper( );

        if (looper != null)
            return new Handler(looper);

        return null;
    }

    /**
     * One GattCallbackQueue is shared by every connection. findDevice later tells the sessions
     * apart by their gatt.
     */
    private final GattCallbackQueue getOrCreateGattCallback( ) {

        if (gattCallback == null) {

            this.gattCallback =
                new GattCallbackQueue(this);
        }

        return gattCallback;
    }

    /**
     * Returns the shared queue as the callback to hand to a GATT connection, creating it on first
     * use.
     */
    final BluetoothGattCallback getGattCallback( ) {

        return
            getOrCreateGattCallback( );
    }

    /**
     * Returns the service's characteristics, or null below API 18. When debug tracing and
     * logCharacteristics are both on, it first logs each characteristic UUID and the UUIDs of its
     * descriptors, then returns the same list it walked.
     */
    public final List<BluetoothGattCharacteristic> getGattCharacteristics(
        final BluetoothGattService service) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            if (Tracer.debugEnabled) {

                if (settings.logCharacteristics( )) {

                    Tracer.assertEqual(
                            TAG,
                            "getGattCharacteristics");

                    final List<BluetoothGattCharacteristic> characteristics =
                        service.getCharacteristics( );

                    if (characteristics != null) {

                        for (BluetoothGattCharacteristic recnoCharacteristic : characteristics) {

                            if (recnoCharacteristic != null) {

                                Tracer.assertEqual(
                                        TAG,
                                        "Characteristic: " +
                                            recnoCharacteristic.getUuid( ));

                                final List<BluetoothGattDescriptor> descriptors =
                                    recnoCharacteristic.getDescriptors( );

                                if (descriptors != null) {

                                    for (BluetoothGattDescriptor recnoDescriptor : descriptors) {

                                        if (recnoDescriptor != null) {

                                            Tracer.assertEqual(
                                                    TAG,
                                                    "Descriptor: " +
                                                        recnoDescriptor.getUuid( ));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return characteristics;
                }
            }

            return
                service.getCharacteristics( );
        }

        return null;
    }

    /**
     * Common end point for the legacy LeScanAdapter and the newer ScanResultCallback. It only logs
     * the device; rssi and scanRecord are not used.
     */
    final void handleLeScan(
        final BluetoothDevice device,
        final int rssi,
        final byte[] scanRecord) {

        Tracer.assertEqual(
                TAG,
                "onLeScan");

        logDevice(device);
    }

    /**
     * Reached from GattCallbackQueue.onServicesDiscovered with a non-null list. Logs each service
     * UUID when enabled, then passes the same gatt and list to the listener if one is set.
     */
    final void onServicesFound(
        final BluetoothGatt gatt,
        final List<BluetoothGattService> services) {

        if (Tracer.debugEnabled) {

            if (settings.logServices( )) {

                for (BluetoothGattService recnoService : services) {

                    if (recnoService != null) {

                        final UUID value =
                            getServiceUuid(recnoService);

                        if (value != null) {

                            Tracer.assertEqual(
                                    TAG,
                                    "Service-UUID: " +
                                    value.toString( ));
                        }
                    }
                }
            }
        }

        if (listener != null) {

            listener.onServicesFound(
                gatt,
                services);
        }
    }

    /**
     * Does nothing when already receiving, or when Permissions.hasBluetooth reports no Bluetooth
     * permission, so repeated calls register only once. The context is kept because stopReceive
     * must unregister from that same context.
     */
    public final void startReceive(
        final Context context) {

        if (!receiving && Permissions.hasBluetooth(context)) {

            Tracer.assertEqual(
                    TAG,
                    "beginReceive");

            this.receiving =
                true;

            this.context =
                context;

            final IntentFilter filter =
                new IntentFilter( );

            // EnumSet.of returns a modifiable set, so the UUID action can still be added below.
            final EnumSet<BluetoothAction> actions =
                EnumSet.of(
                        BluetoothAction.rfStateChanged,
                        BluetoothAction.rfDiscoveryStarted,
                        BluetoothAction.rfDiscoveryFinished,
                        BluetoothAction.rfDeviceFound);

            // ACTION_UUID broadcasts are filtered only when the settings ask for them.
            if (settings.watchUuids( )) {

                actions.add(BluetoothAction.rfUuid);
            }

            BluetoothAction.addActions(
                filter,
                actions);

            // The null argument means senders need no broadcast permission. The handler from
            // getHandler makes onReceive run on the background thread instead of the main thread.
            context.registerReceiver(
                this,
                filter,
                null,
                getHandler( ));
        }
    }

    /**
     * Registers a session so GATT callbacks for its connection can be routed to it. Ignored below
     * API 18; a session already present is not added again.
     */
    final void addDevice(
        final GattSession device) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            getOrCreateGattCallback( )
                .addDevice(device);
        }
    }

    /**
     * Queued operations run one at a time. If the queue was empty, the operation runs at once on
     * the calling thread, inside this lock and the queue's lock.
     */
    final synchronized void enqueueOperation(
        final GattOperation operation) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            getOrCreateGattCallback( )
                .enqueue(operation);
        }
    }

    /**
     * The listener may be replaced, or cleared with null, at any time. Every callback checks it
     * for null before using it.
     */
    public final void setListener(
        final BluetoothEventListener listener) {

        this.listener =
            listener;
    }

    /**
     * Finds each client configuration descriptor of characteristic, turns on local notification
     * delivery once, and queues one descriptor write per such descriptor. Returns true when at
     * least one such descriptor was found. That says nothing about whether the writes succeed,
     * since they run later through the queue.
     */
    public final boolean enableNotifications(
        final BluetoothGatt gatt,
        final BluetoothGattCharacteristic characteristic) {

        boolean result =
            false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            final List<BluetoothGattDescriptor> descriptors =
                getDescriptors(characteristic);

            if (descriptors != null) {

                for (BluetoothGattDescriptor recnoDescriptor : descriptors) {

                    if (recnoDescriptor != null) {

                        if (isNotifier(recnoDescriptor)) {

                            // setCharacteristicNotification is called only for the first notifier
                            // descriptor. Any later ones only get their own queued write.
                            if (!result) {

                                gatt.setCharacteristicNotification(characteristic, true);

                                result = true;
                            }

                            // Copied to a final local so the anonymous operation can capture it.
                            final BluetoothGattDescriptor descriptor =
                                recnoDescriptor;

                            // The value is set now but is sent only when this operation reaches
                            // the head of the queue and executes.
                            recnoDescriptor.setValue(
                                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                            enqueueOperation(
                                new GattOperation( ) {

                                    @Override
                                    public final boolean execute( ) {

                                        // Returns false when writeDescriptor refuses the request.
                                        // The queue then moves straight to the next operation
                                        // instead of waiting for onDescriptorWrite.
                                        boolean result =
                                            false;

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                                            if (gatt.writeDescriptor(descriptor)) {

                                                result = true;

                                                if (Tracer.debugEnabled) {

                                                    Tracer.assertEqual(
                                                            TAG,
                                                            "writeDescriptor succeeded: characteristic: " +
                                                                characteristic.getUuid( ));
                                                }
                                            }
                                            else {

                                                if (Tracer.debugEnabled) {

                                                    Tracer.assertNotEqual(
                                                            TAG,
                                                            "writeDescriptor failed: characteristic: " +
                                                                characteristic.getUuid( ));
                                                }
                                            }
                                        }

                                        return result;
                                    }
                                });
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Created once and reused, so the same object can both start and stop a legacy LE scan.
     */
    final BluetoothAdapter.LeScanCallback getLeScanCallback( ) {

        if (leScanCallback == null) {

            this.leScanCallback =
                new LeScanAdapter(this);
        }

        return leScanCallback;
    }

    final ScanCallback getScanCallback( ) {

        if (scanCallback == null) {

            this.scanCallback =
                new ScanResultCallback(this);
        }

        return scanCallback;
    }

    /**
     * The inner callback classes read their logging switches through this.
     */
    final BluetoothConfig getSettings( ) {

        return settings;
    }

    /**
     * Acts only after a successful startReceive. It closes and forgets every tracked GATT session
     * before unregistering, then clears context and receiving so a later startReceive can register
     * again.
     */
    public final void stopReceive( ) {

        if (receiving) {

            Tracer.assertEqual(
                TAG,
                "stopReceive");

            if (gattCallback != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                    gattCallback.closeAllDevices( );
                }
            }

            if (context != null) {

                // Must be the same context the receiver was registered with, which is why
                // startReceive stored it.
                context.unregisterReceiver(this);
            }

            this.context =
                null;

            this.receiving =
                false;
        }
    }

    // on-receive handler declerations

    @Override
    public final void onReceive(
        final Context context,
        final Intent intent) {

        // Runs on the handler thread given at registration. Each broadcast action is mapped
        // through BluetoothAction, and actions it does not recognise fall to the default branch.
        if (context != null && intent != null) {

            final String action =
                intent.getAction( );

            final BluetoothAction bluetoothAction =
                BluetoothAction.fromAction(action);

            switch (bluetoothAction) {

                // An adapter state change is reported to the listener as onCreate. The new state
                // carried in the intent is not read.
                case rfStateChanged:

                    Tracer.assertSame(
                            TAG,
                            "onReceive rfStateChanged");

                    if (listener != null)
                        listener.onCreate(this);

                    break;

                // Discovery start maps to onRestart and discovery finish maps to onStart. The
                // listener is read into a local once, so the value checked is the value called.
                case rfDiscoveryStarted: {

                    Tracer.assertSame(
                            TAG,
                            "onReceive rfDiscoveryStarted");

                    final ControllerListener discoveryListener =
                        listener;

                    if (discoveryListener != null)
                        discoveryListener.onRestart(this);

                    break;
                }

                case rfDeviceFound:

                    // EXTRA_DEVICE may be absent. Both logDevice and the check below handle null.
                    final BluetoothDevice device =
                        intent.getParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE);

                    if (Tracer.debugEnabled) {

                        if (settings.logDeviceFound( )) {

                            Tracer.assertSame(
                                    TAG,
                                    "onReceive rfDeviceFound");

                            logDevice(device);
                        }
                    }

                    // The single & still evaluates both sides. The listener is called only when
                    // both the device and the listener are non-null.
                    if (device != null & listener != null)
                        listener.onDeviceFound(context, device);

                    break;

                case rfDiscoveryFinished: {

                    Tracer.assertSame(
                            TAG,
                            "onReceive rfDiscoveryFinished");

                    final ControllerListener discoveryListener =
                        listener;

                    if (discoveryListener != null)
                        discoveryListener.onStart(this);

                    break;
                }

                // Delivered only when startReceive added ACTION_UUID to the filter.
                case rfUuid:

                    Tracer.assertSame(
                            TAG,
                            "onReceive rfUuid");

                    final BluetoothDevice deviceUuid =
                        intent.getParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE);

                    logDevice(deviceUuid);

                    if (deviceUuid != null) {

                        final Parcelable[] parcels =
                            getUuidExtras(intent);

                        // Each UUID parcel is logged. The array goes to the listener only when the
                        // extra is present and a listener is set.
                        if (parcels != null) {

                            for (Parcelable recnoParcel : parcels) {

                                Tracer.assertEqual(
                                        TAG,
                                        "uuidExtra - " +
                                            recnoParcel);
                            }
                        }
                        else {

                            Tracer.assertEqual(
                                    TAG,
                                    "uuidExtra is null");
                        }

                        if (parcels != null) {

                            if (listener != null) {

                                listener.logParcelables(
                                    deviceUuid,
                                    parcels);
                            }
                        }
                    }

                    break;

                // Actions that fromAction maps to rfUnknown are only logged.
                default:

                    Tracer.assertSame(
                        TAG,
                        "onReceive unknown action: " +
                        action);
                    break;
            }
        }
        else {

            Tracer.assertNotEqual(
                    TAG,
                    "onReceive with Null-Context or -Intent");
        }
    }

    // gatt-callback handler declerations

    private final static class GattCallbackQueue extends BluetoothGattCallback {

        /**
         * GattCallbackQueue runs GATT requests one after another. The head of operationQueue is
         * the request in flight, and only the read and write completion callbacks call executeNext
         * to drop it and start the next. It also holds the sessions that incoming callbacks are
         * routed to by gatt.
         */
        private final static String TAG =
                GattCallbackQueue.class.getSimpleName( );

        /**
         * Index 0 is the operation now running and later entries wait their turn. All access goes
         * through synchronized methods of this object.
         */
        private final List<GattOperation> operationQueue =
            new ArrayList<GattOperation>( );

        /**
         * Tracked sessions, with no duplicates. Callbacks find the owner of a connection with
         * findDevice.
         */
        private final List<GattSession> devices =
            new ArrayList<GattSession>( );

        private final BluetoothReceiver receiver;

        GattCallbackQueue(
            final BluetoothReceiver receiver) {

            super( );

            this.receiver =
                receiver;
        }

        // operation-queue declerations

        private final synchronized void executeNext( ) {

            // Drops the finished head and starts the new head. The log shows size - 1 because the
            // removal has not happened yet. If the new head's execute returns false, this recurses
            // to drop that one too, and the reentrant lock lets the recursion run. Example: for
            // queue [A, B, C] with B refusing, A is removed, B fails and is removed, then C
            // starts.
            if (Tracer.debugEnabled) {

                if (receiver.getSettings( ).logOperationQueue( )) {

                    Tracer.assertEqual(
                        TAG,
                        "executeNext (" +
                        (operationQueue.size( ) - 1) +
                        " queued)."
                    );
                }
            }

            // This check means a completion that arrives while the queue is empty does not throw.
            if (operationQueue.size( ) > 0) {

                operationQueue.remove(0);
            }

            if (operationQueue.size( ) > 0) {

                final GattOperation operation =
                    operationQueue.get(0);

                if (!operation.execute( )) {

                    executeNext( );
                }
            }
        }

        // device management

        private final synchronized void removeDevice(
            final GattSession device) {

            // Removes the first equal entry if there is one. A session that is not tracked is
            // ignored.
            Tracer.assertEqual(
                    TAG,
                    "removeDevice");

            final int index =
                devices.indexOf(device);

            if (index >= 0)
                devices.remove(index);
        }

        final synchronized GattSession findDevice(
            final BluetoothGatt gatt) {

            // Asks each session whether it owns gatt and returns the first that does, or null.
            // With null, the callback for that connection is not passed to any session.
            final int count =
                devices.size( );

            boolean found =
                false;

            int index =
                0;

            while (!found && index < count) {

                final GattSession recno =
                    devices.get(index);

                if (recno.isGatt(gatt)) {

                    found = true;
                }
                else {

                    ++index;
                }
            }

            return
                found
                ? devices.get(index)
                : null;
        }

        final synchronized void closeAllDevices( ) {

            if (Tracer.debugEnabled) {

                Tracer.assertEqual(
                    TAG,
                    "closeAllDevices (" + devices.size( ) + ")");
            }

            // Each session leaves the list before close is called on it, so the loop ends with the
            // list empty.
            while (devices.size( ) > 0) {

                final GattSession device =
                    devices.get(0);

                devices.remove(0);

                device.close( );
            }
        }

        final synchronized void addDevice(
            final GattSession device) {

            // indexOf uses GattSession's equals, so an equal session already present is not added
            // a second time.
            Tracer.assertEqual(
                    TAG,
                    "addDevice");

            final int index =
                devices.indexOf(device);

            if (index < 0) {

                devices.add(device);
            }
        }

        // operation-management

        final synchronized void enqueue(
            final GattOperation operation) {

            // The new operation runs at once only when it is the only entry, meaning nothing is in
            // flight; otherwise it waits for executeNext. Example: on an empty queue, enqueue(A)
            // runs A. A later enqueue(B) only appends, and B runs after A's completion callback.
            if (Tracer.debugEnabled) {

                if (receiver.getSettings( ).logOperationQueue( )) {

                    Tracer.assertEqual(
                        TAG,
                        "execute (" + operationQueue.size( ) + " already stored).");
                }
            }

            operationQueue.add(operation);

            if (operationQueue.size( ) == 1) {

                final GattOperation recno =
                    operationQueue.get(0);

                // A refused operation is dropped through executeNext, which also starts whatever
                // is queued behind it.
                if (!recno.execute( )) {

                    executeNext( );
                }
            }
        }

        // gatt-event-handlers

        @Override
        public final void onCharacteristicChanged( // rx handler for device
            final BluetoothGatt gatt,
            final BluetoothGattCharacteristic characteristic) {

            // Carries incoming notification or indication data. It does not touch the operation
            // queue; the data goes to the session that owns gatt, if that session is tracked.
            super.onCharacteristicChanged(gatt, characteristic);

            if (characteristic != null) {

                if (Tracer.debugEnabled) {

                    if (receiver.getSettings( ).logCharacteristicChanges( )) {

                        // getStringValue(0) decodes the value from offset 0 as text, for the log
                        // only.
                        Tracer.assertEqual(
                                TAG,
                                "onCharacteristicChanged: " +
                                characteristic.getUuid( ) +
                                ", Value: " +
                                characteristic.getStringValue(0));
                    }
                }

                final GattSession device =
                    findDevice(gatt);

                if (device != null) {

                    device.onCharacteristicChanged(
                        characteristic);
                }
            }

        }

        @Override
        public final void onCharacteristicRead(
            final BluetoothGatt gatt,
            final BluetoothGattCharacteristic characteristic,
            final int status) {

            super.onCharacteristicRead(gatt, characteristic, status);

            // The status only affects logging. The queue advances on success and failure alike, so
            // a failed read cannot hold up later operations.
            switch (status) {

                case BluetoothGatt.GATT_SUCCESS:

                    if (Tracer.debugEnabled) {

                        Tracer.assertSame(
                                TAG,
                                "onCharacteristicRead succeeded: " +
                                characteristic.getStringValue(0));
                    }

                    break;

                default:

                    Tracer.assertSame(
                            TAG,
                            "onCharacteristicRead other state: " +
                            status);

                    break;
            }

            executeNext( );
        }

        @Override
        public final void onCharacteristicWrite(
            final BluetoothGatt gatt,
            final BluetoothGattCharacteristic characteristic,
            final int status) {

            super.onCharacteristicWrite(gatt, characteristic, status);

            // The status is only logged. As with reads, executeNext runs either way.
            if (Tracer.debugEnabled) {

                switch (status) {

                    case BluetoothGatt.GATT_SUCCESS:

                        if (Tracer.debugEnabled) {

                            Tracer.assertSame(
                                    TAG,
                                    "onCharacteristicWrite succeeded: " +
                                    characteristic.getStringValue(0) +
                                    " bytes: " +
                                    ArrayUtils.length(
                                        characteristic.getValue( )));
                        }

                        break;

                    default:

                        Tracer.assertSame(
                                TAG,
                                "onCharacteristicWrite other state: " +
                                status);

                        break;
                }
            }

            executeNext( );
        }

        /**
         * Handles connection changes for every tracked gatt. A disconnect drops the matching
         * session and a connect starts service discovery; other states are only logged.
         */
        @Override
        public final void onConnectionStateChange(
            final BluetoothGatt gatt,
            final int status,
            final int newState) {

            super.onConnectionStateChange(gatt, status, newState);

            if (gatt != null) {

                switch (newState) {

                    // The session is removed from the list, so later callbacks for this gatt find
                    // no session.
                    case BluetoothProfile.STATE_DISCONNECTED:

                        if (Tracer.debugEnabled) {

                            if (receiver.getSettings( ).logDisconnects( )) {

                                Tracer.assertSame(
                                    TAG,
                                    "onConnectionStateChange (STATE_DISCONNECTED): " +
                                    status);

                                logGatt(gatt);
                            }
                        }

                        final GattSession device =
                            findDevice(gatt);

                        if (device != null) {

                            if (Tracer.debugEnabled) {

                                Tracer.assertEqual(
                                        TAG,
                                        "device closed.");
                            }

                            removeDevice(device);
                        }

                        break;

                    case BluetoothProfile.STATE_CONNECTED:

                        if (Tracer.debugEnabled) {

                            Tracer.assertSame(
                                    TAG,
                                    "onConnectionStateChange (STATE_CONNECTED): " +
                                    status);

                            logGatt(gatt);
                        }

                        // Discovery results come back through onServicesDiscovered, which hands
                        // them to the receiver.
                        gatt.discoverServices( );

                        break;

                    default:

                        if (Tracer.debugEnabled) {

                            Tracer.assertSame(
                                    TAG,
                                    "onConnectionStateChange (other state): " +
                                    status);

                            logGatt(gatt);
                        }

                        break;
                }
            }
            else {

                Tracer.assertNotEqual(
                        TAG,
                        "onConnectionStateChange (gatt is null): " +
                        status);
            }

        }

        /**
         * Logs the descriptor's UUID, value and permissions when debug tracing is on, then
         * advances the queue whatever the status.
         */
        @Override
        public final void onDescriptorRead(
            final BluetoothGatt gatt,
            final BluetoothGattDescriptor descriptor,
            final int status) {

            super.onDescriptorRead(gatt, descriptor, status);

            if (Tracer.debugEnabled) {

                final UUID uuid =
                    descriptor.getUuid( );

                final String value =
                    StringUtils.bytesToString(
                        descriptor.getValue( ));

                Tracer.assertSame(
                    TAG,
                    "onDescriptorRead: " +
                    uuid +
                    ", Value: " +
                    value);

                logPermissions(descriptor);
            }

            executeNext( );
        }

        /**
         * This is the completion for the writes queued by enableNotifications. The status is
         * ignored and the next operation starts.
         */
        @Override
        public final void onDescriptorWrite(
            final BluetoothGatt gatt,
            final BluetoothGattDescriptor descriptor,
            final int status) {

            super.onDescriptorWrite(gatt, descriptor, status);

            Tracer.assertSame(
                TAG,
                "onDescriptorWrite");

            executeNext( );
        }

        /**
         * Only logs. Like onReadRemoteRssi and onReliableWriteCompleted, it does not call
         * executeNext; only the characteristic and descriptor read and write callbacks move the
         * queue on.
         */
        @Override
        public final void onMtuChanged(
            final BluetoothGatt gatt,
            final int mtu,
            final int status) {

            super.onMtuChanged(gatt, mtu, status);

            Tracer.assertSame(
                TAG,
                "onMtuChanged");
        }

        /**
         * Only logs; the RSSI value is not used and the queue does not advance.
         */
        @Override
        public final void onReadRemoteRssi(
            final BluetoothGatt gatt,
            final int rssi,
            final int status) {

            super.onReadRemoteRssi(gatt, rssi, status);

            Tracer.assertSame(
                TAG,
                "onReadRemoteRssi");
        }

        /**
         * Only logs; the queue does not advance here.
         */
        @Override
        public final void onReliableWriteCompleted(
            final BluetoothGatt gatt,
            final int status) {

            super.onReliableWriteCompleted(gatt, status);

            Tracer.assertSame(
                TAG,
                "onReliableWriteCompleted");
        }

        /**
         * status is not checked. Whenever getServices returns a list, it goes to the receiver,
         * which passes it on to the listener.
         */
        @Override
        public final void onServicesDiscovered(
            final BluetoothGatt gatt,
            final int status) {

            super.onServicesDiscovered(gatt, status);

            Tracer.assertSame(
                TAG,
                "onServicesDiscovered");

            logGatt(gatt);

            if (gatt != null) {

                final List<BluetoothGattService> services =
                    gatt.getServices( );

                if (services != null) {

                    receiver.onServicesFound(gatt, services);
                }
            }
        }

    } // class GattCallbackQueue

    // scan-result callback declerations

    private final static class ScanResultCallback extends ScanCallback {

        /**
         * Callback for the newer scanner API. Each result is unwrapped into device, signal
         * strength and raw record bytes and passed to handleLeScan, the same path the legacy
         * callback uses.
         */
        private final static String TAG =
                ScanResultCallback.class.getSimpleName( );

        private final BluetoothReceiver receiver;

        ScanResultCallback(
            final BluetoothReceiver receiver) {

            super( );

            this.receiver =
                receiver;
        }

        /**
         * Batched results are only logged and are not passed on to the receiver.
         */
        @Override
        public final void onBatchScanResults(List<ScanResult> results) {

            super.onBatchScanResults(results);

            Tracer.assertSame(
                    TAG,
                    "onBatchScanResults");
        }

        /**
         * A failed scan is only logged with its error code. Nothing is reported to the receiver or
         * its listener.
         */
        @Override
        public final void onScanFailed(final int errorCode) {

            super.onScanFailed(errorCode);

            Tracer.assertSame(
                    TAG,
                    "onScanFailed: " + errorCode);
        }

        @Override
        public final void onScanResult(final int callbackType, final ScanResult result) {

            super.onScanResult(callbackType, result);

            Tracer.assertSame(
                    TAG,
                    "onScanResult");

            // A missing scan record is passed on as null bytes.
            if (result != null) {

                final ScanRecord scanRecord =
                    result.getScanRecord( );

                receiver.handleLeScan(
                    result.getDevice( ),
                    result.getRssi( ),
                    scanRecord != null
                        ? scanRecord.getBytes( )
                        : null);
            }
        }

    } // class

    /**
     * Legacy BluetoothAdapter.LeScanCallback that passes each report unchanged to handleLeScan.
     */
    private final static class LeScanAdapter implements BluetoothAdapter.LeScanCallback {

        private final BluetoothReceiver receiver;

        LeScanAdapter(
            final BluetoothReceiver receiver) {

            super( );

            this.receiver =
                receiver;
        }

        // call-back-handler declerations

        @Override
        public final void onLeScan(
            final BluetoothDevice device,
            final int rssi,
            final byte[] scanRecord) {

            receiver.handleLeScan(device, rssi, scanRecord);
        }

    } // class

    /**
     * Maps the broadcast action strings this receiver listens for to constants. rfUnknown has no
     * action string and is what fromAction returns for anything else.
     */
    private enum BluetoothAction {

        rfUnknown(null),

        rfStateChanged(
            BluetoothAdapter.ACTION_STATE_CHANGED),

        rfDiscoveryStarted(
            BluetoothAdapter.ACTION_DISCOVERY_STARTED),

        rfDiscoveryFinished(
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED),

        rfDeviceFound(
            BluetoothDevice.ACTION_FOUND),

        /**
         * The action string is null below API 15, where ACTION_UUID does not exist.
         */
        rfUuid(
            getUuidAction( ));

        private final String actionName;

        BluetoothAction(
            final String actionName) {

            this.actionName =
                actionName;
        }

        /**
         * Walks values() in declaration order and returns the first constant whose action string
         * equals actionName under StringUtils.equalsNullable, else rfUnknown. Because rfUnknown is
         * declared first, it wins any tie against rfUuid, whose string is also null on old
         * platforms.
         */
        static final BluetoothAction fromAction(
            final String actionName) {

            BluetoothAction result =
                rfUnknown;

            final BluetoothAction[] all =
                BluetoothAction.values( );

            final int count =
                all.length;

            boolean found =
                false;

            int index =
                0;

            while (!found && index < count) {

                final BluetoothAction recno =
                    all[index];

                if (StringUtils.equalsNullable(
                    actionName,
                    recno.actionName)) {

                    found = true;
                }
                else {

                    ++index;
                }
            }

            if (found)
                result = all[index];

            return result;
        }

        /**
         * Reads BluetoothDevice.ACTION_UUID only from API 15 on, so older platforms never touch
         * the field.
         */
        private final static String getUuidAction( ) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

                return
                    BluetoothDevice.ACTION_UUID;
            }

            return null;
        }

        /**
         * Adds each chosen action string to the filter. The EnumSet iterates in declaration order.
         */
        static final void addActions(
            final IntentFilter filter,
            final EnumSet<BluetoothAction> actions) {

            for (BluetoothAction recno : actions) {

                filter.addAction(recno.actionName);
            }
        }

    } // class

    /**
     * A single queued GATT request. execute starts it and returns true when a completion callback
     * will advance the queue, or false to have the queue drop it and move on at once.
     */
    public interface GattOperation {

        boolean execute( );
    }

} // class
