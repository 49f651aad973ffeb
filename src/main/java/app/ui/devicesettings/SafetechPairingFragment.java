/*
 * Lets the user pair and unpair devices with the current device. A splitter sorts the stored
 * device list into paired and unpaired by looking up each device in the current device's
 * configuration. Paired devices fill a list whose header row holds the add and pair buttons, and
 * unpaired devices feed a picker. Picker and unpair-dialog results come back through
 * onActivityResultItem, which asks the device's data holder to select the chosen id, passing 1
 * when pairing and 2 when unpairing. On success the id is parked in the session, and when bindView
 * next runs it reads and clears that key and shows a success or failure message. That message
 * depends on which list now holds the id.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allinone.status.DeviceConnection;
import allinone.status.OsVersionInfo;
import allinone.status.XmlSection;
import allinone.status.DeviceTimeFormat.OnlineDevice;

import app.device.overview.PairingAdapter;
import app.devicestate.ExtendedSection;
import app.devicestate.ExtendedSection.ExtendedSectionWithCount;
import app.devicestate.Screen;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.StringScale;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelStore;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.syr.connect.ui.activity.mainpageinfo.MainpageInfoActivity;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Fragment for safetech pairing
 *
 */
public final class SafetechPairingFragment extends DeviceSettingsPage<ExtendedSection> implements View.OnClickListener, PairingAdapter.PairingListener {

    /**
     * Session keys for the pending pairing and unpair ids and the cached full device list. The
     * last key is an argument key that carries the tapped device inside the unpair dialog.
     */
    private static final int
        EXTRA_PAIRING_CODE = ResourceIds.intent_extra_id_string_1,
        EXTRA_UNPAIR_CODE = ResourceIds.intent_extra_id_string_2,
        EXTRA_DEVICE_LIST_ID = ResourceIds.intent_extra_id_data_1,
        EXTRA_SELECTED_DEVICE = ResourceIds.intent_extra_id_data_2
    ;

    /**
     * Each id is matched against the incoming request code through resolveCode in
     * onActivityResultItem, so the three ids must resolve to distinct codes.
     */
    private static final CachedResource
        REQUEST_REFRESH = RequestIds.primary,
        REQUEST_SAFEFLOOR_SELECT = RequestIds.secondary,
        REQUEST_UNPAIR = RequestIds.tertiary
    ;

    /**
     * The views are kept as fields so onClick can tell by identity which one was pressed.
     */
    private View infoIcon = null;
    private Button addButton = null;
    private Button pairDeviceButton = null;

    private PairedDeviceSplitter deviceLists = null;

    /**
     * Builds the splitter on first use and then reuses this instance. The full list is stored in
     * the session under EXTRA_DEVICE_LIST_ID, so a later splitter can skip reloading it.
     */
    private final PairedDeviceSplitter getDeviceLists() {
        if (deviceLists == null) {
            deviceLists = new PairedDeviceSplitter(getContext(), getSession(), EXTRA_DEVICE_LIST_ID, getCurrentDevice());
        }
        return deviceLists;
    }

    private final void showPairingFailure() {
        showMessage(StringIds.devicesettings_safetech_pairing_text_failure);
    }

    private static final class PairedDeviceSplitter {

        /**
         * Holds the full list from the session or from getOsVersions. The two lists below split it
         * so that each device lands in exactly one of them.
         */
        private final ArrayList<OsVersionInfo> allDevices;
        private final List<OsVersionInfo> pairedDevices = new ArrayList<>();
        private final List<OsVersionInfo> unpairedDevices = new ArrayList<>();

        /**
         * Compares names to getVersionId ignoring case, so "ab" matches "AB". A null or empty name
         * returns false without scanning the list.
         */
        private static final boolean containsDeviceNamed(final List<OsVersionInfo> devices, final String name) {
            if (StringUtils.isEmpty(name)) {
                return false;
            }
            for (OsVersionInfo o : devices) {
                if (name.equalsIgnoreCase(o.getVersionId())) {
                    return true;
                }
            }
            return false;
        }

        PairedDeviceSplitter(final Context context, final IntentExtras session, final int id, final ExtendedSection currentDevice) {
            ArrayList<OsVersionInfo> storedDevices = session.getList(id);
            if (storedDevices != null) {
                allDevices = storedDevices;
            }
            else {
                // The assignment inside the call sets the field and stores the same freshly loaded
                // list in the session in one step.
                session.putList(id, allDevices = OsVersionInfo.getOsVersions(context));
            }
            // With no current device the section is null, and the emptiness check below then puts
            // every device into the unpaired list.
            XmlSection deviceSection = currentDevice == null ? null :
                currentDevice.getData().getDevice().getItem()
            ;
            if (ListUtils.isNullOrEmpty((Collection<?>) deviceSection)) {
                unpairedDevices.addAll(allDevices);
            }
            else {
                // devices known to the device configuration count as paired
                for (OsVersionInfo o : allDevices) {
                    (deviceSection.findByName(o.getVersionId()) != null ? pairedDevices : unpairedDevices).add(o);
                }
            }
        }

        final List<OsVersionInfo> getPairedDevices() {
            return pairedDevices;
        }

        /**
         * After a pairing attempt, registerDevice uses this check to decide between the success
         * and failure message.
         */
        final boolean isPaired(final String name) {
            return containsDeviceNamed(pairedDevices, name);
        }

        final List<OsVersionInfo> getUnpairedDevices() {
            return unpairedDevices;
        }

        final boolean isUnpaired(final String name) {
            return containsDeviceNamed(unpairedDevices, name);
        }
    }

    @Override
    final ExtendedSection castDevice(final Screen device) {
        // Yields null for any other Screen type, which is why the callers below check the current
        // device for null before using it.
        return (device instanceof ExtendedSection) ? (ExtendedSection)device : null;
    }

    /**
     * A counted section first gets a prompt dialog whose message resource is getSize(). Confirming
     * it arrives as REQUEST_REFRESH, which then opens the picker. Any other section opens the
     * picker directly, and a null device does nothing.
     */
    private final void startPairing() {
        final ExtendedSection device = getCurrentDevice();
        if (device != null) {
            if (device instanceof ExtendedSectionWithCount) {
                showDialog(
                    ((ExtendedSectionWithCount)device).getSize(),
                    REQUEST_REFRESH
                );
            }
            else {
                showSafefloorPicker();
            }
        }
    }

    /**
     * Builds a single wheel column of display names in unpaired-list order. That order lets
     * connectDevice map the picked index straight back into getUnpairedDevices.
     */
    private final void showSafefloorPicker() {
        final WheelColumn items = new WheelColumn();
        List<String> entries = new ArrayList<>();
        for (OsVersionInfo o : getDeviceLists().getUnpairedDevices()) {
            entries.add(o.getDisplayName());
        }
        items.addItem(StringScale.of(entries));
        showListFor(
            REQUEST_SAFEFLOOR_SELECT,
            items,
            StringIds.devicesettings_safetech_pairing_select_safefloor
        );
    }

    /**
     * The dialog reports back under requestId only for the positive button (drPositive), so a
     * dismissed prompt never reaches onActivityResultItem.
     */
    private final void showDialog(final int resId, final CachedResource requestId) {
        resumeRefreshEnabled = false;
        createDialog(
            resId
        ).showWithResId(getHost(), requestId, DialogResult.drPositive);
    }

    /**
     * Puts the device connection into a new intent session and starts the subpage host with this
     * fragment class.
     */
    public static final void launch(final Context context, final DeviceConnection parent) {
        IntentExtras session = UiSubpageReflectionActivity.newIntent(context);
        DeviceSettingsPage.putDevice(session, parent);
        UiSubpageReflectionActivity.startWithArgs(context, SafetechPairingFragment.class, session);
    }

    private final void registerDevice(final String id) {
        if (getDeviceLists().isPaired(id)) {
            showMessage(
                StringIds.devicesettings_safetech_pairing_text_success
            );
        }
        else {
            showPairingFailure();
        }
    }

    private final void unregisterDevice(final String id) {
        // Unpairing counts as successful only if the id now appears in the unpaired list.
        showMessage(
            getDeviceLists().isUnpaired(id) ?
                StringIds.devicesettings_safetech_pairing_text_unpair_success :
                StringIds.devicesettings_safetech_pairing_text_unpair_failure
        );
    }

    /**
     * Shared by prompts and messages: it has a fixed title and only an OK button.
     */
    private static final FormDialog createDialog(final int resId) {
        FormDialog dialog = new FormDialog();
        dialog.setTitleText(StringIds.devicesettings_safetech_pairing_prompt_title);
        dialog.setMessageRes(resId);
        dialog.setOkButton();
        return dialog;
    }

    /**
     * getOrNull turns an out-of-range index into null, so for example index 2 in a two-item list
     * does nothing. Only when selectDevice returns true is the id saved and the host rebuilt, and
     * bindView then reports the outcome.
     */
    private final void connectDevice(final int selectedIndex) {
        final ExtendedSection device = getCurrentDevice();
        if (device != null) {
            final OsVersionInfo selectedDevice = ListUtils.getOrNull(getDeviceLists().getUnpairedDevices(), selectedIndex);
            final String id = selectedDevice == null ? null : selectedDevice.getVersionId();
            if (StringUtils.isNotEmpty(id) && ((OnlineDevice)device.getData()).getDevice().getDataHolder().selectDevice(id, 1)) {
                getSession().putString(EXTRA_PAIRING_CODE, id);
                rebuildHost();
            }
        }
    }

    @Override
    protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
        // The prompt from startPairing was confirmed, so the picker opens next.
        if (requestCode == resolveCode(REQUEST_REFRESH)) {
            resumeRefreshEnabled = false;
            showSafefloorPicker();
            return true;
        }
        else if (requestCode == resolveCode(REQUEST_SAFEFLOOR_SELECT)) {
            resumeRefreshEnabled = false;
            if (resultCode == Activity.RESULT_OK) {
                // Item value 0 is the chosen position in the single picker column built by
                // showSafefloorPicker.
                final PickerBase settings = CsWheelViewActivity2.readSettings(data);
                if (settings != null) {
                    connectDevice(
                        settings.getItemValue(0)
                    );
                }
            }
            return true;
        }
        else if (requestCode == resolveCode(REQUEST_UNPAIR)) {
            resumeRefreshEnabled = false;
            if (resultCode == Activity.RESULT_OK) {
                final BaseDialog dlg = BaseDialog.findDialog(getContext(), data);
                if (dlg != null) {
                    // The device was placed into the dialog's arguments by onPairingSelected.
                    final OsVersionInfo selectedDevice = (OsVersionInfo) dlg.getArguments().getParcelable(
                        EXTRA_SELECTED_DEVICE
                    );
                    if (selectedDevice != null) {
                        final ExtendedSection device = getCurrentDevice();
                        final String id;
                        // id is assigned only when the device is non-null, and it is stored only
                        // if selectDevice with 2 succeeds.
                        if (device != null && ((OnlineDevice)device.getData()).getDevice().getDataHolder().selectDevice(id = selectedDevice.getVersionId(), 2)) {
                            getSession().putString(EXTRA_UNPAIR_CODE, id);
                            applyChangeNoRefresh(device, false);
                        }
                    }
                }
            }
            return true;
        }
        // Any request code not matched above goes to the superclass.
        return super.onActivityResultItem(requestCode, resultCode, data);
    }

    /**
     * Shown without a result, so nothing returns to onActivityResultItem.
     */
    private final void showMessage(final int msgRes) {
        resumeRefreshEnabled = false;
        createDialog(msgRes).showWithoutResult(getContext());
    }

    @Override
    final void bindView(final ExtendedSection item) {
        final Context context = getContext();
        final ParcelStore session = getSession();

        final TextView txtName = (TextView)findViewInRoot(
            ResourceIds.tvDeviceName
        );
        final RecyclerView pairedDevices = (RecyclerView)findViewInRoot(
            ResourceIds.rvPairingPairedDevices
        );
        infoIcon = findViewInRoot(ResourceIds.ivInfo);
        UiUtils.setOnClickListener(this, infoIcon);

        UiUtils.setText(txtName, getConfig().describeConnection(context));

        // The compatibility flag gates both the header buttons and the adapter's rows.
        boolean itemEnabled = isCompatible(item);

        // Each pending code is removed after it is handled, so its message appears only once per
        // pairing or unpairing.
        String code = session.getString(EXTRA_PAIRING_CODE);
        if (StringUtils.isNotEmpty(code)) {
            registerDevice(code);
            session.removeKey(EXTRA_PAIRING_CODE);
        }

        code = session.getString(EXTRA_UNPAIR_CODE);
        if (StringUtils.isNotEmpty(code)) {
            session.removeKey(EXTRA_UNPAIR_CODE);
            unregisterDevice(code);
        }
        // If the layout lacks the list, no header is inflated and both buttons stay null, so
        // onClick can match only the info icon.
        if (pairedDevices != null) {
            final PairingAdapter pairedDevicesAdapter = new PairingAdapter(this, itemEnabled);

            final View addDeviceRow = pairedDevicesAdapter.inflateHeader(
                getContext(),
                LayoutIds.row_v2019_sc_pairing,
                false
            );
            if (addDeviceRow != null) {
                addButton = (Button)addDeviceRow.findViewById(ResourceIds.btnPairingAdd);
                pairDeviceButton = (Button)addDeviceRow.findViewById(ResourceIds.btnPairingDevice);

                // The header reuses the pairing row layout, with its connection-state icon hidden.
                UiUtils.showView(addDeviceRow.findViewById(ResourceIds.ivPairingConnectionState), false);
                UiUtils.setTextRes2(addButton, StringIds.cs_symbol_plus);
                UiUtils.setTextRes2(pairDeviceButton, StringIds.devicesettings_safetech_pairing_button_pairdevice);

                UiUtils.enableViews(itemEnabled, addButton, new View[]{pairDeviceButton});
                UiUtils.setOnClickListener(this, addButton, pairDeviceButton);
            }

            // Taps on these rows come back through onPairingSelected.
            pairedDevicesAdapter.setItems(
                getDeviceLists().getPairedDevices(),
                true
            );
            pairedDevices.setAdapter(pairedDevicesAdapter);

        }
    }

    /**
     * Asks for confirmation before unpairing. The tapped device travels in the dialog arguments,
     * and a positive answer returns as REQUEST_UNPAIR.
     */
    @Override
    public final void onPairingSelected(final OsVersionInfo item) {
        resumeRefreshEnabled = false;
        final FormDialog dlg = new FormDialog();
        dlg.setTitleText(StringIds.devicesettings_safetech_pairing_text_unpair_title);
        dlg.setMessageRes(StringIds.devicesettings_safetech_pairing_text_unpair_prompt);
        dlg.setPositiveButtonText(
            StringIds.devicesettings_safetech_pairing_text_unpair_action
        );
        dlg.setCancelButton();
        dlg.getArguments().putParcelable(EXTRA_SELECTED_DEVICE, item);
        dlg.showWithResId(
            getHost(),
            REQUEST_UNPAIR,
            DialogResult.drPositive
        );
    }

    @Override
    protected final int getLayoutRes() {
        return LayoutIds.lay_v2019_sc_pairing;
    }

    /**
     * Both header buttons behave the same. With no unpaired devices left, a message replaces the
     * pairing flow.
     */
    @Override
    public final void onClick(final View view) {
        if (view != null) {
            if (view == infoIcon) {
                resumeRefreshEnabled = false;
                MainpageInfoActivity.startWithResourceId(getContext(), StringIds.device_safetech_guide_pairing_text, true);
            }
            else if (view == addButton || view == pairDeviceButton) {
                if (getDeviceLists().getUnpairedDevices().isEmpty()) {
                    showMessage(
                        StringIds.devicesettings_safetech_pairing_no_devices
                    );
                }
                else {
                    startPairing();
                }
            }

        }
    }
}
