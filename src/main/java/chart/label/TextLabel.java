package chart.label;

import android.graphics.Paint;
import android.graphics.Rect;

import c.a.a.a.c.a_2;
import c.a.a.a.c.c_2;

/**
 * Label text with font size and paddings, applied fluently.
 */
public class TextLabel extends c_2 {

    /**
     * The font size is truncated to an int before storing.
     */
    public final TextLabel applyStyle(a_2 cStyle) {
        setFontSize((int) cStyle.b());
        a(cStyle.a());
        a(cStyle.c());
        return this;
    }

    /**
     * Overwrites elemBounds with the bounds of h() measured by graphicsPaint. h() must not be
     * null.
     */
    public final void measureText(Paint graphicsPaint, Rect elemBounds) {
        com.github.mikephil.charting.charts.b_2.a(this, graphicsPaint);

        final String labelText = h();
        graphicsPaint.getTextBounds(labelText, 0, labelText.length(), elemBounds);
    }

    public final TextLabel setFontSize(int fontSize) {
        e_3 = fontSize;
        return this;
    }

    public TextLabel setPaddingLeft(int paddingLeft) {
        b = paddingLeft;
        return this;
    }

    public TextLabel setPaddingTop(int paddingTop) {
        c_4 = paddingTop;
        return this;
    }

}
