/*
 * Builds the humidity or temperature series for one statistic period, and also serves as the
 * chart's axis formatter, turning an x position into the date label of the point at that index.
 * Labels use day and month for week and month periods, and week number and year otherwise.
 * ChartFactory limits the combinations to three periods and two sensors before handing the work to
 * RangeStatistic.
 */
package allinone.status;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import app.parse.item.InterpolatedSeries;
import app.parse.item.RequestData;
import app.resources.strings.StringIds;
import allinone.status.RangeStatistic.RangeHolder;
import allinone.status.RangeStatistic.LabelPair.LabelList;
import app.devicestate.SensorStat;
import app.devicestate.StatPeriod;
import com.github.mikephil.charting.data.Entry;
import chart.formatter.Formatter;
import app.util.ListUtils;
import d.a.d.k.a0.format.FloatFormatter;
import app.util2.ContextHelper;
import app.util2.DualText;
import app.threadfragment.ChainThread;

public final class TemperatureHumidityChart extends InterpolatedSeries<ChartEntry2, SensorStat> implements Formatter
{
	private final DateFormat dateFormat;

	/**
	 * The pattern w/YY uses SimpleDateFormat's week number and week year, so a date late in
	 * December can show the following year.
	 */
	private static final DateFormat createDateFormat(StatPeriod sp)
	{
		switch (sp)
		{
		case srWeek:
		case srMonth:
			return new SimpleDateFormat("dd.MM.", Locale.getDefault());

		default:
			return new SimpleDateFormat("w/YY", Locale.getDefault());
		}
	}

	private TemperatureHumidityChart(StatPeriod period, SensorStat sensor)
	{
		super(sensor);

		this.dateFormat = createDateFormat(period);
	}

	@Override
	protected final ChartEntry2 createItem(int index)
	{
		return new ChartEntry2(index);
	}

	/**
	 * Only positions inside the list whose rounding equals their truncation get a label. For
	 * example, 2.3 gives item 2, while 2.7 rounds to 3 but truncates to 2 and yields an empty
	 * string.
	 */
	@Override
	public final String format(float value)
	{
		int index = Math.round(value);

		if (ListUtils.isValidIndex(this, index) && (index == (int)value))
			return get(index).formatLabel(dateFormat);
		else
			return "";
	}

	@Override
	protected final void defineLabels(LabelList lb)
	{
		FloatFormatter.BaseFloatFormatter temper = FloatFormatter.FloatFormatterFactory.create(true, 0);
		int name;
		int fmax;
		int fmin;
		int favg;

		name = statistic.getNameRes();

		// Any statistic other than humidity uses the temperature label ids.
		if (statistic == SensorStat.stHumidity)
		{
			fmax = StringIds.devicesettings_common_statistics_label_humidity_maximum;
			fmin = StringIds.devicesettings_common_statistics_label_humidity_minimum;
			favg = StringIds.devicesettings_common_statistics_label_humidity_average;
		}
		else
		{
			fmax = StringIds.devicesettings_common_statistics_label_temperatures_maximum;
			fmin = StringIds.devicesettings_common_statistics_label_temperatures_minimum;
			favg = StringIds.devicesettings_common_statistics_label_temperatures_average;
		}

		lb.addFloatEntry(fmax, maxValue, temper, name);
		lb.addFloatEntry(fmin, minValue, temper, name);
		lb.addFloatEntry(favg, avgValue, temper, name);
	}

	/**
	 * Returns null when there are fewer than two points; otherwise it returns this list itself,
	 * cast to Entry items.
	 */
	public final List<Entry> toEntryList()
	{
		if (size() > 1)
			return ListUtils.castList(this);

		return null;
	}

	/**
	 * The absolute spread between the series maximum and minimum, which is 0 when they are equal.
	 */
	public final float getStep()
	{
		return Math.abs(maxValue - minValue);
	}

	public final static class ChartFactory extends RangeHolder<StatPeriod, SensorStat, TemperatureHumidityChart>
	{
		private static final EnumSet<StatPeriod> periods = EnumSet.of(StatPeriod.srWeek, StatPeriod.srMonth, StatPeriod.srYear);
		private static final EnumSet<SensorStat> sensors = EnumSet.of(SensorStat.stHumidity, SensorStat.stTemperature);

		@Override
		final TemperatureHumidityChart createResult(StatPeriod period, SensorStat sensor)
		{
			return new TemperatureHumidityChart(period, sensor);
		}

		@Override
		public final ChainThread<?, ?> buildStatistics(ContextHelper ch, RequestData rd, DualText atd, String fmt1, String fmt2)
		{
			// The request url at index 7 of the parameters feeds the statistics chain.
			return RangeStatistic.buildStatistics(ch, rd, atd, rd.getParams().getUrl(7), fmt1, fmt2, periods, sensors, this);
		}
	}
}
