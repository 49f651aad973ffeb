package app.parse.item;

import java.util.List;

/**
 * Keeps the list it is given by reference; no copy is made.
 */
public abstract class DeviceList<DeviceType extends DeviceBase<? extends GeneralDeviceData>> {

    protected final List<? extends DeviceType> devices;

    protected DeviceList(List<? extends DeviceType> l) {
        devices = l;
    }

}
