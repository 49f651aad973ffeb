package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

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
    /** The caller and request code of each activity started for a result. */
    private final java.util.Map<Activity, Object[]> requestCodes = new java.util.HashMap<>();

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
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Phone.Starts.started.clear();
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
            boolean changed = false;
            for (int k = stack.size() - 1; k >= 0; k--) {
                Activity a = stack.get(k);
                // really finished: the app's own isFinishing() is also true while a page loads
                if (!(Boolean) ReflectionHelpers.getField(a, "mFinished")) continue;
                stack.remove(k);
                controllers.remove(k).pause().stop().destroy();
                changed = true;
                deliverResult(a);
                if (k > 0 && k == stack.size()) controllers.get(k - 1).resume();
            }
            // the activities started since, in order; those of other apps are noted
            while (!Phone.Starts.started.isEmpty()) {
                Object[] s = Phone.Starts.started.remove(0);
                Activity caller = (Activity) s[0];
                Intent next = (Intent) s[1];
                android.content.pm.ResolveInfo r = next.getComponent() == null ? null : top().getPackageManager().resolveActivity(next, 0);
                if (r == null || !r.activityInfo.packageName.equals(top().getPackageName())) {
                    outside.add(next);
                    continue;
                }
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(r.activityInfo.name);
                    // the intent crosses to the new activity as a parcel, as on a phone
                    Intent copy = parcelled(next);
                    copy.setExtrasClassLoader(cls.getClassLoader());
                    org.robolectric.android.controller.ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, copy);
                    // started for a result: it knows its caller, as on Android
                    if (caller != null && (Integer) s[2] >= 0) {
                        Shadows.shadowOf(started.get()).setCallingActivity(caller.getComponentName());
                        requestCodes.put(started.get(), new Object[] {caller, s[2]});
                    }
                    push(started);
                    changed = true;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (!changed) break;
        }
        ShadowLooper.idleMainLooper();
        return this;
    }

    private static Intent parcelled(Intent i) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            i.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** Hands a finished activity's result to its caller, as Android does when it was started for a result. */
    private void deliverResult(Activity finished) {
        org.robolectric.shadows.ShadowActivity f = Shadows.shadowOf(finished);
        // by the request code it was started with (activities of one host class share their intent's filter)
        Object[] c = requestCodes.remove(finished);
        if (c != null && stack.contains(c[0])) {
            Shadows.shadowOf((Activity) c[0]).callOnActivityResult((Integer) c[1], f.getResultCode(),
                    f.getResultIntent() == null ? null : parcelled(f.getResultIntent()));
        }
        // else started without a request code: no result goes back
    }

    /** Waits (running the main looper) until the condition holds on the top activity, at most 30 seconds. */
    public App waitFor(Predicate<App> condition) {
        long end = System.currentTimeMillis() + 30000;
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
        return answerPermissions(true);
    }

    /** Answers the runtime permission request of the top activity as a user tapping "Allow" or "Deny". */
    public App answerPermissions(boolean allow) {
        waitFor(a -> Shadows.shadowOf(a.top()).getLastRequestedPermission() != null);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = Shadows.shadowOf(top()).getLastRequestedPermission();
        if (allow) Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        int[] results = new int[r.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? 0 : -1);
        top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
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

    /** The root view on screen: the top activity's newest shown dialog, else its window. */
    public View screen() {
        android.app.Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The top activity's newest shown dialog, or null. */
    public android.app.Dialog dialog() {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == top()) return d;
        }
        return null;
    }

    /** The shown view whose text is exactly the given text, else the first whose text contains it, or null. */
    public View find(String text) {
        View v = exact(screen(), text);
        return v != null ? v : find(screen(), text);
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
        View t = c != null && c.isClickable() ? c : v;
        if (!t.isEnabled()) throw new AssertionError("tapped a disabled view: " + (idName(t) != null ? idName(t) : t instanceof TextView ? ((TextView) t).getText() : t));
        t.performClick();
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
        // of several shown views with exactly the text (a dialog's title and its button), the one that takes taps
        View v = exact(screen(), text, true);
        if (v == null) v = find(text);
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
        ((RecyclerView) view(R.id.rvScDevicesList)).scrollToPosition(0);
        return settle().tapInRow(R.id.rlRowDevicesNormal, name);
    }

    /** Scrolls the shown lists (down, then back up) until a row shows exactly the text, and taps the view with the id in that row. */
    public App tapInRow(int id, String text) {
        for (int i = 0; i < 120 && exact(screen(), text) == null; i++) {
            scrollBy(screen(), i < 40 ? 200 : -200);
            settle();
        }
        View row = exact(screen(), text);
        if (row == null) throw new AssertionError("no row \"" + text + "\" on screen:\n" + dump());
        while (row.findViewById(id) == null && row.getParent() instanceof View) row = (View) row.getParent();
        return tap(row.findViewById(id));
    }

    private static void scrollBy(View v, int dy) {
        if (!v.isShown()) return;
        if (v instanceof RecyclerView) ((RecyclerView) v).scrollBy(0, dy);
        else if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(dy);
        else if (v instanceof android.widget.ScrollView) v.scrollBy(0, dy);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) scrollBy(((ViewGroup) v).getChildAt(i), dy);
    }

    /** Scrolls the list or scroll view to its end. */
    public App scrollToEnd(View v) {
        if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        else if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).setSelection(((android.widget.AbsListView) v).getCount() - 1);
        else if (v instanceof android.widget.ScrollView) ((android.widget.ScrollView) v).fullScroll(View.FOCUS_DOWN);
        return settle();
    }

    /** Long-presses the shown view with the text: the view itself, or its nearest parent that takes a long press or is a list row. */
    public App longTap(String text) {
        View v = find(text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen:\n" + dump());
        while (!v.isLongClickable() && !(v.getParent() instanceof android.widget.AdapterView) && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        return settle();
    }

    /** Touches the view at a point given as fractions of its width and height. */
    public App touch(View v, float fx, float fy) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, fx * v.getWidth(), fy * v.getHeight(), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        return settle();
    }

    /**
     * Turns the shown wheel picker by rows (down the list for more than 0) with a slow drag of the
     * finger, the wheel drawn after each move as the screen draws it.
     */
    public App turnWheel(int rows) {
        ArrayItem w = wheel(screen());
        int target = w.getCurrentItem() + rows;
        long t = android.os.SystemClock.uptimeMillis();
        float x = w.getWidth() / 2f, y = w.getHeight() / 2f;
        Canvas canvas = new Canvas(Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int i = 1;
        for (; i < 20000 && w.getCurrentItem() != target; i++) {
            y -= Integer.signum(rows) * 2;
            w.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100L, MotionEvent.ACTION_MOVE, x, y, 0));
            w.draw(canvas);
        }
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100L + 1000, MotionEvent.ACTION_UP, x, y, 0));
        return settle();
    }

    /** The latest intent sent to another app with one of the actions. */
    public Intent sent(String... actions) {
        for (int i = outside.size() - 1; i >= 0; i--) {
            if (java.util.Arrays.asList(actions).contains(outside.get(i).getAction())) return outside.get(i);
        }
        throw new AssertionError("no intent " + String.join(" or ", actions) + " was sent");
    }

    /** The camera app that the app started writes a picture of that size and colour where the app asked, or the gallery app hands one back. */
    public App photo(int width, int height, int color) throws java.io.IOException {
        Intent asked = sent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Intent result = null;
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            try (java.io.OutputStream out = top().getContentResolver().openOutputStream(asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
                out.write(jpeg.toByteArray());
            }
        } else {
            android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/" + outside.size());
            Shadows.shadowOf(top().getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
            result = new Intent().setData(picked);
        }
        Shadows.shadowOf(top()).receiveResult(asked, Activity.RESULT_OK, result);
        return settle();
    }

    /** The shown text view whose text is exactly this (device names contain one another), or null. */
    public static View exact(View v, String text) {
        return exact(v, text, false);
    }

    private static View exact(View v, String text, boolean clickable) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && (!clickable || v.isClickable())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = exact(((ViewGroup) v).getChildAt(i), text, clickable);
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
        return type((EditText) view(id), text);
    }

    /** Types the text into the field and ends with the keyboard's Done action. */
    public App type(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return settle();
    }

    /** The shown edit fields, in order. */
    public List<EditText> fields() {
        List<EditText> all = new ArrayList<>();
        fields(screen(), all);
        return all;
    }

    private static void fields(View v, List<EditText> all) {
        if (!v.isShown()) return;
        if (v instanceof EditText) all.add((EditText) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) fields(((ViewGroup) v).getChildAt(i), all);
    }

    /** The back key: a shown dialog takes it, else the activity's own back handling. */
    public App back() {
        if (dialog() != null) dialog().onBackPressed();
        else top().onBackPressed();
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
        boolean hint = !text && v instanceof EditText && ((EditText) v).getHint() != null && ((EditText) v).getHint().length() > 0;
        boolean media = v instanceof WebView || v instanceof VideoView;
        if (text || hint || media || name != null && (v.isClickable() || v instanceof android.widget.ImageView || v instanceof Checkable)) {
            sb.append("  ".repeat(depth)).append(v instanceof EditText ? "[edit] " : v.isClickable() ? "[tap] " : "")
                    .append(v instanceof Checkable ? ((Checkable) v).isChecked() ? "[checked] " : "[unchecked] " : "")
                    .append(name == null ? "" : "#" + name + " ").append(text ? ((TextView) v).getText() : hint ? "(hint) " + ((EditText) v).getHint() : "")
                    .append(v instanceof WebView ? "url " + Shadows.shadowOf((WebView) v).getLastLoadedUrl() : "")
                    .append(v instanceof VideoView ? "uri " + Shadows.shadowOf((VideoView) v).getVideoURIString() : "").append('\n');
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
        // a page that is still loading: its view is waited for
        return id != 0 && (screen().findViewById(id) != null || find(nameOrText) == null) ? tap(id) : tap(nameOrText);
    }

    /** Types into the view with this id name, or else the shown edit field with this text or hint. */
    public App type(String name, String text) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        if (id != 0 && screen().findViewById(id) != null) return type(id, text);
        for (EditText f : fields()) {
            if (f.getText().toString().equals(name) || f.getHint() != null && f.getHint().toString().equals(name)) return type(f, text);
        }
        // a page that is still loading: its field is waited for
        if (id != 0) return type(id, text);
        throw new AssertionError("no field " + name + " on screen:\n" + dump());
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
