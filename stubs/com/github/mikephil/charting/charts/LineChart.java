/*
 * Stand-in for MPAndroidChart (no registry here serves it): only the members that the app calls,
 * written from the app's calls. Draws each data set as a plain line.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            final List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            final Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                final float x = toPixelX(entries.get(i).getX());
                final float y = toPixelY(entries.get(i).getY());
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            final int color = set.getColor(0);
            if (set.isDrawFilledEnabled()) {
                final Path fill = new Path(line);
                final float bottom = mViewPortHandler.getContentRect().bottom;
                fill.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), bottom);
                fill.lineTo(toPixelX(entries.get(0).getX()), bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor((color & 0x00FFFFFF) | 0x40000000);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ComponentBase.dp(1.5f));
            mPaint.setColor(color);
            canvas.drawPath(line, mPaint);
            mPaint.setStrokeWidth(1f);
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(color);
                    canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), ComponentBase.dp(3f), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(0xFF404040);
                    mPaint.setTextSize(set.getValueTextSize());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), toPixelX(e.getX()),
                            toPixelY(e.getY()) - ComponentBase.dp(5f), mPaint);
                }
            }
        }
    }
}
