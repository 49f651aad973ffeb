package app.device.ble.protocol;

/**
 * Sends a command with its value to a device (the BLE session).
 */
public interface CommandSink<Action> {
    /**
     * True when the command was sent.
     */
    boolean sendSetCommand(Action action, String value);
}
