/*
 * Declares the activity lifecycle callbacks a listener receives, each given the BaseActivity
 * concerned; LifecycleListener and SecondaryLifecycleListener both extend it.
 */
package de.zentedor.tools.ui.gravity;

import de.zentedor.tools.ui.BaseActivity;

/**
 * The parent activity lifecycle listener interface
 */
public interface BaseLifecycleListener
{
    // **********************************************************************
    // forwarded methods
    // **********************************************************************

    void onPause(BaseActivity activity);
    void onDestroy(BaseActivity activity);
    void onStop(BaseActivity activity);
    void onFinish(BaseActivity activity);
    void onResume(BaseActivity activity);

}
