/*
 * Settings page for a floor sensor status: it launches with a device connector, fills seven picker
 * buttons from the current status, and opens a wheel picker per button. A picker result goes to
 * the matching setter on the status and, when that returns true, through applyDeviceChange, which
 * may send a command and rebuild the page. The firmware update and connection settings buttons
 * open a dialog or another page instead. One-shot session flags show a success dialog or jump to
 * connection settings once after a bind, and resumeRefreshEnabled is cleared to skip the single
 * refresh on the next resume.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import allinone.status.DeviceConnector;
import allinone.status.SafeFloorStatus;
import allinone.status.SlpPhaseTwoState;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.devicestate.Screen;
import app.ui.subpage.model.WheelColumn;
import app.ui.subpage.model.PickerBase;
import app.ui.listeners.RequestIds;
import app.util2.CachedResource;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

public final class SafeFloorSettings extends DeviceSettingsPage<SafeFloorStatus<?>> implements View.OnClickListener {

	/**
	 * Session flag keys: the first marks a finished firmware update, the second asks for
	 * connection settings after binding; bindView clears each as soon as it acts on it.
	 */
	private static final int extraBoolOne = ResourceIds.intent_extra_id_bool_1;
	private static final int extraBoolTwo = ResourceIds.intent_extra_id_bool_2;
	/**
	 * Request ids route picker and dialog results in onActivityResultItem; if two shared a code,
	 * the earlier branch in the if chain would take both results.
	 */
	private static final CachedResource firmwareUpdateRequest = RequestIds.first;
	private static final CachedResource minTempRequest = RequestIds.second;
	private static final CachedResource maxTempRequest = RequestIds.third;
	private static final CachedResource minHumidityRequest = RequestIds.fourth;
	private static final CachedResource maxHumidityRequest = RequestIds.fifth;
	private static final CachedResource measurementIntervalRequest = RequestIds.sixth;
	private static final CachedResource alarmDurationRequest = RequestIds.seventh;
	private static final CachedResource connectPeriodRequest = RequestIds.eighth;
	/**
	 * Filled on every bindView and compared by identity in onClick; before the first bind they are
	 * null, so no click branch can match.
	 */
	private Button minTemperatureButton = null;
	private Button maxTemperatureButton = null;
	private Button minHumidityButton = null;
	private Button maxHumidityButton = null;
	private Button measurementIntervalButton = null;
	private Button alarmDurationButton = null;
	private Button connectPeriodButton = null;
	private Button connectionSettingsButton = null;
	private Button firmwareUpdateButton = null;

	/**
	 * The connector goes into the launch arguments for attach to read back; showSuccessDialog only
	 * ever adds the second flag as true and never writes false.
	 */
	public static void launchSafeFloor(Context ctx, DeviceConnector device, boolean showSuccessDialog) {
		IntentExtras args = UiSubpageReflectionActivity.newIntent(ctx);
		putDevice(args, device);
		if (showSuccessDialog) {
			args.putBoolean(extraBoolTwo, true);
		}
		UiSubpageReflectionActivity.startWithArgs(ctx, SafeFloorSettings.class, args);
	}

	private void handleWheelResult(int requestCode, int resultCode, IntentBundle data) {
		// Cleared before any early return, so even a cancelled or empty picker result skips the
		// next resume refresh; onResume2 turns it back on after that one skip.
		resumeRefreshEnabled = false;
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		// A null status means the connection holds no info of this page's type, so the picked
		// value is dropped.
		SafeFloorStatus<?> screen = getCurrentDevice();
		if (screen == null) {
			return;
		}

		// Only index 0 of the returned picker is read, for every setting.
		PickerBase picker = CsWheelViewActivity2.readSettings(data);
		if (picker == null) {
			return;
		}

		boolean valueChanged;
		// The request code picks the setter; its boolean return counts as whether the value
		// changed, and an unknown code counts as unchanged.
		if (requestCode == resolveCode(minTempRequest)) {
			valueChanged = screen.canSetTemperatureLevel(picker.getItemValue(0));
		} else if (requestCode == resolveCode(maxTempRequest)) {
			valueChanged = screen.canSetTemperatureStep(picker.getItemValue(0));
		} else if (requestCode == resolveCode(minHumidityRequest)) {
			valueChanged = screen.canSetHumidityLevel(picker.getItemValue(0));
		} else if (requestCode == resolveCode(maxHumidityRequest)) {
			valueChanged = screen.canSetHumidityStep(picker.getItemValue(0));
		} else if (requestCode == resolveCode(measurementIntervalRequest)) {
			valueChanged = screen.canSetTimeDelay(picker.getItemValue(0));
		} else if (requestCode == resolveCode(alarmDurationRequest)) {
			valueChanged = screen.canSetTimeStep(picker.getItemValue(0));
		} else if (requestCode == resolveCode(connectPeriodRequest)) {
			valueChanged = screen.canSetTimeLimit(picker.getItemValue(0));
		} else {
			valueChanged = false;
		}

		// With wifiSubDevice and setResult true and resumeRefreshEnabled already false, a counted
		// change always rebuilds. For a WifiConnection it counts only if this status is the
		// connection's current info object and a command was built and started; for other
		// connectors it always counts.
		if (valueChanged) {
			applyDeviceChange(screen, true, true);
		}
	}

	private void setReadyState(boolean showSuccessDialog) {
		Context ctx = getContext();
		ConnectionSettingsPage.start(ctx, getConfig(), showSuccessDialog);
	}

	//region VIEW

	@Override
	SafeFloorStatus<?> castDevice(Screen screen) {
		// Other status types yield null, which makes getCurrentDevice return null and
		// onSubpageStop finish the host.
		if (screen instanceof SafeFloorStatus<?>) {
			return (SafeFloorStatus<?>) screen;
		} else {
			return null;
		}
	}

	@Override
	void bindView(SafeFloorStatus<?> device) {
		TextView deviceView = (TextView) findViewInRoot(ResourceIds.tvDeviceName);
		connectionSettingsButton = (Button) findViewInRoot(ResourceIds.btnConnectionSettings);
		firmwareUpdateButton = (Button) findViewInRoot(ResourceIds.btnFirmwareUpdate);
		minTemperatureButton = (Button) findViewInRoot(ResourceIds.btnMinTemperature);
		maxTemperatureButton = (Button) findViewInRoot(ResourceIds.btnMaxTemperature);
		minHumidityButton = (Button) findViewInRoot(ResourceIds.btnMinHumidity);
		maxHumidityButton = (Button) findViewInRoot(ResourceIds.btnMaxHumidity);
		measurementIntervalButton = (Button) findViewInRoot(ResourceIds.btnMeasurementInterval);
		alarmDurationButton = (Button) findViewInRoot(ResourceIds.btnAlarmduration);
		connectPeriodButton = (Button) findViewInRoot(ResourceIds.btnConnectPeriod);
		Context ctx = getContext();
		DeviceConnector device2 = getConfig();
		// The status must accept this page and its connector; the result gates the firmware button
		// and the picker buttons below.
		boolean enabled = isCompatible(device);

		UiUtils.setText(deviceView, device2.describeConnection(ctx));
		UiUtils.setText(minTemperatureButton, device.formatTemperatureAlarmLabel(this));
		UiUtils.setText(maxTemperatureButton, device.formatTemperatureLabel(this));
		UiUtils.setText(minHumidityButton, device.formatHumidityMin(ctx));
		UiUtils.setText(maxHumidityButton, device.formatHumidityMaxAlarm(ctx));
		UiUtils.setText(measurementIntervalButton, device.formatTimeLabel(ctx));
		UiUtils.setText(alarmDurationButton, device.formatHumidityMax(ctx));
		UiUtils.setText(connectPeriodButton, device.formatTemperatureMinAlarm(ctx));
		// The firmware button is shown only for a compatible status that is also a
		// SlpPhaseTwoState.
		UiUtils.showView(firmwareUpdateButton, enabled && device instanceof SlpPhaseTwoState);

		// Only the seven picker buttons are disabled; connection settings stays usable when the
		// status is not compatible.
		if (!enabled) {
			UiUtils.enableViews(false, minTemperatureButton, maxTemperatureButton, minHumidityButton, maxHumidityButton, measurementIntervalButton, alarmDurationButton, connectPeriodButton);
		}

		IntentExtras extras = getSession();
		// Cleared before the dialog is shown, so a later bind does not show it again; the next
		// onResume2 then skips its refresh once.
		if (extras.getBoolean(extraBoolOne)) {
			extras.putBoolean(extraBoolOne, false);
			final FormDialog dialog = new FormDialog();
			dialog.setTitleText(StringIds.devicesettings_common_prompt_firmwareupdate_title);
			dialog.setMessageRes(StringIds.devicesettings_common_prompt_firmwareupdate_success_message);
			dialog.setOkButton();
			dialog.showWithoutResult(ctx);
			resumeRefreshEnabled = false;
		}

		// All nine buttons get this page as listener, disabled ones included; onClick tells them
		// apart by identity.
		UiUtils.setOnClickListener(this, minTemperatureButton, maxTemperatureButton, minHumidityButton, maxHumidityButton, measurementIntervalButton, alarmDurationButton, connectPeriodButton, connectionSettingsButton, firmwareUpdateButton);

		// Cleared first so connection settings opens only once for this flag, not on every later
		// bind.
		if (extras.getBoolean(extraBoolTwo)) {
			extras.putBoolean(extraBoolTwo, false);
			setReadyState(true);
		}
	}

	//endregion

	//region EVENTS

	@Override
	protected boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
		// The seven picker codes share one handler that dispatches on the code again; each owned
		// code returns true even when the result is ignored.
		if (requestCode == resolveCode(minTempRequest) || requestCode == resolveCode(maxTempRequest) || requestCode == resolveCode(minHumidityRequest) || requestCode == resolveCode(maxHumidityRequest) || requestCode == resolveCode(measurementIntervalRequest) || requestCode == resolveCode(alarmDurationRequest) || requestCode == resolveCode(connectPeriodRequest)) {
			handleWheelResult(requestCode, resultCode, data);
			return true;
		} else if (requestCode == resolveCode(firmwareUpdateRequest)) {
			// Any firmware dialog result, confirmed or not, skips one resume refresh.
			resumeRefreshEnabled = false;
			if (resultCode != Activity.RESULT_OK) {
				return true;
			}

			SafeFloorStatus<?> screen = getCurrentDevice();
			// Only SlpPhaseTwoState statuses take this step; a null status also stops here because
			// instanceof is false for null.
			if (!(screen instanceof SlpPhaseTwoState)) {
				return true;
			}

			// Set before the change is applied, so the next bindView shows the success dialog
			// whether or not a rebuild follows.
			getSession().putBoolean(extraBoolOne, true);
			boolean valueChanged = ((SlpPhaseTwoState) screen).getTemperature();
			if (valueChanged) {
				applyDeviceChange(screen, true, true);
			}

			return true;
		} else {
			return super.onActivityResultItem(requestCode, resultCode, data);
		}
	}

	//endregion

	//region OVERRIDES

	@Override
	protected int getLayoutRes() {
		return LayoutIds.lay_v2019_sc_settings_safe_floor;
	}

	//endregion


	@Override
	public void onClick(View v) {
		// Each picker branch below also returns without opening a picker when there is no current
		// status.
		if (v == null) {
			return;
		}

		SafeFloorStatus<?> screen;
		CachedResource requestCode;
		WheelColumn data;
		int titleRes;
		// Each picker branch sets what showListFor needs: the request code that routes the result
		// back, the wheel data built from the current status, and the title.
		if (v == minTemperatureButton) {
			screen = getCurrentDevice();
			if (screen == null) {
				return;
			}
			requestCode = minTempRequest;
			data = screen.buildHumiditySteps(this);
			titleRes = StringIds.device_safefloor_status_alarm_temperature_min;
		} else if (v == maxTemperatureButton) {
			screen = getCurrentDevice();
			if (screen == null) {
				return;
			}
			requestCode = maxTempRequest;
			data = screen.buildTemperatureSteps(this);
			titleRes = StringIds.device_safefloor_status_alarm_temperature_max;
		} else if (v == minHumidityButton) {
			screen = getCurrentDevice();
			if (screen == null) {
				return;
			}
			requestCode = minHumidityRequest;
			data = screen.buildHumidityScale();
			titleRes = StringIds.device_safefloor_status_alarm_humidity_min;
		} else if (v == maxHumidityButton) {
			screen = getCurrentDevice();
			if (screen == null) {
				return;
			}
			requestCode = maxHumidityRequest;
			data = screen.buildTemperatureScale();
			titleRes = StringIds.device_safefloor_status_alarm_humidity_max;
		} else if (v == measurementIntervalButton) {
			screen = getCurrentDevice();
			if (screen == null) {
				return;
			}
			requestCode = measurementIntervalRequest;
			data = screen.buildTimeScaleShort();
			titleRes = StringIds.device_safefloor_status_weathermeasureperiod;
		} else if (v == alarmDurationButton) {
			screen = getCurrentDevice();
			if (screen == null) {
				return;
			}
			requestCode = alarmDurationRequest;
			data = screen.buildSecondsScale();
			titleRes = StringIds.device_safefloor_status_alarm_duration;
		} else if (v == connectPeriodButton) {
			screen = getCurrentDevice();
			if (screen == null) {
				return;
			}
			requestCode = connectPeriodRequest;
			data = screen.buildTimeScaleLong();
			titleRes = StringIds.device_safefloor_status_serverconnectperiod;
		} else if (v == connectionSettingsButton) {
			// Opens connection settings without the success dialog and shows no picker.
			setReadyState(false);
			return;
		} else if (v == firmwareUpdateButton) {
			// The dialog is tied to firmwareUpdateRequest and the positive button;
			// onActivityResultItem acts on that code only when the result is RESULT_OK.
			final FormDialog dialog = new FormDialog();
			dialog.setTitleText(StringIds.devicesettings_common_prompt_firmwareupdate_title);
			dialog.setMessageRes(StringIds.devicesettings_safefloor_prompt_firmwareupdate_guide);
			dialog.setPositiveButtonText(StringIds.devicesettings_safetech_prompt_firmwareupdate_confirm);
			dialog.setCancelButton();
			dialog.showWithResId(getHost(), firmwareUpdateRequest, DialogResult.drPositive);
			return;
		} else {
			return;
		}

		// Reached only from a picker branch, the one kind of branch that sets all three values.
		showListFor(requestCode, data, titleRes);
	}

}
