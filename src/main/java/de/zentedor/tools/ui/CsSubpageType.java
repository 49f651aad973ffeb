/*
 * Runs a sub-page of a SubpageActivity as its own thread: run calls execute, which requests
 * permissions before and after doWork and then, for pages that need the network, polls until the
 * busy flag is cleared; the finish listener is notified only if the page was not cancelled.
 * Network state arrives through onStateChanged, which stores readiness under the object lock;
 * deliver, retry and checkConnectivity then decide whether onLoad or onReload may run, or whether
 * to warn the user and finish the host. The view tree is built separately by inflateLayout and
 * searched with findById. cancel sets a flag, interrupts the thread and unregisters it from
 * ThreadCollector, and isCancelled checks both the flag and the interrupt state.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Keep;

import app.login.xml.ApiLoader;
import app.mime.StateListener;
import app.bundle.parcel.PermissionCallback;
import app.resources.strings.LayoutIds;
import app.resources.StringIds;
import app.util.StringUtils;
import app.util.ThreadCollector;
import app.util2.CachedResource;
import app.util2.ContextHelper;
import app.util2.IntentExtras;
import app.util2.Permissions;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.List;

/**
 * Sub-page being placed into {@link SubpageActivity}.
 *
 */
public abstract class CsSubpageType extends Thread implements StateListener, ContextHelper.ContextAware {
    /**
     * The convenience constructor and attach pass the host itself as listener, so the host type is
     * expected to implement this interface.
     */
    public interface OnFinishListener {
        /**
         * Called, when the sub-page's work is done and it was not cancelled.
         */
        public void onFinished(CsSubpageType child);
    }

    private View rootView = null;

    /**
     * Written by the synchronized setReadyState and read through the synchronized isBusy while
     * execute waits.
     */
    protected boolean busy = false, ready = false;

    /**
     * Volatile because callbacks on other threads change these flags while the sub-page thread
     * polls them.
     */
    private volatile boolean showErrors = true, cancelled = false, dispatched = false,
        permissionPending = false, requiresNetwork, hasWrapper = false;

    /**
     * Handed to doWork by run, to onLoad by deliverDefault and to onReload by retry.
     */
    private final Object param;

    private SubpageActivity<?> host;

    private OnFinishListener listener;

    /**
     * Kept through code shrinking so the page can be created without arguments; host and listener
     * stay null until attach or attachWith sets them, which run relies on.
     */
    @Keep
    public CsSubpageType() {
        super();

        listener = null;
        host = null;
        param = null;

        requiresNetwork = false;
    }

    protected CsSubpageType(SubpageActivity<?> host, OnFinishListener listener, Object param, boolean requiresNetwork) {
        super();

        this.host = host;
        this.listener = listener;
        this.param = param;

        // Registers the thread with its host; cancel removes it again.
        ThreadCollector.add(this, host);

        this.requiresNetwork = requiresNetwork;
    }

    protected CsSubpageType(SubpageActivity<?> host, boolean requiresNetwork) {
        this(host, host, null, requiresNetwork);
    }

    /**
     * Gets the view with specified id.
     *
     * @param root The root view (may be <i>NULL</i>)
     * @param id   View ID
     * @param <E>  The view subtype
     *
     * @return The view or <i>NULL</i>, if <b>root</b> is <i>NULL</i>.
     */
    protected final static <E extends View> E findView(View root, int id) {
        return root == null ? null : (E) root.findViewById(id);
    }

    private final void deliver(int id, Object param) {
        // Loading runs only when the page is not cancelled and, if it needs the network, only once
        // onStateChanged has reported it ready.
        if (!isCancelled() && (!requiresNetwork || ready)) {
            // Set before onLoad runs; execute resets it at the start of each run, so wasDispatched
            // reflects the current run.
            dispatched = true;

            onLoad(id, param);
        }
    }

    /**
     * Blocks the calling thread until the host's permission callback answers or the page is
     * cancelled.
     */
    private final void requestPermissions(final boolean last) {
        List<Permissions.Permission> permissions = getPermissions(last);

        if (permissions != null) {
            final int req = getPermissionsRequestCode2();

            // A request code of 0 means the subclass never supplied one, so no request is sent.
            if (req == 0) {
                if (Tracer.debugEnabled) {
                    Tracer.assertNotEqual(this, "Permissions needed, but getPermissionsRequestCode() return 0!");
                }
            } else {
                BaseActivity host = getHost();

                if (host != null) {
                    PermissionCallback cb = new PermissionCallback() {
                        @Override
                        public final void onPermissionsResult(BaseActivity activity, int reqCode,
                            String[] permArray, int[] grantResults, boolean granted, boolean discard) {
                            // On denial the result is reported, and if canContinue returns true
                            // the page is cancelled and the host finished.
                            if (!granted) {
                                Permissions.reportDenied(activity, permArray, grantResults);

                                if (canContinue(last)) {
                                    cancel();

                                    finishHost();
                                }
                            }
                            // Clearing the flag ends the waiting loop below on the sub-page
                            // thread.
                            permissionPending = false;
                        }
                    };
                    permissionPending = true;

                    host.requestPermissionsFor(req, cb, permissions);

                    // Busy-waits without sleeping; the volatile flag makes the callback's change
                    // visible to this thread.
                    while (!isCancelled() && permissionPending) {
                        // permissions are checked in callback
                    }
                    // Reset in case the loop ended through cancellation rather than the callback.
                    permissionPending = false;
                }
            }
        }
    }

    private final synchronized void setReadyState(boolean ok) {
        ready = ok;
        busy = false;
    }

    private final void execute(Object param) {
        dispatched = false;

        if (!isCancelled()) {
            // A network page that is already busy skips the work and only waits below.
            if (!requiresNetwork || !busy) {
                busy = true;

                requestPermissions(false);
                if (!isCancelled()) {
                    doWork(param);

                    // Second permission round, made after the work, with last set to true.
                    requestPermissions(true);
                }
            }

            if (requiresNetwork) {
                // Polls every 100 ms until setReadyState clears busy; an interrupt is only
                // reported to Tracer and polling goes on.
                while (isBusy()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException what) {
                        Tracer.assertEqualFlagged(this, what, true);
                    }
                }
            }
        }
    }

    private final synchronized boolean isBusy() {
        return busy;
    }

    protected final int resolveCode(CachedResource res) {
        return res.resolve(host);
    }

    protected final String getStringRes(int id, String dflt) {
        return StringUtils.resourceStringOr(getContext(), id, dflt);
    }

    protected List<Permissions.Permission> getPermissions(boolean last) {
        // Null means no permissions are needed, so requestPermissions does nothing.
        return null;
    }

    public void onActivityResult(int reqCode, int result, Intent overwriteData) {
        // nothing to do here
    }

    protected final void dispatchToHost(int state, IntentBundle result) {
        BaseActivity host = getHost();

        if (host != null) {
            host.setResultData(state, result);
        }
    }

    protected abstract void onLoad(int reqCode, Object param);

    protected final void inflateLayout(LayoutInflater inflater) {
        int n = getLayoutRes();

        // A layout id of 0 falls back to an "under construction" layout.
        View view = inflater.inflate(n == 0 ? LayoutIds.cs_lay_under_construction : n, null);

        // The variable is reused for the flags; any non-zero value wraps the view in a vertical
        // fits-system-windows layout that becomes the root.
        if ((n = getLayoutFlags()) != 0) {
            CsFitsSystemWindowsLinearLayout wrapper = new CsFitsSystemWindowsLinearLayout(inflater.getContext());
            wrapper.setOrientation(LinearLayout.VERTICAL);
            wrapper.setFitsSystemWindowsAttributes(n);
            wrapper.addView(view);

            hasWrapper = true;

            rootView = wrapper;
        } else {
            hasWrapper = false;

            rootView = view;
        }
    }

    public void attach(SubpageActivity<?> host) {
        attachWith(host, host, false);
    }

    protected final void attachWith(SubpageActivity<?> host, OnFinishListener listener,
        boolean requiresNetwork) {
        this.host = host;
        this.listener = listener;

        this.requiresNetwork = requiresNetwork;

        ThreadCollector.add(this, host);
    }

    protected final void attachTo(SubpageActivity<?> host, boolean requiresNetwork) {
        attachWith(host, host, requiresNetwork);
    }

    @Override
    public void onStateChanged(Object responder, boolean running) {
        if (requiresNetwork) {
            if (responder != null) {
                if (responder instanceof ApiLoader) {
                    showErrors = false;
                }
            }

            if (!running) {
                // Results are handled when the responder stops, before readiness is updated.
                handleResult(responder);
            }

            // Readiness follows the running state, and either transition clears busy, which
            // releases the wait loop in execute.
            setReadyState(running);
        }
    }

    protected boolean onActivityResultItem(int reqCode, int state, IntentBundle results) {
        return false;
    }

    protected boolean onPrepareMenu(Menu menu) {
        return false;
    }

    protected boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    protected int registerContextMenu(View view) {
        // Always returns 0 after registering the view with the host.
        getHost().registerForContextMenu(view);
        return 0;
    }

    protected final void deliverDefault(int id) {
        deliver(id, param);
    }

    protected abstract void onReload(int requestCode, Object param);

    /**
     * Called, when requested permissions were denied.
     *
     * @param last True for the permissions requested after the work was done
     *
     * @return True to cancel the sub-page and finish its host, otherwise false.
     */
    protected boolean canContinue(boolean last) {
        return true;
    }

    protected final ListView getListView(int id) {
        return findById(id);
    }

    public void onVisibilityChanged(boolean appears) {
        // stub to be overridden if necessary
    }

    protected final boolean checkConnectivity() {
        // Passes when cancelled, when no network is needed, or when ready; otherwise it shows a
        // toast unless errors are turned off or the host is finishing, and then finishes the host.
        if (isCancelled() || !requiresNetwork || ready) {
            return true;
        } else {
            if (showErrors && !isHostFinishing()) {
                UiUtils.showToast(getHost(), StringIds.cs_error_noInternetConnection_override,
                    Toast.LENGTH_LONG);
            }

            getHost().finish();

            return false;
        }
    }

    protected final VideoView getVideoView(int id) {
        return findById(id);
    }

    public void release() {
        // Hides the keyboard from this page's root before cancelling the thread.
        UiUtils.hideKeyboard(getRootView());

        cancel();
    }

    protected final <E extends View> E findViewInRoot(int id) {
        return rootView == null ? null : (E) rootView.findViewById(id);
    }

    protected final void finishHost() {
        BaseActivity host = getHost();

        if (host != null) {
            host.finish();
        }
    }

    protected final <E extends View> E findById(int id) {
        return findViewInRoot(id);
    }

    protected SubpageActivity<?> getHost() {
        return host;
    }

    protected boolean handleResult(Object responder) {
        return false;
    }

    public final View getRootView() {
        return rootView;
    }

    protected final WebView getWebView(int id) {
        return findById(id);
    }

    protected abstract void doWork(Object param);

    @Override
    public final Context getContext() {
        // The host activity serves as context, so this is null until a host is attached.
        return getHost();
    }

    @Override
    public final ContextHelper getThreadSafeContext() {
        return getHost().getThreadSafeContext();
    }

    protected int getLayoutFlags() {
        return 0;
    }

    /**
     * Gets the resource text with specified ID.
     *
     * @param id  Text ID
     *
     * @return The string - empty (<i>""</i>) by default.
     */
    protected final String getStringOrEmpty(int id) {
        return getStringRes(id, "");
    }

    protected final IntentExtras getSession() {
        BaseActivity host = getHost();

        // Without a host, an empty IntentExtras is returned instead of null.
        return host == null ? new IntentExtras(null) : host.getLaunchParams();
    }

    protected final void retry(int requestCode) {
        // Same checks as deliver, then reloads with the parameter given at construction.
        if (!isCancelled() && (!requiresNetwork || ready)) {
            onReload(requestCode, param);
        }
    }

    protected int getPermissionsRequestCode2() {
        return 0;
    }

    public final void setHostCode(int reqCode) {
        getHost().showSubpage(reqCode);
    }

    protected abstract int getLayoutRes();

    protected final void setResult2(int result) {
        Activity host = getHost();

        if (host != null) {
            host.setResult(result);
        }
    }

    final boolean hasWrapperView() {
        return hasWrapper;
    }

    public final boolean wasDispatched() {
        return dispatched;
    }

    protected final boolean isHostFinishing() {
        // False when no host is attached.
        return getHost() == null ? false : getHost().isFinishing();
    }

    protected final boolean isCancelled() {
        // True after cancel or whenever the thread is interrupted.
        return cancelled || isInterrupted();
    }

    public final boolean isFinished() {
        // The result comes only from the host's hasCallingActivity; the page's own state is not
        // consulted.
        return host.hasCallingActivity();
    }

    /**
     * @return true, if this sub-page shall be kept alive
     */
    public boolean shouldKeepAlive() {
        return false;
    }

    public void onPause2() {
        if (Tracer.debugEnabled) {
            Tracer.assertSame(this, "onPause()");
        }
    }

    @Override
    public void run() {
        execute(param);

        // The listener runs on this thread after execute returns, and only if the page was not
        // cancelled on the way.
        if (!isCancelled()) {
            listener.onFinished(this);
        }
    }

    public void onResume2() {
        if (Tracer.debugEnabled) {
            Tracer.assertSame(this, "onResume()");
        }
    }

    public final void rebuildHost() {
        getHost().reloadSubpage();
    }

    public final void cancel() {
        // The flag is set first so loops checking isCancelled stop; the interrupt wakes a sleeping
        // thread, and only then is it removed from ThreadCollector.
        cancelled = true;

        interrupt();

        ThreadCollector.removeThread(this);
    }
}
