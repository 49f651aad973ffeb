package chart.label;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import c.a.a.a.c.e.f;
import c.a.a.a.j.k;

/**
 * Places a text label against one edge of the chart. The vertical edge comes from position (f) and
 * the horizontal alignment from i(). Offsets pull the label inward from that edge.
 */
public abstract class LabelPlacer extends TextLabel {

    private float xOffset = 0;
    private float yOffset = 0;
    private f position = f.CENTER;

    /**
     * Zeroes both paddings. setPaddingTop writes c_4 and setPaddingLeft writes b.
     */
    protected LabelPlacer() {
        c_4 = 0;
        b = 0;
    }

    /**
     * Returns the label's y for the top edge or, when bottom is true, for the bottom edge. The
     * centred cases add only half of labelHeight. The early returns add none of it.
     */
    final float computeY(View chart, k viewPortHandler, float labelHeight, boolean bottom) {
        f vAlignment = getPosition();
        float labelY;

        if (bottom) {
            final float chartHeight = chart.getHeight();

            // This branch matches on ordinals 0 and 2, while the top branch matches constant
            // names. Reordering the constants of f changes only this branch.
            switch (vAlignment.ordinal()) {
                case 0:
                    labelY = chartHeight - viewPortHandler.w() + getBaseHeight();
                    break;
                case 2:
                    // labelHeight is not added here, so the y offset alone sets the distance from
                    // the chart's bottom.
                    return chartHeight - getYOffset();
                default:
                    // Example: height 500, y offset 5, w() 100, base height 15, labelHeight 10.
                    // That gives 500 - 5 - (100 - 20) / 2 = 455, then 455 + 5 = 460.
                    labelY = chartHeight - getYOffset() - (viewPortHandler.w() - getTotalHeight()) / 2f;
                    labelHeight /= 2f;
                    break;
            }
        } else { // top
            switch (vAlignment) {
                case TOP:
                    labelY = getBaseHeight();
                    break;
                case BOTTOM:
                    return viewPortHandler.z() - getYOffset();
                default:
                    // Example: base height 15, y offset 5, z() 100, labelHeight 10. That gives 15
                    // + (100 - 20) / 2 = 55, then 55 + 5 = 60.
                    labelY = getBaseHeight() + (viewPortHandler.z() - getTotalHeight()) / 2f;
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
    final float computeX(View chart, k viewPortHandler, boolean right) {
        Paint.Align hAlignment = i();

        if (right) {
            final float chartWidth = chart.getWidth();

            switch (hAlignment) {
                case RIGHT:
                    return chartWidth - getXOffset();
                case CENTER:
                    return chartWidth - getXOffset() - (viewPortHandler.y() - getTotalWidth()) / 2f;
                default:
                    return chartWidth - viewPortHandler.y() + getBaseWidth();
            }
        } else {
            switch (hAlignment) {
                case RIGHT:
                    return viewPortHandler.x() - getXOffset();
                case CENTER:
                    // Unlike the right-hand centre case, the x offset is not subtracted here. It
                    // only enters through getTotalWidth.
                    return getBaseWidth() + (viewPortHandler.x() - getTotalWidth()) / 2f;
                default:
                    return getBaseWidth();
            }
        }
    }

    public final f getPosition() {
        return position;
    }

    public final LabelPlacer setPosition(f position) {
        this.position = position;
        return this;
    }

    /**
     * The position must be stored through a(x, y) before the draw call, which receives this label.
     */
    protected final void drawLabel(float x, float y, Canvas c, View chart, Paint graphicsPaint, k viewPortHandler) {
        super.a(x, y);

        com.github.mikephil.charting.charts.b_2.a(c, chart, this, graphicsPaint, viewPortHandler);
    }

    /**
     * d() and e() report the base size. They are served by super's implementation, not by any
     * offset.
     */
    @Override
    public final float d() {
        return getBaseWidth();
    }

    @Override
    public final float e() {
        return getBaseHeight();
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
        // Must call super.d(): d() is overridden to call this method, so calling d() here would
        // recurse without end.
        return super.d();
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
        return super.e();
    }

}
