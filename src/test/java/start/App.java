package start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.R;
import app.common.ext.widget.wheel.ArrayItem;
import de.zentedor.syr.connect.ui.activity.MainActivity;
import standin.cloud.CloudServer;
import standin.device.AccessPoint;
import standin.device.DeviceServer;

/**
 * Drives the app as a user does, under Robolectric: starts MainActivity, taps views found by id or
 * text, types, goes back, follows the activities that the app starts, waits for background work.
 * Used by the tests and by the start command (Start).
 */
public final class App {

    /** The activities started so far, the newest last; the newest is the one on screen. */
    public final List<Activity> stack = new ArrayList<>();
    /** The intents for other apps (viewer, camera, gallery ...) that the app started, oldest first. */
    public final List<Intent> outside = new ArrayList<>();
    private final List<org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** The request code each activity started for a result was started with. */
    private final java.util.Map<Activity, Integer> requestCodes = new java.util.HashMap<>();

    private void push(org.robolectric.android.controller.ActivityController<? extends Activity> c) {
        if (!controllers.isEmpty()) controllers.get(controllers.size() - 1).pause();
        controllers.add(c);
        stack.add(c.setup().get());
    }

    private static CloudServer cloud;

    /** The cloud stand-in on the port that the app's connect config names; started once per run. */
    public static synchronized CloudServer cloud() {
        if (cloud == null) {
            try {
                cloud = CloudServer.start(18080);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return cloud;
    }

    private static DeviceServer device;

    /** The device stand-in on the port of the app's access-point URL; started once per run. */
    public static synchronized DeviceServer device() {
        if (device == null) {
            try {
                device = DeviceServer.start(18081);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return device;
    }

    public static App start() {
        cloud();
        device();
        // the phone: Wi-Fi on, and the permissions granted on install (the manifest's normal ones)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.CHANGE_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE");
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        App app = new App();
        app.push(Robolectric.buildActivity(MainActivity.class));
        app.settle();
        return app;
    }

    public Activity top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper and takes every activity that the top one started, until none is left. */
    public App settle() {
        // the device's access point is in range: the app's requests for its network are granted
        if (device != null) AccessPoint.offer(device.ssid());
        for (int round = 0; round < 50; round++) {
            ShadowLooper.idleMainLooper();
            Intent next = null;
            Activity caller = null;
            int code = -1;
            for (Activity a : stack) {
                // both lists of started activities are taken in step; the second tells the request code
                org.robolectric.shadows.ShadowActivity.IntentForResult r = Shadows.shadowOf(a).getNextStartedActivityForResult();
                Intent i = Shadows.shadowOf(a).getNextStartedActivity();
                if (i != null) {
                    next = i;
                    if (i.getComponent() == null || i.getComponent().getPackageName().startsWith("android")) outside.add(i);
                    caller = r != null && r.requestCode >= 0 ? a : null;
                    code = r != null ? r.requestCode : -1;
                }
            }
            boolean changed = false;
            for (int k = stack.size() - 1; k >= 0; k--) {
                Activity a = stack.get(k);
                if (!a.isFinishing()) continue;
                stack.remove(k);
                controllers.remove(k).pause().stop().destroy();
                changed = true;
                if (k > 0) deliverResult(stack.get(k - 1), a);
                if (k > 0 && k == stack.size()) controllers.get(k - 1).resume();
            }
            if (next != null) {
                ComponentName c = next.getComponent();
                if (c != null && !next.getComponent().getPackageName().startsWith("android")) {
                    try {
                        @SuppressWarnings("unchecked")
                        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
                        org.robolectric.android.controller.ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, next);
                        // started for a result: it knows its caller, as on Android
                        if (caller != null) Shadows.shadowOf(started.get()).setCallingActivity(caller.getComponentName());
                        if (caller != null) requestCodes.put(started.get(), code);
                        push(started);
                        changed = true;
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            if (!changed) break;
        }
        ShadowLooper.idleMainLooper();
        return this;
    }

    /** Hands a finished activity's result to the one below it, as Android does when it was started for a result. */
    private void deliverResult(Activity caller, Activity finished) {
        org.robolectric.shadows.ShadowActivity f = Shadows.shadowOf(finished);
        // by the request code it was started with (activities of one host class share their intent's filter)
        Integer code = requestCodes.remove(finished);
        if (code != null) Shadows.shadowOf(caller).callOnActivityResult(code, f.getResultCode(), f.getResultIntent());
        // else started without a request code: no result goes back
    }

    /** Waits (running the main looper) until the condition holds on the top activity, at most ten seconds. */
    public App waitFor(Predicate<App> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.test(settle())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; screen shows:\n" + dump());
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return this;
    }

    public App waitForText(String text) {
        return waitFor(a -> a.find(text) != null);
    }

    /** Answers the runtime permission request of the top activity as a user tapping "Allow". */
    public App allowPermissions() {
        waitFor(a -> Shadows.shadowOf(a.top()).getLastRequestedPermission() != null);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = Shadows.shadowOf(top()).getLastRequestedPermission();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        return settle();
    }

    /** The view with the id on screen, waiting up to ten seconds for background work to show it. */
    public View view(int id) {
        long end = System.currentTimeMillis() + 10000;
        View v;
        while ((v = screen().findViewById(id)) == null && System.currentTimeMillis() < end) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            settle();
        }
        if (v == null) throw new AssertionError("no view " + id + " on " + top() + ":\n" + dump());
        return v;
    }

    /** The root view on screen: the newest dialog while it shows, else the top activity's window. */
    public View screen() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The shown view whose text contains the given text, or null. */
    public View find(String text) {
        return find(screen(), text);
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v.getContentDescription() != null && v.getContentDescription().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view: the view itself if it takes clicks, else its first shown child that does, else its nearest parent that does. */
    public App tap(View v) {
        View inner = v.isClickable() ? null : firstClickable(v);
        View c = inner != null ? inner : v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) {
            if (c.getParent() instanceof android.widget.AdapterView) {
                // a row of a list: the list's item click, as a touch on the row gives
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return settle();
            }
            c = (View) c.getParent();
        }
        (c != null && c.isClickable() ? c : v).performClick();
        return settle();
    }

    private static View firstClickable(View v) {
        if (v.isClickable() && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstClickable(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    public App tap(int id) {
        return tap(view(id));
    }

    public App tap(String text) {
        View v = find(text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen:\n" + dump());
        return tap(v);
    }

    /** Logs in as the demo user (a login stored by an earlier run leads straight on) and opens the demo project's device list. */
    public App openProject() {
        tap(R.id.rlMainpageButton1_Button);
        if (top().findViewById(R.id.edtLoginName) != null) {
            type(R.id.edtLoginName, "demo@example.com");
            type(R.id.edtLoginPw, "demo1234");
            tap(R.id.btnLoginConnect);
        }
        return waitForText("Demo house").tap("Demo house").waitForText("Main leak protection");
    }

    /** From the device list: scrolls to the row of the device with exactly that name and taps it. */
    public App openDevice(String name) {
        RecyclerView list = (RecyclerView) view(R.id.rvScDevicesList);
        list.scrollToPosition(0);
        settle();
        for (int i = 0; i < 40 && exact(screen(), name) == null; i++) {
            list.scrollBy(0, 200);
            settle();
        }
        return tap(((View) exact(screen(), name).getParent()).findViewById(R.id.rlRowDevicesNormal));
    }

    /** The shown text view whose text is exactly this (device names contain one another), or null. */
    public static View exact(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = exact(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The wheel picker's column inside the view, or null. */
    public static ArrayItem wheel(View v) {
        if (v instanceof ArrayItem) return (ArrayItem) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ArrayItem w = wheel(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    public App type(int id, String text) {
        ((EditText) view(id)).setText(text);
        return settle();
    }

    public App back() {
        top().onBackPressed();
        return settle();
    }

    /** The texts on screen, one line per shown text view, indented by depth. */
    public String dump() {
        StringBuilder sb = new StringBuilder(top().getClass().getName()).append('\n');
        if (screen() != top().getWindow().getDecorView()) sb.append("[dialog]\n");
        dump(screen(), 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (!v.isShown()) return;
        String name = idName(v);
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (text || name != null && (v.isClickable() || v instanceof android.widget.ImageView)) {
            sb.append("  ".repeat(depth)).append(v instanceof EditText ? "[edit] " : v.isClickable() ? "[tap] " : "")
                    .append(name == null ? "" : "#" + name + " ").append(text ? ((TextView) v).getText() : "").append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps the view with this id name, or else the shown view with this text. */
    public App tapNamed(String nameOrText) {
        int id = top().getResources().getIdentifier(nameOrText, "id", top().getPackageName());
        return id != 0 && screen().findViewById(id) != null ? tap(id) : tap(nameOrText);
    }

    /** Types into the view with this id name. */
    public App type(String idName, String text) {
        return type(top().getResources().getIdentifier(idName, "id", top().getPackageName()), text);
    }

    /** Saves a PNG of the top activity's window. */
    public App screenshot(File file) throws Exception {
        View root = screen();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return this;
    }
}
