package app.bluetooth.listeners;

import app.bluetooth.GattSession;

/**
 * Told once when a GATT session is closed.
 */
public interface CloseListener {

    void onClosed(GattSession session);
}
