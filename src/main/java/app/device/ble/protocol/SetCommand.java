/*
 * Binds each write request to its wire word. There is no lookup from text, so values reach the
 * device only through getValue.
 */
package app.device.ble.protocol;

public enum SetCommand {

    /**
     * An empty word makes DeviceSession write nothing, since joinParts returns null for an empty
     * command.
     */
    setUnknown(""),
    setUnixTime("SETUNIXTIME"),
    setWlanSsid("SETSSID"),
    setWlanPassword("SETPASSWORD"),
    setWlanSaveData("SAVEWLANDATA"),
    setWlanConnect("WLANCONNECT"),
    setVolWarning("SETVOLWARNING"),
    setVolCurrent("SETVOLCURRENT"),
    setVolCartridge("SETVOLCARTRIDGE"),
    setVolCartridgeMax("SETVOLCARTRIDGEMAX"),
    setCartridgeType("SETCARTRIDGETYPE"),
    setCartridgeLiters("SETCARTRIDGELITERS"),
    setWaterHardnessIn("SETWATERHARDNESS"),
    setWaterHardnessOut("SETWATERHARDNESSOUT"),
    setWaterHardnessUnit("SETWATERHARDNESSUNIT"),
    setSaveAll("SAVEALL");

    private final String value;

    SetCommand(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
