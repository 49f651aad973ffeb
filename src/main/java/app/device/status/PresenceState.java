package app.device.status;

import app.resources.strings.StringIds;

/**
 * Presence mode of a device.
 */

public enum PresenceState {
    ltDeactivated,

    ltAway,

    ltPresent;


    /**
     * Maps the three flags to a state; missing values give {@link #ltDeactivated}.
     */
    public final static PresenceState fromValues(final int hardwareBit,
                        final int softwareBit, final int functionBit) {
        final PresenceState result = fromNullableValues(hardwareBit, softwareBit, functionBit);
        return result == null ? ltDeactivated : result;
    }


    /**
     * Maps the three flags to a state, or null where a flag needed for the decision is missing.
     */
    public final static PresenceState fromNullableValues(final Integer hardwareBit,
                        final Integer softwareBit, final Integer functionBit) {
        // Flags are checked in the order hardware, software, function. A flag only matters when it
        // is reached, and only a value > 0 counts as set.
        if (hardwareBit == null) {
            return null;
        }
        // A set first flag decides alone.
        if (hardwareBit > 0) {
            return ltDeactivated;
        }
        if (softwareBit == null) {
            return null;
        }
        if (softwareBit > 0) {
            return ltAway;
        }
        if (functionBit == null) {
            return null;
        }
        if (functionBit > 0) {
            return ltPresent;
        }
        return ltDeactivated;
    }


    /**
     * Any value other than ltAway or ltPresent maps to the deactivated text.
     */
    public final int getTextRes() {
        switch (this) {
            case ltAway:
                return StringIds.abwesend;
            case ltPresent:
                return StringIds.anwesend;
            default:
                return StringIds.deaktiviert;
        }
    }
}
