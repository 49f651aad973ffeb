/*
 * An integer setting whose positive values are sent with an offset. secondsForIndex maps an index
 * to a value, and buildOptions builds a WheelColumn of four ranges with time-unit suffixes.
 */
package device.setting.value;

import app.devicestate.ValueSink;
import app.resources.strings.StringIds;
import app.util.MathUtils;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.base.BaseRange;

public final class ReminderSetting extends IntSetting {
	public ReminderSetting(ValueSink validator) {
		super(validator, 0);
	}

	/**
	 * Any index outside 0 to 5 gives 0.
	 */
	public static final int secondsForIndex(final int index) {
		switch (index) {
			case 0:
				return 0x384;
			case 1:
				return 1800; // 30 minutes
			case 2:
				return 3600; // 1 hour
			case 3:
				return 7200; // 2 hours
			case 4:
				return 14400; // 4 hours
			case 5:
				return 28800; // 8 hours
			default:
				return 0;
		}
	}

	public static final WheelColumn buildOptions() {
		final WheelColumn options = new WheelColumn();

		final BaseRange range1 = IntRangeScale.newRange(15, 15, 2, true);
		range1.getSuffix().replaceWithInt(StringIds.unit_time_minutes_plural);
		options.addItem(range1);

		final BaseRange range2 = IntRangeScale.newRange(1, 1, 1, true);
		range2.getSuffix().replaceWithInt(StringIds.unit_time_hours_singular);
		options.addItem(range2);

		final BaseRange range3 = IntRangeScale.newRange(2, 2, 2, true);
		range3.getSuffix().replaceWithInt(StringIds.unit_time_hours_plural);
		options.addItem(range3);

		final BaseRange range4 = IntRangeScale.newRange(8, 1, 1, true);
		range4.getSuffix().replaceWithInt(StringIds.unit_time_hours_plural);
		options.addItem(range4);

		return options;
	}

	@Override
	public final String serialize() {
		// Zero or negative values fall back to IntSetting's text, e.g. "0". Positive values get 5
		// added first, so 1800 is formatted from 1805.
		final int secs = getValue();
		return (secs <= 0) ? super.serialize() : MathUtils.toDecimalString(secs + 5);
	}

	/**
	 * Unlike takeDirty, this ignores the forced flag. It is false for any value of zero or below,
	 * even when that value differs from the saved one.
	 */
	public final boolean hasActiveChange() {
		return (getValue() > 0) && hasChanged();
	}
}
