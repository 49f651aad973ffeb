/*
 * Abstract base for statistics chart subpages. launchSubpage stores a DeviceConnection in the
 * extras and starts a concrete subclass. attach reads the connection back and gets the result
 * holder from waitAndRetry. onSubpageStart then builds and starts a background ChainThread, and
 * accept passes its outcome to onStateChanged only if it is still the current task. Static helpers
 * style MPAndroidChart line and bar-line charts, and ChartMarker shows two labels for a
 * highlighted entry.
 */
package app.ui.devicesettings;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import app.config.xml.ConfigStore;
import app.intent.option.ValueSink;
import app.resources.strings.ColorIds;
import app.resources.strings.DimenIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.subpage.HeaderSubpage;
import app.threadfragment.ChainThread;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.DualText;
import app.util2.IntentExtras;
import allinone.status.DeviceConnection;
import allinone.status.RangeStatistic;
import chart.label.BorderedLabel;
import chart.label.SingleBorderLabel;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;

import java.util.List;

abstract class StatisticsChartFragment<ResultData extends RangeStatistic.RangeHolder<?,?,?>> extends HeaderSubpage implements ValueSink<Object> {

    /**
     * Written by launchSubpage and read back in attach.
     */
    private static final int extraStatisticData = ResourceIds.intent_extra_id_UiScStatisticDeviceBase_data_1;

    private DeviceConnection deviceData;
    private ResultData resultData = null;
    /**
     * The running load task, or null; cleared by interrupt and when the matching task reports
     * through accept.
     */
    private ChainThread<?,?> loadTask = null;

    @Override
    protected final boolean isHeaderEnabled() {
        return true;
    }

    static final void launchSubpage(Context context, DeviceConnection device, Class<? extends StatisticsChartFragment<?>> pageClass) {
        final IntentExtras args = UiSubpageReflectionActivity.newIntent(context);
        args.putParcelable(extraStatisticData, device);
        UiSubpageReflectionActivity.startWithArgs(context, pageClass, args);
    }

    /**
     * Returns at once for a null chart. Pinch zoom is on, double-tap zoom is off, and x labels sit
     * at the bottom rotated -90 degrees. The right axis, the legend and the description are all
     * removed.
     */
    static final void styleChart(BarLineChartBase<?> chart) {
        // Prüfung
        if (chart == null) return;
        // Allgemein
        chart.setNoDataText(StringUtils.resourceText(chart.getContext(), StringIds.devicesettings_common_statistics_label_nodata));
        chart.setPinchZoom(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setTouchEnabled(true);
        // X-Achse
        final XAxis chartX = chart.getXAxis();
        chartX.setPosition(XAxis.XAxisPosition.BOTTOM);
        chartX.setLabelRotationAngle(-90);
        // A granularity of 1 keeps x labels at whole-number steps, so zooming in does not repeat
        // labels at fractional positions.
        chartX.setGranularity(1);
        chartX.setGranularityEnabled(true);
        // Y-Achsen
        chart.getAxisLeft().setDrawGridLines(true);
        final YAxis chartY = chart.getAxisRight();
        chartY.setDrawLabels(false);
        chartY.setDrawAxisLine(false);
        chartY.setDrawGridLines(false);
        // Legende
        chart.getLegend().setEnabled(false);
        // Beschreibung
        chart.setDescription(null);
    }// styleChart

    /**
     * The label is attached to the chart before it is configured; it is bordered, placed at the
     * top and padded from dimension resources.
     */
    static final BorderedLabel createBarRenderer(BarLineChartBase<?> chart) {
        final Context con = chart.getContext();
        final BorderedLabel result;
        result = new BorderedLabel();
        chart.setBorderLabel(result);
        result.setShowBorder(true);
        result.setPosition(Legend.LegendVerticalAlignment.TOP);
        result.setLabelPaddingLeft(UiUtils.getDimensionPixelSize(con, DimenIds.cs_dim_dyn_tablet_10dp));
        result.setLabelPaddingTop(UiUtils.getDimensionPixelSize(con, DimenIds.cs_dim_dyn_tablet_5dp));
        return result;
    }// createBarRenderer

    /**
     * Installed as the chart description, so it must be called after styleChart, which sets the
     * description to null.
     */
    static final SingleBorderLabel createLegendStyle(BarLineChartBase<?> chart) {
        final Context con = chart.getContext();
        final SingleBorderLabel result;
        result = new SingleBorderLabel();
        chart.setDescription(result);
        // Paddings
        result.setXOffset(UiUtils.getDimensionPixelSize(con, DimenIds.cs_dim_dyn_tablet_5dp));
        result.setYOffset(UiUtils.getDimensionPixelSize(con, DimenIds.cs_dim_dyn_tablet_10dp));
        // Positionierung
        result.setTextAlign(Paint.Align.RIGHT);
        // Ergebnis liefern
        return result;
    }// createLegendStyle

    /**
     * @param values may be null
     */
    static final void setLineChartData(LineChart chart, List<Entry> values) {
        // Any non-null list, even an empty one, becomes one filled line in the company color,
        // without circles or value labels. Null clears the data and replaces the generic no-data
        // text from styleChart with the need-more-data message.
        final LineData chartData;
        if (values != null) {
            final LineDataSet chartSet;
            chartSet = new LineDataSet(values, null);
            chartSet.setDrawFilled(true);
            chartSet.setDrawCircles(false);
            chartSet.setDrawValues(false);
            final Context dr = chart.getContext();
            chartSet.setColor(UiUtils.getColor(dr, ColorIds.clr_company));
            chartData = new LineData(chartSet);
        } else {
            // Sonderbehandlung: Sicht zeigen "Weitere Daten benötigt"
            chart.setNoDataText(StringUtils.resourceText(chart.getContext(), StringIds.devicesettings_common_statistics_label_needmoredata));
            chartData = null;
        }
        // Setzen
        chart.setData(chartData);
    }// setLineChartData

    static final void resetZoom(BarLineChartBase<?> chart) {
        // The touch matrix scale is set back to 1 before fitScreen, so the chart returns to its
        // unzoomed view.
        chart.getViewPortHandler().getMatrixTouch().setScale(1, 1);
        chart.fitScreen();
    }// resetZoom

    /**
     * Relies on attach having set resultData and deviceData. Each start creates a new task, and
     * the field keeps it so interrupt and accept can match it.
     */
    @Override
    protected final void onSubpageStart() {
        // Diagramm-Daten laden
        final ContextHelper context = getThreadSafeContext();
        final DualText log = DualText.createDefault();
        // Fails if attach has not set resultData. The task is registered before start, so the sink
        // is in place when the task reports.
        final ChainThread task = resultData.buildStatistics(
            context, ConfigStore.getConnectSettingsFrom(this),
            log, deviceData.getConfig().getId(), deviceData.getCodeNumber());
        task.register(this);
        loadTask = task;
        task.start();
    }// onSubpageStart

    @Override
    protected void onSubpageStop() {
        // Nur Verbindungs-Daten anzeigen
        UiUtils.setText((TextView)findViewInRoot(getTitleViewId()), deviceData.describeConnection(getContext()));
    }// onSubpageStop

    /**
     * @return id of title text view
     */
    abstract int getTitleViewId();

    final ResultData getResultData() {
        return resultData;
    }// getResultData

    /**
     * Called once from attach to supply the result holder that onSubpageStart loads.
     */
    abstract ResultData waitAndRetry();

    @Override
    public final void attach(SubpageActivity<?> target) {
        super.attachTo(target, true);
        // Reads the connection that launchSubpage stored; it must be a DeviceConnection, or the
        // cast throws.
        deviceData = (DeviceConnection)target.getLaunchParams().getParcelable(extraStatisticData);
        // Datenquelle laden
        resultData = waitAndRetry();
    }// attach

    @Override
    public final void interrupt() {
        // The field is cleared before interrupting, so a later accept from this task is
        // ignored.
        final ChainThread<?,?> task = loadTask;
        if (task != null) {
            loadTask = null;
            task.interrupt();
        }
        super.interrupt();
    }// interrupt

    @Override
    public final void accept(Object source) {
        final ChainThread<?,?> task = loadTask;
        // A restart replaces loadTask, so a task from an earlier start no longer matches and is
        // ignored. The field is cleared before onStateChanged runs.
        if (source == task) {
            loadTask = null;
            onStateChanged(task, task.isSuccessful());
        }
    }// accept

    /**
     * Marker für Statistic-Sicht
     */
    abstract static class ChartMarker<ReferenceData> extends MarkerView {

        private final TextView titleView;
        private final TextView subtitleView;
        private final View container;

        protected ChartMarker(Context context) {
            // Inflates the marker layout and looks up its views once.
            super(context, LayoutIds.row_statistic_chart_marker);
            titleView = (TextView)findViewById(ResourceIds.tvRowStatisticChartMarker1);
            subtitleView = (TextView)findViewById(ResourceIds.tvRowStatisticChartMarker2);
            container = findViewById(ResourceIds.csllRowStatisticChartMarker);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            super.refreshContent(e, highlight);
        }

        protected ReferenceData referenceData = null;

        public final void setReferenceData(ReferenceData data) {
            // Clears any current highlight and notifies the chart's listener, so a marker with old
            // reference data is not left showing.
            referenceData = data;
            final Chart chart = getChartView();
            if (chart != null) {
                chart.highlightValue(null, true);
            }
        }// setReferenceData

        /**
         * Markerlabel festlegen
         */
        final void setLabels(String xValue, String yValue) {
            UiUtils.setText(titleView, xValue);
            UiUtils.setText(subtitleView, yValue);
            // The container is hidden only when both labels are null.
            UiUtils.showView(container, ((xValue != null) || (yValue != null)));
        }// setLabels
    }// class ChartMarker
}// class StatisticsChartFragment
