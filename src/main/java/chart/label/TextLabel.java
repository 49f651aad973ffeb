/*
 * Extends the chart library's description component with helpers that copy an axis's text style,
 * measure the current text and set offsets. Padding writes the base offsets that LabelPlacer reads
 * back as base width and height.
 */
package chart.label;

import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;

public class TextLabel extends Description {

    public final TextLabel applyStyle(AxisBase cStyle) {
        // The float text size is truncated, so 12.7 becomes 12.
        setFontSize((int) cStyle.getTextSize());
        setTypeface(cStyle.getTypeface());
        setTextColor(cStyle.getTextColor());
        return this;
    }

    /**
     * Overwrites elemBounds with the bounds of getText() measured by graphicsPaint. getText() must not
     * be null.
     */
    public final void measureText(Paint graphicsPaint, Rect elemBounds) {
        Chart.applyStyle(this, graphicsPaint);

        final String labelText = getText();
        graphicsPaint.getTextBounds(labelText, 0, labelText.length(), elemBounds);
    }

    public final TextLabel setFontSize(int fontSize) {
        // Writes the field directly, so the value is stored as given and does not pass through the
        // text-size setter's dp-to-pixel conversion.
        mTextSize = fontSize;
        return this;
    }

    public TextLabel setPaddingLeft(int paddingLeft) {
        // LabelPlacer reads this back through getBaseWidth, because its own getXOffset returns a
        // separate offset.
        mXOffset = paddingLeft;
        return this;
    }

    public TextLabel setPaddingTop(int paddingTop) {
        // LabelPlacer reads this back through getBaseHeight.
        mYOffset = paddingTop;
        return this;
    }

}
