/*
 * Reports how many header and footer rows a paged list has. RangeCheckListener adds setting the
 * checked and the activated state, either for one item position or for all items, each returning a
 * boolean.
 */
package de.zentedor.tools.ui.gravity;

import android.view.View;

public interface PageRange
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    int getHeaderCount();
    int getFooterCount();

    /**
     * Extends PageRange, so an implementer must also supply the header and footer counts.
     */
    interface RangeCheckListener
      extends PageRange
    {
        // **********************************************************************
        // new methods
        // **********************************************************************

        boolean setItemChecked(View view, int itemPosition, boolean itemChecked);
        boolean setAllChecked(View view, boolean itemChecked);

        boolean setItemActivated(View view, int itemPosition, boolean itemActivated);
        boolean setAllActivated(View view, boolean itemActivated);
    }
}
