/*
 * Stand-in for MPAndroidChart (no registry here serves it): only the members that the app calls,
 * written from the app's calls. Draws plain bars; a stacked entry as segments in the set's colours.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {
    private static final float BAR_WIDTH = 0.85f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXPadding() {
        return 0.5f;
    }

    @Override
    protected boolean isRangeFromZero() {
        return true;
    }

    /** The values of an entry: its stack, or its y alone. */
    private static float[] valuesOf(BarEntry entry) {
        return entry.isStacked() ? entry.getYVals() : new float[]{entry.getY()};
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                final float left = toPixelX(entry.getX() - BAR_WIDTH / 2f);
                final float right = toPixelX(entry.getX() + BAR_WIDTH / 2f);
                final float[] values = valuesOf(entry);
                float base = 0f;
                for (int i = 0; i < values.length; i++) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor(i));
                    canvas.drawRect(left, toPixelY(base + values[i]), right, toPixelY(base), mPaint);
                    base += values[i];
                }
                base = 0f;
                for (int i = 0; i < values.length && set.isDrawValuesEnabled(); i++) {
                    base += values[i];
                    final String text = entry.isStacked()
                            ? set.getValueFormatter().getBarStackedLabel(values[i], entry, i)
                            : set.getValueFormatter().getFormattedValue(values[i]);
                    mPaint.setColor(0xFF404040);
                    mPaint.setTextSize(set.getValueTextSize());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, (left + right) / 2f, toPixelY(base) - ComponentBase.dp(3f), mPaint);
                }
            }
        }
    }

    @Override
    protected int getStackIndex(Entry entry, float y) {
        if (!(entry instanceof BarEntry) || !((BarEntry) entry).isStacked()) {
            return -1;
        }
        final float[] values = ((BarEntry) entry).getYVals();
        float base = 0f;
        for (int i = 0; i < values.length; i++) {
            base += values[i];
            if (y >= toPixelY(base)) {
                return i;
            }
        }
        return values.length - 1;
    }
}
