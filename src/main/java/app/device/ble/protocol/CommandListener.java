package app.device.ble.protocol;

/**
 * Receives each parsed Command with its data, null when no colon part arrived.
 */
public interface CommandListener {

    void handleCommand(Command command, String data);
}
