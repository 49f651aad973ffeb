package app.device.status;

import app.util.EnumUtils;

/**
 * Processing state of a device.
 */

public enum ProcessState {
    /**
     * Stored ids are ordinals, so new values go only at the end. btUnknown must stay at 0.
     */
    btUnknown,
    btDone,
    btLoading,
    btBlocked,
    btFlushingActive,
    btValveInMotion;


    /**
     * Parses an ordinal value.
     */
    public final static ProcessState fromId(final int id) {
        return EnumUtils.byOrdinal(values(), id);
    }
}
