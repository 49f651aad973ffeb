/*
 * Extends LinearLayout with its own styled attributes, read once during construction: a tab order
 * start value, rounded border settings, and a divider drawable with an optional size. Children get
 * CsLayoutParams, which can name a linked view by id. While measuring, a child whose linked view
 * is GONE is given a fixed 0×0 size and skips normal measuring. On API levels below 16 the divider
 * is also kept in a field, so that drawable state changes and jump-to-state reach it. setEnabled
 * passes the flag on to the direct children.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.resources.AttrIds;
import app.util2.Tracer;
import d.a.d.m.drawable.ScaledDrawable;
import de.zentedor.tools.ui.gravity.RoundedBorder;

public class CsLinearLayout extends LinearLayout {
	/**
	 * Attribute ids passed to every obtainStyledAttributes call in the constructors; the indices
	 * compared in applyAttributes refer to positions in this array.
	 */
	private final static int[] styleAttrs = AttrIds.CsLinearLayout;
	/**
	 * Stays -1 until the csTabOrderBegin attribute or setTabOrderBegin sets it; this class only
	 * stores the value and hands it out through getTabOrderBegin.
	 */
	private int tabOrderBegin = -1;

	private RoundedBorder roundedBorder = null;

	/**
	 * Written by setDividerDrawable only on API levels below 16 and read by
	 * getDividerDrawableIntern; on newer levels it stays null.
	 */
	private Drawable dividerDrawable = null;

	public CsLinearLayout(Context context) {
		super(context);
		// Each constructor runs applyAttributes after super, so the orientation that LinearLayout
		// read from the AttributeSet is already in place when the divider size is resolved.
		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), styleAttrs));
	}

	public CsLinearLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attributeSet, styleAttrs));
	}


	public CsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyleAttr, styleAttrs));
	}

	public CsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyleAttr, defStyleRes, styleAttrs));
	}

	/**
	 * Visits only the attributes actually present (getIndexCount/getIndex) and recycles the array
	 * in finally. The divider is then resolved from locals, after the array is gone.
	 */
	private final void applyAttributes(TypedArray a) {
		if (a != null) {
			int dividerSize = -1;
			// This local hides the field of the same name; the field is written only through
			// setDividerDrawable.
			Drawable dividerDrawable = null;

			try {
				int ic = a.getIndexCount();
				// The radius, size and color attributes share one RoundedBorder, so it is built at
				// the first of them met and the others are skipped.
				boolean initRoundedBorder = true;

				for (int i = 0; i < ic; i++) {
					int idx = a.getIndex(i);

					if (idx == AttrIds.CsLinearLayout_csTabOrderBegin) {
						tabOrderBegin = a.getInt(idx, tabOrderBegin);
					} else if ((idx == AttrIds.CsLinearLayout_csViewRoundedCornersRadius ) ||
							(idx == AttrIds.CsLinearLayout_csViewBorderSize) ||
							(idx == AttrIds.CsLinearLayout_csViewBorderColor)) {
						if (initRoundedBorder) {
							// fromAttributes receives all three indices and reads them from the
							// array itself, so attributes met later are already included.
							this.roundedBorder = RoundedBorder.fromAttributes(a,
									AttrIds.CsLinearLayout_csViewRoundedCornersRadius,
									AttrIds.CsLinearLayout_csViewBorderSize,
									AttrIds.CsLinearLayout_csViewBorderColor);
							initRoundedBorder = false;
						}
					} else if (idx == AttrIds.CsLinearLayout_csDivider) {
						dividerDrawable = UiUtils.getDrawable(this, a, idx);
					} else if (idx == AttrIds.CsLinearLayout_csDividerIntrinsicSize) {
						dividerSize = a.getDimensionPixelSize(idx, dividerSize);
					} else {
						// Unknown indices are only reported in debug builds; otherwise they are
						// ignored.
						if (Tracer.debugEnabled) Tracer.assertNotEqual(this, "Unhandled Index: " + idx);
					}
				}
			} finally {
				a.recycle();
			}

			// A divider is applied only when csDividerIntrinsicSize is positive; without a size, a
			// csDivider drawable is read but not set here.
			if (dividerSize > 0) {
				if (dividerDrawable == null) {
					// With a size but no drawable, a transparent color acts as an invisible spacer
					// of that size.
					dividerDrawable = new ColorDrawable(UiUtils.getColor(getContext(), android.R.color.transparent));
				}

				// Example: in a horizontal layout a ColorDrawable reports intrinsic width -1, so
				// with a size of 8px it is wrapped as ScaledDrawable(d, 8, true); a drawable
				// already reporting a positive width is kept as is. Vertical layouts check height
				// and pass false.
				if (getOrientation() == HORIZONTAL) {
					// is this the right way to do it?
					if (dividerDrawable.getIntrinsicWidth() <= 0) {
						dividerDrawable = new ScaledDrawable(dividerDrawable, dividerSize, true);
					}
				} else {
					// is this the right way to do it?
					if (dividerDrawable.getIntrinsicHeight() <= 0) {
						dividerDrawable = new ScaledDrawable(dividerDrawable, dividerSize, false);
					}
				}
				// Goes through the overridden setDividerDrawable, so the field copy for pre-16
				// devices is filled as well.
				setDividerDrawable(dividerDrawable);
			}
		}

		// Runs even when the array is null; roundedBorder is then still null and is passed on as
		// such.
		RoundedBorder.applyTo(roundedBorder, this);

	}

	/**
	 * getDividerDrawable exists on LinearLayout only from API 16; below that, the field copy
	 * stands in.
	 */
	private final Drawable getDividerDrawableIntern() {
		Drawable retVal = null;

		if (android.os.Build.VERSION.SDK_INT >= 16 /*android.os.Build.VERSION_CODES.JELLY_BEAN*/) {
			retVal = getDividerDrawable();
		} else {
			retVal = this.dividerDrawable;
		}

		return retVal;
	}

	protected final Button findButton(int id) {
		return (Button)findViewById(id);
	}

	@Override
	protected final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Only CsLayoutParams count as valid, so other params given to addView are converted
		// through generateLayoutParams(ViewGroup.LayoutParams).
		return (p instanceof CsLayoutParams);
	}

	@Override
	protected final void drawableStateChanged() {
		// The divider receives the container's drawable state before super runs, so states such as
		// pressed or enabled reach it too.
		Drawable d = getDividerDrawableIntern();

		if (d != null) {
			d.setState(getDrawableState());
		}

		super.drawableStateChanged();
	}

	@Override
	protected final CsLayoutParams generateDefaultLayoutParams() {
		// Horizontal layouts wrap both sides and vertical layouts match the parent width; null is
		// returned only for orientation values other than these two constants.
		switch (getOrientation()) {
			case HORIZONTAL:
				return new CsLayoutParams(CsLayoutParams.WRAP_CONTENT, CsLayoutParams.WRAP_CONTENT);
			case VERTICAL:
				return new CsLayoutParams(CsLayoutParams.MATCH_PARENT, CsLayoutParams.WRAP_CONTENT);
			default:
				return null;
		}
	}

	@Override
	public final CsLayoutParams generateLayoutParams(AttributeSet attrs) {
		return new CsLayoutParams(getContext(), attrs);
	}

	@Override
	protected final CsLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// LinearLayout params go through the LinearLayout.LayoutParams copy constructor, which
		// keeps weight and gravity; any other type keeps only width and height.
		if (p instanceof LinearLayout.LayoutParams) {
			return new CsLayoutParams((LinearLayout.LayoutParams)p);
		}
		return new CsLayoutParams(p);
	}

	protected final int getTabOrderBegin() {
		return this.tabOrderBegin;
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		Drawable d = getDividerDrawableIntern();

		if (d != null) {
			d.jumpToCurrentState();

		}

		super.jumpDrawablesToCurrentState();
	}


	@Override
	protected final void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		// A child whose linked view is a different view set to GONE is measured at exactly 0×0 and
		// super is skipped, so it takes up no space in the layout.
		if (child != null) {
			// prevent Views that are linked to another not visible View to be force measured
			final ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp instanceof CsLayoutParams) {
				// resolveLinkedView caches the result of its first lookup, null included, for as
				// long as this params object lives.
				View linkedView = ((CsLayoutParams)lp).resolveLinkedView(this);
				if (linkedView != null) {
					// A child linked to itself, or one whose id found no view, falls through to
					// normal measurement.
					if ((linkedView != child) && (linkedView.getVisibility() == GONE)) {
						int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
						int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);

						child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
						return;
					}
				}
			}
		}

		super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
	}

	@Override
	protected final void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		// Same linked-view rule as measureChild, for the path LinearLayout takes when it measures
		// children with margins.
		if (child != null) {
			// prevent Views that are linked to another not visible View to be force measured
			final ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp instanceof CsLayoutParams) {
				View linkedView = ((CsLayoutParams)lp).resolveLinkedView(this);
				if (linkedView != null) {
					if ((linkedView != child) && (linkedView.getVisibility() == GONE)) {
						int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
						int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);

						child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
						return;
					}
				}
			}
		}
		super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The border is drawn before super.onDraw, so the dividers LinearLayout paints end up on
		// top of it.
		RoundedBorder.drawTo(roundedBorder, this, canvas);

		super.onDraw(canvas);
	}

	@Override
	public void setBackground(Drawable background) {
		super.setBackground(background);
	}

	@Override
	public final void setDividerDrawable(Drawable divider) {
		if (android.os.Build.VERSION.SDK_INT < 16 /*android.os.Build.VERSION_CODES.JELLY_BEAN*/) {
			dividerDrawable = divider;
		}

		super.setDividerDrawable(divider);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only direct children are set here; deeper descendants change only if those children pass
		// the flag on themselves.
		super.setEnabled(enabled);

		final int cc = getChildCount();

		for (int i = 0; i < cc; i++) {
			View v = getChildAt(i);

			if (v != null) {
				v.setEnabled(enabled);
			}
		}
	}

	public final void setTabOrderBegin(int tabOrderBegin) {
		this.tabOrderBegin = tabOrderBegin;
	}

	/**
	 * Adds to LinearLayout.LayoutParams an optional link, set by
	 * layout_csLinkViewVisibilityToView, that ties this child's measuring to another view's
	 * visibility.
	 */
	public final static class CsLayoutParams extends LinearLayout.LayoutParams {
		private final static int[] layoutStyleAttrs = AttrIds.CsLinearLayout_Layout;

		/**
		 * 0 means no link, and resolveLinkedView then returns null at once.
		 */
		private int linkedViewId = 0;
		/**
		 * Set by the first resolve, so findViewById runs once per params object even when it finds
		 * nothing.
		 */
		private boolean linkedViewResolved = false;
		private View linkedView = null;

		public CsLayoutParams(int width, int height) {
			super(width, height);
		}

		public CsLayoutParams(Context context, AttributeSet attributeSet) {
			super(context, attributeSet);

			if (context != null) {
				readAttributes(BaseViewGroup.obtainStyledAttributes(context, attributeSet, layoutStyleAttrs));
			}
		}

		public CsLayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}

		private CsLayoutParams(LinearLayout.LayoutParams p) {
			super(p);
		}

		/**
		 * The search covers only the owning layout and its descendants.
		 */
		private final View resolveLinkedView(CsLinearLayout owner) {
			if (linkedViewId == 0) {
				return null;
			}

			if (!linkedViewResolved) {
				linkedViewResolved = true;

				linkedView = owner.findViewById(linkedViewId);
			}

			return linkedView;
		}

		private final void readAttributes(TypedArray a) {
			if (a != null) {
				try {
					if (a.hasValue(AttrIds.CsLinearLayout_Layout_layout_csLinkViewVisibilityToView)) {
						// Read only when the attribute is present; otherwise the id stays 0.
						linkedViewId = a.getResourceId(AttrIds.CsLinearLayout_Layout_layout_csLinkViewVisibilityToView, linkedViewId);
					}
				} finally {
					a.recycle();
				}
			}

			// Clears the cache so that a newly read id is looked up again.
			linkedViewResolved = false;
			linkedView = null;
		}
	}
}
