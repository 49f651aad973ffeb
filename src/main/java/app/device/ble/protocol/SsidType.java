package app.device.ble.protocol;

/**
 * The kind of a row of the Wi-Fi list that the device reports over BLE.
 */
public enum SsidType {
    /**
     * A network the device found (ADDLIST:ssid).
     */
    wstKnownSsid,

    /**
     * The row for a network name entered by hand.
     */
    wstCustomSsid
}
