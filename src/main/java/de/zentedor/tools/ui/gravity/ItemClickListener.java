/*
 * Callback for a click on a list row, given the adapter, the row view, its position and the item
 * data at that position.
 */
package de.zentedor.tools.ui.gravity;

import android.view.View;

import de.zentedor.tools.ui.adapter.BaseListAdapter;

public interface ItemClickListener<E>
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    public void onItemClick(BaseListAdapter<E> adapter, View view, int position, E itemData);
}
