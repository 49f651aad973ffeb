/*
 * Settings screen for a softener device: it shows the device's connection text and four editable
 * values, each on a CsButton. A tap on a button opens a picker activity under that button's own
 * request. The picked value comes back through onActivityResultItem and is handed to the matching
 * SoftenerStatistics method; when that method returns true, the device is passed to
 * onDeviceSelected again. applyState must run before onDeviceChanged or onClick can act on a
 * button, because the button fields are only looked up there. startLimexSettings opens this screen
 * for a given device connection.
 */
package app.ui.devicesettings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import allinone.status.DeviceConnector;
import allinone.status.SoftenerStatistics;
import app.devicestate.Screen;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.ui.subpage.model.DateTimePicker;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import app.util.DateTimeUtils;
import app.util2.CachedResource;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public final class LimexSettingsFragment extends DeviceSelectionBase<SoftenerStatistics> implements View.OnClickListener {
    /**
     * Each picker uses its own RequestIds entry, and onActivityResultItem resolves these same
     * entries to tell the results apart.
     */
    private static final CachedResource requestOutputWaterHardness = RequestIds.secondRequest;
    private static final CachedResource requestRawWaterHardness = RequestIds.firstRequest;
    private static final CachedResource requestRegenerationTime = RequestIds.thirdRequest;
    private static final CachedResource requestSaltVolume = RequestIds.fourthRequest;
    /**
     * The button fields stay null until applyState looks them up in the root view.
     */
    private CsButton outputWaterHardnessButton;
    private CsButton rawWaterHardnessButton;
    private CsButton regenerationTimeButton;
    private CsButton saltVolumeButton;

    @Override
    final void applyState(SoftenerStatistics softenerStatistics, boolean z) {
        TextView textView = (TextView) findViewInRoot(ResourceIds.tvScSettingsLimexDeviceName);
        this.rawWaterHardnessButton = (CsButton) findViewInRoot(ResourceIds.btnScSettingsLimexRawWaterHardness);
        this.outputWaterHardnessButton = (CsButton) findViewInRoot(ResourceIds.btnScSettingsLimexOutputWaterHardness);
        this.regenerationTimeButton = (CsButton) findViewInRoot(ResourceIds.btnScSettingsLimexRegenerationDuration);
        this.saltVolumeButton = (CsButton) findViewInRoot(ResourceIds.btnScSettingsLimexSaltVolume);
        UiUtils.setText(textView, getConfig().describeConnection(getContext()));
        // The four buttons are enabled or disabled together according to z, and each gets this
        // fragment as its click listener.
        UiUtils.enableViews(z, (View) this.rawWaterHardnessButton, this.outputWaterHardnessButton, this.regenerationTimeButton, this.saltVolumeButton);
        UiUtils.setOnClickListener(this, (View) this.rawWaterHardnessButton, this.outputWaterHardnessButton, this.regenerationTimeButton, this.saltVolumeButton);
    }

    @Override
    protected final int getLayoutRes() {
        return LayoutIds.lay_sc_settings_limex;
    }

   @Override
    final void onDeviceChanged(SoftenerStatistics deviceState) {
        // These guards matter because this may run before applyState has found the buttons, or
        // with a layout that lacks one.
        if (this.rawWaterHardnessButton != null) {
            this.rawWaterHardnessButton.setValue(deviceState.getRawWaterHardness());
        }
        if (this.outputWaterHardnessButton != null) {
            this.outputWaterHardnessButton.setValue(deviceState.getOutputWaterHardness());
        }
        if (this.regenerationTimeButton != null) {
            // The regeneration button shows the device's time formatted for the current context,
            // not a raw number.
            this.regenerationTimeButton.setValue(deviceState.formatTime(getContext()));
        }
        if (this.saltVolumeButton != null) {
            this.saltVolumeButton.setValue(deviceState.getSaltLevel());
        }
    }

    @Override
    final SoftenerStatistics castDevice(Screen screen) {
        // Any other screen type yields null instead of a cast failure.
        return screen instanceof SoftenerStatistics ? (SoftenerStatistics) screen : null;
    }

    @Override
    public final void onClick(View view) {
        if (view == null) {
            return;
        }
        WheelColumn column;
        int i;
        SoftenerStatistics deviceState = getCurrentDevice();
        // Taps are ignored while no device is selected.
        if (deviceState != null) {
            CachedResource request;
            if (view == this.rawWaterHardnessButton) {
                request = requestRawWaterHardness;
                column = deviceState.getRawWaterHardnessRange();
                i = StringIds.rohwasserhaerte;
            } else if (view == this.outputWaterHardnessButton) {
                request = requestOutputWaterHardness;
                column = deviceState.getOutputWaterHardnessRange();
                i = StringIds.ausgangshaerte;
            } else if (view == this.regenerationTimeButton) {
                // The regeneration time uses a time-only wheel in five-minute steps, read as UTC
                // and seeded from the device's timestamp. It returns early because it does not go
                // through showListFor.
                DateTimePicker dateTimePicker = new DateTimePicker();
                Date time = deviceState.getTimestamp();
                dateTimePicker.setShowDate(false);
                dateTimePicker.setShowTime(true);
                dateTimePicker.setMinuteInterval(5);
                dateTimePicker.setDate(time);
                dateTimePicker.setUtc(true);
                dateTimePicker.getDecoration().replaceWithInt(StringIds.regenerationsuhrzeit);
                CsWheelViewActivity2.startFrom(getHost(), requestRegenerationTime, dateTimePicker);
                return;
            } else if (view == this.saltVolumeButton) {
                request = requestSaltVolume;
                column = deviceState.getCountRange();
                i = StringIds.salzmenge;
            } else {
                return;
            }
            // Each of the other three buttons opens a wheel list over the device's range, under
            // its own request and title.
            showListFor(request, column, i);
        }
    }

    @Override
    protected final boolean onActivityResultItem(int i, int i2, IntentBundle intentBundle) {
        // Each of the four request codes is consumed here and returns true, whether the picker was
        // accepted or cancelled; unknown codes go to the base class.
        if (i == resolveCode(requestRawWaterHardness)) {
            // -1 is Activity.RESULT_OK; for any other result nothing is applied.
            if (i2 == -1) {
                PickerBase picker = CsWheelViewActivity2.readSettings(intentBundle);
                if (picker != null) {
                    SoftenerStatistics deviceState = getCurrentDevice();
                    // Only the first wheel's value is used. When isEarliestDue returns true, the
                    // device is passed to onDeviceSelected again; otherwise nothing more happens.
                    if (deviceState != null && deviceState.isEarliestDue(picker.getItemValue(0))) {
                        onDeviceSelected(deviceState);
                    }
                }
            }
            return true;
        } else if (i == resolveCode(requestOutputWaterHardness)) {
            if (i2 == -1) {
                PickerBase picker2 = CsWheelViewActivity2.readSettings(intentBundle);
                if (picker2 != null) {
                    SoftenerStatistics deviceState2 = getCurrentDevice();
                    // Same flow as the branch above, with the value passed to isLatestDue.
                    if (deviceState2 != null && deviceState2.isLatestDue(picker2.getItemValue(0))) {
                        onDeviceSelected(deviceState2);
                    }
                }
            }
            return true;
        } else if (i == resolveCode(requestRegenerationTime)) {
            if (i2 == -1) {
                DateTimePicker dateTimePicker = (DateTimePicker) CsWheelViewActivity2.readSettings(intentBundle);
                if (dateTimePicker != null) {
                    SoftenerStatistics deviceState3 = getCurrentDevice();
                    if (deviceState3 != null) {
                        // extractFields writes two fields of the picked date into these counters,
                        // with the third output skipped by passing null, and both values go to
                        // isAlert.
                        AtomicInteger atomicInteger = new AtomicInteger();
                        AtomicInteger atomicInteger2 = new AtomicInteger();
                        DateTimeUtils.extractFields(dateTimePicker.getDate(), atomicInteger, atomicInteger2, null);
                        if (deviceState3.isAlert(atomicInteger.get(), atomicInteger2.get())) {
                            onDeviceSelected(deviceState3);
                        }
                    }
                }
            }
            return true;
        } else if (i != resolveCode(requestSaltVolume)) {
            return super.onActivityResultItem(i, i2, intentBundle);
        } else {
            if (i2 == -1) {
                PickerBase picker3 = CsWheelViewActivity2.readSettings(intentBundle);
                if (picker3 != null) {
                    SoftenerStatistics deviceState4 = getCurrentDevice();
                    // Same flow for the salt picker, with the value passed to isSaltLow.
                    if (deviceState4 != null && deviceState4.isSaltLow(picker3.getItemValue(0))) {
                        onDeviceSelected(deviceState4);
                    }
                }
            }
            return true;
        }
    }

    public static final void startLimexSettings(Context context, DeviceConnector deviceConnector) {
        // Builds the launch extras, stores the device connection in them and starts the hosting
        // activity with this fragment class; no result is requested.
        IntentExtras intentExtras = de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity.newIntent(context);
        DeviceSettingsPage.putDevice(intentExtras, deviceConnector);
        UiSubpageReflectionActivity.startWithArgs(context, LimexSettingsFragment.class, intentExtras);
    }
}
