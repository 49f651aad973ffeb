/*
 * Draws one label against a single vertical edge. The text is measured to get its height, then x
 * comes from computeX and y from computeY, and drawLabel paints it.
 */
package chart.label;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.github.mikephil.charting.utils.ViewPortHandler;

public final class SingleBorderLabel extends LabelPlacer {

    public final void drawSingle(Canvas c, Paint graphicsPaint, Rect elemBounds, View chart, ViewPortHandler viewPortHandler, boolean leftSide) {
        measureText(graphicsPaint, elemBounds);

        final float labelHeight = elemBounds.height();
        // A true leftSide selects computeX's right-edge branch.
        final float labelX = computeX(chart, viewPortHandler, leftSide);

        drawLabel(labelX,
                computeY(chart, viewPortHandler, labelHeight, isShowBorder()),
                c, chart, graphicsPaint, viewPortHandler
        );
    }

    public final boolean isShowBorder() {
        return showBorder;
    }

    private boolean showBorder = false;
}
