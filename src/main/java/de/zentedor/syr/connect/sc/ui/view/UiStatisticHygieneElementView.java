/*
 * Shows a hygiene statistic as pairs of current and previous values, one pair per row: total,
 * stagnation, temperature, manual, interval and a volume summary. Each constructor passes the
 * styled attributes to readAttributes, which reads the appForWarm flag, looks up every child view
 * and stores the flag as the activated state. bindStatistics then fills every pair from two
 * Measurement objects. Its all flag switches between a combined form, which has manual and
 * interval rows and the gesamt label, and a single form, which shows the title and the warm or
 * kalt label.
 */
package de.zentedor.syr.connect.sc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.model.Measurement;
import app.units.UnitSystem;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.resources.strings.StyleableIds;
import app.util2.ContextHelper;
import app.util2.Tracer;
import app.util.StringUtils;

import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;

public final class UiStatisticHygieneElementView extends SingleLayoutViewGroup {
    /**
     * Title row, visible only when all is not set.
     */
    private TextView titleView;

    /**
     * Label next to the total, chosen in bindStatistics from the all and warm flags.
     */
    private TextView totalDescriptionView;

    private CsTextView totalNowView;
    private CsTextView totalPrevView;

    private CsTextView stagnationNowView;
    private CsTextView stagnationPrevView;

    private CsTextView temperatureNowView;
    private CsTextView temperaturePrevView;

    private CsTextView manualNowView;
    private CsTextView manualPrevView;

    private CsTextView intervalNowView;
    private CsTextView intervalPrevView;

    private CsTextView volumeTotalNowView;
    private CsTextView volumeTotalPrevView;

    /**
     * Row containers, shown only when all is set.
     */
    private LinearLayout manualLayout;
    private LinearLayout intervalLayout;

    public UiStatisticHygieneElementView(Context context) {
        super(context);
        readAttributes(obtainStyledAttributes(styleable));
    }

    public UiStatisticHygieneElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(obtainStyledAttributes(attrs, styleable));
    }

    public UiStatisticHygieneElementView(Context context, @Nullable AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        readAttributes(obtainStyledAttributes(attrs, defAttr, styleable));
    }

    public UiStatisticHygieneElementView(Context context, @Nullable AttributeSet attrs, int defAttr, int defStyle) {
        super(context, attrs, defAttr, defStyle);
        readAttributes(obtainStyledAttributes(attrs, defAttr, defStyle, styleable));
    }

    /**
     * Static, so it is set when the class is initialised, before any constructor reads it, even
     * though it is declared below them.
     */
    private static final int[] styleable = StyleableIds.UiStatisticHygieneElementView;

    private final void readAttributes(TypedArray a) {
        // Stays false when the attribute is missing or no TypedArray was obtained.
        boolean warm = false;
        if (a != null) {
            try {
                final int count = a.getIndexCount();
                int index;
                for (int i = 0; i < count; i++) {
                    index = a.getIndex(i);
                    if (index == StyleableIds.UiStatisticHygieneElementView_appForWarm) {
                        warm = a.getBoolean(index, warm);
                    } else if (Tracer.debugEnabled) {
                        Tracer.assertNotEqual(this, "Unhandled Index: " + index);
                    }
                }
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading fails.
                a.recycle();
            }
        }

        // Views missing from the layout stay null, and bindStatistics skips them.
        manualLayout = (LinearLayout) findViewById(ResourceIds.llStatisticHygieneElementManual);
        intervalLayout = (LinearLayout) findViewById(ResourceIds.llStatisticHygieneElementInterval);

        titleView = (TextView) findViewById(ResourceIds.tvStatisticHygieneElementTitleType);

        totalDescriptionView = (TextView) findViewById(ResourceIds.tvStatisticHygieneElementTotalDescription);

        totalNowView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementTotalNow);
        totalPrevView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementTotalPrev);

        stagnationNowView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementStagnationNow);
        stagnationPrevView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementStagnationPrev);

        temperatureNowView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementTemperatureNow);
        temperaturePrevView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementTemperaturePrev);

        manualNowView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementManualNow);
        manualPrevView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementManualPrev);

        intervalNowView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementIntervalNow);
        intervalPrevView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementIntervalPrev);

        volumeTotalNowView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementVolumeTotalNow);
        volumeTotalPrevView = (CsTextView) findViewById(ResourceIds.tvStatisticHygieneElementVolumeTotalPrev);

        // The flag becomes the activated state; bindStatistics later replaces it with its own warm
        // argument.
        setActivated(warm);
    }

    /**
     * Writes a measurement's ratio and scale as "ratio / scale". Both numbers are converted with
     * the preference unit system and formatted without decimals, and the view's unit is set to the
     * matching volume label. A null view is ignored.
     */
    private static final void bindSummaryValue(@NonNull ContextHelper.ContextProvider context, @Nullable CsTextView view, Measurement measurement) {
        if(view == null)
            return;

        final UnitSystem units = UnitSystem.fromPreferences(context);
        view.setUnit(units.getVolumeRes());

        final String sv1 = StringUtils.formatDouble(units.convertVolume(measurement.getRatio()),0);
        final String sv2 = StringUtils.formatDouble(units.convertVolume(measurement.getScale()),0);
        view.setValue(StringUtils.joinWithSeparator(" / ", sv1, sv2));
    }

    /**
     * Each view is null-checked, so a layout that lacks some of them still binds.
     */
    public final void bindStatistics(final @NonNull Measurement current, final Measurement previous, final boolean all, boolean warm) {
        setActivated(warm);
        // The all flag is passed straight to getTotal, so the total changes with the mode as well.
        if (totalNowView != null)
            totalNowView.setValue(current.getTotal(all));
        if (totalPrevView != null)
            totalPrevView.setValue(previous.getTotal(all));

        // Stagnation, temperature, manual and interval show the start, end, limit and step values
        // of each measurement, in that order.
        if (stagnationNowView != null)
            stagnationNowView.setValue(current.getStart());
        if (stagnationPrevView != null)
            stagnationPrevView.setValue(previous.getStart());

        if (temperatureNowView != null)
            temperatureNowView.setValue(current.getEnd());
        if (temperaturePrevView != null)
            temperaturePrevView.setValue(previous.getEnd());

        if (manualNowView != null)
            manualNowView.setValue(current.getLimit());
        if (manualPrevView != null)
            manualPrevView.setValue(previous.getLimit());

        if (intervalNowView != null)
            intervalNowView.setValue(current.getStep());
        if (intervalPrevView != null)
            intervalPrevView.setValue(previous.getStep());

        bindSummaryValue(this, volumeTotalNowView, current);
        bindSummaryValue(this, volumeTotalPrevView, previous);

        // With all set, the manual and interval rows are shown and the title is hidden; without
        // it, the reverse.
        UiUtils.showViews(all, intervalLayout, manualLayout);

        UiUtils.setVisible(!all, titleView);

        // all takes precedence over warm: the label is gesamt whenever all is set, and otherwise
        // warm or kalt depending on the warm flag.
        UiUtils.setTextRes(totalDescriptionView, all ? StringIds.gesamt : warm ? StringIds.warm : StringIds.kalt);
    }

    @Override
    protected final int getLayoutId() {
        return LayoutIds.view_sc_statistic_hygiene_element;
    }
}
