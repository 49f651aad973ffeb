package chart.label;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Places a text label against one edge of the chart. The vertical edge comes from position and
 * the horizontal alignment from getTextAlign(). Offsets pull the label inward from that edge.
 */
public abstract class LabelPlacer extends TextLabel {

    private float xOffset = 0;
    private float yOffset = 0;
    private LegendVerticalAlignment position = LegendVerticalAlignment.CENTER;

    /**
     * Zeroes both paddings. setPaddingTop writes mYOffset and setPaddingLeft writes mXOffset.
     */
    protected LabelPlacer() {
        mYOffset = 0;
        mXOffset = 0;
    }

    /**
     * Returns the label's y for the top edge or, when bottom is true, for the bottom edge. The
     * centred cases add only half of labelHeight. The early returns add none of it.
     */
    final float computeY(View chart, ViewPortHandler viewPortHandler, float labelHeight, boolean bottom) {
        LegendVerticalAlignment vAlignment = getLabelPosition();
        float labelY;

        if (bottom) {
            final float chartHeight = chart.getHeight();

            // This branch matches on ordinals 0 and 2, while the top branch matches constant
            // names. Reordering the constants of LegendVerticalAlignment changes only this branch.
            switch (vAlignment.ordinal()) {
                case 0:
                    labelY = chartHeight - viewPortHandler.offsetBottom() + getBaseHeight();
                    break;
                case 2:
                    // labelHeight is not added here, so the y offset alone sets the distance from
                    // the chart's bottom.
                    return chartHeight - getYOffset();
                default:
                    // Example: height 500, y offset 5, offsetBottom() 100, base height 15, labelHeight 10.
                    // That gives 500 - 5 - (100 - 20) / 2 = 455, then 455 + 5 = 460.
                    labelY = chartHeight - getYOffset() - (viewPortHandler.offsetBottom() - getTotalHeight()) / 2f;
                    labelHeight /= 2f;
                    break;
            }
        } else { // top
            switch (vAlignment) {
                case TOP:
                    labelY = getBaseHeight();
                    break;
                case BOTTOM:
                    return viewPortHandler.offsetTop() - getYOffset();
                default:
                    // Example: base height 15, y offset 5, offsetTop() 100, labelHeight 10. That gives 15
                    // + (100 - 20) / 2 = 55, then 55 + 5 = 60.
                    labelY = getBaseHeight() + (viewPortHandler.offsetTop() - getTotalHeight()) / 2f;
                    labelHeight /= 2f;
                    break;
            }
        }

        return labelY + labelHeight;
    }

    /**
     * Returns x from the right edge when right is true, otherwise from the left. Label width is
     * never added.
     */
    final float computeX(View chart, ViewPortHandler viewPortHandler, boolean right) {
        Paint.Align hAlignment = getTextAlign();

        if (right) {
            final float chartWidth = chart.getWidth();

            switch (hAlignment) {
                case RIGHT:
                    return chartWidth - getXOffset();
                case CENTER:
                    return chartWidth - getXOffset() - (viewPortHandler.offsetRight() - getTotalWidth()) / 2f;
                default:
                    return chartWidth - viewPortHandler.offsetRight() + getBaseWidth();
            }
        } else {
            switch (hAlignment) {
                case RIGHT:
                    return viewPortHandler.offsetLeft() - getXOffset();
                case CENTER:
                    // Unlike the right-hand centre case, the x offset is not subtracted here. It
                    // only enters through getTotalWidth.
                    return getBaseWidth() + (viewPortHandler.offsetLeft() - getTotalWidth()) / 2f;
                default:
                    return getBaseWidth();
            }
        }
    }

    public final LegendVerticalAlignment getLabelPosition() {
        return position;
    }

    public final LabelPlacer setPosition(LegendVerticalAlignment position) {
        this.position = position;
        return this;
    }

    /**
     * The position must be stored through setPosition(x, y) before the draw call, which receives this label.
     */
    protected final void drawLabel(float x, float y, Canvas c, View chart, Paint graphicsPaint, ViewPortHandler viewPortHandler) {
        super.setPosition(x, y);

        Chart.drawDescription(c, this, graphicsPaint);
    }

    public final LabelPlacer setLabelPaddingLeft(int paddingLeft) {
        super.setPaddingLeft(paddingLeft);
        return this;
    }

    public final LabelPlacer setLabelPaddingTop(int paddingTop) {
        super.setPaddingTop(paddingTop);
        return this;
    }

    public final float getBaseWidth() {
        // Must call super.getXOffset(): getXOffset() is overridden below with the label's own offset.
        return super.getXOffset();
    }

    public final float getXOffset() {
        return xOffset;
    }

    /**
     * The int offset is stored as a float.
     */
    public final LabelPlacer setXOffset(int offset) {
        this.xOffset = offset;
        return this;
    }

    public final float getTotalWidth() {
        return getBaseWidth() + getXOffset();
    }

    public final float getTotalHeight() {
        return getBaseHeight() + getYOffset();
    }

    public final float getYOffset() {
        return yOffset;
    }

    public final LabelPlacer setYOffset(int offset) {
        this.yOffset = offset;
        return this;
    }

    public final float getBaseHeight() {
        return super.getYOffset();
    }

}
