package app.device.ble.protocol;

/**
 * Callback taking the Command that a status notification refers to.
 */
public interface StatusListener {

    void onStatusReceived(Command command);
}
