package app.bluetooth.listeners;

/**
 * Options of a BluetoothReceiver: which broadcasts it listens for and what it logs in debug builds.
 */
public class BluetoothConfig {

    private boolean services;
    private boolean changes;
    private boolean queue;
    private boolean uuids;
    private boolean devices;
    private boolean disconnects;

    public final void enableServiceDiscovery() { services = true; }

    public final void enableNotifications() { changes = true; }

    public final void enableWriting() { queue = true; }

    public final void enableReconnect() { uuids = true; }

    public final void enableScanning() { devices = true; }

    public final void enableAutoDisconnect() { disconnects = true; }

    public final boolean logServices() { return services; }

    public final boolean logCharacteristics() { return services; }

    public final boolean logCharacteristicChanges() { return changes; }

    public final boolean logOperationQueue() { return queue; }

    /**
     * @return true to listen for ACTION_UUID.
     */
    public final boolean watchUuids() { return uuids; }

    public final boolean logDeviceFound() { return devices; }

    public final boolean logDisconnects() { return disconnects; }
}
