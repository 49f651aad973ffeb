/*
 * HeaderFooterAdapter whose data items come from a List held by reference and replaceable through
 * setItems; item lookup and count go through ListUtils, and indexOfItem returns -1 while no list
 * is set.
 */
package de.zentedor.tools.ui.adapter;

import app.util.ListUtils;

import java.util.List;

/**
 * HeaderFooterAdapter whose data items are held in a List.
 *
 * @see #setItems
 */
public abstract class ListBackedAdapter<T> extends HeaderFooterAdapter<T> {
  private List<T> items;

  protected ListBackedAdapter() {
    this(null);
  }

  protected ListBackedAdapter(List<T> items) {
    super();
    this.items = items;
  }

  @Override
  protected int indexOfItem(T itemT) {
    return items == null ? -1 : items.indexOf(itemT);
  }

  /**
   * Nothing is redrawn unless levelChanged is true.
   */
  public ListBackedAdapter<T> setItems(final List<T> items, final boolean levelChanged) {
    this.items = items;
    if (levelChanged) {
      notifyDataSetChanged();
    }
    return this;
  }

  @Override
  protected T getDataItem(final int index) {
    return ListUtils.getOrNull(items, index);
  }

  @Override
  protected int getDataCount() {
    return ListUtils.sizeOf(items);
  }

  protected List<T> getItems() {
    return items;
  }
}
