/*
 * Shows and edits a Safetech device's hardness, pressure and refill settings on a subpage.
 * applyState binds the views, enables them according to the editable flag, shows the
 * output-hardness block only for soft-water devices, and registers this class as the click and
 * list listener. onDeviceChanged then copies the device's current values into those views. A
 * button click opens a wheel picker under one of three request codes. onActivityResultItem maps
 * each result back to the matching validation call on the current device and calls
 * onDeviceSelected only when that call returns true; refill choices from the action list follow
 * the same validate-then-onDeviceSelected path.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.devicestate.Screen;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import allinone.status.DeviceConnector;
import allinone.status.SafetechScreen;
import app.util2.CachedResource;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsActionListSimple;
import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.CsSubpageType;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

public final class HvaSettingsSubpage extends DeviceSelectionBase<SafetechScreen> implements View.OnClickListener, CsActionListSimple.ActionListener {

    /**
     * The three picker request codes differ (primary, secondary, tertiary) so onActivityResultItem
     * can tell which button opened the picker. onClick passes the same CachedResource that is
     * later resolved and compared.
     */
    private static final CachedResource rawHardnessRequestCode = RequestIds.primary;
    private static final CachedResource outputHardnessRequestCode = RequestIds.secondary;
    private static final CachedResource pressureRequestCode = RequestIds.tertiary;

    /**
     * These stay null until applyState runs, which is why onDeviceChanged checks the hardness
     * buttons before use.
     */
    private CsButton rawHardnessButton, outputHardnessButton, targetPressureButton;
    private CsActionListSimple initialFillingList;

    /**
     * Passes this class to the reflection activity, together with the device that
     * DeviceSettingsPage.putDevice places in the extras.
     */
    public static final void launch(Context ctx, DeviceConnector device) {
        final IntentExtras extras = UiSubpageReflectionActivity.newIntent(ctx);
        DeviceSettingsPage.putDevice(extras, device);
        UiSubpageReflectionActivity.startWithArgs(ctx, HvaSettingsSubpage.class, extras);
    }

    @Override
    final SafetechScreen castDevice(Screen obj) {
        // Any screen that is not a SafetechScreen, including null, yields null rather than a
        // ClassCastException.
        return obj instanceof SafetechScreen ? (SafetechScreen) obj : null;
    }

    @Override
    final void onDeviceChanged(SafetechScreen obj) {
        if (rawHardnessButton != null) {
            rawHardnessButton.setUnit(obj.getHardnessUnit());
            rawHardnessButton.setValue(obj.getHardness());
        }
        if (outputHardnessButton != null) {
            outputHardnessButton.setUnit(obj.getHardnessUnit());
            outputHardnessButton.setValue(obj.getSoftWaterHardness());
        }
        setFloatValue(targetPressureButton, obj.getTargetPressure());
        // The device's refill index selects the matching entry of the initial-filling list, so
        // list positions and refill indexes share one numbering; onSelectionChanged hands the same
        // position back to isRefillStateValid.
        CsActionListSimple.selectItem(initialFillingList, obj.getRefillIndex());
    }

    @Override
    final void applyState(SafetechScreen obj, boolean editable) {

        final TextView deviceName = findViewInRoot(ResourceIds.tvScSettingsHvaDeviceName);
        rawHardnessButton = findViewInRoot(ResourceIds.btnScSettingsHvaRawWaterHardness);
        final View hardnessTable = findViewInRoot(ResourceIds.llScSettingsHvaOutputWaterHardness);
        // The output-hardness button is searched inside its container view, the same view whose
        // visibility is toggled below, so hiding the container hides the button too.
        outputHardnessButton = CsSubpageType.findView(hardnessTable, ResourceIds.btnScSettingsHvaOutputWaterHardness);
        targetPressureButton = findViewInRoot(ResourceIds.btnScSettingsHvaTargetPressure);
        initialFillingList = findViewInRoot(ResourceIds.alScSettingsHvaInitialFilling);

        UiUtils.setText(deviceName, getConfig().describeConnection(getContext()));

        // editable views
        UiUtils.enableViews(editable, rawHardnessButton, targetPressureButton, initialFillingList, outputHardnessButton);

        // For a device that is not a soft-water device the whole output-hardness block is hidden,
        // yet its button still receives the enable state and the click listener.
        final boolean showSoftWaterHardness = obj.isSoftWaterDevice();
        UiUtils.setVisible(showSoftWaterHardness, hardnessTable);

        // click listeners for editable views
        UiUtils.setOnClickListener(this, rawHardnessButton, outputHardnessButton, targetPressureButton);

        // list change listeners
        CsActionListSimple.setListener(initialFillingList, this);
    }

    // called every time an item in an action list is selected
    @Override
    public final void onSelectionChanged(CsActionListSimple list, int position, boolean toggle, boolean viaUser) {
        // Only user-made selections that turn an item on are acted on; programmatic selections and
        // deselections stop here.
        if (!toggle || !viaUser) {
            return;
        }
        final SafetechScreen obj = getCurrentDevice();
        if (obj != null) {
            if (list == initialFillingList) {
                // The list position goes to isRefillStateValid unchanged, and onDeviceSelected
                // follows only if that returns true.
                if (obj.isRefillStateValid(position)) {
                    onDeviceSelected(obj);
                }
            }
        }
    }

    @Override
    protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
        // Each branch reads the first wheel column's value from the picker result and hands it to
        // the device's matching validation call. A cancelled picker or a null result changes
        // nothing, but the branch still returns true so the code is not passed on to the
        // superclass.
        if (requestCode == resolveCode(rawHardnessRequestCode)) {
            if (resultCode == Activity.RESULT_OK) {
                final PickerBase result = CsWheelViewActivity2.readSettings(data);
                if (result != null) {
                    final SafetechScreen obj = getCurrentDevice();
                    if (obj != null && obj.isHardWaterValid(result.getItemValue(0))) {
                        onDeviceSelected(obj);
                    }
                }
            }
            return true;
        }
        else if (requestCode == resolveCode(outputHardnessRequestCode)) {
            if (resultCode == Activity.RESULT_OK) {
                final PickerBase result = CsWheelViewActivity2.readSettings(data);
                if (result != null) {
                    final SafetechScreen obj = getCurrentDevice();
                    if (obj != null && obj.isSoftWaterValid(result.getItemValue(0))) {
                        onDeviceSelected(obj);
                    }
                }
            }
            return true;
        }
        else if (requestCode == resolveCode(pressureRequestCode)) {
            if (resultCode == Activity.RESULT_OK) {
                final PickerBase result = CsWheelViewActivity2.readSettings(data);
                if (result != null) {
                    final SafetechScreen obj = getCurrentDevice();
                    if (obj != null && obj.isPressureValid(result.getItemValue(0))) {
                        onDeviceSelected(obj);
                    }
                }
            }
            return true;
        }
        // Request codes that this page did not open go to the superclass.
        return super.onActivityResultItem(requestCode, resultCode, data);
    }

    @Override
    protected final int getLayoutRes() {
        return LayoutIds.lay_sc_settings_hva;
    }

    @Override
    public final void onClick(View v) {
        if (v == null) {
            return;
        }
        final SafetechScreen obj = getCurrentDevice();
        if (obj != null) {
            final CachedResource reqCode;
            final int titleId;
            final WheelColumn gauge;

            // Each button picks its request code, its wheel column from the device and its title
            // string; a click on any other view returns without opening a picker. Example: tapping
            // the pressure button opens the gauge from getPressureGauge under pressureRequestCode,
            // and that result later reaches isPressureValid.
            if (v == rawHardnessButton) {
                reqCode = rawHardnessRequestCode;
                gauge = obj.getHardnessGauge();
                titleId = StringIds.rohwasserhaerte;
            }
            else if (v == outputHardnessButton) {
                reqCode = outputHardnessRequestCode;
                gauge = obj.getSoftWaterGauge();
                titleId = StringIds.weichwasserhaerte;
            }
            else if (v == targetPressureButton) {
                reqCode = pressureRequestCode;
                gauge = obj.getPressureGauge(this);
                titleId = StringIds.solldruck;
            }
            else {
                return;
            }
            showListFor(reqCode, gauge, titleId);
        }
    }
}
