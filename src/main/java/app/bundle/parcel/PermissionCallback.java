/*
 * Callback that is handed an activity, a request code, the requested permissions, the grant
 * results and two outcome flags.
 */
package app.bundle.parcel;

import de.zentedor.tools.ui.BaseActivity;

public interface PermissionCallback
{
	void onPermissionsResult(BaseActivity activity, int requestCode, String[] permissions, int[] grantResults, boolean isFirstTry, boolean allGranted);
}
