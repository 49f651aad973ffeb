/*
 * A ViewGroup that never lays out or draws children: addView only stores each view with its params
 * in pendingViews. wrapAdapter is given the previous and the new RecyclerView adapter. If views
 * are pending, it either keeps an adapter that is already a PageRange.RangeCheckListener or wraps
 * it in a WrappedAdapter, a HeaderFooterAdapter whose data part comes from the plain adapter.
 * setNewStoredAdapter then detaches the pending views from the old stored listener and attaches
 * them to the new one, with each view's headerFooterPosition choosing the calls it gets.
 * findViewInContainer searches real children and pending views.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.resources.AttrIds;
import app.util.ListUtils;
import app.util2.AppInfoUtil;
import app.util2.Tracer;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter;
import de.zentedor.tools.ui.adapter.ViewFactory;
import de.zentedor.tools.ui.gravity.PageRange;

public final class CsRecyclerViewHeaderFooterContainer extends ViewGroup {
	private final static int[] styleAttrs = AttrIds.CsRecyclerViewHeaderFooterContainer;

	/**
	 * Carries headerFooterPosition from layout_csHeaderFooterPosition; attachViews and detachViews
	 * handle 1, 2 and 3, and 0 or any other value takes their default branch.
	 */
	public final static class HeaderFooterLayoutParams extends ViewGroup.LayoutParams {
		private final static int[] styleAttrs = AttrIds.CsRecyclerViewHeaderFooterContainer_Layout;

		public int headerFooterPosition = 0;

		public HeaderFooterLayoutParams(int width, int height) {
			super(width, height);
		}

		public HeaderFooterLayoutParams(Context c, AttributeSet attributeSet) {
			super(c, attributeSet);

			TypedArray a = BaseViewGroup.obtainStyledAttributes(c, attributeSet, styleAttrs);

			if (a != null) {
				try {
					final int ic = a.getIndexCount();

					for (int i = 0; i < ic; i++) {
						int idx = a.getIndex(i);

						if (idx == AttrIds.CsRecyclerViewHeaderFooterContainer_Layout_layout_csHeaderFooterPosition) {
							// Keeps the default 0 when the attribute is absent.
							headerFooterPosition = a.getInt(idx, headerFooterPosition);
						} else {
							if (Tracer.debugEnabled) Tracer.assertNotEqual(this, "Unhandled Index: " + idx);
						}
					}
				} finally {
					a.recycle();
				}
			}
		}

		public HeaderFooterLayoutParams(ViewGroup.LayoutParams lp) {
			super(lp);

			// Copying from another HeaderFooterLayoutParams keeps its position; any other params
			// type leaves it at 0.
			if (lp instanceof HeaderFooterLayoutParams) {
				this.headerFooterPosition = ((HeaderFooterLayoutParams)lp).headerFooterPosition;
			}
		}
	}

	/**
	 * Only the item count and view holder creation come from the wrapped adapter; getDataItem
	 * returns null and indexOfItem -1 for every item.
	 */
	private final static class WrappedAdapter extends HeaderFooterAdapter<Object> {
		/**
		 * Forwards the wrapped adapter's notifications shifted by the current header count, e.g.
		 * with 2 headers an insert at 0 of 3 items becomes notifyItemRangeInserted(2, 3).
		 */
		private final class WrappedObserver extends RecyclerView.AdapterDataObserver {
			@Override
			public void onChanged() {
				WrappedAdapter.this.notifyDataSetChanged();
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				int offsetPositionStart = WrappedAdapter.this.getHeaderCount() + positionStart;

				WrappedAdapter.this.notifyItemRangeChanged(offsetPositionStart, itemCount);
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
				int offsetPositionStart = WrappedAdapter.this.getHeaderCount() + positionStart;

				WrappedAdapter.this.notifyItemRangeChanged(offsetPositionStart, itemCount, payload);
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				int offsetPositionStart = WrappedAdapter.this.getHeaderCount() + positionStart;

				WrappedAdapter.this.notifyItemRangeInserted(offsetPositionStart, itemCount);
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				int offsetPositionStart = WrappedAdapter.this.getHeaderCount() + positionStart;

				WrappedAdapter.this.notifyItemRangeRemoved(offsetPositionStart, itemCount);
			}

			@Override
			public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
				int headerCount = WrappedAdapter.this.getHeaderCount();

				// Only the two positions are shifted; notifyItemMoved moves a single item, so
				// itemCount is not passed on.
				WrappedAdapter.this.notifyItemMoved(headerCount + fromPosition, headerCount + toPosition);
			}
		}

		private final WrappedObserver observer = new WrappedObserver();

		private RecyclerView.Adapter wrappedAdapter = null;

		@Override
		protected final int indexOfItem(Object itemData) {
			return -1;
		}

		@Override
		protected final RecyclerView.ViewHolder createDataViewHolder(ViewFactory viewFactory, ViewGroup parent, int viewType) {
			// View holders for data rows come from the wrapped adapter; with no adapter set, null
			// is returned.
			return (this.wrappedAdapter != null) ? this.wrappedAdapter.onCreateViewHolder(parent, viewType) : null;
		}

		@Override
		protected final Object getDataItem(int dataPosition) {
			return null;
		}

		@Override
		protected final int getDataCount() {
			return (this.wrappedAdapter != null) ? this.wrappedAdapter.getItemCount() : 0;
		}

		/**
		 * Moves the observer from the old adapter to the new one, so only the current adapter
		 * reports into this wrapper. Passing the same adapter again does nothing, and a full
		 * refresh happens only when forceChange is true.
		 */
		final WrappedAdapter setWrappedAdapter(RecyclerView.Adapter adapter, boolean forceChange) {
			if (this.wrappedAdapter != adapter) {
				if (this.wrappedAdapter != null) {
					this.wrappedAdapter.unregisterAdapterDataObserver(this.observer);
				}

				if (adapter != null) {
					adapter.registerAdapterDataObserver(this.observer);
				}

				this.wrappedAdapter = adapter;

				if (forceChange) {
					notifyDataSetChanged();
				}
			}

			return this;
		}
	}

	/**
	 * Set by csHeaderFooterAddIfAdapterNotSet; when false, wrapAdapter returns null for a null
	 * adapter instead of wrapping it.
	 */
	private boolean addIfAdapterNotSet = true;

	/**
	 * Views from addView, in order, with the params given; they never become real children of this
	 * group.
	 */
	private final List<Pair<View, ViewGroup.LayoutParams>> pendingViews = new ArrayList<Pair<View, ViewGroup.LayoutParams>>();
	/**
	 * The listener the pending views are currently attached to; null until wrapAdapter stores one.
	 */
	private PageRange.RangeCheckListener adapter = null;

	public CsRecyclerViewHeaderFooterContainer(final Context context) {
		super(context);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(context, styleAttrs));
	}

	public CsRecyclerViewHeaderFooterContainer(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attributeSet, styleAttrs));
	}

	public CsRecyclerViewHeaderFooterContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attrs, defStyleAttr, styleAttrs));
	}

	public CsRecyclerViewHeaderFooterContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes, styleAttrs));
	}

	private final void applyAttributes(TypedArray a) {
		if (a != null) {
			try {
				final int ic = a.getIndexCount();

				for (int i = 0; i < ic; i++) {
					int idx = a.getIndex(i);

					if (idx == AttrIds.CsRecyclerViewHeaderFooterContainer_csHeaderFooterAddIfAdapterNotSet) {
						this.addIfAdapterNotSet = a.getBoolean(idx, this.addIfAdapterNotSet);
					} else {
						if (Tracer.debugEnabled) Tracer.assertNotEqual(this, "Unhandled Index: " + idx);
					}
				}
			} finally {
				a.recycle();
			}
		}
	}

	/**
	 * Default-position views get setItemActivated with a start index, and position 2 views get
	 * setItemChecked with an end index; each index grows only when its call returns true. Example:
	 * positions 0, 0, 2 give activated indices 0 and 1 (if the first call returned true) and
	 * checked index 0.
	 */
	private final static void attachViews(PageRange.RangeCheckListener adapter, List<Pair<View, ViewGroup.LayoutParams>> viewList) {
		int startCheckedIndex = 0;
		int endCheckedIndex = 0;

		for (Pair<View, ViewGroup.LayoutParams> p : viewList) {
			View v = p.first;

			if (v != null) {
				int headerFooterPosition = 0;

				if (p.second instanceof HeaderFooterLayoutParams) {
					headerFooterPosition = ((HeaderFooterLayoutParams)p.second).headerFooterPosition;
				}

				switch (headerFooterPosition) {
					// Positions 1 and 3 always pass index -1 and do not move either counter.
					case 1: {
						adapter.setItemActivated(v, -1, false);
						break;
					}
					case 2: {
						if (adapter.setItemChecked(v, endCheckedIndex, false)) {
							endCheckedIndex++;
						}

						break;
					}
					case 3: {
						adapter.setItemChecked(v, -1, false);
						break;
					}
					default: {
						if (adapter.setItemActivated(v, startCheckedIndex, false)) {
							startCheckedIndex++;
						}

						break;
					}
				}
			}
		}
	}

	public final static <T extends View> T findViewIn(final CsRecyclerViewHeaderFooterContainer container, final int id) {
		if (container == null) {
			return null;
		}

		return container.findViewInContainer(id);
	}

	private final static void detachViews(PageRange.RangeCheckListener adapter, List<Pair<View, ViewGroup.LayoutParams>> viewList) {
		for (Pair<View, ViewGroup.LayoutParams> p : viewList) {
			View v = p.first;

			if (v != null) {
				int headerFooterPosition = 0;

				if (p.second instanceof HeaderFooterLayoutParams) {
					headerFooterPosition = ((HeaderFooterLayoutParams)p.second).headerFooterPosition;
				}

				// Positions 2 and 3 are cleared with setAllActivated, and every other position
				// with setAllChecked, both with false.
				switch (headerFooterPosition) {
					case 2:
					case 3: {
						adapter.setAllActivated(v, false);
						break;
					}
					default: {
						adapter.setAllChecked(v, false);
						break;
					}
				}
			}
		}
	}

	/**
	 * Returns the adapter the RecyclerView should use. With no container or no pending views, it
	 * is the given adapter unchanged.
	 */
	public final static RecyclerView.Adapter wrapAdapter(CsRecyclerViewHeaderFooterContainer container, RecyclerView.Adapter previousAdapter, RecyclerView.Adapter adapter) {
		if (container == null) {
			return adapter;
		}

		if (container.pendingViews.size() <= 0) {
			return adapter;
		}

		// An adapter that is already a RangeCheckListener is returned unwrapped, and is stored
		// only when it differs from the previous one.
		if (adapter instanceof PageRange.RangeCheckListener) {
			if (previousAdapter != adapter) {
				container.setNewStoredAdapter((PageRange.RangeCheckListener)adapter);
			}

			return adapter;
		}

		if ((adapter == null) && (!container.addIfAdapterNotSet)) {
			return null;
		}

		WrappedAdapter retVal = null;
		boolean forceChange = false;

		// A previous wrapper is reused, so the RecyclerView keeps the same adapter instance; a
		// full refresh is forced only when the inner adapter changes.
		if (previousAdapter instanceof WrappedAdapter) {
			AppInfoUtil.castTo(previousAdapter);

			retVal = (WrappedAdapter)previousAdapter;
			forceChange = (adapter != ((WrappedAdapter)previousAdapter).wrappedAdapter);
		} else {
			retVal = new WrappedAdapter();
		}

		// A newly created wrapper gets forceChange false, so no notification is sent for it here.
		retVal.setWrappedAdapter(adapter, forceChange);

		// setNewStoredAdapter does nothing when this wrapper is already the stored listener.
		container.setNewStoredAdapter(retVal);

		return retVal;
	}

	@Override
	public final void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (child != null) {
			Pair<View, ViewGroup.LayoutParams> pv = new Pair<View, ViewGroup.LayoutParams>(child, params);

			// A negative index, or a nonzero one that ListUtils.isValidIndex rejects, appends;
			// index 0 always inserts at the front, even into an empty list. E.g. with 2 pending
			// views, index 5 appends and index 0 goes first.
			if ((index < 0) || ((index != 0) && (ListUtils.isValidIndex(this.pendingViews, index)) == false)) {
				this.pendingViews.add(pv);
			} else {
				this.pendingViews.add(index, pv);
			}

			// super.addView is never called, so the params are set on the child directly; null
			// params leave the child's current params in place.
			if (params != null) {
				child.setLayoutParams(params);
			}
		}
	}

	@Override
	protected final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return (p instanceof HeaderFooterLayoutParams);
	}

	/**
	 * Real children are searched first, then each pending view's subtree in list order; the first
	 * match is returned through an unchecked cast.
	 */
	public final <T extends View> T findViewInContainer(final int id) {
		final View sv = findViewById(id);

		if (sv != null) {
			return (T)sv;
		}

		for (Pair<View, ViewGroup.LayoutParams> p : this.pendingViews) {
			final View v = p.first.findViewById(id);

			if (v != null) {
				return (T)v;
			}
		}

		return null;
	}

	@Override
	protected final ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new HeaderFooterLayoutParams(HeaderFooterLayoutParams.WRAP_CONTENT, HeaderFooterLayoutParams.WRAP_CONTENT);
	}

	@Override
	public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new HeaderFooterLayoutParams(getContext(), attrs);
	}

	@Override
	protected final ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
		return new HeaderFooterLayoutParams(p);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// intended noop, this container only stores views, do not draw
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		// intended noop, this container does not need any layout logic
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// intended noop, CsRecyclerViewHeaderFooterContainer does not need any measure logic and returns 0,0 to caller
		setMeasuredDimension(0, 0);
	}

	/**
	 * Replacing the stored listener detaches all pending views from the old one before attaching
	 * them to the new one; the same listener is a no-op, and null only detaches.
	 */
	private final void setNewStoredAdapter(PageRange.RangeCheckListener newAdapter) {
		if (this.adapter != newAdapter) {
			if (this.adapter != null) {
				CsRecyclerViewHeaderFooterContainer.detachViews(this.adapter, this.pendingViews);
			}

			this.adapter = newAdapter;

			if (this.adapter != null) {
				CsRecyclerViewHeaderFooterContainer.attachViews(this.adapter, this.pendingViews);
			}
		}
	}
}
