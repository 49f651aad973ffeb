package device;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.R;
import app.common.ext.widget.wheel.ArrayItem;
import start.App;

/** Job D6 for the softener whose settings page runs its regeneration, opened from its device page, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LexSettingsTest {

    /** Logs in, opens the demo project, the softener's device page and its settings page. */
    private static App settings() {
        App app = App.start();
        app.tap(R.id.rlMainpageButton1_Button);
        if (app.top().findViewById(R.id.edtLoginName) != null) {
            app.type(R.id.edtLoginName, "demo@example.com");
            app.type(R.id.edtLoginPw, "demo1234");
            app.tap(R.id.btnLoginConnect);
        }
        app.waitForText("Demo house").tap("Demo house").waitForText("Main leak protection");
        RecyclerView list = (RecyclerView) app.view(R.id.rvScDevicesList);
        for (int i = 0; i < 40 && exact(app.screen(), "Softener") == null; i++) {
            list.scrollBy(0, 200);
            app.settle();
        }
        app.tap(((View) exact(app.screen(), "Softener").getParent()).findViewById(R.id.rlRowDevicesNormal));
        // its salt alarm shows first; acknowledged, the device page follows
        return app.waitForText("Alarm title no salt").tap("Acknowledge").waitForText("Statistics").tap("Settings").waitFor(a -> a.screen().findViewById(R.id.btnScSettingsLexRegenerationInterval) != null);
    }

    /** The shown text view whose text is exactly this ("Softener with profiles" contains it). */
    private static View exact(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = exact(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static ArrayItem wheel(View v) {
        if (v instanceof ArrayItem) return (ArrayItem) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ArrayItem w = wheel(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void regenerationIntervalChangedOnTheWheelIsWrittenBackAndReadBack() {
        App app = settings();
        String dump = app.dump();
        assertTrue(dump, dump.contains("#tvScSettingsLexDeviceName Softener") && dump.contains("#btnScSettingsLexRegenerationInterval 3 days")
                && dump.contains("#btnScSettingsLexRegenerationTime 02:30 AM"));
        app.tap(R.id.btnScSettingsLexRegenerationInterval);
        ArrayItem w = wheel(app.top().getWindow().getDecorView());
        w.setCurrentItem(w.getCurrentItem() + 1);
        // the change is sent with the device page's next request
        app.tap("OK").back().waitFor(a -> String.valueOf(App.cloud().received("status")).contains("setRPD"));
        assertTrue(App.cloud().received("status"), App.cloud().received("status").contains("<d dg=\"D105\"><c n=\"setRPD\" v=\"4\"/>"));
        app.waitForText("Statistics").tap("Settings").waitFor(a -> a.screen().findViewById(R.id.btnScSettingsLexRegenerationInterval) != null);
        assertTrue(app.dump(), app.dump().contains("#btnScSettingsLexRegenerationInterval 4 days"));
    }
}
