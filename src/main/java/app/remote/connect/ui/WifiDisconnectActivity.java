package app.remote.connect.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import allinone.status.WifiApCredential;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.WifiAp.CommandBuilder;
import app.intent.option.ValueSink;
import app.parse.item.DeviceIdentity;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.threadfragment.FragmentRegistry;
import app.util.DurationThread;
import app.util.StringUtils;
import app.util2.ActivityViewBinder;
import app.util2.BundleState;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import app.wifi.WifiNetworks;

import de.zentedor.tools.ui.ActivityDelegate;
import de.zentedor.tools.ui.CsReflectedActivity;
import de.zentedor.tools.ui.gravity.ActivityResultExtras;

/**
 * Dialog to disconnect the shared WiFi network of a remote device.
 */
public final class WifiDisconnectActivity extends BaseConnectActivity implements ValueSink<Object>, DurationThread.Builder.Listener
{
    /**
     * Fragment key: Delay timer.
     */
    private static final int wifiDataExtraKey = ResourceIds.intent_extra_id_data_3;

    /**
     * String Extra: WiFi network SSID.
     */
    private static final int ssidExtraKey = ResourceIds.intent_extra_id_string_1;

    /**
     * State key: Flag for the started disconnection.
     */
    private static final int wifiStartedExtraKey = ResourceIds.intent_extra_id_bool_2;

    /**
     * Starts communication with the remote device to request disconnect of the
     * shared WiFi network at the remote side.
     *
     * @param _parent The parent activity.
     * @param _requestCode Unique code to identify the event origin.
     * @param _disconnector Unique Id of the disconnect method to use.
     * @param _remote Device configuration to use.
     * @param _ssid SSID of the managed network.
     * @param _cancellable Flag stored with the launch intent.
     * @param _callback Parent result callback, if this is queried by the child activity.
     */
    public static final void startDisconnector(final Activity _parent, final CachedResource _requestCode, final int _disconnector, final DeviceIdentity _remote, final String _ssid, final boolean _cancellable, final ActivityResultExtras _callback) {
        // createIntent stores the command and the cancellable flag. The SSID is added separately
        // because the base class does not know it.
        final IntentExtras extras = BaseConnectActivity.createIntent(_parent,
                                                                     CommandBuilder.buildCmd(_disconnector, _remote),
                                                                     _cancellable);
        extras.putString(WifiDisconnectActivity.ssidExtraKey, _ssid);
        // Attaches the parent's callback to this launch, so the result can reach the querying
        // child activity.
        ActivityDelegate.attachResult(extras, _callback);

        CsReflectedActivity.SimpleActivity.startReflectedAt(_parent, WifiDisconnectActivity.class, _requestCode, extras);
    }

    /**
     * Starts communication with the remote device to request disconnect of the
     * shared WiFi network at the remote side.
     *
     * @param _parent The parent activity.
     * @param _requestCode Unique code to identify the event origin.
     * @param _connectResult The previously received connect response.
     * @param _cancellable Flag stored with the launch intent.
     * @param _callback Parent result callback, if this is queried by the child activity.
     */
    public static final void startDisconnectorFromResult(final Activity _parent, final CachedResource _requestCode, final ConnectRemoteActivity.ConnectResult _connectResult, final boolean _cancellable, final ActivityResultExtras _callback)
    {
        final WifiApCredential connection = _connectResult.getConnection();
        WifiDisconnectActivity.startDisconnector(_parent, _requestCode,
                                                 connection.getVersionInfo().getDisconnectCmds(), _connectResult.getConnectInfo(),
                                                 connection.getSsid(), _cancellable, _callback);
    }

    /**
     * Starts communication with the remote device to request disconnect of the
     * shared WiFi network at the remote side.
     *
     * @param _parent The parent activity.
     * @param _disconnector Unique Id of the disconnect method to use.
     * @param _remote Device configuration to use.
     * @param _ssid SSID of the managed network.
     * @param _cancellable Flag stored with the launch intent.
     */
    private static final void launchDisconnector(final Context _parent, final int _disconnector, final DeviceIdentity _remote, final String _ssid, final boolean _cancellable) {
        final IntentExtras extras = BaseConnectActivity.createIntent(_parent,
                                                                     CommandBuilder.buildCmd(_disconnector, _remote),
                                                                     _cancellable);
        extras.putString(WifiDisconnectActivity.ssidExtraKey, _ssid);

        // This launch passes no request code. onFinish2 only sets a result when shouldReturnResult() is
        // true.
        CsReflectedActivity.SimpleActivity.startReflected(_parent, WifiDisconnectActivity.class, extras);
    }

    /**
     * Starts communication with the remote device to request disconnect of the
     * shared WiFi network at the remote side.
     *
     * @param _parent The parent activity.
     * @param _connectResult The previously received connect response.
     * @param _cancellable Flag stored with the launch intent.
     */
    public static final void launchDisconnectorFromResult(final Context _parent, final ConnectRemoteActivity.ConnectResult _connectResult, final boolean _cancellable)
    {
        final WifiApCredential connection = _connectResult.getConnection();
        WifiDisconnectActivity.launchDisconnector(_parent,
                                                  connection.getVersionInfo().getDisconnectCmds(),
                                                  _connectResult.getConnectInfo(),
                                                  connection.getSsid(), _cancellable);
    }

    /**
     * <code>true</code> once the disconnection has started.
     */
    private boolean started;

    /**
     * Timer for network check.
     */
    private DurationThread.Builder pendingRequest;

    /**
     * The SSID of the network to be deleted.
     */
    private String ssid;

    /**
     * Constructor.
     */
    public WifiDisconnectActivity() {
        super();
        this.pendingRequest = null;
        this.ssid = null;
        this.started = false;
    }

    @Override
    protected final void saveState(final BundleState _state) {
        super.saveState(_state);

        // The started flag is saved so that a recreated activity does not unbind and delete the
        // network a second time.
        _state.putBoolean(WifiDisconnectActivity.wifiStartedExtraKey, this.started);
    }

    /**
     * Starts disconnection process once.
     */
    @SuppressLint("MissingPermission")
    private final void enableWifi() {

        // The guard makes the call run only once. It is reached both from onWifiStateChanged and
        // from onFinish2.
        if (!this.started) {
            this.started = true;

            final Context context = this.getContext();

            // The process is unbound from the network before that network is deleted.
            WifiNetworks.unbindProcessFromNetwork(context);

            // With a null or empty SSID the process is only unbound and no network is removed.
            if (StringUtils.isNotEmpty(this.ssid)) {
                WifiNetworks.deleteNetwork(context, this.ssid, true);
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected final void onCreate2(final ActivityViewBinder _state) {

        super.onCreate2(_state);

        if (_state != null) {
            this.started = _state.getBoolean(WifiDisconnectActivity.wifiStartedExtraKey);
        }

        final FragmentRegistry fm = (_state == null) ? null : _state.getFinder();

        if (fm != null) {
            this.pendingRequest = (DurationThread.Builder) fm.getFragment(WifiDisconnectActivity.wifiDataExtraKey);
        }

        // A fresh start sends the request only when neither the connection nor the timer fragment
        // exists. Once the timer is running, the request is never sent again.
        if ((this.pendingConnection == null) && (this.pendingRequest == null)) {
            this.requestConnection();
        }
        if (this.pendingConnection != null) {
            // While the timer exists, connection events are no longer listened to. Only the timer
            // drives the activity to close.
            if (this.pendingRequest == null) {
                this.pendingConnection.addListener(this);
            }
            this.pendingConnection.start();
        }
        if (this.pendingRequest != null) {
            this.pendingRequest.addListener(this);
            this.pendingRequest.start();
        }

        final ParcelStore extraHolder = this.getLaunchArgs();
        this.ssid = extraHolder.getString(WifiDisconnectActivity.ssidExtraKey);
    }

    @SuppressLint("MissingPermission")
    @Override
    final void onWifiStateChanged(final boolean _connected) {

        // The disconnect starts on the first connection event, whether or not the data was
        // reported as sent.
        this.enableWifi();

        if (this.pendingRequest == null) {
            // The activity closes 5000 ms after the first connection event, through accept.
            final DurationThread.Config requestTimer = new DurationThread.Config(5000L);
            requestTimer.stopOnAchieved();

            final DurationThread.Builder timerThread = new DurationThread.Builder();
            timerThread.build(requestTimer);

            // The timer is held as a fragment so that onCreate2 can pick it up again after
            // recreation. Its key, data_3, must stay distinct from the base class keys data_1 and
            // data_2.
            this.pendingRequest = this.attachPresenter(WifiDisconnectActivity.wifiDataExtraKey,
                                                    timerThread);
            this.pendingRequest.addListener(this);
            this.pendingRequest.start();
        }
    }

    /**
     * @see app.util.DurationThread.Builder.Listener#accept2(Object)
     */
    @Override
    public final void accept2(final Object _status) {
        // nothing to do
    }

    /**
     * The timer's end closes the activity; other events go to the connection handling.
     * @see app.util.DurationThread.Builder.Listener#accept(Object)
     */
    @Override
    public final void accept(final Object _status) {
        if (_status != this.pendingRequest) {
            super.accept(_status);
            return;
        }
        // Closing runs onFinish2, where enableWifi does nothing if the disconnect has already
        // started.
        this.finishActivity();
    }

    /**
     * Starts the disconnection and sets the result before closing.
     */
    @Override
    protected final void onFinish2() {

        // This makes sure the disconnect still happens when the activity closes before any
        // connection event arrived.
        this.enableWifi();

        if (this.shouldReturnResult()) {
            // RESULT_OK is set whenever a result is expected, independent of whether the network
            // was found or deleted.
            this.setResultCodeOnly(Activity.RESULT_OK);
        }
        super.onFinish2();
    }

    /**
     * @see BaseConnectActivity#setContentLayout()
     */
    @Override
    final void setContentLayout() {
        this.setContentViewById(LayoutIds.act_v2019_sc_wifi_disconnector);
    }
}
