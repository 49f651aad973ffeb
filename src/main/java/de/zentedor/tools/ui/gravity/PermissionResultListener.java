package de.zentedor.tools.ui.gravity;

import de.zentedor.tools.ui.BaseActivity;

/**
 * The permission result listener
 */
public interface PermissionResultListener
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    /**
     * @return        true if this permission request has been handled
     */
    boolean onPermissionResult(BaseActivity activity, int requestCode, String[] permissions, int[] grantResults, boolean isMayShowRequestPermissionRationale);
}
