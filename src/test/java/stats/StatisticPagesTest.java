package stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import start.App;

/** The statistics pages of ST1 and ST2, each reached from the start through login, project, device and its buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
public class StatisticPagesTest {

    /** Logs in, opens the demo project and the device page of the named collection. */
    static App device(String name) {
        return open(App.start().openProject(), name);
    }

    /** From the project's device list: the device page of the named collection. */
    private static App open(App app, String name) {
        app.waitFor(a -> row(a.top().getWindow().getDecorView(), name) != null);
        app.tap(row(app.top().getWindow().getDecorView(), name));
        return app.waitForText("Status");
    }

    /** The tap area of the device list row headed by the name, scrolling the list to it. */
    private static View row(View v, String name) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                for (int c = 0; c < list.getChildCount(); c++) {
                    View headline = find(list.getChildAt(c), "tvRowDevicesHeadline");
                    if (headline != null && ((TextView) headline).getText().toString().equals(name)) {
                        return find(list.getChildAt(c), "rlRowDevicesNormal");
                    }
                }
            }
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View v, String idName) {
        return v.findViewById(v.getResources().getIdentifier(idName, "id", v.getContext().getPackageName()));
    }

    /** The view with the id name on screen, waiting for the page to show it. */
    private static View find(App app, String idName) {
        return app.view(app.top().getResources().getIdentifier(idName, "id", app.top().getPackageName()));
    }

    /** Title and value of each description row on screen. */
    private static List<String> rows(App app) {
        List<String> rows = new ArrayList<>();
        collect(app.top().getWindow().getDecorView(), rows, "tvViewDevicesOvItemDescriptionItemDescription", "tvViewDevicesOvItemDescriptionItemValue");
        return rows;
    }

    /** Title and value of each chart info row that the list bound. */
    private static List<String> infoRows(App app) {
        List<String> rows = new ArrayList<>();
        collect(app.top().getWindow().getDecorView(), rows, "tvRowScStatisicChartItemTextTitle", "tvRowScStatisicChartItemTextValue");
        return rows;
    }

    private static void collect(View v, List<String> rows, String titleId, String valueId) {
        View title = find(v, titleId);
        if (v instanceof ViewGroup && title != null && title.getParent() == v) {
            rows.add(((TextView) title).getText() + ": " + ((TextView) find(v, valueId)).getText());
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), rows, titleId, valueId);
            }
        }
    }

    private static String month(int back) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -back);
        SimpleDateFormat f = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(c.getTime());
    }

    /** The entries of the chart's first data set, as the page handed them to the chart (none while it has no data). */
    @SuppressWarnings("unchecked")
    private static <E extends Entry> List<E> entries(View chart) {
        try {
            Field data = Chart.class.getDeclaredField("mData");
            data.setAccessible(true);
            ChartData<?> d = (ChartData<?>) data.get(chart);
            return d == null ? new ArrayList<>() : (List<E>) ((DataSet<?>) d.getDataSets().get(0)).getEntries();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int number(View parent, String idName) {
        return Integer.parseInt(((TextView) find(parent, idName)).getText().toString().replace(",", ""));
    }

    @Test
    public void sheetPagesShowTheirImageAndValues() {
        // device, statistics job of the cloud, collection, image, description rows
        String num = "[\\d,]+";
        String[][] pages = {
            {"Main leak protection", "statDefault", "C101", "ivScStatistic",
                "Sc statistic vol cumulated: " + num + "\\.\\d m³/-?" + num + "\\.\\d %",
                "Sc statistic month prev \\(" + month(1) + "\\): " + num + " l",
                ".* \\(" + month(0) + "\\): " + num + " l",
                "Sc statistic day \\(\\d\\d\\.\\d\\d\\.\\d{4}\\): " + num + " l"},
            {"Filter", "statHva", "C104", "ivScStatisticHva",
                "Sc statistic hva fill volume last: [1-9][\\d,]* l", ".*current year: " + num + " l", ".*last year: " + num + " l",
                "Sc statistic hva count total: [1-9][\\d,]*", "Sc statistic hva count fillings: [1-9][\\d,]*"},
            {"Softener with profiles", "statLimex", "C106", "ivScStatisticLimex",
                ".*: " + num + "\\.\\d kg/-?" + num + "\\.\\d %", ".*\\(" + month(1) + "\\): " + num + "\\.\\d kg",
                ".*\\(" + month(0) + "\\): " + num + "\\.\\d kg", ".*\\(\\d+/\\d{4}\\): " + num + "\\.\\d kg"},
            {"Hygiene flush", "statHygiene", "C102", null},
        };
        App app = null;
        for (String[] page : pages) {
            app = app == null ? device(page[0]) : open(app.back().back(), page[0]);
            app.tap("Statistics");
            if (page[3] != null) {
                app.waitFor(a -> ((ImageView) find(a, page[3])).getDrawable() != null);
                List<String> rows = rows(app);
                assertEquals(page[0] + rows, page.length - 4, rows.size());
                for (int i = 0; i < rows.size(); i++) {
                    assertTrue(page[0] + ": " + rows.get(i), rows.get(i).matches(page[4 + i]));
                }
                // the chart image that the cloud drew at the size the page asked for
                Bitmap image = ((BitmapDrawable) ((ImageView) find(app, page[3])).getDrawable()).getBitmap();
                String request = App.cloud().received(page[1]);
                assertTrue(request, request.contains("wdt=\"" + image.getWidth() + "\"") && request.contains("hgt=\"" + image.getHeight() + "\""));
            } else {
                // flushes of this and the previous month per trigger, both sides, and their sum
                app.waitFor(a -> !((TextView) find(a, "tvStatisticHygieneElementTotalNow")).getText().toString().isEmpty());
                for (String side : new String[] {"hevStatisticHygieneElement1", "hevStatisticHygieneElement2"}) {
                    View element = find(app, side);
                    for (String when : new String[] {"Now", "Prev"}) {
                        int sum = 0;
                        for (String trigger : new String[] {"Stagnation", "Temperature", "Manual", "Interval"}) {
                            sum += number(element, "tvStatisticHygieneElement" + trigger + when);
                        }
                        assertEquals(side + when, sum, number(element, "tvStatisticHygieneElementTotal" + when));
                        assertTrue(((TextView) find(element, "tvStatisticHygieneElementVolumeTotal" + when)).getText().toString().matches("\\d+ / \\d+ l"));
                    }
                }
            }
            assertEquals(page[0], ((TextView) app.find(page[0])).getText().toString());
            assertTrue(App.cloud().received(page[1]), App.cloud().received(page[1]).contains("dclg=\"" + page[2] + "\""));
        }
    }

    @Test
    public void safeFloorShowsTemperatureAndHumidityLinesForWeekMonthAndYear() {
        App app = device("SafeFloor bathroom").tap("Statistics");
        View temperature = find(app, "lcScStatisticSafeFloorTemperature");
        View humidity = find(app, "lcScStatisticSafeFloorHumidity");
        // week and month: a point a day up to today; year: a point a week
        String[][] periods = {{"Week", "7", "\\d\\d\\.\\d\\d\\."}, {"Month", "30", "\\d\\d\\.\\d\\d\\."}, {"Year", "52", "\\d+/\\d\\d"}};
        for (String[] period : periods) {
            app.tap(period[0]).waitFor(a -> entries(temperature).size() == Integer.parseInt(period[1]) && entries(humidity).size() == Integer.parseInt(period[1]));
            HashSet<String> labels = new HashSet<>();
            for (Entry point : entries(temperature)) {
                String label = ((Chart<?>) temperature).getXAxis().getValueFormatter().getFormattedValue(point.getX());
                assertTrue(period[0] + " " + label, label.matches(period[2]));
                labels.add(label);
                assertTrue(point.getY() > 10 && point.getY() < 35);
            }
            assertEquals(period[0], entries(temperature).size(), labels.size());
            for (Entry point : entries(humidity)) {
                assertTrue(point.getY() > 20 && point.getY() < 80);
            }
            List<String> rows = infoRows(app);
            assertTrue(rows.toString(), rows.get(0).matches("Statistics label temperatures maximum: \\d+ °C"));
            assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.matches("Statistics label humidity maximum: \\d+ %")));
        }
        assertTrue(App.cloud().received("statRange"), App.cloud().received("statRange").contains("\"C107\""));
    }

    @Test
    public void fillingStationShowsFillCycleBarsWithLabelsAndInfo() {
        App app = device("Filling station").tap("Statistics");
        View chart = find(app, "bcScStatisticAllInOnePlusData");
        app.waitFor(a -> entries(chart).size() == 7);
        Calendar today = Calendar.getInstance();
        // the last bar: today's fillings, from the cloud's midnight (UTC) on
        long midnight = today.getTimeInMillis() - Math.floorMod(today.getTimeInMillis(), 24 * 3600_000L);
        String todayLabel = new SimpleDateFormat("dd.MM.", Locale.ENGLISH).format(new Date(midnight));
        List<BarEntry> bars = entries(chart);
        assertEquals(todayLabel, ((Chart<?>) chart).getXAxis().getValueFormatter().getFormattedValue(bars.get(6).getX()));
        int fills = 0;
        for (BarEntry bar : bars) {
            float sum = 0;
            for (float v : bar.getYVals()) {
                sum += v;
                fills += v > 0 ? 1 : 0;
            }
            assertEquals(sum, bar.getY(), 0.01f);
        }
        assertTrue(fills > 0);
        List<String> rows = infoRows(app);
        assertTrue(rows.toString(), rows.get(0).matches("Statistics fillcycles " + today.get(Calendar.YEAR) + ": [1-9][\\d,]*"));
        assertTrue(rows.toString(), rows.get(1).matches("Statistics recent filling volume: [1-9][\\d,]* l"));
        assertEquals(7, ((RecyclerView) find(app, "rvScStatisticAllInOnePlusInfo")).getAdapter().getItemCount());
    }

    @Test
    public void selfLearningShowsThePhasePie() {
        App app = device("SafeTech Plus").tap("Settings").waitForText("Selflearning").tap("Selflearning");
        app.waitFor(a -> find(a, "pcSelfLearningPie").isShown());
        List<PieEntry> slices = entries(find(app, "pcSelfLearningPie"));
        // the running phase of the seed: 14 days from its start to its end, all of them past
        assertEquals(2, slices.size());
        assertEquals(14 * 24 * 3600_000f, slices.get(0).getValue() + slices.get(1).getValue(), 1f);
        assertNotNull(app.find("SafeTech Plus"));
        assertTrue(((TextView) find(app, "tvResultDuration")).getText().toString().matches(".*\\d - .*\\d"));
        // a device that never learned shows no period (not "null - null")
        open(app.back().back().back(), "SafeTech Plus with sensors").tap("Settings").waitForText("Selflearning").tap("Selflearning");
        app.waitFor(a -> find(a, "tvResultDuration").isShown());
        assertFalse(((TextView) find(app, "tvResultDuration")).getText().toString().contains("null"));
    }
}
