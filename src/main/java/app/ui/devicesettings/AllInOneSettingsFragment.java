/*
 * Shows and edits the settings of an all-in-one device as a subpage. start() packs the device into
 * launch arguments, applyState binds the layout's buttons, switch and info icons, and
 * onDeviceChanged writes the device's formatted values into them. Clicking a value button opens a
 * wheel picker built by the device; its result returns through onActivityResultItem to
 * onActivityResultAllInOneWheel, where the matching device method is applied and onDeviceSelected
 * runs only if that method returns true. A custom cartridge size takes a second round trip through
 * a form dialog. The sInitialized flag is shared by onDeviceChanged and onCheckedChanged so that
 * programmatic switch updates are not written back to the device, and applyState consumes two
 * one-shot boolean flags from the session store.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import app.ui.widget.EditTextField;
import app.ui.widget.TextLabelField;
import app.devicestate.CartridgeSize;
import app.devicestate.Screen;
import allinone.status.DeviceConnector;
import allinone.status.StatusFormatter.SettingsSection;
import allinone.status.StatusFormatter.StatusSection;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.ContextHelper;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.syr.connect.ui.activity.mainpageinfo.MainpageInfoActivity;
import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
 * Fragment bound to StatusSection devices and acting as its own click and checked-change listener,
 * so onClick and onCheckedChanged identify the source by comparing the view against the stored
 * fields.
 */
public final class AllInOneSettingsFragment extends DeviceSelectionBase<StatusSection<?>> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

    //-------- launcher stuff --------//

    //---- members ----//

    private static final int EXTRA_FIRMWARE_UPDATED = ResourceIds.intent_extra_id_bool_1;

    /**
     * One-shot flag read in applyState: when set, it is cleared and the connection settings page
     * is opened with enabled true.
     */
    private static final int EXTRA_OPEN_CONNECT_SETTINGS = ResourceIds.intent_extra_id_bool_2;

    //---- methods ----//

    public static final void start(Context context, DeviceConnector device, boolean initClientsideDefaultGauge)
    {
        // Builds the launch arguments for the reflection subpage host, with the device stored in
        // them through DeviceSettingsPage.putDevice.
        IntentExtras args = UiSubpageReflectionActivity.newIntent(context);

        DeviceSettingsPage.putDevice(args, device);

        // The flag is only written when requested, so a false argument leaves the key absent
        // rather than storing false.
        if (initClientsideDefaultGauge)
            args.putBoolean(EXTRA_OPEN_CONNECT_SETTINGS, true);

        UiSubpageReflectionActivity.startWithArgs(context, AllInOneSettingsFragment.class, args);
    }


    //-------- ui stuff --------//

    //---- members ----//

    private static final CachedResource REQUEST_FIRMWARE_UPDATE = RequestIds.firmwareUpdate;

    /**
     * Request ids for the wheel and dialog round trips; each is compared through resolveCode(), so
     * a returned code must resolve to the same value for its branch to run.
     */
    private static final CachedResource REQUEST_TARGET_PRESSURE = RequestIds.targetPressure;

    private static final CachedResource REQUEST_CAPACITY_WARNING_THRESHOLD = RequestIds.capacityWarningThreshold;

    private static final CachedResource REQUEST_FILL_CYCLES = RequestIds.fillCycles;

    private static final CachedResource REQUEST_RAW_WATER_HARDNESS = RequestIds.rawWaterHardness;

    private static final CachedResource REQUEST_SOFT_WATER_HARDNESS = RequestIds.softWaterHardness;

    private static final CachedResource REQUEST_FILL_CYCLES_PERIOD = RequestIds.fillCyclesPeriod;

    private static final CachedResource REQUEST_CARTRIDGE_TYPE = RequestIds.cartridgeType;

    private static final CachedResource REQUEST_MAX_FILLING_CHARGES = RequestIds.maxFillingCharges;

    private static final CachedResource REQUEST_MAX_FILLING_DURATION = RequestIds.maxFillingDuration;

    private static final CachedResource REQUEST_CARTRIDGE_SIZE = RequestIds.cartridgeSize;

    private static final CachedResource REQUEST_ADDITIONAL_WHEEL = RequestIds.additionalWheel;

    /**
     * Used for the form dialog opened when the cartridge size wheel returns the custom size.
     */
    private static final CachedResource REQUEST_CUSTOM_CARTRIDGE_SIZE = RequestIds.customCartridgeSize;

    // false while the views are being updated, so listener callbacks are ignored
    private boolean sInitialized = true;

    /**
     * View references looked up in applyState; any may be null when the layout lacks the id, which
     * is why direct uses are guarded by null checks.
     */
    private UiInfoableButtonView targetPressureButton = null;

    private UiInfoableButtonView cartridgeTypeButton = null;

    private UiInfoableButtonView cartridgeSizeButton = null;

    private UiInfoableButtonView capacityWarningButton = null;

    private UiInfoableButtonView rawWaterHardnessButton = null;

    private UiInfoableButtonView softWaterHardnessButton = null;

    private UiInfoableButtonView fillCyclesButton = null;

    private UiInfoableButtonView fillCyclesPeriodButton = null;

    private UiInfoableButtonView maxFillingChargesButton = null;

    private UiInfoableButtonView maxFillingDurationButton = null;

    private Button initialFillingButton = null;

    private Button connectSettingsButton = null;

    private Button firmwareUpdateButton = null;

    private View initialFillingInfoIcon = null;

    private View manualFillingInfoIcon = null;

    private SwitchCompat manualFillingSwitch = null;

    /**
     * Containers shown or hidden as a whole in onDeviceChanged, depending on the cartridge state.
     */
    private View cartridgeSizeLayout = null;

    private View capacityWarningLayout = null;

    private View softWaterHardnessLayout = null;

    //---- methods ----//

    @Override
    final StatusSection<?> castDevice(Screen device)
    {
        // Narrows the generic screen to a StatusSection; any other type yields null.
        return device instanceof StatusSection ? (StatusSection<?>) device : null;
    }

    /**
     * Copies the device's formatted values into the views. Some formatters take the view context
     * and others the thread-safe helper or the fragment itself, so both contexts are fetched
     * first.
     */
    @Override
    final void onDeviceChanged(StatusSection<?> device)
    {
        final Context context = getContext();

        final ContextHelper threadSafeContext = getThreadSafeContext();

        // The previous flag value is saved and restored at the end, rather than reset to true, so
        // a call made while the flag is already false leaves it false.
        final boolean initialized = sInitialized;
        // Clearing the flag makes onCheckedChanged ignore the callback that setChecked below
        // fires, so the device value is not written back to itself.
        sInitialized = false;

        if (targetPressureButton != null)
            targetPressureButton.setText(device.formatTargetPressure(this));

        if (cartridgeTypeButton != null)
            cartridgeTypeButton.setText(device.formatCartridgeType(context));

        if (cartridgeSizeButton != null)
            cartridgeSizeButton.setText(device.formatMode(threadSafeContext));

        if (capacityWarningButton != null)
            capacityWarningButton.setText(device.formatCartridgeCapacity(context));

        if (rawWaterHardnessButton != null)
            rawWaterHardnessButton.setText(device.formatRawWaterHardness(context));

        if (softWaterHardnessButton != null)
            softWaterHardnessButton.setText(device.formatTargetHardness(context));

        if (fillCyclesButton != null)
            fillCyclesButton.setText(device.formatFillingCycles());

        if (fillCyclesPeriodButton != null)
            fillCyclesPeriodButton.setText(device.formatFillingsPeriod(context));

        if (maxFillingChargesButton != null)
            maxFillingChargesButton.setText(device.formatMaxFillingCharges(threadSafeContext));

        if (maxFillingDurationButton != null)
            maxFillingDurationButton.setText(device.formatMaxFillingDuration(threadSafeContext));

        if (manualFillingSwitch != null)
        {
            manualFillingSwitch.setChecked(device.isCartridgeWarningActive());

            // The switch can be toggled only when the device reports standby or manual filling and
            // isCompatible accepts it; otherwise it just shows the current state.
            manualFillingSwitch.setEnabled(device.isStandbyOrManualFilling() && isCompatible(device));
        }

        // Visibility follows three separate device queries: hasCartridge for the size row,
        // isCartridgePresent for the warning threshold row and isHweCartridge for the soft water
        // row.
        UiUtils.showView(cartridgeSizeLayout, device.hasCartridge());

        UiUtils.showView(capacityWarningLayout, device.isCartridgePresent());

        UiUtils.showView(softWaterHardnessLayout, device.isHweCartridge());

        sInitialized = initialized;
    }

    /**
     * Binds the views from the root layout, sets the heading, enables or disables the inputs and
     * wires the listeners; the enabled argument controls all inputs at once.
     */
    @Override
    final void applyState(StatusSection<?> device, boolean enabled)
    {
        // Views are looked up again on each call, replacing the fields; ids missing from the
        // layout give null.
        final TextView tvScSettingsAllInOneDeviceName = (TextView) findViewInRoot(ResourceIds.tvScSettingsAllInOneDeviceName);

        targetPressureButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.btnScSettingsAllInOneTargetPressure);

        cartridgeTypeButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.btnScSettingsAllInOneCartridgeType);

        cartridgeSizeButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.btnScSettingsAllInOneCartridgeSize);

        capacityWarningButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.btnScSettingsAllInOneCapacityWarningThreshold);

        rawWaterHardnessButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.btnScSettingsAllInOneRawWaterHardness);

        softWaterHardnessButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.btnScSettingsAllInOneSoftWaterHardness);

        initialFillingButton = (Button) findViewInRoot(ResourceIds.btnScSettingsAllInOneInitialFilling);

        fillCyclesButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.btnScSettingsAllInOneFillCycles);

        fillCyclesPeriodButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.btnScSettingsAllInOneFillCyclesPeriod);

        maxFillingChargesButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.btnScSettingsAllInOneMaxFillingCharges);

        maxFillingDurationButton = (UiInfoableButtonView) findViewInRoot(ResourceIds.btnScSettingsAllInOneMaxFillingDuration);

        connectSettingsButton = (Button) findViewInRoot(ResourceIds.btnScSettingsAllInOneConnectSettings);

        firmwareUpdateButton = (Button) findViewInRoot(ResourceIds.btnScSettingsAllInOneFirmwareUpdate);

        manualFillingSwitch = (SwitchCompat) findViewInRoot(ResourceIds.swScSettingsAllInOneManualFilling);

        initialFillingInfoIcon = findViewInRoot(ResourceIds.ivScSettingsAllInOneInitialFillingInfo);

        manualFillingInfoIcon = findViewInRoot(ResourceIds.ivScSettingsAllInOneManualFilling);

        cartridgeSizeLayout = findViewInRoot(ResourceIds.csllScSettingsAllInOneCartridgeSize);

        capacityWarningLayout = findViewInRoot(ResourceIds.csllScSettingsAllInOneCapacityWarningThreshold);

        softWaterHardnessLayout = findViewInRoot(ResourceIds.csllScSettingsAllInOneSoftWaterHardness);

        final Context context = getContext();

        //--------
        // Some "static" texts - the heading shows the name of the device
        //--------
        {
            // The heading shows the connection description from the page configuration, not a
            // value from the device.
            UiUtils.setText(tvScSettingsAllInOneDeviceName, getConfig().describeConnection(context));
        }

        // The firmware update button is shown only when the page is enabled and the device is a
        // SettingsSection, the only type whose switchOn() the firmware result handler calls.
        UiUtils.showView(firmwareUpdateButton, enabled && device instanceof SettingsSection);

        // connectSettingsButton and firmwareUpdateButton are not in this list, so the connection
        // settings button stays usable while the inputs are disabled.
        UiUtils.enableViews(enabled, targetPressureButton, cartridgeTypeButton, cartridgeSizeButton, capacityWarningButton, rawWaterHardnessButton, softWaterHardnessButton, fillCyclesButton, fillCyclesPeriodButton, maxFillingChargesButton, maxFillingDurationButton, initialFillingButton, manualFillingSwitch);

        // Both one-shot flags are read from and cleared in this session store.
        final ParcelStore parcelStore = getSession();

        // Set by the firmware result handler; it is cleared before the dialog is shown, so the
        // success message appears once even if applyState runs again.
        if (parcelStore.getBoolean(EXTRA_FIRMWARE_UPDATED))
        {
            parcelStore.putBoolean(EXTRA_FIRMWARE_UPDATED, false);

            FormDialog dialog = new FormDialog();

            dialog.setTitleText(StringIds.devicesettings_common_prompt_firmwareupdate_title);

            dialog.setMessageRes(StringIds.devicesettings_common_prompt_firmwareupdate_success_message);

            dialog.setOkButton();

            dialog.showWithoutResult(context);

            resumeRefreshEnabled = false;
        }

        // Listeners are attached after the enabled state is set; the info icons are wired
        // separately below because they are plain views that must be made clickable first.
        UiUtils.setClickListener(this, targetPressureButton, cartridgeTypeButton, cartridgeSizeButton, capacityWarningButton, rawWaterHardnessButton, softWaterHardnessButton, initialFillingButton, fillCyclesButton, fillCyclesPeriodButton, maxFillingChargesButton, maxFillingDurationButton, connectSettingsButton, firmwareUpdateButton);

        if (manualFillingSwitch != null)
            manualFillingSwitch.setOnCheckedChangeListener(this);

        if (initialFillingInfoIcon != null)
        {
            initialFillingInfoIcon.setClickable(true);

            initialFillingInfoIcon.setOnClickListener(this);
        }

        if (manualFillingInfoIcon != null)
        {
            manualFillingInfoIcon.setClickable(true);

            manualFillingInfoIcon.setOnClickListener(this);
        }

        // Consumed once: the flag is cleared before the connection settings page is opened with
        // enabled true, and a refresh is requested.
        if (parcelStore.getBoolean(EXTRA_OPEN_CONNECT_SETTINGS))
        {
            parcelStore.putBoolean(EXTRA_OPEN_CONNECT_SETTINGS, false);

            setReadyState(true);

            requestRefresh();
        }
    }

    @Override
    protected final int getLayoutRes()
    {
        // Layout inflated for this page; the ids looked up in applyState come from it, and any
        // that are missing give null views.
        return LayoutIds.lay_v2019_sc_settings_all_in_one_plus;
    }

    /**
     * Writes the manual filling switch state to the device as the cartridge warning flag and
     * applies it without a refresh.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Ignored while sInitialized is false, which covers the setChecked call made from
        // onDeviceChanged.
        if (sInitialized && buttonView != null)
        {
            // Cleared during handling so any checked-change fired while the change is applied is
            // ignored; afterwards it is set back to true, not to a saved value.
            sInitialized = false;

            if (buttonView == manualFillingSwitch)
            {
                final StatusSection<?> device = getCurrentDevice();

                // applyChangeNoRefresh runs only when the setter returns true; a false result
                // leaves the page unchanged here.
                if (device != null && device.setCartridgeWarningActive(isChecked))
                    applyChangeNoRefresh(device, true);
            }

            sInitialized = true;
        }
    }

    /**
     * Dispatches by comparing v against the stored view fields. The ten value buttons each pick a
     * request id, a wheel from the device and a title, then fall through to showListFor; the
     * remaining views act directly and return.
     */
    @Override
    public final void onClick(View v)
    {
        if (v != null)
        {
            final StatusSection<?> device = getCurrentDevice();

            final WheelColumn gauge;

            final CachedResource requestId;

            final int titleId;

            // Wheel branches also require a current device; with none, a value button click
            // matches no branch and reaches the final else, doing nothing. Each button is paired
            // with one builder, for example the target pressure button with
            // buildMaxChargesGauge(this), and its result is applied by the branch with the same
            // request id in onActivityResultAllInOneWheel.
            if (v == targetPressureButton && device != null)
            {
                requestId = REQUEST_TARGET_PRESSURE;

                gauge = device.buildMaxChargesGauge(this);

                titleId = StringIds.devicesettings_allinone_target_pressure;
            }
            else if (v == capacityWarningButton && device != null)
            {
                requestId = REQUEST_CAPACITY_WARNING_THRESHOLD;

                gauge = device.buildPercentGauge();

                titleId = StringIds.devicesettings_allinone_capacity_warning_threshold;
            }
            else if (v == fillCyclesButton && device != null)
            {
                requestId = REQUEST_FILL_CYCLES;

                gauge = device.buildCapacityGauge();

                titleId = StringIds.devicesettings_allinone_fill_cycles;
            }
            else if (v == rawWaterHardnessButton && device != null)
            {
                requestId = REQUEST_RAW_WATER_HARDNESS;

                gauge = device.buildMaxFillingDurationGauge();

                titleId = StringIds.devicesettings_allinone_raw_water_hardness;
            }
            else if (v == fillCyclesPeriodButton && device != null)
            {
                requestId = REQUEST_FILL_CYCLES_PERIOD;

                gauge = device.buildConnectionGauge();

                titleId = StringIds.devicesettings_allinone_fill_cycles_period;
            }
            else if (v == softWaterHardnessButton && device != null)
            {
                requestId = REQUEST_SOFT_WATER_HARDNESS;

                gauge = device.buildRawWaterHardnessGauge();

                titleId = StringIds.devicesettings_allinone_soft_water_hardness;
            }
            else if (v == cartridgeTypeButton && device != null)
            {
                requestId = REQUEST_CARTRIDGE_TYPE;

                gauge = device.buildCartridgeTypeGauge();

                titleId = StringIds.devicesettings_allinone_cartridge_type;
            }
            else if (v == maxFillingChargesButton && device != null)
            {
                requestId = REQUEST_MAX_FILLING_CHARGES;

                gauge = device.buildCartridgeSizeGaugeFor(this);

                titleId = StringIds.devicesettings_allinone_max_filling_charges;
            }
            else if (v == maxFillingDurationButton && device != null)
            {
                requestId = REQUEST_MAX_FILLING_DURATION;

                gauge = device.buildMaxFillingChargesGauge();

                titleId = StringIds.devicesettings_allinone_max_filling_duration;
            }
            else if (v == cartridgeSizeButton && device != null)
            {
                requestId = REQUEST_CARTRIDGE_SIZE;

                gauge = device.buildModeGauge(this);

                titleId = StringIds.devicesettings_allinone_cartridge_size;
            }
            else if (v == initialFillingInfoIcon)
            {
                MainpageInfoActivity.startWithResourceIds(getContext(), StringIds.device_allinone_info_initial_filling_title, StringIds.device_allinone_info_initial_filling_text, true);

                return;
            }
            else if (v == manualFillingInfoIcon)
            {
                MainpageInfoActivity.startWithResourceIds(getContext(), StringIds.device_allinone_info_manual_filling_title, StringIds.device_allinone_info_manual_filling_text, true);

                return;
            }
            else if (v == initialFillingButton)
            {
                // Starts the initial filling page and requests a refresh of this page straight
                // away.
                showCartridgeInfo();

                requestRefresh();

                return;
            }
            else if (v == connectSettingsButton)
            {
                // Opens the connection settings page with enabled false, whereas the launch flag
                // in applyState passes true.
                setReadyState(false);

                requestRefresh();

                return;
            }
            else if (v == firmwareUpdateButton)
            {
                FormDialog dialog = new FormDialog();

                dialog.setTitleText(StringIds.devicesettings_common_prompt_firmwareupdate_title);

                dialog.setMessageRes(StringIds.devicesettings_allinone_prompt_firmwareupdate_guide);

                dialog.setPositiveButtonText(StringIds.devicesettings_allinone_prompt_firmwareupdate_confirm);

                dialog.setCancelButton();

                // The result comes back through onActivityResultItem under
                // REQUEST_FIRMWARE_UPDATE, where only RESULT_OK goes on to switch the device.
                dialog.showWithResId(getHost(), REQUEST_FIRMWARE_UPDATE, DialogResult.drPositive);

                return;
            }
            else
                return;

            // Reached only from the ten wheel branches, each of which assigns all three final
            // locals; every other path returns first, which is what lets these locals be read
            // here.
            showListFor(requestId, gauge, titleId);
        }
    }

    @Override
    protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data)
    {
        // Eleven wheel request codes go to one shared handler that reads the picked value.
        if (requestCode == resolveCode(REQUEST_TARGET_PRESSURE) || requestCode == resolveCode(REQUEST_CAPACITY_WARNING_THRESHOLD) || requestCode == resolveCode(REQUEST_FILL_CYCLES) || requestCode == resolveCode(REQUEST_RAW_WATER_HARDNESS) || requestCode == resolveCode(REQUEST_SOFT_WATER_HARDNESS) || requestCode == resolveCode(REQUEST_FILL_CYCLES_PERIOD) || requestCode == resolveCode(REQUEST_ADDITIONAL_WHEEL) || requestCode == resolveCode(REQUEST_CARTRIDGE_TYPE) || requestCode == resolveCode(REQUEST_MAX_FILLING_CHARGES) || requestCode == resolveCode(REQUEST_MAX_FILLING_DURATION) || requestCode == resolveCode(REQUEST_CARTRIDGE_SIZE))
        {
            onActivityResultAllInOneWheel(requestCode, resultCode, data);

            return true;
        }
        else if (requestCode == resolveCode(REQUEST_FIRMWARE_UPDATE))
        {
            // Cleared whether the dialog was confirmed or not.
            resumeRefreshEnabled = false;

            if (resultCode == Activity.RESULT_OK)
            {
                final StatusSection<?> section = getCurrentDevice();

                // The success flag is stored before switchOn is called, so the message is shown on
                // the next applyState even when switchOn returns false and nothing is applied.
                if (section instanceof SettingsSection)
                {
                    getSession().putBoolean(EXTRA_FIRMWARE_UPDATED, true);

                    if (((SettingsSection) section).switchOn())
                        applyChangeNoRefresh(section, true);
                }
            }

            return true;
        }
        else if (requestCode == resolveCode(REQUEST_CUSTOM_CARTRIDGE_SIZE))
        {
            resumeRefreshEnabled = false;

            if (resultCode == Activity.RESULT_OK)
            {
                // The form dialog is recovered from the result data; if it cannot be found, the
                // result is dropped.
                final FormDialog dialog = (FormDialog) BaseDialog.findDialog(getContext(), data);

                if (dialog != null)
                {
                    final StatusSection<?> device = getCurrentDevice();

                    if (device != null)
                    {
                        // Index 1 is the second item added when the dialog was built, the field
                        // from buildLitersGauge; index 0 is the prompt label.
                        final EditTextField editTextCustomLitres = dialog.getItemAs(1, EditTextField.class);

                        if (editTextCustomLitres != null)
                        {
                            final String strValue = editTextCustomLitres.getTextBuilder().getText(getContext());

                            // Text that does not parse becomes 0 and still goes through
                            // isHardnessValid; for example "12" is checked as 12 and "abc" as 0.
                            // On success the device is reselected without any setter being called
                            // here.
                            if (StringUtils.isNotEmpty(strValue) && device.isHardnessValid(StringUtils.parseIntOr(strValue, 0)))
                                onDeviceSelected(device);
                        }
                    }
                }
            }

            return true;
        }
        else
            return super.onActivityResultItem(requestCode, resultCode, data);
    }

    /**
     * Opens the connection settings page for the current configuration, passing the flag through
     * as its enabled argument.
     */
    private final void setReadyState(boolean enabled)
    {
        ConnectionSettingsPage.start(getContext(), getConfig(), enabled);
    }

    /**
     * All wheel request codes end here. resumeRefreshEnabled is cleared before the result code is
     * checked, so a cancelled wheel unlocks new requests too.
     */
    private final void onActivityResultAllInOneWheel(int requestCode, int resultCode, IntentBundle data)
    {
        resumeRefreshEnabled = false;

        // A cancelled wheel ends here with no device change.
        if (resultCode == Activity.RESULT_OK)
        {
            final StatusSection<?> device = getCurrentDevice();

            if (device != null)
            {
                // A null result from readSettings ends the handler without change.
                PickerBase selectedSettings = CsWheelViewActivity2.readSettings(data);

                if (selectedSettings != null)
                {
                    // Every branch reads column 0 of the picker and passes it to one device
                    // method; a false return stops before onDeviceSelected. For example, a fill
                    // cycles pick of 5 calls setCycleCount(5) and reselects the device only if
                    // that returns true.
                    if (requestCode == resolveCode(REQUEST_TARGET_PRESSURE))
                    {
                        if (!device.setRemainingCapacity(selectedSettings.getItemValue(0)))
                            return;
                    }
                    else if (requestCode == resolveCode(REQUEST_CAPACITY_WARNING_THRESHOLD))
                    {
                        if (!device.setCartridgeCapacity(selectedSettings.getItemValue(0)))
                            return;
                    }
                    else if (requestCode == resolveCode(REQUEST_FILL_CYCLES))
                    {
                        if (!device.setCycleCount(selectedSettings.getItemValue(0)))
                            return;
                    }
                    else if (requestCode == resolveCode(REQUEST_RAW_WATER_HARDNESS))
                    {
                        if (!device.setHardnessValue(selectedSettings.getItemValue(0)))
                            return;
                    }
                    else if (requestCode == resolveCode(REQUEST_FILL_CYCLES_PERIOD))
                    {
                        if (!device.isConnectionStateSet(selectedSettings.getItemValue(0)))
                            return;
                    }
                    else if (requestCode == resolveCode(REQUEST_SOFT_WATER_HARDNESS))
                    {
                        if (!device.setHardnessTarget(selectedSettings.getItemValue(0)))
                            return;
                    }
                    else if (requestCode == resolveCode(REQUEST_CARTRIDGE_TYPE))
                    {
                        if (!device.isCartridgeTypeSupported(selectedSettings.getItemValue(0)))
                            return;
                    }
                    else if (requestCode == resolveCode(REQUEST_MAX_FILLING_CHARGES))
                    {
                        if (!device.setTargetPressure(selectedSettings.getItemValue(0)))
                            return;
                    }
                    else if (requestCode == resolveCode(REQUEST_MAX_FILLING_DURATION))
                    {
                        if (!device.setFillingDuration(selectedSettings.getItemValue(0)))
                            return;
                    }
                    else if (requestCode == resolveCode(REQUEST_CARTRIDGE_SIZE))
                    {
                        // The raw column value is mapped to a CartridgeSize; the custom size opens
                        // a second dialog instead of applying anything.
                        final CartridgeSize size = StatusSection.mapStateFromInt(selectedSettings.getItemValue(0));

                        if (size == CartridgeSize.cstCustom)
                        {
                            // custom size: ask for the value in a form dialog
                            final FormDialog dialog = new FormDialog();

                            final TextLabelField tlffieldLabel = new TextLabelField();

                            tlffieldLabel.getTextBuilder().replaceWithText(getStringOrEmpty(StringIds.devicesettings_allinone_prompt_cartridge_size));

                            dialog.setTitleText(StringIds.devicesettings_allinone_cartridge_size);

                            dialog.addItem(tlffieldLabel);

                            dialog.addItem(device.buildLitersGauge());

                            dialog.setOkButton();

                            dialog.setCancelButton();

                            // The typed value returns through onActivityResultItem under
                            // REQUEST_CUSTOM_CARTRIDGE_SIZE, which validates it and reselects the
                            // device there.
                            dialog.showWithResId(getHost(), REQUEST_CUSTOM_CARTRIDGE_SIZE, DialogResult.drPositive, new DialogResult[0]);

                            // Returns before onDeviceSelected, so nothing is applied until the
                            // form dialog is confirmed.
                            return;
                        }
                        else if (!device.isCartridgeSizeSelectable(size))
                            return;
                    }
                    else
                        return;

                    // Reached only after a branch accepted the picked value.
                    onDeviceSelected(device);
                }
            }
        }
    }

    private final void showCartridgeInfo()
    {
        // Starts the initial filling page with the current configuration.
        AllInOneInitialFillingFragment.launch(getContext(), getConfig());
    }

}
