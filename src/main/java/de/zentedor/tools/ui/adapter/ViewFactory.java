package de.zentedor.tools.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helper for creating and sizing views, e.g. for RecyclerView adapters.
 *
 * @see #inflate
 */
public final class ViewFactory {
  private final LayoutInflater layoutInflater;

  public ViewFactory(final LayoutInflater layoutInflater) {
    super();
    this.layoutInflater = layoutInflater;
  }

  /**
   * Sets new layout params of the given size on the view.
   *
   * @return the same view
   */
  public final <T extends View> T setSize(final T instance, final int width, final int height) {
    // Replaces any previous params, so margins or other params of a subclass type are dropped.
    instance.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    return instance;
  }

  /**
   * @return Layout's root View
   */
  public final View inflate(final ViewGroup parentView, final int layoutResourceId) {
    // attachToRoot is false: the parent's layout params are applied to the root, but adding the
    // view is left to the caller, as RecyclerView requires.
    return layoutInflater.inflate(layoutResourceId, parentView, false);
  }
}
