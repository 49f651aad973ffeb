/*
 * Per-unit bounds for two integer settings, each with its command name: a value range (min..max)
 * and an offset range (offsetMin..offsetMax). The conversion methods move between a value and its
 * zero-based position in a range and fall back to the lower bound. They also build BaseRange
 * scales labeled with the unit; HardnessType delegates all of this here.
 */
package app.device.status;

import app.util.MathUtils;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.base.BaseRange;

enum HardnessRange {
	whviUnknown(WaterUnit.whUnknown, null, 0, 0, null, 0, 0),
	whviD(WaterUnit.whDh, "setDHR", 1, 50, "setDHM", 0, 12),
	whviGb(WaterUnit.whE, "setEHR", 1, 65, "setEHM", 0, 16),
	whviF(WaterUnit.whFh, "setFHR", 1, 100, "setFHM", 0, 20),
	whviUs(WaterUnit.whPpm, "setUSR", 1, 100, "setUSM", 0, 20);
	
	private final WaterUnit unit;
	private final String setRName;
	private final String setMName;
	private final int min;
	private final int max;
	private final int offsetMin;
	private final int offsetMax;
	
	private HardnessRange(final WaterUnit unit, final String setRName, final int min, final int max, final String setMName, final int offsetMin, final int offsetMax) {
		this.unit = unit;
		this.setRName = setRName;
		this.min = min;
		this.max = max;
		this.setMName = setMName;
		this.offsetMin = offsetMin;
		this.offsetMax = offsetMax;
	}
	
	/**
	 * Returns the value minus min when inRange accepts it, else -1; for whviD, 5 gives 4.
	 */
	protected final int toIndex(final int newValue) {
		if (MathUtils.inRange(newValue, this.min, this.max))
			return newValue - this.min;
		return -1;
	}
	
	/**
	 * The inverse of toIndex: for whviD, 4 gives 5, and a result outside the range falls back to
	 * min instead of failing.
	 */
	protected final int clampIndex(final int newValue) {
		final int result = newValue + this.min;
		return MathUtils.inRange(result, this.min, this.max) ? result : this.min;
	}
	
	protected final int toRangeIndex(final int newValue) {
		if (MathUtils.inRange(newValue, this.offsetMin, this.offsetMax))
			return newValue - this.offsetMin;
		return -1;
	}
	
	/**
	 * Same as clampIndex for the offset bounds; for whviD, 3 gives 3, and a result outside 0..12
	 * gives 0.
	 */
	protected final int clampOffset(final int newValue) {
		final int result = newValue + this.offsetMin;
		return MathUtils.inRange(result, this.offsetMin, this.offsetMax) ? result : this.offsetMin;
	}
	
	public final BaseRange buildRange() {
		// Starts at min with step 1 and 1 + max - min entries, e.g. 50 entries for whviD's 1..50.
		final BaseRange scale = IntRangeScale.newRange(this.min, 1, 1 + this.max - this.min, true);
		scale.getSuffix().replaceWithInt(this.unit.getDisplayResId());
		return scale;
	}
	
	public final BaseRange buildOffsetRange() {
		final BaseRange scale = IntRangeScale.newRange(this.offsetMin, 1, 1 + this.offsetMax - this.offsetMin, true);
		scale.getSuffix().replaceWithInt(this.unit.getDisplayResId());
		return scale;
	}

	protected final String getSetRName() {
		return this.setRName;
	}
	
	protected final String getSetMName() {
		return this.setMName;
	}
	
	protected final WaterUnit getUnit() {
		return this.unit;
	}
}
