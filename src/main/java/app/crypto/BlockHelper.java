/*
 * Static helpers for 16-byte cipher blocks. padLength measures the padding at the end of a decoded
 * block. loadBlock turns up to 16 bytes into four little-endian ints. copyWords and xorWords move
 * and combine those int blocks, for the streams that chain blocks.
 */
package app.crypto;

import app.util.ArrayUtils;
import app.util.BitUtils;
import app.util2.crypto.BlockCipher.BlockBase;
import app.util2.crypto.BlockCipher.KeySchedule;
import app.util2.crypto.BlockCipher.PaddingMode;

final class BlockHelper extends BlockBase
{
    /**
     * Returns how many padding bytes end the 16-byte block starting at offset. Any mode other than
     * pmZeros and pmPKCS7 leaves count at 0.
     */
    static final int padLength(byte[] block, int offset, PaddingMode paddingMode)
    {
        int count = 0;
        int last = offset + 16 - 1;

        switch (paddingMode)
        {
            case pmZeros:
                // Scans backward to the first non-zero byte. With three trailing zeros it stops at
                // last - 3, so count becomes 3. An all-zero block runs down to offset - 1, which
                // gives 16.
                for (count = last; count >= offset; -- count)
                    if (block[count] != 0)
                        break;

                count = last - count;
                break;

            case pmPKCS7:
                // Takes the last byte as the length, capped at 16 so the count cannot exceed the
                // block.
                count = Math.min(BitUtils.unsigned2(block[last]), 16);
        }

        return count;
    }

    static final void loadBlock(byte[] block, int[] targetData)
    {
        // A working copy lets input shorter than 16 bytes be read as if zero-padded, and longer
        // input is cut at 16. The copy is zeroed again before returning.
        byte [] copy = new byte[16];

        /* copy data into a zero-padded 16-byte block */
        copyPadded(block, copy);

        /* pack into four 32-bit integers */
        targetData[0] = ArrayUtils.readIntLittleEndian(copy,  0);
        targetData[1] = ArrayUtils.readIntLittleEndian(copy,  4);
        targetData[2] = ArrayUtils.readIntLittleEndian(copy,  8);
        targetData[3] = ArrayUtils.readIntLittleEndian(copy, 12);

        ArrayUtils.fill(copy, 0, 16, (byte)0);
    }

    static final void copyWords(int[] source, int[] target)
    {
        // Copies target.length words, so source must be at least as long as target.
        System.arraycopy(source, 0, target, 0, target.length);
    }

    static final void xorWords(int[] target, int[] source)
    {
        target[0] ^= source[0];
        target[1] ^= source[1];
        target[2] ^= source[2];
        target[3] ^= source[3];
    }

    private static final void copyPadded(byte[] source, byte[] target)
    {
        int minLen = Math.min(source.length, target.length), srcLen = source.length;

        System.arraycopy(source, 0, target, 0, minLen);

        for (int i = minLen; i < target.length; ++ i)
            target[i] = 0;

        KeySchedule.wipe(target, srcLen);
    }}
