/*
 * Water hardness units, each with a primary code, an alternate code (-1 when it has none) and a
 * WaterHardness for labels and conversion. fromValue looks up a unit in either code set and falls
 * back to whUnknown. The adapter turns a unit into a setting index through the chosen code set.
 */
package app.device.status;

import android.content.Context;

import app.devicestate.ValueSink;
import app.util.StringUtils;
import device.setting.value.IndexedEnumSetting;
import units.measure.WaterHardness;

public enum WaterUnit {
	whUnknown(-1, -1, WaterHardness.whUnconverted),
	whDh(0, 0, WaterHardness.whDh),
	whFh(1, 2, WaterHardness.whFh),
	whE(2, 1, WaterHardness.whE),
	whMgCaCo3PerL(3, -1, WaterHardness.whMgCaCo3PerL),
	whPpm(4, 3, WaterHardness.whPpm),
	whMmolPerL(5, -1, WaterHardness.whMmolPerL),
	whMvalPerL(6, -1, WaterHardness.whMvalPerL);
	
	public static final WaterUnit DEFAULT = whDh;
	
	private final int value;
	private final int altValue;
	private final WaterHardness hardness;
	
	private WaterUnit(final int value, final int altValue, final WaterHardness hardness) {
		this.value = value;
		this.altValue = altValue;
		this.hardness = hardness;
	}

	public static final WaterUnit fromValue(final int value, final boolean isAlt) {
		// Negative input always gives whUnknown, so -1 never matches a unit that lacks an
		// alternate code. Alternate 1 gives whE, while primary 1 gives whFh.
		if (value >= 0) {
			if (isAlt) {
				for (final WaterUnit item : values()) {
					if (item.altValue == value)
						return item;
				}
			} else {
				for (final WaterUnit item : values()) {
					if (item.value == value)
						return item;
				}
			}
		}
		return whUnknown;
	}

	public static final WaterUnit fromBoxedValue(final Integer value) {
		// Uses primary codes; a null value stays null.
		return fromNullableValue(value, false);
	}

	public static final WaterUnit fromNullableValue(final Integer value, final boolean isAlt) {
		return value == null ? null : fromValue(value, isAlt);
	}
	
	public static final WaterUnit fromSymbol(final String unit) {
		// Only "dH" and "e" are recognized, ignoring case; any other symbol gives the dH default,
		// and a null symbol throws.
		if (unit.equalsIgnoreCase("dH"))
			return whDh;
		if (unit.equalsIgnoreCase("e"))
			return whE;
		return DEFAULT;
	}

	public final int getDisplayResId() {
		return hardness.getResourceId();
	}

	public final int getValueCode(final boolean isAlt) {
		// whFh, for example, returns 2 for the alternate code and 1 for the primary.
		return isAlt ? altValue : value;
	}

	public final String getText(final Context context) {
		return hardness.getLabel(context);
	}

	public final String formatWithUnit(final Context context, final Integer newValue) {
		// A null value yields null rather than text.
		if (newValue == null)
			return null;
		return StringUtils.formatInt(newValue) + ' ' + getText(context);
	}

	public final double convertValue(final double value, final WaterUnit toUnit) {
		// A null target reaches WaterHardness.convert as null.
		return hardness.convert(value, toUnit == null ? null : toUnit.hardness);
	}

	public static final class WaterUnitAdapter extends IndexedEnumSetting<WaterUnit> {
		/**
		 * Picks the code set that both indexOf and fromIndex use; a unit without an alternate code
		 * is stored as -1 under the alternate set and reads back as whUnknown.
		 */
		private final boolean isAlt;

		public WaterUnitAdapter(final ValueSink valueSink, final WaterUnit initialValue) {
			this(valueSink, initialValue, false);
		}

		public WaterUnitAdapter(final ValueSink valueSink, final WaterUnit initialValue, final boolean isAlt) {
			super(valueSink, initialValue);
			this.isAlt = isAlt;
		}

		@Override
		protected final int indexOf(final WaterUnit newValue) {
			return newValue.getValueCode(isAlt);
		}

		@Override
		protected final WaterUnit fromIndex(final int newValue) {
			return fromValue(newValue, isAlt);
		}
	}
}
