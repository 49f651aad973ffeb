package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.VideoView;

import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

import app.content.page.PageEntry;
import start.App;
import standin.camera.QrCamera;

/**
 * The rows of a scanned product's list (cloud stand-in): the video plays in VideoSubpage, the
 * PDF is downloaded with CsDownloadDlgActivity into the app folder and opened in a viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductFilesTest {

    /** A phone with camera and mounted storage, allowed to use both; scans the product's code and taps a row. */
    private static App productRow(String product, String row) {
        Application phone = RuntimeEnvironment.getApplication();
        QrCamera.install(phone);
        Shadows.shadowOf(phone).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App app = App.start().tap("Title qrscanner");
        assertTrue(QrCamera.show(app.top().getWindow().getDecorView(), BarcodeFormat.QR_CODE, "http://127.0.0.1:18080/qr/" + product));
        app.waitForText(row);
        ListView list = (ListView) app.top().findViewById(app.top().getResources().getIdentifier("cs_lvSimple", "id", app.top().getPackageName()));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((PageEntry) list.getAdapter().getItem(i)).getName().equals(row)) {
                list.performItemClick(null, i, i);
                return app.settle();
            }
        }
        throw new AssertionError("no row " + row);
    }

    @Test
    public void productVideoPlays() {
        App app = productRow("SAFETECH", "Product video");
        VideoView video = (VideoView) app.view(app.top().getResources().getIdentifier("vvVideo", "id", app.top().getPackageName()));
        app.waitFor(a -> Shadows.shadowOf(video).getVideoURIString() != null);
        assertEquals("http://127.0.0.1:18080/files/intro.mp4", Shadows.shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, Shadows.shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void productPdfIsDownloadedAndOpened() throws Exception {
        // each product's own document: SafeFloor's quick start guide
        App app = productRow("SAFEFLOOR", "Quick start guide");
        File pdf = new File(Environment.getExternalStorageDirectory(), "de.zentedor.syr.connect/pdfs/products/quickstart.pdf");
        assertTrue(!pdf.exists());
        // the cost warning, then the download dialog, then the viewer
        app.waitForText("Download now?").tap("Yes");
        app.waitFor(a -> !a.outside.isEmpty());
        Intent view = app.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getDataString(), view.getDataString().endsWith("quickstart.pdf"));
        String content = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(content.startsWith("%PDF-1.4") && content.contains("(Quick start guide) Tj"));
    }
}
