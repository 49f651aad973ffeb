/*
 * Statistics page with a temperature chart and a humidity chart, each with a list, for a week,
 * month or year range. onSubpageStop looks up the views, styles both charts, attaches the list
 * adapters, wires the range selector and draws once. refreshCharts is the single drawing path. It
 * marks the selector item for timeRange, takes that range's two results from getResultData, sets
 * up each chart's axes, marker and label, and fills the adapters. A selector change updates
 * timeRange and calls refreshCharts again. UnitMarker shows the tapped point's x label and its y
 * value with the sensor name.
 */
package app.ui.devicesettings;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import chart.formatter.Formatter;
import chart.label.BorderedLabel;
import app.R;
import allinone.status.DeviceConnection;
import allinone.status.RangeStatistic;
import allinone.status.TemperatureHumidityChart;
import app.devicestate.SensorStat;
import app.devicestate.StatPeriod;
import app.device.overview.StatisticChartAdapter;
import app.util.StringUtils;
import de.zentedor.tools.ui.CsActionListSimple;

public final class SafeFloorStatisticFragment extends StatisticsChartFragment<TemperatureHumidityChart.ChartFactory> implements CsActionListSimple.ActionListener {
    /**
     * The selected range; selector items 0, 1 and 2 stand for week, month and year, with week as
     * the start value.
     */
    private StatPeriod timeRange = StatPeriod.srWeek;
    private LineChart temperatureChart = null;
    private LineChart humidityChart = null;
    private CsActionListSimple rangeSelector = null;
    /**
     * Created once with the fragment and refilled on each refresh, so the lists keep the same
     * adapter.
     */
    private final StatisticChartAdapter temperatureAdapter = new StatisticChartAdapter();
    private final StatisticChartAdapter humidityAdapter = new StatisticChartAdapter();

    private void refreshCharts() {
        int index;

        // Any range other than month or year maps to item 0, the week item.
        switch (timeRange) {
            case srMonth:
                index = 1;
            break;

            case srYear:
                index = 2;
            break;

            default:
                index = 0;
            break;
        }

        CsActionListSimple.selectItem(rangeSelector, index);

        // getResultData must already hold results for the selected range; both sensor results
        // below are used without a null check.
        RangeStatistic.RangeEntry<StatPeriod, SensorStat, TemperatureHumidityChart> data
                = getResultData().getRange(timeRange);

        TemperatureHumidityChart humidityData = data.getResult(SensorStat.stHumidity);
        TemperatureHumidityChart temperatureData = data.getResult(SensorStat.stTemperature);

        if (humidityChart != null) {
            // Humidity is fixed to the range 0 to 100; temperature has a floor of 0 and an
            // automatic maximum.
            configureChart(humidityChart, humidityData, timeRange
                    , 0f, 100f);
        }

        // The adapters are refilled even when a chart view is missing.
        humidityAdapter.setItems(humidityData.newItemReader(),true);

        if (temperatureChart != null) {
            configureChart(temperatureChart, temperatureData, timeRange
                    , 0f, null);
        }

        temperatureAdapter.setItems(temperatureData.newItemReader(),true);
    }

    public final static void launch(Context context, DeviceConnection device) {
        launchSubpage(context, device, SafeFloorStatisticFragment.class);
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.lay_v2019_sc_statistic_safefloor;
    }

    @Override
    public final void onSelectionChanged(CsActionListSimple menu,int itemIndex,boolean selected,boolean doMenuAction) {
        if ((rangeSelector == menu) && doMenuAction && selected) {
			StatPeriod selectedTime;

            switch (itemIndex) {
                case 0:
                    selectedTime = StatPeriod.srWeek;
                break;

                case 1:
                    selectedTime = StatPeriod.srMonth;
                break;

                case 2:
                    selectedTime = StatPeriod.srYear;
                break;

                default:
                    return;
            }

			timeRange = selectedTime;
			refreshCharts();
		}
    }

    @Override
    protected final void onSubpageStop() {
        // The base class runs first; the views are then looked up and wired, and the charts are
        // drawn once with the current range.
        super.onSubpageStop();

        rangeSelector = (CsActionListSimple) findViewInRoot(R.id.alStatisticSafeFloorTimeRange);

        setupChart(temperatureChart = (LineChart) findViewInRoot(R.id.lcScStatisticSafeFloorTemperature), SensorStat.stTemperature.getNameRes());

        {
            RecyclerView listView = (RecyclerView) findViewInRoot(R.id.rvScStatisticSafeFloorTemperature);

            if (listView != null) {
                listView.setAdapter(temperatureAdapter);
            }
        }

        setupChart(humidityChart = (LineChart) findViewInRoot(R.id.lcScStatisticSafeFloorHumidity), SensorStat.stHumidity.getNameRes());
        {
            RecyclerView listView = (RecyclerView) findViewInRoot(R.id.rvScStatisticSafeFloorHumidity);

            if (listView != null) {
                listView.setAdapter(humidityAdapter);
            }
        }

        CsActionListSimple.setListener(rangeSelector, this);
        refreshCharts();
    }

    /**
     * Styles the chart, creates its description if it has none and sets the sensor name as its
     * text. The UnitMarker gets the same label resource, so the name follows each value.
     */
    private final static void setupChart(LineChart diagram, int labelTextRes) {
        if (diagram != null) {
            styleChart(diagram);

            Context context = diagram.getContext();
            Description description = diagram.getDescription();

            if (description == null) {
                description = createLegendStyle(diagram);
            }

            description.setText(StringUtils.resourceText(context, labelTextRes));

            UnitMarker marker;

            marker = new UnitMarker(context, labelTextRes);
            marker.setChartView(diagram);
            diagram.setMarker(marker);
        }
    }

    private void configureChart(LineChart diagram,TemperatureHumidityChart data,StatPeriod timeRange,Float minValue,Float maxValue) {
		resetZoom(diagram);

		diagram.getXAxis().setValueFormatter(new Formatter.FormatterAdapter(data));

        float step = data.getStep();

		YAxis yAxis = diagram.getAxisLeft();

        // Granularity never exceeds 1. For example, a step of 2.3 gives 1 and 0.7 gives 0.5. A
        // step of 0.37 is cut down to 0.3, and 0.04 becomes 0 and is raised to the floor of 0.1.
        if (step >= 1f) {
            step = 1f;
        }
        else
            if (step >= 0.5f) {
                step = 0.5f;
            }
            else {
                step = Math.max(((int) (step * 10)) / 10f, 0.1f);
            }

		yAxis.setGranularity(step);

        // A null bound returns that side of the axis to automatic scaling.
        if (minValue == null) {
            yAxis.resetAxisMinimum();
        }
        else {
            yAxis.setAxisMinimum(minValue);
        }

        if (maxValue == null) {
            yAxis.resetAxisMaximum();
        }
        else {
            yAxis.setAxisMaximum(maxValue);
        }

        IMarker marker = diagram.getMarker();

        // The marker needs the current data to format x labels; a marker of another type is left
        // alone.
        if (marker instanceof UnitMarker) {
	        ((UnitMarker) marker).setReferenceData(data);
	    }

		{
	        BorderedLabel label = diagram.getBorderLabel();
	        boolean showLabel;

	        // Only the year view shows the bordered label with the week-of-year unit, and it
	        // creates the label if needed. Other ranges keep any existing label but hide its
	        // border.
	        if (timeRange == StatPeriod.srYear) {
	            showLabel = true;

	            if (label == null) {
	                label = createBarRenderer(diagram);
	            }

	            label.setText(getStringOrEmpty(R.string.unit_time_weekofyear));
	        }
	        else {
	            if (label == null) {
	                showLabel = false;
	            }
	            else {
	                showLabel = false;
	            }
	        }

	        if (label != null) {
	            label.setShowBorder(showLabel);
	        }
		}

		// Sets the new entries, then invalidate redraws the chart with all the changes above.
		setLineChartData(diagram, data.toEntryList());
		diagram.invalidate();
	}

    @Override
    final TemperatureHumidityChart.ChartFactory waitAndRetry() {
        return new TemperatureHumidityChart.ChartFactory();
    }

    @Override
    final int getTitleViewId() {
        return R.id.tvScStatisticSafeFloorDeviceName;
    }

    /**
     * Draws one highlighted point. The unit text is a space followed by the sensor name given to
     * the constructor, and setReferenceData supplies the formatter for the x value.
     */
    private static final class UnitMarker extends StatisticsChartFragment.ChartMarker<Formatter> {
        private final String unitText;

        public UnitMarker(Context context,int lineTextResId) {
            super(context);

            this.unitText = " " + StringUtils.resourceText(getContext(), lineTextResId);
        }

        @Override
        public final void refreshContent(Entry entry,Highlight highlight) {
            String xValue,yValue;

            // With no entry, or before any data has been set, both labels are null.
            if (entry == null) {
                xValue = null;
                yValue = null;
            }
            else {
                Formatter labels = referenceData;

                if (labels == null) {
                    xValue = null;
                    yValue = null;
                }
                else {
                    xValue = labels.format(entry.getX());
                    // The y value is formatted by formatFloatGrouped with the arguments 1 and
                    // false, then the unit text is appended.
                    yValue = StringUtils.formatFloatGrouped(entry.getY(), 1, false) + unitText;
                }
            }

            setLabels(xValue, yValue);
            super.refreshContent(entry, highlight);
        }
    }
}
