/*
 * Lets the user register one device into a project by showing the device and taking a name, an
 * optional filter flag and, for cluster projects, an area, then uploading them. The launch
 * arguments travel as a parcelled RegistryDeviceArgs that attach reads back. onSubpageStop binds
 * the views, onSubpageStart runs a text task on the serial number, and isBusy either fills the
 * views from the profile or hides the page and shows an error. The commit button builds a
 * PageQuery and runs a fetch task; its callback either shows an error or opens the devices
 * overview, returns RESULT_OK and finishes. Area choices come back from a wheel picker through
 * onActivityResultItem.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.bundle.parcel.Parcelled;
import app.config.xml.ConfigStore;
import app.content.page.PageQuery;
import app.data.model.DeviceListModel;
import app.data.model.Profile;
import app.device.overview.DeviceOverviewAdapter2;
import app.device.status.DrufiType;
import app.mime.StateListener;
import app.net.task.TaskFactory;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.phone.cache.type.PhoneType;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.subpage.HeaderSubpage;
import app.ui.listeners.RequestIds;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import allinone.status.LabelEntry;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelUtils;
import d.a.d.k.a0.range.StringScale;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.CsEditText;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.ResultListener;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.List;

public final class RegistryDeviceSubpage extends HeaderSubpage implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code of the area wheel picker; its result only updates selectedArea and the area
     * button text.
     */
    private static final CachedResource areaRequestCode = RequestIds.primary;
    /**
     * Also the request code of the error dialog shown from isBusy(). Any result for it finishes
     * the host, so it must stay distinct from areaRequestCode.
     */
    private static final CachedResource filterRequestCode = RequestIds.secondary;

    /**
     * Key under which launch stores RegistryDeviceArgs and attach reads it back.
     */
    private static final int extraIdData = ResourceIds.intent_extra_id_data_1;

    private TextView headlineView;
    private TextView sublineView;
    private ImageView deviceImage;
    private CheckBox filterCheckBox;
    private CsEditText deviceNameEdit;
    private CsButton areaButton, commitButton;
    /**
     * Set only in attach. onSubpageStart, onSubpageStop, setArea, onClick and isBusy dereference
     * it without a null check, so attach has to run first.
     */
    private RegistryDeviceArgs deviceArgs;
    /**
     * Index into deviceArgs.areaInfo; it starts at 0, is reset to 0 in isBusy, and changes only
     * through setArea.
     */
    private int selectedArea = 0;
    /**
     * Profile label saved by isBusy after being reset to null there. It is passed to
     * DevicesOverviewScreen.launch after a successful upload and stays null when the profile was
     * not ready.
     */
    private String serialNumberText = null;


    /**
     * With showDialog true, the dialog reports its positive result under filterRequestCode, which
     * onActivityResultItem turns into finishHost. With false, it is shown without a result and the
     * page stays open, as for an empty name or a failed upload.
     */
    private void showErrorDialog(final int messageResId, boolean showDialog) {
        final FormDialog dlg = new FormDialog();
        dlg.setTitleText(StringIds.error);
        dlg.setMessageRes(messageResId);
        dlg.setPositiveButtonText(StringIds.ok);
        if (showDialog) {
            dlg.showWithResId(getHost(), filterRequestCode, DialogResult.drPositive);
        }
        else {
            dlg.showWithoutResult(getContext());
        }
    }

    /**
     * The caller's requestCode ties this page to the result it later sets with setResult2 after a
     * successful upload.
     */
    public static final void launch(Activity ctx, CachedResource requestCode, RegistryDeviceArgs deviceArgs) {
        final IntentExtras extras = UiSubpageReflectionActivity.newIntent(ctx);
        extras.putParcelable(extraIdData, deviceArgs);
        UiSubpageReflectionActivity.startForResultWithRequest(ctx, RegistryDeviceSubpage.class, extras, requestCode);
    }

    /**
     * Reloads the device image from the profile's stream for the given filter state, so toggling
     * the filter box reloads the picture.
     */
    private void setReadyState(boolean aEnable) {
        final Profile prof = Profile.getInstance(this);
        DeviceOverviewAdapter2.loadImage(deviceImage, prof.openStream(getContext(), aEnable));
    }

    private void setArea(int area) {
        if (areaButton != null) {
            // The button text joins the area label and the area's secondary label with ": ". The
            // same index is later used for the primary label at commit. Example: area 2 shows the
            // third secondary label and uploads the third primary label.
            areaButton.setText(StringUtils.joinWithSeparator(": ", getStringRes(StringIds.bereich, (String) null), deviceArgs.areaInfo.getSecondaryLabelAt(getContext(), area)));
        }
        selectedArea = area;
    }

    /**
     * Launch arguments: the serial number, account and contact info, the area labels, and the area
     * id list that isBusy matches the profile state against.
     */
    public static final class RegistryDeviceArgs implements Parcelled {
        final String serialNumber;
        final AccountInfo deviceInfo;
        final ContactInfo projectInfo;
        final LabelEntry.EntryList areaInfo;
        final List<Integer> areaIds;

        RegistryDeviceArgs(String aSerialNumber, AccountInfo aDeviceInfo, ContactInfo aProjectInfo, LabelEntry.EntryList aAreaInfo, List<Integer> aAreaIds) {
            serialNumber = aSerialNumber;
            deviceInfo = aDeviceInfo;
            projectInfo = aProjectInfo;
            areaInfo = aAreaInfo;
            areaIds = aAreaIds;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one order
         * without the other mixes up the values.
         */
        private RegistryDeviceArgs(final Parcel aIn) {
            serialNumber = ParcelUtils.readStringOrNull(aIn);
            deviceInfo = AccountInfo.readParcelable(aIn);
            projectInfo = ContactInfo.readContact(aIn);
            areaInfo = LabelEntry.EntryList.readFrom(aIn);
            areaIds = ParcelUtils.readIntListOrEmpty(aIn);
        }

        /*implementation of Parcelled*/
        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(final Parcel aOut, int flags) {
            ParcelUtils.writeString(aOut, serialNumber);
            AccountInfo.writeParcelable(aOut, deviceInfo);
            ContactInfo.writeContact(aOut, projectInfo);
            LabelEntry.EntryList.writeTo(aOut, areaInfo);
            ParcelUtils.writeIntList(aOut, areaIds);
        }

        public static final Parcelable.Creator<RegistryDeviceArgs> CREATOR = new Parcelled.Creator<RegistryDeviceArgs>() {
            @Override
            public final RegistryDeviceArgs createFromParcel(final Parcel aIn) {
                return new RegistryDeviceArgs(aIn);
            }

            @Override
            public final RegistryDeviceArgs[] newArray(int aSize) {
                return new RegistryDeviceArgs[aSize];
            }
        };
    }

    @Override
    protected final void onSubpageStart() {
        // Runs the text task on the device's serial number, handing over the thread-safe context
        // together with this page.
        TaskFactory.runTextTask(getThreadSafeContext(), this, deviceArgs.serialNumber);
    }

    @Override
    protected final void onSubpageStop() {

        // All views are looked up here, so the view fields stay null until this runs; isBusy and
        // setArea guard against that.
        headlineView = findViewInRoot(ResourceIds.tvRegistryProjectHeadline);
        sublineView = findViewInRoot(ResourceIds.tvRegistryProjectSubline);
        deviceImage = findViewInRoot(ResourceIds.ivRegistryProjectDevice);
        filterCheckBox = findViewInRoot(ResourceIds.chkRegistryProjectFilter);
        deviceNameEdit = findViewInRoot(ResourceIds.edtRegistryDeviceName);
        areaButton = findViewInRoot(ResourceIds.btnRegistryProjectSelectArea);
        commitButton = findViewInRoot(ResourceIds.btnRegistryProjectCommitDevice);

        UiUtils.showView(areaButton, deviceArgs.projectInfo.getPhoneType() == PhoneType.ptCluster);   // we only use area selection for "CLUSTER" projects

        // setup click listeners
        UiUtils.setOnClickListener(this, areaButton, commitButton);
    }

    @Override
    protected final boolean isHeaderEnabled() {
        return true;
    }

    @Override
    public final void attach(final SubpageActivity<?> aCtx) {
        // The arguments are read after attaching, from the host's launch parameters where launch
        // stored them.
        super.attachTo(aCtx, true);
        deviceArgs = (RegistryDeviceArgs) aCtx.getLaunchParams().getParcelable(extraIdData);
    }

    @Override
    protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
        if (requestCode == resolveCode(areaRequestCode)) {
            if (resultCode == Activity.RESULT_OK) {
                // selected region for device association
                final PickerBase result = CsWheelViewActivity2.readSettings(data);
                if (result != null) {
                    setArea(result.getItemValue(0));
                }
            }
            return true;    // always true since it was our request
        }
        else if (requestCode == resolveCode(filterRequestCode)) {
            // resultCode is ignored here: the only outcome for this code is closing the host.
            finishHost();
            return true;
        }
        return super.onActivityResultItem(requestCode, resultCode, data);
    }

    @Override
    protected final int getLayoutRes() {
        return LayoutIds.lay_sc_registry_device;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the filter checkbox is handled, and it is listened to only after isBusy has set it
        // up.
        if (buttonView == null || buttonView != filterCheckBox) {
            return;
        }
        setReadyState(isChecked);
    }

    @Override
    public final void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view == commitButton) {
            // register new device
            final String deviceName = UiUtils.getText(deviceNameEdit); // may be empty
            // An empty name stops here with an error that keeps the page open, and nothing is
            // uploaded.
            if (!StringUtils.isEmpty(deviceName)) {
                final String infoTitle = StringUtils.resourceStringOr(getContext(), StringIds.connectionInfo, ""), infoText = StringUtils.resourceStringOr(getContext(), StringIds.connectionInfoCode, "");
                // The progress dialog is indeterminate and cannot be cancelled by the user; the
                // task callback cancels it for both outcomes.
                final ProgressDialog progress = ProgressDialog.show(getContext(), infoTitle, infoText, true, false);
                progress.show();

                // The filter flag comes from the checkbox, which isBusy() hides and unchecks when
                // the device does not match. selectedArea is 0 unless the user picked another
                // area.
                final PageQuery uploadData = new PageQuery(deviceArgs.serialNumber,
                        (filterCheckBox != null && filterCheckBox.isChecked()) ? DrufiType.daWithDrufi : DrufiType.daWithoutDrufi,
                        deviceName,
                        deviceArgs.areaInfo.getPrimaryLabelAt(selectedArea),
                        deviceArgs.projectInfo.getId(),
                        deviceArgs.deviceInfo);

                // The callback cancels the progress dialog itself and posts the error dialog or
                // navigation work to the host's UI thread; enabled false means the upload failed.
                TaskFactory.runFetchTask(getThreadSafeContext(), new StateListener() {
                    @Override
                    public void onStateChanged(Object state, boolean enabled) {
                        progress.cancel();
                        getHost().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!enabled) { // task failed.. notify the user
                                    showErrorDialog(StringIds.registerFailed, false);
                                }
                                else {
                                    final DeviceListModel devList = DeviceListModel.getInstance(getContext());
                                    // Navigation, RESULT_OK and finishing happen only when
                                    // showEnvelopeAction returns false. serialNumberText is the profile
                                    // label captured in isBusy().
                                    if(!showEnvelopeAction(devList, null)) {
                                        DevicesOverviewScreen.launch(getContext(), true,
                                                devList.getConfig().getId(), devList.getSettings(),
                                                serialNumberText);
                                        setResult2(Activity.RESULT_OK);
                                        finishHost();
                                    }
                                }
                            }
                        });

                    }
                }, uploadData, deviceArgs.deviceInfo);
            }
            else {
                showErrorDialog(StringIds.enterValidInput, false);
            }
        }
        else if (view == areaButton) {
            // With no areas the button does nothing. Otherwise the picker lists the secondary
            // labels with selectedArea preselected, and its result comes back under
            // areaRequestCode.
            if (!deviceArgs.areaInfo.isEmpty()) {
                // show the area picker dialog
                final WheelColumn areas = new WheelColumn();
                areas.addItem(StringScale.of(deviceArgs.areaInfo.getSecondaryLabels()));
                areas.setValue(selectedArea);
                showListFor(areaRequestCode, areas, StringIds.bereich);
            }
        }
    }

    @Override
    protected final void isBusy() {
        super.isBusy();
        // Cleared on each pass so a label from an earlier pass never reaches the overview launch.
        serialNumberText = null;
        // now check profile...
        final Profile prof = Profile.getInstance(this);
        // When showEnvelopeAction returns true, the page is hidden and its dialog's result closes the
        // host.
        if (showEnvelopeAction(prof, new ResultListener() {
            @Override
            public final void onResult(BaseDialog dialog, DialogResult res) {
                getHost().finish();
            }
        })) {
            UiUtils.showView(getRootView(), false);
            return;
        }

        int msgId = 0;
        // A ready profile whose state matches deviceArgs.areaIds fills the page and returns. A
        // ready profile that does not match gives registerDeviceProblem, and a profile that is not
        // ready gives registerFailed. Either failure hides the page and shows the error dialog
        // with a result, so the host finishes once the dialog is confirmed.
        if (prof.isReady()) {
            // acquire profile state
            final String headline = prof.getLabel();
            serialNumberText = headline;
            final ConfigStore.ConnectConfig.ConnectSettings.BaseItem state = prof.getState();
            if (state.matchesDeviceKinds(deviceArgs.areaIds)) {
                if (headlineView != null) {
                    UiUtils.applyText(headlineView, state.getTitle());
                }
                if (sublineView != null) {
                    sublineView.setText(StringUtils.joinWithSeparator(": ", getStringRes(StringIds.seriennummer, ""), headline));
                }

                // The same flag sets both the checkbox's checked state and its visibility.
                final boolean filterEnabled = state.isDrufiAvailable(this, headline);

                if (filterCheckBox != null) {
                    filterCheckBox.setChecked(filterEnabled);
                    UiUtils.showView(filterCheckBox, filterEnabled);
                }

                // update the icon
                setReadyState(filterCheckBox != null && filterCheckBox.isChecked());

                // Each successful pass resets the area to the first entry, which also refreshes
                // the area button text.
                setArea(0);

                // listen for selection changes
                if (filterCheckBox != null) {
                    filterCheckBox.setOnCheckedChangeListener(this);
                }
                return;
            }
            msgId = StringIds.registerDeviceProblem;
        }
        if (msgId == 0) {
            // failed!
            msgId = StringIds.registerFailed;
        }
        UiUtils.showView(getRootView(), false);
        this.showErrorDialog(msgId, true);
    }
}
