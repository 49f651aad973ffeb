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
     * Layout and id are chosen per view type, the value from getItemViewType, not per position.
     */
    int    getItemLayoutId(ArrayAdapter<?> adapter, E itemData, int itemViewType);
    int    getItemId(ArrayAdapter<?> adapter, E itemData, int itemViewType);

}
