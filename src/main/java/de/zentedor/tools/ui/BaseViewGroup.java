/*
 * Abstract ViewGroup base that reads tab-order and border attributes at construction, draws the
 * optional rounded border, and routes the framework's layout-params hooks to abstract create and
 * validate methods that subclasses must supply. Each constructor gets the styled attributes for
 * ATTRIBUTES through the matching obtainStyledAttributes overload and passes them to
 * readAttributes. readAttributes recycles the array and applies the border. Static helpers turn
 * measure specs, padding and margins into sizes for subclass measuring code, and setMeasuredSize
 * combines them with the suggested minimum size.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.resources.AttrIds;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.RoundedBorder;

public abstract class BaseViewGroup<LayoutParams extends ViewGroup.LayoutParams> extends ViewGroup implements ContextHelper.ContextAware {
	
	/**
	 * Styleable index set read in every constructor; the indexes compared in readAttributes must
	 * come from this same set.
	 */
	private static final int[] ATTRIBUTES = AttrIds.CsViewGroup;
	
	/**
	 * Start value for the tab order; stays -1 until the csTabOrderBegin attribute or
	 * setTabOrderBegin sets it.
	 */
	private int tabOrderBegin = -1;
	/**
	 * Null when none of the border attributes was given; RoundedBorder.applyTo and drawTo receive
	 * it as it is, null included.
	 */
	private RoundedBorder border = null;
	private ContextHelper contextHelper = null;
	
	/**
	 * Picks a size from a measure spec. EXACTLY returns the spec size, AT_MOST caps the needed
	 * value at the spec size, and UNSPECIFIED or any other mode returns the needed value. For
	 * example, AT_MOST 300 with 420 needed gives 300, while EXACTLY 200 gives 200 whatever is
	 * needed.
	 */
	private static final int resolveDimension(int measureSpec, int neededValue) {
		int result;
		
	    switch (MeasureSpec.getMode(measureSpec) ) {
	    case MeasureSpec.EXACTLY:
	        result = MeasureSpec.getSize(measureSpec);
	        break;

	    case MeasureSpec.AT_MOST:
	        result = Math.min(neededValue, MeasureSpec.getSize(measureSpec));
	        break;

	    case MeasureSpec.UNSPECIFIED:
	    default:
	        result = neededValue;
	    }
	    
	    return result;
	}
	
	/**
	 * The larger of the two minimums is the needed size, so AT_MOST 300 with minSize 120 and
	 * suggestedMinSize 150 gives 150.
	 */
	public static final int resolveDimension(int specSize, int minSize, int suggestedMinSize) {
		return resolveDimension(specSize, Math.max(minSize, suggestedMinSize));
	}
	
	public static final int getVerticalPadding(final View view) {
		return view.getPaddingTop() + view.getPaddingBottom();
	}
	
	/**
	 * Only EXACTLY and AT_MOST specs are reduced, and they keep their mode; an UNSPECIFIED spec
	 * has no size limit to reduce and is returned unchanged.
	 */
	protected static final int subtractVerticalPadding(final View view, final int specSize) {
		final int specMode = MeasureSpec.getMode(specSize);
		
		switch (specMode) {
		case MeasureSpec.EXACTLY:
		case MeasureSpec.AT_MOST:
			return MeasureSpec.makeMeasureSpec(subtractPadding(specSize, getVerticalPadding(view)), specMode);
		default:
			return specSize;
		}
	}
	
	/**
	 * A null params object counts as zero margin.
	 */
	protected static final int getVerticalMargin(final ViewGroup.MarginLayoutParams layoutParams) {
		if (layoutParams == null)
			return 0;
		else {
			return layoutParams.topMargin + layoutParams.bottomMargin;
		}
	}
	
	protected BaseViewGroup(Context context) {
		super(context);
		// Each constructor reads its attributes right after super(), so tabOrderBegin and border
		// are set before any measuring or drawing.
		readAttributes(obtainStyledAttributes(ATTRIBUTES));
	}
	
	protected BaseViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(obtainStyledAttributes(attrs, ATTRIBUTES));
	}
	
	protected BaseViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(obtainStyledAttributes(attrs, defStyle, ATTRIBUTES));
	}

	protected BaseViewGroup(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		readAttributes(obtainStyledAttributes(attrs, defStyle, defStyleRes, ATTRIBUTES));
	}

	/**
	 * Static overloads let code without a BaseViewGroup instance read attributes through the same
	 * UiUtils path; styleAttrs moves from the last argument here to the third argument of the
	 * UiUtils call.
	 */
	public static final TypedArray obtainStyledAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes, int[] styleAttrs) {
		return UiUtils.obtainStyledAttrs(context, attrs, styleAttrs, defStyleAttr, defStyleRes);
	}
	
	public static final TypedArray obtainStyledAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr, int[] styleAttrs) {
		return UiUtils.obtainStyledAttrs(context, attrs, styleAttrs, defStyleAttr);
	}
	
	public static final TypedArray obtainStyledAttributes(final Context context, final AttributeSet attrs, int[] styleAttrs) {
		return UiUtils.obtainStyledAttrs(context, attrs, styleAttrs);
	}
	
	public static final TypedArray obtainStyledAttributes(final Context context, int[] styleAttrs) {
		return UiUtils.obtainStyledAttrs(context, styleAttrs);
	}
	
	/**
	 * Instance overloads do the same as the static ones, using this view's context.
	 */
	protected final TypedArray obtainStyledAttributes(AttributeSet attrs, final int defStyleAttr, final int defStyleRes, int[] styleAttrs) {
		return UiUtils.obtainStyledAttrs(getContext(), attrs, styleAttrs, defStyleAttr, defStyleRes);
	}
	
	protected final TypedArray obtainStyledAttributes(AttributeSet attrs, final int defStyleAttr, int[] styleAttrs) {
		return UiUtils.obtainStyledAttrs(getContext(), attrs, styleAttrs, defStyleAttr);
	}
	
	protected final TypedArray obtainStyledAttributes(AttributeSet attrs, int[] styleAttrs) {
		return UiUtils.obtainStyledAttrs(getContext(), attrs, styleAttrs);
	}
	
	protected final TypedArray obtainStyledAttributes(int[] styleAttrs) {
		return UiUtils.obtainStyledAttrs(getContext(), styleAttrs);
	}

	/**
	 * Walks only the indexes present in the array, so attributes that were not set keep the field
	 * defaults. Any one of the three border attributes triggers a single
	 * RoundedBorder.fromAttributes call that reads all three, and borderApplied stops later ones
	 * from building the border again. Unknown indexes are reported only when tracing is enabled.
	 */
	private final void readAttributes(TypedArray styleAttributes) {
		if (styleAttributes != null)
			try {
				final int indexCount = styleAttributes.getIndexCount();
				boolean borderApplied = false;
				for (int i = 0; i < indexCount; i++) {
					final int index = styleAttributes.getIndex(i);
					if (index == AttrIds.CsViewGroup_csTabOrderBegin)
						tabOrderBegin = styleAttributes.getInt(index, tabOrderBegin);
					else if (index == AttrIds.CsViewGroup_csViewRoundedCornersRadius || index == AttrIds.CsViewGroup_csViewBorderSize || index == AttrIds.CsViewGroup_csViewBorderColor) {
						if (!borderApplied) {
							borderApplied = true;
							border = RoundedBorder.fromAttributes(styleAttributes, 
									AttrIds.CsViewGroup_csViewRoundedCornersRadius, 
									AttrIds.CsViewGroup_csViewBorderSize, 
									AttrIds.CsViewGroup_csViewBorderColor);
						}
					} else
						if (Tracer.debugEnabled)
							Tracer.assertNotEqual(this, "Unhandled Index: " + index);
				}
			} finally {
				// Recycled in finally, so the TypedArray is released even when reading throws; it
				// must not be used after this point.
				styleAttributes.recycle();
			}
		// Runs even when no array was obtained; border is then still null.
		RoundedBorder.applyTo(border, this);
	}
	
	/**
	 * Returns the size of the measure spec reduced by the padding, never below zero.
	 */
	private static final int subtractPadding(final int specSize, final int padding) {
		// Example: a spec size of 100 with padding 30 gives 70, and with padding 120 gives 0.
		return Math.max(MeasureSpec.getSize(specSize) - padding, 0);
	}

	public static final int getHorizontalPadding(final View view) {
		return view.getPaddingLeft() + view.getPaddingRight();
	}
	
	/**
	 * Horizontal counterpart of subtractVerticalPadding; for example, an AT_MOST 400 spec with 16
	 * padding on the left and on the right becomes AT_MOST 368.
	 */
	protected static final int subtractHorizontalPadding(final View view, final int specSize) {
		final int specMode = MeasureSpec.getMode(specSize);
		
		switch (specMode) {
		case MeasureSpec.EXACTLY:
		case MeasureSpec.AT_MOST:
			return MeasureSpec.makeMeasureSpec(subtractPadding(specSize, getHorizontalPadding(view)), specMode);
		default:
			return specSize;
		}
	}
	
	protected static final int getHorizontalMargin(final ViewGroup.MarginLayoutParams layoutParams) {
		return layoutParams == null ? 0 : sumHorizontalMargins(layoutParams);
	}
	
	protected static final int sumHorizontalMargins(final ViewGroup.MarginLayoutParams layoutParams) {
		return layoutParams.leftMargin + layoutParams.rightMargin;
	}
	
	/**
	 * GONE children take no space, but INVISIBLE ones still count as visible here; null counts as
	 * not visible.
	 */
	protected static final boolean isViewVisible(final View childView) {
		return childView != null && childView.getVisibility() != View.GONE;
	}
	
	/**
	 * Sets the measured dimension from the measure specs and the needed child sizes,
	 * taking the suggested minimum size into account.
	 */
	protected final void setMeasuredSize(int widthMeasureSpec, int childWidth,
            int heightMeasureSpec, int childHeight) {

		// Each axis goes through resolveDimension, so a child size below the suggested minimum is
		// raised to that minimum before the spec limits it.
		setMeasuredDimension(
				resolveDimension(widthMeasureSpec, childWidth, getSuggestedMinimumWidth()), 
				resolveDimension(heightMeasureSpec, childHeight, getSuggestedMinimumHeight()));
	}

	protected abstract boolean isValidLayoutParams(ViewGroup.LayoutParams p);

	protected abstract LayoutParams createDefaultLayoutParams();

	@Override
	protected final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Null is rejected here, so isValidLayoutParams implementations never receive null.
		return p != null && isValidLayoutParams(p);
	}
	
	public final String getString(int stringResource) {
		return StringUtils.resourceTextOrEmpty(getContext(), stringResource);
	}

	/**
	 * Final, so every subclass goes through createDefaultLayoutParams; the framework calls this
	 * when a child is added without params.
	 */
	@Override
	protected final LayoutParams generateDefaultLayoutParams() {
		return createDefaultLayoutParams();
	}

	/**
	 * Subclasses return true to make setEnabled also call UiUtils.hideKeyboard with the new
	 * enabled state; the base returns false.
	 */
	protected boolean propagatesEnabled() {
		return false;
	}
	
	protected abstract LayoutParams createLayoutParams(AttributeSet attrs);
	
	@Override
	public final LayoutParams generateLayoutParams(AttributeSet attrs) {
		return createLayoutParams(attrs);
	}
	
	protected abstract LayoutParams createLayoutParams(ViewGroup.LayoutParams p);
	
	@Override
	protected final LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return createLayoutParams(p);
	}
	
	/**
	 * Counts the children that are non-null and not GONE, using the same test as isViewVisible.
	 */
	public final int countVisibleChildren() {
		final int childCount = getChildCount();
		int visibleChildCount = 0;
		for (int i = 0; i < childCount; i++)
			if (isViewVisible(getChildAt(i)))
				visibleChildCount++;
		return visibleChildCount;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (propagatesEnabled())
			UiUtils.hideKeyboard(this, enabled);
	}
	
	protected final int getTabOrderBegin() {
		return tabOrderBegin;
	}

	public final void setTabOrderBegin(int begin) {
		this.tabOrderBegin = begin;
	}

	@Override
	public final ContextHelper getThreadSafeContext() {
		// The helper is built from getContext() on the first call, and that same instance is
		// returned on later calls.
		if (contextHelper == null)
			contextHelper = new ContextHelper(getContext());
		return contextHelper;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The border is drawn first, so what super.onDraw paints, and the children drawn
		// afterwards, appear on top of it.
		RoundedBorder.drawTo(border, this, canvas);
		super.onDraw(canvas);
	}
	
	@SuppressWarnings("unused")
	protected final int resolveHeightSpec(int specSize) {
		return subtractVerticalPadding(this, specSize);
	}
	
	@SuppressWarnings("unused")
	protected final int resolveWidthSpec(int specSize) {
		return subtractHorizontalPadding(this, specSize);
	}
}
