package stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import start.App;

/** The statistics pages of ST1 and ST2, each reached from the start through login, project and device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
public class StatisticPagesTest {

    /** Logs in, opens the demo project and the device page of the named collection. */
    static App device(String name) {
        App app = App.start();
        app.tapNamed("rlMainpageButton1_Button");
        app.type("edtLoginName", "demo@example.com");
        app.type("edtLoginPw", "demo1234");
        app.tapNamed("btnLoginConnect");
        app.waitForText("Demo house").tap("Demo house");
        app.waitFor(a -> row(a.top().getWindow().getDecorView(), name) != null);
        app.tap(row(app.top().getWindow().getDecorView(), name));
        return app.waitForText("Statistics");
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

    /** Title and value of each description row on screen. */
    private static List<String> rows(App app) {
        List<String> rows = new ArrayList<>();
        collect(app.top().getWindow().getDecorView(), rows);
        return rows;
    }

    private static void collect(View v, List<String> rows) {
        View title = find(v, "tvViewDevicesOvItemDescriptionItemDescription");
        if (v instanceof ViewGroup && title != null && title.getParent() == v) {
            rows.add(((TextView) title).getText() + ": " + ((TextView) find(v, "tvViewDevicesOvItemDescriptionItemValue")).getText());
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), rows);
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

    @Test
    public void defaultStatisticShowsImageAndVolumes() {
        App app = device("Main leak protection").tap("Statistics").waitForText("Sc statistic vol cumulated");
        app.waitFor(a -> ((ImageView) find(a.top().getWindow().getDecorView(), "ivScStatistic")).getDrawable() != null);
        assertEquals("Main leak protection", ((TextView) find(app.top().getWindow().getDecorView(), "tvScStatisticDeviceName")).getText().toString());
        List<String> rows = rows(app);
        assertEquals(rows.toString(), 4, rows.size());
        assertTrue(rows.get(0), rows.get(0).matches("Sc statistic vol cumulated: [\\d,]+\\.\\d m³/-?[\\d,]+\\.\\d %"));
        assertTrue(rows.get(1), rows.get(1).matches("Sc statistic month prev \\(" + month(1) + "\\): [\\d,]+ l"));
        assertTrue(rows.get(2), rows.get(2).matches(".* \\(" + month(0) + "\\): [\\d,]+ l"));
        assertTrue(rows.get(3), rows.get(3).matches("Sc statistic day \\(\\d\\d\\.\\d\\d\\.\\d{4}\\): [\\d,]+ l"));
        // the chart image that the cloud drew at the size the page asked for
        Bitmap image = ((BitmapDrawable) ((ImageView) find(app.top().getWindow().getDecorView(), "ivScStatistic")).getDrawable()).getBitmap();
        String request = App.cloud().received("statDefault");
        assertTrue(request, request.contains("wdt=\"" + image.getWidth() + "\"") && request.contains("hgt=\"" + image.getHeight() + "\""));
        assertTrue(request, request.contains("dclg=\"C101\""));
    }
}
