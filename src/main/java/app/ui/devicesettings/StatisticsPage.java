package app.ui.devicesettings;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import allinone.status.DeviceConnection;
import allinone.status.StatisticsChartData;
import app.device.overview.StatisticChartAdapter;
import app.devicestate.FillCyclesStat;
import app.devicestate.StatPeriod;
import app.resources.strings.ColorIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.util.ArrayUtils;
import app.util.StringUtils;
import chart.formatter.Formatter;
import de.zentedor.tools.ui.CsActionListSimple;
import de.zentedor.tools.ui.UiUtils;

import java.util.List;

/**
 *
 * Displays a device statistic.
 */
public final class StatisticsPage
	extends StatisticsChartFragment<StatisticsChartData.StatisticsChartSetup>
	implements CsActionListSimple.ActionListener
{
	/**
	Set by {@link #onSubpageStop()}.<br>
	Used by {@link #updateChart()}.<br>
	 */
	private BarChart chart;
	
	/**
	 *[0]=srWeek, [1]=srMonth, [2]=srYear.
	 * <br>Set by {@link #onSubpageStop()}.<br>
	Used by {@link #updateChart()}.<br>
	 * 
	 */
	private CsActionListSimple timeRangeList;
	
	/**
	 * Created once and kept for the page's lifetime; it is attached to the info list each time the
	 * views are bound.
	 */
	private final StatisticChartAdapter infoAdapter;
	
	/**
	 *Current stat period.
	 *<br>Set by {@link #onSelectionChanged(de.zentedor.tools.ui.CsActionListSimple,int,boolean,boolean)}.<br>
	Used by {@link #updateChart()}.<br>
	 */
	private StatPeriod timeRange;
	
	public StatisticsPage()
	{
		// Week is the initial period, which matches dropdown index 0.
		timeRange = StatPeriod.srWeek;
		chart = null;
		timeRangeList = null;
		infoAdapter = new StatisticChartAdapter();
	}
	
	/**
	 *Updates chart to reflect {@code #timeRange} and the current data.
	 *<br>Used by {@link #onSelectionChanged(de.zentedor.tools.ui.CsActionListSimple,int,boolean,boolean)}.
	 */
	private final void updateChart()
	{
		//›adjust dropdown range
		int index = 2;
		// Maps the period to the dropdown index: month 1, year keeps 2, week and any other value
		// 0. This must mirror the index mapping in onSelectionChanged.
		switch (timeRange)
		{
			case srMonth:
				index = 1;
				break;
			case srYear:
				break;
			default:
				index = 0;
				break;
		}
		CsActionListSimple.selectItem(timeRangeList, index);
		
		//›adjust chart content
		StatisticsChartData.StatisticsChartSetup setup = getResultData();
		// The setup must hold fill-cycles data for the selected period; content is read without a
		// null check, also when the chart is missing.
		StatisticsChartData content = (StatisticsChartData)setup.getRange(timeRange).getResult(FillCyclesStat.stFillCycles);
		// updateChart always passes 0 as highlightY, so only the non-null branch of bindChart runs
		// from here.
		if (chart != null)
			bindChart(chart, content, timeRange, 0);
		
		//update info
		infoAdapter.setItems(content.newItemReader(), true);
	}
	
	/**
	 *Launches the statistic subpage.
	 *@param host host to launch from
	 *@param connection device to show
	 */
	public static final void start(
		Context			host,
		DeviceConnection		connection
	)
	{
		//launch subpage
		launchSubpage(host, connection, StatisticsPage.class);
	}
	
	/**
	 *Applies the static chart options and the marker.
	 *@param chart chart to set up
	 *@param y resource id of the unit text
	 */
	private static final void setupChart(BarChart chart, int y)
	{
		// A missing chart view is skipped, so the page still binds without one.
		if (chart == null)
			return;
		
		//›set defaults
		styleChart(chart);
		
		//›get app
		Context app = chart.getContext();
		
		//›set axis options
		chart.getXAxis().setLabelCount(12);
		
		//›set legend options
		Description legend = chart.getDescription();
		if (legend == null)
			legend = StatisticsChartFragment.createLegendStyle(chart);
		
		legend.setText(StringUtils.resourceText(app, y));
		
		//set marker
		MarkerView m = new ValueMarker(app, y);
		// The marker uses the same unit resource y as the legend, so the label suffix and the
		// legend text agree.
		m.setChartView(chart);
		chart.setMarker(m);
	}
	
	/**
	 *Fills a chart with the provided elements.
	 *@param chart chart to fill
	 *@param content bar item data
	 *@param range selected range to display
	 *@param highlightY y axis value or <i>null</i>
	 */
	private final void bindChart(
		BarChart chart, StatisticsChartData content,
		StatPeriod range, Integer highlightY
	)
	{
		//›reset zoom
		resetZoom(chart);
		
		//›prepare x axis
		chart.getXAxis().setValueFormatter(new Formatter.FormatterAdapter(content));
		
		//›prepare y axis
		YAxis chart_ya = chart.getAxisLeft();
		chart_ya.setGranularity(1f);
		
		if (highlightY == null)
			chart_ya.resetAxisMinimum();
		else
			chart_ya.setAxisMinimum((float)highlightY.intValue());
		
		chart_ya.resetAxisMaximum();
		
		//update marker data
		IMarker marker = chart.getMarker();
		// Only a ValueMarker takes the content; without it the marker shows no labels.
		if (marker instanceof ValueMarker)
			((ValueMarker)marker).setReferenceData(content);
		
		//›disable legend
		ComponentBase chart_legend = chart.getBorderLabel();
		if (chart_legend != null)
			chart_legend.setEnabled(false);
		
		//›create data set
		List<BarEntry> values = content.newItemGroupReader();
		// Without item groups, the chart data is cleared so the previous period's bars do not stay
		// visible, and MPAndroidChart shows the no-data text instead.
		if (values != null)
		{
			BarDataSet ds = new BarDataSet(values, null);
			ds.setValueFormatter(this.getResultData().getFormatter());
			ds.setValueTextSize((int)chart_ya.getTextSize());
			ds.setDrawValues(true);
			
			int[] set_colors = new int[]{
				UiUtils.getColor(getContext(), ColorIds.clr_company),
				UiUtils.getColor(getContext(), ColorIds.clr_headline_bg_start)
			};
			
			ds.setColors(set_colors);
			
			//› create data
			BarData data = new BarData(ds);
			
			//› set data
			chart.setData(data);
		}
		else
		{
			chart.setNoDataText(StringUtils.resourceText(getContext(), StringIds.devicesettings_common_statistics_label_needmoredata));
			chart.setData(null);
		}
		
		//› refresh
		chart.invalidate();
	}
	
	//*--- event handlers ---*
	/**
	 * <p>Binds the views and shows the content.</p>
	 */
	
	@Override
	protected final void onSubpageStop()
	{
		super.onSubpageStop();
		
		//prepare content
		//›find view
		timeRangeList = findViewInRoot(ResourceIds.alScStatisticAllInOnePlusTimeRange);
		// Either view may be absent; setupChart, bindChart and the adapter assignment all tolerate
		// null.
		chart = findViewInRoot(ResourceIds.bcScStatisticAllInOnePlusData);
		androidx.recyclerview.widget.RecyclerView info_list = findViewInRoot(ResourceIds.rvScStatisticAllInOnePlusInfo);
		
		//›setup chart
		setupChart(chart, FillCyclesStat.stFillCycles.getNameRes());			
		
		if (info_list != null)
			info_list.setAdapter(infoAdapter);
		
		//›bind action list
		CsActionListSimple.setListener(timeRangeList, this);
		
		//›update content
		updateChart();
	}
	
	/**
	 * <p>Creates the result data.</p>
	 * @return new setup
	 */
	
	@Override
	final StatisticsChartData.StatisticsChartSetup waitAndRetry()
	{
		return new StatisticsChartData.StatisticsChartSetup();
	}

	@Override
	final int getTitleViewId()
	{
		return ResourceIds.tvScStatisticAllInOnePlusDeviceName;
	}
	
	//**********************************************************************************************
	//                                        callbacks
	//**********************************************************************************************
	
	@Override
	public final void onSelectionChanged(de.zentedor.tools.ui.CsActionListSimple source,int rib,boolean selected,boolean userAction)
	{
		//react only on a selection made by the user in the time range list
		if (source == timeRangeList && userAction && selected)
		{
			// Only user selections that switch an item on are taken; any other report leaves
			// timeRange unchanged. Index 0 is week, 1 is month and 2 is year, the reverse of
			// updateChart. Any other index returns without redrawing.
			StatPeriod range;
			switch (rib)
			{
				case 0:
					//›Wochenansicht
					range = StatPeriod.srWeek;
					break;
				case 1:
					//›Monatsansicht
					range = StatPeriod.srMonth;
					break;
				case 2:
					//›Jahresansicht
					range = StatPeriod.srYear;
					break;
				default:
					//›unknown entry
					return;
			}

			this.timeRange = range;
			updateChart();
		}
	}



	
	private static final class ValueMarker
		extends StatisticsChartFragment.ChartMarker<Formatter>
	{
		/**
		 *Unit suffix appended to the value label.
		 */

		private final String axisSuffix;
		
		/**
		 *Creates a new instance of the marker.
		 *@param app app
		 *@param y resource id of the unit text
		 */
		public ValueMarker(Context app, int y)
		{
			super(app);
			// The leading space separates number and unit in the value label.
			this.axisSuffix = " " + StringUtils.resourceText(getContext(), y);
		}

		@Override
		public final void refreshContent(Entry entry, Highlight highlight)
		{
				//›ignore empty values
				String gui0 = null, gui1 = null;
				// Entries that are not bar entries, or arrive before any reference data is set,
				// leave both labels null. setLabels and super.refreshContent still run.
				if (entry instanceof BarEntry && referenceData != null)
				{					
					//bar item
					BarEntry bar_item = (BarEntry)entry;
					
					//›handle block highlight
					int item_id = -1;
					if (bar_item.isStacked() && highlight != null)
						item_id = highlight.getStackIndex();
					
					//›grab used value
					float value;
					// An index from the highlight that lies outside getYVals() gives 0 through the
					// floatAt default, and a value of 0 leaves both labels null.
					if (item_id >= 0)
						value = ArrayUtils.floatAt(bar_item.getYVals(), item_id, 0f);
					else
						value = bar_item.getY();
					
					//set texts
					if (value != 0f)
					{
						String gui1_suffix = "";
						// The number shown is one-based: item_id 2 gives the suffix " (#3)".
						if (item_id >= 0)
							gui1_suffix = " (#" + StringUtils.formatInt(item_id + 1) + ")";
						
						//›show x value text
						gui0 = referenceData.format(entry.getX()) + gui1_suffix;

						//›show value
						gui1 = StringUtils.formatFloatGrouped(value, 1, false) + axisSuffix;
					}
				}
				
				//bind to gui
				setLabels(gui0, gui1);
				
				//update labels
				super.refreshContent(entry, highlight);
		}
	}

	/**
	 *
	 * Returns the content layout id.
	 * @return id
	 */
	
	@Override
	protected final int getLayoutRes()
	{
		return LayoutIds.lay_v2019_sc_statistic_all_in_one_plus;
		
	}
}
