package start;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.common.ext.widget.wheel.ArrayItem;
import standin.ble.BleDevice;
import standin.camera.QrCamera;

/**
 * The start command (see README): runs the app from MainActivity under Robolectric, on a phone with the
 * camera stand-in (none with -Dcamera=none), with the cloud and device stand-ins, and carries out the steps given in -Dsteps
 * (separated by ';', listed in the README), printing the screen after each (texts and id names) and the
 * intents sent to other apps since the previous step. At the end it saves a PNG of the screen (-Dshot,
 * default screen.png).
 * Not a test: surefire runs it only when asked for by name (mvn test -Dtest=Start -Dsteps=...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private App app;
    private BleDevice ble;
    private int seen;

    @Test
    public void run() throws Exception {
        // -Dcamera=none: a phone without a camera
        if (!"none".equals(System.getProperty("camera"))) QrCamera.install(RuntimeEnvironment.getApplication());
        app = App.start();
        print();
        String steps = System.getProperty("steps", "");
        // a step ends at a ';' before the next step (a code's text may hold ';')
        for (String step : steps.split(";(?=\\s*(tap|longtap|touch|type|field|scroll|wheel|wait|back|allow|deny|code|ble|wlan|photo|toast|viewed|shot)\\b|\\s*$)")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            int c = step.indexOf(':');
            String verb = c < 0 ? step : step.substring(0, c), arg = c < 0 ? "" : step.substring(c + 1);
            String name = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg, value = arg.substring(arg.indexOf('=') + 1);
            System.out.println("> " + step);
            switch (verb) {
                case "tap":
                    if (arg.contains("@")) app.tapInRow(id(arg.substring(0, arg.indexOf('@'))), arg.substring(arg.indexOf('@') + 1));
                    else app.tapNamed(arg);
                    break;
                case "longtap": app.longTap(arg); break;
                case "touch": {
                    String[] at = arg.substring(arg.indexOf('@') + 1).split(",");
                    app.touch(app.view(id(arg.substring(0, arg.indexOf('@')))), Float.parseFloat(at[0]), Float.parseFloat(at[1]));
                    break;
                }
                case "type": app.type(name, value); break;
                case "field":
                    if (app.fields().size() < Integer.parseInt(name)) throw new AssertionError("no field " + name + " on screen:\n" + app.dump());
                    app.type(app.fields().get(Integer.parseInt(name) - 1), value);
                    break;
                case "scroll": app.scrollToEnd(app.view(id(arg))); break;
                case "wheel": {
                    ArrayItem w = App.wheel(app.screen());
                    int now = w.getCurrentItem();
                    // a wheel that wraps has Integer.MAX_VALUE rows: row N of the turn that shows
                    int turn = w.getViewAdapter().getItemCount() < Integer.MAX_VALUE ? 0
                            : now - Math.floorMod(now, (Integer) ReflectionHelpers.getField(w.getViewAdapter(), "itemCount"));
                    app.turnWheel(arg.startsWith("+") || arg.startsWith("-") ? Integer.parseInt(arg) : turn + Integer.parseInt(arg) - now);
                    break;
                }
                case "wait": app.waitForText(arg); break;
                case "back": app.back(); break;
                case "allow": app.answerPermissions(true); break;
                case "deny": app.answerPermissions(false); break;
                case "code": {
                    int sent = app.outside.size(), depth = app.stack.size();
                    app.waitFor(a -> QrCamera.show(a.top().getWindow().getDecorView(), BarcodeFormat.QR_CODE, arg));
                    // the decoder runs on its own thread: up to 5 s for the app to act on the code
                    for (int i = 0; i < 100 && app.outside.size() == sent && app.stack.size() == depth && app.dialog() == null; i++) {
                        Thread.sleep(50);
                        app.settle();
                    }
                    break;
                }
                case "ble": ble = BleDevice.inRange(RuntimeEnvironment.getApplication(), arg); break;
                case "wlan": ble.network(name, value); break;
                case "photo": app.photo(64, 48, Color.rgb(40, 120, 200)); break;
                case "toast": System.out.println("toast: " + ShadowToast.getTextOfLatestToast()); break;
                case "viewed": viewed(new File(arg)); break;
                case "shot": app.screenshot(new File(arg)); System.out.println("saved " + arg); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            if (app.stack.isEmpty()) {
                System.out.println("the app has closed");
                return;
            }
            print();
        }
        File shot = new File(System.getProperty("shot", "screen.png"));
        app.screenshot(shot);
        System.out.println("saved " + shot.getAbsolutePath());
    }

    private int id(String name) {
        return app.top().getResources().getIdentifier(name, "id", app.top().getPackageName());
    }

    /** The screen, once a camera view that shows has its preview ready, and the intents sent to other apps since the last print. */
    private void print() {
        QrCamera.surfaceReady(app.top().getWindow().getDecorView());
        System.out.println(app.settle().dump());
        for (; seen < app.outside.size(); seen++) {
            Intent i = app.outside.get(seen);
            StringBuilder sb = new StringBuilder("sent: ").append(i.getAction());
            if (i.getType() != null) sb.append(' ').append(i.getType());
            if (i.getData() != null) sb.append(' ').append("file".equals(i.getData().getScheme()) ? i.getData().getPath() : i.getData());
            Bundle extras = i.getExtras();
            for (String key : extras == null ? java.util.Set.<String>of() : extras.keySet()) {
                Object v = extras.get(key);
                if (v instanceof String[]) v = String.join(",", (String[]) v);
                if (v instanceof CharSequence || v instanceof Uri) sb.append(' ').append(key).append('=').append(v);
            }
            System.out.println(sb);
        }
    }

    /** Copies the file that the latest intent to a viewer shows. */
    private void viewed(File to) throws Exception {
        try (InputStream in = app.top().getContentResolver().openInputStream(app.sent(Intent.ACTION_VIEW).getData())) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.out.println("saved " + to.getAbsolutePath());
    }
}
