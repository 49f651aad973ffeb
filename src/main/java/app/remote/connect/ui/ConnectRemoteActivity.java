package app.remote.connect.ui;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import allinone.status.InputFilters;
import allinone.status.WifiApCredential;
import app.bundle.parcel.Parcelled;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import app.parse.item.DeviceIdentity;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.subpage.QrScanSubpage;
import app.ui.listeners.RequestIds;
import app.ui.widget.EditTextField;
import app.util.StringUtils;
import app.util2.ActivityViewBinder;
import app.util2.CachedResource;
import app.util2.CameraFeatures;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import app.wifi.WifiConfig;
import app.wifi.connect2.WifiConnectActivity;

import de.zentedor.tools.ui.ActivityDelegate;
import de.zentedor.tools.ui.ActivityLauncher;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.ActivityResultExtras;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
 * Activity to establish a remote connection.
 */
public final class ConnectRemoteActivity extends ActivityLauncher
{
    /**
     * Stores the association between the WiFi AP and the connected device.
     */
    public static final class ConnectResult implements Parcelled
    {
        /**
         * The credential for WiFi connection.
         */
        private final WifiApCredential connection;

        /**
         * Information about the connected device.
         */
        private final DeviceIdentity connectInfo;

        /**
         * The parcel creator instance.
         */
        public static final Parcelable.Creator<ConnectResult> CREATOR = new Parcelled.Creator<ConnectResult>()
        {
            /** {@inheritDoc} */
            @Override
            public final ConnectResult createFromParcel(final Parcel _in) {
                return new ConnectResult(_in);
            }

            /** {@inheritDoc} */
            @Override
            public final ConnectResult[] newArray(final int _size) {
                return new ConnectResult[_size];
            }
        };

        /**
         * Constructor to create from a parcel
         *
         * @param _in The parcel instance.
         */
        private ConnectResult(final Parcel _in) {
            super();
            // Reads must follow the order of writeToParcel: credential first, then device
            // identity. Changing the order on only one side breaks unparcelling.
            this.connection = WifiApCredential.fromParcel(_in);
            this.connectInfo = DeviceIdentity.readIdentity(_in);
        }

        /**
         * Constructor.
         *
         * @param _connection The WiFi credential.
         * @param _connectInfo The config for the connection.
         */
        ConnectResult(final WifiApCredential _connection, final WifiConfig _connectInfo) {
            super();
            this.connection = _connection;
            // The device identity combines the credential's version identity with the WifiConfig
            // returned by the session. _connection must be non-null and carry version info.
            this.connectInfo = new DeviceIdentity(_connection.getVersionInfo().getUrl(),
                                                  _connectInfo);
        }

        /**
         * @return The WiFi credential.
         */
        public final WifiApCredential getConnection() {
            return this.connection;
        }

        /**
         * @see android.os.Parcelable#describeContents()
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * @return The connection information.
         */
        public final DeviceIdentity getConnectInfo() {
            return this.connectInfo;
        }

        /**
         * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
         */
        @Override
        public final void writeToParcel(final Parcel _dest, final int _flags) {
            // Write order must match the parcel constructor above.
            WifiApCredential.writeParcel(_dest, this.connection);
            DeviceIdentity.writeIdentity(_dest, this.connectInfo);
        }
    }

    /**
     * Request for permission check.
     */
    private static final CachedResource permissionRequest = RequestIds.first;

    /**
     * Request for code scanning.
     */
    private static final CachedResource scanRequest = RequestIds.second;

    /**
     * Request for code manual entry.
     */
    private static final CachedResource codeRequest = RequestIds.third;

    /**
     * Request for the retry dialog after an unrecognized code.
     */
    private static final CachedResource warningRequest = RequestIds.fourth;

    /**
     * Request for successful connection.
     */
    private static final CachedResource connectRequest = RequestIds.fifth;

    /**
     * Request for completed session.
     */
    private static final CachedResource sessionRequest = RequestIds.sixth;

    /**
     * Integer extra: Resource Id of the parent title.
     */
    private static final int intExtraKey = ResourceIds.intent_extra_id_int_1;

    /**
     * String extra: Full contents of code.
     */
    private static final int textExtraKey = ResourceIds.intent_extra_id_string_1;

    /**
     * Extra: Remote description.
     */
    private static final int remoteExtraKey = ResourceIds.intent_extra_id_data_1;

    /**
     * Extra: Connection result for return.
     */
    private static final int resultExtraKey = ResourceIds.intent_extra_id_data_2;

    /**
     * Launches the connection activity.
     *
     * @param _parent The parent activity.
     * @param _requestCode Request code to identify target.
     */
    public static final void startConnect(final Activity _parent, final CachedResource _requestCode) {

        final IntentExtras extras = ActivityLauncher.createLaunchArgs(_parent, ConnectRemoteActivity.class);
        // Every launch carries this title. startCodeEntry reads it back as the title of the manual
        // entry dialog.
        extras.putInt(ConnectRemoteActivity.intExtraKey, StringIds.loginscreen_button_connectremote);

        ActivityLauncher.startActivityWithTarget(_parent, _requestCode, extras, null);
    }

    /**
     * Launches the connection activity for a known connector.
     *
     * @param _parent The parent activity.
     * @param _requestCode Request code to identify target.
     * @param _config Connection configuration to apply.
     * @param _code Code value to connect.
     */
    public static final void startConnectWithData(final Activity _parent, final CachedResource _requestCode, final BaseItem _config, final String _code) {

        final IntentExtras extras = ActivityLauncher.createLaunchArgs(_parent, ConnectRemoteActivity.class);
        extras.putInt(ConnectRemoteActivity.intExtraKey, StringIds.loginscreen_button_connectremote);
        // The config is only used when a non-empty code comes with it. onCreate2 ignores it
        // otherwise and falls back to code entry.
        extras.putParcelable(ConnectRemoteActivity.remoteExtraKey, _config);
        extras.putString(ConnectRemoteActivity.textExtraKey, _code);

        ActivityLauncher.startActivityWithTarget(_parent, _requestCode, extras, null);
    }

    /**
     * @param _code The scanned or entered connection code.
     */
    private final void processScanText(final String _code) {

        // A null or empty code closes the activity without setting a result. This covers a scan
        // with no text and a code form or field that could not be found.
        if (StringUtils.isEmpty(_code)) {
            this.finishActivity();
            return;
        }

        final WifiApCredential connection = WifiApCredential.fromEncodedString(this, _code);

        // An unrecognized code shows a retry dialog. Its positive button reopens code entry
        // through warningRequest, and cancel closes.
        if (connection == null) {
            this.showErrorDialog(StringIds.qrscanner_apremote_prompt_unrecognized_text);
        } else {
            // The outcome comes back to onActivityResult under connectRequest.
            connection.show(this.getActivity(), ConnectRemoteActivity.connectRequest);
        }
    }

    /**
     * @param _resultCode The result code set while setting the activity result.
     * @param _result The bundle with extras received as activity result.
     *
     * @return <code>null</code> on any error, the connection result otherwise.
     */
    public static final ConnectResult resultFromIntent(final int _resultCode, final IntentBundle _result) {

        // Returns null unless the result is RESULT_OK and has a bundle. Even then the extra itself
        // may be absent, because the session branch only sets a result when a credential came
        // back.
        if (_resultCode != Activity.RESULT_OK) {
            return null;
        } else if (_result == null) {
            return null;
        } else {
            // Within this class, resultExtraKey in the final result is only ever filled with a
            // ConnectResult, so this cast matches what the session branch puts there.
            return (ConnectResult) _result.getParcelable(ConnectRemoteActivity.resultExtraKey);
        }
    }

    /**
     * @param _message Message to display.
     */
    private final void showErrorDialog(final int _message) {

        final FormDialog errorDialog = new FormDialog();
        errorDialog.setTitleText(StringIds.qrscanner_apremote_prompt_unrecognized_title);
        errorDialog.setMessageRes(_message);
        errorDialog.setCancelButton();
        errorDialog.setPositiveButtonText(StringIds.installation_retry);
        errorDialog.showWithResId(this.getActivity(), ConnectRemoteActivity.warningRequest, DialogResult.drPositive);
    }

    /**
     * Opens the code entry method.
     */
    private final void startCodeEntry() {

        // With a camera, the permission check runs first and the scan starts only after it
        // succeeds. Without a camera, a manual entry dialog is shown instead.
        if (CameraFeatures.hasCamera(this.getContext())) {
            QrScanSubpage.startPermissionDialog(this.getActivity(), ConnectRemoteActivity.permissionRequest);
        } else {
            final EditTextField codeInput = new EditTextField();
            codeInput.withHintOption(StringIds.codenummer);
            // The visible-password variation and the no-suggestions flag keep the keyboard from
            // autocorrecting or predicting the code. The cap-characters flag asks for upper case.
            codeInput.withInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                                    | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            // The keyboard flags only shape the soft keyboard, so the filter is what actually
            // limits the accepted characters.
            codeInput.addFilter(new InputFilters.AlnumInputFilter());
            final FormDialog codeDialog = new FormDialog();
            codeDialog.setOkButton();
            codeDialog.setCancelButton();
            codeDialog.setTitleText(this.getLaunchArgs().getInt(ConnectRemoteActivity.intExtraKey));
            codeDialog.setMessageRes(StringIds.enterCode);
            // The field must stay the first item. The codeRequest handler reads it back with
            // getItemAs(0, ...).
            codeDialog.addItem(codeInput);
            codeDialog.showWithResId(this.getActivity(), ConnectRemoteActivity.codeRequest,
                                     DialogResult.drPositive);
        }
    }

    @Override
    protected final void onCreate2(final ActivityViewBinder _state) {

        super.onCreate2(_state);

        // A non-null state means the activity was recreated. Starting the flow again would open
        // code entry or the connection a second time.
        if (_state != null) {
            // handle the fresh start only
            return;
        }

        final ParcelStore state = this.getLaunchArgs();
        final BaseItem config;
        final String code = state.getString(ConnectRemoteActivity.textExtraKey);

        // An empty code discards any passed config, so the activity always goes to manual or
        // scanned entry.
        if (StringUtils.isEmpty(code)) {
            config = null;
        } else {
            config = (BaseItem) state.getParcelable(ConnectRemoteActivity.remoteExtraKey);
        }

        if (config == null) {
            this.startCodeEntry();
        } else {
            final WifiApCredential remote = WifiApCredential.create(config, code);

            // On this path a toast is shown and the activity closes. No entry dialog is
            // started.
            if (remote == null) {
                UiUtils.showToast(this.getActivity(), StringIds.hinweisBlockedTitle, 0);
                this.finishActivity();
            } else {
                remote.show(this.getActivity(), ConnectRemoteActivity.connectRequest);
            }
        }
    }

    @Override
    protected final boolean onActivityResult(final int _requestCode, final int _resultCode, final IntentBundle _result) {

        if (_requestCode == this.readResultCode(ConnectRemoteActivity.permissionRequest)) {
            // permission granted: start the code scan
            if (_resultCode == Activity.RESULT_OK) {
                QrScanSubpage.startWithRequest(this.getActivity(), ConnectRemoteActivity.scanRequest);
            } else {
                this.finishActivity();
            }
            return true;
        } else if (_requestCode == this.readResultCode(ConnectRemoteActivity.scanRequest)) {
            // code scan result received
            if (_resultCode == Activity.RESULT_OK) {
                this.processScanText(QrScanSubpage.getScanText(_result));
            } else {
                this.finishActivity();
            }
            return true;
        } else if (_requestCode == this.readResultCode(ConnectRemoteActivity.codeRequest)) {
            // code manual input
            if (_resultCode == Activity.RESULT_OK) {
                // The form is recovered from the result bundle. If the form or its field cannot be
                // found, a null code is passed on, which processScanText treats as empty and
                // closes.
                final FormDialog form = (FormDialog) BaseDialog.findDialog(this.getContext(), _result);
                final EditTextField codeText;

                if (form == null) {
                    codeText = null;
                } else {
                    codeText = form.getItemAs(0, EditTextField.class);
                }

                this.processScanText(codeText != null ? codeText.getTextBuilder().resolveText(this.getContext()) : null);
            } else {
                this.finishActivity();
            }
            return true;
        } else if (_requestCode == this.readResultCode(ConnectRemoteActivity.warningRequest)) {
            // retry after an unrecognized code
            if (_resultCode == Activity.RESULT_OK) {
                this.startCodeEntry();
            } else {
                this.finishActivity();
            }
            return true;
        } else if (_requestCode == this.readResultCode(ConnectRemoteActivity.connectRequest)) {
            // connection established
            final WifiApCredential connection = WifiApCredential.fromActivityResult(this.getContext(), _resultCode, _result);

            if (connection == null) {
                this.finishActivity();
            } else {
                final ActivityResultExtras extras = new ActivityResultExtras(Activity.RESULT_OK);
                // The credential travels to WifiConnectActivity inside the callback extras and
                // returns under the same key in the sessionRequest branch. That key therefore
                // holds a WifiApCredential there and a ConnectResult in this activity's own
                // result.
                extras.putParcelable(ConnectRemoteActivity.resultExtraKey, connection);

                WifiConnectActivity.startConnectWithInfo(this.getActivity(), ConnectRemoteActivity.sessionRequest,
                                                         connection.toWifiConfig(this), extras);
            }
            return true;
        } else if (_requestCode == this.readResultCode(ConnectRemoteActivity.sessionRequest)) {
            // connection closed
            if ((_resultCode == Activity.RESULT_OK) && this.shouldReturnResult()) {
                // The result is only built when a caller expects one and the session ended with
                // RESULT_OK. In every other case the activity just closes.
                final ParcelStore callback = ActivityDelegate.wrapResult(this.getContext(), _result);

                if (callback != null) {
                    final WifiApCredential connection = (WifiApCredential) callback.getParcelable(ConnectRemoteActivity.resultExtraKey);

                    if (connection != null) {
                        final IntentBundle resultExtras = IntentBundle.create();
                        // If the session returned no WifiConfig, getResultOrDefault supplies the
                        // fallback for the device identity.
                        resultExtras.putParcelable(ConnectRemoteActivity.resultExtraKey,
                                         new ConnectResult(connection,
                                                           WifiConnectActivity.getResultOrDefault(_result)));
                        this.setResult(Activity.RESULT_OK, resultExtras);
                    }
                }
            }
            // The activity closes on every path of this branch, whether or not a result was set.
            this.finishActivity();
            return true;
        } else {
            return super.onActivityResult(_requestCode, _resultCode, _result);
        }
    }
}
