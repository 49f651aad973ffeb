/*
 * Arranges visible children in a grid of equal cells with a fixed column count, optional column
 * and line gaps, a centred grid and, optionally, a centred partial last row. During measurement
 * the hooks share mutable fields: prepareContentSize counts visible children and derives columns
 * and rows, accumulateChildSize grows the common cell size to the largest child and tracks the
 * extent, and sizeContent shrinks cells to fit the available width or height and remeasures
 * children at exact cell sizes. MeasureState records how far this shrinking has got, and
 * shouldMeasureChild and useMeasuredSize report it to the base class. Layout then walks the
 * children row by row from a centred left offset, using the cell size found while measuring.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import app.resources.AttrIds;
import app.util.MathUtils;

public final class CsIconListView extends MeasuredViewGroup<CsIconListView.LayoutParams> {
	/**
	 * Init measures children freely, RedrawWidth and RedrawHeight mark that cells were shrunk to
	 * the available width or height, and Finished means children got their final exact cell size;
	 * sizeContent only moves forward by ordinal, so each shrink is tried at most once until
	 * Finished turns back into Init.
	 */
	private static enum MeasureState {mrMeasureInit, mrMeasureRedrawWidth, mrMeasureRedrawHeight, mrMeasureFinished}
	private static final int[] styleAttrs = AttrIds.CsIconListView;
	/**
	 * setCols and the attribute path clamp this to at least 1, but it starts at 0 and stays 0 when
	 * the one-argument constructor is used and setCols is never called.
	 */
	private int cols = 0;
	private boolean canMinimizeChildHeight = true;
	private boolean removeEmptyCols = false;
	private boolean centerLastLine = false;
	private int colGap = 0;
	private int lineGap = 0;
	/**
	 * Caps the rows counted into the measured height; Integer.MAX_VALUE means no cap.
	 */
	private int maxMeasureRows = Integer.MAX_VALUE;
	/**
	 * Effective grid shape from prepareContentSize; with removeEmptyCols the column count drops to
	 * the number of visible children.
	 */
	private int measuredCols = 0;
	private int measuredRows = 0;
	/**
	 * Holds the visible-child count from prepareContentSize; layoutChild uses it to find how many
	 * cells the last row has.
	 */
	private int availableWidth = 0;
	/**
	 * Incremented once per row start during layout and compared with measuredRows to detect the
	 * last row.
	 */
	private int itemsInRow = 0;
	private int rowHeight = 0;
	private int currentX = 0;
	private int currentY = 0;
	private int leftOffset = 0;
	private int remainingWidth = 0;
	/**
	 * Grown to the largest child in accumulateChildSize, possibly shrunk in sizeContent, then used
	 * for exact child measure specs and for layout centring.
	 */
	private final Point cellSize = new Point();
	private MeasureState measureState = MeasureState.mrMeasureInit;
	
	public CsIconListView(final Context context) {
		super(context);
		readAttributes(null);
	}
	
	public CsIconListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		readAttributes(UiUtils.obtainStyledAttrs(this.getContext(), attrs, CsIconListView.styleAttrs));
	}
	
	public CsIconListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(UiUtils.obtainStyledAttrs(this.getContext(), attrs, CsIconListView.styleAttrs, defStyle, 0));
	}
	
	/**
	 * A null array keeps the field defaults; each read falls back to the current value, and the
	 * array is recycled even if a read throws.
	 */
	private final void readAttributes(final TypedArray typedArray) {
		if (typedArray != null) {
			try {
				setCols(typedArray.getInt(AttrIds.CsIconListView_csCols, cols));
				this.canMinimizeChildHeight = typedArray.getBoolean(AttrIds.CsIconListView_csMinimizeChildHeightIfNeeded, this.canMinimizeChildHeight);
				this.removeEmptyCols = typedArray.getBoolean(AttrIds.CsIconListView_csRemoveEmptyCols, this.removeEmptyCols);
				this.centerLastLine = typedArray.getBoolean(AttrIds.CsIconListView_csCenterLastLine, this.centerLastLine);
				this.maxMeasureRows = typedArray.getInt(AttrIds.CsIconListView_csMaxMeasureRows, this.maxMeasureRows);
				this.colGap = typedArray.getDimensionPixelSize(AttrIds.CsIconListView_csColGap, this.colGap);
				this.lineGap = typedArray.getDimensionPixelSize(AttrIds.CsIconListView_csLineGap, this.lineGap);
			} finally {
				typedArray.recycle();
			}
		}
	}
	
	/**
	 * Gaps sit only between rows: 3 rows with lineGap 5 give 10.
	 */
	private final int getLineGapTotal(final int rowCount) {
		return ((rowCount > 1) ? (rowCount - 1) * this.lineGap : 0);
	}
	
	private final boolean isRowStart(final int childIndex) {
		return ((this.measuredCols > 0) && ((childIndex % this.measuredCols) == 0));
	}
	
	private final int getCalculatedInternHeight() {
		final int rows = getCalculatedRows();
		return (rows * this.cellSize.y + getLineGapTotal(rows));
	}
	
	private final int getCalculatedInternWidth() {
		return (this.measuredCols * this.cellSize.x + getCalculatedTotalColGap());
	}
	
	private final int getCalculatedRows() {
		return Math.min(this.measuredRows, this.maxMeasureRows);
	}
	
	private final int getCalculatedTotalColGap() {
		return ((this.measuredCols > 1) ? ((this.measuredCols - 1) * this.colGap) : 0);
	}
	
	@Override
	protected CsIconListView.LayoutParams createLayoutParams(final AttributeSet attributeSet) {
		return new CsIconListView.LayoutParams(attributeSet, getContext());
	}
	@Override
	protected CsIconListView.LayoutParams createLayoutParams(final ViewGroup.LayoutParams layoutParams) {
		return new CsIconListView.LayoutParams(layoutParams);
	}
	
	@Override
	protected final void prepareContentSize(final Point totalSize) {
		// Cursors and the cell size restart at zero every pass so accumulateChildSize can grow
		// them afresh.
		this.rowHeight = this.currentX = this.currentY = 0;
		this.cellSize.set(0, 0);
		if (this.measureState == MeasureState.mrMeasureInit) {
			this.availableWidth = countVisibleChildren();
			// With removeEmptyCols, cols 4 and 3 visible children give 3 columns, and 0 visible
			// children give 1.
			this.measuredCols = (this.removeEmptyCols ?
					((this.availableWidth >= this.cols) ? this.cols : Math.max(this.availableWidth, 1)) :
					this.cols);
			// Rounds up: 7 children in 3 columns give 2 full rows plus 1 partial row, so 3 rows.
			this.measuredRows = MathUtils.safeDivide(this.availableWidth, this.measuredCols) + ((MathUtils.safeRemainder(this.availableWidth, this.measuredCols) > 0) ? 1 : 0);
		}
		// Turning Finished back into Init makes shouldMeasureChild return true again and
		// useMeasuredSize false for the following pass.
		if (this.measureState == MeasureState.mrMeasureFinished) this.measureState = MeasureState.mrMeasureInit;
	}
	
	@Override
	protected final void sizeContent(final Point totalSize, final int availableWidth, final int availableHeight, final int parentWidthMeasureSpec, final int parentHeightMeasureSpec) {
		// Every size must be positive; otherwise, for example while the cell size is still 0, the
		// pass is simply marked finished.
		if ((this.measuredCols > 0) && (this.measuredRows > 0) && (availableWidth > 0) && (availableHeight > 0) && (totalSize.x > 0) && (totalSize.y > 0) && (this.cellSize.x > 0) && (this.cellSize.y > 0)) {
			final boolean needsFullWidth;
			if (needsFullWidth = (this.measureState.ordinal() < MeasureState.mrMeasureRedrawWidth.ordinal()) && (availableWidth < totalSize.x)) {
				// Width 300, 3 columns and colGap 10 give (300 - 20) / 3 = 93.33, rounded to 93.
				this.cellSize.x = Math.round((availableWidth - getCalculatedTotalColGap()) / (this.measuredCols * 1.0f));
				this.measureState = MeasureState.mrMeasureRedrawWidth;
			}
			boolean needsFullHeight = false;
			if ((!needsFullWidth) && (this.measureState.ordinal() < MeasureState.mrMeasureRedrawHeight.ordinal()) && (availableHeight < totalSize.y)) {
				// Height 200, 3 rows and lineGap 5 give (200 - 10) / 3 = 63.33, rounded to 63;
				// without canMinimizeChildHeight this is only applied when it does not shorten
				// cells.
				final int possibleCellHeight = Math.round((availableHeight - getLineGapTotal(this.measuredRows)) / (this.measuredRows * 1.0f));
				if (this.canMinimizeChildHeight || (possibleCellHeight >= this.cellSize.y)) {
					this.cellSize.y = possibleCellHeight;
					this.measureState = MeasureState.mrMeasureRedrawHeight;
					needsFullHeight = true;
				}
			}
			
			if (!needsFullWidth && !needsFullHeight) this.measureState = MeasureState.mrMeasureFinished;
			
			final int childCount = getChildCount();
			boolean needsRemeasure = false;
			for (int i = 0; i < childCount; i++) {
				final View child = getChildAt(i);
				if (isViewVisible(child)) {
					boolean skipMeasure = false;
					// In the Finished state every visible child is measured at exactly the cell
					// size.
					if (this.measureState != MeasureState.mrMeasureFinished) {
						if (needsFullWidth) {
							measureChildWidth(child, MeasureSpec.makeMeasureSpec(this.cellSize.x, MeasureSpec.EXACTLY), parentHeightMeasureSpec);
							skipMeasure = true;
						} else if (needsFullHeight) {
							measureChildHeight(child, parentWidthMeasureSpec, MeasureSpec.makeMeasureSpec(this.cellSize.y, MeasureSpec.EXACTLY));
							// A height-only remeasure suffices when the child still fits the cell
							// width; that child then skips the exact measure below.
							skipMeasure = (child.getMeasuredWidth() <= this.cellSize.x);
						}
					}
					if (!skipMeasure) child.measure(MeasureSpec.makeMeasureSpec(this.cellSize.x, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.cellSize.y, MeasureSpec.EXACTLY));
					else needsRemeasure = true;
				}
			}
			// Returning here leaves the state at RedrawWidth or RedrawHeight, so useMeasuredSize
			// stays false.
			if (needsRemeasure) return;
		}
		this.measureState = MeasureState.mrMeasureFinished;
	}
	
	@Override
	protected final void accumulateChildSize(final Point finalSize, final View child, final Point childSize, final int childIndex) {
		if (isRowStart(childIndex)) {
			this.currentX = 0;
			// Rows at or beyond maxMeasureRows no longer advance currentY, so they overlap the
			// last counted row and add no height.
			if ((this.maxMeasureRows == Integer.MAX_VALUE) || ((childIndex / this.measuredCols) < this.maxMeasureRows)) this.currentY += this.rowHeight + ((childIndex > 0) ? this.lineGap : 0);
			this.rowHeight = 0;
		}
		this.cellSize.set(Math.max(this.cellSize.x, childSize.x), Math.max(this.cellSize.y, childSize.y));
		this.currentX += childSize.x;
		this.rowHeight = Math.max(childSize.y, this.rowHeight);
		finalSize.x = Math.max(finalSize.x, this.currentX);
		finalSize.y = Math.max(finalSize.y, this.currentY + this.rowHeight);
		// The gap is added after recording the width so no trailing gap is counted: two 40-wide
		// children with gap 8 give 88, not 96.
		this.currentX += this.colGap;
	}
	
	@Override
	protected final void layoutStart(final boolean changed, final Rect contentRect) {
		this.currentX = this.currentY = this.itemsInRow = 0;
		// Seeding rowHeight with the top inset makes the first row start push currentY down by
		// that inset.
		this.rowHeight = contentRect.top;
		// Width 400 and grid width 3 * 93 + 2 * 10 = 299 give leftOffset 101 / 2 = 50 and
		// remainingWidth 350.
		this.remainingWidth = contentRect.width() - (this.leftOffset = Math.max(0, (contentRect.width() - getCalculatedInternWidth()) / 2));
	}
	
	@Override
	protected final void layoutChild(final boolean changed, final Rect contentRect, final View child, final Point childSize, final Point childOffset, final int childIndex) {
		if (isRowStart(childIndex)) {
			this.currentX = this.leftOffset;
			this.currentY += this.rowHeight;
			this.rowHeight = 0;
			if (this.itemsInRow > 0) this.currentY += this.lineGap;
			this.itemsInRow++;
			// With 7 children in 3 columns the last row holds 1 cell: gap width 350 - 50 = 300, so
			// the row shifts by (300 - 93) / 2 = 103.
			if (this.centerLastLine && (this.itemsInRow == this.measuredRows)) {
				final int lastItemCount = MathUtils.safeRemainder(this.availableWidth, this.measuredCols);
				if (lastItemCount > 0) {
					final int availableGapWidth = this.remainingWidth - this.leftOffset;
					final int totalItemWidth = lastItemCount * this.cellSize.x;
					this.currentX += (availableGapWidth - totalItemWidth) / 2;
				}
			}
		}
		childOffset.set(contentRect.left + this.currentX, this.currentY);
		this.currentX += childSize.x + this.colGap;
		this.rowHeight = Math.max(childSize.y, this.rowHeight);
	}
	@Override
	protected final boolean shouldMeasureChild(final View child, final int parentWidthMeasureSpec, final int parentHeightMeasureSpec) {
		return (this.measureState == MeasureState.mrMeasureInit);
	}
	
	@Override
	protected final boolean isValidLayoutParams(final ViewGroup.LayoutParams layoutParams) {
		return (layoutParams instanceof CsIconListView.LayoutParams);
	}
	
	@Override
	protected CsIconListView.LayoutParams createDefaultLayoutParams() {
		return new CsIconListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	protected final void finishContentSize(final Point finalSize) {
		// The reported size is never smaller than the computed grid, whose rows are capped by
		// maxMeasureRows.
		finalSize.set(Math.max(finalSize.x, getCalculatedInternWidth()), Math.max(finalSize.y, getCalculatedInternHeight()));
	}
	@Override
	protected final void layoutEnd(final boolean changed, final Rect contentRect) {}
	
	@Override
	protected final boolean useMeasuredSize() {
		return (this.measureState == MeasureState.mrMeasureFinished);
	}
	
	/**
	 * Reports at least 1 even while the field is still 0.
	 */
	public final int getCols() {
		return Math.max(this.cols, 1);
	}
	public final void setCanMinimizeChildHeight(final boolean value) {
		this.canMinimizeChildHeight = value;
	}
	public final void setCenterLastLine(final boolean value) {
		this.centerLastLine = value;
	}
	public final void setColGap(final float value) {
		setColGap(Math.round(value));
	}
	public final void setColGap(final int pixelSize) {
		this.colGap = pixelSize;
	}
	public final void setCols(final int count) {
		this.cols = Math.max(count, 1);
	}
	public final void setLineGap(final float value) {
		setLineGap(Math.round(value));
	}
	public final void setLineGap(final int pixelSize) {
		this.lineGap = pixelSize;
	}
	public final void setMaxMeasureRows(final int rows) {
		this.maxMeasureRows = rows;
	}
	public final void setRemoveEmptyCols(final boolean value) {
		this.removeEmptyCols = value;
	}
	
	public static final class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(final int width, final int height) {
			super(width, height);
		}
		public LayoutParams(final AttributeSet attributeSet, final Context context) {
			super(context, attributeSet);
		}
		public LayoutParams(final ViewGroup.LayoutParams layoutParams) {
			super(layoutParams);
		}
	}
}
