/*
 * Lists the ways a device can be connected, each carrying a string resource id returned by
 * getTitleRes.
 */
package app.device.status;

import app.resources.strings.StringIds;

/**
 * How a device is connected.
 */

public enum ConnectionType {
    dctInternet(StringIds.ConnectedViaSyrConnect),
    dctBluetooth(StringIds.ConnectedViaBluetooth);

    private final int iconId;


    ConnectionType(final int iconId) {
        this.iconId = iconId;
    }


    public final int getTitleRes() {
        return iconId;
    }

}
