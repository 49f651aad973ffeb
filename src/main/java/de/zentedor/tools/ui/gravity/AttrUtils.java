/*
 * Reads an integer attribute from a TypedArray and keeps only its low twelve bits.
 */
package de.zentedor.tools.ui.gravity;

import android.content.res.TypedArray;

public final class AttrUtils
{
    // **********************************************************************
    // static methods
    // **********************************************************************

    public static final int getMaskedInt(TypedArray a, int resourceId, int defaultValue)
    { return extractLowBits(a.getInt(resourceId, defaultValue));
    }

    /**
     * Masking with 0xfff keeps bits 0 to 11; for example, 0x1234 becomes 0x234.
     */
    public static final int extractLowBits(int value)
    { return value & 0xfff;
    }
}
