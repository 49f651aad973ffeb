/*
 * A MeasuredViewGroup that inflates one layout resource as its child during construction and shows
 * it in the padded area. Each visible child is placed at the top-left of the padded bounds, and
 * measuring takes the largest child width and height, so the view wraps the single inflated child.
 * setLayoutParams copies this view's wrap or fill choice onto the inflated child, and
 * findChildView and findView look up ids inside it.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class SingleLayoutViewGroup extends MeasuredViewGroup<ViewGroup.LayoutParams> {
	
	/**
	 * Null when getLayoutId returned 0; every lookup then returns null.
	 */
	private ViewGroup inflatedView = null;
	
	protected abstract int getLayoutId();
	
	/**
	 * Runs in each constructor after super(), so getLayoutId and inflateLayout overrides execute
	 * before subclass field initializers and must not depend on them.
	 */
	private final void initLayout() {
		inflatedView = inflateLayout();
	}

	protected SingleLayoutViewGroup(Context context) {
		super(context);
		initLayout();
	}

	protected SingleLayoutViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	protected SingleLayoutViewGroup(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initLayout();
	}

	protected SingleLayoutViewGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	@Override
	protected final void layoutStart(boolean changed, Rect bounds) {
		// do nothing
	}

	/**
	 * Turns on the hideKeyboard call in setEnabled for every subclass.
	 */
	@Override
	protected boolean propagatesEnabled() {
		return true;
	}
	
	@Override
	protected final void layoutEnd(boolean changed, Rect bounds) {
		// do nothing
	}

	@Override
	protected final ViewGroup.LayoutParams createDefaultLayoutParams() {
		return new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected final ViewGroup.LayoutParams createLayoutParams(AttributeSet attrs) {
		return new ViewGroup.LayoutParams(getContext(), attrs);
	}
	
	@Override
	public final void setLayoutParams(ViewGroup.LayoutParams params) {
		// A WRAP_CONTENT width or height stays WRAP_CONTENT on the inflated child; any other
		// value, MATCH_PARENT or an exact size, becomes MATCH_PARENT. With a width of 240 px here,
		// the child fills those 240 px. With null params the child keeps its own params or gets
		// wrap/wrap defaults. Calls made before inflation only reach super.
		if (inflatedView != null) {
			ViewGroup.LayoutParams childViewGroupParams = inflatedView.getLayoutParams();
			
			if (params != null) {

				if (childViewGroupParams == null)
					childViewGroupParams = createLayoutParams(params);

				// customize the layout params such that 
				// if this was custom set to wrap_content, child 
				// should be set to wrap_content as well
				if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT)
					childViewGroupParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				else
					childViewGroupParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

				if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT)
					childViewGroupParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				else
					childViewGroupParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

			} else {

				if (childViewGroupParams == null)
					childViewGroupParams = createDefaultLayoutParams();

			}
			inflatedView.setLayoutParams(childViewGroupParams);
		} // inflatedView != null
		super.setLayoutParams(params);
	}

	@Override
	protected final ViewGroup.LayoutParams createLayoutParams(ViewGroup.LayoutParams p) {
		return new ViewGroup.LayoutParams(p);
	}

	@Override
	protected final boolean isValidLayoutParams(ViewGroup.LayoutParams p) {
		return true;
	}
	
	@Override
	protected final void finishContentSize(Point size) {
		// do nothing
	}

	@Override
	protected final void prepareContentSize(Point size) {
		// do nothing
	}

	@Override
	protected final void accumulateChildSize(Point size, View view,
			Point childSize, int visibleIndex) {
		
		// Keeps the largest child on each axis; for example, children of 100x40 and 60x80 give
		// 100x80.
		if (childSize.x > size.x)
			size.x = childSize.x;
		
		if (childSize.y > size.y)
			size.y = childSize.y;
	}
	
	@Override
	protected final void layoutChild(final boolean changed, final Rect bounds, final View view, final Point size, Point pt, int visibleIndex) {
		pt.x = bounds.left;
		pt.y = bounds.top;
	}
	
	@Override
	protected final void sizeContent(final Point size, final int width, final int height, final int widthMeasureSpec, final int heightMeasureSpec) {
		// do nothing
	}
	
	protected final <E extends View> E findChildView(int id) {
		return inflatedView == null ? null : inflatedView.<E>findViewById(id);
	}
	
	public final <E extends View> E findView(int id) {
		return findChildView(id);
	}
	
	/**
	 * View.inflate with a null root ignores the root element's layout_ attributes, so addView
	 * gives it wrap_content params from generateDefaultLayoutParams until setLayoutParams adjusts
	 * them. The root element must be a ViewGroup for the cast to succeed.
	 */
	protected ViewGroup inflateLayout() {
		final int layoutId = getLayoutId();
		if (layoutId == 0)
			return null;
		else {
			final ViewGroup viewGroup = (ViewGroup)inflate(getContext(), layoutId, null);
			addView(viewGroup);
			return viewGroup;
		}
	}
	
	protected final <E extends ViewGroup> E getViewGroup() {
		// Unchecked cast: the type the caller picks must match the inflated root, or the failure
		// only shows where the result is assigned.
		return (E)inflatedView;
	}
}
