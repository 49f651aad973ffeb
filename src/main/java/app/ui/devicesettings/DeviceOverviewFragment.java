/*
 * Drives a device overview page that shows the connected device's name, image, status text,
 * last-update text, and Bluetooth or WLAN state. It also offers a Bluetooth/internet switch, a
 * cartridge change flow, LED colors, a status page and a status refresh. populate() finds the
 * views, attaches this page as listener and loader target on the shared SyrDeviceManager, and
 * starts a DurationThread when the device supports Bluetooth. Manager callbacks (status commands,
 * unit changes, device not found, Bluetooth start) post view updates to the UI thread. Child pages
 * come back through onActivityResult, whose request codes set needsRefresh, and onResume2 reads
 * that flag to decide whether to refresh the device again.
 */
package app.ui.devicesettings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import allinone.status.DeviceConnection;
import allinone.status.DeviceProfile;

import app.bluetooth.BleController;
import app.bluetooth.listeners.ControllerListener;
import app.config.xml.ConfigStore;
import app.data.model.SyrDeviceManager;
import app.data.model.WarningInfo;
import app.device.ble.protocol.Command;
import app.device.ble.protocol.DeviceNotFoundListener;
import app.device.ble.protocol.StatusListener;
import app.device.overview.DeviceOverviewAdapter2;
import app.device.status.ConnectionType;
import app.device.status.ReadingType;
import app.devicestate.DeviceScreen;
import app.devicestate.Screen;
import app.devicestate.Updatable;
import app.net.task.TaskFactory;
import app.remote.connect.ui.WarningActivity;
import app.resources.strings.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.subpage.BaseSubpage;
import app.ui.listeners.RequestIds;
import app.ui.subpage.model.ColumnPicker;
import app.ui.subpage.model.PickerBase;
import app.units.UnitChangeListener;
import app.util.DurationThread;
import app.util.MathUtils;
import app.util2.AppInfoUtil;
import app.util2.CachedResource;
import app.util2.ParcelStore;
import app.util2.Permissions;
import app.util2.Tracer;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.ui.BaseDialogBuilder;
import de.zentedor.tools.ui.CsActionList;
import de.zentedor.tools.ui.CsButtonExtended;
import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.ThreadConsumer;

import java.util.Arrays;
import java.util.List;

public final class DeviceOverviewFragment extends BaseSubpage implements View.OnClickListener, CsActionList.ButtonListener, UnitChangeListener, DeviceNotFoundListener, StatusListener, ControllerListener<BleController>, ThreadConsumer {
    /**
     * Passed to DeviceStatusFragment.launch when the status button is clicked.
     */
    private static final CachedResource SETTINGS_KEY = RequestIds.syrVariant1;
    /**
     * Session key that limits the device warning from createPresenter to one launch while the
     * session keeps the flag.
     */
    private static final int HINT_SHOWN_KEY = ResourceIds.intent_extra_id_bool_1;
    
    /**
     * Supplies the handler, credentials, config, texts and image stream for this page, and is
     * handed on to the status and WLAN search pages.
     */
    private final DeviceConnection viewModel;
    private CsButtonExtended statusButton;
    private View statusDetailsView;
    private CsActionList actionList;
    private View ledStatusView;
    private CsButtonExtended changeResinButton;
    private CsTextView bluetoothStateView;
    private View bluetoothIcon;
    /**
     * Starts true so the first onResume2 refreshes the device; the onActivityResult cases then set
     * it so that a return from a child page refreshes only when that page's result calls for it.
     */
    private boolean needsRefresh;
    /**
     * Null while no timer runs. startBluetoothThread tests it to avoid a second thread, and
     * accept2 compares against it to ignore callbacks from a thread that has since been stopped.
     */
    private DurationThread bluetoothThread;
    
    public DeviceOverviewFragment(UiSubpageActivity activity, DeviceConnection overviewActivity2) {
        super(activity, true);
        
        this.statusButton = null;
        this.statusDetailsView = null;
        this.actionList = null;
        this.ledStatusView = null;
        this.changeResinButton = null;
        this.bluetoothStateView = null;
        this.bluetoothIcon = null;
        this.needsRefresh = true;

        this.bluetoothThread = null;
        this.viewModel = overviewActivity2;
    }

    /**
     * Called from populate, onUnitChanged and onResume2, so each of them re-checks whether the
     * timer should run.
     */
    private final void refreshBluetoothThread() {
        this.startBluetoothThread();
    }

    /**
     * Runs its check only once per session. The "wlanChecked" flag is stored even when no dialog
     * is shown, so later getWlanStatus messages never ask again. The dialog appears only for a
     * manager that is waiting and not connected, and its answer comes back as request 3602.
     */
    private final void showWlanSetupDialog() {
        final ParcelStore cache = this.getSession();
        // The key is the literal "wlanChecked", with false as default, so a new session checks
        // again.
        if (!cache.getBoolean("wlanChecked", false)) {
            final SyrDeviceManager syrDevice = this.getPrinter();
            if (syrDevice != null && syrDevice.isWaiting() && !syrDevice.isConnected()) {
                final FormDialog dialog = new FormDialog();
                ((BaseDialogBuilder<FormDialog>)dialog).setTitleText(StringIds.SetupWifiTitle);
                dialog.setMessageRes(StringIds.SetupWifiText);
                dialog.setPositiveButtonText(StringIds.ja);
                dialog.setNegativeButtonText(StringIds.nein);
                dialog.showWithFlags(this.getHost(), 3602, null);
            }
            cache.putBoolean("wlanChecked", true);
        }
    }

    private final Screen getCurrentDevice() {
        final SyrDeviceManager syrDeviceManager = SyrDeviceManager.getInstance();
        // Returns null both when no manager exists and when the manager has no connection.
        return (syrDeviceManager == null) ? null : syrDeviceManager.getConnection();
    }

    private final SyrDeviceManager getPrinter() {
        return SyrDeviceManager.getInstance();
    }

    @Deprecated
    private final DeviceProfile.ConsumptionInfo.CartridgeSettings getLegacyResinDialog() {
        final DeviceProfile.ConsumptionInfo legacyDeviceState = this.getLegacyDeviceState();
        if (legacyDeviceState != null && legacyDeviceState instanceof DeviceProfile.ConsumptionInfo.CartridgeSettings) {
            return (DeviceProfile.ConsumptionInfo.CartridgeSettings)legacyDeviceState;
        }
        return null;
    }

    @Deprecated
    private final DeviceProfile getLegacyDevice() {
        final Screen currentDevice = this.getCurrentDevice();
        if (currentDevice instanceof DeviceProfile) {
            AppInfoUtil.castTo(currentDevice);
            return (DeviceProfile)currentDevice;
        }
        return null;
    }

    @Deprecated
    private final DeviceProfile.ConsumptionInfo getLegacyDeviceState() {
        final DeviceProfile legacyDevice = this.getLegacyDevice();
        return (legacyDevice == null) ? null : legacyDevice.getActiveState();
    }

    /**
     * Starts a timer only when the manager supports Bluetooth and none is running; otherwise it
     * stops any running one, so switching to a unit without Bluetooth ends the timer.
     */
    private final void startBluetoothThread() {
        final SyrDeviceManager printer = this.getPrinter();
        if (printer != null && printer.supportsConnection(ConnectionType.dctBluetooth)) {
            if (this.bluetoothThread == null) {
                if (Tracer.debugEnabled) {
                    Tracer.assertEqual(this, "startBluetoothUpdateThread()");
                }
                (this.bluetoothThread = new DurationThread(10000L, 0L, this)).start();
            }
        }
        else {
            this.stopBluetoothThread();
        }
    }

    /**
     * Interrupts and then clears the field, so the next start builds a fresh thread and any late
     * callback from the old one fails the identity check in accept2.
     */
    private final void stopBluetoothThread() {
        if (this.bluetoothThread != null) {
            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "stopBluetoothUpdateThread");
            }
            this.bluetoothThread.interrupt();
            this.bluetoothThread = null;
        }
    }

    private final void stopUpdates() {
        this.stopBluetoothThread();
    }

    /**
     * Over Bluetooth it asks the manager to refresh and redraws the connection-dependent views at
     * once, which calls updateFooter directly and so expects the caller to be on the UI thread.
     * For any other connection, or with no manager, it sets the host code connectionInfoDevice.
     */
    private final void refreshDevice() {
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "update");
        }
        final SyrDeviceManager instance = SyrDeviceManager.getInstance();
        if (instance != null && instance.getConnectionType() == ConnectionType.dctBluetooth) {
            instance.refresh();
            this.requestPermissions(true);
        }
        else {
            this.setHostCode(StringIds.connectionInfoDevice);
        }
    }

    private final void updateBluetoothState() {
        // The view is null until populate has run, or when populate returned early.
        if (this.bluetoothStateView == null) {
            return;
        }
        final SyrDeviceManager printer = this.getPrinter();
        // Shows the manager's title text, or clears the value when no manager exists.
        this.bluetoothStateView.setValue((printer == null) ? null : printer.getTitleText(this.getContext()));
    }

    /**
     * Status and controller callbacks use this wrapper so that the view change runs on the host's
     * UI thread.
     */
    private final void updateBluetoothStateOnUiThread() {
        UiUtils.runOnUiThread(this.getHost(), new Runnable() {
            @Override
            public final void run() {
                updateBluetoothState();
            }
        });
    }

    private final void updateChangeResinButton() {
        if (this.changeResinButton == null) {
            return;
        }
        final SyrDeviceManager printer = this.getPrinter();
        final CsButtonExtended changeResinButton = this.changeResinButton;
        // Defaults to disabled, so a missing manager leaves the button disabled.
        boolean enabled = false;
        if (printer != null) {
            enabled = printer.isReady();
        }
        UiUtils.setEnabled(changeResinButton, enabled);
    }

    private final void updateChangeResinButtonOnUiThread() {
        UiUtils.runOnUiThread(this.getHost(), new Runnable() {
            @Override
            public final void run() {
                updateChangeResinButton();
            }
        });
    }

    /**
     * Called from populate and onResume2, and undone in onVisibilityChanged.
     */
    private final void registerStatusListener() {
        final SyrDeviceManager printer = this.getPrinter();
        if (printer != null) {
            printer.addStatusListener(this);
        }
    }

    /**
     * Builds a one-column wheel from the cartridge range for the given reading type. The type's
     * value is stored as label 0 so that result 3601 can recover it through
     * ReadingType.fromStringOrUnknown(getLabel(0)).
     */
    private final void showChangeCartridgeDialog(final ReadingType readingType) {
        final DeviceProfile.ConsumptionInfo.CartridgeSettings legacyResinDialog = this.getLegacyResinDialog();
        if (legacyResinDialog != null) {
            final ColumnPicker first = new ColumnPicker();
            first.addColumn(legacyResinDialog.computeRange(this, readingType));
            first.getDecoration().replaceWithInt(StringIds.ChangeCartridge);
            first.addLabel(String.valueOf(readingType.getValue()));
            CsWheelViewActivity2.start(this.getHost(), 3601, first);
        }
    }

    /**
     * Re-selects the action list entry that matches the manager's mode and redraws the connection
     * views; onUnitChanged and onDeviceNotFound post it to the UI thread.
     */
    private final Runnable createSelectDeviceRunnable(final SyrDeviceManager syrDeviceManager) {
        return new Runnable() {
            @Override
            public final void run() {
                DeviceOverviewFragment.this.actionList.setSelected(syrDeviceManager.getMode());
                DeviceOverviewFragment.this.requestPermissions(true);
            }
        };
    }

    /**
     * Asks for no permissions; it redraws the connection-dependent views. A true argument means
     * the caller is already on the UI thread, so the footer is updated directly; false posts that
     * update.
     */
    private final void requestPermissions(boolean print) {
        this.updateBluetoothState();
        final SyrDeviceManager printer = this.getPrinter();
        if (!print) {
            UiUtils.runOnUiThread(this.getHost(), new Runnable() {
                @Override
                public final void run() {
                    DeviceOverviewFragment.this.getHost().updateFooter();
                }
            });
        }
        else {
            this.getHost().updateFooter();
        }
        // The change-resin button and the status details stay enabled only while a manager exists
        // and reports online.
        final boolean online = printer != null && printer.isOnline();
        UiUtils.setEnabled(online, this.changeResinButton);
        UiUtils.setEnabled(this.statusDetailsView, online);
        final boolean blt = printer != null && printer.getConnectionType() == ConnectionType.dctBluetooth;
        // Stays 0 unless the connection type is Bluetooth, in which case both buttons get the
        // Bluetooth icon on their left.
        int imageLeftResource = 0;
        if (blt) {
            imageLeftResource = DrawableIds.icon_bluetooth_x;
        }
        if (this.statusButton != null) {
            this.statusButton.setImageLeftResource(imageLeftResource);
        }
        if (this.changeResinButton != null) {
            this.changeResinButton.setImageLeftResource(imageLeftResource);
        }
        UiUtils.setVisible(this.bluetoothIcon, blt);
        // The Bluetooth icon and the change-resin button are visible only for a Bluetooth
        // connection.
        UiUtils.setVisible(this.changeResinButton, blt);
    }

    @Override
    public final boolean hasTitle() {
        if (!super.hasTitle()) {
            return false;
        }
        final SyrDeviceManager instance = SyrDeviceManager.getInstance();
        return instance != null && instance.getConnectionType() != ConnectionType.dctBluetooth;
    }

    @Override
    protected final boolean shouldFinishIfInvalid() {
        return true;
    }

    /**
     * From API 31 on, finding and connecting the device over Bluetooth needs these permissions,
     * asked before the device is loaded; the manifest's BLUETOOTH_SCAN does not say
     * neverForLocation, so discovery also needs the fine location. A denial keeps the page, over
     * the internet.
     */
    @Override
    protected final List<Permissions.Permission> getPermissions(boolean last) {
        // Also returns null when last is true, so only a first call on API 31 or later yields the
        // three permissions.
        return (last || android.os.Build.VERSION.SDK_INT < 31) ? null
            : Arrays.asList(Permissions.Permission.permissionBluetoothScan, Permissions.Permission.permissionBluetoothConnect,
                Permissions.Permission.permissionAccessFineLocation);
    }

    @Override
    protected final int getPermissionsRequestCode2() {
        return 3610;
    }

    @Override
    protected final boolean canContinue(boolean last) {
        return false;
    }

    @Override
    protected final void startTask() {
        ConfigStore.getConnectSettingsFrom(this);
        TaskFactory.runSyncTask(this.getThreadSafeContext(), this, viewModel.getHandler(), viewModel.getCredentials(), viewModel.getConfig(), this.getPrinter());
    }

    @Override
    public final boolean resetForm() {
        this.refreshDevice();
        return true;
    }

    @Override
    protected final void populate() {
        if (!this.checkServerReady()) {
            return;
        }
        final TextView deviceName = this.findViewInRoot(ResourceIds.tvStatusProjectName);
        final CsTextView deviceProductName = this.findViewInRoot(ResourceIds.tvStatusDeviceName);
        final CsTextView lastUpdate = this.findViewInRoot(ResourceIds.tvStatusLastUpdate);
        final ImageView nameImage = this.findViewInRoot(ResourceIds.ivStatusDevice);
        this.statusButton = this.findViewInRoot(ResourceIds.btnExStatus);
        this.statusDetailsView = this.findViewInRoot(ResourceIds.llBtnStatusDetails);
        // Turns the details label by 270 degrees.
        UiUtils.setRotation(this.findViewInRoot(ResourceIds.tvStatusDetails), 270.0f);
        this.bluetoothIcon = this.findViewInRoot(ResourceIds.ivStatusDetailsBluetooth);
        this.bluetoothStateView = this.findViewInRoot(ResourceIds.tvDeviceOvBluetoothState);
        final SyrDeviceManager printer = this.getPrinter();
        if (printer != null) {
            printer.setListener(this);
        }
        final Context context = this.getContext();
        // The Bluetooth/WLAN state line is shown only for a remote manager.
        UiUtils.showView(this.bluetoothStateView, printer != null && printer.isRemote());
        // The options row holding the resin and LED buttons is shown only when the manager reports
        // hasSyr.
        UiUtils.showView((LinearLayout) findViewInRoot(ResourceIds.llStatusWiFlowOptions), (printer != null && printer.hasSyr()));
        this.changeResinButton = findViewInRoot(ResourceIds.btnStatusWiFlowChangeResin);
        this.ledStatusView = findViewInRoot(ResourceIds.btnStatusWiFlowLedStatus);
        final Screen currentDevice = this.getCurrentDevice();
        // Loads no image stream when there is no current device.
        DeviceOverviewAdapter2.loadImage(nameImage, (currentDevice == null) ? null : this.viewModel.openStream(context, currentDevice));
        UiUtils.setText(deviceName, this.viewModel.describeStatus(context));
        deviceProductName.setValue(this.viewModel.describeConnection(context));
        lastUpdate.setHtml((printer == null) ? null : printer.getHtmlText(context));
        // One listener serves all four views, and onClick tells them apart by identity.
        UiUtils.setOnClickListener(this, this.statusDetailsView, new View[] { this.statusButton, this.changeResinButton, this.ledStatusView });
        final boolean allowLed = this.viewModel.getConfig().isAdminProvider(this);
        // Passes false so that the footer update is posted to the UI thread.
        this.requestPermissions(false);
        // The status details view is shown only for an Updatable device when the config is not an
        // admin provider.
        UiUtils.showView(this.statusDetailsView, currentDevice instanceof Updatable && !allowLed);
        final WarningInfo presenter = (currentDevice == null) ? null : currentDevice.createPresenter(context);
        if (presenter != null) {
            final ParcelStore session = this.getSession();
            // The flag is set before the launch, so a later populate in the same session does not
            // show the warning again; its answer returns as 3608.
            if (!session.getBoolean(DeviceOverviewFragment.HINT_SHOWN_KEY)) {
                session.putBoolean(DeviceOverviewFragment.HINT_SHOWN_KEY, true);
                WarningActivity.launchWarning(this.getHost(), 3608, presenter, this.viewModel.getConfig());
            }
        }
        this.actionList = this.<CsActionList>findById(ResourceIds.alDeviceOvConnectionType);
        if (this.actionList != null) {
            this.actionList.setActionListener(this);
            // The connection switch is shown, and its selection synced, only for a DeviceScreen
            // that DeviceScreenUtils.hasItem accepts while a manager exists.
            final boolean showActionList = printer != null && currentDevice instanceof DeviceScreen && DeviceScreen.DeviceScreenUtils.hasItem((DeviceScreen)currentDevice);
            if (showActionList) {
                this.actionList.setSelected(printer.getMode());
            }
            UiUtils.showView(this.actionList, showActionList);
        }
        this.registerStatusListener();
        if (printer != null) {
            printer.startLoader(this);
        }
        this.refreshBluetoothThread();
    }

    @Override
    protected void showConnectionInfo() {
        this.refreshDevice();
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        // Starts true and is cleared in 3601 when no refresh should follow.
        boolean needsRefresh = true;
        switch (n) {
            default: {
                super.onActivityResult(n, n2, intent);
                return;
            }
            // Answer from the cartridge wheel. The reading type comes from label 0 and the chosen
            // amount from item 0. Only a value that isAvailable accepts keeps needsRefresh true
            // and refreshes right away.
            case 3601: {
                this.needsRefresh = false;
                if (n2 != -1) {
                    return;
                }
                final PickerBase settingsFromIntent = CsWheelViewActivity2.getSettingsFromIntent(this.getContext(), intent);
                if (settingsFromIntent == null) {
                    return;
                }
                final ReadingType fromStringOrUnknown = ReadingType.fromStringOrUnknown(settingsFromIntent.getLabel(0));
                final DeviceProfile.ConsumptionInfo.CartridgeSettings legacyResinDialog = this.getLegacyResinDialog();
                // No refresh follows when the device has no cartridge settings or the chosen value
                // fails isAvailable.
                if (legacyResinDialog == null || !legacyResinDialog.isAvailable(fromStringOrUnknown, settingsFromIntent.getItemValue(0))) {
                    needsRefresh = false;
                }
                this.needsRefresh = needsRefresh;
                if (needsRefresh) {
                    this.refreshDevice();
                    return;
                }
                break;
            }
            case 3602: {
                // The expression false & true evaluates to false, so the WLAN setup dialog never
                // marks a refresh by itself.
                this.needsRefresh = (false & true);
                if (n2 == -1) {
                    // A yes answer opens the WLAN search, whose result comes back as 3603.
                    WlanSearchFragment.startWithRequestCode(this.getHost(), 3603, this.viewModel);
                    return;
                }
                break;
            }
            case 3603: {
                // Marks a refresh for the next resume only when the WLAN search ended with OK.
                this.needsRefresh = (n2 == -1);
                return;
            }
            case 3604: {
                this.needsRefresh = false;
                if (n2 != -1) {
                    return;
                }
                // Answer from the reading-type picker. The item 0 value is mapped through the
                // reading settings to a ReadingType, and the cartridge wheel (3601) opens next.
                final PickerBase settingsFromIntent2 = CsWheelViewActivity2.getSettingsFromIntent(this.getContext(), intent);
                if (settingsFromIntent2 == null) {
                    return;
                }
                this.showChangeCartridgeDialog(ConfigStore.getConnectSettingsFrom(this).getReadingSettings().getReadingTypeFor(settingsFromIntent2.getItemValue(0)));
                return;
            }
            case 3608: {
                // A non-OK answer to the warning closes the host page without any refresh.
                if (n2 != -1) {
                    this.needsRefresh = (true & false);
                    this.finishHost();
                    return;
                }
                final Screen currentDevice = this.getCurrentDevice();
                if (currentDevice != null) {
                    // An OK answer acknowledges the device alarm and marks a refresh.
                    currentDevice.acknowledgeAlarm();
                }
                this.needsRefresh = true;
                return;
            }
            case 3609: {
                // With a non-OK result the manager falls back to the internet connection and the
                // list shows the new mode.
                this.needsRefresh = (true & false);
                if (n2 != -1) {
                    final SyrDeviceManager printer = this.getPrinter();
                    if (printer != null) {
                        printer.toggleConnection(ConnectionType.dctInternet);
                        this.actionList.setSelected(printer.getMode());
                    }
                }
            }
        }
    }

    @Override
    public final void onStatusReceived(final Command command) {
        switch (command) {
            case getWaterHardnessIn: {
                updateChangeResinButtonOnUiThread();
                break;
            }
            case getWlanSsid:
            case getWlanStatus: {
                this.updateBluetoothStateOnUiThread();
                if (command == Command.getWlanStatus) {
                    this.showWlanSetupDialog();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onUnitChanged(final SyrDeviceManager syrDeviceManager) {
        UiUtils.runOnUiThread(this.getHost(), this.createSelectDeviceRunnable(syrDeviceManager));
        this.refreshBluetoothThread();
    }

    @Override
    public final void onDeviceNotFound(final BleController bleController) {
        final SyrDeviceManager printer = this.getPrinter();
        if (printer != null) {
            UiUtils.runOnUiThread(this.getHost(), this.createSelectDeviceRunnable(printer));
        }
        // Stops the timer the same way stopBluetoothThread does, without the trace, so no reset2
        // follows for a device that was not found.
        if (this.bluetoothThread != null) {
            this.bluetoothThread.interrupt();
            this.bluetoothThread = null;
        }
    }

    // Entry 0 selects Bluetooth, entry 1 the internet connection.
    @Override
    public final void onButtonSelected(final CsActionList list, final int index, final boolean selected, final boolean fromUser) {
        // Reacts only to a selection made by the user on this page's list, with an index that
        // passes MathUtils.inRange(index, 0, 1).
        if (selected && list == this.actionList && fromUser && MathUtils.inRange(index, 0, 1)) {
            final Screen currentDevice = this.getCurrentDevice();
            final SyrDeviceManager printer = this.getPrinter();
            if (printer != null && currentDevice instanceof DeviceScreen && DeviceScreen.DeviceScreenUtils.hasItem((DeviceScreen)currentDevice)) {
                // Index 0 selects Bluetooth, and any other accepted index selects the internet
                // connection; the views are then redrawn directly.
                printer.toggleConnection(index == 0 ? ConnectionType.dctBluetooth : ConnectionType.dctInternet);
                this.requestPermissions(true);
            }
        }
    }

    @Override
    public final void accept2(final Thread thread) {
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "onCsDurationEnds()");
        }
        if (thread != null && thread == this.bluetoothThread) {
            final SyrDeviceManager printer = this.getPrinter();
            if (printer != null) {
                printer.reset2();
            }
        }
    }

    @Override
    public final void onRestart(final BleController bleController) {
    }

    @Override
    public final void onStart(final BleController bleController) {
        this.updateBluetoothStateOnUiThread();
    }

    @Override
    public final void onVisibilityChanged(final boolean b) {
        final SyrDeviceManager instance = SyrDeviceManager.getInstance();
        if (instance != null) {
            instance.removeStatusListener(this);
        }
        this.stopUpdates();
        super.onVisibilityChanged(b);
    }

    @Override
    public final void release() {
        super.release();
        this.stopUpdates();
        final SyrDeviceManager printer = this.getPrinter();
        if (printer != null) {
            printer.setListener(null);
        }
        SyrDeviceManager.clearInstance();
    }

    @Override
    public final void interrupt() {
        this.stopUpdates();
        super.interrupt();
    }

    @Override
    protected final int getLayoutRes() {
        return LayoutIds.lay_sc_device_ov;
    }

    @Override
    public final void onClick(final View view) {
        if (view == this.statusButton) {
            DeviceStatusFragment.launch(this.getHost(), DeviceOverviewFragment.SETTINGS_KEY, this.viewModel);
        }
        else if (view == this.statusDetailsView) {
            final Screen currentDevice = this.getCurrentDevice();
            if (currentDevice instanceof Updatable) {
                ((Updatable)currentDevice).refresh(this.getContext(), this.viewModel, false);
            }
        }
        else if (view == this.ledStatusView) {
            LedColorsSubpage.launchLedColors(this.getContext());
        }
        else if (view == this.changeResinButton) {
            // With more than one reading type (and a manager), a picker (3604) comes first. With
            // one type the cartridge wheel opens directly for it, and with none it opens for
            // rtUnknown. For example, two configured types go to the picker, while a single type
            // skips it.
            final List<ReadingType> readingTypes = ConfigStore.getConnectSettingsFrom(this).getReadingSettings().getReadingTypes();
            final SyrDeviceManager printer = this.getPrinter();
            if (readingTypes.size() > 1 && printer != null) {
                final ColumnPicker first = new ColumnPicker();
                first.getDecoration().replaceWithInt(StringIds.ChangeCartridge);
                first.addColumn(ReadingType.buildColumn(readingTypes, printer.getProtocol()));
                CsWheelViewActivity2.start(this.getHost(), 3604, first);
            }
            else {
                final int n = readingTypes.size();
                this.showChangeCartridgeDialog((n > 0) ? readingTypes.get(0) : ReadingType.rtUnknown);
            }
        }
    }

    @Override
    public final void onPause2() {
        this.stopUpdates();
        super.onPause2();
    }

    @Override
    public final void onResume2() {
        super.onResume2();
        if (this.needsRefresh) {
            this.refreshDevice();
        }
        this.registerStatusListener();
        this.refreshBluetoothThread();
    }

    @Override
    public final int getTitleRes() {
        return ConfigStore.getConnectSettingsFrom(this).getTitleRes();
    }

    @Override
    protected final int getTitleTextRes() {
        return 0;
    }
}
