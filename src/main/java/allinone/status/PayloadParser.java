package allinone.status;

import java.util.Locale;

/**
 * Reads the code on a device's label (scanned or typed): two digits of the device kind version
 * followed by the serial number, letters and digits, in any letter case.
 */
public final class PayloadParser {
    private PayloadParser() {
    }

    /**
     * Null when the code does not have that form.
     */
    public static ParsedPayload decode(String code) {
        String text = (code == null) ? "" : code.trim().toUpperCase(Locale.ROOT);
        if (!text.matches("[0-9]{2}[A-Z0-9]+")) {
            return null;
        }
        return new ParsedPayload(Integer.parseInt(text.substring(0, 2)), text.substring(2));
    }

    public static final class ParsedPayload {
        private final int version;
        private final String serialNumber;

        ParsedPayload(int version, String serialNumber) {
            this.version = version;
            this.serialNumber = serialNumber;
        }

        /**
         * The device kind version.
         */
        public int getVersion() {
            return version;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        @Override
        public String toString() {
            return "DKV: " + version + ", SN: \"" + serialNumber + "\"";
        }
    }
}
