/*
 * Holds a size read from a styled attribute, either as a fraction of a parent size or as a fixed
 * pixel count, and turns it into pixels later. load fills one of the two fields from a TypedArray.
 * resolve then prefers the fraction, then the pixel value, then the caller's default, and toString
 * reports in the same order.
 */
package de.zentedor.tools.ui.gravity;

import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

public final class DimensionValue
{
    // **********************************************************************
    // instance attributes
    // **********************************************************************

    private Integer pixelValue = null;

    private Float fractionValue = null;

    // **********************************************************************
    // public methods
    // **********************************************************************

    public final int resolve(int fullSize, int defaultSize)
    {
        // Example: a fraction of 0.5 with fullSize 300 gives 150; with neither field set,
        // defaultSize is returned.
        if (fractionValue != null)
            return Math.round(fullSize * fractionValue);
        else if (pixelValue != null)
            return pixelValue;
        else
            return defaultSize;
    }

    public final void load(TypedArray a, int resourceId, boolean legacyVersion)
    {
        // the attribute may be given as a "fraction" or as a "dimension";
        // before LOLLIPOP the type can't be queried, so a fraction is tried first

        if (!legacyVersion && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP))
            legacyVersion = true;

        // This path tries getFraction first and, if that throws, reads the attribute as a
        // dimension in pixels instead.
        if (legacyVersion)
        {
            try
            {
                fractionValue = a.getFraction(resourceId, 1, 1, 0);
            }
            catch (Exception exc)
            {
                // Cleared so that a fraction kept from an earlier load cannot take precedence over
                // the new pixel value in resolve.
                fractionValue = null;
                pixelValue = a.getDimensionPixelSize(resourceId, 0);
            }
        }
        else
        {
            // getType is only reached when running on LOLLIPOP or later, which the version check
            // above ensures.
            int type = a.getType(resourceId);
            boolean asFraction = type == TypedValue.TYPE_FRACTION;
            // Each branch assigns only one of the two fields, and resolve checks fractionValue
            // first.
            if (asFraction)
                fractionValue = a.getFraction(resourceId, 1, 1, 0);
            else
                pixelValue = Integer.valueOf(a.getDimensionPixelSize(resourceId, 0));
        }
    }

    // **********************************************************************
    // overridden methods
    // **********************************************************************

    @Override
    public final String toString()
    {
        // Uses the same precedence as resolve: fraction, then pixels, then a zero-pixel text.
        if (fractionValue != null)
            return fractionValue +"%";
        else if (pixelValue != null)
            return pixelValue +"px";
        else
            return "0px";
    }
}
