/*
 * Lays out and draws a grid of report cells kept row-major in one flat list, with the column count
 * taken from the number of column weights. layout pads the list to whole rows and shrinks the area
 * by the outer padding and border widths. It then derives column widths from the weights and the
 * measured cell widths, reserves room for footer rows and a row cap, and calls layoutRow once per
 * row, sharing mutable holders for the row index, page number and accumulated height. Inside a
 * parent, a row that overflows splits the table: the copy constructor moves the remaining rows
 * into a new table that also gets copies of the header and footer rows, and the parent's
 * mergeDefaults places it. render consumes the cell list from the front, drawing each cell with
 * its inner border lines and removing it, and then draws the outer borders.
 */
package app.report.band;

import static app.util.MathUtils.max;
import static app.util.MathUtils.min;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import app.report.model.BorderType;
import app.util.ArrayUtils;
import app.util.EnumUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.intent.option.FloatHolder;
import app.util2.Tracer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Table extends StyledElement {
    private static final String TAG = "h";
    /**
     * Border types that btInner switches on together in hasBorderType.
     */
    private static final EnumSet<BorderType> INNER_BORDERS = EnumSet.of(BorderType.btInnerHorizontal, BorderType.btInnerVertical);

    /**
     * Row-major cell list: index i sits in column i % columnCount and row i / columnCount, so with
     * 3 columns index 7 is row 2, column 1. layoutRow, pageBreak, mergeDefaults and render all
     * insert or remove entries while iterating.
     */
    private final List<BaseElement> cells = new ArrayList<>();
    /**
     * Relative column widths; the list size is the column count, and copies made by the copy
     * constructor share this same list instance.
     */
    private List<Float> columnWeights = new ArrayList<>();
    /**
     * Rows at the start of the list that the copy constructor repeats in every split table.
     */
    private int headerRows = 0;
    /**
     * Rows at the end of the list that are repeated in every split table and are never page-broken
     * or removed as empty.
     */
    private int footerRows = 0;
    /**
     * Outer margin around the table, applied in layout and removed or added again in fitHeight,
     * setHeight and getRect.
     */
    private RectF padding2 = null;
    private EnumSet<BorderType> borders = null;
    /**
     * 0 disables the row cap; Integer.MAX_VALUE (removeMaxRowLimit) is treated as no cap without
     * overflowing the sum in measureMaxRows.
     */
    private int maxRows = 0;

    protected Table() {
        // A single weight of 100 gives a one-column table.
        this(100);
    }

    /**
     * With rowSize < 0 this is a deep copy of all cells. Otherwise rowSize is a cell index where
     * src is split: header cells are copied, cells from rowSize up to the footer are moved out of
     * src, and footer cells are copied. Example with 2 columns, 1 header row, 1 footer row, 10
     * cells and rowSize 6: this gets copies of 0,1, the moved cells 6,7 and copies of 8,9, while
     * src keeps 0 to 5 and 8,9.
     */
    private Table(Table src, int rowSize) {
        super(src);
        if (src != null) {
            // Weights, padding and borders are shared by reference with src, not duplicated.
            columnWeights = src.columnWeights;
            headerRows = src.headerRows;
            footerRows = src.footerRows;
            padding2 = src.padding2;
            borders = src.borders;
            maxRows = src.maxRows;

            int headerCount = getColumnCount() * headerRows;

            if (headerRows > 0) {
                // When rowSize is -1 the bound is negative, so copy() never duplicates the header
                // here.
                for (int i = 0, ib = min(new int[]{headerCount, src.cells.size(), rowSize}); i < ib; i++)
                    cells.add(src.cells.get(i).copy());
            }

            // Once the header rows are complete the remainder is 0, so footerCount is columnCount
            // * footerRows cells.
            int footerCount = max((getColumnCount() * footerRows) - cells.size() % getColumnCount(), 0);

            if (rowSize < 0) {
                for (int i = 0, ib = src.cells.size(); i < ib; i++)
                    cells.add(src.cells.get(i).copy());
            } else {
                // Each pass copies the cell at rowSize and then removes it from src, so the next
                // cell slides into rowSize; the bound is fixed before the loop and excludes the
                // footer cells.
                for (int i = rowSize, ib = src.cells.size() - footerCount; i < ib; i++) {
                    cells.add(src.cells.get(rowSize).copy());
                    src.cells.remove(rowSize);
                }
            }

            if ((footerRows > 0) && (rowSize >= 0)) {
                // Reads src after the removals, so the last footerCount cells of src are now
                // exactly the footer.
                for (int i = src.cells.size() - min(footerCount, src.cells.size()), ib = src.cells.size(); i < ib; i++)
                    cells.add(src.cells.get(i).copy());
            }
        } else {
            // Without a source the table has no columns until weights are added.
            columnWeights = new ArrayList<>();
        }
    }

    protected Table(float ... columns) {
        // An empty weight list falls back to one column of weight 100.
        if (ArrayUtils.length(columns) == 0) columns = new float[]{100};
        for (int i = 0, ib = columns.length; i < ib; i++)
            this.columnWeights.add(columns[i]);
    }

    private boolean hasBottomBorder() {
        return hasBorderType(BorderType.btBottom);
    }

    private boolean hasInnerHorizontalBorder() {
        return hasBorderType(BorderType.btInnerHorizontal);
    }

    private boolean hasInnerVerticalBorder() {
        return hasBorderType(BorderType.btInnerVertical);
    }

    private boolean hasLeftBorder() {
        return hasBorderType(BorderType.btLeft);
    }

    private boolean hasRightBorder() {
        return hasBorderType(BorderType.btRight);
    }

    private boolean hasTopBorder() {
        return hasBorderType(BorderType.btTop);
    }

    /**
     * Forces every cell of the row to rowHeight and returns the lowest bottom edge among them,
     * which layoutRow uses as the row's bottom.
     */
    private float computeRowBottom(float rowHeight, int startIndex, int columnCount) {
        float rowBottom = 0.0F;
        for (int i = startIndex, ib = min(columnCount + startIndex, cells.size()); i < ib; i++) {

            // ---  Höhe der Zelle setzen
            cells.get(i).setHeight(rowHeight, true);

            // ---  Unterkante des Elements werde übernommen
            if (i == 0) {
                // Only the first cell of the whole list seeds rowBottom directly; cells in later
                // rows start the maximum from 0.
                rowBottom = cells.get(i).rect.bottom;
            } else
                rowBottom = max(rowBottom, cells.get(i).rect.bottom);
        }
        return rowBottom;
    }

    /**
     * Lays out the footer rows in preview mode with no height limit (Float.MAX_VALUE) and returns
     * their stacked height plus one inner-horizontal gap, or 0 without footer rows. layout passes
     * the result on as the space every body row must leave free.
     */
    private float measureFooter(StyledElement parent, float pageWidth, float pageBottom, boolean dryRun, Point page, String prefix, Thread worker, int item, boolean isNewPage, int height, int columnCount, float[] columnWidths, float[] columnLefts) {
        if (footerRows > 0) {
            PointF origin = new PointF(valueAt(columnLefts, 0), 0);
            AtomicInteger pageNum = new AtomicInteger(item);
            FloatHolder pageBottom2 = new FloatHolder(0);
            // rowPos is an AtomicInteger because layoutRow may rewrite the row index while laying
            // out.
            for (AtomicInteger rowPos = new AtomicInteger(max(getRowCount() - footerRows, 0)), rowEnd = new AtomicInteger(getRowCount()); rowPos.get() < rowEnd.get(); rowPos.incrementAndGet())
                layoutRow(pageWidth, pageBottom, origin, parent, true, dryRun, page, prefix, worker, isNewPage, 0, 0, height, Float.MAX_VALUE, columnCount, columnWidths, columnLefts, pageNum, rowPos, pageBottom2);
            return pageBottom2.getValue() + height;
        } else
            return 0;
    }

    /**
     * Measures, in preview mode, the height of the first rows allowed by maxRows and adds
     * nextRowTop, which layout passes as the footer height. layoutRow compares the result against
     * the page bottom to force a break before the first row. Example: 1 header, 1 footer, maxRows
     * 3 and 10 rows give limitMax 5 and loopMax 4, so rows 0 to 3 are measured.
     */
    private float measureMaxRows(StyledElement parent, float pageWidth, float pageBottom, boolean dryRun, Point page, String prefix, Thread worker, int item, boolean isNewPage, int height, int columnCount, float[] columnWidths, float[] columnLefts, float nextRowTop) {
        if (maxRows > 0) {
            // Checking for MAX_VALUE first keeps headerRows + footerRows + maxRows from
            // overflowing.
            int limitMax = (maxRows < Integer.MAX_VALUE) ? headerRows + footerRows + maxRows : Integer.MAX_VALUE;
            int loopMax = min(getRowCount(), limitMax) - footerRows;
            if (loopMax > 0) {
                PointF origin = new PointF(valueAt(columnLefts, 0), 0);
                AtomicInteger pageNum = new AtomicInteger(item);
                FloatHolder position = new FloatHolder(0);
                for (AtomicInteger rowPos = new AtomicInteger(0); rowPos.get() < loopMax; rowPos.incrementAndGet())
                    layoutRow(pageWidth, pageBottom, origin, parent, true, dryRun, page, prefix, worker, isNewPage, 0, 0, height, Float.MAX_VALUE, columnCount, columnWidths, columnLefts, pageNum, rowPos, position);
                float rowsHeight = position.getValue() + nextRowTop;
                // The footer height already contains one inner gap, so that gap is taken off again
                // here.
                return (footerRows > 0) ? rowsHeight - height : rowsHeight;
            } else
                return nextRowTop;
        } else
            return nextRowTop;
    }

    /**
     * Height left for a row: the page bottom minus what is already used above the row, and minus
     * the reserved footer for body rows. Example: 800 - (150 - 50) = 700, or 660 with a 40 footer.
     */
    private static float adjustedHeight(boolean isFooter, float nextRowTop, float pageTop, float defaultRowHeight, float footerHeight) {
        float height = defaultRowHeight - (nextRowTop - pageTop);
        return isFooter ? height : height - footerHeight;
    }

    /**
     * Indexes past the array end read as 0.
     */
    private static float valueAt(float[] values, int index) {
        return (index < ArrayUtils.length(values)) ? values[index] : 0.0F;
    }

    /**
     * Width given to a cell: its column width, but a cell ending a row is clipped to the page's
     * right edge. Example: width 200, page from 10 to 510, column left 350 gives min(200, 160) =
     * 160.
     */
    private float clampedColumnValue(float[] columnWidths, int cellIndex, int columnIndex, int columnCount, float columnLeft, float pageLeft, float pageWidth) {
        float columnRight = (columnIndex < ArrayUtils.length(columnWidths)) ? columnWidths[columnIndex] : 0.0F;
        return isRowEnd(cellIndex, columnCount, false) ? min(columnRight, (pageLeft + pageWidth) - columnLeft) : columnRight;
    }

    /**
     * Puts a clipped, empty MultiLineText in place of the cell, keeping its page number so it
     * lands on the same page. isEmptyRow later sees such rows as empty; a negative index returns
     * null.
     */
    private BaseElement replaceCellWithDummy(int cellIndex, int pageNr) {
        if (cellIndex >= 0) {
            Tracer.assertEqual(Table.TAG, "replace cell with dummy");
            cells.remove(cellIndex);
            BaseElement cell = new MultiLineText();
            cell.clipped = true;

            // insert Element
            cell.pageNr = pageNr;
            cells.add(cellIndex, cell);
            return cell;
        } else
            return null;
    }

    private static String buildCellName(StyledElement parent, int cellReg, int columnIndex, int i, int columnCount, int page, String prefix) {
        // With 3 columns, row 2 and column index 0 this gives "r2c[1/3]". A single-column table
        // uses "r" plus the cell index inside a parent and "p" plus the page number otherwise. A
        // prefix such as "t" gives "t.r2c[1/3]".
        String labelname = (columnCount > 1) ? "r" + cellReg + "c[" + (columnIndex + 1) + "/" + columnCount + "]" : (parent != null) ? "r" + i : "p" + page;
        if (StringUtils.lengthOrZero(prefix) > 0)
            return prefix + "." + labelname;
        else
            return labelname;
    }

    /**
     * Lays out the row at rowPos and decides whether it is kept, removed as empty or ends the
     * page. rowPos, pageNum and pageBottom2 are in/out holders that layout and the measuring
     * methods keep across calls; borderRight is the gap added below every row but the last.
     */
    private void layoutRow(float pageWidth, float pageBottom, PointF origin, StyledElement parent, boolean preview, boolean dryRun, Point page, String prefix, Thread worker, boolean isNewPage, float borderBottom, float rowOffsetMax, float borderRight, float pageBottomMax, int columnCount, float[] columnWidths, float[] columnLefts, AtomicInteger pageNum, AtomicInteger rowPos, FloatHolder pageBottom2) {
        // A null holder is replaced by a local one, so the caller does not see its updates.
        if (origin == null) origin = new PointF(0, 0);
        if (pageNum == null) pageNum = new AtomicInteger(0);
        if (rowPos == null) rowPos = new AtomicInteger(0);
        if (pageBottom2 == null) pageBottom2 = new FloatHolder(0);

        int rowCount = getRowCount();

        // ---  Label auf der richtigen Layer
        if ((parent == null) && !preview) {
            // A top-level table takes the page number of the row now being laid out.
            pageNr = pageNum.get();
            Tracer.assertEqual(TAG, "measure page " + pageNum);
        }

        // ---  Seitenanfang
        if (parent == null) {
            Tracer.assertEqual(TAG, "new page");
            origin.set(0, 0);
            pageBottom2.setValue(0);

            // ---  Seitenrand anhängen
            if (padding2 != null) {
                origin.x += padding2.left;
                origin.y += padding2.top;
            }
        }

        // ---  Inhalte einfügen
        int rowStart = 0 + (rowPos.get() * columnCount);                         // erstes Element der Zeile
        // A top-level table always fits; nested rows only fit in a dry run, and only for the
        // header rows plus the first body row.
        boolean canFit = canFitRow(dryRun, rowPos.get(), parent);
        boolean isHeader = isHeaderRow(rowPos.get());
        boolean isFooter = isFooterRow(parent, rowPos.get(), rowCount);
        float nextRowTop = offsetTop(pageBottom2.getValue());
        // Preview rows get the whole page bottom; real rows get what adjustedHeight leaves below
        // the rows already placed.
        float rowBottom = (preview) ? pageBottom : adjustedHeight(isFooter, nextRowTop, origin.y, pageBottom, borderBottom);
        float rowIncrement = 0.0F;
        PointF rowOrigin = new PointF(0, 0); // Zeilen Origin
        String labelname = null;
        int i;
        boolean isPageBreak;

        // ---  Spezialfall: max. Zeilen passen nicht auf die Seite
        if (!preview && (rowPos.get() == 0) && !(rowOffsetMax <= pageBottom)) {
            labelname = buildCellName(parent, rowPos.get(), 0, rowStart, columnCount, pageNum.get(), prefix);
            // i points past the row, which pageBreak then receives as the next location.
            i = rowStart + columnCount;
            isPageBreak = true;
        }

        // ---  Nächste Zeile ausgeben
        else if (rowBottom > 0) {
            i = rowStart;
            isPageBreak = false;
            rowIncrement = 0.0F;
            // Stops at a page break, at the list end or after columnCount cells.
            for (int columnIndex = 0; (!isPageBreak) && (i >= 0) && (i < cells.size()) && (columnIndex < columnCount); i++, columnIndex++) {
                BaseElement cell = cells.get(i);
                labelname = buildCellName(parent, rowPos.get(), columnIndex, i, columnCount, pageNum.get(), prefix);

                // ---  Zelle gehört auf eine spätere Seite: Seitenumbruch
                if (cell.pageNr > pageNum.get()) {
                    isPageBreak = true;
                } else {
                    rowOrigin.x = valueAt(columnLefts, columnIndex);
                    rowOrigin.y = nextRowTop;
                    cell.layout(clampedColumnValue(columnWidths, i, columnIndex, columnCount, rowOrigin.x, origin.x, pageWidth), rowBottom, rowOrigin, this, preview, canFit, page, labelname, worker, pageNum.get(), isNewPage);
                    // rowStartOf returns the row number of index i, keeping rowPos in step with
                    // the cell just laid out.
                    rowPos.set(rowStartOf(i));                // Zeilen Position übernehmen

                    // ---  Dummy Cell "verstecken"
                    if (i < cells.size()) {
                        cell.fitHeight(rowBottom);
                        // A cell without content becomes a clipped dummy, and its height still
                        // counts toward the row.
                        BaseElement others = (!cell.hasContent()) ? replaceCellWithDummy(i, cell.pageNr) : cell;
                        float height = others.getRect().height();
                        // The row grows to its tallest cell.
                        if (height > rowIncrement) rowIncrement = height;
                    }
                }
            }
        } else {
            labelname = buildCellName(parent, rowPos.get(), 0, rowStart, columnCount, pageNum.get(), prefix);
            i = rowStart + columnCount;
            isPageBreak = true;
            rowIncrement = 0.0F;
        }

        // ---  Falls es sich um eine 'leeres Zeile' handelt (nur Dummy Cells) entfernen
        boolean drawRow = true;
        // Only body rows are dropped; a row counts as empty when all its cells are clipped or its
        // height is 0.
        if ((!isPageBreak) && (!isHeader) && (!isFooter)) {
            if ((isEmptyRow(rowStart, columnCount)) || (rowIncrement <= 0)) {
                // removeRow returns rowStart - 1, so rowPos ends one row back, or -1 for the first
                // row, and the caller's increment lands on the row that moved up. Example with 3
                // columns and rowStart 6: cells 8, 7 and 6 are removed, i = 5 gives rowPos 1 and
                // the next pass handles the new row 2.
                i = removeRow(rowStart, columnCount);
                rowPos.set((i < 0) ? -1 : rowStartOf(i));
                drawRow = false;
            }
        }

        // ---  Wenn Zeilen Position nicht mehr auf der Seite ist
        if (drawRow) {
            // All cells of the row get the row height, and the row's bottom edge decides whether
            // it still fits.
            nextRowTop = computeRowBottom(rowIncrement, rowStart, columnCount);
            if ((!isFooter) && (nextRowTop > pageBottomMax)) isPageBreak = true;
        }

        // Only real layout breaks pages. pageBreak moves the rest to a new table and points
        // newLocation at the last body cell, so the next pass lays out the footer. Example with 3
        // columns, 10 rows and 1 footer row: 9 * 3 - 1 = 26, giving rowPos 8 and then the footer
        // row 9.
        if ((drawRow) && (!preview) && (isPageBreak)) {
            AtomicInteger newLocation = new AtomicInteger(i);
            pageBreak(parent, isFooter, labelname, rowStart, pageNum.get(), columnCount, pageBottomMax, newLocation);
            rowPos.set(rowStartOf(newLocation.get()));
            drawRow = false;
        }

        if (drawRow) {
            // A kept row adds its height, plus the inner gap unless it is the last row.
            pageBottom2.setValue(pageBottom2.getValue() + rowIncrement);
            if (rowPos.get() < getRowCount() - 1) pageBottom2.setValue(pageBottom2.getValue() + borderRight);
        }

        // ---  Seitenende
        if ((!preview) && (parent == null)) {
            // ---  An eventuellen LabelStyle übergeben
            if ((this.labelStyle != null) && (hasContent())) {
                // A label style may add or remove cells. rowPos is shifted by begin - end: two
                // added cells give -2 and raise rowPos by 2.
                int begin = cells.size();
                this.labelStyle.runBand(this, worker);
                int end = cells.size();
                int inserted = begin - end;                    // Anzahl der eingefügten oder gelöschten Elemente
                rowPos.set(rowPos.get() - inserted);            // Aktuelle Zeilen Position anpassen
            }
            // Each real top-level row occupies its own page, so the page counter advances once per
            // call.
            pageNum.incrementAndGet();
        }
    }

    private void setPadding(RectF padding, boolean clone) {
        // With clone set, or with null, the given instance is stored as is; otherwise a copy is
        // stored.
        padding2 = (clone || (padding == null)) ? padding : new RectF(padding);
    }

    private boolean isRowEnd(int currentIndex, int columnCount, boolean isLastRow) {
        // With isLastRow false this is true for every index whose next index starts a row, such as
        // 2, 5, 8 with 3 columns.
        return (isLastRow && (currentIndex == cells.size() - 1)) || (((currentIndex + 1) % columnCount) == 0);
    }

    private boolean isFooterRow(StyledElement parent, int rowPos, int rowCount) {
        // Top-level tables have no footer rows. With 10 rows and 2 footer rows, rows 8 and 9 are
        // footers.
        return (parent == null) ? false : (rowPos >= rowCount - footerRows);
    }

    /**
     * Inside a parent, a body row splits off a new table holding the rows from startIndex on, plus
     * the header and footer. The new table is handed to parent.mergeDefaults with this table as
     * reference and gets the next page number, and nextItem is set to the last body cell so layout
     * goes on with the footer. Without a parent the table's bottom is set to pageBottom.
     */
    private boolean pageBreak(StyledElement parent, boolean isFooter, String labelname, int startIndex, int pageNum, int columnCount, float pageBottom, AtomicInteger nextItem) {
        if (parent != null)
        {
            if (!isFooter)
            {
                Tracer.assertEqual(TAG, "Page Break at line: " + labelname);

                //---  Neues Pagetable erzeugen
                BaseElement copyOfTable = new Table(this, startIndex);
                parent.mergeDefaults(this, copyOfTable);
                copyOfTable.pageNr = pageNum + 1;
                if (nextItem != null)
                    nextItem.set(max((getRowCount() - footerRows) * columnCount - 1, -1));
                return true;
            } else {
                return false;
            }
        } else {
            rect.bottom = pageBottom;
            return false;
        }
    }

    private boolean hasBorderType(BorderType btype) {
        // Borders need hasCount(); btAll switches on every side, and btInner switches on both
        // inner types.
        return hasCount() && (null != btype) && ((EnumUtils.isIn(BorderType.btAll, borders))
                || EnumUtils.isIn(btype, borders)
                || (EnumUtils.isIn(BorderType.btInner, borders) && EnumUtils.isIn(btype, INNER_BORDERS)));
    }

    private boolean canFitRow(boolean dryRun, int rowPos, StyledElement parent) {
        // Only a top-level table fits every row; a nested one fits only in a dry run, for the
        // header rows plus the first body row.
        return (parent == null) ? true : (dryRun && (rowPos < headerRows + 1));
    }

    /**
     * Lays out every enabled cell in preview mode at its weight-based column width, keeps the
     * widest result per column capped at that width, and shares the slack of narrower columns
     * among the full-width ones. Example: targets 100,100,100 and measured 60,100,100 give 40
     * slack and 60,120,120. Without enabled cells, or when no column reaches its target, the
     * targets are returned unchanged.
     */
    private float[] measureColumnWidths(float pageWidth, float pageBottom, boolean dryRun, Point page, String prefix, Thread worker, int pageNr) {
        float[] columns = null;
        // ---  Breite der einzelnen Spalten ermitteln ('columnWidths')
        float[] columnWidths = computeColumnWidths(pageWidth);
        columns = new float[columnWidths.length];
        int cellCount = cells.size();
        PointF cellOrigin = new PointF(0, 0);
        int numColumns = 0;
        for (int i = 0, ib = cellCount; i < ib; i++)
            if (cells.get(i).enabled) {
                numColumns++;
                cells.get(i).layout(columnWidths[columnOf(i)], pageBottom, cellOrigin, this, true, dryRun, page, prefix, worker, pageNr, cells.get(i).enabled);
                cells.get(i).fitHeight(pageBottom);
                float elementWidth = cells.get(i).rect.width();
                if (elementWidth > columns[columnOf(i)])
                    columns[columnOf(i)] = elementWidth;
            } else
                columns[columnOf(i)] = columnWidths[columnOf(i)];

        if (numColumns > 0) {

            float totalWidth = 0;
            float columnWidth;
            int totalColumnsInRange = 0;

            // ---  Spalten auf Sollbreite begrenzen und freie Breite ermitteln
            for (int i = 0, ib = columns.length; i < ib; i++) {
                if (columns[i] > columnWidths[i]) {
                    columns[i] = columnWidths[i];
                }
                if (columns[i] < columnWidths[i]) {
                    totalWidth += columnWidths[i] - columns[i];
                } else
                    totalColumnsInRange++;
            }

            // ---  Freie Breite auf die Spalten mit voller Breite verteilen
            if (totalColumnsInRange > 0) {

                columnWidth = MathUtils.safeDivide(totalWidth, (float) totalColumnsInRange);

                int lastIndex = -1;

                for (int i = 0, ib = columns.length; i < ib; i++) {
                    if (columns[i] >= columnWidths[i]) {
                        columns[i] += columnWidth;
                        // Any float remainder left after the even split goes to the last full
                        // column below.
                        totalWidth = max(totalWidth - columnWidth, 0.0F);
                        lastIndex = i;
                    }
                }

                if ((totalWidth > 0) && (lastIndex >= 0)) {
                    columns[lastIndex] = columns[lastIndex] + totalWidth;
                }

                return columns;
            }
        }
        return columnWidths;
    }

    private boolean isEmptyRow(int startIndex, int columnCount) {
        // A row counts as empty when every one of its cells is clipped; a range past the list end
        // is empty too.
        boolean result = true;
        for (int i = startIndex; (result) && (i < min(columnCount + startIndex, cells.size())); i++)
            result = (result) && (cells.get(i).clipped);
        return result;
    }

    /**
     * Column left edges start at rect.left plus the padding, which includes the left border, and
     * each step adds the column width and the inner vertical gap. Example: left 0, padding 5,
     * widths 100,100 and gap 1 give 5 and 106, and the width becomes min(width, 207 + 5).
     */
    private float[] computeCellPositions(float[] columns) {
        float[] columnLefts;
        RectF padding = getPadding();
        int columnCount = ArrayUtils.length(columns);
        columnLefts = new float[columnCount];
        float columnLeft = rect.left + padding.left;
        int columnGap = getInnerVerticalWidth();
        for (int ii = 0, iib = columnCount; ii < iib; ii++) {
            columnLefts[ii] = columnLeft;
            columnLeft += columns[ii] + columnGap;
        }
        setWidth(min(rect.width(), columnLeft - rect.left + padding.right));
        return columnLefts;
    }

    /**
     * Deletes from the row's last cell backwards so the indices still to remove stay valid; it
     * returns startIndex - 1.
     */
    private int removeRow(int startIndex, int columnCount) {
        Tracer.assertEqual(TAG, "remove empty line (" + columnCount + " cols)");
        int ii;
        for (ii = min(columnCount + startIndex, cells.size()) - 1; startIndex <= ii; ii--) {
            Tracer.assertEqual(TAG, "remove cell");
            cells.remove(ii);
        }
        return ii;
    }

    /**
     * Adds clipped dummies until the list holds whole rows: 7 cells and 3 columns get 2 more.
     */
    private void padWithDummyCells(int columnCount) {
        if (columnCount > 0) {
            while ((cells.size() % columnCount) > 0) {
                BaseElement dummyCell = new MultiLineText();
                dummyCell.clipped = true;
                cells.add(dummyCell);
            }
        }
    }

    private int columnOf(int cellIndex) {
        return (cellIndex % getColumnCount());
    }

    /**
     * Returns the row number, not an index: 3 columns and cell 7 give (7 - 1) / 3 = 2.
     */
    private int rowStartOf(int cellIndex) {
        int columnCount = getColumnCount();
        return MathUtils.safeDivide((cellIndex - (cellIndex % columnCount)), columnCount);
    }

    /**
     * Splits the width left after the horizontal padding and inner gaps by weight, rounding each
     * column up to hundredths. Example: weights 1,2 and 300 left give 100 and 200, while three
     * equal weights and 100 left give 33.34 each.
     */
    private float[] computeColumnWidths(float pageWidth) {
        float remainingWidth = pageWidth - getHorizontalPadding() - getInnerSpanTotal();
        float weightSum = getColumnWeightSum();
        float[] columns = new float[columnWeights.size()];

        for (int ii = 0, iib = columns.length; ii < iib; ii++)
            columns[ii] = (float) (Math.ceil(MathUtils.safeDivide(1.0 * columnWeights.get(ii), weightSum) * remainingWidth * 100.0) / 100.0);

        return columns;
    }

    private float offsetTop(float emptyPageOffset) {
        return rect.top + emptyPageOffset;
    }

    private boolean isHeaderRow(int rowPos) {
        return (rowPos < headerRows);
    }

    /**
     * Border widths are getCount() for each enabled side and 0 otherwise.
     */
    private int getBottomBorderWidth() {
        return (hasBottomBorder()) ? getCount() : 0;
    }

    private int getInnerHorizontalWidth() {
        return (hasInnerHorizontalBorder()) ? getCount() : 0;
    }

    /**
     * One inner gap between each pair of columns: 3 columns and width 2 give 4.
     */
    private int getInnerSpanTotal() {
        return max((getColumnCount() - 1) * getInnerVerticalWidth(), 0);
    }

    private int getInnerVerticalWidth() {
        return (hasInnerVerticalBorder()) ? getCount() : 0;
    }

    private int getLeftBorderWidth() {
        return (hasLeftBorder()) ? getCount() : 0;
    }

    private int getRightBorderWidth() {
        return (hasRightBorder()) ? getCount() : 0;
    }

    private int getTopBorderWidth() {
        return (hasTopBorder()) ? getCount() : 0;
    }

    private int getColumnCount() {
        return columnWeights.size();
    }

    /**
     * Once the list is padded to whole rows this is cells / columns; otherwise 7 cells in 3
     * columns give (7 + 1) / 3 = 2.
     */
    private int getRowCount() {
        int len = cells.size();
        if (len > 0) {
            int columnCount = getColumnCount();
            return (len + (len % columnCount)) / columnCount;
        } else
            return 0;
    }

    private float getColumnWeightSum() {
        float value = 0;
        for (float weight : columnWeights) value += weight;
        return value;
    }

    @Override
    protected Table copy() {
        // A rowSize of -1 deep-copies every cell, as the copy constructor shows.
        return new Table(this, -1);
    }

    @Override
    protected void fitHeight(float height) {
        // Outer padding is taken off before the base class fits the inner height.
        super.fitHeight((padding2 != null) ? height - (padding2.top + padding2.bottom) : height);
    }

    public void setPaddingPair(float horizontal, float vertical) {
        // Left and right get the horizontal value; top and bottom get the vertical value.
        setPadding2(horizontal, vertical, horizontal, vertical);
    }

    @Override
    protected void layout(float pageWidth, float pageBottom, PointF origin, StyledElement parent, boolean preview, boolean dryRun, Point page, String prefix, Thread worker, int pageNr, boolean isNewPage) {
        float[] columnWidths;
        float[] columnLefts;
        // A caller-supplied origin is shifted in place by the outer padding below.
        if (origin == null) origin = new PointF(0, 0);

        //---  Rest Cells auffüllen
        int columnCount = getColumnCount();
        // Rows must be whole before any row arithmetic runs.
        padWithDummyCells(columnCount);

        // ---  Seitenränder anhängen
        if (padding2 != null) {
            origin.x += padding2.left;
            origin.y += padding2.top;
            pageWidth -= padding2.left + padding2.right;
            pageBottom -= padding2.top + padding2.bottom;
        }

        RectF padding = getPadding();
        // Bottom padding and border are reserved before the base layout sets rect.
        pageBottom -= padding.bottom;
        super.layout(pageWidth, pageBottom, origin, parent, preview, dryRun, page, prefix, worker, pageNr, isNewPage);

        // ---  Breite der einzelnen Spalten ermitteln ('columnWidths') = Cell Positionen
        columnWidths = measureColumnWidths(rect.width(), pageBottom, dryRun, page, prefix, worker, pageNr);
        columnLefts = computeCellPositions(columnWidths);

        // ---  FOOTER-Rows ermitteln
        int nextRowTop = getInnerHorizontalWidth();
        // The footer height is reserved below every body row.
        float borderBottom = measureFooter(parent, pageWidth, pageBottom, dryRun, page, prefix, worker, pageNr, isNewPage, nextRowTop, columnCount, columnWidths, columnLefts);

        // ---  Abschneiden der Zeilen nach max. Anzahl
        float rowOffsetMax = (!dryRun) ? measureMaxRows(parent, pageWidth, pageBottom, dryRun, page, prefix, worker, pageNr, isNewPage, nextRowTop, columnCount, columnWidths, columnLefts, borderBottom) : 0.0F;

        // ---  Seiten Regeln
        float pageBottomMax = origin.y + pageBottom;

        // The size before the loop shows whether the row loop emptied the table.
        int cellCount = cells.size();

        // ---  Inhalte einfügen
        FloatHolder pageBottom2 = new FloatHolder(padding.top);
        AtomicInteger rowPos = new AtomicInteger(0);
        AtomicInteger pageNum = new AtomicInteger(pageNr);

        // getRowCount is read again on every pass because rows are removed, moved to split tables
        // or shifted by label styles.
        while ((rowPos.get() >= 0) && (rowPos.get() < getRowCount())
                && ((worker == null) || (!worker.isInterrupted()))) {
            layoutRow(pageWidth, pageBottom, origin, parent, preview, dryRun, page, prefix, worker, isNewPage, borderBottom, rowOffsetMax, nextRowTop, pageBottomMax, columnCount, columnWidths, columnLefts, pageNum, rowPos, pageBottom2);
            pageNum.get();
            // ---  Nächste Zeile
            rowPos.incrementAndGet();
        }

        // ---  Leere Tabelle protokollieren
        if ((parent != null) && (cells.size() == 0) && (cellCount > 0)) {
            Tracer.assertEqual(Table.TAG, "Table is empty");
        }

        // clone is false, so setHeight keeps the outer padding.
        this.setHeight(pageBottom2.getValue() + padding.bottom, false);
    }

    @Override
    protected void setHeight(float height, boolean clone) {
        // Mirrors fitHeight: a cloned height excludes the outer padding.
        if (clone && (padding2 != null))
            height -= padding2.top + padding2.bottom;
        super.setHeight(height, clone);
    }

    public void setBorders(int width, BorderType... types) {
        // The width is stored through setCount, which the border width getters read back through
        // getCount().
        setCount(width);
        setBorders(types);
    }

    @Override
    protected void render(Context context, ReportBuilder pdfEngine, StyledElement parent, Thread worker) {

        // A top-level table draws at most one cell per call, one page each, while a nested table
        // draws every cell.
        int defBegin = cells.size();
        int pageMax = (parent == null) ? min(defBegin, 1) : defBegin;
        int color = getBackgroundColor();
        int count = getCount();
        int rowMax = getRowCount() - 1;
        int columnMax = getColumnCount() - 1;

        for (int i = 0; (i < pageMax) && canRender(pdfEngine, worker); i++) {

            if (parent == null)
                Tracer.assertEqual(TAG, "draw page " + (pdfEngine.getPageCount() - 1));

            // Index 0 is always the next undrawn cell, so i tracks its original position for the
            // row and column checks.
            cells.get(0).drawLabel(pdfEngine, this, worker);
            cells.get(0).render(context, pdfEngine, this, worker);

            // Lines under cells not in the last row extend count units to each side to meet the
            // vertical lines.
            if (hasInnerHorizontalBorder() && (rowStartOf(i) < rowMax)) // inner-horizontal
            {
                RectF r = cells.get(0).getRect();
                PointF from = new PointF(r.left - count, r.bottom);
                PointF to = new PointF(r.right + count, r.bottom);
                pdfEngine.drawLine(from, to, color, count, BaseElement.defaultKind());
            }

            if (hasInnerVerticalBorder() && (columnOf(i) < columnMax)) { // inner-vertical
                // Vertical lines reach count units lower except in the last row.
                int adjust = (rowStartOf(i) == rowMax) ? 0 : count;
                RectF r = cells.get(0).getRect();
                PointF from = new PointF(r.right, r.top);
                PointF to = new PointF(r.right, r.bottom + adjust);
                pdfEngine.drawLine(from, to, color, count, BaseElement.defaultKind());
            }

            // ---  Gezeichnete Zelle wieder löschen
            cells.remove(0);

            // ---  Neue Seite
            if (parent == null) {
                // After each drawn cell a top-level table adds a page, and marks it the last one
                // once the list is empty.
                pdfEngine.addPage(context, this, worker);
                // ---  Markiere letzte Seite
                pdfEngine.setLastPage(cells.size() == 0);
            }
        }

        // The outer borders follow; the right and bottom lines sit count units inside rect.
        super.render(context, pdfEngine, parent, worker);

        // ---  Tabellen Rahmen zeichnen
        RectF rect = this.rect;

        // ---  Linker Rand
        if (hasLeftBorder())
            pdfEngine.drawLine(
                    new PointF(rect.left, rect.top),
                    new PointF(rect.left, rect.bottom),
                    color, count, BaseElement.defaultKind());

        // ---  Oberer Rand
        if (hasTopBorder())
            pdfEngine.drawLine(
                    new PointF(rect.left, rect.top),
                    new PointF(rect.right, rect.top),
                    color, count, BaseElement.defaultKind());

        // ---  Rechter Rand
        if (hasRightBorder())
            pdfEngine.drawLine(
                    new PointF(rect.right - count, rect.top),
                    new PointF(rect.right - count, rect.bottom),
                    color, count, BaseElement.defaultKind());

        // ---  Unterer Rand
        if (hasBottomBorder())
            pdfEngine.drawLine(
                    new PointF(rect.left, rect.bottom - count),
                    new PointF(rect.right, rect.bottom - count),
                    color, count, BaseElement.defaultKind());
    }

    @Override
    protected void mergeDefaults(BaseElement src, BaseElement element) {
        // Puts element in the cell right below src, in the same column of the next row; if src is
        // not a cell, element is appended. Past the list end, dummies are added up to that index;
        // a dummy there is replaced; a real cell there gets a fresh row of dummies inserted first.
        // Example with 3 columns, src at 4 and a real cell 7: dummies go in at 6 and 7, then
        // element at 7.
        if (element == null) element = new MultiLineText();
        int columnCount = getColumnCount();
        int index = cells.indexOf(src);
        if (index < 0) {
            index = cells.size();
        } else {
            int column = index % columnCount;
            int nextRow = MathUtils.safeDivide(index - column, columnCount) + 1;
            int nextRowStart = nextRow * columnCount;
            int target = column + nextRowStart;
            if (target >= cells.size()) {
                while (cells.size() < target) {
                    BaseElement dummy = new MultiLineText();
                    dummy.clipped = true;
                    cells.add(dummy);
                }
            } else if (cells.get(target).clipped) {
                cells.remove(target);
            } else {
                int end = (nextRow + 1) * columnCount;
                for (int i = nextRowStart; i < end - 1; i++) {
                    BaseElement dummy = new MultiLineText();
                    dummy.clipped = true;
                    cells.add(i, dummy);
                }
            }
            index = target - 1;
        }
        // index + 1 equals target in the found case, and the min keeps the insert within the list.
        cells.add(min(index + 1, cells.size()), element);
    }

    public void setBorders(EnumSet<BorderType> borders) {
        // The set is stored by reference.
        this.borders = borders;
    }

    @Override
    protected void moveBy(boolean summarize, float bottomTo) {
        // Cells are moved with summarize false after the table itself.
        super.moveBy(summarize, bottomTo);
        // ---  Alle Elemente ebenfalls verschieben
        for (BaseElement element : cells) element.moveBy(false, bottomTo);
    }

    public void setBorders(BorderType... types) {
        setBorders(EnumUtils.enumSetFrom(types));
    }

    @Override
    protected boolean applyElement(BaseElement child, boolean okIfNull) {
        if ((child == null) && (okIfNull)) {
            //-- add empty cell
            child = new MultiLineText();
        } else if (child == this) {
            //-- ignore 'cells.add( this );
            child = okIfNull ? new MultiLineText() : null;
            Tracer.assertNotEqual(Table.TAG, "Couldn't add a cell to himself (child == parent)");
        }
        if (child != null) {
            if (cells.indexOf(child) >= 0) {
                Tracer.assertEqual(Table.TAG, "Element already in List. It will be copied.");
                child = child.copy();
            }
            cells.add(child);
            return true;
        }
        return false;
    }

    public void setPadding2(float left, float top, float right, float bottom) {
        // A fresh rectangle is stored directly, since clone is true.
        setPadding(new RectF(left, top, right, bottom), true);
    }

    public void setHeaderRows(int headerRows) {
        // Negative counts are clamped to 0.
        this.headerRows = max(headerRows, 0);
    }

    public void setMaxRows(int maxRows) {
        // 0 disables the cap in measureMaxRows.
        this.maxRows = max(maxRows, 0);
    }

    @Override
    protected RectF getRect() {
        // With outer padding a new rectangle grown by that padding is returned; otherwise the base
        // rectangle is returned.
        RectF ret = super.getRect();
        return (padding2 != null) ? new RectF(
                ret.left - padding2.left,
                ret.top - padding2.top,
                ret.right + padding2.right,
                ret.bottom + padding2.bottom) : ret;
    }

    @Override
    protected RectF getPadding() {
        // Each side's border width is added to the base padding, always in a new rectangle.
        RectF res = super.getPadding();
        return new RectF(
                res.left + getLeftBorderWidth(),
                res.top + getTopBorderWidth(),
                res.right + getRightBorderWidth(),
                res.bottom + getBottomBorderWidth());
    }

    public void setPaddingAll(float padding) {
        setPadding2(padding, padding, padding, padding);
    }

    @Override
    protected boolean hasContent() {
        // True only with more cells than the header and footer hold: 3 columns, 1 header and 1
        // footer row give false for 6 cells and true for 9.
        return (cells.size() - (headerRows * getColumnCount()) - (getColumnCount() * footerRows)) > 0;
    }

    public void removeMaxRowLimit() {
        // Integer.MAX_VALUE counts as no cap in measureMaxRows.
        setMaxRows(Integer.MAX_VALUE);
    }
}
