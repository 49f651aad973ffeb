package app.bluetooth.listeners;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Parcelable;

import app.bluetooth.BluetoothReceiver;

import java.util.List;

/**
 * Broadcast and GATT events that BluetoothReceiver passes to its listener.
 */
public interface BluetoothEventListener extends ControllerListener<BluetoothReceiver> {

    /**
     * The adapter state has changed.
     */
    void onCreate(BluetoothReceiver receiver);

    void onDeviceFound(Context context, BluetoothDevice device);

    /**
     * The UUIDs of a device were fetched (ACTION_UUID).
     */
    void logParcelables(BluetoothDevice device, Parcelable[] uuids);

    void onServicesFound(BluetoothGatt gatt, List<BluetoothGattService> services);
}
