package qr;

import android.Manifest;
import android.app.Application;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.content.page.PageEntry;
import start.App;
import standin.camera.QrCamera;

/** Steps shared by the QR tests: the scanner from the start screen, a scan, a row of the product list. */
final class QrApp {

    private QrApp() {
    }

    /** Starts the app on a phone with a camera, the user allows camera and storage, and opens the scanner. */
    static App scanner() {
        Application phone = RuntimeEnvironment.getApplication();
        QrCamera.install(phone);
        Shadows.shadowOf(phone).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App app = App.start();
        app.tap("Title qrscanner");
        return app;
    }

    /** Holds a QR code of the text in front of the camera. */
    static App scan(App app, String text) {
        if (!QrCamera.show(app.top().getWindow().getDecorView(), BarcodeFormat.QR_CODE, text)) {
            throw new AssertionError("camera not ready:\n" + app.dump());
        }
        return app;
    }

    static ListView list(App app) {
        return (ListView) app.top().findViewById(app.top().getResources().getIdentifier("cs_lvSimple", "id", app.top().getPackageName()));
    }

    /** Taps the row of the shown list whose entry has this name. */
    static App row(App app, String name) {
        ListView list = list(app);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((PageEntry) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
                return app.settle();
            }
        }
        throw new AssertionError("no row " + name + ":\n" + app.dump());
    }
}
