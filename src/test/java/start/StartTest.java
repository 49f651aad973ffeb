package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.R;
import de.zentedor.syr.connect.ui.activity.MainActivity;
import de.zentedor.syr.connect.ui.activity.UiMainpageMenuActivity;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;

/** The start screen, the menu, the info overlay, the subpage hosts and their header, read from the res/xml configs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String text(App app, int res) {
        return app.top().getString(res);
    }

    @Test
    public void startScreenShowsTheConfiguredButtonsAndTheirInfo() {
        App app = App.start();
        assertTrue(app.top() instanceof MainActivity);
        // the config's background and company image layouts take the place of their stubs
        assertNull(app.top().findViewById(R.id.vsMainpageBackgroundPlaceholder));
        assertNull(app.top().findViewById(R.id.vsMainpageCompanyImagePlaceholder));
        assertNotNull(app.find(text(app, R.string.mainscreen_button_title_syrconnect)));
        assertNotNull(app.find(text(app, R.string.mainscreen_button_title_syrcode2)));
        // no stored login: the login row stays hidden
        assertNull(app.find(text(app, R.string.infobox_mainscreen_syrconnect_title)));

        app.tap(R.id.rlMainpageButton1_InfoButton);
        assertNotNull(app.find(text(app, R.string.infobox_mainscreen_syrconnect_title)));
        assertNotNull(app.find(text(app, R.string.infobox_mainscreen_syrconnect_text)));
        app.tap(R.id.iv_mainpage_info_close);
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void menuListsTheConfiguredItemsAndOpensTheirTargets() {
        App app = App.start().tap(R.id.iv_mainpage_hamburger_menu);
        assertTrue(app.top() instanceof UiMainpageMenuActivity);
        for (int item : new int[] {R.string.menu_entry_frontpage, R.string.menu_entry_syrconnect, R.string.menu_entry_syrcode2,
                R.string.menu_entry_deductionsheets, R.string.menu_entry_contact, R.string.menu_entry_syrwebsite,
                R.string.menu_entry_imprint, R.string.menu_entry_privacypolicy}) {
            assertNotNull(text(app, item), app.find(text(app, item)));
        }
        // a message item shows its dialog; OK closes it
        app.tap(text(app, R.string.menu_entry_privacypolicy));
        assertNotNull(app.find(text(app, R.string.alertPrivacyPolicyDetailsText)));
        app.tap("OK");
        assertNull(app.find(text(app, R.string.alertPrivacyPolicyDetailsText)));

        // the account item opens the login page in the class-selected host
        app.tap(text(app, R.string.menu_entry_syrconnect));
        assertTrue(app.top() instanceof UiSubpageReflectionActivity);
        assertNotNull(app.view(R.id.btnLoginConnect));
    }

    @Test
    public void subpageHeaderGoesBackAndOpensTheMenu() {
        App app = App.start().tap(R.id.iv_mainpage_hamburger_menu).tap(app0(R.string.menu_entry_syrwebsite));
        Activity page = app.top();
        assertTrue(page instanceof UiSubpageActivity);
        app.tap(R.id.ivHeaderViewMenu);
        assertTrue(app.top() instanceof UiMainpageMenuActivity);
        app.back();
        assertEquals(page, app.top());
        app.tap(R.id.rlHeaderViewBack);
        assertTrue(app.top() instanceof MainActivity);
    }

    private static String app0(int res) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(res);
    }
}
