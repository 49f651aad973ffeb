/*
 * Binds each protocol request to its wire word. fromValue turns an action string received from the
 * device back into a constant, and getUnknown acts as the fallback.
 */
package app.device.ble.protocol;

import app.util2.Tracer;

public enum Command {

    /**
     * The empty word means fromValue("") finds getUnknown as a real match without logging.
     */
    getUnknown(""),
    getAck("ACK"),
    getHardwareStatus("GETSTATUS"),
    getWlanList("GETWLANLIST"),
    getWlanStartList("STARTLIST"),
    getWlanAddList("ADDLIST"),
    getWlanEndList("ENDLIST"),
    getWlanStatus("GETWLANSTATUS"),
    getWlanSsid("GETSSID"),
    getVersion("GETVERSION"),
    getSerial("GETSERIAL"),
    getVolWarning("GETVOLWARNING"),
    getVolTotal("GETVOLTOTAL"),
    getVolCurrent("GETVOLCURRENT"),
    getVolCartridge("GETVOLCARTRIDGE"),
    getVolCartridgeMax("GETVOLCARTRIDGEMAX"),
    getCartridgeType("GETCARTRIDGETYPE"),
    getCartridgeLiters("GETCARTRIDGELITERS"),
    getWaterHardnessIn("GETWATERHARDNESS"),
    getWaterHardnessOut("GETWATERHARDNESSOUT"),
    getWaterHardnessUnit("GETWATERHARDNESSUNIT");

    private static final String LOG_TAG = Command.class.getSimpleName();

    /**
     * Linear search in declaration order; the first equal word wins. "GETSERIAL" gives getSerial,
     * while "FOO" or null matches nothing, is logged and gives getUnknown.
     */
    public static Command fromValue(final String value) {
        final Command[] values = Command.values();
        final int length = values.length;
        int i = 0;
        boolean found = false;
        while (!found && (i < length)) {
            found = values[i].getValue().equals(value);
            if (!found) {
                ++i;
            }
        }
        if (found) {
            return values[i];
        } else {
            Tracer.assertNotEqual(Command.LOG_TAG, "unknown action: " + value);
        }
        return Command.getUnknown;
    }

    private final String value;

    Command(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
