package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Locale;

import start.App;

/**
 * The web page and the contacts from the main menu: the web page of the menu's link with LinkRouter
 * and JavaScript as configured, the contact list of cfg_contact_ov (filtered by locale), the detail
 * page saving the contact, and the map whose areas open their contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static App menu(String item) {
        return App.start().tapNamed("iv_mainpage_hamburger_menu").tap(item);
    }

    private static WebView webView(App app) {
        return (WebView) app.top().findViewById(app.top().getResources().getIdentifier("cs_wvSimple", "id", app.top().getPackageName()));
    }

    @Test
    public void websiteLoadsTheConfiguredLinkWithJavaScript() {
        App app = menu("Syrwebsite");
        app.waitFor(a -> webView(a) != null && Shadows.shadowOf(webView(a)).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:18080/", Shadows.shadowOf(webView(app)).getLastLoadedUrl());
        assertTrue(webView(app).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void linksOutsideTheConfiguredPartsGoToTheSystem() {
        App app = menu("Syrwebsite");
        app.waitFor(a -> webView(a) != null && webView(a).getWebViewClient() instanceof WebViewClient
                && Shadows.shadowOf(webView(a)).getLastLoadedUrl() != null);
        WebView web = webView(app);
        WebViewClient client = web.getWebViewClient();
        // a part of cfg_websitepage (any case) stays in the view
        assertFalse(client.shouldOverrideUrlLoading(web, "HTTP://127.0.0.1:18080/page?p=SAFETECH"));
        assertTrue(app.settle().outside.isEmpty());
        // other hosts, PDFs and mail links are handed to the system
        String[] away = {"https://example.com/products", "http://127.0.0.1:18080/files/manual.PDF", "mailto:service@example.com"};
        for (String url : away) {
            assertTrue(url, client.shouldOverrideUrlLoading(web, url));
            Intent sent = app.settle().outside.get(app.outside.size() - 1);
            assertEquals(url, sent.getDataString());
        }
        assertEquals(3, app.outside.size());
    }

    @Test
    public void contactListOpensThePersonAndSavesIt() {
        App app = menu("Contact").waitForText("Contacts by region");
        app.tap("Service hotline").waitForText("1 Example Street");
        assertTrue(app.find("service@example.com") != null && app.find("+49 000 000000") != null);
        assertNull(app.find("Version"));
        // the header's save action (shown once a person is loaded) opens it in the contacts app
        View save = app.view(app.top().getResources().getIdentifier("rlHeaderViewBtn", "id", app.top().getPackageName()));
        assertTrue(save.isShown());
        app.tap(save);
        Intent insert = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Service Hotline", insert.getStringExtra("name"));
        assertEquals("Water installation service", insert.getStringExtra("company"));
        assertEquals("+49 000 000000", insert.getStringExtra("phone"));
        assertEquals("1 Example Street, Example Town, 12345, Germany", insert.getStringExtra("postal"));
    }

    @Test
    public void contactListEntryFollowsTheLocaleFilter() {
        Locale.setDefault(Locale.GERMANY);
        App app = menu("Contact").waitForText("Service hotline");
        app.tap("Service hotline").waitForText("Wasserinstallation Service");
        assertNull(app.find("1 Example Street"));

        // a language without an entry of its own keeps the default book
        Locale.setDefault(Locale.FRANCE);
        app = menu("Contact").waitForText("Service hotline");
        app.tap("Service hotline").waitForText("1 Example Street");
    }

    private static App tapMap(App app, float fx, float fy) {
        return app.touch(app.view(app.top().getResources().getIdentifier("mvContactMap", "id", app.top().getPackageName())), fx, fy);
    }

    @Test
    public void mapAreaTapOpensItsContact() {
        App app = menu("Contact").waitForText("Service areas");
        app.tap("Service areas").waitFor(a -> a.find("Service areas") == null && a.top().findViewById(
                a.top().getResources().getIdentifier("mvContactMap", "id", a.top().getPackageName())).getHeight() > 0);
        // cfg_contact_map: the upper area opens the first contact book, the lower one the second
        tapMap(app, 0.5f, 0.75f).waitForText("Wasserinstallation Service");
        app.back();
        tapMap(app, 0.5f, 0.25f).waitForText("1 Example Street");
    }
}
