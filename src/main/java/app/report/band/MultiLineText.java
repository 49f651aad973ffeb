/*
 * Holds a list of text lines, wraps them to the available width during layout and draws each
 * wrapped line during rendering. layout must run before render, because it refills wrappedLines
 * through style.layoutLines and stores the total textHeight. getVerticalPadding then uses
 * textHeight to place the first line by vertical alignment and to split that height evenly among
 * the lines. Text comes in through setText, setTextLines, appendText or setLines. The copy
 * constructor puts lines and wrapped lines into new lists.
 */
package app.report.band;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import app.report.model.TextAlign;
import app.util.ArrayUtils;
import app.util.ListUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util2.Tracer;

import java.util.ArrayList;
import java.util.List;

public class MultiLineText extends BaseElement {

    private static final String TAG = "i";

    protected MultiLineText() {
    }

    /**
     * Copies lines and wrappedLines into fresh ArrayLists, so a later edit or layout on either
     * element leaves the other's lists alone; textHeight is carried over so the copy can render
     * without another layout.
     */
    protected MultiLineText(MultiLineText src) {
        super(src);
        if (null != src) {
            // copy lines
            if (null != src.lines) {
                lines = new ArrayList<String>();
                lines.addAll(src.lines);
            } else {
                lines = null;
            }
            // copy wrappedLines
            if (null != src.wrappedLines) {
                wrappedLines = new ArrayList<String>();
                wrappedLines.addAll(src.wrappedLines);
            } else {
                wrappedLines = null;
            }
            // copy textHeight
            textHeight = src.textHeight;
        }
    }

    /**
     * Drawing cursor for render: position is the top-left of the current line, count is how many
     * wrapped lines to draw, and each advance moves down by lineSpacing plus lineHeight.
     */
    private static final class LineCursor {
        private final PointF position = new PointF(0, 0);
        private final RectF bounds = new RectF(0, 0, 0, 0);
        private int count = 0;
        private float lineHeight = 0;
        private float lineSpacing = 0;

        private final void advance() {
            position.y += lineSpacing + lineHeight;
        }
    }

    /**
     * Builds the cursor from the content bounds and the textHeight of the last layout; without a
     * style it stays at the origin with count 0, so render's loop draws nothing.
     */
    private final LineCursor getVerticalPadding() {
        LineCursor voice = new LineCursor();
        if (null != style) {
            voice.bounds.set(getContentBounds());
            voice.position.set(voice.bounds.left, voice.bounds.top);

            // vaDefault and a null verticalAlign have no case, so text starts at the top just as
            // with vaTop.
            if (null != verticalAlign) {
                switch (verticalAlign) {
                    case vaTop: {
                        // top is default
                        break;
                    }
                    case vaCenter: {
                        // Centers the text block: with bounds top 10, bottom 110 and textHeight
                        // 40, y becomes 10 + 50 - 20 = 40.
                        voice.position.y = voice.position.y + ((voice.bounds.bottom - voice.position.y) / 2) - (textHeight / 2);
                        break;
                    }
                    case vaBottom: {
                        // With the same numbers y = 110 - 40 = 70, so the last line ends on the
                        // bottom edge.
                        voice.position.y = voice.bounds.bottom - textHeight;
                        break;
                    }
                }
            }

            if (null != wrappedLines) {
                voice.count = wrappedLines.size();

                // textHeight includes the gaps between lines, so they are subtracted before
                // dividing: textHeight 50, spacing 5 and 3 lines give (50 - 10) / 3 ≈ 13.3 per
                // line. With no wrapped lines the divisor is 0, and the division goes through
                // MathUtils.safeDivide.
                voice.lineHeight = MathUtils.safeDivide(textHeight - (style.getLineSpacing() * (voice.count - 1)), (float) voice.count);
                voice.lineSpacing = style.getLineSpacing();
            } else {
                voice.count = 0;
            }
        }
        return voice;
    }

    protected MultiLineText(String text) {
        this();
        setText(text);
    }

    @Override
    protected MultiLineText copy() {
        // Logs the first source line through Tracer before copying.
        Tracer.assertSame(TAG, "Clone element: " + ListUtils.getOrNull(lines, 0));
        return new MultiLineText(this);
    }

    @Override
    protected void layout(float parentWidth, float parentHeight, PointF parentOrigin, StyledElement container, boolean commitPage, boolean commitContainer, Point deltaRowColumn, String dataView, Thread callback, int section, boolean measureOnly) {
        super.layout(parentWidth, parentHeight, parentOrigin, container, commitPage, commitContainer, deltaRowColumn, dataView, callback, section, measureOnly);
        // renew
        if (null != wrappedLines) {
            // Clearing instead of appending stops repeated layout passes from piling up lines from
            // earlier passes.
            wrappedLines.clear();
        } else {
            wrappedLines = new ArrayList<String>();
        }

        // Wraps lines to the parent width minus horizontal padding and fills wrappedLines;
        // bounds.y is the total text height and bounds.x the measured width. Without a style
        // nothing is wrapped and both are 0.
        final PointF bounds = (null != style ? style.layoutLines(lines, parentWidth - getHorizontalPadding(), true, wrappedLines, measureOnly) : new PointF(0, 0));
        textHeight = bounds.y;
        // Grows the element's rect by the text height, on top of whatever super.layout set.
        rect.bottom += textHeight;

        if (measureOnly) {
            // Only measure passes take the measured width as the content width.
            setContentWidth(bounds.x);
        }
    }


    @Override
    protected final void render(Context context, ReportBuilder builder, StyledElement parent, Thread callback) {

        // Draws only once layout has created wrappedLines; super.render runs in every case.
        if (canRender(builder, callback) && null != wrappedLines) {
            // A null alignment becomes taDefault, which, like taLeftJustify, has no case below and
            // keeps paddingX at 0.
            TextAlign align = (null == alignment ? TextAlign.taDefault : alignment);

            LineCursor
                    helper = getVerticalPadding();
            // render
            String sline = null;
            float
                    paddingX = 0,
                    lineWidth = 0;
            RectF
                    bounds;
            for (int i = 0; i < helper.count; i++) {
                sline = wrappedLines.get(i);

                lineWidth = style.measureWidth(sline);
                // render at left
                paddingX = 0;
                switch (align) {
                    case taRightJustify: {
                        paddingX = getContentBounds().width() - lineWidth;
                        break;
                    }

                    case taCenter: {
                        paddingX = (getContentBounds().width() - lineWidth) / 2;
                        break;
                    }
                }
                // render
                bounds = new RectF(
                        helper.position.x + paddingX,
                        helper.position.y,
                        helper.position.x + paddingX + lineWidth,
                        helper.position.y + helper.lineHeight
                );
                // Each line is drawn in a box as wide as its measured text and lineHeight tall,
                // then the cursor moves down.
                builder.drawText(sline, style.getTextSize(), bounds, style.getStyles(), BaseElement.defaultKind(), align, style.getColor(), getColor(), style.getFontFamily());
                helper.advance();
            }

        }

        super.render(context, builder, parent, callback);
    }

    /**
     * Replaces all lines with the split text, keeping the list built from the split result.
     */
    public final void setText(String text) {
        setTextLines(StringUtils.splitLines(text));
    }

    /**
     * Adds the split lines at the end and creates the list on first use; empty text adds one empty
     * line only when allowEmpty is true and is otherwise ignored.
     */
    public final void appendText(String text, boolean allowEmpty) {
        if (StringUtils.isNotEmpty(text) || allowEmpty) {
            String[] sLines = null;
            if (!StringUtils.isEmpty(text)) {
                sLines = StringUtils.splitLines(text);
            }
            if (null == lines) {
                lines = new ArrayList<String>();
            }
            if (ArrayUtils.length(sLines) > 0) {
                for (String sline : sLines) {
                    lines.add(sline);
                }
            } else {
                lines.add("");
            }

        }
    }

    /**
     * With share true the caller's list is kept as is, so later changes to it show up here; with
     * false its items are copied; null clears the lines.
     */
    public void setLines(List<String> value, boolean share) {
        lines = null;
        if (null != value) {
            if (share) {
                lines = value;
            } else {
                lines = new ArrayList<String>();
                lines.addAll(value);
            }
        }
    }

    // lines
    private List<String> lines = null;
    // wrapped lines
    private List<String> wrappedLines = null;
    /**
     * Total wrapped text height from the last layout, line spacing included; render uses it to
     * place and size the lines.
     */
    private float textHeight = 0.0f;

    public final void setTextLines(String... lines) {
        setLines(ArrayUtils.toList(lines), true);
    }

    @Override
    protected final boolean hasContent() {
        // always render an empty textline
        return true;
    }

}
