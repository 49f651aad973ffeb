package de.zentedor.tools.ui.gravity;

import android.content.Intent;

import de.zentedor.tools.ui.BaseActivity;

/**
 * The activity result listener interface
 */
public interface ActivityResultListener
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent dataIntent);
}
