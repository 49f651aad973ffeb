package qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.ui.SubpageActivity;
import start.App;

/**
 * Q3: a scanned product link opens the product list that the cloud answers for it (its history
 * entry takes the product's title); its rows open the video and the web page.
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
}
