package de.zentedor.tools.ui.gravity;

import android.widget.ArrayAdapter;

/**
 * A generic item resolver interface
 */
public interface ItemResolver<E>
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    int getItemViewType(ArrayAdapter<?> adapter, E itemData, int itemPosition);

    /**
     * The title and subline text colours of the item.
     */
    int    getTitleColor(ArrayAdapter<?> adapter, E itemData, int itemViewType);
    int    getSublineColor(ArrayAdapter<?> adapter, E itemData, int itemViewType);

}
