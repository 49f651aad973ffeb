package app.device.ble.protocol;

import app.bluetooth.listeners.CloseListener;
import app.device.ble.DeviceSession;

/**
 * Told when a session matches the serial; also serves as its CloseListener.
 */
public interface SessionCallback extends CloseListener {

    void onSessionMatched(DeviceSession session);
}
