/*
 * Gathers static helpers that read, search, copy and convert arrays. Most accessors route through
 * an isValidIndex overload, so a null array or an index outside 0..length-1 yields a
 * caller-supplied fallback, 0 or null instead of an exception. The byte readers and writers build
 * or split ints from four bytes and lean on BitUtils for unsigned shifts and for the writing
 * itself. parseFloats and toInts hand each text part to StringUtils. Members such as copy, fill
 * and readIntLittleEndian do no checks and throw on null or short arrays.
 */
package app.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    public static final boolean isValidIndex(Object[] objArr, int i) {
        return objArr != null && i >= 0 && i < objArr.length;
    }

    public static final boolean isNullOrEmpty(Object[] objArr) {
        return objArr == null || objArr.length == 0;
    }

    /**
     * Compares with != on references, so an element that is equal but a different object does not
     * match; a null e matches the first null element. Returns the first matching position, or -1
     * for a null array or no match.
     */
    public static final <E> int indexOf(E[] eArr, E e) {
        boolean z = false;
        int i = 0;
        if (eArr != null) {
            while (!z && i < eArr.length) {
                if (eArr[i] != e) {
                    i++;
                } else {
                    z = true;
                }
            }
        }
        if (!z) {
            i = -1;
        }
        return i;
    }

    public static final int length(byte[] bArr) {
        return bArr != null ? bArr.length : 0;
    }

    public static final int length(float[] fArr) {
        return fArr != null ? fArr.length : 0;
    }

    public static final int length(int[] iArr) {
        return iArr != null ? iArr.length : 0;
    }

    public static final int length(Object[] objArr) {
        return objArr != null ? objArr.length : 0;
    }

    public static final boolean isValidIndex(byte[] bArr, int i) {
        return bArr != null && i >= 0 && i < bArr.length;
    }

    /**
     * A null array or an out-of-range index reads as 0, which readInt relies on to treat missing
     * bytes as zero.
     */
    public static final byte byteAt(byte[] bArr, int i) {
        return isValidIndex(bArr, i) ? bArr[i] : 0;
    }

    public static final float floatAt(float[] fArr, int i, float f) {
        return isValidIndex(fArr, i) ? fArr[i] : f;
    }

    public static final boolean isValidIndex(float[] fArr, int i) {
        return fArr != null && i >= 0 && i < fArr.length;
    }

    public static final int intAt(int[] iArr, int i, int i2) {
        return isValidIndex(iArr, i) ? iArr[i] : i2;
    }

    public static final boolean isNullOrEmpty(int[] iArr) {
        return iArr == null || iArr.length == 0;
    }

    public static final boolean isValidIndex(int[] iArr, int i) {
        return iArr != null && i >= 0 && i < iArr.length;
    }

    public static final <E> E elementAt(E[] eArr, int i) {
        return elementOrDefault(eArr, i, null);
    }

    public static final <E> E elementOrDefault(E[] eArr, int i, E e) {
        return isValidIndex(eArr, i) ? eArr[i] : e;
    }

    public static final String stringAt(String[] strArr, int i) {
        return stringOrDefault(strArr, i, null);
    }

    public static final String stringOrDefault(String[] strArr, int i, String str) {
        return isValidIndex(strArr, i) ? strArr[i] : str;
    }

    // Splits str2 at every occurrence of str and adds each part as a float.
    public static final void parseFloats(String str, String str2, List<Float> list) {
        // When StringUtils.isNotEmpty rejects str2, nothing is added. Each found delimiter closes
        // a part, and the search resumes just past it; after the last delimiter the tail is added
        // and i = -1 ends the loop. For example, "1;2;" with ";" adds toFloat("1"), toFloat("2")
        // and toFloat(""), so n delimiters give n + 1 entries.
        if (StringUtils.isNotEmpty(str2)) {
            int i = 0;
            while (i >= 0) {
                int indexOf = str2.indexOf(str, i);
                if (indexOf >= 0) {
                    list.add(Float.valueOf(StringUtils.toFloat(str2.substring(i, indexOf))));
                    i = indexOf + str.length();
                } else {
                    list.add(Float.valueOf(StringUtils.toFloat(str2.substring(i))));
                    i = -1;
                }
            }
        }
    }

    /**
     * Byte i is least significant and byte i+3 most significant; there is no bounds check, so
     * fewer than four bytes from i throws ArrayIndexOutOfBoundsException. Bytes 01 00 00 00 give
     * 1.
     */
    public static final int readIntLittleEndian(byte[] bArr, int i) {
        return (((BitUtils.shiftLeftUnsigned(bArr[i + 3], 24) | BitUtils.shiftLeftUnsigned(bArr[i + 2], 16)) | BitUtils.shiftLeftUnsigned(bArr[i + 1], 8)) | (bArr[i + 0] & 255));
    }

    public static final void writeInt(byte[] bArr, int i, int i2) {
        BitUtils.writeInt(bArr, i, i2);
    }

    public static final void fill(byte[] bArr, byte b) {
        // A null array throws NullPointerException when its length is read.
        fill(bArr, 0, bArr.length, b);
    }

    // Fills i2 bytes starting at i, clipped to the array bounds.
    public static final void fill(byte[] bArr, int i, int i2, byte b) {
        // A negative start shrinks the count by the same amount: i = -2, i2 = 5 becomes i = 0, i2
        // = 3, so positions 0 to 2 are filled.
        if (i < 0) {
            i2 += i;
            i = 0;
        }
        int end = Math.min(i + i2, bArr.length);
        // A zero or negative count, or a start at or past the end, leaves the array untouched and
        // avoids the exception Arrays.fill throws when from exceeds to.
        if (end > i) {
            Arrays.fill(bArr, i, end, b);
        }
    }

    public static final void copy(byte[] bArr, int i, byte[] bArr2, int i2, int i3) {
        System.arraycopy(bArr, i, bArr2, i2, i3);
    }

    public static final void copy(byte[] bArr, byte[] bArr2) {
        // bArr2 must be at least as long as bArr, or System.arraycopy throws.
        System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
    }

    /**
     * i2 is a length, not an end index. The method returns null for a null array or a negative
     * argument. It copies at most what remains after i and zero-pads the rest: length 4, i = 2, i2
     * = 5 copies two bytes and leaves three zeros. An i past the array length makes min negative,
     * and System.arraycopy throws.
     */
    public static final byte[] copyOfRange(byte[] bArr, int i, int i2) {
        if (bArr == null || i < 0 || i2 < 0) {
            return null;
        }
        if (i2 == 0) {
            return new byte[0];
        }
        byte[] bArr2 = new byte[i2];
        int min = Math.min(i2, bArr.length - i);
        System.arraycopy(bArr, i, bArr2, 0, min);
        while (min < i2) {
            bArr2[min] = 0;
            min++;
        }
        return bArr2;
    }

    // Reads four bytes as an int; big-endian when z is true, little-endian otherwise.
    public static final int readInt(byte[] bArr, int i, boolean z) {
        int i2;
        int shiftLeftUnsigned;
        int shiftLeftUnsigned2;
        // Every byte is read through byteAt, so positions past the end count as 0 instead of
        // throwing. The big-endian branch keeps i so that byte i becomes the top byte; the
        // little-endian branch moves i to i+3 for the top byte. Bytes 01 02 03 04 give 0x01020304
        // big-endian and 0x04030201 little-endian.
        if (z) {
            shiftLeftUnsigned = BitUtils.shiftLeftUnsigned(byteAt(bArr, i + 3), 0);
            shiftLeftUnsigned2 = BitUtils.shiftLeftUnsigned(byteAt(bArr, i + 2), 8);
            i2 = BitUtils.shiftLeftUnsigned(byteAt(bArr, i + 1), 16);
        } else {
            shiftLeftUnsigned = BitUtils.shiftLeftUnsigned(byteAt(bArr, i + 0), 0);
            shiftLeftUnsigned2 = BitUtils.shiftLeftUnsigned(byteAt(bArr, i + 1), 8);
            i2 = BitUtils.shiftLeftUnsigned(byteAt(bArr, i + 2), 16);
            i += 3;
        }
        return BitUtils.shiftLeftUnsigned(byteAt(bArr, i), 24) | shiftLeftUnsigned | shiftLeftUnsigned2 | i2;
    }

    public static final int readInt(byte[] bArr, int i) {
        return readInt(bArr, i, false);
    }

    public static final int[] copyOf(int[] iArr, int i) {
        // Returns the elements from index i onward, not the first i: [5, 6, 7] with i = 1 gives
        // [6, 7].
        return (int[]) copyFrom(iArr, i);
    }

    /**
     * Scans the whole array even after a match; a null array gives false.
     */
    public static final boolean contains(int i, int[] iArr) {
        boolean z = false;
        if (iArr == null) {
            return false;
        }
        for (int i2 : iArr) {
            if (i2 == i) {
                z = true;
            }
        }
        return z;
    }

    /**
     * A null array gives null, not an empty list, unlike toStrings and toInts, which return empty
     * arrays.
     */
    public static final <T> List<T> toList(T[] tArr) {
        if (tArr != null) {
            ArrayList arrayList = new ArrayList();
            for (T t : tArr) {
                arrayList.add(t);
            }
            return arrayList;
        }
        return null;
    }

    public static final String[] toStrings(CharSequence[] charSequenceArr) {
        int i = 0;
        if (charSequenceArr != null) {
            String[] strArr = new String[charSequenceArr.length];
            while (i < charSequenceArr.length) {
                // A null element throws NullPointerException here.
                strArr[i] = charSequenceArr[i].toString();
                i++;
            }
            return strArr;
        }
        return new String[0];
    }

    public static final int[] toInts(String[] strArr) {
        int i = 0;
        if (strArr != null) {
            int length = strArr.length;
            int[] iArr = new int[length];
            while (i < length) {
                // Each entry is whatever StringUtils.toInt returns for that string.
                iArr[i] = StringUtils.toInt(strArr[i]);
                i++;
            }
            return iArr;
        }
        return new int[0];
    }

    // Returns a new array of the same component type holding the elements from index i on.
    public static final Object copyFrom(Object obj, int i) {
        // obj must be an array, or Array.getLength throws IllegalArgumentException. Length 5 and i
        // = 2 make a three-element array holding elements 2 to 4. An i above the length gives a
        // negative size, and Array.newInstance throws NegativeArraySizeException.
        int length = Array.getLength(obj);
        int i2 = length - i;
        Object newInstance = Array.newInstance(obj.getClass().getComponentType(), i2);
        int min = Math.min(length, i2);
        if (min > 0) {
            System.arraycopy(obj, i, newInstance, 0, min);
        }
        return newInstance;
    }

    public static final <E> E elementOrDefault2(E[] eArr, int i, E e) {
        // Gives the same result as elementOrDefault.
        return isValidIndex(eArr, i) ? eArr[i] : e;
    }

    public static final int intOrZero(int[] iArr, int i) {
        return intAt(iArr, i, 0);
    }

    /**
     * Compares int values and returns the first matching position, or -1 for a null array or no
     * match.
     */
    public static final int indexOf(int[] iArr, int i) {
        boolean z = false;
        int i2 = 0;
        if (iArr != null) {
            while (!z && i2 < iArr.length) {
                if (iArr[i2] != i) {
                    i2++;
                } else {
                    z = true;
                }
            }
        }
        if (!z) {
            i2 = -1;
        }
        return i2;
    }
}
