/*
 * Stand-in for MPAndroidChart (no registry here serves it): only the members that the app calls,
 * written from the app's calls. The chart is a plain View that keeps its data, axes, legend,
 * description, labels and marker and draws them plainly. The app's own labels (chart.label) are
 * drawn in the description slot (SingleBorderLabel) and the border-label slot (BorderedLabel).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import chart.label.BorderedLabel;
import chart.label.SingleBorderLabel;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData = null;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private final XAxis mXAxis = new XAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private BorderedLabel mBorderLabel = null;
    private IMarker mMarker = null;
    private Highlight mHighlight = null;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** A SingleBorderLabel set here draws itself at the top of the left axis. */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** A label drawn at the edges where the x axis has its labels. */
    public void setBorderLabel(BorderedLabel label) {
        mBorderLabel = label;
    }

    public BorderedLabel getBorderLabel() {
        return mBorderLabel;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    /** Selects a value (null clears); the marker shows it. There is no selection listener to call. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        mHighlight = highlight;
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Sets typeface, size, colour and alignment of a description on the paint. */
    public static void applyStyle(Description label, Paint paint) {
        paint.setTypeface(label.getTypeface());
        paint.setTextSize(label.getTextSize());
        paint.setColor(label.getTextColor());
        paint.setTextAlign(label.getTextAlign());
        paint.setStyle(Paint.Style.FILL);
    }

    /** Draws the text of a description at its position. */
    public static void drawDescription(Canvas canvas, Description label, Paint paint) {
        final MPPointF position = label.getPosition();
        if (label.getText() != null && position != null) {
            applyStyle(label, paint);
            canvas.drawText(label.getText(), position.x, position.y, paint);
        }
    }

    /** Offsets {left, top, right, bottom} of the content area. */
    protected abstract float[] calculateOffsets();

    protected abstract void drawContent(Canvas canvas);

    /** The highlight nearest to a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker of a highlighted entry points to. */
    protected abstract float[] getMarkerPosition(Entry entry, Highlight highlight);

    protected float labelTopSpace() {
        if (mDescription instanceof SingleBorderLabel && mDescription.isEnabled()) {
            final SingleBorderLabel label = (SingleBorderLabel) mDescription;
            return label.getTextSize() * 1.5f + label.getTotalHeight();
        }
        return 0f;
    }

    /** Width that the description label drawn at the top of the left axis needs. */
    protected float labelLeftSpace() {
        if (mDescription instanceof SingleBorderLabel && mDescription.isEnabled() && mDescription.getText() != null) {
            final SingleBorderLabel label = (SingleBorderLabel) mDescription;
            return textWidth(label.getText(), label.getTextSize()) + label.getTotalWidth();
        }
        return 0f;
    }

    protected float legendSpace() {
        return hasLegendEntries() ? mLegend.getTextSize() * 1.5f + mLegend.getYOffset() : 0f;
    }

    private boolean hasLegendEntries() {
        if (!mLegend.isEnabled()) {
            return false;
        }
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null) {
                return true;
            }
        }
        return false;
    }

    protected final float textWidth(String text, float size) {
        mPaint.setTextSize(size);
        return text == null ? 0f : mPaint.measureText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(ComponentBase.dp(12f));
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        final float[] offsets = calculateOffsets();
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), offsets[0], offsets[1], offsets[2], offsets[3]);
        drawContent(canvas);
        drawLegend(canvas);
        if (mDescription instanceof SingleBorderLabel) {
            if (mDescription.isEnabled()) {
                ((SingleBorderLabel) mDescription).drawSingle(canvas, mPaint, mBounds, this, mViewPortHandler, false);
            }
        } else if (mDescription != null && mDescription.isEnabled()) {
            if (mDescription.getPosition() == null) {
                applyStyle(mDescription, mPaint);
                canvas.drawText(mDescription.getText(), getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset(),
                        getHeight() - mDescription.getYOffset(), mPaint);
            } else {
                drawDescription(canvas, mDescription, mPaint);
            }
        }
        if (mBorderLabel != null && mBorderLabel.isEnabled()) {
            mBorderLabel.drawBorders(canvas, mPaint, mBounds, this, mViewPortHandler, mXAxis.getPosition());
        }
        final Entry entry = mHighlight == null ? null : getEntryForHighlight(mHighlight);
        if (mMarker != null && entry != null) {
            mMarker.refreshContent(entry, mHighlight);
            final float[] point = getMarkerPosition(entry, mHighlight);
            mMarker.draw(canvas, point[0], point[1]);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!hasLegendEntries()) {
            return;
        }
        final float size = mLegend.getTextSize();
        float x = mViewPortHandler.offsetLeft();
        final float y = getHeight() - mLegend.getYOffset();
        for (DataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() == null) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(0));
            canvas.drawRect(x, y - size, x + size, y, mPaint);
            mPaint.setColor(mLegend.getTextColor());
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(size);
            canvas.drawText(set.getLabel(), x + size * 1.5f, y, mPaint);
            x += size * 3f + mPaint.measureText(set.getLabel());
        }
    }

    protected Entry getEntryForHighlight(Highlight highlight) {
        if (mData == null || highlight.getDataSetIndex() >= mData.getDataSets().size()) {
            return null;
        }
        for (Entry e : mData.getDataSets().get(highlight.getDataSetIndex()).getEntries()) {
            if (e.getX() == highlight.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final Highlight touched = getHighlightByTouchPoint(event.getX(), event.getY());
            final boolean same = touched != null && mHighlight != null && touched.getX() == mHighlight.getX()
                    && touched.getDataSetIndex() == mHighlight.getDataSetIndex() && touched.getStackIndex() == mHighlight.getStackIndex();
            highlightValue(same ? null : touched, true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
