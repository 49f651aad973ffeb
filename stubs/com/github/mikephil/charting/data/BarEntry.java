/*
 * Stand-in for MPAndroidChart (no registry here serves it): only the members that the app calls,
 * written from the app's calls.
 */
package com.github.mikephil.charting.data;

/** A bar; with several values it is stacked and its y is their sum. */
public class BarEntry extends Entry {
    private float[] mYVals = null;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public void setVals(float[] vals) {
        mYVals = vals;
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        setY(sum);
    }

    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }
}
