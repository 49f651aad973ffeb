/*
 * Runs one Wi-Fi connection attempt behind a location-permission launcher and reports the outcome
 * to the caller. startConnect packs the ConnectorParams into the launch intent, and onCreate2
 * unpacks them, builds either the info layout or a bare centered spinner, restores saved progress
 * and enters connectOrRetry. connectOrRetry, checkConnectPrerequisites and showConnectFragment
 * move connectState between its values and open confirmation dialogs. Those dialogs come back
 * through onActivityResult under request codes 1, 2 and 4, and the return from the system settings
 * comes back under 3. The ConnectionHandle reports progress to onStateChanged, which either
 * finishes with the result or offers a retry, and onFinish2 removes the network when the screen
 * closes without RESULT_OK and the params ask for it.
 */
package app.wifi.connect2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.IntentUtils;
import app.util2.ActivityViewBinder;
import app.util2.BundleState;
import app.util2.CachedResource;
import app.util2.CameraFeatures;
import app.util2.IntentExtras;
import app.util2.LocationUtils;
import app.util2.Permissions;
import app.util2.Tracer;
import app.bundle.parcel.Parcelled;
import app.resources.strings.LayoutIds;
import app.view.ids.ViewIds;
import app.wifi.connect.ConnectionHandle;
import app.wifi.connect.WifiConnector;
import app.wifi.WifiNetworks;
import app.wifi.WifiConfig;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.CsFitsSystemWindowsRelativeLayout;
import de.zentedor.tools.ui.CsReflectedActivity;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.IntentPermissionActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.ActivityResultExtras;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
 * Transparent screen that drives one Wi-Fi connection in order: location check, then Wi-Fi check,
 * then the connection handle. On success it finishes with RESULT_OK and a WifiConfig under
 * resultExtraId.
 */
public final class WifiConnectActivity extends CsReflectedActivity.AbstractReflectedItem implements WifiConnector.ConnectionStateListener {

    /**
     * Travels inside the launch intent as a parcelable, so an implementation must survive being
     * parcelled. Dialog title and message getters return resource ints, which are passed to the
     * dialog builders as resource ids.
     */
    public interface ConnectorParams extends Parcelled {
        public abstract int getLocationDialogTitle();
        public abstract int getLocationDialogMessage();
        public abstract int getWifiDialogMessage();
        public abstract int getWifiDialogTitle();
        public abstract int getRetryButtonText();
        public abstract String getInfoText(Context ctx);
        public abstract WifiConnector.ConnectionOptions getConnectionOptions();
        /**
         * Called with every state the handle reports. For states other than 5 a null return means
         * the info text is left unchanged.
         */
        public abstract String getStateMessage(Context ctx, ConnectionHandle handle, WifiConnector.ConnectionOptions opt, int state);
        /**
         * Read only in onFinish2, and only when the screen closes without RESULT_OK.
         */
        public abstract boolean shouldRemoveNetworkOnCancel();
    }

    // -- -- -- init fields -- -- -- //

    private final static Permissions.Permission locationPermission = Permissions.Permission.permissionAccessFineLocation;

    /**
     * Set once in onCreate2 from the launch extras. Every later callback and dialog result reads
     * it, so nothing here may run before onCreate2.
     */
    private ConnectorParams connectorParams;

    /**
     * Bundle and extra keys taken from ViewIds. resultExtraId is shared by the writer in
     * onStateChanged and by getResultFromBundle, so changing it on one side breaks the other.
     */
    private final static int dataExtraId = ViewIds.cs_wifi_intent_extra_id_data;
    private final static int fragmentExtraId = ViewIds.cs_wifi_intent_extra_id_fragment;
    private final static int boolExtraId = ViewIds.cs_wifi_intent_extra_id_bool;
    private final static int stateExtraId = ViewIds.cs_wifi_intent_extra_id_data_3;
    private final static int textExtraId = ViewIds.cs_wifi_intent_extra_id_string;
    private final static int resultExtraId = ViewIds.cs_wifi_intent_extra_id_data_2;

    /**
     * Null until showConnectFragment attaches a handle or onCreate2 restores one from the saved
     * state. resetAndReconnect does nothing while it is still null.
     */
    private ConnectionHandle connectFragment = null;
    /**
     * Becomes true once the handle reports state 5, and is saved with the state. While it is true,
     * showConnectFragment restarts the handle without attaching this screen as its listener again.
     */
    private boolean connectedFlag = false;

    /**
     * Targets the transparent host class with this class as the hosted item, so the screen appears
     * over the caller.
     */
    private final static IntentExtras buildActivityLauncher(final Context ctx) {
        return CsReflectedActivity.SimpleActivity.createIntent(ctx, CsReflectedActivity.SimpleActivity.OsLowTransparent.class, WifiConnectActivity.class);
    }

    /**
     * Initialises the handle with the thread-safe context and the given options, then returns the
     * same handle so the call can be nested inside attachPresenter or reused on retry.
     */
    private final ConnectionHandle bindConnection(final ConnectionHandle handle, final WifiConnector.ConnectionOptions opt) {
        handle.init(getThreadSafeContext(), opt);
        return handle;
    }

    // -- -- -- data send/receive -- -- -- //

    public final static WifiConfig getResultFromBundle(final IntentBundle data) {
        // Returns null when the caller's bundle carries no result, for example after a cancel.
        return (WifiConfig) data.getParcelable(resultExtraId);
    }

    /**
     * Never returns null: a missing result becomes WifiConfig.Empty.
     */
    public final static WifiConfig getResultOrDefault(final IntentBundle data) {
        final WifiConfig result = getResultFromBundle(data);
        return result == null ? new WifiConfig.Empty() : result;
    }

    // -- -- -- go! -- -- -- //

    public static final void startConnect(final Activity dest, final int request, final ConnectorParams info, final ActivityResultExtras results) {
        // The params go into the launch extras before the launcher is wrapped, because onCreate2
        // reads them back under dataExtraId.
        final IntentExtras extra = buildActivityLauncher(dest);
        putConnectorParams(extra, info);
        final IntentPermissionActivity.IntentPermissionOptions opt = new IntentPermissionActivity.IntentPermissionOptions();
        // Location permission is requested by the wrapping launcher before this screen runs, and
        // the result comes back to dest under request.
        opt.addPermission(locationPermission).setLauncher(extra).launchForResult(dest, request, results);
    }

    public final static void startConnectWithInfo(final Activity dest, final CachedResource res, final ConnectorParams info, final ActivityResultExtras results) {
        // The request code is resolved from the cached resource against dest, then the call
        // proceeds exactly as startConnect.
        final int request = res.resolve(dest);
        startConnect(dest, request, info, results);
    }

    // -- -- -- helpers -- -- -- //

    private final static void showMessage(final TextView view, final String msg) {
        // Posting queues the text change on the view's UI thread instead of setting it from the
        // calling thread.
        view.post(new Runnable() {
            @Override
            public final void run() {
                UiUtils.setText(view, msg);
            }
        });
    }

    private static final void putConnectorParams(final IntentExtras extra, final ConnectorParams data) {
        extra.putParcelable(dataExtraId, data);
    }

    // 0 = start, 1 = dialog shown, 2 = connecting, 3 = checks passed
    private int connectState = 0;
    /**
     * Case 0 runs the location check, case 3 starts connecting, and case 2 reruns the Wi-Fi check.
     * Case 1, a dialog already open, has no branch, so a recreated screen waits for that dialog's
     * result instead of opening a second one.
     */
    private final void connectOrRetry(final ConnectorParams info) {
        switch (connectState) {
        case 0:
            if (isWifiReady()) {
                checkConnectPrerequisites(info);
            }
            else {
                // Location is off, so the location dialog opens under request code 2, and its
                // answer arrives in onActivityResult.
                connectState = 1;
                FormDialog dialog = new FormDialog();
                dialog.setTitleText(info.getLocationDialogTitle())
                .setMessageRes(info.getLocationDialogMessage())
                .setOkButton()
                .setCancelButton()
                .show(getActivity(), 2, DialogResult.drPositive);

            }
            break;
        case 3: // checks passed -> start connecting
            showConnectFragment(info);
            break;
        case 2:
            checkConnectPrerequisites(info);
            break;
        }
    }

    /**
     * The handle is created only once. A restored or earlier handle is reused and started again,
     * and its state 5 report drives onStateChanged.
     */
    private final void showConnectFragment(final ConnectorParams info) {
        connectState = 2;
        if (connectFragment == null) {
            connectFragment = attachPresenter(WifiConnectActivity.fragmentExtraId,
                bindConnection(new ConnectionHandle(), info.getConnectionOptions()));
        }
        if (!connectedFlag) connectFragment.setListener(this);
        connectFragment.start();
    }

    @SuppressLint("MissingPermission")
    private final void checkConnectPrerequisites(final ConnectorParams info) {
        // The Wi-Fi check is skipped entirely when the options' release() returns true. Otherwise
        // a disabled radio opens the dialog under request code 4.
        if (!info.getConnectionOptions().release() && !WifiNetworks.isWifiEnabled(getContext())) {
            connectState = 1;
            FormDialog dialog = new FormDialog();
            dialog.setTitleText(info.getWifiDialogTitle())
            .setMessageRes(info.getWifiDialogMessage())
            .setOkButton()
            .setCancelButton()
            .show(getActivity(), 4, DialogResult.drPositive);
        }
        else {
            // Checks passed: the state becomes 3 and the method re-enters connectOrRetry, which
            // takes case 3 straight to showConnectFragment. The recursion goes only one level
            // deep.
            connectState = 3;
            connectOrRetry(info);
        }
    }

    @SuppressLint("MissingPermission")
    private final boolean isWifiReady() {
        // On a device without the location feature this returns true, so the location dialog is
        // never shown there.
        final Context ctx = getContext();
        if (CameraFeatures.hasLocation(ctx)) {
            return LocationUtils.isLocationEnabled(ctx);
        }
        else return true;
    }

    @SuppressLint("MissingPermission")
    private final void resetAndReconnect() {
        // Unlike connectOrRetry, this rebinds and restarts an existing handle directly, without
        // rerunning the location or Wi-Fi checks. connectState is left at 0 while the retry runs.
        connectState = 0;
        connectedFlag = false;
        if (connectFragment != null) {
            bindConnection(connectFragment, connectorParams.getConnectionOptions());
            connectFragment.setListener(this);
            connectFragment.start();
        }
    }

    // -- -- -- lifecycle -- -- -- //

    @Override
    protected final void saveState(final BundleState state) {
        super.saveState(state);
        // Saves the state number, the finished flag and the current info text. The text is null
        // when the spinner layout has no info view.
        state.putInt(stateExtraId, connectState);
        state.putBoolean(boolExtraId, connectedFlag);
        state.putCharSequence(textExtraId, infoView == null ? null : infoView.getText());
    }

    private TextView infoView = null;

    @Override
    protected final void onCreate2(final ActivityViewBinder bundle) {
        super.onCreate2(bundle);

        // The cast assumes the launch extras hold the params. The isSuggestion option then chooses
        // between the info layout and a programmatic spinner layout.
        connectorParams = (ConnectorParams) getLaunchArgs().getParcelable(dataExtraId);
        if (connectorParams.getConnectionOptions().isSuggestion()) {
            setContentViewById(LayoutIds.cs_wifi_act_connector);
            infoView = (TextView) findView(ViewIds.tvCsWifiConnectorInfo);
        }
        else {
            final CsFitsSystemWindowsRelativeLayout layout = new CsFitsSystemWindowsRelativeLayout(getContext());
            layout.setFitsSystemWindowsAttributes(15);
            {
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                layout.addView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyle), params);
            }
            setContentView(layout);
            infoView = null;
        }

        final Context ctx = getContext();

        // On recreation the handle and progress come from the bundle, and getInt falls back to the
        // current value 0. Only a fresh start shows the initial info text.
        if (bundle != null) {
            connectFragment = (ConnectionHandle) bundle.findView(fragmentExtraId);
            connectState = bundle.getInt(stateExtraId, connectState);
            connectedFlag = bundle.getBoolean(boolExtraId);
            if (infoView != null) infoView.setText(bundle.getCharSequence(textExtraId));
        }
        else {
            if (infoView != null) UiUtils.setText(infoView, connectorParams.getInfoText(ctx));
        }

        // Location access is checked again here even though the launcher requested it.
        // connectOrRetry then resumes from whatever state was restored, for example state 2 reruns
        // the Wi-Fi check before restarting the handle.
        de.zentedor.tools.ui.gravity.CheckException.checkAccess(ctx, locationPermission);

        connectOrRetry(connectorParams);
    }

    @Override
    public final void onStateChanged(final Object source, final int state) {
        // Events from any other source are ignored. A successful state 5 shows a toast and
        // finishes with RESULT_OK and the handle's result under resultExtraId.
        if (source == connectFragment) {
            if (state == 5) { // connecting finished
                connectedFlag = true;
                final String msg = connectorParams.getStateMessage(getContext(), connectFragment, connectorParams.getConnectionOptions(), state);
                if (connectFragment.isSuccessful()) {
                    UiUtils.showToast(getActivity(), msg, 0);
                    final IntentBundle result = IntentBundle.create();
                    result.putParcelable(resultExtraId, connectFragment.getResult());
                    finishWithResult(Activity.RESULT_OK, result);
                }
                else {
                    // A failed attempt marks the dialog state and offers a retry under request
                    // code 1. OK leads to resetAndReconnect, anything else finishes the screen.
                    connectState = 1;
                    new FormDialog()
                    .setMessage(msg)
                    .setPositiveButtonText(connectorParams.getRetryButtonText())
                    .setCancelButton()
                    .show(getActivity(), 1, DialogResult.drPositive);
                }
            }
            else if (infoView != null) {
                // States other than 5 only update the info text, and only in the info layout. The
                // spinner layout shows no progress text.
                final String msg = connectorParams.getStateMessage(getContext(), connectFragment, connectorParams.getConnectionOptions(), state);
                if (msg != null) showMessage(infoView, msg);
            }
        }
    }

    @Override
    protected final boolean onActivityResult(final int request, final int result, final IntentBundle data) {
        // Each handled request returns true to mark it consumed. Request 3 restarts from state 0
        // whatever the settings screen returned, so the location and Wi-Fi checks run again.
        switch (request) {
        case 2: // location disabled -> open location settings
            if (result == Activity.RESULT_OK) BaseActivity.startActivityIfPossible(getActivity(), 3, IntentUtils.createLocationSettingsIntent());
            else finishActivity();
            return true;
        case 3: // back from settings -> start over
            connectState = 0;
            connectOrRetry(connectorParams);
            return true;
        case 1: // failed connect -> retry
            if (result == Activity.RESULT_OK) resetAndReconnect();
            else finishActivity();
            return true;
        case 4: // wifi disabled -> open wifi settings
            if (result == Activity.RESULT_OK) BaseActivity.startActivityIfPossible(getActivity(), 3, IntentUtils.createWifiSettingsIntent(true));
            else finishActivity();
            return true;
        }
        // other requests are handled by the super class
        return super.onActivityResult(request, result, data);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected final void onFinish2() {
        // Runs on every finish without RESULT_OK, including a declined dialog. The process is
        // unbound from the network first, and the network is deleted by SSID only when both Wi-Fi
        // state permissions are held.
        if (getResultCode() != Activity.RESULT_OK &&
            connectorParams.shouldRemoveNetworkOnCancel()) {
            final String ssid = connectorParams.getConnectionOptions().getSsid();
            if (Tracer.debugEnabled) Tracer.assertEqual(this, "remove ssid: " + ssid);
            final Context ctx = getContext();
            WifiNetworks.unbindProcessFromNetwork(ctx);
            if (Permissions.hasWifiState(ctx) && Permissions.hasChangeWifiState(ctx)) {
                WifiNetworks.deleteNetwork(ctx, ssid, true);
            }
        }
        super.onFinish2();
    }

    @Override
    protected final void onResume3() {
        super.onResume3();
        // The screen stays on from resume until stop, so the display does not sleep during a
        // connection attempt.
        CameraFeatures.setKeepScreenOn(getActivity(), true);
    }

    @Override
    protected final void onStop2() {
        // The keep-screen-on flag is cleared before the superclass stop runs.
        CameraFeatures.setKeepScreenOn(getActivity(), false);
        super.onStop2();
    }
}
