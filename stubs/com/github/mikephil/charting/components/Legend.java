/*
 * Stand-in for MPAndroidChart (no registry here serves it): only the members that the app calls,
 * written from the app's calls.
 */
package com.github.mikephil.charting.components;

/** The chart's legend: one colour box and label per labelled data set, drawn below the content. */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }
}
