package allinone.status;

import app.parse.item.FloatSeriesValue;
import app.util.ArrayUtils;
import app.util.DateTimeUtils;
import app.util.StringUtils;

import java.text.DateFormat;

final class ChartEntry extends FloatSeriesValue {
	private String cachedLabel = null;

	ChartEntry(final int capacityMultiple) {
		super(capacityMultiple);
	}

	/**
	 * The label is built on the first call and kept. Later calls return it even when passed a
	 * different formatter.
	 */
	final String formatLabel(final DateFormat formatter) {
		if (this.cachedLabel == null) {
			this.cachedLabel = DateTimeUtils.format2(formatter, timestamp);
		}
		return this.cachedLabel;
	}

	static final class ChartXAxisFormatter extends c.a.a.a.e.e {
		/**
		 * Plain values without a data set always get an empty label.
		 */
		@Override
		public final String a(final float value) {
			return "";
		}

		// Labels only the last entry of a stacked entry, with the number of its values
		@Override
		public final String a(final float value, final c.a.a.a.d.c_2 dataSet, final int entryIndex) {
			if (dataSet instanceof ChartEntry && ((ChartEntry) dataSet).s()) {
				float[] chartValuesArray = dataSet.q();
				if (ArrayUtils.isValidIndex(chartValuesArray, entryIndex) && entryIndex == chartValuesArray.length - 1) {
					return StringUtils.formatInt(chartValuesArray.length);
				}
			}
			return "";
		}
	}
}
