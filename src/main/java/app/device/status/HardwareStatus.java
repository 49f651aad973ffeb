/*
 * Hardware readiness, decoded from a code by ordinal: 0 is unknown, 1 is ready.
 */
package app.device.status;

import app.util.EnumUtils;

public enum HardwareStatus {
	hsUnknown,
	hsHardwareReady;
	
	public static final HardwareStatus fromCode(final int newValue) {
		return EnumUtils.byOrdinal(values(), newValue);
	}
}
