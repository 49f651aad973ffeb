/*
 * Hardness setting types keyed by a raw code, each bound to a HardnessRange. A fixed and a
 * non-fixed variant share each range (e.g. codes 0 and 4), so they behave the same in every method
 * here. All range work is delegated.
 */
package app.device.status;

import app.bundle.parcel.Valued;
import d.a.d.k.a0.base.BaseRange;

public enum HardnessType implements Valued {
	whtUnkown(-1, HardnessRange.whviUnknown),
	whtDFix(0, HardnessRange.whviD),
	whtGbFix(1, HardnessRange.whviGb),
	whtFFix(2, HardnessRange.whviF),
	whtUsFix(3, HardnessRange.whviUs),
	whtD(4, HardnessRange.whviD),
	whtGb(5, HardnessRange.whviGb),
	whtF(6, HardnessRange.whviF),
	whtUs(7, HardnessRange.whviUs);
	
	private final int rawValue;
	private final HardnessRange range;
	
	private HardnessType(final int rawValue, final HardnessRange range) {
		this.rawValue = rawValue;
		this.range = range;
	}
	
	public static final HardnessType fromCode(final int newValue) {
		// Looks up by raw code, not ordinal, so code -1 is whtUnkown.
		return Valued.Lookup.findByValue(values(), newValue);
	}

	@Override
	public final int getValue() {
		return rawValue;
	}
	
	public final WaterUnit getUnitType() {
		return range.getUnit();
	}
	
	public final int clampValue(final int newValue) {
		// Position to value: for the dH types, 0 gives 1, and a position outside the range gives
		// min.
		return range.clampIndex(newValue);
	}
	
	public final int validateValue(final int newValue) {
		return range.toIndex(newValue);
	}

	public final int toOffsetValue(final int newValue) {
		return range.clampOffset(newValue);
	}

	public final int convertFromRaw(final int newValue) {
		return range.toRangeIndex(newValue);
	}
	
	public final BaseRange getRangeSpec() {
		// Returns the offset scale (offsetMin..offsetMax), e.g. 0..12 for the dH types.
		return range.buildOffsetRange();
	}
	
	public final BaseRange getOffsetRangeSpec() {
		// Returns the value scale (min..max), e.g. 1..50 for the dH types.
		return range.buildRange();
	}
	
	public final String getSetMCommand() {
		return range.getSetMName();
	}
	
	public final String getSetRCommand() {
		return range.getSetRName();
	}
}
