package app.remote.connect.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import app.intent.option.ValueSink;
import app.parse.item.CommandBundle;
import app.parse.item.CommandRequest;
import app.resources.strings.ResourceIds;
import app.threadfragment.FragmentRegistry;
import app.threadfragment.ResultFragment;
import app.util2.ActivityViewBinder;
import app.util2.IntentExtras;
import app.util2.ParcelStore;

import de.zentedor.tools.ui.CsReflectedActivity;

/**
 * Base class for activities to control a remote device.
 */
abstract class BaseConnectActivity extends CsReflectedActivity.AbstractReflectedItem implements ValueSink<Object>
{
    /**
     * Fragment key: Pending connection.
     */
    private static final int pendingExtraKey = ResourceIds.intent_extra_id_data_1;

    /**
     * Extra: Remote communication.
     */
    private static final int connectorExtraKey = ResourceIds.intent_extra_id_data_2;

    /**
     * Flag for cancelable operations.
     */
    private static final int connectedExtraKey = ResourceIds.intent_extra_id_bool_1;

    /**
     * Creates launch intent data for a connection dialog.
     *
     * @param _parent The parent activity.
     * @param _config The command to send.
     * @param _canCancel Flag stored with the launch intent.
     */
    final static IntentExtras createIntent(final Context _parent, final CommandBundle _config, final boolean _canCancel) {
        // The dialog is hosted in the low-transparent SimpleActivity variant.
        IntentExtras intent = new IntentExtras(_parent, CsReflectedActivity.SimpleActivity.OsLowTransparent.class);

        intent.putParcelable(connectorExtraKey, _config);
        // The cancellable flag is stored under connectedExtraKey. onCreate2 reads it into
        // connected, and isFinishBlocked returns it.
        intent.putBoolean(connectedExtraKey, _canCancel);

        return intent;
    }

    /**
     * Check if the data of the connection has been sent.
     *
     * @param _connection The connection to check.
     *
     * @return <code>true</code>, if the data has been sent,
     *         <code>false</code> otherwise.
     */
    private final static boolean isConnectionReady(final ResultFragment<CommandRequest,Object> _connection) {
        final Object connectStatus = _connection.getData();
        // Before the request finishes, the result may not be set yet. isDataSent decides how that
        // status is interpreted.
        return CommandRequest.isDataSent(connectStatus);
    }

    /**
     * Flag from the launch intent, returned by {@link #isFinishBlocked()}.
     */
    private boolean connected;

    /**
     * The command bundle from the launch intent.
     */
    protected CommandBundle connector;

    /**
     * Thread for communication with device.
     */
    protected ResultFragment<CommandRequest,Object> pendingConnection;

    /**
     * Constructor.
     */
    protected BaseConnectActivity() {
        super();

        this.connected = false;
        this.pendingConnection = null;
    }

    /**
     * Retrieves connection data.
     *
     * @param _state Current state information.
     */
    @Override
    protected void onCreate2(final ActivityViewBinder _state) {
        super.onCreate2(_state);

        final ParcelStore extraHolder = this.getLaunchArgs();
        this.connected = extraHolder.getBoolean(BaseConnectActivity.connectedExtraKey);
        this.connector = (CommandBundle) extraHolder.getParcelable(BaseConnectActivity.connectorExtraKey);

        // The layout is set before subclasses continue, because their onCreate2 calls super
        // first.
        this.setContentLayout();
        final FragmentRegistry fm = (_state == null) ? null : _state.getFinder();

        if (fm != null) {
            // Only recreated state can return the connection fragment. On a fresh start it stays
            // null, which lets the subclass call requestConnection.
            this.pendingConnection = (ResultFragment<CommandRequest,Object>) fm.getFragment(BaseConnectActivity.pendingExtraKey);
        }
    }

    /**
     * Define screen layout
     */
    abstract void setContentLayout();

    /**
     * @param _connected <code>true</code>, if the data has been sent,
     *                   <code>false</code> otherwise.
     */
    abstract void onWifiStateChanged(final boolean _connected);

    /**
     * @see app.intent.option.ValueSink#accept(Object)
     */
    @Override
    public void accept(final Object _status) {
        // react only on events of the pending connection
        if (_status == this.pendingConnection) {
            // The comparison is by identity, so only the pending fragment's own notification
            // triggers a state change.
            this.onWifiStateChanged(BaseConnectActivity.isConnectionReady(this.pendingConnection));
        }
    }

    @Override
    public final boolean isFinishBlocked() {
        return this.connected;
    }

    /**
     * Start the connection.
     */
    @SuppressLint("MissingPermission")
    final void requestConnection() {
        // connector must already be loaded by onCreate2.
        final CommandRequest req = this.connector.createRequest(this.getThreadSafeContext());

        // If no request can be built, the activity closes and pendingConnection stays null.
        if (req == null) {
            this.finishActivity();
        } else {
            final ResultFragment<CommandRequest,Object> request = new ResultFragment<CommandRequest,Object>();
            request.withResultThread(req);
            // The fragment is held under pendingExtraKey, which onCreate2 uses to find it
            // again after recreation.
            this.pendingConnection = this.attachPresenter(BaseConnectActivity.pendingExtraKey, request);
        }
    }
}
