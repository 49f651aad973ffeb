/*
 * Shows a project's devices in a list and lets the user rename the project, an area or a device,
 * add devices by code, and edit or add devices through a chain of connect screens. start and
 * launch write the launch parameters; attach reads the one-shot resume flag; onSubpageStart picks
 * what to load (resume, a named project via TaskFactory, or the current registration) and turns a
 * stored rename result into a request; onSubpageStop binds the views and the adapter.
 * onActivityResultItem drives the dialog and activity chains, and it and onChanged set
 * skipNextRefresh so that onResume2 does not call rebuildHost after them. release returns the
 * project config to a calling activity.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allinone.status.WifiApCredential;
import allinone.status.WifiConnection;
import app.R;
import app.content.page.ActionTarget;
import app.data.model.ActionItem;
import app.data.model.DeviceListItem;
import app.data.model.DeviceListModel;
import app.device.overview.DeviceOverviewAdapter2;
import app.intent.option.ClickHandler;
import app.net.task.RequestBuilder;
import app.net.task.TaskFactory;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.remote.connect.ui.ConnectRemoteActivity;
import app.remote.connect.ui.ConnectRemoteActivity.ConnectResult;
import app.remote.connect.ui.WifiDisconnectActivity;
import app.subpage.HeaderSubpage;
import app.ui.listeners.RequestIds;
import app.ui.widget.BaseInputView;
import app.ui.widget.EditTextField;
import app.util.StringUtils;
import app.util2.BundleState;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.ActivityDelegate;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.ActivityResultExtras;
import de.zentedor.tools.ui.gravity.IntentBundle;

public final class DevicesOverviewScreen extends HeaderSubpage implements ClickHandler<ActionTarget, String>,
        View.OnClickListener, DeviceOverviewAdapter2.Callback {

    // 📝 *** FIELDS ***

    private static final int EXTRA_PENDING_FLAG = R.id.intent_extra_id_bool_1;
    private static final int EXTRA_PROJECT_NAME = R.id.intent_extra_id_string_1;
    private static final int EXTRA_ITEM_DATA = R.id.intent_extra_id_data_1;
    private static final int EXTRA_SELECTED_NAME = R.id.intent_extra_id_string_4;
    /**
     * The action type and the two texts are written by the rename result handler and consumed by
     * onSubpageStart after rebuildHost. An action type of 0 means no pending rename.
     */
    private static final int EXTRA_ACTION_TYPE = R.id.intent_extra_id_int_1;
    private static final int EXTRA_SECOND_TEXT = R.id.intent_extra_id_string_2;
    private static final int EXTRA_FIRST_TEXT = R.id.intent_extra_id_string_3;
    /**
     * Key under which release puts the current project's config into the result; readProjectConfig
     * reads it back.
     */
    private static final int EXTRA_DEVICE_STATE = R.id.intent_extra_id_data_2;
    /**
     * Keys of the BundleState handed to DeviceOverviewFragment2 and returned with its result: the
     * ConnectResult of the device and the flag that a confirm step follows.
     */
    private static final int EXTRA_ENTRY = R.id.intent_extra_id_data_3;
    private static final int EXTRA_CONFIRMED = R.id.intent_extra_id_bool_2;

    /**
     * Each code is compared through resolveCode in onActivityResultItem, so they must stay
     * distinct; the open, edit, add-device and row-action codes are handed to the adapter, which
     * starts those screens.
     */
    private static final CachedResource REQUEST_OPEN_PROJECT = RequestIds.FIRST;
    private static final CachedResource REQUEST_EDIT_DEVICE = RequestIds.SECOND;
    private static final CachedResource REQUEST_ADD_ENTRY = RequestIds.THIRD;
    private static final CachedResource REQUEST_PHOTO_ENTRY = RequestIds.FOURTH;
    private static final CachedResource REQUEST_CONFIRM_LOGIN = RequestIds.FIFTH;
    private static final CachedResource REQUEST_ADD_DEVICE = RequestIds.SIXTH;
    private static final CachedResource REQUEST_RENAME = RequestIds.SEVENTH;
    private static final CachedResource REQUEST_ROW_ACTION = RequestIds.EIGHTH;

    private DeviceListModel currentProject = null;
    /**
     * Set in attach from the launch flag; if true, onSubpageStart resumes through
     * onStateChanged(this, true) instead of loading a project.
     */
    private boolean resumePending = false;
    /**
     * Set by result handlers and onChanged so that the next onResume2 skips rebuildHost; onResume2
     * resets it, so each setting suppresses exactly one rebuild.
     */
    private boolean skipNextRefresh = false;

    private View projectNameEditView = null;
    private View addDeviceView = null;
    private DeviceOverviewAdapter2 adapter = null;
    /**
     * Request built in onSubpageStart from a stored rename; isBusy hands it to showActionItem, and
     * it is null when no rename is pending.
     */
    private ActionItem pendingSelection = null;

    // ====== Entry Points ===============================================================

    /** Reads the project config from a result of this screen */
    public static ContactInfo readProjectConfig(IntentBundle data) {
        // A missing result bundle gives null instead of failing.
        if (data == null) {
            return null;
        }
        return (ContactInfo) data.getParcelable(EXTRA_DEVICE_STATE);
    }

    /**
     * Shared by start and launch so both entry points write the same keys.
     */
    private static IntentExtras createLaunchParams(Context context, boolean resume, String projectName,
            AccountInfo projectData, String selectedName) {
        IntentExtras params = UiSubpageReflectionActivity.newIntent(context);
        params.putBoolean(EXTRA_PENDING_FLAG, resume);
        params.putString(EXTRA_PROJECT_NAME, projectName);
        params.putParcelable(EXTRA_ITEM_DATA, projectData);
        // The selection key is written only for a non-empty name, so onSubpageStop can test for it
        // with hasExtra.
        if (StringUtils.isNotEmpty(selectedName)) {
            params.putString(EXTRA_SELECTED_NAME, selectedName);
        }
        return params;
    }

    /**
     * Starts the screen for a result under the given request code, so release will send the
     * project config back.
     */
    public static void start(Activity activity, CachedResource request, boolean resume, String projectName,
            AccountInfo projectData, String selectedName) {
        UiSubpageReflectionActivity.startForResultWithRequest(activity, DevicesOverviewScreen.class,
                createLaunchParams(activity, resume, projectName, projectData, selectedName), request);
    }

    /**
     * Starts the screen without a result; release then sends nothing, because the host has no
     * calling activity.
     */
    public static void launch(Context context, boolean resume, String projectName, AccountInfo projectData,
            String selectedName) {
        UiSubpageReflectionActivity.startWithArgs(context, DevicesOverviewScreen.class,
                createLaunchParams(context, resume, projectName, projectData, selectedName));
    }

    // ====== Inherited Methods: ITEM BASE ===============================================================

    /** Initializes the screen data */
    @Override
    public void onSubpageStart() {

        pendingSelection = null;
        ActionItem tempSelection = null;

        IntentExtras params = getSession();

        // 0 is the default when no rename result is stored.
        int actionType = params.getInt(EXTRA_ACTION_TYPE, 0);
        if (actionType != 0) {

            String firstText = params.getString(EXTRA_FIRST_TEXT, null);
            String secondText = params.getString(EXTRA_SECOND_TEXT, null);
            AccountInfo projectData = (AccountInfo) params.getParcelable(EXTRA_ITEM_DATA);

            // Without project data no request can be built, and the stored rename values are left
            // in the session uncleared.
            if (projectData == null) {
                onStateChanged(this, false);
            } else {

                // The types match those used by onAction (1 project, 2 area, 3 device); any other
                // value leaves tempSelection null.
                switch (actionType) {
                    case 1:
                        tempSelection = RequestBuilder.createProfileRequest(getThreadSafeContext(), projectData, firstText, secondText);
                        break;
                    case 2:
                        tempSelection = RequestBuilder.createArsRequest(getThreadSafeContext(), projectData, firstText, secondText);
                        break;
                    case 3:
                        tempSelection = RequestBuilder.createColorRequest(getThreadSafeContext(), projectData, firstText, secondText);
                        break;
                }

                pendingSelection = tempSelection;

                // Clear Request Data
                params.putInt(EXTRA_ACTION_TYPE, 0);
                params.putString(EXTRA_SECOND_TEXT, "");
                params.putString(EXTRA_FIRST_TEXT, "");
            }
        }

        // ... resume ...
        if (this.resumePending) {
            onStateChanged(this, true);
        }

        // ... or load specific project ...
        else {
            String projectName = params.getString(EXTRA_PROJECT_NAME);
            AccountInfo projectData = (AccountInfo) params.getParcelable(EXTRA_ITEM_DATA);
            // Both a non-empty name and project data are needed; for example, a name with null
            // data falls through to onStateChanged(this, false).
            if (!StringUtils.isEmpty(projectName) && projectData != null) {
                TaskFactory.runDeviceTask(getThreadSafeContext(), projectName, projectData, this);
            } else { // ... or current registration info
                onStateChanged(this, false);
            }
        }
    }

    /** Initializes all views */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onSubpageStop() {
        TextView tvProject = (TextView) findViewInRoot(R.id.tvScDevicesProjectName);
        this.projectNameEditView = findViewInRoot(R.id.ivScDevicesProjectNameEdit);
        RecyclerView _rv = (RecyclerView) findViewInRoot(R.id.rvScDevicesList);

        this.addDeviceView = null;

        // The model comes from getInstance rather than the launch params, so it reflects what the
        // task loaded.
        this.currentProject = DeviceListModel.getInstance(getContext());
        // The flag shows the project-name edit icon and the add-device header; both stay hidden
        // when there is no model.
        boolean hasSlaveCode = waitAndRetry();

        // With no model the title is set from null.
        UiUtils.setText(tvProject, this.currentProject == null ? null : currentProject.getConfig().getProject());
        UiUtils.showView(hasSlaveCode, this.projectNameEditView);

        if (_rv != null && currentProject != null) {
            adapter = new DeviceOverviewAdapter2(
                    currentProject, hasSlaveCode, REQUEST_OPEN_PROJECT,
                    REQUEST_EDIT_DEVICE, REQUEST_ADD_DEVICE, REQUEST_ROW_ACTION, this, this);

            // The add-device button exists only inside this header, so addDeviceView stays null
            // otherwise and onClick never matches it.
            if (hasSlaveCode) {
                View headerView = adapter.inflateHeader(getContext(), R.layout.row_v2019_sc_devices_ov_header, false);
                if (headerView != null) {
                    this.addDeviceView = headerView.findViewById(R.id.ibvRowScDevicesOvAddDevice);
                    UiUtils.setOnClickListener(this, this.addDeviceView);
                }
            }

            _rv.setAdapter(adapter);
        } else adapter = null;

        UiUtils.setOnClickListener(this, projectNameEditView);

        // >>> once: look if a device was selected on launch ...
        IntentExtras params = getSession();
        // The key exists only when start or launch received a non-empty name; removing it below
        // means the device is shown on the first stop only.
        boolean pendingAction = params.hasExtra(EXTRA_SELECTED_NAME);

        // >>> ... show selected device now ...
        if (pendingAction) {

            String cachedProjectName = params.getString(EXTRA_SELECTED_NAME);
            params.removeKey(EXTRA_SELECTED_NAME);

            // The key is consumed even if the adapter or model is missing, so the device is then
            // never shown.
            if (StringUtils.isNotEmpty(cachedProjectName) && adapter != null && currentProject != null) {
                DeviceListItem item = currentProject.findById(cachedProjectName);
                if (item != null)
                    adapter.showDevice(getHost(), item, true);
            }
        }
    }

    @Override
    protected boolean isHeaderEnabled() {
        return true;
    }

    // ====== Dispatch Methods ===============================================================

    /**
     * Opens the rename dialog for a project, area or device
     */
    @Override
    public void onAction(ActionTarget item, String projectName) {
        if (item != null) {

            // The type chooses the dialog text, and it is also stored as tag 0 for the result
            // handler.
            int pType = item.getType();

            int msgRes = 0;
            switch (pType) {
                case 1:
                    msgRes = R.string.alertRenameTextProject;
                    break;
                case 2:
                    msgRes = R.string.alertRenameTextArea;
                    break;
                case 3:
                    msgRes = R.string.alertRenameTextDevice;
                    break;
            }

            EditTextField itemA = new EditTextField();
            itemA.withSelectAllOnFocus();
            itemA.getTextBuilder().withText(projectName);

            FormDialog dialog =
                    new FormDialog().setTitleText(R.string.alertRenameTitle).setMessageRes(msgRes)
                            .addItem(itemA).setNegativeButtonText(R.string.cancel)
                            .setPositiveButtonText(R.string.uebernehmen);

            // Tag 0 holds the type as text and tag 1 holds the item id; the REQUEST_RENAME handler
            // reads them back in this order, and for example "2" becomes 2 through toInt.
            dialog.addTag("" + pType);
            dialog.addTag(item.getId());
            dialog.showWithResId(getHost(), REQUEST_RENAME, DialogResult.drPositive, new DialogResult[0]);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(SubpageActivity<?> activity) {
        // The launch params are read after attachTo.
        super.attachTo(activity, true);
        IntentExtras params = activity.getLaunchParams();

        // Clearing the flag in the launch params means it reads as true only on the first attach
        // after launch.
        this.resumePending = params.getBoolean(EXTRA_PENDING_FLAG);
        if (this.resumePending)
            params.putBoolean(EXTRA_PENDING_FLAG, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {

        // >>> device added by code entry → close this screen
        if (requestCode == resolveCode(REQUEST_CONFIRM_LOGIN)) {

            // A successful entry closes the screen; any other result only suppresses the next
            // rebuild.
            if (resultCode == Activity.RESULT_OK)
                finishHost();
            else skipNextRefresh = true;
            return true;
        }

        if (requestCode == resolveCode(REQUEST_RENAME)) {

            if (resultCode == Activity.RESULT_OK) {

                FormDialog dialog = (FormDialog) BaseDialog.findDialog(getContext(), data);

                BaseInputView itemA;
                // The instanceof test also rejects a null first item.
                if (dialog != null && (itemA = dialog.getItem(0)) instanceof EditTextField) {
                    // The session holds the values across rebuildHost, which makes onSubpageStart
                    // build the rename request from them.
                    IntentExtras params = getSession();
                    // The tags and new text are stored in the launch params, and rebuildHost makes
                    // onSubpageStart build the rename request from them.
                    params.putInt(EXTRA_ACTION_TYPE, StringUtils.toInt(dialog.getTag(0)));
                    params.putString(EXTRA_FIRST_TEXT, dialog.getTag(1));
                    params.putString(EXTRA_SECOND_TEXT, (((EditTextField) itemA).getTextBuilder().getText(getContext())));
                    rebuildHost();
                } else skipNextRefresh = true; // otherwise; we missed and should not rebuild!

            } else skipNextRefresh = true; // otherwise; we missed and should not rebuild!

            return true;
        }

        // Edit and add differ only in the flag passed to launchEntryDialog, which asks for the
        // extra confirm step.
        if (requestCode == resolveCode(REQUEST_EDIT_DEVICE)) {
            launchEntryDialog(resultCode, data, false);
            return true;
        }

        if (requestCode == resolveCode(REQUEST_ADD_DEVICE)) {
            launchEntryDialog(resultCode, data, true);
            return true;
        }

        // Row actions are passed on to the adapter that started them; with no adapter the result
        // is dropped.
        if (requestCode == resolveCode(REQUEST_ROW_ACTION)) {
            if (this.adapter != null) {
                adapter.onDeviceItemClicked(getHost(), resultCode, data);
            }

            return true;
        }

        // The result of DeviceOverviewFragment2 started by launchEntryDialog; the bundle given
        // there comes back here.
        if (requestCode == resolveCode(REQUEST_ADD_ENTRY)) {

            // >>> get params from result
            BundleState params = DeviceOverviewFragment2.readResultValue(getContext(), data);

            ConnectResult deviceState =
                    params == null ? null : (ConnectResult) params.getParcelable(EXTRA_ENTRY);

            boolean needsConfirm =
                    params != null && params.getBoolean(EXTRA_CONFIRMED);

            // Set before the null check, so no rebuild follows even when there is no device state.
            skipNextRefresh = true;
            if (deviceState != null) {

                ActivityResultExtras confirmData = null;
                // The confirm flag is passed on to WifiDisconnectActivity, whose result returns
                // under REQUEST_PHOTO_ENTRY.
                if (needsConfirm) {
                    confirmData = new ActivityResultExtras(ActivityResultExtras.NO_REQUEST_CODES);
                    confirmData.putBoolean(EXTRA_CONFIRMED, true);
                }
                WifiDisconnectActivity.startDisconnectorFromResult(
                        getHost(), REQUEST_PHOTO_ENTRY, deviceState, true, confirmData);
            }

            return true;
        }

        if (requestCode == resolveCode(REQUEST_PHOTO_ENTRY)) {

            BundleState result = ActivityDelegate.wrapResult(getContext(), data);
            // The screen rebuilds on the next resume only when the returned bundle carries
            // EXTRA_CONFIRMED set to true; a null result also skips the rebuild.
            skipNextRefresh = !(result != null && result.getBoolean(EXTRA_CONFIRMED));
            return true;
        }

        return super.onActivityResultItem(requestCode, resultCode, data);
    }

    /**
     * Packs the connect result and the optional confirm flag into a bundle and starts
     * DeviceOverviewFragment2 with it; a null ConnectResult (for example a cancelled connect)
     * starts nothing.
     */
    private void launchEntryDialog(int resultCode, IntentBundle data, boolean confirmPhotoDialog) {

        skipNextRefresh = true;
        ConnectResult deviceState = ConnectRemoteActivity.resultFromIntent(resultCode, data);
        if (deviceState != null) {

            BundleState resultData = new BundleState();
            resultData.putParcelable(EXTRA_ENTRY, deviceState);

            if (confirmPhotoDialog)
                resultData.putBoolean(EXTRA_CONFIRMED, true);

            // >>> create connector with result parameter
            WifiApCredential con = deviceState.getConnection();
            DeviceOverviewFragment2.startWithOptions(getHost(),
                    REQUEST_ADD_ENTRY,
                    new WifiConnection(con.getDeviceKindVersion(), deviceState.getConnectInfo()),
                    confirmPhotoDialog,
                    resultData);
        }
    }

    @Override
    public void release() {
        // A result is sent only when a caller is waiting: RESULT_CANCELED without a model,
        // otherwise RESULT_OK with the project config.
        if (getHost().hasCallingActivity()) {
            if (this.currentProject == null)
                setResult2(Activity.RESULT_CANCELED);
            else {
                IntentBundle result = IntentBundle.create();
                result.putParcelable(EXTRA_DEVICE_STATE, this.currentProject.getConfig());
                dispatchToHost(Activity.RESULT_OK, result);
            }
        }

        super.release();
    }

    // ===== Inherited Methods ========================================================================

    @Override
    public void onChanged(Object dataModel) {
        // A model change suppresses the next rebuild.
        this.skipNextRefresh = true;
    }

    // ====== Inherited Methods ===============================================================

    @Override
    public int getLayoutRes() {
        return R.layout.lay_v2019_sc_devices_ov;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // The edit icon opens the rename dialog as type 1 with the project id and current
            // name.
            if (v == this.projectNameEditView) {
                DeviceListModel model = this.currentProject;
                if (model != null) {
                    ContactInfo currentProjectData = model.getConfig();
                    onAction(new ActionTarget(1, currentProjectData.getId()), currentProjectData.getProject());
                }
            } else if (v == this.addDeviceView) {
                if (this.currentProject != null) {
                    // The code entry gets the current project; its result arrives under
                    // REQUEST_CONFIRM_LOGIN.
                    RegistryCodeScreen.launch(
                            getHost(), REQUEST_CONFIRM_LOGIN,
                            new RegistryCodeScreen.SlaveCodeEntry(currentProject));
                }
            }
        }
    }

    /**
     * True only when a model exists and its settings do not report this screen as admin provider.
     */
    private boolean waitAndRetry() {
        return this.currentProject != null && !currentProject.getSettings().isAdminProvider(this);
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // Rebuilding reloads everything unless a result handler or onChanged asked to skip this
        // resume.
        if (!this.skipNextRefresh)
            rebuildHost();
        else this.skipNextRefresh = false;
    }

    @Override
    public void isBusy() {
        super.isBusy();
        // Hands over the pending rename request and the current model.
        showActionItem(pendingSelection, null);
        // Hands over the request built in onSubpageStart and the model from getInstance when the screen
        // stops.
        showEnvelopeAction(DeviceListModel.getInstance(getContext()), null);
    }
}
