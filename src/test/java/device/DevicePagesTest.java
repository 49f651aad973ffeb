package device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;



import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.R;
import start.App;


/** The device pages, from the start screen through login, project and device list, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DevicePagesTest {

    /** Logs in as the demo user, opens the demo project and taps the device row with that name. */
    private static App openDevice(String name) {
        return App.start().openProject().openDevice(name).waitFor(a -> a.find("Status") != null || App.exact(a.screen(), "OK") != null);
    }


    @Test
    public void overviewShowsProjectDeviceInfoAndActions() {
        // a tap on the device's name in its row opens it
        App app = App.start().openProject().tap("SafeTech").waitForText("Status");
        assertNotNull(app.find("Demo house"));
        assertNotNull(app.find("SafeTech"));
        assertNotNull(app.find("Online"));
        assertNotNull(app.view(R.id.ivDevice));
        assertNotNull(app.find("Closed"));
    }

    @Test
    public void statusRowsShowTheDeviceValues() {
        App app = openDevice("SafeTech").tap("Status").waitForText("Present");
        // the date of the values heads the list
        assertFalse(((TextView) app.view(R.id.tvScStatusDate)).getText().toString().isEmpty());
        assertNotNull(app.find("300 l"));
        assertNotNull(app.find("3,000 l/h"));
    }

    @Test
    public void listShowsTheConnectionAndTheZoneNameAndRenamesTheZoneFromItsName() {
        App app = App.start().openProject();
        assertTrue(app.dump(), app.dump().contains("#tvRowDevicesOvItemDescriptionItemWithIconValue Online"));
        RecyclerView list = (RecyclerView) app.view(R.id.rvScDevicesList);
        for (int i = 0; i < 40 && App.exact(app.screen(), "Floor sensors") == null; i++) {
            list.scrollBy(0, 200);
            app.settle();
        }
        View zone = App.exact(app.screen(), "Floor sensors");
        assertNotNull(app.dump(), zone);
        app.tap(((View) zone.getParent()).findViewById(R.id.ivRowDevicesAreaChange)).waitForText("Apply");
        assertNotNull(app.dump(), App.exact(app.screen(), "Floor sensors"));
    }

    @Test
    public void valveActionIsWrittenToTheCloud() {
        App app = openDevice("SafeTech").tap("Closed");
        app.waitFor(a -> String.valueOf(App.cloud().received("status")).contains("setAB"));
        assertTrue(App.cloud().received("status"), App.cloud().received("status").contains("<d dg=\"D103\"><c n=\"setAB\" v=\"2\"/>"));
    }

    @Test
    public void alarmShowsItsTextsAndIsAcknowledged() {
        App app = openDevice("Softener");
        assertNotNull(app.find("Alarm title no salt"));
        assertNotNull(app.find("Alarm reason no salt"));
        assertNotNull(app.find("Alarm remedy no salt"));
        app.tap("OK").waitFor(a -> String.valueOf(App.cloud().received("status")).contains("<d dg=\"D105\"><c n=\"clrALM\""));
    }

    @Test
    public void safeFloorAlarmShowsTheTextsOfItsBits() {
        App app = openDevice("SafeFloor kitchen");
        assertNotNull(app.find("Alm safe floor title high humidity"));
        assertNotNull(app.find("Alm safe floor reason high humidity"));
    }

    @Test
    public void settingChangedOnTheWheelIsWrittenBackAndReadBack() {
        App app = openDevice("Softener with profiles").tap("Settings").waitForText("Softener with profiles");
        app.tap(R.id.btnScSettingsLimexOutputWaterHardness);
        app.turnWheel(2).tap("OK").back().waitForText("Statistics");
        assertTrue(App.cloud().received("status").contains("<d dg=\"D106\"><c n=\"setOWH\" v=\"9\"/>"));
        // the stand-in's answer is read back into the settings page
        app.tap("Settings").waitForText("Softener with profiles");
        assertTrue(app.dump(), app.dump().contains("#btnScSettingsLimexOutputWaterHardness 9"));
    }
}
