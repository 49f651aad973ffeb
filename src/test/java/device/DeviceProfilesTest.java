package device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.R;
import start.App;


/** The leakage profiles and self-learning of the device pages, from the start screen against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceProfilesTest {

    /** Logs in as the demo user, opens the demo project, the named device and its settings page. */
    private static App settings(String name) {
        App app = App.start().openProject().openDevice(name);
        app.waitForText("Settings").tap("Settings");
        return app.waitFor(a -> a.find(name) != null && a.find("Selflearning") != null);
    }

    /** The view with the id in the list row that shows the text. */
    private static View inRow(App app, String text, int id) {
        return ((View) app.find(text).getParent()).findViewById(id);
    }


    private static String sent() {
        return String.valueOf(App.cloud().received("status"));
    }

    @Test
    public void profilesAreSelectedEditedRenamedAndDeleted() {
        App app = settings("SafeTech Plus");
        // select: the switch of the first profile makes it the device's profile
        app.tap(inRow(app, "Present", R.id.swActive));
        app.waitFor(a -> sent().contains("<d dg=\"D110\"><c n=\"setPRF\" v=\"1\"/></d>")).waitForText("Absent");

        // edit: the volume limit of the second profile, one step up on the wheel
        app.tap("Absent").waitForText("100 l").tap(R.id.btnVolumenLeckage);
        app.turnWheel(1).tap("OK").waitForText("150 l").back();
        app.waitFor(a -> sent().contains("<c n=\"setPV2\" v=\"150\"/>")).waitForText("Absent");

        // add and rename: a new profile gets a name and is stored in the next free slot
        app.tap("Sc profiles ov add").waitForText("Delete").tap(R.id.ivChangeName);
        ((EditText) app.find("Defaultvalue newprofilename")).setText("Guest");
        app.tap("Apply").waitForText("Profile titleprefix Guest").back();
        app.waitFor(a -> sent().contains("<c n=\"setPA3\" v=\"1\"/><c n=\"setPN3\" v=\"Guest\"/>")).waitForText("Guest");

        // delete: the profile's slot is freed and it leaves the list read back from the stand-in
        app.tap("Guest").waitForText("Delete").tap("Delete");
        app.waitFor(a -> sent().contains("<c n=\"setPA3\" v=\"0\"/>")).waitForText("Absent");
        assertNull(app.find("Guest"));
    }

    @Test
    public void builtInProfilesKeepTheirNameAndOnlyTheFirstHasNoReturnTime() {
        App app = settings("SafeTech Plus with sensors");
        app.tap("Present").waitForText("Profile titleprefix Present");
        assertNull(app.find("Delete"));
        assertFalse(app.view(R.id.ivChangeName).isShown());
        assertFalse(app.view(R.id.btnReturnTime).isShown());
        // leaving without a change writes nothing
        app.back().waitForText("Selflearning");
        assertFalse(sent(), sent().contains("setP"));
    }

    @Test
    public void selfLearningStartsAndStops() {
        App app = settings("SafeTech Plus with sensors").tap("Selflearning");
        app.waitFor(a -> a.find("Selflearning label pickduration") != null);
        // start needs a duration first
        assertFalse(app.view(R.id.btnSelfLearningStart).isEnabled());
        app.tap(R.id.tvSelfLearningDuration);
        app.turnWheel(3).tap("OK").waitForText("4 days");
        assertTrue(app.view(R.id.btnSelfLearningStart).isEnabled());
        app.tap(R.id.btnSelfLearningStart);
        app.waitFor(a -> sent().contains("<d dg=\"D111\"><c n=\"setSLP\" v=\"4\"/></d>")).waitForText("Selflearning");

        app.tap("Selflearning").waitForText("Selflearning title running");
        app.tap(R.id.btnSelfLearningStop);
        app.waitFor(a -> sent().contains("<d dg=\"D111\"><c n=\"setSLP\" v=\"0\"/></d>")).waitForText("Selflearning");
        assertNotNull(app.find("SafeTech Plus with sensors"));
    }
}
