package de.zentedor.tools.ui.gravity;

import android.view.View;

/**
 * The "OnClickListener" callback interface
 */
public interface ViewClickListener
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    void onClick(View view);
}
