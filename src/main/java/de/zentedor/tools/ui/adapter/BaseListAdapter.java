/*
 * ArrayAdapter base for ListView rows that inflates one row layout, hands each item to the
 * subclass's bindItem and skips rebinding a recycled row whose tag already records the same
 * position and revision. It also turns ListView click and long-click positions into data indexes
 * by subtracting header views, and forwards the item found there to an ItemClickListener or
 * ItemLongClickListener. Rows at positions without an item get a fixed empty height, while item
 * rows get back the height read from the first inflated layout. As a ProgressListener it refreshes
 * the attached list whenever a loader reports a ready file.
 */
package de.zentedor.tools.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.mime.ErrorListener;
import app.mime.ProgressListener;
import app.mime.UrlLoader;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.ItemClickListener;
import de.zentedor.tools.ui.gravity.ItemLongClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends ArrayAdapter<E> implements AdapterView.OnItemClickListener, ProgressListener<String>, ErrorListener<String>, AdapterView.OnItemLongClickListener {
  private final int layoutId;
  private ItemClickListener<E> clickListener = null;
  private ItemLongClickListener<E> longClickListener = null;
  private final BaseActivity context;
  protected ListView listView;
  /**
   * Height in pixels given to rows whose position has no item; the four-argument constructor chain
   * passes 0 unless a value is given.
   */
  private final int emptyRowHeight;
  /**
   * Height param of the first inflated row, restored on every item row; 0 means not read yet, so a
   * layout whose height param is itself 0 is read again on each inflation.
   */
  private int cachedRowHeight = 0;

  public BaseListAdapter(final BaseActivity context, final int layoutId, final List<E> items) {
    this(context, layoutId, items, 0);
  }

  public BaseListAdapter(final BaseActivity context, final int layoutId, final List<E> items, final int emptyRowHeight) {
    // A null item list is replaced by an empty ArrayList, so getCount and getItem work without
    // null checks.
    super(context, layoutId, nonNullList(items));
    this.context = context;
    this.layoutId = layoutId;
    this.emptyRowHeight = emptyRowHeight;
  }

  public BaseListAdapter(final BaseActivity context, final int layoutId, final List<E> items, final ListView listView, final ItemClickListener<E> clickListener, final int emptyRowHeight) {
    this(context, layoutId, items, listView, clickListener, null, emptyRowHeight);
  }

  public BaseListAdapter(final BaseActivity context, final int layoutId, final List<E> items, final ListView listView, final ItemClickListener<E> clickListener, final ItemLongClickListener<E> longClickListener, final int emptyRowHeight) {
    this(context, layoutId, items, emptyRowHeight);
    // The item click listener is stored only together with a list view; without one, clickListener
    // stays null until setClickListener is called.
    if (listView != null) {
      listView.setAdapter(this);
      listView.setOnItemClickListener(this);
      this.longClickListener = longClickListener;
      this.clickListener = clickListener;
    }
    this.listView = listView;
    // Runs after listView is assigned because setLongClickListener registers this adapter on that
    // field.
    setLongClickListener(longClickListener);
  }

  /**
   * ListView positions count header views first, so with 2 headers a tap at position 5 becomes
   * data index 3; a parent that is not a ListView counts as having no headers.
   */
  private static final int toDataPosition(final int position, AdapterView<?> adapterView) {
    return subtractHeaderCount(position, asListView(adapterView));
  }

  private static final int subtractHeaderCount(final int position, final ListView listView) {
    return position - getHeaderCount(listView);
  }

  public static final int getHeaderCount(final ListView listView) {
    return listView == null ? 0 : listView.getHeaderViewsCount();
  }

  private static final ListView asListView(AdapterView<?> adapterView) {
    if (adapterView == null) {
      return null;
    } else {
      return adapterView instanceof ListView ? (ListView) adapterView : null;
    }
  }

  /**
   * Returns null for indexes outside 0..getCount()-1, such as the negative index of a header row
   * or a position past the data.
   */
  private final E getItemAt(final int position) {
    if (position >= 0 && position < getCount()) {
      return getItem(position);
    } else {
      return null;
    }
  }

  private static final <E> List<E> nonNullList(List<E> items) {
    return items == null ? new ArrayList<E>() : items;
  }

  public final int getLayoutId() {
    return layoutId;
  }

  public final View createOrBindView(final int position, final View convertView, final ViewGroup parentView, final boolean force) {
    ViewGroup.LayoutParams layoutParams;
    View view = null;
    if (convertView == null) {
      view = context.getLayoutInflater().inflate(getLayoutId(), parentView, false);
      onRowCreated(view);
      // Only the first inflated row's height param is cached, as the baseline height for item
      // rows.
      if (cachedRowHeight == 0) {
        cachedRowHeight = view.getLayoutParams().height;
      }
    } else {
      view = convertView;
    }

    // The tag is stored under the layout id as key and records the position and revision last
    // bound into this view; if both still match and force is false, the view is returned
    // untouched.
    RowTag tag = (RowTag) view.getTag(getLayoutId());
    if (tag == null || tag.getPosition() != position || force || tag.getRevision() != revision) {
      // Positions outside the data and null entries from getItem both take the empty-row path.
      final E item = (position >= 0 && position < getCount()) ? getItem(position) : null;
      UiUtils.showView(view, item != null);
      layoutParams = view.getLayoutParams();
      if (item == null) {
        // Empty rows get emptyRowHeight; an item row recycled from an empty one gets
        // cachedRowHeight back in the other branch, so a recycled view never keeps the empty
        // height.
        if (layoutParams.height != emptyRowHeight) {
          layoutParams.height = emptyRowHeight;
        }
        view.setLayoutParams(layoutParams);
      } else {
        if (layoutParams.height != cachedRowHeight) {
          layoutParams.height = cachedRowHeight;
        }
        view.setLayoutParams(layoutParams);
        this.bindItem(view, item, position);
      }
      // The RowTag is created once per view and updated in place on later rebinds.
      if (tag == null) {
        view.setTag(getLayoutId(), new RowTag(position, revision));
      } else {
        tag.update(position, revision);
      }
    }
    return view;
  }

  /**
   * Hook called once for each newly inflated row, before its height is cached and before any
   * binding.
   */
  protected void onRowCreated(View view) {}

  protected abstract void bindItem(View view, E item, int position);

  /**
   * Registers this adapter on the given list view only while a listener is set; passing null
   * clears that list view's click listener.
   */
  public final void setClickListener(final ListView listView, final ItemClickListener<E> clickListener) {
    this.clickListener = clickListener;
    if (listView != null) {
      listView.setOnItemClickListener(clickListener != null ? this : null);
    }
  }

  private static final class RowTag {
    private int position = 0;
    private int revision = 0;

    private RowTag(final int position, final int revision) {
      this.position = position;
      this.revision = revision;
    }

    private final int getPosition() {
      return position;
    }

    private final void update(final int position, final int revision) {
      this.position = position;
      this.revision = revision;
    }

    private final int getRevision() {
      return revision;
    }
  }

  //-----------------------------------------------------------------//
  //---------------------progress listener---------------------------//
  //-----------------------------------------------------------------//
  private List<UrlLoader<String>> downloadListeners;

  /**
   * Drops the loader from downloadListeners unless stillUsed is true; synchronized on this
   * adapter.
   */
  private final synchronized void removeListenerIfDone(final UrlLoader<String> loader, final boolean stillUsed) {
    if (!stillUsed && downloadListeners != null) {
      downloadListeners.remove(loader);
    }
  }

  @Override
  public final void onProgress(final UrlLoader<String> loader, final long bytes, final long bytesMax) {}

  @Override
  public final void onFileReady(final UrlLoader<String> loader, final File file) {
    // The loader counts as still used only when no file arrived and it still needs the network or
    // has failed; the list is refreshed in every case.
    removeListenerIfDone(loader, file == null && (loader.isNetworkNeeded() || loader.isFailed()));
    UiUtils.notifyDataSetChanged(listView);
  }

  @Override
  public final void onFileSaved(final UrlLoader<String> loader, final File file) {}

  @Override
  public final void onError(final UrlLoader<String> loader, final Exception exception, final String errorMsg) {}

  //-----------------------------------------------------------------//
  //---------------------base list adapter---------------------------//
  //-----------------------------------------------------------------//
  public final void setLongClickListener(final ItemLongClickListener<E> longClickListener) {
    this.longClickListener = longClickListener;
    // Long clicks reach onItemLongClick only while a listener is set; a null listener removes the
    // adapter from the list view.
    if (listView != null) {
      listView.setOnItemLongClickListener(longClickListener != null ? this : null);
    }
  }

  /**
   * Compared with each RowTag's revision in createOrBindView; any difference forces a rebind even
   * when the position is unchanged.
   */
  private int revision = 0;

  /**
   * Makes every existing row get bound again on its next getView call. Wraps around on overflow.
   */
  public final void incrementRevision() {
    // Only inequality with stored tags matters, so the step from MAX_VALUE to MIN_VALUE still
    // marks every row as stale.
    revision = (revision == Integer.MAX_VALUE) ? Integer.MIN_VALUE : revision + 1;
  }

  @Override
  public final View getView(final int position, final View convertView, final ViewGroup parentView) {
    // force is false, so a recycled row already showing this position at the current revision is
    // returned without calling bindItem.
    return createOrBindView(position, convertView, parentView, false);
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    // Clicks with a null view, on header rows or on positions past the data reach no listener.
    if (clickListener != null && view != null) {
      final int dataPosition = toDataPosition(position, parent);
      final E item = getItemAt(dataPosition);
      if (item != null) {
        clickListener.onItemClick(this, view, dataPosition, item);
      }
    }
  }

  @Override
  public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    if (longClickListener != null && view != null) {
      final int dataPosition = toDataPosition(position, parent);
      final E item = getItemAt(dataPosition);
      if (item != null) {
        return longClickListener.onItemLongClick(this, view, dataPosition, id, item);
      } else {
        // Returning false leaves the long click unconsumed for the list view.
        return false;
      }
    } else {
      return false;
    }
  }

}
