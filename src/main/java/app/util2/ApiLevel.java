package app.util2;

import android.os.Build;

/**
 * Checks of what the running platform version allows.
 */
public final class ApiLevel {
	private ApiLevel() {
	}

	/**
	 * file:// uris may leave the app only before Android 7 (a FileUriExposedException from then on)
	 */
	public static final boolean allowsFileUris() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
	}
}
