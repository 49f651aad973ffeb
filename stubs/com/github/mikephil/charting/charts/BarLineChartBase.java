/*
 * Stand-in for MPAndroidChart (no registry here serves it): only the members that the app calls,
 * written from the app's calls. Draws the axes, their labels (through the axes' formatters) and
 * grid lines around the content that the subclass draws.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mPinchZoom = false;
    private boolean mDoubleTapToZoom = true;
    /** visible range {xMin, xMax, yMin, yMax} of the last draw */
    protected final float[] mRange = new float[4];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    /** Shows the whole data again. */
    public void fitScreen() {
        mViewPortHandler.getMatrixTouch().reset();
        invalidate();
    }

    /** Space added left and right of the entries' x range. */
    protected float getXPadding() {
        return 0f;
    }

    /** Whether the y range always holds zero. */
    protected boolean isRangeFromZero() {
        return false;
    }

    private void computeRange() {
        final float[] bounds = mData.getBounds();
        mRange[0] = bounds[0] - getXPadding();
        mRange[1] = bounds[1] + getXPadding();
        if (mRange[1] <= mRange[0]) {
            mRange[0] -= 1f;
            mRange[1] += 1f;
        }
        final float[] y = mAxisLeft.computeRange(isRangeFromZero() ? Math.min(0f, bounds[2]) : bounds[2],
                isRangeFromZero() ? Math.max(0f, bounds[3]) : bounds[3], 0.1f);
        mRange[2] = y[0];
        mRange[3] = y[1];
    }

    private float maxLabelWidth(AxisBase axis, List<Float> values) {
        float width = 0f;
        for (float v : values) {
            width = Math.max(width, textWidth(axis.getValueFormatter().getFormattedValue(v), axis.getTextSize()));
        }
        return width;
    }

    @Override
    protected float[] calculateOffsets() {
        computeRange();
        final float base = ComponentBase.dp(10f);
        final List<Float> yLabels = mAxisLeft.computeLabels(mRange[2], mRange[3]);
        final float left = base + Math.max(labelLeftSpace(),
                mAxisLeft.isDrawLabelsEnabled() ? maxLabelWidth(mAxisLeft, yLabels) + mAxisLeft.getXOffset() : 0f);
        final float right = base + (mAxisRight.isDrawLabelsEnabled() ? maxLabelWidth(mAxisRight, yLabels) + mAxisRight.getXOffset() : 0f);
        final XAxis x = getXAxis();
        float xSpace = 0f;
        if (x.isDrawLabelsEnabled()) {
            final double angle = Math.toRadians(x.getLabelRotationAngle());
            xSpace = (float) (Math.abs(Math.sin(angle)) * maxLabelWidth(x, x.computeLabels(mRange[0], mRange[1]))
                    + Math.abs(Math.cos(angle)) * x.getTextSize() + x.getTextSize() / 2) + x.getYOffset();
        }
        final boolean top = x.getPosition() != XAxis.XAxisPosition.BOTTOM;
        final boolean bottom = x.getPosition() != XAxis.XAxisPosition.TOP;
        return new float[]{left, base + labelTopSpace() + (top ? xSpace : 0f), right, base + legendSpace() + (bottom ? xSpace : 0f)};
    }

    protected final float toPixelX(float x) {
        final RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mRange[0]) / (mRange[1] - mRange[0]) * c.width();
    }

    protected final float toPixelY(float y) {
        final RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mRange[2]) / (mRange[3] - mRange[2]) * c.height();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        final RectF c = mViewPortHandler.getContentRect();
        final XAxis xAxis = getXAxis();
        final List<Float> xLabels = xAxis.computeLabels(mRange[0], mRange[1]);
        final List<Float> yLabels = mAxisLeft.computeLabels(mRange[2], mRange[3]);
        mPaint.setStrokeWidth(1f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFCCCCCC);
        if (xAxis.isDrawGridLinesEnabled()) {
            for (float v : xLabels) {
                canvas.drawLine(toPixelX(v), c.top, toPixelX(v), c.bottom, mPaint);
            }
        }
        if (mAxisLeft.isDrawGridLinesEnabled() || mAxisRight.isDrawGridLinesEnabled()) {
            for (float v : yLabels) {
                canvas.drawLine(c.left, toPixelY(v), c.right, toPixelY(v), mPaint);
            }
        }
        mPaint.setColor(0xFF808080);
        if (xAxis.isDrawAxisLineEnabled()) {
            if (xAxis.getPosition() != XAxis.XAxisPosition.TOP) {
                canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mPaint);
            }
            if (xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM) {
                canvas.drawLine(c.left, c.top, c.right, c.top, mPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(c.left, c.top, c.left, c.bottom, mPaint);
        }
        if (mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(c.right, c.top, c.right, c.bottom, mPaint);
        }
        canvas.save();
        canvas.clipRect(c);
        drawData(canvas);
        canvas.restore();
        mPaint.setStyle(Paint.Style.FILL);
        drawYLabels(canvas, mAxisLeft, yLabels, c.left - mAxisLeft.getXOffset(), Paint.Align.RIGHT);
        drawYLabels(canvas, mAxisRight, yLabels, c.right + mAxisRight.getXOffset(), Paint.Align.LEFT);
        if (xAxis.isDrawLabelsEnabled()) {
            for (float v : xLabels) {
                final String text = xAxis.getValueFormatter().getFormattedValue(v);
                if (xAxis.getPosition() != XAxis.XAxisPosition.TOP) {
                    drawXLabel(canvas, xAxis, text, toPixelX(v), c.bottom + xAxis.getYOffset(), true);
                }
                if (xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM) {
                    drawXLabel(canvas, xAxis, text, toPixelX(v), c.top - xAxis.getYOffset(), false);
                }
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, List<Float> values, float x, Paint.Align align) {
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextAlign(align);
        for (float v : values) {
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x, toPixelY(v) + axis.getTextSize() / 3f, mPaint);
        }
    }

    /** A label hanging below (or standing above) the axis at x, turned by the axis' rotation angle. */
    private void drawXLabel(Canvas canvas, XAxis axis, String text, float x, float y, boolean below) {
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setColor(axis.getTextColor());
        final float angle = axis.getLabelRotationAngle();
        if (angle == 0f) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, below ? y + axis.getTextSize() : y, mPaint);
            return;
        }
        final float anchorY = below ? y + mPaint.measureText(text) * (float) Math.abs(Math.sin(Math.toRadians(angle))) : y;
        canvas.save();
        canvas.rotate(angle, x, anchorY);
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, x, anchorY + axis.getTextSize() / 3f, mPaint);
        canvas.restore();
    }

    /** Draws the data sets in the content area. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight nearest = null;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            final DataSet<? extends Entry> set = mData.getDataSets().get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                final float d = Math.abs(toPixelX(e.getX()) - x);
                if (d < distance) {
                    distance = d;
                    nearest = new Highlight(e.getX(), i, getStackIndex(e, y));
                }
            }
        }
        return nearest;
    }

    /** The index of the stacked value at pixel y, or -1. */
    protected int getStackIndex(Entry entry, float y) {
        return -1;
    }

    @Override
    protected float[] getMarkerPosition(Entry entry, Highlight highlight) {
        return new float[]{toPixelX(entry.getX()), toPixelY(entry.getY())};
    }
}
