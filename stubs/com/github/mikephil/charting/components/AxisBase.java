/*
 * Stand-in for MPAndroidChart (no registry here serves it): only the members that the app calls,
 * written from the app's calls.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** Range, labels and lines of an axis. */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter = null;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private int mLabelCount = 6;
    private boolean mDrawLabels = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private Float mAxisMinimum = null;
    private Float mAxisMaximum = null;
    final int mGridColor = Color.LTGRAY;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter();
        }
        return mValueFormatter;
    }

    /** Also enables the granularity. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mEnabled && mDrawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mEnabled && mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mEnabled && mDrawGridLines;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mAxisMinimum = null;
    }

    public void resetAxisMaximum() {
        mAxisMaximum = null;
    }

    /** The shown range: the fixed bounds where set, else the data's range with {@code space} added. */
    public float[] computeRange(float dataMin, float dataMax, float space) {
        float min = mAxisMinimum != null ? mAxisMinimum : dataMin;
        float max = mAxisMaximum != null ? mAxisMaximum : dataMax;
        if (max <= min) {
            max = min + 1f;
            if (mAxisMinimum == null) {
                min -= 1f;
            }
        }
        final float range = max - min;
        if (mAxisMinimum == null) {
            min -= range * space;
        }
        if (mAxisMaximum == null) {
            max += range * space;
        }
        return new float[]{min, max};
    }

    /** Label positions in [min, max]: a rounded interval giving at most the label count. */
    public List<Float> computeLabels(float min, float max) {
        final List<Float> result = new ArrayList<>();
        double interval = (max - min) / mLabelCount;
        if (!(interval > 0)) {
            return result;
        }
        final double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        final double normalized = interval / magnitude;
        interval = (normalized > 5 ? 10 : normalized > 2 ? 5 : normalized > 1 ? 2 : 1) * magnitude;
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        for (double v = Math.ceil(min / interval) * interval; v <= max + interval * 1e-6; v += interval) {
            result.add((float) v);
        }
        return result;
    }
}
