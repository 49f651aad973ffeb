/*
 * Reports whether device location is switched on, and returns false whenever the app holds neither
 * the fine nor the coarse location permission.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.util.StringUtils;

public final class LocationUtils {
	public final static boolean isLocationEnabled(Context context) {
		if (Permissions.hasFineLocation(context) || Permissions.hasCoarseLocation(context)) {
			if (Build.VERSION.SDK_INT >= 19) {
				// From API 19 the mode setting decides and 0 is the off mode; a missing setting
				// leaves mode at 0, so the result is false.
				int mode = 0;
				try {
					mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
				} catch (Settings.SettingNotFoundException e) {
					Tracer.assertNotEqual(LocationUtils.class, e);
				}
				return mode != 0;
			}
			return !StringUtils.isEmpty((CharSequence) Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
		}
		return false;
	}
}
