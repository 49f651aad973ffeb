package cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.phone.cache.PhoneCache;
import app.util2.ContextHelper;
import de.zentedor.syr.connect.ui.activity.MainActivity;
import start.App;

/** The cloud account and projects, each from the start screen against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {

    /** Start screen -> connect button -> login screen with typed credentials -> project list. */
    static App login(String name, String password) {
        App app = App.start();
        app.tapNamed("rlMainpageButton1_Button");
        app.type("edtLoginName", name);
        app.type("edtLoginPw", password);
        return app.tapNamed("btnLoginConnect");
    }

    /** Taps the view with the id name inside the list row that shows the text. */
    static App tapInRow(App app, String text, String idName) {
        View v = app.find(text);
        int id = v.getResources().getIdentifier(idName, "id", v.getContext().getPackageName());
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return app.tap(v.findViewById(id));
    }

    /** The stored login stays in the process (PhoneCache); each test starts logged out. */
    @After
    public void logout() {
        Context c = RuntimeEnvironment.getApplication();
        PhoneCache.getInstance(new ContextHelper(c)).logout(c);
    }

    @Test
    public void loginStoresTheLoginEncrypted() throws Exception {
        App app = login("demo@example.com", "demo1234");
        app.waitForText("Demo house");
        File file = new File(app.top().getFilesDir(), "apiLoginData/syrconnect.lgn");
        String stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(stored.contains("demo1234") || stored.contains("demo@example.com"));
        // each save encrypts the same login with a new initialisation vector
        PhoneCache.getInstance(new ContextHelper(app.top())).saveDocument(app.top());
        assertNotEquals(stored, new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        assertNotNull(app.find("demo@example.com"));
        // the stored login opens the project list without the login screen
        app.tapNamed("rlMainpageButton1_Button").waitForText("Demo house");
        assertNull(app.find("Lostpassword"));
    }

    @Test
    public void logoutClearsTheStoredLogin() {
        App app = login("demo@example.com", "demo1234");
        app.waitForText("Demo house");
        app.back();
        // with the stored login the project list opens at once; its login row logs out
        app.tapNamed("rlMainpageButton1_Button").waitForText("Demo house");
        app.tapNamed("llScProjectOvLoginInfo");
        app.tap(android.R.id.button1);
        app.waitForText("Lostpassword");
        assertEquals("", ((EditText) app.view(id(app, "edtLoginPw"))).getText().toString());
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        assertNull(app.find("demo@example.com"));
    }

    @Test
    public void projectListSearchAndOpen() {
        App app = login("craftsman@example.com", "craft1234");
        app.waitForText("Workshop");
        assertNotNull(app.find("Demo house"));
        app.type("edtScProjectOvSearch", "work");
        app.waitFor(a -> a.find("Demo house") == null);
        app.tap("Workshop").waitForText("Leak protection");
    }

    @Test
    public void deviceListWithPairedDevices() {
        App app = login("demo@example.com", "demo1234");
        app.waitForText("Demo house");
        app.tap("Demo house").waitForText("Main leak protection");
        assertNotNull(app.find("3.5 bar"));
        RecyclerView list = (RecyclerView) app.view(id(app, "rvScDevicesList"));
        for (int i = 0; app.find("SafeFloor bathroom") == null; i++) {
            list.scrollToPosition(i);
            app.settle();
        }
        // the SafeFloor collection is paired with the SafeTech Plus: its sub-list names it
        tapInRow(app, "SafeFloor bathroom", "llConnectedDevices");
        View row = app.find("SafeFloor bathroom");
        while (row.findViewById(id(app, "rvConnectedDevices")) == null) row = (View) row.getParent();
        RecyclerView paired = row.findViewById(id(app, "rvConnectedDevices"));
        assertTrue(paired.isShown());
        app.waitFor(a -> paired.getChildCount() == 1 && "SafeTech Plus".equals(((android.widget.TextView) paired.getChildAt(0).findViewById(id(a, "tvRowDevicesHeadline"))).getText().toString()));
    }

    static int id(App app, String name) {
        return app.top().getResources().getIdentifier(name, "id", app.top().getPackageName());
    }

    @Test
    public void renameDevice() {
        App app = login("demo@example.com", "demo1234");
        app.waitForText("Demo house");
        app.tap("Demo house").waitForText("Hygiene flush");
        tapInRow(app, "Hygiene flush", "ivRowDevicesDeviceChange");
        ((EditText) app.find("Hygiene flush")).setText("Guest bath flush");
        app.tap("Apply");
        // the list is read again from the stand-in
        app.waitForText("Guest bath flush");
        assertNull(app.find("Hygiene flush"));
    }

    @Test
    public void registrationWithCode() {
        App app = App.start();
        app.tapNamed("rlMainpageButton1_Button");
        app.tap("Register newdevice").waitForText("Qrscanner");
        app.type("edtRegistryCodeNr", "abcd1234");
        app.tapNamed("btnRegistryCheckCode").waitForText("ST30000301");
        app.type("edtRegisterDeviceProjectName", "Weekend house");
        // the registration request has no place for a device name or area (the project is new): the form asks for neither
        assertFalse(app.view(id(app, "edtRegisterDeviceDeviceName")).isShown());
        assertFalse(app.view(id(app, "btnRegisterDeviceSelect")).isShown());
        userData(app, "Nina", "New", "nina@example.com", "nina12345");
        app.tapNamed("btnRegisterNormalUserConfirm");
        app.tap(android.R.id.button1);
        // the new account's project opens at its device
        app.waitForText("Weekend house");
        app.waitForText("Status");
    }

    /** Accepts the terms and fills the new user's data of a registration form. */
    private static void userData(App app, String preName, String surName, String email, String password) {
        app.tapNamed("chkRegistrationAgbRead");
        app.type("edtRegisterUserDataPreName", preName);
        app.type("edtRegisterUserDataSurName", surName);
        app.type("edtRegisterUserDataZip", "12345");
        app.type("edtRegisterUserDataEmail", email);
        app.type("edtRegisterUserDataPassword", password);
        app.type("edtRegisterUserDataPasswordRepeat", password);
    }

    @Test
    public void craftsmanRegistersASubUserAndStaysLoggedIn() {
        App app = login("craftsman@example.com", "craft1234");
        app.waitForText("Workshop");
        app.tapNamed("ibvScProjectOvAddProject");
        app.type("edtRegistryCodeNr", "JKLM9012");
        app.tapNamed("btnRegistryCheckCode").waitForText("SF20000303");
        app.type("edtRegisterDeviceProjectName", "Holiday flat");
        userData(app, "Sue", "Sub", "sue@example.com", "sue12345");
        app.tapNamed("btnRegisterCraftsmanSubUserConfirm");
        app.tap(android.R.id.button1);
        // the new project opens at its device; behind it the craftsman's project list, now with that project
        app.waitForText("Holiday flat").waitForText("Status");
        while (app.stack.size() > 2 && app.find("Workshop") == null) app.back();
        app.waitForText("craftsman@example.com");
        assertNotNull(app.find("Holiday flat"));
    }

    @Test
    public void craftsmanRegistersAnAccount() {
        App app = App.start();
        app.tapNamed("rlMainpageButton1_Button");
        app.tap("Register craftsman").waitForText("Completeregister");
        app.type("edtRegisterUserDataCompany", "Tap and Pipe");
        app.type("edtRegisterUserDataPreName", "Carl");
        app.type("edtRegisterUserDataSurName", "Crafts");
        app.type("edtRegisterUserDataZip", "12345");
        app.type("edtRegisterUserDataPhone", "0301234");
        app.type("edtRegisterUserDataEmail", "carl@example.com");
        app.type("edtRegisterUserDataPassword", "carl1234");
        app.type("edtRegisterUserDataPasswordRepeat", "carl1234");
        app.tapNamed("chkRegistrationAgbRead");
        app.tapNamed("btnCraftsmanConfirm");
        app.tap(android.R.id.button1);
        app.waitForText("Registrierung handwerker succeed title");
        app.tap(android.R.id.button1);
        // the login screen holds the new account, which the stand-in now knows
        app.waitForText("Lostpassword");
        app.tapNamed("btnLoginConnect").waitForText("carl@example.com");
    }
}
