/*
 * A bar-chart entry that caches its date label, plus an x-axis formatter for stacked bars.
 * formatLabel formats the timestamp with the given DateFormat on the first call and returns that
 * same string on every later call, even if a different formatter is passed.
 */
package allinone.status;

import app.parse.item.FloatSeriesValue;
import app.util.ArrayUtils;
import app.util.DateTimeUtils;
import app.util.StringUtils;

import java.text.DateFormat;

final class ChartEntry extends FloatSeriesValue {
	/**
	 * Stays null until the first formatLabel call and is never reset.
	 */
	private String cachedLabel = null;

	ChartEntry(final int capacityMultiple) {
		super(capacityMultiple);
	}

	final String formatLabel(final DateFormat formatter) {
		if (this.cachedLabel == null) {
			this.cachedLabel = DateTimeUtils.format2(formatter, timestamp);
		}
		return this.cachedLabel;
	}

	static final class ChartXAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
		@Override
		public final String getFormattedValue(final float value) {
			// Non-stacked values get an empty label.
			return "";
		}

		// Labels only the last entry of a stacked entry, with the number of its values; a day
		// without fillings (its default single 0) gets none
		@Override
		public final String getBarStackedLabel(final float value, final com.github.mikephil.charting.data.BarEntry dataSet, final int entryIndex) {
			if (dataSet instanceof ChartEntry && ((ChartEntry) dataSet).isStacked() && ((ChartEntry) dataSet).isNonZero()) {
				float[] chartValuesArray = dataSet.getYVals();
				// The label is the array length, so a stack of three values shows 3 at its top
				// segment only.
				if (ArrayUtils.isValidIndex(chartValuesArray, entryIndex) && entryIndex == chartValuesArray.length - 1) {
					return StringUtils.formatInt(chartValuesArray.length);
				}
			}
			return "";
		}
	}
}
