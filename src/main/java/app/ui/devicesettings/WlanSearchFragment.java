/*
 * Lists the WLAN networks that a device reports through the handle of its item 0, puts a
 * custom-network entry on top, and collects the name and password for the network the user picks.
 * On start the fragment registers itself as listener and requests the list. onResponsesReceived
 * stores the list and signals onStateChanged, and applyState builds a fresh adapter from the
 * stored list. A tap opens a FormDialog whose answer comes back through onActivityResultItem; that
 * method sends the credentials to the device and finishes the host with the chosen name. release
 * undoes the listener registration.
 */
package app.ui.devicesettings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import allinone.status.DeviceConnector;
import allinone.status.DeviceProfile;
import app.device.ble.ResponseHolder;
import app.device.ble.protocol.ResponseListListener;
import app.device.ble.protocol.SsidType;
import app.devicestate.Screen;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.ui.rows.WlanSsidRowBinder;
import app.ui.widget.EditTextField;
import app.ui.widget.TextLabelField;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.adapter.BaseListAdapter;
import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.gravity.ItemClickListener;

import java.util.List;

public final class WlanSearchFragment extends DeviceSelectionBase<DeviceProfile> implements ResponseListListener, ItemClickListener<ResponseHolder> {
    /**
     * The custom entry and the listed networks use different requests, so the result handler knows
     * where to read the network name from.
     */
    private static final CachedResource requestCustomSsid = RequestIds.secondRequest;
    private static final CachedResource requestPassword = RequestIds.firstRequest;
    /**
     * Null until the device answers; applyState passes it to the adapter even while it is still
     * null.
     */
    private List<ResponseHolder> wlanList = null;

    @Override
    @SuppressLint("MissingSuperCall")
    protected final void onSubpageStart() {
        // The host result is set to 0 (Activity.RESULT_CANCELED) first, so leaving before a
        // network is saved reports a cancel.
        setResult2(0);
        DeviceProfile.ConsumptionInfo.CartridgeSettings firstFormHandle = firstFormHandle();
        if (firstFormHandle != null) {
            firstFormHandle.setListenerItem(this);
            // The fragment registers as listener before asking, so the device's answer can reach
            // onResponsesReceived.
            firstFormHandle.requestWlanList();
        } else {
            // Without a device handle, no list is requested and the state is reported with false.
            onStateChanged(this, false);
        }
    }

    @Override
    final void applyState(DeviceProfile deviceProfile, boolean z) {
        ListView listView = (ListView) findViewInRoot(ResourceIds.lvBluetoothSearchWlan);
        if (listView != null) {
            // A new adapter is built on each call from the current wlanList, so the rows follow
            // the latest answer.
            listView.setDividerHeight(0);
            BaseListAdapter<ResponseHolder> adapter = new WlanSsidRowBinder(getHost(), this.wlanList);
            adapter.setClickListener(listView, this);
            listView.setAdapter(adapter);
        }
    }

    private final DeviceProfile.ConsumptionInfo.CartridgeSettings firstFormHandle() {
        DeviceProfile currentDevice = getCurrentDevice();
        // Null when no device is selected.
        return currentDevice == null ? null : currentDevice.getItem(0);
    }

    @Override
    public final void release() {
        DeviceProfile.ConsumptionInfo.CartridgeSettings firstFormHandle = firstFormHandle();
        if (firstFormHandle != null) {
            // The listener is cleared before releasing, so later answers are not delivered to a
            // released fragment.
            firstFormHandle.setListenerItem(null);
        }
        super.release();
    }

    @Override
    protected final int getLayoutRes() {
        return LayoutIds.lay_bluetooth_search_wlan_ssids;
    }

    @Override
    final void onDeviceChanged(DeviceProfile deviceProfile) {
    }

    @Override
    final DeviceProfile castDevice(Screen screen) {
        return screen instanceof  DeviceProfile ? (DeviceProfile) screen : null;
    }

    @Override
    public final void onItemClick(BaseListAdapter<ResponseHolder> baseListAdapter, View view, int i, ResponseHolder responseHolder) {
        // Both kinds of dialog put a name item at index 0 and a password field at index 1, and
        // onActivityResultItem reads them by those positions.
        SsidType type = responseHolder.getSession();
        FormDialog formDialog = new FormDialog();
        formDialog.setPositiveButtonText(StringIds.ok);
        formDialog.setNegativeButtonText(StringIds.cancel);
        CachedResource request;
        switch (type) {
            case wstCustomSsid:
                EditTextField editTextField = new EditTextField();
                editTextField.withHintOption(StringIds.name);
                request = requestCustomSsid;
                formDialog.setTitleText(StringIds.WifiEnterSsidAndPassword);
                formDialog.addItem(editTextField);
                break;
            default:
                TextLabelField textLabelField = new TextLabelField();
                // For a listed network, the name is shown as a read-only label. The result handler
                // takes it from the "ssid" argument, not from the label.
                String value = StringUtils.nullToEmpty(responseHolder.getValue());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(getStringOrEmpty(StringIds.name));
                stringBuilder.append(": ");
                stringBuilder.append(value);
                textLabelField.getTextBuilder().replaceWithText(stringBuilder.toString());
                textLabelField.withStyle(1);
                request = requestPassword;
                formDialog.setTitleText(StringIds.WifiEnterPassword);
                formDialog.addItem(textLabelField);
                formDialog.getArguments().putString("ssid", value);
                break;
        }
        EditTextField editTextField2 = new EditTextField();
        editTextField2.withHintOption(StringIds.passwortRegistrieren1);
        editTextField2.withPassword();
        formDialog.addItem(editTextField2);
        // The dialog's answer returns to onActivityResultItem under the request chosen above.
        formDialog.showWithResId(getHost(), request, DialogResult.drPositive, new DialogResult[0]);
    }

    @Override
    public final void onResponsesReceived(List<ResponseHolder> list) {
        // The custom-network entry is inserted at position 0 of the received list itself, so it is
        // always the first row.
        list.add(0, new ResponseHolder(SsidType.wstCustomSsid));
        this.wlanList = list;
        onStateChanged(this, true);
    }

    @Override
    protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle intentBundle) {
        if (requestCode != resolveCode(requestCustomSsid) && requestCode != resolveCode(requestPassword)) {
            return super.onActivityResultItem(requestCode, resultCode, intentBundle);
        }
        // -1 is Activity.RESULT_OK; a cancelled dialog leaves the screen open, and the method
        // still returns true.
        if (resultCode == -1) {
            FormDialog formDialog = (FormDialog) BaseDialog.findDialog(getContext(), intentBundle);
            if (formDialog != null) {
                String ssid = null;
                // For a custom SSID, the name is item 0's edited text. Otherwise it is the name kept
                // in the dialog arguments.
                if(requestCode == resolveCode(requestCustomSsid)) {
                    EditTextField ssidField =  formDialog.getItemAs(0, EditTextField.class);
                    if (ssidField == null) {
                        ssid = null;
                    } else {
                        ssid = ssidField.getTextBuilder().getText(getContext());
                    }
                } else {
                    ssid = formDialog.getArguments().getString("ssid");
                }

                // The password is always item 1, after the name item.
                EditTextField passwordField = formDialog.getItemAs(1, EditTextField.class);
                String password = null;
                if(passwordField != null) {
                    password = passwordField.getTextBuilder().getText(getContext());
                }
                // If the name or the password is null, the screen stays open and nothing is sent.
                if (ssid != null && password != null) {
                    DeviceProfile.ConsumptionInfo.CartridgeSettings firstFormHandle = firstFormHandle();
                    if (firstFormHandle != null) {
                        // The credentials go to the device, and the chosen name is returned to the
                        // caller under "wlanSsid" with result -1. Without a device handle the
                        // result stays 0, and the screen still closes.
                        firstFormHandle.setWlanCredentials(ssid, password);
                        IntentBundle data = IntentBundle.create();
                        data.putString("wlanSsid", ssid);
                        dispatchToHost(-1, data);
                    } else {
                        setResult2(0);
                    }
                    finishHost();
                }
            }
        }
        return true;
    }

    public static final void startWithRequestCode(Activity activity, int i, DeviceConnector deviceConnector) {
        IntentExtras intentExtras =de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity.newIntent(activity);
        DeviceSettingsPage.putDevice(intentExtras, deviceConnector);
        de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity.startForResultWithCode(activity, WlanSearchFragment.class, intentExtras, i);
    }

    public static final void startWithRequest(Activity activity, CachedResource request, DeviceConnector deviceConnector) {
        // The request is resolved against the activity, so the caller can match the result with
        // the same CachedResource.
        startWithRequestCode(activity, request.resolve(activity), deviceConnector);
    }
}
