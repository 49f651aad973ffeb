/*
 * Stand-in for MPAndroidChart (no registry here serves it): only the members that the app calls,
 * written from the app's calls.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

/** Turns values into the texts of axis labels and drawn values. */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The label of the value at {@code stackIndex} of a stacked bar. */
    public String getBarStackedLabel(float value, BarEntry stackedEntry, int stackIndex) {
        return getFormattedValue(value);
    }
}
