/*
 * Callback for a long click on a list row, given the adapter, row view, position, row id and item
 * data, returning a boolean.
 */
package de.zentedor.tools.ui.gravity;

import android.view.View;

import de.zentedor.tools.ui.adapter.BaseListAdapter;

public interface ItemLongClickListener<E>
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    public boolean onItemLongClick(BaseListAdapter<E> adapter, View view, int position, long id, E itemData);
}
