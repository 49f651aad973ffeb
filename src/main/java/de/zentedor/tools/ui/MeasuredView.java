/*
 * Base view that sizes itself from overridable desired dimensions, 100 by 100 by default, bounded
 * by the parent's measure specs, plus padding when a subclass enables it; its static helpers
 * forward styled-attribute lookups to UiUtils.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public abstract class MeasuredView extends View {
	
	/**
	 * Takes defStyle before attrIds but forwards them to UiUtils in the opposite order.
	 */
	public static final TypedArray obtainStyledAttrs(Context context, AttributeSet attrs, int defStyle, int[] attrIds) {
		return UiUtils.obtainStyledAttrs(context, attrs, attrIds, defStyle);
	}
	
	public static final TypedArray obtainStyledAttrs(Context context, AttributeSet attrs, int[] attrIds) {
		return UiUtils.obtainStyledAttrs(context, attrs, attrIds);
	}
	
	public static final TypedArray obtainStyledAttrs(Context context, int[] attrIds) {
		return UiUtils.obtainStyledAttrs(context, attrIds);
	}
	
	protected MeasuredView(Context context) {
		super(context);
	}
	
	protected boolean isPaddingEnabled() {
		return false;
	}
	
	protected int getDesiredWidth() {
		return 100;
	}

	protected int getDesiredHeight() {
		return 100;
	}
	
	/**
	 * EXACTLY takes the spec size, AT_MOST the smaller of desired and spec, and UNSPECIFIED keeps
	 * the desired value. Padding is added afterwards, so a desired 100 under AT_MOST 80 with 10
	 * padding per side measures 100, above the limit.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int d = getDesiredWidth();
		int h = getDesiredHeight();
		final int hMode = MeasureSpec.getMode(widthMeasureSpec);
		final int hSize = MeasureSpec.getSize(widthMeasureSpec);
		final int vMode = MeasureSpec.getMode(heightMeasureSpec);
		final int vSize = MeasureSpec.getSize(heightMeasureSpec);
        if (hMode == MeasureSpec.EXACTLY) {
            d = hSize;
        } else if (hMode == MeasureSpec.AT_MOST) {
        	d = Math.min(d, hSize);
        }
        if (vMode == MeasureSpec.EXACTLY) {
        	h = vSize;
        } else if (vMode == MeasureSpec.AT_MOST) {
        	h = Math.min(h, vSize);
        }
        if (isPaddingEnabled()) {
			d += getPaddingLeft() + getPaddingRight();
			h += getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(d, h);
	}

}
