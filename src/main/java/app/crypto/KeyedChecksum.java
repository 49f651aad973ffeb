/*
 * Keeps a running long total. update adds the value computed for one string, and reset sets the
 * total to zero. getHexChecksum and restoreChecksum carry the total out and back in as hex text.
 */
package app.crypto;

import app.util.ArrayUtils;
import app.util.BitUtils;
import app.util.MathUtils;
import app.util.StringUtils;

/**
 * Keyed checksum over the 5-bit groups of a text's bytes.
 */
public class KeyedChecksum
{
    public KeyedChecksum(String newAlphabet, String newKey)
    {
        alphabet = StringUtils.nullToEmpty(newAlphabet);
        key = StringUtils.nullToEmpty(newKey);
    }

    protected final void reset()
    {
        checksum = 0;
    }

    public final void update(String data)
    {
        checksum += computeChecksum(data);
    }

    public final String getHexChecksum()
    {
        // Prints the total as unsigned hex, so a negative total becomes 16 hex digits.
        return Long.toHexString(checksum);
    }

    protected final void restoreChecksum(String str)
    {
        checksum = MathUtils.parseHexLong(str);
    }

    private final long computeChecksum(String data)
    {
        data = StringUtils.trimBothNullable(data);

        long result = 0;

        if (data != null)
        {
            byte[] bytes = data.getBytes();
            // Number of 5-bit groups, rounded up. For example, 2 bytes give 16 bits, so there are
            // 4 groups, and the last group asks for bits past the final byte.
            int numBytes = (int)Math.ceil( /* number of 5-bit groups in the text bytes */
                    (double)(bytes.length * Byte.SIZE) / 5.0);

            int byteIdx = 0, shiftLeft = 0; /* start at first byte (bit 0) */

            for (int i = 0; i < numBytes; ++ i)
            {
                /* if shift has gone beyond last byte (i.e. crossing byte boundary) */
                if (shiftLeft >= Byte.SIZE)
                {
                    ++ byteIdx; /* move to next byte */
                    shiftLeft %= Byte.SIZE; /* start with next shift value */
                }

                /* get left part of bits of bytes[byteIdx] ... */
                byte mark = BitUtils.shiftLeft(ArrayUtils.byteAt(bytes, byteIdx), shiftLeft);

                // A group starting at bit shiftLeft spills into the next byte when shiftLeft + 5 >
                // 8. For shiftLeft 5, the first byte gives its low 3 bits at the top of mark. The
                // next byte's top 2 bits are shifted right by 6 and then left by 3 into bits 4..3.
                if (shiftLeft > 3) /* if crossing byte boundary */

                    /* ... and get remaining right part of bits from next byte */
                    mark |= BitUtils.shiftLeft(
                            BitUtils.shiftRightLogical(
                                    ArrayUtils.byteAt(bytes, byteIdx + 1),
                                    Byte.SIZE - (shiftLeft - 3)
                            ), 3);

                /* shift right to keep the top 5 bits */
                byte value = BitUtils.shiftRightLogical(mark, 3);

                /* get currently referenced 'keychar' */
                char keyChar = key.charAt(i % key.length());

                /* determine the position of the current 'keychar' in the alphabet */
                byte keyPos = (byte)alphabet.indexOf(keyChar);

                // Offsets the group value by the key character's alphabet position and then wraps.
                // With a 32-character alphabet, 20 + 15 = 35 becomes 35 - 32 + 1 = 4. The key must
                // be non-empty for any non-empty text, since i % key.length() divides by its
                // length.
                int index = BitUtils.unsigned2(value) + keyPos;

                /* if the checksum results in a value of outside of the alphabet range */
                if (index >= alphabet.length()) /* move it to a valid character by the formula : result - maxRange + 1 */
                    index = index - alphabet.length() + 1;

                // The byte value of the alphabet character is what gets added, not the index
                // itself.
                result += (long)BitUtils.unsigned2((byte) alphabet.charAt((byte)index));

                /* move on to next set of byte(s) */
                shiftLeft += 5;
            }
        }

        return result;
    }

    private long        checksum = 0;

    private final String    alphabet, key;
}
