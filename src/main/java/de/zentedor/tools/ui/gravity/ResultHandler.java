package de.zentedor.tools.ui.gravity;

import de.zentedor.tools.ui.BaseActivity;

/**
 * The result handler interface
 */
public interface ResultHandler
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    boolean handleResult(BaseActivity activity, int requestCode, int resultCode, IntentBundle dataBundle);

}
