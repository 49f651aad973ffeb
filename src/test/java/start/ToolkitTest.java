package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;
import app.common.ext.widget.wheel.ArrayItem;
import static start.App.wheel;
import app.phone.cache.PhoneCache;
import app.util2.ContextHelper;
import de.zentedor.syr.connect.ui.activity.MainActivity;
import de.zentedor.tools.ui.CsReflectedActivity;
import de.zentedor.tools.ui.CsWheelViewActivity2;

/**
 * The wheel picker edits a page's value and OK hands it back to the page that asked.
 * A dialog's result reaches the page that showed it, through its listener or, hosted in
 * DialogHostActivity, as the activity result under the page's request code.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolkitTest {

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }


    private static String value(App app, int detailsButton) {
        return ((TextView) app.view(detailsButton).findViewById(R.id.btnDetailsButtonButton)).getText().toString();
    }

    @Test
    public void wheelPickerReturnsTheEditedValue() {
        App app = App.start().tap(R.id.iv_mainpage_hamburger_menu).tap(text(R.string.menu_entry_deductionsheets))
                .tap("wassererhaertung").tap(R.id.srvWaterSofteningInvShObjectDetails)
                .waitFor(a -> a.screen().findViewById(R.id.bdcpvWatSoInvShObjectDetailsUserAmount) != null);
        assertEquals("", value(app, R.id.bdcpvWatSoInvShObjectDetailsUserAmount));

        app.tap(R.id.bdcpvWatSoInvShObjectDetailsUserAmount);
        assertTrue(app.top() instanceof CsWheelViewActivity2);
        app.turnWheel(7).tap(R.id.cs_tvWheelpanelOk);
        assertEquals("7", value(app, R.id.bdcpvWatSoInvShObjectDetailsUserAmount));

        // Cancel leaves the value as it was
        app.tap(R.id.bdcpvWatSoInvShObjectDetailsUserAmount);
        app.turnWheel(2).tap(R.id.cs_tvWheelpanelCancel);
        assertEquals("7", value(app, R.id.bdcpvWatSoInvShObjectDetailsUserAmount));
    }

    /** The stored login stays in the process (PhoneCache); each test starts logged out. */
    @After
    public void logout() {
        Context c = RuntimeEnvironment.getApplication();
        PhoneCache.getInstance(new ContextHelper(c)).logout(c);
    }

    @Test
    public void termsDialogTicksTheBoxOnlyWhenAccepted() {
        App app = App.start().tap(R.id.rlMainpageButton1_Button).tap("Register craftsman").waitForText("Completeregister");
        CheckBox read = (CheckBox) app.view(R.id.chkRegistrationAgbRead);
        app.tap(R.id.btnRegistrationAgb);
        assertNotNull(app.find(text(R.string.alertPrivacyPolicyDetailsText)));
        app.tap(text(R.string.cancel));
        assertFalse(read.isChecked());
        app.tap(R.id.btnRegistrationAgb).tap(text(R.string.akzeptieren));
        assertNull(app.find(text(R.string.alertPrivacyPolicyDetailsText)));
        assertTrue(read.isChecked());
    }

    /** Back goes through the page's own finish: the project list hands its result to the login page, which closes with it. */
    @Test
    public void backHandsThePageResultToItsCaller() {
        App app = App.start().tap(R.id.rlMainpageButton1_Button);
        app.type(R.id.edtLoginName, "demo@example.com").type(R.id.edtLoginPw, "demo1234").tap(R.id.btnLoginConnect);
        app.waitForText("Demo house").back();
        assertEquals(1, app.stack.size());
    }

    @Test
    public void loginRowLogsOutOnlyWhenConfirmed() {
        App app = App.start().tap(R.id.rlMainpageButton1_Button);
        app.type(R.id.edtLoginName, "demo@example.com").type(R.id.edtLoginPw, "demo1234").tap(R.id.btnLoginConnect);
        app.waitForText("Demo house").back();
        assertTrue(app.top() instanceof MainActivity);
        // the question is shown in its own host; Cancel keeps the login
        app.tap(R.id.rlMainpageLoginData);
        assertTrue(app.top() instanceof CsReflectedActivity);
        app.tap(text(R.string.cancel));
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.view(R.id.rlMainpageLoginData).isShown());
        // the title says the same as the button
        app.tap(R.id.rlMainpageLoginData).tap(android.R.id.button1);
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(app.view(R.id.rlMainpageLoginData).isShown());
    }
}
