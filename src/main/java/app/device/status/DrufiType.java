package app.device.status;

import app.util.EnumUtils;

/**
 * Whether a device runs without or with DRUFI or with a temporary filter. Undefined means unknown.
 */

public enum DrufiType {
    daUnknown,
    daWithoutDrufi,
    daWithDrufi,
    daWithFilterTemporary;


    /**
     * Parses an ordinal value.
     */
    public static final DrufiType fromId(int id) {
        // The id is the ordinal, so reordering values changes what stored ids mean.
        return EnumUtils.byOrdinal(values(), id);
    }


    /**
     * Parses an ordinal value.
     */
    public static final DrufiType fromNullableId(final Integer id) {
        // A null id stays null instead of becoming daUnknown.
        return id == null ? null : fromId(id);
    }


    /**
     * Converts a string to an enumeration value.
     *
     * @param text Text representation of the DRUFI type.
     * @return Enumeration value.
     */
    public static final DrufiType fromName(final String text) {
        // text must not be null. Matching ignores case, and any other text gives daUnknown.
        if (text.equalsIgnoreCase("noDrufi")) {
            return daWithoutDrufi;
        }
        if (text.equalsIgnoreCase("drufi")) {
            return daWithDrufi;
        }
        if (text.equalsIgnoreCase("tempFilter")) {
            return daWithFilterTemporary;
        }
        return daUnknown;
    }


    public final int getId() {
        return ordinal();
    }
}
