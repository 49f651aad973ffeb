/*
 * Edits the leak protection of a LeakStatusApi device: the levels at home and while away, the flow
 * time limit, deactivation, and an absence start and end time. applyState looks up the views,
 * enables or disables them together and registers this page for clicks and switch changes.
 * onDeviceChanged copies the device values into those views. Clicks open a picker under a
 * per-setting request code, and the picked value returns through onActivityResultItem to a device
 * setter; when that setter returns true, the change is applied without a refresh. The two switches
 * and the two delete buttons change the device directly, and the ignoreChanges flag keeps switch
 * callbacks caused by the page's own setChecked calls from acting on the device.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.listeners.RequestIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import allinone.status.DeviceConnector;
import allinone.status.LeakStatusApi;
import app.devicestate.Screen;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.ui.subpage.model.DateTimePicker;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.BaseDialogBuilder;
import de.zentedor.tools.ui.CsSubpageType;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
* {@code Leckageschutz} page to configure the leak protection settings of a device.
*/
public final class LeakProtectionSubpage extends DeviceSelectionBase<LeakStatusApi> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Each picker has its own slot; resolveCode turns it into the integer that
     * onActivityResultItem compares, so the result branches can tell the pickers apart.
     */
    private static final CachedResource requestHomeLeak = RequestIds.first;
    private static final CachedResource requestHolidayLeak = RequestIds.second;
    private static final CachedResource requestTimeLeak = RequestIds.third;
    private static final CachedResource requestStartTime = RequestIds.fourth;
    private static final CachedResource requestEndTime = RequestIds.fifth;
    private static final CachedResource requestDeactivate = RequestIds.sixth;

    /**
     * Opens this page for the given device.
     *
     * @param launcher			the context used to start the page
     * @param device			the device to edit with this page
     */
    public static final void launch(Context launcher, DeviceConnector device) {
	IntentExtras args = UiSubpageReflectionActivity.newIntent(launcher);
	DeviceSettingsPage.putDevice(args, device);
	UiSubpageReflectionActivity.startWithArgs(launcher, LeakProtectionSubpage.class, args);
    }

    private TextView
    homeLeakButton,
    holidayLeakText,
    timeLeakText,
    deactivateButton,
    startTimeValue,
    endTimeValue;
    private SwitchCompat
    homeLeakSwitch,
    holidayLeakSwitch;
    private View
    startTimeRow, endTimeRow,
    startDeleteButton,
    endDeleteButton,
    startInfoView,
    endInfoView;
    /**
     * True means switch callbacks act on the device; onDeviceChanged and onCheckedChanged clear it
     * while they set switches themselves.
     */
    private boolean ignoreChanges = true;

    @Override
    final LeakStatusApi castDevice(Screen device) {
	return (device instanceof LeakStatusApi ? (LeakStatusApi)device : null);
    }

    @Override
    final void onDeviceChanged(LeakStatusApi device) {
	//ignore view state changes performed here
	final boolean ignored = ignoreChanges;
	ignoreChanges = false;
	final Context context = getContext();
	boolean toggle;
	TextView button;
	SwitchCompat swtich;
	//fill the leakage buttons and switches
	if (null != (button = homeLeakButton)) {
	    UiUtils.setText(button,
		    getStringOrEmpty(StringIds.device_safet_status_leaksetting_present) +
		    " " + DeviceSettingsPage.formatValueWithUnit(this, device.getTotalCount(), true)
		    );
	}
	if (null != (swtich = homeLeakSwitch)) {
	    swtich.setChecked(device.isPresent());
	}
	if (null != (button = holidayLeakText)) {
	    UiUtils.setText(button,
		    getStringOrEmpty(StringIds.device_safet_status_leaksetting_absent) +
		    " " + DeviceSettingsPage.formatValueWithUnit(this, device.getBaseLimit(), true)
		    );
	}
	if (null != (swtich = holidayLeakSwitch)) {
	    swtich.setChecked(device.isAway());
	}
	UiUtils.setTextRes2(deactivateButton,
		(device.isDeactivatedNow() ?
			StringIds.devicesettings_safet_button_leakprotect_inactive :
			    StringIds.devicesettings_safet_button_leakprotect_deactivate)
		);
	if (null != (button = timeLeakText)) {
	    UiUtils.setText(button, device.getMaxFlowTimeText(context));
	}
	//prepare time configuration
	String text = device.getPresentDateText(context);
	// A null date text means no absence start is set: the info view is hidden, the delete button
	// disabled and the placeholder shown instead of a date. The end time below follows the same
	// rule.
	toggle = (text != null);
	UiUtils.showView(startInfoView, toggle);
	UiUtils.setEnabled(startDeleteButton, toggle);
	if (toggle) {
	    UiUtils.setText(startTimeValue, text);
	} else {
	    UiUtils.setTextRes2(startTimeValue, StringIds.devicesettings_safet_button_setabsence_start);
	}
	text = device.getAbsentDateText(context);
	toggle = (text != null);
	UiUtils.showView(endInfoView, toggle);
	UiUtils.setEnabled(endDeleteButton, toggle);
	if (toggle) {
	    UiUtils.setText(endTimeValue, text);
	} else {
	    UiUtils.setTextRes2(endTimeValue, StringIds.devicesettings_safet_button_setabsence_end);
	}
	//restore the previous change flag
	ignoreChanges = ignored;
    }

    @Override
    final void applyState(LeakStatusApi device, boolean enabled) {
	// The views are looked up again on each call and kept in fields for onDeviceChanged, onClick
	// and onCheckedChanged; the device name label is only used here.
	TextView text = (TextView)findViewInRoot(ResourceIds.tvScSettingsSafeTDeviceName);
	homeLeakButton = (TextView)findViewInRoot(ResourceIds.btnScDetailsHomeLeakage);
	homeLeakSwitch = (SwitchCompat)findViewInRoot(ResourceIds.swScDetailsHomeLeakage);
	holidayLeakText = (TextView)findViewInRoot(ResourceIds.btnScDetailsHolidayLeakage);
	holidayLeakSwitch = (SwitchCompat)findViewInRoot(ResourceIds.swScDetailsHolidayLeakage);
	deactivateButton = (TextView)findViewInRoot(ResourceIds.btnScDetailsDeactivate);
	timeLeakText = (TextView)findViewInRoot(ResourceIds.btnScDetailsTimeLeakage);

	startTimeRow = (View)findViewInRoot(ResourceIds.rlScDetailsTimeLimitStart);
	// The value and info views are searched inside their time row, whereas the delete buttons are
	// looked up from the page root.
	startTimeValue = (TextView)CsSubpageType.findView(startTimeRow, ResourceIds.tvScDetailsTimeLimitStartValue);
	startInfoView = CsSubpageType.findView(startTimeRow, ResourceIds.tvScDetailsTimeLimitStartInfo);
	startDeleteButton = (View)findViewInRoot(ResourceIds.btnScDetailsTimeLimitStartDelete);

	endTimeRow = (View)findViewInRoot(ResourceIds.rlScDetailsTimeLimitEnd);
	endTimeValue = (TextView)CsSubpageType.findView(endTimeRow, ResourceIds.tvScDetailsTimeLimitEndValue);
	endInfoView = CsSubpageType.findView(endTimeRow, ResourceIds.tvScDetailsTimeLimitEndInfo);
	endDeleteButton = (View)findViewInRoot(ResourceIds.btnScDetailsTimeLimitEndDelete);

	UiUtils.setText(text, getConfig().describeConnection(getContext()));
	// All editable views follow the single enabled flag; the value and info texts inside the time
	// rows are reached only through their rows.
	UiUtils.enableViews(enabled, homeLeakButton, new View[] {
		homeLeakSwitch,
		holidayLeakText,
		holidayLeakSwitch,
		deactivateButton,
		timeLeakText,
		startTimeRow,
		startDeleteButton,
		endTimeRow,
		endDeleteButton
	});
	// Only the two switches get the checked listener, and neither switch is registered for clicks
	// here.
	UiUtils.setOnCheckedChangeListener(this, homeLeakSwitch, new CompoundButton[] {holidayLeakSwitch});
	UiUtils.setOnClickListener(this, homeLeakButton, new View[] {
		holidayLeakText,
		deactivateButton,
		timeLeakText,
		startTimeRow,
		startDeleteButton,
		endTimeRow,
		endDeleteButton
	});
    }

    /**
     * Every request code of this page returns true even on cancel or a null selection, so super
     * only sees foreign codes. applyChangeNoRefresh runs only when the device setter returns true.
     */
    @Override
    protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
	// Each branch has the same shape: only RESULT_OK with a non-null picker and a current device
	// reaches the setter, which gets the value of column 0. The home level goes to isCountReached.
	if (requestCode == resolveCode(requestHomeLeak)) {
	    if (resultCode == Activity.RESULT_OK) {
		PickerBase selected = CsWheelViewActivity2.readSettings(data);
		if (null != selected) {
		    LeakStatusApi device = getCurrentDevice();
		    if (device != null) {
			if (device.isCountReached(selected.getItemValue(0))) {
			    applyChangeNoRefresh(device, true);
			}
		    }
		}
	    }
	    return true;
	}
	if (requestCode == resolveCode(requestHolidayLeak)) {
	    if (resultCode == Activity.RESULT_OK) {
		PickerBase selected = CsWheelViewActivity2.readSettings(data);
		if (null != selected) {
		    LeakStatusApi device = getCurrentDevice();
		    if (device != null) {
			if (device.isThresholdReached(selected.getItemValue(0))) {
			    applyChangeNoRefresh(device, true);
			}
		    }
		}
	    }
	    return true;
	}
	if (requestCode == resolveCode(requestTimeLeak)) {
	    if (resultCode == Activity.RESULT_OK) {
		PickerBase selected = CsWheelViewActivity2.readSettings(data);
		if (null != selected) {
		    LeakStatusApi device = getCurrentDevice();
		    if (device != null) {
			if (device.isSetting(selected.getItemValue(0))) {
			    applyChangeNoRefresh(device, true);
			}
		    }
		}
	    }
	    return true;
	}
	// The start and end time results are cast to DateTimePicker and passed whole to the device, so
	// the cast throws a ClassCastException if such a request returns another picker type.
	if (requestCode == resolveCode(requestStartTime)) {
	    if (resultCode == Activity.RESULT_OK) {
		DateTimePicker selected = (DateTimePicker)CsWheelViewActivity2.readSettings(data);
		if (null != selected) {
		    LeakStatusApi device = getCurrentDevice();
		    if (device != null) {
			if (device.isRecordOverdue(selected)) {
			    applyChangeNoRefresh(device, true);
			}
		    }
		}
	    }
	    return true;
	}
	if (requestCode == resolveCode(requestEndTime)) {
	    if (resultCode == Activity.RESULT_OK) {
		DateTimePicker selected = (DateTimePicker)CsWheelViewActivity2.readSettings(data);
		if (null != selected) {
		    LeakStatusApi device = getCurrentDevice();
		    if (device != null) {
			if (device.isRecordOverdueAlt(selected)) {
			    applyChangeNoRefresh(device, true);
			}
		    }
		}
	    }
	    return true;
	}
	if (requestCode == resolveCode(requestDeactivate)) {
	    if (resultCode == Activity.RESULT_OK) {
		PickerBase selected = CsWheelViewActivity2.readSettings(data);
		if (null != selected) {
		    LeakStatusApi device = getCurrentDevice();
		    if (device != null) {
			// The deactivation choice also comes from column 0 and is handed to isStateAt.
			if (device.isStateAt(selected.getItemValue(0))) {
			    applyChangeNoRefresh(device, true);
			}
		    }
		}
	    }
	    return true;
	}
	// Request codes that match none of the six slots are left to the base class.
	return super.onActivityResultItem(requestCode, resultCode, data);
    }

    @Override
    protected final int getLayoutRes() {
	return LayoutIds.lay_sc_settings_safet;
    }

    @Override
    public final void onCheckedChanged(CompoundButton itemSwitched, boolean isChecked) {
	//ignore changes made while the views are updated
	if (ignoreChanges) {
	    if (itemSwitched != null) {
		ignoreChanges = false;
		LeakStatusApi device;
		if (itemSwitched == homeLeakSwitch) {
		    //the switch cannot be unchecked directly
		    if (!isChecked) {
			homeLeakSwitch.setChecked(true);
		    } else {
			if (null != (device = getCurrentDevice())) {
			    if (device.isActive(false)) {
				applyChangeNoRefresh(device, true);
			    }
			}
		    }
		} else {
		    if (itemSwitched == holidayLeakSwitch) {
			//the switch cannot be unchecked directly
			if (!isChecked) {
			    holidayLeakSwitch.setChecked(true);
			} else {
			    if (null != (device = getCurrentDevice())) {
				//refuse the holiday switch while the device needs regeneration
				if (device.hasPendingLeak()) {
				    holidayLeakSwitch.setChecked(false);
				    //display a notice about this incompatibility
				    BaseDialogBuilder<FormDialog> dialog = new FormDialog();
				    dialog.setTitleText(StringIds.hinweisRegenerationTitle);
				    FormDialog formDialog = (FormDialog)dialog;
				    formDialog.setMessageRes(StringIds.hinweisRegenerationText);
				    formDialog.setPositiveButtonText(StringIds.ok);
				    formDialog.showWithoutResult(getContext());
				} else {
				    if (device.isActive(true)) {
					applyChangeNoRefresh(device, true);
				    }
				}
			    }
			}
		    }
		}
		// This runs for every non-null switch, so the flag is true again after each handled
		// change.
		ignoreChanges = true;
	    }
	}
    }

    @Override
    public final void onClick(View itemClicked) {
	// The four list settings only fill request, settings and title, and they meet at showListFor
	// at the end. The time rows open a wheel with the device's record and return. The delete
	// buttons call the device directly.
	final LeakStatusApi device;
	final WheelColumn settings;
	final CachedResource request;
	final int title;
	//use the given view to find the associated setting to edit
	if (itemClicked == homeLeakButton) {
	    if (null == (device = getCurrentDevice())) {
		return;
	    }
	    //leak detection level at home
	    request = requestHomeLeak;
	    settings = device.getChartData(this);
	    title = StringIds.AtHomeLevel;
	} else {
	    if (itemClicked == timeLeakText) {
		if (null == (device = getCurrentDevice())) {
		    return;
		}
		//leak detection time limit
		request = requestTimeLeak;
		settings = device.getLegend();
		title = StringIds.zeitleckage;
	    } else {
		if (itemClicked == holidayLeakText) {
		    if (null == (device = getCurrentDevice())) {
			return;
		    }
		    //leak detection level while away
		    request = requestHolidayLeak;
		    settings = device.getChartDataDefault(this);
		    title = StringIds.AwayLevel;
		} else {
		    if (itemClicked == deactivateButton) {
			if (null == (device = getCurrentDevice())) {
			    return;
			}
			//deactivation of the leak protection
			request = requestDeactivate;
			settings = device.getDefaultChart();
			title = StringIds.deaktivieren;
		    } else if (itemClicked == startTimeRow) {
			if (null == (device = getCurrentDevice())) {
			    return;
			}
			//start time of the absence
			showWheelFor(requestStartTime, device.getPresentRecord(), StringIds.startzeit);
			return;
		    } else if (itemClicked == startDeleteButton) {
			// Deleting the start time calls isCurrentOverdue and deleting the end time calls
			// isCurrentlyActive; as with the pickers, a true return applies the change without a
			// refresh.
			if (null != (device = getCurrentDevice())) {
			    if (device.isCurrentOverdue()) {
				applyChangeNoRefresh(device, true);
			    }
			}
			return;
		    } else if (itemClicked == endTimeRow) {
			if (null == (device = getCurrentDevice())) {
			    return;
			}
			//end time of the absence
			showWheelFor(requestEndTime, device.getLatestRecord(), StringIds.endzeit);
			return;
		    } else if (itemClicked == endDeleteButton) {
			if (null != (device = getCurrentDevice())) {
			    if (device.isCurrentlyActive()) {
				applyChangeNoRefresh(device, true);
			    }
			}
			return;
		    } else {
			// Any other view, null included, is ignored.
			return;
		    }
		}
	    }
	}
	// Only the home, time, holiday and deactivate branches reach this call, each with all three
	// final values assigned.
	showListFor(request, settings, title);
    }
}
