package chart.label;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class BorderedLabel extends LabelPlacer {

    /**
     * Measuring first fills elemBounds, whose height then sets the vertical offset for each drawn
     * copy.
     */
    public final void drawBorders(Canvas c, Paint graphicsPaint, Rect elemBounds, View chart, ViewPortHandler viewPortHandler, XAxis.XAxisPosition borders) {
        measureText(graphicsPaint, elemBounds);

        final float labelHeight = elemBounds.height();
        final boolean leftBorder, rightBorder;

        // TOP draws only at the top edge and BOTTOM only at the bottom edge. BOTH_SIDED draws at
        // both. Any other axis position draws nothing.
        switch (borders) {
            case TOP:
                leftBorder = true;
                rightBorder = false;
                break;
            case BOTTOM:
                leftBorder = false;
                rightBorder = true;
                break;
            case BOTH_SIDED:
                leftBorder = rightBorder = true;
                break;
            default:
                leftBorder = rightBorder = false;
                break;
        }

        if (leftBorder || rightBorder) {
            // One x value is shared by both copies. isShowBorder() is passed as computeX's right
            // flag, so true puts the label against the right edge.
            final float labelX = computeX(chart, viewPortHandler, isShowBorder());

            if (leftBorder) {
                drawLabel(labelX,
                        computeY(chart, viewPortHandler, labelHeight, false),
                        c, chart, graphicsPaint, viewPortHandler
                );
            }

            // With BOTH_SIDED the label is drawn twice. This second drawLabel call moves the
            // stored position to the bottom edge.
            if (rightBorder) {
                drawLabel(labelX,
                        computeY(chart, viewPortHandler, labelHeight, true),
                        c, chart, graphicsPaint, viewPortHandler
                );
            }
        }
    }

    public final BorderedLabel setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public final boolean isShowBorder() {
        return showBorder;
    }

    private boolean showBorder = false;
}
