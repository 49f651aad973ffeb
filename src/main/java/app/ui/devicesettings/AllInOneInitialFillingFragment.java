/*
 * Shows and edits the initial-filling settings of one StatusSection device: two buttons that open
 * wheel pickers, a switch for cartridge-type detection and an info icon. applyState looks up the
 * views and wires the listeners, and onDeviceChanged writes the device's current values back into
 * them. A button click opens a picker through showListFor under one of two request ids. The picker
 * result returns through onActivityResultItem to handleWheelResult, which writes the picked value
 * into the device and re-renders. listenerEnabled is shared by onDeviceChanged and
 * onCheckedChanged so that switch changes made from code are not sent back to the device.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.R;
import allinone.status.DeviceConnector;
import allinone.status.StatusFormatter.StatusSection;
import app.devicestate.Screen;
import app.ui.listeners.RequestIds;
import app.util2.CachedResource;
import app.util2.ContextHelper;
import app.util2.IntentExtras;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.syr.connect.ui.activity.mainpageinfo.MainpageInfoActivity;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

public final class AllInOneInitialFillingFragment extends DeviceSelectionBase<StatusSection<?>> implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    // Suppresses the switch listener while the views are updated from code
    private boolean listenerEnabled = true;
    
    /**
     * These two ids tell the two wheel pickers' results apart in onActivityResultItem.
     */
    private final static CachedResource REQUEST_MAX_CHARGES = RequestIds.primary;

    private final static CachedResource REQUEST_MAX_DURATION = RequestIds.secondary;

    /**
     * View fields stay null until applyState looks them up, and are replaced on every applyState
     * call; onClick and onCheckedChanged tell the views apart by comparing these references.
     */
    private Button maxChargesButton = null,maxDurationButton = null;
    private SwitchCompat initialFillingSwitch = null;
    private View infoView = null;

    
    /**
     * Stores the device in the subpage intent extras and starts the reflection activity that hosts
     * this class, which reads the device back from those extras.
     */
    public final static void launch(Context context, DeviceConnector device) {
        IntentExtras extras = UiSubpageReflectionActivity.newIntent(context);
        DeviceSettingsPage.putDevice(extras, device);
        UiSubpageReflectionActivity.startWithArgs(context, AllInOneInitialFillingFragment.class, extras);
    }

    @Override
    protected final boolean onActivityResultItem(int requestCode,int resultCode,IntentBundle data) {
        // resolveCode turns each cached request id into the int code the host used; a result under
        // either picker code is consumed here and never reaches the base class.
        if ((requestCode == resolveCode(REQUEST_MAX_CHARGES)) || (requestCode == resolveCode(REQUEST_MAX_DURATION))) {
            handleWheelResult(requestCode, resultCode, data);

            return true;
        }

        return super.onActivityResultItem(requestCode, resultCode, data);
    }

    /**
     * Results are dropped unless the picker returned RESULT_OK, a device is selected and the
     * picker settings can be read back. Only the value of column 0 is used, because each picker is
     * built from a single WheelColumn.
     */
    private final void handleWheelResult(int requestCode,int resultCode,IntentBundle extras) {
        if (resultCode == Activity.RESULT_OK) {
            StatusSection device = getCurrentDevice();

            if (device != null) {
                PickerBase result = CsWheelViewActivity2.readSettings(extras);

                if (result != null) {
                    if (requestCode == resolveCode(REQUEST_MAX_CHARGES)) {
                        // The setter returns true only when it accepted the value; only then does
                        // onDeviceSelected run again, so the buttons show the new value.
                        if (device.setTargetPressure(result.getItemValue(0))) {
                            onDeviceSelected(device);
                        }
                    }
                    else
                        if ((requestCode == resolveCode(REQUEST_MAX_DURATION)) && device.setFillingDuration(result.getItemValue(0))) {
                            onDeviceSelected(device);
                        }
                }
            }
        }
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.lay_v2019_sc_settings_all_in_one_plus_initial_filling;
    }

    /**
     * The picker buttons act only while a device is selected, but the info icon opens its page
     * even without a device.
     */
    @Override
    public void onClick(View widget) {
        if (widget == null) {
            return;
        }

        StatusSection device = getCurrentDevice();

        if ((widget == maxChargesButton) && (device != null)) {
            CachedResource requestId;
            WheelColumn column;
            int titleTextId;

            requestId = REQUEST_MAX_CHARGES;
            // The device builds the wheel column, passing this fragment as its argument; the
            // picker later reports its result under REQUEST_MAX_CHARGES.
            column = device.buildCartridgeSizeGaugeFor(this);
            titleTextId = R.string.devicesettings_allinone_max_filling_charges;

            showListFor(requestId,column,titleTextId);
        }
        else
            if ((widget == maxDurationButton) && (device != null)) {
                CachedResource requestId;
                WheelColumn column;
                int titleTextId;

                requestId = REQUEST_MAX_DURATION;
                column = device.buildMaxFillingChargesGauge();
                titleTextId = R.string.devicesettings_allinone_max_filling_duration;

                showListFor(requestId,column,titleTextId);
            }
            else
                if (widget == infoView) {
                    // Clears the base class flag resumeRefreshEnabled before the info page is
                    // opened on top of this one.
                    resumeRefreshEnabled = false;
                    MainpageInfoActivity.startWithResourceIds(getContext(),
                            R.string.device_allinone_info_initial_filling_title,
                            R.string.device_allinone_info_initial_filling_text,
                            true);
                }
    }

    /**
     * Clearing listenerEnabled before the device is changed means any check-change event raised
     * while the change is applied is ignored. The flag is set back to true once the call finishes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listenerEnabled && (buttonView != null)) {
            listenerEnabled = false;

            if (buttonView == initialFillingSwitch) {
                StatusSection device = getCurrentDevice();

                // The switch state goes to the device only if setCartridgeTypeDetected accepts it;
                // the change is then applied without a refresh.
                if ((device != null) && device.setCartridgeTypeDetected(isChecked)) {
                    applyChangeNoRefresh(device, true);
                }
            }

            listenerEnabled = true;
        }
    }

    /**
     * Returns null for any Screen that is not a StatusSection, so other device types are not shown
     * on this page.
     */
    @Override
    final StatusSection<?> castDevice(Screen data) {
        StatusSection block;

        if (data instanceof StatusSection) {
            block = (StatusSection) data;
        }
        else {
            block = null;
        }

        return block;
    }

    /**
     * The old flag value is saved and restored, not forced to true. If this runs inside
     * onCheckedChanged, where the flag is false, it stays false until that handler sets it back
     * itself. setChecked below therefore never reaches the device. The device must not be null.
     */
    @Override
    final void onDeviceChanged(StatusSection<?> device) {
        final ContextHelper threadSafeContext = getThreadSafeContext();
        boolean refresh = listenerEnabled;
        boolean enabled;

        listenerEnabled = false;

        if (maxChargesButton != null) {
            maxChargesButton.setText(device.formatMaxFillingCharges(threadSafeContext));
        }

        if (maxDurationButton != null) {
            maxDurationButton.setText(device.formatMaxFillingDuration(threadSafeContext));
        }

        if (initialFillingSwitch != null) {
            initialFillingSwitch.setChecked(device.isCartridgeTypeDetected());

            // The switch can be changed only while the device is in standby and isCompatible
            // accepts it; otherwise it shows the state but stays disabled.
            if (device.isInStandby() && isCompatible(device)) {
                enabled = true;
            }
            else {
                enabled = false;
            }

            initialFillingSwitch.setEnabled(enabled);
        }

        listenerEnabled = refresh;
    }

    /**
     * Runs the view lookups on each call. enableChanges gates only the two buttons and the switch;
     * the info icon stays clickable, so its text can always be read.
     */
    @Override
    final void applyState(StatusSection<?> block,boolean enableChanges) {
        TextView txtGerateName = (TextView) findViewInRoot(R.id.tvScSettingsAllInOneIFDeviceName);

        maxChargesButton = (Button) findViewInRoot(R.id.btnScSettingsAllInOneIFMaxFillingCharges);
        maxDurationButton = (Button) findViewInRoot(R.id.btnScSettingsAllInOneIFMaxFillingDuration);
        initialFillingSwitch = (SwitchCompat) findViewInRoot(R.id.swScSettingsAllInOneIFInitialFilling);
        infoView = findViewInRoot(R.id.ivScSettingsAllInOneIFInitialFillingInfo);
        UiUtils.setText(txtGerateName, getConfig().describeConnection(getContext()));

        UiUtils.enableViews(enableChanges, maxChargesButton, new View[]{maxDurationButton, initialFillingSwitch});
        UiUtils.setOnClickListener(this, maxChargesButton, new View[]{maxDurationButton});

        if (initialFillingSwitch != null) {
            initialFillingSwitch.setOnCheckedChangeListener(this);
        }

        if (infoView != null) {
            infoView.setClickable(true);
            infoView.setOnClickListener(this);
        }
    }
}
