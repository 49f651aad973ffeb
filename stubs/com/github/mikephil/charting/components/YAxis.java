/*
 * Stand-in for MPAndroidChart (no registry here serves it): only the members that the app calls,
 * written from the app's calls.
 */
package com.github.mikephil.charting.components;

/** A y axis, left or right of the content. */
public class YAxis extends AxisBase {
}
