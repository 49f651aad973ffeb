/*
 * Turns the HTML tags that Html leaves to a TagHandler (lists, code, center, strike, tables,
 * definition lists) into Android spans, and loads img sources as drawable resource ids. Each
 * opening tag appends an empty marker span at the end of the growing output, and the marker widens
 * as text is added. The matching closing tag calls closeBlock, which removes the newest marker of
 * that kind, adjusts newlines or cell separators, and lays styling spans over the covered text.
 * tagStack drives indentation, listCounters numbers ordered items, and the TableStack, RowStack
 * and CellCounter pools count the cells in each row.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import de.zentedor.tools.ui.UiUtils;

import app.util2.Tracer;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.xml.sax.XMLReader;

public final class HtmlTagHandler implements Html.TagHandler, Html.ImageGetter {

    /**
     * Shared instance used only to read its leading-margin width when computing the bullet gap of
     * nested unordered items.
     */
    private final static BulletSpan bulletSpan = new BulletSpan(15);

    /**
     * Chooses what closeBlock does to a closed block's text before styling it: nothing, append a
     * newline, trim newlines at both ends, or trim and then prefix the tab-space-tab cell
     * separator.
     */
    private enum LineBreakMode {
        psDoNothing,
        psAppendLineBreak,
        psRemoveEmbracedLineBreaks,
        psRemoveEmbracedLineBreaksAndLeadTabAndWhiteChar,
        ;
    }

    /**
     * Keeps one item per nesting depth: items.get(depth - 1) is the current one, and after acquire
     * depth never exceeds items.size(), because a missing slot is filled by create() at exactly
     * that index.
     */
    private static abstract class DepthPool<T> {

        private final List<T> items = new ArrayList<>();
        private int depth = 0;

        private final T peekCurrent() {
            return ((depth > 0) && (depth <= items.size())) ? items.get(depth - 1) : null;
        }

        /**
         * Enters one level deeper; an item left at that depth by an earlier block is reset and
         * reused, so a second table or row starts from zero.
         */
        final T acquire() {
            depth++;
            T item = peekCurrent();
            if (item == null) {
                item = create();
                items.add(item);
            } else {
                reset(item);
            }
            return item;
        }

        abstract T create();

        abstract void reset(T item);

        /**
         * When nothing is open (depth 0) this opens a level, so a td with no surrounding table or
         * tr still gets a row and a counter.
         */
        final T current() {
            T item = peekCurrent();
            return (item == null) ? acquire() : item;
        }

        /**
         * Drops one level, never below zero, and then resets the item that is current afterwards,
         * which is the enclosing level's item, not the one just left.
         */
        final void release() {
            depth--;
            if (depth < 0) {
                depth = 0;
            }
            T item = peekCurrent();
            if (item != null) {
                reset(item);
            }
        }

        final void resetDepth() {
            depth = 0;
        }

    }

    private final static class TableStack extends DepthPool<RowStack> {

        private TableStack() {
        }

        @Override
        RowStack create() {
            return new RowStack();
        }

        @Override
        void reset(RowStack item) {
            item.resetDepth();
        }
    }

    private final static class RowStack extends DepthPool<CellCounter> {

        private RowStack() {
        }

        @Override
        CellCounter create() {
            return new CellCounter();
        }

        @Override
        void reset(CellCounter item) {
            item.reset();
        }
    }

    /**
     * Number of th/td cells opened in the current row; handleTag increments it on the opening tag,
     * so at the closing tag it equals the cell's 1-based position.
     */
    private final static class CellCounter {

        private int count = 0;

        CellCounter() {
        }

        final void increment() {
            count++;
        }

        final int getCount() {
            return count;
        }

        final void reset() {
            count = 0;
        }
    }

    private final Context context;
    /**
     * Holds only ul, ol, table and dl, which handleTag pushes and pops; its size is the nesting
     * level used for indentation.
     */
    private final Stack<String> tagStack = new Stack<>();
    /**
     * One counter per open ol, starting at 1 and raised at each li, so it is one more than the
     * number of the item last opened.
     */
    private final Stack<Integer> listCounters = new Stack<>();
    private TableStack tableStack = null;
    /**
     * While this is 0, padTableCell adds nothing; a positive value pads shorter cells with
     * trailing spaces up to this width.
     */
    private int cellPadding = 0;

    private HtmlTagHandler(Context context) {
        this.context = context;
    }

    private abstract static class BlockSpan {
    }

    private static final class BulletItemSpan extends BlockSpan {
    }

    private static final class OrderedItemSpan extends BlockSpan {
    }

    private static final class CodeSpan extends BlockSpan {
    }

    private static final class CenterSpan extends BlockSpan {
    }

    private static final class StrikeSpan extends BlockSpan {
    }

    private static final class TableHeaderSpan extends BlockSpan {
    }

    private static final class TableCellSpan extends BlockSpan {
    }

    private static final class DefinitionTermSpan extends BlockSpan {
    }

    private static final class DefinitionDescSpan extends BlockSpan {
    }

    /**
     * Deletes newlines at the end of [spanStart, spanEnd) and returns the new end; a newline
     * covered by any span stops the scan and is kept. For the text a, b, newline, newline at 0..4,
     * i moves from 3 to 2 and stops at b (1), so [2, 4) is deleted and 2 is returned.
     */
    private final static int removeTrailingNewlines(final Editable output, final int spanStart, final int spanEnd) {
        if (spanStart == spanEnd) {
            return spanEnd;
        }
        int i = spanEnd - 1;
        boolean cont = true;
        while (cont && (i >= spanStart) && (output.charAt(i) == '\n')) {
            if (hasSpansAt(output, i)) {
                cont = false;
            } else {
                i--;
            }
        }
        if (i < spanEnd - 1) {
            final int newEnd = i + 1;
            output.replace(newEnd, spanEnd, "");
            return newEnd;
        }
        return spanEnd;
    }

    private static final boolean hasSpansAt(Editable output, int index) {
        return (ArrayUtils.length(output.getSpans(index, index + 1, Object.class)) > 0);
    }

    /**
     * Mirror of removeTrailingNewlines for the front of the range: unspanned newlines from
     * spanStart onward are deleted and spanEnd shifts left by their count, so two leading newlines
     * before ab at 0..4 are removed and 2 is returned.
     */
    private final static int removeLeadingNewlines(final Editable output, final int spanStart, final int spanEnd) {
        if (spanStart == spanEnd) {
            return spanEnd;
        }
        int i = spanStart;
        boolean cont = true;
        final int endLimit = spanEnd;
        while (cont && (i < endLimit) && (output.charAt(i) == '\n')) {
            if (hasSpansAt(output, i)) {
                cont = false;
            } else {
                i++;
            }
        }
        if (i > spanStart) {
            output.replace(spanStart, i, "");
            return spanEnd - (i - spanStart);
        }
        return spanEnd;
    }

    /**
     * closeBlock calls this with spanEnd equal to output.length(), so appended spaces extend the
     * cell itself. With cellPadding 8, a 3-character cell gets 5 spaces and the returned end grows
     * by 5.
     */
    private final <T extends BlockSpan> int padTableCell(final Editable output, final int spanStart, final int spanEnd, Class<T> c) {
        if ((cellPadding > 0) && ((c == TableHeaderSpan.class) || (c == TableCellSpan.class))) {
            int len = spanEnd - spanStart;
            if (len < cellPadding) {
                final String pad = StringUtils.padChar(' ', cellPadding - len);
                len = pad.length();
                output.append(pad);
                return spanEnd + len;
            }
        }
        return spanEnd;
    }

    private final TableStack getTableStack() {
        if (tableStack == null) {
            tableStack = new TableStack();
        }
        return tableStack;
    }

    /**
     * Walks the getSpans array from its end and returns the first span of class c still carrying
     * the INCLUSIVE_INCLUSIVE marker flag, or null when no marker of that class is open.
     */
    private final static <T extends BlockSpan> T findLastSpan(final Editable output, final Class<T> c) {
        final Object[] spans = output.getSpans(0, output.length(), c);
        if (spans.length == 0) {
            return null;
        }
        final int len = spans.length;
        for (int i = len; i > 0; i--) {
            final Object span = spans[i - 1];
            if ((output.getSpanFlags(span) == Spannable.SPAN_INCLUSIVE_INCLUSIVE) && (c.isInstance(span))) {
                return (T) span;
            }
        }
        return null;
    }

    public final static HtmlTagHandler create(final Context context) {
        return new HtmlTagHandler(context);
    }

    /**
     * Empty output is left empty, so a list or table at the very start does not begin with a blank
     * line.
     */
    private final static void ensureTrailingNewline(final Editable output) {
        final int len = output.length();
        if ((len > 0) && (output.charAt(len - 1) != '\n')) {
            output.append("\n");
        }
    }

    /**
     * A zero-length INCLUSIVE_INCLUSIVE span at the end grows over every character appended
     * afterwards, so it records where the block began while its content is still being parsed.
     */
    private final static void attachSpanAtEnd(final Editable output, final BlockSpan span) {
        final int len = output.length();
        output.setSpan(span, len, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * If no open marker of class c exists, as with a closing tag that had no opening tag, nothing
     * changes. Otherwise the marker is removed and, when it covered text, the chosen mode edits
     * that text and appliedSpans are set over the final range; an empty block gets no styling.
     */
    private final <T extends BlockSpan> void closeBlock(final Editable output, final Class<T> c, final LineBreakMode lineBreakMode, final ParcelableSpan... appliedSpans) {
        final T span = findLastSpan(output, c);
        if (span != null) {
            final int spanStart = output.getSpanStart(span);
            if (spanStart >= 0) {
                int spanEnd = output.length();
                output.removeSpan(span);
                if (spanStart != spanEnd) {
                    switch (lineBreakMode) {
                        case psDoNothing:
                            break;
                        case psAppendLineBreak:
                            // The newline is counted inside the range, so the centred paragraph
                            // ends within the alignment span and the following text starts on a
                            // new line.
                            output.append("\n");
                            spanEnd++;
                            break;
                        case psRemoveEmbracedLineBreaks:
                            spanEnd = removeLeadingNewlines(output, spanStart, spanEnd);
                            spanEnd = removeTrailingNewlines(output, spanStart, spanEnd);
                            spanEnd = padTableCell(output, spanStart, spanEnd, c);
                            break;
                        case psRemoveEmbracedLineBreaksAndLeadTabAndWhiteChar:
                            spanEnd = removeLeadingNewlines(output, spanStart, spanEnd);
                            spanEnd = removeTrailingNewlines(output, spanStart, spanEnd);
                            spanEnd = padTableCell(output, spanStart, spanEnd, c);
                            // Skips the separator when the cell already begins with a tab that
                            // follows a tab and a space; otherwise tab-space-tab is inserted
                            // before the cell, and the range grows by those 3 characters so the
                            // cell's spans cover them.
                            if ((spanStart < spanEnd - 2) && (output.charAt(spanStart) == '\t') &&
                                    (output.charAt(spanStart - 2) == '\t') && (output.charAt(spanStart - 1) == ' ')) {
                                break;
                            }
                            output.insert(spanStart, "\t \t");
                            spanEnd += 3;
                            break;
                    }
                    // Trimming can empty the range, for example a cell holding only unspanned
                    // newlines; then no span is set.
                    if ((appliedSpans != null) && (spanStart != spanEnd)) {
                        for (ParcelableSpan appliedSpan : appliedSpans) {
                            if (appliedSpan != null) {
                                output.setSpan(appliedSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats source as a drawable resource id through StringUtils.toInt and sets the bounds to the
     * intrinsic size, because Html draws the image at those bounds; a null drawable is returned as
     * it is.
     */
    @Override
    public final Drawable getDrawable(String source) {
        if (Tracer.debugEnabled)
            Tracer.assertEqual(this, "getDrawable:" + source);
        final int resourceId = StringUtils.toInt(source);
        final Drawable d = UiUtils.getDrawable(context, resourceId);
        if (d != null) {
            d.setBounds(0, 0, d.getIntrinsicWidth() - 0, d.getIntrinsicHeight() - 0);
        }
        return d;
    }

    /**
     * Html calls this once when each tag it does not handle opens and once when it closes. Item
     * and inline tags attach or close a marker and return early. Only ul, ol, table and dl fall
     * through to push or pop tagStack, so tags nested in them see those containers through
     * tagStack.peek().
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {//start of a tag
            if (tag.equalsIgnoreCase("ul")) {
                //nothing
            } else if (tag.equalsIgnoreCase("ol")) {
                listCounters.push(1);
            } else if (tag.equalsIgnoreCase("li")) {
                // An li always starts on a fresh line, but it gets a marker only when the
                // innermost container is ul or ol; under table, dl or no container its text stays
                // unstyled.
                ensureTrailingNewline(output);
                if (tagStack.isEmpty()) {
                    return;
                }
                final String parent = tagStack.peek();
                if (parent.equalsIgnoreCase("ol")) {
                    attachSpanAtEnd(output, new OrderedItemSpan());
                    // Raises the top counter after the marker is attached; the first item leaves
                    // it at 2, and the closing tag labels that item 2 - 1 = 1.
                    final int count = listCounters.pop();
                    listCounters.push(count + 1);
                    return;
                }
                if (parent.equalsIgnoreCase("ul")) {
                    attachSpanAtEnd(output, new BulletItemSpan());
                }
                return;
            } else if (tag.equalsIgnoreCase("code")) {
                attachSpanAtEnd(output, new CodeSpan());
                return;
            } else if (tag.equalsIgnoreCase("center")) {
                attachSpanAtEnd(output, new CenterSpan());
                return;
            } else if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike")) {
                attachSpanAtEnd(output, new StrikeSpan());
                return;
            } else if (tag.equalsIgnoreCase("table")) {
                ensureTrailingNewline(output);
                getTableStack().acquire();
            } else if (tag.equalsIgnoreCase("tr")) {
                // Acquiring at the row level resets this row's CellCounter to 0, so cell numbering
                // restarts with each tr.
                getTableStack().current().acquire();
                ensureTrailingNewline(output);
                return;
            } else if (tag.equalsIgnoreCase("th")) {
                getTableStack().current().current().increment();
                attachSpanAtEnd(output, new TableHeaderSpan());
                return;
            } else if (tag.equalsIgnoreCase("td")) {
                getTableStack().current().current().increment();
                attachSpanAtEnd(output, new TableCellSpan());
                return;
            } else if (tag.equalsIgnoreCase("dl")) {
                //nothing
            } else if (tag.equalsIgnoreCase("dt")) {
                ensureTrailingNewline(output);
                attachSpanAtEnd(output, new DefinitionTermSpan());
                return;
            } else if (tag.equalsIgnoreCase("dd")) {
                ensureTrailingNewline(output);
                attachSpanAtEnd(output, new DefinitionDescSpan());
                return;
            } else {
                return;
            }

            tagStack.push(tag);
        } else {//end of a tag
            if (tag.equalsIgnoreCase("ul")) {
                //nothing
            } else if (tag.equalsIgnoreCase("ol")) {
                // Discards the finished list's counter so that an enclosing ol continues from its
                // own count.
                listCounters.pop();
            } else if (tag.equalsIgnoreCase("li")) {
                if (tagStack.isEmpty()) {
                    return;
                }
                final String parent = tagStack.peek();
                if (parent.equalsIgnoreCase("ul")) {
                    // The indent is (tagStack.size() - 1) * 15 and the bullet gap starts at 15. A
                    // top-level ul (size 1) gives indent 0 and BulletSpan(15); one level deeper
                    // gives indent 15, and the gap is reduced by bulletSpan's leading margin and
                    // by another 15 for each further level, never below 0.
                    ensureTrailingNewline(output);
                    final int stackSize = tagStack.size();
                    int margin = 15;
                    if (stackSize > 1) {
                        margin -= bulletSpan.getLeadingMargin(true);
                        if (stackSize > 2) {
                            margin -= (stackSize - 2) * 15;
                        }
                        margin = Math.max(margin, 0);
                    }
                    closeBlock(output, BulletItemSpan.class, LineBreakMode.psDoNothing, new LeadingMarginSpan.Standard((tagStack.size() - 1) * 15), new BulletSpan(margin));
                } else if (parent.equalsIgnoreCase("ol")) {
                    ensureTrailingNewline(output);
                    // Built only to read its margin, which is 15, so the marker gap is 15 for a
                    // top-level list (stackSize 1) and 0 for a list nested one level (stackSize
                    // 2).
                    OrderedMarkerSpan span = new OrderedMarkerSpan(15, listCounters.lastElement() - 1);
                    final int stackSize = tagStack.size();
                    int margin = 15;
                    if (stackSize > 1) {
                        margin -= span.getLeadingMargin(true);
                        if (stackSize > 2) {
                            margin -= (stackSize - 2) * 15;
                        }
                    }
                    closeBlock(output, OrderedItemSpan.class, LineBreakMode.psDoNothing, new LeadingMarginSpan.Standard((stackSize - 1) * 15), new OrderedMarkerSpan(margin, listCounters.lastElement() - 1));
                }
                return;
            } else if (tag.equalsIgnoreCase("code")) {
                closeBlock(output, CodeSpan.class, LineBreakMode.psDoNothing, new TypefaceSpan("monospace"));
                return;
            } else if (tag.equalsIgnoreCase("center")) {
                // Centring is a paragraph style, so psAppendLineBreak makes the block end its own
                // paragraph.
                closeBlock(output, CenterSpan.class, LineBreakMode.psAppendLineBreak, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER));
                return;
            } else if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike")) {
                closeBlock(output, StrikeSpan.class, LineBreakMode.psDoNothing, new StrikethroughSpan());
                return;
            } else if (tag.equalsIgnoreCase("table")) {
                // Drops one table level; DepthPool.release then resets the RowStack that is now
                // current to depth 0.
                getTableStack().release();
            } else if (tag.equalsIgnoreCase("tr")) {
                getTableStack().current().release();
                return;
            } else if (tag.equalsIgnoreCase("th")) {
                // The first cell of a row (count 1) only has its newlines trimmed; later cells
                // also get the tab-space-tab separator, so a row reads cell, separator, cell on
                // one line.
                final LineBreakMode lineBreakMode = (getTableStack().current().current().getCount() <= 1) ? LineBreakMode.psRemoveEmbracedLineBreaks : LineBreakMode.psRemoveEmbracedLineBreaksAndLeadTabAndWhiteChar;
                closeBlock(output, TableHeaderSpan.class, lineBreakMode, new StyleSpan(Typeface.BOLD));
                return;
            } else if (tag.equalsIgnoreCase("td")) {
                final LineBreakMode lineBreakMode = (getTableStack().current().current().getCount() <= 1) ? LineBreakMode.psRemoveEmbracedLineBreaks : LineBreakMode.psRemoveEmbracedLineBreaksAndLeadTabAndWhiteChar;
                closeBlock(output, TableCellSpan.class, lineBreakMode);
                return;
            } else if (tag.equalsIgnoreCase("dl")) {
                //nothing
            } else if (tag.equalsIgnoreCase("dt")) {
                closeBlock(output, DefinitionTermSpan.class, LineBreakMode.psDoNothing, new StyleSpan(Typeface.BOLD));
                return;
            } else if (tag.equalsIgnoreCase("dd")) {
                // The indent is (tagStack.size() - 1) * 15 with the dl still on the stack: a
                // top-level dl gives 0, and a dl inside one list gives 15.
                closeBlock(output, DefinitionDescSpan.class, LineBreakMode.psDoNothing, new LeadingMarginSpan.Standard((tagStack.size() - 1) * 15));
                return;
            } else {
                return;
            }

            //remove the closed list, table or definition list tag from the stack
            tagStack.pop();
        }
    }

    /**
     * Draws an item number such as 3. in the leading margin of an ordered item's first line and
     * reserves margin pixels on every line of the item; it can be written to and rebuilt from a
     * Parcel.
     */
    private static final class OrderedMarkerSpan implements LeadingMarginSpan, ParcelableSpan {

        public final static Parcelable.Creator<OrderedMarkerSpan> CREATOR = new Parcelable.Creator<OrderedMarkerSpan>() {

            @Override
            public final OrderedMarkerSpan createFromParcel(Parcel source) {
                return new OrderedMarkerSpan(source);
            }

            @Override
            public final OrderedMarkerSpan[] newArray(int size) {
                return new OrderedMarkerSpan[size];
            }
        };
        private final int margin;
        private final String label;

        public OrderedMarkerSpan(final int margin, final int number) {
            this.margin = margin;
            label = new StringBuilder().append(Integer.toString(number)).append('.').toString();
        }

        /**
         * Reads the fields in the order writeToParcel writes them, margin then label; changing one
         * order without the other breaks restored spans.
         */
        public OrderedMarkerSpan(final Parcel parcel) {
            margin = parcel.readInt();
            label = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Paints only when this span starts at the line being drawn, so wrapped lines get the
         * indent but no number. The label sits one pixel from the margin edge in the paragraph
         * direction. Without hardware acceleration it uses the line's vertical middle as its
         * baseline; otherwise it uses the real baseline. The paint style is set to FILL and then
         * restored, because the caller keeps using the same Paint.
         */
        @Override
        public final void drawLeadingMargin(final Canvas canvas, final Paint paint, final int x, final int dir, final int top, final int baseline, final int bottom, final CharSequence text, final int start, final int end, final boolean first, final Layout layout) {
            // is this the first character in the line being drawn?
            if (((text instanceof Spanned) && ((Spanned) text).getSpanStart(this) == start)) {
                final Paint.Style prev = paint.getStyle();
                paint.setStyle(Paint.Style.FILL);
                if (!canvas.isHardwareAccelerated()) {
                    canvas.drawText(label, (x + dir), ((top + bottom) / 2f), paint);
                } else {
                    canvas.save();
                    canvas.drawText(label, (x + dir), baseline, paint);
                    canvas.restore();
                }
                paint.setStyle(prev);
            }
        }

        @Override
        public final int getLeadingMargin(final boolean first) {
            return margin;
        }

        @Override
        public final int getSpanTypeId() {
            // Outside the framework's span id range, so the platform skips this span when
            // parcelling instead of recreating it as a framework span.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(margin);
            dest.writeString(label);
        }

        /**
         * The platform's own twins of getSpanTypeId and writeToParcel, abstract in the full
         * framework classes.
         */
        public final int getSpanTypeIdInternal() {
            return getSpanTypeId();
        }

        public final void writeToParcelInternal(Parcel dest, int flags) {
            writeToParcel(dest, flags);
        }
    }
}
