/*
 * Converts between unsigned values held in signed Java types and types of another width.
 */
package app.util;

/**
 * Unsigned Numbers
 * Uses signed types for unsigned numbers.
 */
public final class UnsignedUtils {

    // ################################### Conversion ############################

    public static final long toUnsignedLong(final int aUnsignedInt) {
        long ret = aUnsignedInt;
        if (aUnsignedInt < 0) {
            // -1 becomes 4,294,967,295.
            ret += 4294967296L; // 2^32
        }
        return ret;
    }

    public static final byte toSignedByte(final short aSigShort) {
        // Only 0 to 255 convert, and anything else gives 0; 200 becomes -56.
        final boolean valid = (aSigShort >= 0) && (aSigShort < 256);
        byte ret = 0;
        if (valid) {
            int prop = aSigShort;
            if (aSigShort >= 128) {
                prop -= 256;
            }
            ret = (byte) prop;
        }
        return ret;
    }

    public static final short toUnsignedShort(byte aSigByte) {
        final short ret = (short) BitUtils.unsigned2(aSigByte);
        return ret;
    }

}
