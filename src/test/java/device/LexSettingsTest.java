package device;

import static org.junit.Assert.assertTrue;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.R;
import start.App;


/** The settings page that runs the softener's regeneration, opened from its device page, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LexSettingsTest {

    /** Logs in, opens the demo project, the softener's device page and its settings page. */
    private static App settings() {
        App app = App.start().openProject().openDevice("Softener");
        // its salt alarm shows first; acknowledged, the device page follows
        app.waitForText("Alarm title no salt").tap("OK").waitForText("Statistics");
        // its status page shows the values it reads
        app.tap("Status").waitForText("Regenerationinterval");
        assertTrue(app.dump(), app.find("Saltstorage") != null && app.find("6 °dH") != null && app.find("3 days") != null);
        return app.back().waitForText("Statistics").tap("Settings").waitFor(a -> a.screen().findViewById(R.id.btnScSettingsLexRegenerationInterval) != null);
    }



    @Test
    public void regenerationIntervalChangedOnTheWheelIsWrittenBackAndReadBack() {
        App app = settings();
        String dump = app.dump();
        assertTrue(dump, dump.contains("#tvScSettingsLexDeviceName Softener") && dump.contains("#btnScSettingsLexRegenerationInterval 3 days")
                && dump.contains("#btnScSettingsLexRegenerationTime 02:30 AM"));
        app.tap(R.id.btnScSettingsLexRegenerationInterval).turnWheel(1);
        // the change is sent with the device page's next request
        app.tap("OK").back().waitFor(a -> String.valueOf(App.cloud().received("status")).contains("setRPD"));
        assertTrue(App.cloud().received("status"), App.cloud().received("status").contains("<d dg=\"D105\"><c n=\"setRPD\" v=\"4\"/>"));
        app.waitForText("Statistics").tap("Settings").waitFor(a -> a.screen().findViewById(R.id.btnScSettingsLexRegenerationInterval) != null);
        assertTrue(app.dump(), app.dump().contains("#btnScSettingsLexRegenerationInterval 4 days"));
    }
}
