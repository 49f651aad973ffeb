/*
 * Bar-chart data for fill-cycle statistics, one ChartEntry per point, with date labels for the x
 * axis. StatisticsChartSetup fixes the periods (week, month, year) and the single fill-cycles
 * statistic, builds the fetch chain through RangeStatistic.buildStatistics, and creates a
 * StatisticsChartData for a period and statistic. The period picks the date pattern; format maps
 * an x value to the cached label of the entry at that index. defineLabels builds the summary rows
 * from the value fields, with the current or last year in some captions.
 */
package allinone.status;

import app.devicestate.FillCyclesStat;
import app.devicestate.StatPeriod;
import app.parse.item.RequestData;
import app.parse.item.ValueStatistics;
import app.resources.strings.StringIds;
import app.text.FormattedInt;
import app.text.TextBuilder;
import app.threadfragment.ChainThread;
import app.util.ListUtils;
import d.a.d.k.a0.format.IntFormatter;
import app.util2.ContextHelper;
import app.util2.DualText;
import chart.formatter.Formatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public final class StatisticsChartData extends ValueStatistics<ChartEntry, FillCyclesStat> implements Formatter {
	public static final class StatisticsChartSetup extends RangeStatistic.RangeHolder<StatPeriod, FillCyclesStat, StatisticsChartData> {
		private static final EnumSet<StatPeriod> periods
		= EnumSet.of(StatPeriod.srWeek, StatPeriod.srMonth, StatPeriod.srYear);

	    private static final EnumSet<FillCyclesStat> stats
	    = EnumSet.of(FillCyclesStat.stFillCycles);

	    /**
	     * Created on the first getFormatter call and reused afterwards.
	     */
	    private com.github.mikephil.charting.formatter.ValueFormatter formatter = null;

		@Override
		final StatisticsChartData createResult(final StatPeriod xValue, final FillCyclesStat yValue) {
			return new StatisticsChartData(xValue, yValue);
		}

		@Override
		public final ChainThread<?, ?> buildStatistics(final ContextHelper context, final RequestData requests, final DualText caption, final String connectId, final String deviceId) {
			return RangeStatistic.buildStatistics(context, requests, caption, requests.getParams().getUrl(8), connectId, deviceId, periods, stats, this);
		}

		public final com.github.mikephil.charting.formatter.ValueFormatter getFormatter() {
			if (this.formatter == null)
				this.formatter = new ChartEntry.ChartXAxisFormatter();
			return this.formatter;
		}
	}

	private static final DateFormat createDateFormat(final StatPeriod xValue) {
		// Week and month show day and month as "dd.MM."; year and any other period show the
		// abbreviated month name, in the default locale.
		switch (xValue) {
			case srWeek:
			case srMonth:
				return new SimpleDateFormat("dd.MM.", Locale.getDefault());
			default:
				return new SimpleDateFormat("MMM", Locale.getDefault());
		}
	}

	private final DateFormat dateFormat;

	private StatisticsChartData(final StatPeriod xValue, final FillCyclesStat yValue) {
		super(yValue);
		this.dateFormat = createDateFormat(xValue);
	}

	@Override
	protected final ChartEntry createItem(final int dataCount) {
		return new ChartEntry(dataCount);
	}

	@Override
	public final String format(final float value) {
		// A label is returned only when rounding and truncation agree and the index exists: 2.4
		// gives entry 2's label, while 2.6 rounds to 3 but truncates to 2 and gets an empty
		// string.
		final int index = Math.round(value);
		if (ListUtils.isValidIndex(this, index) && index == (int) value) {
			return get(index).formatLabel(this.dateFormat);
		}
		return "";
	}

	@Override
	protected final void defineLabels(final RangeStatistic.LabelPair.LabelList labels) {
		// One number formatter is shared by all rows; the years in captions use a plain formatter.
		final IntFormatter.BaseIntFormatter formatter = IntFormatter.BaseIntFormatter.create(true);
		final int componentId = statistic.getResId();
		final IntFormatter.PlainIntFormatter currentYearFmt = new IntFormatter.PlainIntFormatter();

		final Calendar calendar = Calendar.getInstance();
		final int currentYear = calendar.get(Calendar.YEAR);
		// lastYear is the year before currentYear, read from the same Calendar after subtracting
		// one year.
		calendar.add(Calendar.YEAR, -1);
		final int lastYear = calendar.get(Calendar.YEAR);

		final TextBuilder iStr = new TextBuilder();
		iStr.appendInt(StringIds.devicesettings_allinone_statistics_fillcycles);
		iStr.appendSpace();
		final FormattedInt iStrYear = new FormattedInt();
		iStrYear.withValue(currentYear, currentYearFmt);
		iStr.appendSource(iStrYear);
		// Rows appear in append order: current-year cycles, four volume rows, last-year cycles,
		// then last-year volume.
		labels.appendIntEntry(iStr, value5, formatter);
		labels.addIntEntry(StringIds.devicesettings_allinone_statistics_recent_filling_volume, value4, formatter, componentId);
		labels.addIntEntry(StringIds.devicesettings_allinone_statistics_filling_volume_current_week, value1, formatter, componentId);
		labels.addIntEntry(StringIds.devicesettings_allinone_statistics_filling_volume_current_month, value3, formatter, componentId);
		labels.addIntEntry(StringIds.devicesettings_allinone_statistics_filling_volume_current_year, value6, formatter, componentId);

		final TextBuilder yStr = new TextBuilder();
		yStr.appendInt(StringIds.devicesettings_allinone_statistics_fillcycles);
		yStr.appendSpace();
		final FormattedInt yStrYear = new FormattedInt();
		yStrYear.withValue(lastYear, currentYearFmt);
		yStr.appendSource(yStrYear);
		labels.appendIntEntry(yStr, value7, formatter);

		final TextBuilder zStr = new TextBuilder();
		zStr.appendInt(StringIds.devicesettings_allinone_statistics_filling_volume);
		zStr.appendSpace();
		final FormattedInt zStrYear = new FormattedInt();
		zStrYear.withValue(lastYear, currentYearFmt);
		zStr.appendSource(zStrYear);
		labels.appendIntEntryWithStep(zStr, value2, formatter, componentId);
	}

	public final List<com.github.mikephil.charting.data.BarEntry> newItemGroupReader() {
		// Returns null rather than an empty list when there are no entries, so callers must check
		// for it.
		if (isEmpty())
			return null;

		return ListUtils.castList(this);
	}
}
