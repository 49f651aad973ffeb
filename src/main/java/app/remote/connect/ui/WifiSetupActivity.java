/*
 * Drives a multi-step Wi-Fi setup for one device, made entirely of child activities and dialogs,
 * each tagged with a request id and answered in onActivityResult. It starts with a
 * WifiListActivity scan, then shows either a network list or a retry prompt. Picking a network
 * asks for its key, while the manual path asks for SSID and key; both end in startConnect, which
 * launches WifiConnectActivity. Its result opens a success dialog, whose close sets RESULT_OK, or
 * a failure prompt that loops back to scanning or manual entry. Dialogs carry state between steps
 * in their arguments: the network list under EXTRA_DATA_2 and an SSID under EXTRA_STRING_2.
 */
package app.remote.connect.ui;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.parse.item.CommandBundle;
import app.parse.item.DeviceIdentity;
import app.parse.item.WifiNetwork;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.ui.subpage.model.WheelColumn;
import app.ui.widget.EditTextField;
import app.ui.widget.TextLabelField;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util2.ActivityViewBinder;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import app.util2.ParcelUtils;

import device.setting.value.StringSetting;

import de.zentedor.tools.ui.AbstractDialog;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.CsReflectedActivity;
import de.zentedor.tools.ui.CursorListDialog;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.ArrayList;
import java.util.EnumSet;

public final class WifiSetupActivity extends CsReflectedActivity.AbstractReflectedItem {

    private static final int EXTRA_DATA_1 = ResourceIds.intent_extra_id_data_1;
    private static final int EXTRA_STRING_1 = ResourceIds.intent_extra_id_string_1;
    private static final int EXTRA_BOOL_1 = ResourceIds.intent_extra_id_bool_1;
    private static final int EXTRA_STRING_2 = ResourceIds.intent_extra_id_string_2;
    private static final int EXTRA_DATA_2 = ResourceIds.intent_extra_id_data_2;

    /**
     * Each request id selects one branch of onActivityResult. REQUEST_CONNECT_FAILED is shared by
     * the empty-list prompt, the no-list prompt and the connect-failed prompt.
     */
    private static final CachedResource REQUEST_SCAN = RequestIds.wifiScan;
    private static final CachedResource REQUEST_CONNECT_FAILED = RequestIds.wifiConnectFailed;
    private static final CachedResource REQUEST_SELECT_WIFI = RequestIds.wifiSelect;
    private static final CachedResource REQUEST_CREDENTIALS = RequestIds.wifiCredentials;
    private static final CachedResource REQUEST_KEY = RequestIds.wifiKey;
    private static final CachedResource REQUEST_CONNECT = RequestIds.wifiConnect;
    private static final CachedResource REQUEST_EXIT = RequestIds.wifiDone;

    private boolean autoConnect = false;

    private DeviceIdentity device;

    /**
     * When non-empty, it is returned in the ssid slot of WifiConfig, both in the cancel preset and
     * in the final OK.
     */
    private String prefix;

    /**
     * Result payload with an SSID slot, the device and a key, parcelled in the fixed order ssid,
     * device, key. The parcel constructor and writeToParcel must keep that order in step.
     */
    public static final class WifiConfig implements Parcelled {

        public static final Parcelable.Creator<WifiConfig> CREATOR = new Parcelled.Creator<WifiConfig>() {

            @Override
            public final WifiConfig createFromParcel(Parcel parcel) {
                return new WifiConfig(parcel);
            }

            @Override
            public final WifiConfig[] newArray(int size) {
                return new WifiConfig[size];
            }
        };

        /**
         * Written with writeStringValue and read with readStringOrNull, unlike key, which uses the
         * plain string pair.
         */
        private final String ssid;

        private final DeviceIdentity device;

        private final String key;

        private WifiConfig(Parcel parcel) {
            this.ssid = ParcelUtils.readStringOrNull(parcel);
            this.device = DeviceIdentity.readIdentity(parcel);
            this.key = ParcelUtils.readString(parcel);
        }

        /**
         * onCreate2 and the REQUEST_EXIT branch build this with the prefix in the ssid slot; the
         * cancel preset passes a null key.
         */
        WifiConfig(String ssid, DeviceIdentity device, String key) {
            this.ssid = ssid;
            this.device = device;
            this.key = key;
        }

        public final DeviceIdentity getDevice() {
            return this.device;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public final String getSsid() {
            return this.ssid;
        }

        public final String getKey() {
            return this.key;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            ParcelUtils.writeStringValue(parcel, ssid);
            DeviceIdentity.writeIdentity(parcel, device);
            ParcelUtils.writeString(parcel, key);
        }
    }

    /**
     * Reads the config that finishWithConfig stores under EXTRA_STRING_2, and returns null for
     * null extras.
     */
    public static final WifiSetupActivity.WifiConfig getWifiConfig(IntentBundle extras) {
        if (extras == null) {
            return null;
        }
        return (WifiConfig) extras.getParcelable(EXTRA_STRING_2);
    }

    /**
     * Only sets the result. A null config sets just the code, with no extras.
     */
    private final void finishWithConfig( int resultCode, WifiSetupActivity.WifiConfig value ) {
        if (value == null) {
            setResultCodeOnly(resultCode);
        } else {
            IntentBundle extras = IntentBundle.create();
            extras.putParcelable(EXTRA_STRING_2, value);

            setResult(resultCode, extras);
        }
    }

    /**
     * Reads device, prefix and autoConnect back in onCreate2. An empty prefix means every
     * result comes back without a WifiConfig.
     */
    public static final void launch( Activity context, CachedResource request, DeviceIdentity device, String prefix, boolean autoConnect ) {
        IntentExtras extras = new IntentExtras(context, CsReflectedActivity.SimpleActivity.OsTransparent.class);
        extras.putParcelable(EXTRA_DATA_1, device);
        extras.putString(EXTRA_STRING_1, prefix);
        extras.putBoolean(EXTRA_BOOL_1, autoConnect);
        CsReflectedActivity.SimpleActivity.startReflectedAt(context, WifiSetupActivity.class, request, extras);
    }

    /**
     * Builds two string settings with empty defaults, marks them dirty and sets the entered
     * values. Each then adds its set command to one list, key first and SSID second. The device
     * and that list form the CommandBundle for WifiConnectActivity, launched under REQUEST_CONNECT
     * with the SSID so that getSsid can hand it back.
     */
    private final void startConnect( String ssid, String key ) {
        ArrayList<String> commands = new ArrayList<String>();
        StringSetting wifiSSID = new StringSetting(null, "");
        wifiSSID.markDirty();
        StringSetting wifiKey = new StringSetting(null, "");
        wifiKey.markDirty();
        wifiSSID.setValue(ssid);
        wifiKey.setValue(key);

        wifiKey.tryAddSetCommand(commands, "WFK");
        wifiSSID.tryAddSetCommand(commands, "WFC");

        CommandBundle command = new CommandBundle(this.device, commands);
        WifiConnectActivity.launch(getActivity(), REQUEST_CONNECT, command, ssid);
    }

    private final void showWifiList( ArrayList<WifiNetwork> data ) {
        // An empty scan gets the retry prompt under REQUEST_CONNECT_FAILED instead of an empty
        // list; its neutral button leads to manual entry.
        if (data.isEmpty()) {
            FormDialog dlg = new FormDialog();
            dlg.setTitleText(StringIds.devicesettings_common_connection_prompt_wifisearchfailed_title);
            dlg.setMessageRes(StringIds.devicesettings_common_connection_prompt_wifisearchfailed_text);
            dlg.setPositiveButtonText(StringIds.installation_retry);
            dlg.setCancelButton();
            dlg.setNeutralButtonText(StringIds.device_common_networking_prompt_connectfailed_action_connectmanually);

            ParcelStore parcels = dlg.getArguments();
            // The empty list is kept in the prompt, so the manual path gets a non-null list. The
            // credentials dialog then requests all results, and a cancel there calls showWifiList
            // on this empty list, which reopens this prompt.
            parcels.putList(EXTRA_DATA_2, data);

            dlg.showWithResId(getActivity(), REQUEST_CONNECT_FAILED, DialogResult.drNeutral);
        } else {
            WheelColumn column = new WheelColumn();
            // All networks go into one wheel column. The chosen row index later comes back from
            // getResult and indexes the same list stored below.
            column.addItem(new WifiNetwork.WifiNetworkParcel(data));

            CursorListDialog dlg = new CursorListDialog();
            dlg.withDivider();
            dlg.setTitleText(StringIds.devicesettings_common_connection_label_wifilist);

            dlg.setCancelButton();
            dlg.setNeutralButtonText(StringIds.device_common_networking_prompt_connectfailed_action_connectmanually);
            // The list can only be left through its buttons, so every exit reaches
            // onActivityResult.
            dlg.setNotCancelable();

            dlg.setConfig(column);

            ParcelStore parcels = dlg.getArguments();
            parcels.putList(EXTRA_DATA_2, data);

            // The positive result (a network picked) and the neutral one are requested; the
            // handler treats result code 2 as manual entry.
            dlg.showWithResId(getActivity(), REQUEST_SELECT_WIFI, DialogResult.drPositive, DialogResult.drNeutral);
        }
    }

    /**
     * The item order is fixed: headline, SSID field, key headline, key field at indexes 0 to 3,
     * and the REQUEST_CREDENTIALS handler reads indexes 1 and 3. A non-empty ssid prefills the
     * SSID field.
     */
    private final void showCredentialsDialog(ArrayList<WifiNetwork> list, String ssid) {
        TextLabelField headLine = new TextLabelField();
        headLine.getTextBuilder().replaceWithInt(StringIds.devicesettings_common_connection_prompt_entercredentials_text);

        EditTextField ssidField = new EditTextField();
        ssidField.withHintOption(StringIds.devicesettings_common_connection_label_wifissid);
        ssidField.withImeOptions(5);
        if (StringUtils.isNotEmpty(ssid)) {
            ssidField.getTextBuilder().withText(ssid);
        }

        TextLabelField keyHeadline = new TextLabelField();
        keyHeadline.getTextBuilder().replaceWithInt(StringIds.devicesettings_common_connection_prompt_wifikey_text);

        EditTextField keyEdit = new EditTextField();
        keyEdit.withHintOption(StringIds.devicesettings_common_connection_prompt_wifikey_keyplaceholder);
        keyEdit.withImeOptions(6);
        keyEdit.withPassword();

        FormDialog dlg = new FormDialog();
        dlg.setTitleText(StringIds.devicesettings_common_connection_prompt_entercredentials_title);
        dlg.addItem(headLine);
        dlg.addItem(ssidField);
        dlg.addItem(keyHeadline);
        dlg.addItem(keyEdit);
        dlg.setOkButton();
        dlg.setCancelButton();

        EnumSet<DialogResult> availableResults;
        // All results are requested only when there is a list to return to; without one, only the
        // positive result is requested.
        if (list != null) {
            ParcelStore sessionStorage = dlg.getArguments();
            sessionStorage.putList(EXTRA_DATA_2, list);
            availableResults = DialogResult.ALL;
        } else {
            availableResults = EnumSet.of(DialogResult.drPositive);
        }
        dlg.showWithResIdSet(getActivity(), REQUEST_CREDENTIALS, availableResults);
    }

    /**
     * Retries pass false here; only the first scan in onCreate2 forwards autoConnect.
     */
    private final void startWifiList() {
        WifiListActivity.launch(getActivity(), REQUEST_SCAN, device, false);
    }

    /**
     * Extras are re-read on every restore and the device is required. The cancel preset and the
     * first scan run only on first creation; after recreation, pending results arrive through
     * onActivityResult.
     */
    @Override
    protected void onCreate2( ActivityViewBinder activityViewData ) {
        super.onCreate2(activityViewData);

        ParcelStore bundle = getLaunchArgs();
        this.autoConnect = bundle.getBoolean(EXTRA_BOOL_1);
        this.device = (DeviceIdentity) bundle.requireParcelable(EXTRA_DATA_1);
        this.prefix = bundle.getString(EXTRA_STRING_1);

        if (activityViewData == null) {
            if (shouldReturnResult()) { // preset the abort result
                if (StringUtils.isEmpty(prefix)) {
                    finishWithConfig(Activity.RESULT_CANCELED, null);
                } else {
                    // The prefix fills the SSID slot, and the key stays null for the cancel case.
                    finishWithConfig(Activity.RESULT_CANCELED, new WifiConfig(this.prefix, this.device, null));
                }
            }
            WifiListActivity.launch(getActivity(), REQUEST_SCAN, device, autoConnect);
        }
    }

    @Override
    protected final boolean onActivityResult( int requestCode, int resultCode, IntentBundle extras ) {
        if (requestCode == this.readResultCode(REQUEST_SCAN)) {
            if (resultCode == Activity.RESULT_OK) { // scan finished
                ArrayList<WifiNetwork> list = WifiListActivity.getWifiList(extras);
                // A null list means WifiListActivity returned no data. Unlike the empty-list
                // prompt, this retry prompt has no neutral button and stores no list.
                if (list == null) {
                    // no list received: offer a retry
                    FormDialog dlg = new FormDialog();
                    dlg.setTitleText(StringIds.error);
                    dlg.setMessageRes(StringIds.WifiStatusConnectFailed);
                    dlg.setPositiveButtonText(StringIds.installation_retry);
                    dlg.setCancelButton();

                    dlg.showWithResIdSet(getActivity(), REQUEST_CONNECT_FAILED, DialogResult.NONE);
                } else { // let the user choose a wifi network
                    showWifiList(list);
                }
            } else {
                // A cancelled scan ends the setup with the preset cancel result.
                finishActivity();
            }
            return true;
        } else if (requestCode == this.readResultCode(REQUEST_CONNECT_FAILED)) {
            // RESULT_OK is the retry button on any of the three prompts, and rescanning goes
            // through startWifiList.
            if (resultCode == Activity.RESULT_OK) {
                startWifiList();
            } else if (resultCode == 2) { // enter network credentials manually
                // The prompt that was shown supplies what it stored: the empty-list prompt a list,
                // the connect-failed prompt an SSID. Either may be null, and showCredentialsDialog
                // handles both.
                BaseDialog dlg = BaseDialog.findDialog(this.getContext(), extras);
                ArrayList<WifiNetwork> list = null;
                String ssid = null;
                if (dlg != null) {
                    ParcelStore parcels = dlg.getArguments();
                    list = parcels.getList(EXTRA_DATA_2);
                    ssid = parcels.getString(EXTRA_STRING_2);
                }
                showCredentialsDialog(list, ssid);
            } else {
                // Cancel on any of these prompts ends the setup.
                finishActivity();
            }
            return true;
        } else if (requestCode == this.readResultCode(REQUEST_SELECT_WIFI)) {
            if (resultCode == Activity.RESULT_OK) { // wifi selected from list
                // The selected index is getResult. Without a dialog, -1 is passed; a null network
                // falls through to finishActivity below.
                AbstractDialog dlg = (AbstractDialog) BaseDialog.findDialog(this.getContext(), extras);

                ArrayList<WifiNetwork> arrayList = null;
                if (dlg != null) {
                    arrayList = dlg.getArguments().getList(EXTRA_DATA_2);
                }

                WifiNetwork wifinetwork = (WifiNetwork) ListUtils.getOrNull(arrayList, dlg != null ? dlg.getResult() : -1);
                if (wifinetwork != null) {
                    // The key prompt has the key field at index 1, which the REQUEST_KEY handler
                    // reads. The chosen SSID and the list go into its arguments, so a cancel can
                    // reopen the list.
                    TextLabelField keyHeadline = new TextLabelField();
                    keyHeadline.getTextBuilder().replaceWithInt(StringIds.devicesettings_common_connection_prompt_wifikey_text);

                    EditTextField keyEdit = new EditTextField();
                    keyEdit.withHintOption(StringIds.devicesettings_common_connection_prompt_wifikey_keyplaceholder);
                    keyEdit.withImeOptions(6);
                    keyEdit.withPassword();

                    FormDialog dlg2 = new FormDialog();
                    dlg2.setTitleText(StringIds.devicesettings_common_connection_prompt_wifikey_title);
                    dlg2.addItem(keyHeadline);
                    dlg2.addItem(keyEdit);
                    dlg2.setOkButton();
                    dlg2.setCancelButton();

                    ParcelStore arguments = dlg2.getArguments();
                    arguments.putString(EXTRA_STRING_2, wifinetwork.getSsid());
                    arguments.putList(EXTRA_DATA_2, arrayList);

                    dlg2.showWithResIdSet(getActivity(), REQUEST_KEY, DialogResult.ALL);
                    return true;
                }
            } else if (resultCode == 2) { // enter network credentials
                // For manual entry from the list, the list is passed so cancelling the credentials
                // dialog returns to it; no SSID is prefilled.
                BaseDialog dlg = BaseDialog.findDialog(this.getContext(), extras);
                ArrayList<WifiNetwork> list = null;
                if (dlg != null) {
                    ParcelStore parcels = dlg.getArguments();
                    list = parcels.getList(EXTRA_DATA_2);
                }
                showCredentialsDialog(list, null);
                return true;
            }

            // nothing selected or aborted
            finishActivity();
            return true;
        } else if (requestCode == this.readResultCode(REQUEST_CREDENTIALS)) {
            BaseDialog dlg = BaseDialog.findDialog(this.getContext(), extras);

            if (resultCode == Activity.RESULT_OK) {
                // The casts assume the dialog is the FormDialog built in showCredentialsDialog,
                // where indexes 1 and 3 are the SSID and key fields.
                EditTextField ssidField = dlg == null ? null : ((FormDialog) dlg).getItemAs(1, EditTextField.class);
                EditTextField keyField = dlg == null ? null : ((FormDialog) dlg).getItemAs(3, EditTextField.class);

                if (ssidField != null && keyField != null) {
                    // Both values are passed on as entered; an empty SSID or key is not rejected
                    // here.
                    String ssid = ssidField.getTextBuilder().resolveText(this.getContext());
                    String key = keyField.getTextBuilder().resolveText(this.getContext());
                    this.startConnect(ssid, key);
                    return true;
                }
            } else {
                // Cancel goes back to the stored list. A stored empty list reopens the retry
                // prompt through showWifiList.
                ArrayList<WifiNetwork> list = null;
                if (dlg != null) {
                    ParcelStore parcels = dlg.getArguments();
                    list = parcels.getList(EXTRA_DATA_2);
                }
                if (list != null) {
                    this.showWifiList(list);
                    return true;
                }
            }
            // the values were not retrievable or there is no list to return to
            finishActivity();
            return true;
        } else if (requestCode == this.readResultCode(REQUEST_KEY)) {
            BaseDialog dlg = BaseDialog.findDialog(this.getContext(), extras);

            if (resultCode == Activity.RESULT_OK) {
                // Index 1 is the key field of the key prompt; the SSID comes from the arguments
                // set when the network was chosen.
                EditTextField keyField = dlg == null ? null : ((FormDialog) dlg).getItemAs(1, EditTextField.class);
                String ssid = null;
                if (dlg != null) {
                    ParcelStore arguments = dlg.getArguments();
                    ssid = arguments.getString(EXTRA_STRING_2);
                }

                if ((ssid != null) && keyField != null) {
                    String key = keyField.getTextBuilder().resolveText(this.getContext());
                    this.startConnect(ssid, key);
                    return true;
                }
            } else {
                // Same fallback as in the credentials branch: cancel returns to the stored list,
                // otherwise the setup ends below.
                ArrayList<WifiNetwork> list = null;
                if (dlg != null) {
                    ParcelStore parcels = dlg.getArguments();
                    list = parcels.getList(EXTRA_DATA_2);
                }
                if (list != null) {
                    this.showWifiList(list);
                    return true;
                }
            }
            // the values were not retrievable or there is no list to return to
            finishActivity();
            return true;
        } else if (requestCode == this.readResultCode(REQUEST_CONNECT)) {
            // The SSID that WifiConnectActivity echoes back, read the same way for success and
            // failure.
            String ssid = WifiConnectActivity.getSsid(extras);

            FormDialog dlg;
            EnumSet<DialogResult> availableResults;
            CsReflectedActivity context;
            CachedResource request;
            if (resultCode == Activity.RESULT_OK) { // we connected successfully
                dlg = new FormDialog();
                dlg.setTitleText(StringIds.devicesettings_common_connection_prompt_wifichangesuccess_title);
                dlg.setMessageRes(StringIds.devicesettings_common_connection_prompt_wifichangesuccess_text);
                dlg.setOkButton();

                // The SSID is stored so the REQUEST_EXIT handler can read it from the dialog, and
                // all results are requested only when an SSID exists.
                if (StringUtils.isNotEmpty(ssid)) {
                    dlg.getArguments().putString(EXTRA_STRING_2, ssid);
                    availableResults = DialogResult.ALL;
                } else {
                    availableResults = DialogResult.NONE;
                }
                context = getActivity();
                request = REQUEST_EXIT;
            } else { // connect failed
                dlg = new FormDialog();
                dlg.setTitleText(StringIds.devicesettings_common_connection_prompt_wifichangefailed_title);
                dlg.setMessageRes(StringIds.devicesettings_common_connection_prompt_wifichangefailed_text);
                dlg.setPositiveButtonText(StringIds.installation_retry);
                dlg.setCancelButton();
                dlg.setNeutralButtonText(StringIds.device_common_networking_prompt_connectfailed_action_connectmanually);

                // On failure, the SSID is kept so the manual path can prefill it, and only the
                // neutral result is requested. The prompt reuses REQUEST_CONNECT_FAILED, so retry
                // and manual entry follow that branch.
                if (StringUtils.isNotEmpty(ssid)) {
                    dlg.getArguments().putString(EXTRA_STRING_2, ssid);
                    availableResults = EnumSet.of(DialogResult.drNeutral);
                } else {
                    availableResults = DialogResult.NONE;
                }
                context = getActivity();
                request = REQUEST_CONNECT_FAILED;
            }

            // Both dialogs are shown from the host activity, and their results come back here
            // under REQUEST_EXIT or REQUEST_CONNECT_FAILED.
            dlg.showWithResIdSet(context, request, availableResults);
            return true;
        } else if (requestCode == this.readResultCode(REQUEST_EXIT)) {
            // Replaces the cancel preset from onCreate2. An empty prefix returns RESULT_OK
            // without data. Otherwise a WifiConfig is returned whose key slot is null when the
            // dialog or its stored string is missing.
            if (shouldReturnResult()) {
                if (StringUtils.isEmpty(prefix)) {
                    finishWithConfig(Activity.RESULT_OK, null);
                } else {
                    String key = null;
                    BaseDialog dlg = BaseDialog.findDialog(this.getContext(), extras);
                    if (dlg != null) {
                        ParcelStore arguments = dlg.getArguments();
                        String ssid = arguments.getString(EXTRA_STRING_2);
                        if (!StringUtils.isEmpty(ssid)) {
                            key = ssid;
                        }
                    }

                    finishWithConfig(Activity.RESULT_OK, new WifiConfig(this.prefix, this.device, key));
                }
            }
            // Finishes whether or not a result is returned.
            finishActivity();
            return true;
        } else {
            return super.onActivityResult(requestCode, resultCode, extras);
        }
    }

    @Override
    public final boolean isFinishBlocked() {
        // Unconditionally true, unlike WifiListActivity, which follows its retry flag.
        return true;
    }
}
