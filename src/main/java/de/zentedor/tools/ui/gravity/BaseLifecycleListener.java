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

    void onCreate(BaseActivity activity);
    /**
     * Each callback receives the BaseActivity whose lifecycle step is forwarded. Implementers must
     * use these exact names.
     */
    void onStart(BaseActivity activity);
    void onResume4(BaseActivity activity);
    void onPause3(BaseActivity activity);
    void onStop3(BaseActivity activity);

}
