/*
 * Template for ViewGroups whose measuring and layout run through abstract hooks. onMeasure runs
 * measureContent, which starts from zero and lets prepareContentSize seed the size. It then
 * measures each visible child and feeds its size to accumulateChildSize, adds padding unless
 * wrapsContent is true, raises the result to the suggested minimum, calls finishContentSize,
 * resolves the size against the specs, reports the inner size to sizeContent and sets the measured
 * dimension. onLayout calls layoutStart, then layoutChild for each visible child to choose its
 * position, then layoutEnd; visibleIndex counts only children that are not GONE. The Rect and
 * Point fields are scratch objects reused on every pass.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class MeasuredViewGroup<LayoutParams extends ViewGroup.LayoutParams> extends BaseViewGroup<LayoutParams> {
	
	/**
	 * Only the width spec is derived, from the parent's spec, the parent's horizontal padding and
	 * the child's width param; the height spec reaches the child unchanged. The child must already
	 * have layout params.
	 */
	public static final void measureChildHorizontal(final ViewGroup parent, final View child, final int widthMeasureSpec, final int heightMeasureSpec) {
		final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        final int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, parent.getPaddingLeft() + parent.getPaddingRight(), layoutParams.width);
        final int childHeightMeasureSpec = heightMeasureSpec;
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}
	
	/**
	 * Vertical counterpart: the height spec is derived and the width spec is passed through.
	 */
	public static final void measureChildVertical(final ViewGroup parent, final View child, final int widthMeasureSpec, final int heightMeasureSpec) {
		final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        final int childWidthMeasureSpec = widthMeasureSpec;
        final int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, parent.getPaddingTop() + parent.getPaddingBottom(), layoutParams.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}

	/**
	 * bounds holds the padded content rectangle during onLayout. childSize holds this view's
	 * resolved size in measureContent but each child's size in onLayout, so neither pass can rely
	 * on the value the other left there.
	 */
	private final Rect bounds = new Rect();
	private final Point childSize = new Point();
	private final Point childPoint = new Point();
	private final Point contentSize = new Point();
	
	protected MeasuredViewGroup(Context context) {
		super(context);
	}

	protected MeasuredViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected MeasuredViewGroup(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	protected MeasuredViewGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	protected abstract void layoutStart(boolean changed, Rect bounds);
	
	protected abstract void layoutChild(boolean changed,
			Rect bounds, View view,
			Point size, Point pt, int visibleIndex);
	
	protected abstract void layoutEnd(boolean changed, Rect bounds);
	
	protected abstract void prepareContentSize(Point size);
	
	protected abstract void accumulateChildSize(Point size, View view,
			Point childSize, int visibleIndex);
	
	protected abstract void finishContentSize(Point size);
	
	protected abstract void sizeContent(Point size, int width, int height,
			int widthMeasureSpec, int heightMeasureSpec);
	
	protected boolean shouldMeasureChild(View view, int widthMeasureSpec,
			int heightMeasureSpec) {
		return true;
	}
	
	protected boolean useMeasuredSize() {
		return true;
	}
	
	protected boolean wrapsContent() {
		return false;
	}
	
	private final void measureContent(final int widthMeasureSpec, final int heightMeasureSpec) {
		contentSize.set(0, 0);
		prepareContentSize(contentSize);
		final int count = getChildCount();
		View view;
		int visibleIndex = 0;
		for (int i = 0; i < count; i++) {
			view = getChildAt(i);
			if (isViewVisible(view)) {
				// When a subclass skips measuring a child, that child's previous measured size is
				// accumulated instead.
				if (shouldMeasureChild(view, widthMeasureSpec, heightMeasureSpec))
					measureChild(view, widthMeasureSpec, heightMeasureSpec);
				childPoint.set(view.getMeasuredWidth(), view.getMeasuredHeight());
				accumulateChildSize(contentSize, view, childPoint, visibleIndex++);
			}
		}
		
		final boolean wrapsContent = wrapsContent();
		
		if (!wrapsContent) {
			// Padding is added only when wrapsContent is false; in that case it is also subtracted
			// again before sizeContent is called.
			contentSize.x += getPaddingLeft() + getPaddingRight();
			contentSize.y += getPaddingTop() + getPaddingBottom();
		}
		
		contentSize.x = Math.max(contentSize.x, getSuggestedMinimumWidth());
		contentSize.y = Math.max(contentSize.y, getSuggestedMinimumHeight());
		
		finishContentSize(contentSize);
		
		// resolveSize applies the spec: content 150 wide gives 100 with AT_MOST 100, 200 with
		// EXACTLY 200, and 150 with UNSPECIFIED.
		childSize.x = resolveSize(contentSize.x, widthMeasureSpec);
		childSize.y = resolveSize(contentSize.y, heightMeasureSpec);
		
		// sizeContent receives the resolved size minus padding; for example, 100 wide with 10
		// padding on each side gives 80.
		if (!wrapsContent) 
			sizeContent(
					contentSize,
					childSize.x - getPaddingLeft() - getPaddingRight(),
					childSize.y - getPaddingTop() - getPaddingBottom(),
					widthMeasureSpec,
					heightMeasureSpec);
		else
			sizeContent(
					contentSize,
					childSize.x,
					childSize.y,
					widthMeasureSpec,
					heightMeasureSpec);
		
		if (useMeasuredSize())
			setMeasuredDimension(childSize.x, childSize.y);
		else
			measureContent(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected final void onLayout(final boolean changed, int l, int t, int r, int b) {
		// The bounds exclude padding and are in this view's own coordinates, so layoutChild places
		// children relative to the padded area.
		bounds.left = getPaddingLeft();
		bounds.top = getPaddingTop();
		bounds.right = getMeasuredWidth() - getPaddingRight();
		bounds.bottom = getMeasuredHeight() - getPaddingBottom();
		
		final int count = getChildCount();
		View view;
		int visibleIndex = 0;
		layoutStart(changed, bounds);
		for (int i = 0; i < count; i++) {
			view = getChildAt(i);
			if (isViewVisible(view)) {
				childSize.x = view.getMeasuredWidth();
				childSize.y = view.getMeasuredHeight();
				// pt is reset to 0,0 for each child, so a layoutChild that doesn't set it puts the
				// child at this view's top-left corner. size starts as the child's measured size,
				// and layoutChild may change it before view.layout uses both.
				childPoint.set(0, 0);
				layoutChild(changed, bounds, view, childSize, childPoint, visibleIndex++);
				
				view.layout(childPoint.x, childPoint.y, childPoint.x + childSize.x, childPoint.y + childSize.y);
			}
		}
		layoutEnd(changed, bounds);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The dimension set by super.onMeasure is replaced when measureContent calls
		// setMeasuredDimension.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureContent(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Instance shortcuts for the static helpers, with this view as the parent whose padding is
	 * removed.
	 */
	public final void measureChildWidth(View child, int widthMeasureSpec,
			int heightMeasureSpec) {

		measureChildHorizontal(this, child, widthMeasureSpec, heightMeasureSpec);
	}
	
	public final void measureChildHeight(View child, int widthMeasureSpec,
			int heightMeasureSpec) {

		measureChildVertical(this, child, widthMeasureSpec, heightMeasureSpec);
	}
}
