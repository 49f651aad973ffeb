package de.zentedor.tools.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;
import app.util2.Tracer;
import app.mime.ProgressListener;
import app.mime.UrlLoader;

import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.PageRange;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter showing header views, then the data items, then footer views.
 *
 * @see #inflateHeader
 */
public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProgressListener<String>, PageRange.RangeCheckListener {
	/** View type of the holders that show a header or footer view. */
	private static final int HEADER_FOOTER_VIEW_TYPE = Integer.MIN_VALUE;

	private List<View> headerViews = null;
	/**
	 * Kept equal to the size of headerViews on every add and remove.
	 */
	private int headerCount = 0;

	private List<View> footerViews = null;
	private int footerCount = 0;

	private ViewFactory viewFactory = null;

	private List<UrlLoader<String>> listeners = null;

	private final synchronized void removeListenerIfDone(final UrlLoader<String> loader, final boolean stillUsed) {
		if (!stillUsed && listeners != null) {
			listeners.remove(loader);
		}
	}

	/**
	 * @return index within the footer views, negative if the position is not in the footer
	 */
	private final int footerOffset(final int headerCount, final int position) {
		// Example: with 2 headers and 5 data items, position 7 gives 0 (the first footer) and
		// position 4 gives -3.
		return position - headerCount - getDataCount();
	}

	private final boolean isInFooter(final int headerCount, final int position) {
		return footerOffset(headerCount, position) >= 0;
	}

	private final int toDataPosition(final int position) {
		return position - getHeaderCount();
	}

	/**
	 * Adds the view to the footer views at the given position, or appends it if position &lt; 0.
	 *
	 * @return true if the view was added
	 */
	@Override
	public final boolean setItemChecked(final View view, final int position, final boolean notifyDataSetChanged) {
		if (view != null) {
			if (footerViews == null) {
				footerViews = new ArrayList<>();
			}
			// add(position, view) throws IndexOutOfBoundsException when position exceeds the
			// current size.
			if (position < 0) {
				footerViews.add(view);
			} else {
				footerViews.add(position, view);
			}
			footerCount = ListUtils.sizeOf(footerViews);
			if (notifyDataSetChanged) {
				notifyDataSetChanged();
			}
			return true;
		}
		return false;
	}

	public final View inflateHeader(final Context context, final int layoutResourceId, final boolean notifyDataSetChanged) {
		final View view = UiUtils.inflate2(context, layoutResourceId, null);
		addHeader(view, notifyDataSetChanged);
		return view;
	}

	/**
	 * Removes the view from the header views.
	 *
	 * @return true if the view was removed
	 */
	@Override
	public final boolean setAllChecked(final View view, final boolean notifyDataSetChanged) {
		if (view != null && headerViews != null) {
			if (headerViews.remove(view)) {
				headerCount = ListUtils.sizeOf(headerViews);
				if (notifyDataSetChanged) {
					notifyDataSetChanged();
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final int getHeaderCount() {
		return headerCount;
	}

	@Override
	public final int getFooterCount() {
		return footerCount;
	}

	@Override
	public final int getItemViewType(final int position) {
		final int headerCount = getHeaderCount();
		// Positions [0, headerCount) are headers, then data, then footers. All headers and footers
		// share one view type, so their holders are interchangeable.
		if (position >= headerCount && !isInFooter(headerCount, position)) {
			return getDataViewType(toDataPosition(position));
		} else {
			return HEADER_FOOTER_VIEW_TYPE;
		}
	}

	/**
	 * @return index of the item among the data items, or a negative value if it is not contained
	 */
	protected abstract int indexOfItem(T item);

	public final View inflateFooter(final Context context, final int layoutResourceId, final boolean notifyDataSetChanged) {
		final View view = UiUtils.inflate2(context, layoutResourceId, null);
		addFooter(view, notifyDataSetChanged);
		return view;
	}

	protected abstract RecyclerView.ViewHolder createDataViewHolder(final ViewFactory viewFactory, final ViewGroup parent, final int viewType);

	/**
	 * Creates an empty holder for header and footer views, or asks createDataViewHolder for the data items.
	 */
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		if (Tracer.debugEnabled) Tracer.assertEqual(this, "onCreateViewHolder: " + parent + ", viewType: " + viewType);
		// Header and footer holders start as empty frames, and the view is moved into them at bind
		// time.
		if (viewType == HEADER_FOOTER_VIEW_TYPE) {
			return new PlaceholderViewHolder(parent.getContext());
		}
		Context context = parent.getContext();
		// The factory is made once from the first parent's context and then reused.
		if (viewFactory == null) {
			final LayoutInflater inflater = LayoutInflater.from(context);
			if (inflater != null) {
				viewFactory = new ViewFactory(inflater);
			}
		}
		// A missing inflater or a null holder from the subclass yields an empty placeholder. At a
		// data position it then stays empty, since its footer offset is negative.
		if (viewFactory == null) {
			return new PlaceholderViewHolder(parent.getContext());
		} else {
			final RecyclerView.ViewHolder result = createDataViewHolder(viewFactory, parent, viewType);
			return (result == null) ? new PlaceholderViewHolder(parent.getContext()) : result;
		}
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (Tracer.debugEnabled) Tracer.assertEqual(this, "onBindViewHolder: " + holder + ", position: " + position);
		if (holder instanceof PlaceholderViewHolder) {
			final int headerCount = getHeaderCount();
			final View view;
			if (position < headerCount) {
				view = ListUtils.getOrNull(headerViews, position);
			} else {
				final int footerPos = footerOffset(headerCount, position);
				if (footerPos < 0) {
					view = null;
				} else {
					view = ListUtils.getOrNull(footerViews, footerPos);
				}
			}
			if (view != null) {
				((PlaceholderViewHolder) holder).setContent(view);
			}
		} else if (holder instanceof BaseViewHolder) {
			final int dataPos = toDataPosition(position);
			final T data = getDataItem(dataPos);
			// A null data item leaves the holder showing what it showed before.
			if (data != null) {
				((BaseViewHolder) holder).bindData(dataPos, data);
			}
		}
	}

	public final void addHeader(final View view, final boolean notifyDataSetChanged) {
		setItemActivated(view, -1, notifyDataSetChanged);
	}

	public final void addFooter(final View view, final boolean notifyDataSetChanged) {
		setItemChecked(view, -1, notifyDataSetChanged);
	}

	/**
	 * Adds the view to the header views at the given position, or appends it if position &lt; 0.
	 *
	 * @return true if the view was added
	 */
	@Override
	public final boolean setItemActivated(final View view, final int position, final boolean notifyDataSetChanged) {
		if (view != null) {
			if (headerViews == null) {
				headerViews = new ArrayList<>();
			}
			if (position < 0) {
				headerViews.add(view);
			} else {
				headerViews.add(position, view);
			}
			headerCount = ListUtils.sizeOf(headerViews);
			if (notifyDataSetChanged) {
				notifyDataSetChanged();
			}
			return true;
		}
		return false;
	}

	/**
	 * Removes the view from the footer views.
	 *
	 * @return true if the view was removed
	 */
	@Override
	public final boolean setAllActivated(final View view, final boolean notifyDataSetChanged) {
		if (view != null && footerViews != null) {
			if (footerViews.remove(view)) {
				footerCount = ListUtils.sizeOf(footerViews);
				if (notifyDataSetChanged) {
					notifyDataSetChanged();
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onProgress(final UrlLoader<String> loader, final long bytes, final long bytesMax) {}

	@Override
	public final void onFileReady(final UrlLoader<String> loader, final File file) {
		removeListenerIfDone(loader, file == null && (loader.isNetworkNeeded() || loader.isFailed()));
		notifyDataSetChanged();
	}

	@Override
	public final void onFileSaved(final UrlLoader<String> loader, final File file) {}

	/**
	 * Notifies the change of the row that shows the given data item.
	 */
	public final void refreshItem(final T item) {
		final int index = indexOfItem(item);
		if (index >= 0) {
			// The adapter position is the data index shifted past the headers, e.g. 2 headers and
			// index 3 give 5.
			notifyItemChanged(getHeaderCount() + index);
		}
	}

	@Override
	public final int getItemCount() {
		return getHeaderCount() + getDataCount() + getFooterCount();
	}

	protected final T getItemAt(final int position) {
		return getDataItem(toDataPosition(position));
	}

	protected abstract T getDataItem(final int index);

	protected abstract int getDataCount();

	/**
	 * @return view type of the data item; must differ from the header/footer view type
	 */
	protected int getDataViewType(final int dataPosition) {
		// Default type for all data items, one above the header/footer type so the two never
		// collide.
		return Integer.MIN_VALUE + 1;
	}

	/**
	 * Base for view holders that bind a data item of type S.
	 */
	public static abstract class BaseViewHolder<T, S extends T, Adapter extends HeaderFooterAdapter<T>> extends RecyclerView.ViewHolder {
		protected final Adapter adapter;
		private final Class<S> dataClass;

		protected BaseViewHolder(final Adapter adapter, final Class<S> dataClass, final View view) {
			super(view);
			this.adapter = adapter;
			this.dataClass = dataClass;
		}

		protected abstract void bindItem(final int position, final S data);

		private final S castData(Object data) {
			// Items of another class yield null, so bindItem is never called with them.
			return dataClass.isInstance(data) ? (S) data : null;
		}

		private final void bindData(final int position, final Object data) {
			S dataS = castData(data);
			if (dataS != null) {
				bindItem(position, dataS);
			}
		}

		protected final Context getContext2() {
			return itemView.getContext();
		}

		protected final <E extends View> E findView(final int viewId) {
			return itemView.findViewById(viewId);
		}

		protected final S getItem() {
			final Object obj = adapter.getItemAt(getAdapterPosition());
			return obj == null ? null : castData(obj);
		}
	}

	/**
	 * View holder whose data items have the adapter's item type.
	 */
	public static abstract class AdapterViewHolder<T, Adapter extends HeaderFooterAdapter<T>> extends BaseViewHolder<T, T, Adapter> {
		protected AdapterViewHolder(final Adapter adapter, final Class<T> dataClass, final View view) {
			super(adapter, dataClass, view);
		}

	}

	/**
	 * AdapterViewHolder for any HeaderFooterAdapter of the item type.
	 */
	public static abstract class TypedViewHolder<T> extends AdapterViewHolder<T, HeaderFooterAdapter<T>> {
		protected TypedViewHolder(final HeaderFooterAdapter<T> adapter, final Class<T> dataClass, final View view) {
			super(adapter, dataClass, view);
		}
	}

	/**
	 * Holder with an empty FrameLayout into which a header or footer view is moved.
	 */
	private static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
		PlaceholderViewHolder(final Context context) {
			super(new FrameLayout(context));
		}

		final void setContent(final View child) {
			// A view can have only one parent; this finds the nearest ancestor that is a View.
			ViewParent viewParent = child.getParent();
			while (viewParent != null && !(viewParent instanceof View)) {
				viewParent = viewParent.getParent();
			}

			// Already shown in this holder, so nothing to do.
			if (viewParent == itemView) {
				return;
			}
			final FrameLayout frameLayout = (FrameLayout) itemView;

			// Clears the frame, then detaches the view from its old holder. addView throws for a
			// child that still has a parent.
			frameLayout.removeAllViews();
			if (viewParent instanceof ViewGroup) {
				((ViewGroup) viewParent).removeView(child);
			}

			frameLayout.addView(child);
		}
	}

}
