package cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.phone.cache.PhoneCache;
import app.util2.ContextHelper;
import start.App;

/** The rules and error paths the cloud jobs rest on: server messages, code checks, form checks. */
@RunWith(RobolectricTestRunner.class)
public class CloudRulesTest {

    @After
    public void logout() {
        Context c = RuntimeEnvironment.getApplication();
        PhoneCache.getInstance(new ContextHelper(c)).logout(c);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnTheLoginScreen() {
        App app = CloudJobsTest.login("demo@example.com", "wrong");
        app.waitFor(a -> "Login name or password is wrong.".equals(ShadowToast.getTextOfLatestToast()));
        app.waitForText("Lostpassword");
        // shown once
        assertEquals(1, ShadowToast.shownToastCount());
        app.back();
        assertNull(app.find("demo@example.com"));
    }

    @Test
    public void forgotPasswordSendsTheTypedLoginAndShowsTheAnswer() {
        App app = App.start();
        app.tapNamed("rlMainpageButton1_Button");
        app.type("edtLoginName", "craftsman@example.com");
        app.tapNamed("btnLoginPasswordForgotten");
        app.tap(android.R.id.button1);
        app.waitFor(a -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("sent to craftsman@example.com"));
    }

    @Test
    public void unknownCodeShowsTheServersMessage() {
        App app = App.start();
        app.tapNamed("rlMainpageButton1_Button");
        app.tap("Register newdevice").waitForText("Qrscanner");
        app.type("edtRegistryCodeNr", "zzzz0000");
        app.tapNamed("btnRegistryCheckCode");
        app.waitForText("The code ZZZZ0000 is unknown or already registered.");
    }

    @Test
    public void addDeviceWithCodeFromTheDeviceList() {
        App app = CloudJobsTest.login("demo@example.com", "demo1234");
        app.waitForText("Demo house");
        app.tap("Demo house").waitForText("Main leak protection");
        app.tapNamed("ibvRowScDevicesOvAddDevice");
        app.type("edtRegistryCodeNr", "EFGH5678");
        app.tapNamed("btnRegistryCheckCode").waitForText("LX10000302");
        app.type("edtRegistryDeviceName", "Garage");
        app.tapNamed("btnRegistryProjectCommitDevice");
        // the device joined the project under the typed name and its page opens
        app.waitForText("Paireddevices");
        assertNotNull(app.find("Demo house"));
        app.waitForText("Garage");
    }

    @Test
    public void craftsmanFormChecksTermsAndPasswordLength() {
        App app = App.start();
        app.tapNamed("rlMainpageButton1_Button");
        app.tap("Register craftsman").waitForText("Completeregister");
        app.type("edtRegisterUserDataCompany", "Short Pipes");
        app.type("edtRegisterUserDataPreName", "Sam");
        app.type("edtRegisterUserDataSurName", "Short");
        app.type("edtRegisterUserDataZip", "12345");
        app.type("edtRegisterUserDataPhone", "0305555");
        app.type("edtRegisterUserDataEmail", "sam@example.com");
        app.type("edtRegisterUserDataPassword", "sam1234");
        app.type("edtRegisterUserDataPasswordRepeat", "sam1234");
        app.tapNamed("btnCraftsmanConfirm");
        assertNotNull(app.find("Alert privacy policy accept text"));
        app.tap(android.R.id.button1);
        app.tapNamed("chkRegistrationAgbRead");
        app.tapNamed("btnCraftsmanConfirm");
        assertNotNull(app.find("Enter valid password8"));
        app.tap(android.R.id.button1);
        // with eight characters the confirmation follows
        app.type("edtRegisterUserDataPassword", "sam12345");
        app.type("edtRegisterUserDataPasswordRepeat", "sam12345");
        app.tapNamed("btnCraftsmanConfirm");
        assertNotNull(app.find("Alert finish registration title"));
        assertEquals(null, app.find("Enter valid password8"));
    }
}
