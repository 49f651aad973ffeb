/*
 * Static helpers that read an integer attribute and test or split bit flags.
 */
package de.zentedor.tools.ui.gravity;

import android.content.res.TypedArray;

public class FlagUtils
{
    // **********************************************************************
    // static methods
    // **********************************************************************

    public static final int getIntAttr(TypedArray a, int resourceId, int defaultValue)
    { return a.getInt(resourceId, defaultValue);
    }

    /**
     * True only when every bit of flag is set: hasFlag(0x6, 0x2) is true and hasFlag(0x6, 0x3) is
     * false; a flag of 0 always gives true.
     */
    public static final boolean hasFlag(int flags, int flag)
    { return (flags & flag) == flag;
    }

    // keeps the bits 0, 2 and 4
    public static final int extractFlagsA(int flags)
    { return flags & 0x15;
    }

    // keeps the bits 1, 3 and 5
    public static final int extractFlagsB(int flags)
    { return flags & 0x2a;
    }

}
