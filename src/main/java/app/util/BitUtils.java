/*
 * Provides bit-level helpers on bytes, ints and longs: unsigned widening of bytes, shifts,
 * byte-indexed lookups and splitting an int into bytes. The unsigned helpers mask a byte with 255
 * so negative bytes become 128..255 before they are shifted or used as an index, which the
 * ArrayUtils int readers depend on. writeIntInArray clips writes at the array end and, when
 * Tracer.debugEnabled is set, reports a null or unusable array through Tracer.assertEqual instead
 * of throwing.
 */
package app.util;

import app.util2.Tracer;

public final class BitUtils {
    public static final int unsigned(byte b) {
        return b & 255;
    }

    public static final int shiftLeft(int i, int i2) {
        return i << i2;
    }

    public static final int shiftLeftUnsigned(byte b, int i) {
        return unsigned(b) << i;
    }

    public static final int intAt(int[] iArr, byte b) {
        // The byte becomes an index 0..255, so -1 looks up entry 255; an index past the array
        // gives 0.
        return ArrayUtils.intOrZero(iArr, unsigned(b));
    }

    public static final long shiftLeft(long j, int i) {
        return j << i;
    }

    public static final int unsigned2(byte b) {
        return b & 255;
    }

    // Writes up to four bytes of i2 at position i; big-endian when z is true, little-endian otherwise.
    public static final void writeIntInArray(byte[] bArr, int i, int i2, boolean z) {
        String str;
        if (bArr != null) {
            // min is the last offset to write, clipped so only the bytes that fit are stored:
            // length 6 and i = 4 give min = 1, so two bytes are written. Big-endian takes shifts
            // 24, 16, 8, 0, and little-endian takes 0, 8, 16, 24.
            int min = Math.min(4, bArr.length - i) - 1;
            if (min >= 0) {
                if (z) {
                    int i3 = 0;
                    while (i3 <= min) {
                        int i4 = i3 + 1;
                        bArr[i + i3] = (byte) unsignedShiftRight(i2, 32 - (i4 * 8));
                        i3 = i4;
                    }
                    return;
                }
                int i5 = 0;
                while (i5 <= min) {
                    bArr[i + i5] = (byte) unsignedShiftRight(i2, i5 * 8);
                    i5++;
                }
                return;
            }
            if (!Tracer.debugEnabled) {
                return;
            }
            str = "writeIntInArray: array is invalid: ln: " + bArr.length + ", pos: " + i + ", val: " + i2 + "rev: " + z;
        } else {
            if (!Tracer.debugEnabled) {
                return;
            }
            str = "writeIntInArray: array is null:pos: " + i + ", val: " + i2 + "rev: " + z;
        }
        Tracer.assertEqual(BitUtils.class, str);
    }

    public static final void writeInt(byte[] bArr, int i, int i2) {
        writeIntInArray(bArr, i, i2, false);
    }

    public static final byte byteAt(byte[] bArr, byte b) {
        return ArrayUtils.byteAt(bArr, unsigned(b));
    }

    public static final int unsignedShiftRight(int i, int i2) {
        return i >>> i2;
    }

    // Arithmetic shift, then clears the sign-extended top bits.
    public static final long unsignedShiftRight(long j, int i) {
        // For negative j the mask covers the top i bits, bits 64-i to 63, all of which are set
        // after the arithmetic shift, so subtracting it clears them. For example, j = -8 and i = 1
        // give -4 minus bit 63, which is 0x7FFFFFFFFFFFFFFC, the same as -8 >>> 1.
        long j2 = j >> i;
        if (j < 0) {
            byte b = (byte) (64 - i);
            if (b < 0) {
                b = 0;
            }
            long j3 = 0;
            for (byte b2 = 0; b2 < i; b2 = (byte) (b2 + 1)) {
                j3 |= 1L << (b2 + b);
            }
            j2 -= j3;
        }
        return j2;
    }

    // Flips every bit of the byte.
    public static final byte reverseBits(byte b) {
        // Each step adds the complement of one bit, so the result equals (byte) ~b and bit order
        // is unchanged: 0x01 gives 0xFE, which is -2.
        byte b2 = 0;
        for (int i = 7; i >= 0; i--) {
            byte b3 = (byte) (1 << i);
            b2 = (byte) (b2 + (b3 ^ (b & b3)));
        }
        return b2;
    }

    public static final byte shiftLeft(byte b, int i) {
        return (byte) (b << i);
    }

    // Arithmetic shift, then clears the sign-extended top bits.
    public static final byte shiftRightLogical(byte b, int i) {
        // The byte is widened to int and shifted arithmetically; for negative b, bits 8-i to 7 are
        // then cleared. For example, -128 (0x80) shifted by 1 gives 0xC0 (-64), and subtracting
        // the mask (byte) 0x80 = -128 yields 64 (0x40).
        byte b2 = (byte) (b >> i);
        if (b < 0) {
            byte b3 = (byte) (8 - i);
            if (b3 < 0) {
                b3 = 0;
            }
            byte b4 = 0;
            for (byte b5 = 0; b5 < i; b5 = (byte) (b5 + 1)) {
                b4 |= 1 << (b5 + b3);
            }
            b2 = (byte) (b2 - b4);
        }
        return b2;
    }

    public static final void writeIntLittleEndian(byte[] bArr, int i, int i2) {
        // No bounds checks, unlike writeIntInArray: fewer than four bytes from i throws
        // ArrayIndexOutOfBoundsException.
        bArr[i] = (byte) i2;
        bArr[i + 1] = (byte) (i2 >>> 8);
        bArr[i + 2] = (byte) (i2 >>> 16);
        bArr[i + 3] = (byte) (i2 >>> 24);
    }
}
