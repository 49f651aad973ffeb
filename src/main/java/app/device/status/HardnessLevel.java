/*
 * Hardness levels with a mapping from a numeric hardness.
 */
package app.device.status;

public enum HardnessLevel {
	whcUnkown,
	whcLow,
	whcMid,
	whcHigh;
	
	public static final HardnessLevel fromLevel(final float hardness) {
		// Bounds are inclusive: 8 is low, 14 is mid, 14.1 is high; fromLevel never returns
		// whcUnkown.
		if (hardness <= 8)
			return whcLow;
		if (hardness <= 14)
			return whcMid;
		return whcHigh;
	}
	
	public static final HardnessLevel fromNullableLevel(final Float hardness) {
		return hardness == null ? null : fromLevel(hardness);
	}
}
