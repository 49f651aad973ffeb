/*
 * Stand-in for MPAndroidChart (no registry here serves it): only the members that the app calls,
 * written from the app's calls. Draws the first data set as plain pie slices from the top, clockwise.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawEntryLabels = true;
    private boolean mRotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** In percent of the radius; 0 draws no hole. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /** The entries carry no label text here, so this only keeps the setting. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    @Override
    protected float[] calculateOffsets() {
        final float base = ComponentBase.dp(10f);
        return new float[]{base, base + labelTopSpace(), base, base + legendSpace()};
    }

    private float total(List<PieEntry> entries) {
        float sum = 0f;
        for (PieEntry e : entries) {
            sum += Math.abs(e.getValue());
        }
        return sum;
    }

    private RectF circle() {
        final RectF c = mViewPortHandler.getContentRect();
        final float r = Math.min(c.width(), c.height()) / 2f;
        return new RectF(c.centerX() - r, c.centerY() - r, c.centerX() + r, c.centerY() + r);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        final PieDataSet set = mData.getDataSets().get(0);
        final List<PieEntry> entries = set.getEntries();
        final float sum = total(entries);
        final RectF oval = circle();
        float angle = -90f;
        for (int i = 0; i < entries.size() && sum > 0f; i++) {
            final float sweep = 360f * Math.abs(entries.get(i).getValue()) / sum;
            final float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + space / 2f, sweep - space, true, mPaint);
            if (set.isDrawValuesEnabled()) {
                final double middle = Math.toRadians(angle + sweep / 2f);
                final float r = oval.width() / 2f * 0.7f;
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(set.getValueTextSize());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getFormattedValue(entries.get(i).getValue()),
                        oval.centerX() + (float) (r * Math.cos(middle)), oval.centerY() + (float) (r * Math.sin(middle)), mPaint);
            }
            angle += sweep;
        }
        final float radius = oval.width() / 2f;
        if (mTransparentCircleRadius > mHoleRadius) {
            mPaint.setColor(0x64FFFFFF);
            canvas.drawCircle(oval.centerX(), oval.centerY(), radius * mTransparentCircleRadius / 100f, mPaint);
        }
        if (mHoleRadius > 0f) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(oval.centerX(), oval.centerY(), radius * mHoleRadius / 100f, mPaint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        final RectF oval = circle();
        final List<PieEntry> entries = mData.getDataSets().get(0).getEntries();
        final float sum = total(entries);
        double touched = Math.toDegrees(Math.atan2(y - oval.centerY(), x - oval.centerX())) + 90.0;
        touched = (touched + 360.0) % 360.0;
        float angle = 0f;
        for (int i = 0; i < entries.size() && sum > 0f; i++) {
            angle += 360f * Math.abs(entries.get(i).getValue()) / sum;
            if (touched <= angle) {
                return new Highlight(i, 0, -1);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        final List<PieEntry> entries = mData.getDataSets().get(0).getEntries();
        final int index = (int) highlight.getX();
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    protected float[] getMarkerPosition(Entry entry, Highlight highlight) {
        final RectF oval = circle();
        return new float[]{oval.centerX(), oval.centerY()};
    }
}
