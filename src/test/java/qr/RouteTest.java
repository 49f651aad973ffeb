package qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.R;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.ui.SubpageActivity;
import start.App;

/**
 * A scanned product link opens the product list that the cloud answers for it (its history
 * entry takes the product's title); its rows open the video and the web page. Other contents are
 * kept in the history and open by their type.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Test
    public void productLinkOpensTheProductList() throws Exception {
        App app = QrApp.scan(QrApp.scanner(), "http://127.0.0.1:18080/qr/SAFETECH");
        app.waitFor(a -> QrApp.list(a) != null && QrApp.list(a).getAdapter() != null && QrApp.list(a).getAdapter().getCount() == 4);
        app.waitForText("Installation manual");
        assertTrue(app.find("Product video") != null && app.find("Product page") != null);
        String history = new String(Files.readAllBytes(new File(app.top().getFilesDir(), "qrcode/history.xml").toPath()));
        assertTrue(history, history.contains("tl=\"SafeTech Connect\" tlc=\"http://127.0.0.1:18080/qr/SAFETECH\""));

        QrApp.row(app, "Product video");
        assertEquals(UiSubpageActivity.SubpageType.sptVideo.getOrdinal(), ((SubpageActivity<?>) app.top()).getSubpageType());
        app.back();
        QrApp.row(app, "Product page");
        assertEquals(UiSubpageActivity.SubpageType.sptUrlSite.getOrdinal(), ((SubpageActivity<?>) app.top()).getSubpageType());
    }

    /** Back to the start screen, scans the text with the scanner opened anew and waits for the app to act on it. */
    private static App scanAgain(App app, String text) {
        while (app.stack.size() > 1) app.back();
        int outside = app.outside.size();
        QrApp.scan(app.tap("Title qrscanner"), text);
        return app.waitFor(a -> a.stack.size() > 2 || a.outside.size() > outside || a.screen() != a.top().getWindow().getDecorView());
    }

    /** The address that the web page opened for the scanned link loads, and the pages that led there. */
    private static String webPage(App app, String link) {
        scanAgain(app, link).waitFor(a -> a.top().findViewById(R.id.cs_wvSimple) != null);
        StringBuilder pages = new StringBuilder();
        for (int i = 2; i < app.stack.size(); i++) pages.append(((SubpageActivity<?>) app.stack.get(i)).getSubpageType()).append(' ');
        return pages + Shadows.shadowOf((WebView) app.top().findViewById(R.id.cs_wvSimple)).getLastLoadedUrl();
    }

    private static Intent opened(App app, String text) {
        return scanAgain(app, text).outside.get(app.outside.size() - 1);
    }

    /** Each content goes to the history (the Wi-Fi password encrypted) and opens by its type. */
    @Test
    public void contentsOpenByTheirType() throws Exception {
        App app = QrApp.scanner();
        // web page, bonus short URL (marked as scanned), bonus code: by the page type opened and the address loaded
        assertEquals("1 http://127.0.0.1:18080/news.html", webPage(app, "http://127.0.0.1:18080/news.html"));
        assertEquals("4 http://127.0.0.1:18080/bonus/?q=K7&s=2", webPage(app, "http://127.0.0.1:18080/bonus/?q=K7"));
        assertEquals("5 http://127.0.0.1:18080/bonus/?a=K7", webPage(app, "http://127.0.0.1:18080/bonus/?a=K7"));
        // phone, e-mail, geo and contact go to the phone's apps
        Intent dial = opened(app, "tel:+4930123456");
        assertEquals(Intent.ACTION_DIAL + " tel:+4930123456", dial.getAction() + " " + dial.getDataString());
        Intent mail = opened(app, "mailto:service@example.com?subject=Valve&body=Please+call");
        assertEquals(Intent.ACTION_SEND + " service@example.com Valve Please call", mail.getAction() + " "
                + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0] + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT) + " " + mail.getCharSequenceExtra(Intent.EXTRA_TEXT));
        Intent map = opened(app, "geo:52.52,13.405");
        assertEquals(Intent.ACTION_VIEW + " geo:52.52,13.405", map.getAction() + " " + map.getDataString());
        Intent contact = opened(app, "MECARD:N:Meyer,Max;TEL:+4930111;EMAIL:max@example.com;EMAIL:office@example.com;;");
        assertEquals(Intent.ACTION_INSERT + " Max Meyer +4930111 max@example.com office@example.com", contact.getAction() + " "
                + contact.getStringExtra("name") + " " + contact.getStringExtra("phone") + " " + contact.getStringExtra("email")
                + " " + contact.getStringExtra("secondary_email"));
        // Wi-Fi: its data shown, the password read back from the history
        scanAgain(app, "WIFI:S:Site;T:WPA;P:valve123;;").waitForText("SSID: Site");
        assertTrue(app.dump(), app.find("Password: valve123") != null);

        String history = new String(Files.readAllBytes(new File(app.top().getFilesDir(), "qrcode/history.xml").toPath()));
        Matcher m = Pattern.compile("<e t=\"(\\d+)\">").matcher(history);
        StringBuilder types = new StringBuilder();
        while (m.find()) types.append(m.group(1)).append(' ');
        assertTrue(history, types.toString().endsWith("4 4 4 3 2 5 1 11 ") && !history.contains("valve123"));
    }
}
