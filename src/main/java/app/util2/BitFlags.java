/*
 * Checks an int against a bit mask for at least one set bit, or for every set bit, of the mask.
 */
package app.util2;

public final class BitFlags {

    public static final boolean hasAnyFlag(final int value, final int mask) {
        return (value & mask) != 0;
    }

    public static final boolean hasAllFlags(final int value, final int mask) {
        return (value & mask) == mask;
    }

}
