package app.device.ble.protocol;

import app.bluetooth.BleController;

/**
 * Told, with the controller, when a search ends without the wanted device.
 */
public interface DeviceNotFoundListener {

    void onDeviceNotFound(BleController controller);
}
