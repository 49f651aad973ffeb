/*
 * Extends NestedScrollView. Its system-window-fit attributes feed an InsetsPadding delegate and a
 * ScrollInsets state built from that delegate. fitSystemWindows passes incoming insets to both.
 * The state can then supply the delta in computeScrollDeltaToGetChildRectOnScreen before the
 * default calculation is used. Saving and restoring covers only this view's own state, not its
 * children's. The scroll offset is kept in its own SavedState and is re-applied in a posted
 * runnable.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.core.widget.NestedScrollView;

import app.resources.AttrIds;
import app.intent.option.ScrollInsetsHost;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.InsetsPadding;

public final class CsNestedScrollView extends NestedScrollView implements ScrollInsetsHost {
	private final static int[] scrollStyleAttrs = AttrIds.CsScrollView;

	private boolean skipFocusRequest = false;
	private InsetsPadding insetsDelegate = null;

	/**
	 * Built from insetsDelegate at the end of applyAttributes; insetsDelegate stays null when
	 * neither fit attribute is present.
	 */
	private InsetsPadding.ScrollInsets insetsState = null;

	public CsNestedScrollView(final Context context) {
		super(context);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(context, scrollStyleAttrs));
	}

	public CsNestedScrollView(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attributeSet, scrollStyleAttrs));
	}

	public CsNestedScrollView(final Context context, final AttributeSet attributeSet, final int defStyle) {
		super(context, attributeSet, defStyle);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attributeSet, defStyle, scrollStyleAttrs));
	}

	private final void applyAttributes(final TypedArray a) {
		if (a != null) {
			try {
				final int ic = a.getIndexCount();
				// The two fit attributes share one delegate, built from the full array at the
				// first of them met.
				boolean initInsetsPadding = true;

				for (int i = 0; i < ic; i++) {
					final int idx = a.getIndex(i);

					if ((idx == AttrIds.CsScrollView_csFitsSystemWindows) ||
							(idx == AttrIds.CsScrollView_csFitsSystemWindowsTest)) {
						if (initInsetsPadding) {
							this.insetsDelegate = InsetsPadding.fromTypedArray(this, a,
									AttrIds.CsScrollView_csFitsSystemWindows,
									AttrIds.CsScrollView_csFitsSystemWindowsTest);
							initInsetsPadding = false;
						}
					} else {
						if (Tracer.debugEnabled) Tracer.assertNotEqual(this, "Unhandled Index: " + idx);
					}
				}
			} finally {
				a.recycle();
			}
		}

		// Runs even when the array is null, so both helpers then receive a null delegate.
		InsetsPadding.applyTo(this.insetsDelegate, this);
		this.insetsState = InsetsPadding.ScrollInsets.fromInsetsFlags(this.insetsDelegate);
	}

	@Override
	protected final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// A null result means the state gives no delta, and the NestedScrollView calculation is
		// used instead.
		Integer retVal = InsetsPadding.ScrollInsets.computeScroll(this.insetsState, this, rect);
		if (retVal != null) {
			return retVal.intValue();
		}

		return super.computeScrollDeltaToGetChildRectOnScreen(rect);
	}

	@Override
	protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> sparseArray) {
		if (Tracer.debugEnabled) Tracer.assertEqual(this, "dispatchRestoreInstanceState");

		// Only this view's own state is restored, with no dispatch to children, which matches the
		// self-only save in dispatchSaveInstanceState.
		super.dispatchThawSelfOnly(sparseArray);
	}

	@Override
	protected final void dispatchSaveInstanceState(SparseArray<Parcelable> sparseArray) {
		if (Tracer.debugEnabled) Tracer.assertEqual(this, "dispatchSaveInstanceState");

		super.dispatchFreezeSelfOnly(sparseArray);
	}

	@Override
	protected final boolean fitSystemWindows(Rect insets) {
		// The delegate handles the insets first, then the scroll state records the same Rect, and
		// the FitResult decides whether super runs and what is returned.
		final InsetsPadding.FitResult fitResult = InsetsPadding.applyInsets(this.insetsDelegate, this, insets);

		InsetsPadding.ScrollInsets.updateInsets(this.insetsState, insets);

		switch (fitResult) {
			case fswReturnSuperOfOwner: {
				return super.fitSystemWindows(insets);
			}
			case fswReturnFalseAndCallSuperOfOwner: {
				// super still handles the insets, but its result is dropped and false is reported.
				super.fitSystemWindows(insets);

				return false;
			}
			default: {
				// Any other result skips super completely and returns false.
				return false;
			}
		}
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// Drawn after the content, so the delegate paints on top of it.
		InsetsPadding.onDraw(this.insetsDelegate, canvas, this);
	}

	@Override
	protected final boolean onRequestFocusInDescendants(final int direction, final Rect previouslyFocusedRect) {
		if (this.skipFocusRequest) {
			this.skipFocusRequest = false;

			// While the skip flag is set, one request is handled: it is cleared, and with a null
			// previous rect the call returns false without asking super.
			return ((previouslyFocusedRect != null) && super.onRequestFocusInDescendants(direction, previouslyFocusedRect));
		}

		return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
	}

	@Override
	public final void onRestoreInstanceState(Parcelable parcelable) {
		if (Tracer.debugEnabled) Tracer.assertEqual(this, "onRestoreInstanceState");

		// Parcelables of any other type go to super unchanged, with no scroll restore.
		if (!(parcelable instanceof CsNestedScrollView.SavedState)) {
			super.onRestoreInstanceState(parcelable);
		} else {
			final CsNestedScrollView.SavedState savedState = (CsNestedScrollView.SavedState)parcelable;

			// super restores its own state first; the saved offset is applied later, from the
			// posted runnable.
			super.onRestoreInstanceState(savedState.getSuperState());

			// Posted instead of run here, so the scroll happens in a later pass of the message
			// queue, not during the restore call.
			this.post(new Runnable() {
				@Override
				public final void run() {
					if (Tracer.debugEnabled) Tracer.assertEqual(this, "scrollRun: (" + savedState.getScrollX2() + "," + savedState.getScrollY2() + ")");

					// Resets to the origin first and then scrolls by the saved offset, e.g. saved
					// (0, 640) ends at y=640 if the content is tall enough, since NestedScrollView
					// clamps scrolling to its range.
					scrollTo(0, 0);
					scrollBy(savedState.getScrollX2(), savedState.getScrollY2());
				}
			});
		}
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		// Saves the current scroll offset along with super's state.
		return new CsNestedScrollView.SavedState(super.onSaveInstanceState(), new Point(this.getScrollX(), this.getScrollY()));
	}

	private final static class SavedState extends BaseSavedState {
		public final static Parcelable.Creator<CsNestedScrollView.SavedState> CREATOR = new Parcelable.Creator<CsNestedScrollView.SavedState>() {
			@Override
			public final CsNestedScrollView.SavedState createFromParcel(final Parcel parcel) {
				return new CsNestedScrollView.SavedState(parcel);
			}

			@Override
			public final CsNestedScrollView.SavedState[] newArray(final int size) {
				return new CsNestedScrollView.SavedState[size];
			}
		};

		/**
		 * Never null: a null Point passed in becomes (0, 0).
		 */
		private final Point scrollPosition;

		private SavedState(final Parcel in) {
			super(in);

			if (Tracer.debugEnabled) Tracer.assertEqual(this, "loadFromParcel");

			// x is read before y, after super's data, in the same order writeToParcel writes them.
			this.scrollPosition = new Point(0, 0);
			this.scrollPosition.x = in.readInt();
			this.scrollPosition.y = in.readInt();
		}

		private SavedState(final Parcelable superState, final Point scrollPosition) {
			super(superState);

			if (Tracer.debugEnabled) Tracer.assertEqual(this, "writeToParcel");

			this.scrollPosition = (scrollPosition != null) ? scrollPosition : new Point(0, 0);

			if (Tracer.debugEnabled) {
				if (scrollPosition != null) {
					Tracer.assertEqual(this, "scroll: (" + scrollPosition.x + "," + scrollPosition.y + ")");
				}
			}
		}

		private int getScrollX2() {
			return this.scrollPosition.x;
		}

		private int getScrollY2() {
			return this.scrollPosition.y;
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final void writeToParcel(final Parcel out, final int flags) {
			if (Tracer.debugEnabled) Tracer.assertEqual(this, "writeToParcel");

			super.writeToParcel(out, flags);

			// Written after super's data; the order must match the reads in SavedState(Parcel).
			out.writeInt(this.scrollPosition.x);
			out.writeInt(this.scrollPosition.y);
		}
	}
}
