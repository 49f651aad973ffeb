package stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Point;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import allinone.status.RangeStatistic;
import allinone.status.StatisticsChartData;
import allinone.status.TemperatureHumidityChart;
import app.config.xml.ConfigStore;
import app.devicestate.FillCyclesStat;
import app.devicestate.SensorStat;
import app.devicestate.StatPeriod;
import app.net.task.TaskFactory;
import app.parse.item.RequestData;
import app.util2.ContextHelper;
import app.util2.DualText;
import app.util2.XmlPullReader;
import standin.cloud.CloudServer;
import start.App;

/** The rules under the statistics pages: the periods the requests ask for, the chart series and their labels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class StatisticRulesTest {

    private static String utc(String pattern, Calendar c) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(c.getTime());
    }

    /** "sdt edt" of the statistics request that the cloud received for the job. */
    private static String period(CloudServer cloud, String job) throws InterruptedException {
        for (int i = 0; i < 100 && cloud.received(job) == null; i++) {
            Thread.sleep(50);
        }
        String xml = String.valueOf(cloud.received(job));
        Matcher from = Pattern.compile("sdt=\"([^\"]*)\"").matcher(xml);
        Matcher to = Pattern.compile("edt=\"([^\"]*)\"").matcher(xml);
        return from.find() && to.find() ? from.group(1) + " " + to.group(1) : xml;
    }

    @Test
    public void requestsAskForTheirPeriods() throws Exception {
        App.start();
        Context context = RuntimeEnvironment.getApplication();
        ContextHelper helper = new ContextHelper(context);
        RequestData settings = ConfigStore.getConnectSettings(context);
        RequestData.Selection selection = settings.getSelection(DualText.createDefault());
        Point size = new Point(300, 204);
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int year = now.get(Calendar.YEAR);

        TaskFactory.newFetchTask(helper, "U1", "C101", size, null, selection).start();
        assertEquals("01.01." + (year - 1) + " 00:00:00 " + utc("dd.MM.yyyy", now) + " 23:59:59", period(App.cloud(), "statDefault"));

        TaskFactory.newPointTask(helper, "U1", "C104", size, null, selection).start();
        assertEquals("01.01." + (year - 1) + " 00:00:00 31.12." + year + " 23:59:59", period(App.cloud(), "statHva"));

        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        TaskFactory.newPointTaskWithPrefs(helper, "U1", "C105", size, null, settings, DualText.createDefault()).start();
        assertEquals("01.01." + (yesterday.get(Calendar.YEAR) - 1) + " 00:00:00 " + utc("dd.MM.yyyy", yesterday) + " 23:59:59",
                period(App.cloud(), "statLimex"));

        // hygiene: the previous and the current month in full
        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.add(Calendar.MONTH, -1);
        Calendar last = (Calendar) now.clone();
        last.set(Calendar.DAY_OF_MONTH, now.getActualMaximum(Calendar.DAY_OF_MONTH));
        TaskFactory.newTask(helper, "U1", "C102", null).start();
        assertEquals(utc("dd.MM.yyyy", first) + " 00:00:00 " + utc("dd.MM.yyyy", last) + " 23:59:59", period(App.cloud(), "statHygiene"));
    }

    private static <T extends RangeStatistic<?, ?>> T read(T series, String sths, String sh) {
        String xml = "<sc><col><dcl dclg=\"C1\"><sh " + sh + "><sths>" + sths + "</sths></sh></dcl></col></sc>";
        new XmlPullReader.XmlPullBuilder().setInput(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).parse(series);
        return series;
    }

    private static List<String> rows(RangeStatistic<?, ?> series) {
        List<String> rows = new ArrayList<>();
        for (RangeStatistic.LabelPair pair : series.newItemReader()) {
            rows.add(pair.firstText(RuntimeEnvironment.getApplication()) + ": " + pair.secondText(RuntimeEnvironment.getApplication()));
        }
        return rows;
    }

    @Test
    public void climateSeriesDropsEmptyEndsAndFillsGaps() {
        String sths = "<sth v=\"\" dt=\"2026-06-01 00:00:00\"/><sth v=\"20.0\" dt=\"2026-06-02 00:00:00\"/>"
                + "<sth v=\"\" dt=\"2026-06-03 00:00:00\"/><sth v=\"\" dt=\"2026-06-04 00:00:00\"/>"
                + "<sth v=\"23.0\" dt=\"2026-06-05 00:00:00\"/><sth v=\"\" dt=\"2026-06-06 00:00:00\"/>";
        TemperatureHumidityChart week = read(new TemperatureHumidityChart.ChartFactory().getRange(StatPeriod.srWeek).getResult(SensorStat.stTemperature),
                sths, "min=\"18.4\" max=\"24.6\" avg=\"21.2\"");
        List<Entry> line = week.toEntryList();
        float[] xy = new float[line.size() * 2];
        for (int i = 0; i < line.size(); i++) {
            xy[2 * i] = line.get(i).getX();
            xy[2 * i + 1] = line.get(i).getY();
        }
        assertArrayEquals(new float[] {0, 20, 1, 21, 2, 22, 3, 23}, xy, 0.001f);
        // x labels: the day of each point, none between points or past the end
        assertEquals("02.06.|05.06.||", week.format(0) + "|" + week.format(3) + "|" + week.format(0.6f) + "|" + week.format(4));
        assertEquals(List.of("Statistics label temperatures maximum: 25 °C", "Statistics label temperatures minimum: 18 °C",
                "Statistics label temperatures average: 21 °C"), rows(week));

        // the year labels points by week of year; a single point draws no line
        TemperatureHumidityChart year = read(new TemperatureHumidityChart.ChartFactory().getRange(StatPeriod.srYear).getResult(SensorStat.stHumidity),
                "<sth v=\"48.5\" dt=\"2026-06-10 00:00:00\"/>", "");
        assertEquals("24/26", year.format(0));
        assertNull(year.toEntryList());
    }

    @Test
    public void fillCyclesStackPerFillingAndMapTheirRows() {
        StatisticsChartData.StatisticsChartSetup setup = new StatisticsChartData.StatisticsChartSetup();
        StatisticsChartData year = read(setup.getRange(StatPeriod.srYear).getResult(FillCyclesStat.stFillCycles),
                "<sth v=\"60,45\" dt=\"2026-05-01 00:00:00\"/><sth v=\"0\" dt=\"2026-06-01 00:00:00\"/><sth v=\"70\" dt=\"2026-07-01 00:00:00\"/>",
                "cmv=\"100\" crc=\"5\" cwv=\"40\" cyv=\"900\" lfv=\"60\" lrc=\"50\" lyv=\"3000\"");
        List<BarEntry> bars = year.newItemGroupReader();
        assertEquals(3, bars.size());
        assertArrayEquals(new float[] {60, 45}, bars.get(0).getYVals(), 0f);
        assertEquals(105f, bars.get(0).getY(), 0f);
        assertEquals("May|Jul", year.format(0) + "|" + year.format(2));
        // a stacked bar is labelled once, on top, with its number of fillings; a month without any gets none
        assertEquals("|2||1", setup.getFormatter().getBarStackedLabel(60, bars.get(0), 0) + "|"
                + setup.getFormatter().getBarStackedLabel(45, bars.get(0), 1) + "|" + setup.getFormatter().getBarStackedLabel(0, bars.get(1), 0)
                + "|" + setup.getFormatter().getBarStackedLabel(70, bars.get(2), 0));
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(List.of("Statistics fillcycles " + thisYear + ": 5", "Statistics recent filling volume: 60 l",
                "Statistics filling volume current week: 40 l", "Statistics filling volume current month: 100 l",
                "Statistics filling volume current year: 900 l", "Statistics fillcycles " + (thisYear - 1) + ": 50",
                "Statistics filling volume " + (thisYear - 1) + ": 3,000 l"), rows(year));
    }
}
