/*
 * Wi-Fi connection states decoded from a device code by ordinal, so the order of the constants
 * must match the code numbering.
 */
package app.device.status;

import app.util.EnumUtils;

public enum WifiState {
	wsIdle,
	wsNoSsidAvailable,
	wsScanComplete,
	wsConnected,
	wsConnectFailed,
	wsConnectionLost,
	wsDisconnected;

	public static final WifiState fromCode(final int newValue) {
		return EnumUtils.byOrdinal(values(), newValue);
	}
}
