package qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.R;
import start.App;
import standin.camera.QrCamera;

/**
 * The scanner from the start screen decodes a code held to the camera; its torch switches; its
 * code button opens the bonus login, or, in code mode (opened from that login), returns to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void decodesACodeAndSwitchesTheTorch() throws Exception {
        App app = QrApp.scanner();
        Camera camera = QrCamera.surfaceReady(app.top().getWindow().getDecorView());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        // the torch stays on while the page goes on being laid out
        app.tap("Flashlight enable");
        assertEquals(Camera.Parameters.FLASH_MODE_ON, QrCamera.surfaceReady(app.top().getWindow().getDecorView()).getParameters().getFlashMode());
        assertTrue(app.find("Flashlight disable") != null);

        QrApp.scan(app, "Order 4711, valve 2").waitForText("Order 4711, valve 2");
        String history = new String(Files.readAllBytes(new File(app.top().getFilesDir(), "qrcode/history.xml").toPath()));
        assertTrue(history, history.contains("tlc=\"Order 4711, valve 2\""));
        // once the result's dialog is closed, the scanner that stays open decodes the next code
        app.tap(android.R.id.button1);
        QrApp.scan(app, "Order 4712, valve 1").waitForText("Order 4712, valve 1");
    }

    @Test
    public void codeButtonOpensTheBonusLoginOrInCodeModeReturnsToIt() {
        App app = QrApp.scanner().tap("Syrcode2");
        Activity login = app.top();
        app.view(R.id.lgvBriteRexLogin);
        // the login's scan button opens the scanner in code mode
        app.tap(R.id.ibvBriteRexLoginScan);
        assertTrue(app.top() != login && QrCamera.surfaceReady(app.top().getWindow().getDecorView()) != null);
        app.tap("Syrcode2");
        assertSame(login, app.top());
    }
}
