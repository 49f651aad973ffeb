/*
 * Settings page for a Safetech status: it launches with a device connector and binds a profile
 * view, a display rotation value and buttons for firmware, self-learning and connection settings.
 * Profile selection changes go through applyChangeNoRefresh, while the rotation picker and the
 * firmware confirmation go through applyDeviceChange with setResult on. One-shot session flags
 * show a success dialog or open connection settings once after binding. Several paths clear
 * resumeRefreshEnabled so the next resume skips one refresh.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import allinone.status.DeviceConnection;
import allinone.status.DeviceConnector;
import allinone.status.PairingScreen;
import allinone.status.SafetechDeviceBase;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.devicestate.Screen;
import app.ui.subpage.model.WheelColumn;
import app.ui.subpage.model.PickerBase;
import app.ui.listeners.RequestIds;
import app.util2.CachedResource;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.sc.ui.view.UiScProfilesOvView;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

public final class SafetechSettings extends DeviceSettingsPage<SafetechDeviceBase> implements View.OnClickListener, UiScProfilesOvView.ProfileCallback {

	private static final int extraBoolOne = ResourceIds.intent_extra_id_bool_1;
	private static final int extraBoolTwo = ResourceIds.intent_extra_id_bool_2;
	/**
	 * The first request id doubles as the page's data source; firmware and rotation results use
	 * the next two.
	 */
	private static final CachedResource defaultRequest = RequestIds.first;
	private static final CachedResource firmwareUpdateRequest = RequestIds.second;
	private static final CachedResource rotateDisplayRequest = RequestIds.third;
	private UiScProfilesOvView profilesView = null;
	private View connectionSettingsView;
	private View firmwareUpdateView;
	private View selfLearningButton;
	private View rotateDisplayView;

	/**
	 * The connector goes into the launch arguments; the second boolean flag is added only when a
	 * success dialog is wanted.
	 */
	public static void launchSafetech(Context ctx, DeviceConnector device, boolean showSuccessDialog) {
		IntentExtras extras = UiSubpageReflectionActivity.newIntent(ctx);
		putDevice(extras, device);
		if (showSuccessDialog) {
			extras.putBoolean(extraBoolTwo, true);
		}
		UiSubpageReflectionActivity.startWithArgs(ctx, SafetechSettings.class, extras);
	}

	private void setReadyState(boolean showSuccessDialog) {
		Context ctx = getContext();
		ConnectionSettingsPage.start(ctx, getConfig(), showSuccessDialog);
	}

	//region VIEW

	@Override
	public CachedResource getDataSource() {
		return defaultRequest;
	}

	@Override
	SafetechDeviceBase castDevice(Screen screen) {
		// Non-Safetech statuses map to null, so getCurrentDevice returns null for them.
		if (screen instanceof SafetechDeviceBase) {
			return (SafetechDeviceBase) screen;
		} else {
			return null;
		}
	}

	@Override
	void bindView(SafetechDeviceBase device) {
		TextView deviceView = (TextView) findViewInRoot(ResourceIds.tvDeviceName);
		Context ctx = getContext();
		UiUtils.setText(deviceView, getConfig().describeConnection(ctx));
		profilesView = (UiScProfilesOvView) findViewInRoot(ResourceIds.povSafetechSettingsProfiles);
		connectionSettingsView = findViewInRoot(ResourceIds.btnConnectionSettings);
		firmwareUpdateView = findViewInRoot(ResourceIds.btnFirmwareUpdate);
		selfLearningButton = findViewInRoot(ResourceIds.btnSelflearning);
		rotateDisplayView = findViewInRoot(ResourceIds.rlSafetechSettingsDisplay);
		CsTextView rotateDisplayValue = (CsTextView) findViewInRoot(ResourceIds.tvSafetechSettingsDisplayValue);

		boolean enabled = isCompatible(device);
		if (profilesView != null) {
			// The view gets the compatibility flag and this page as callback, so selection changes
			// arrive in onSelectionChanged.
			profilesView.bind(enabled, this, device.getDisplay());
		}

		// Firmware update is offered only for a compatible PairingScreen status; the rotation row
		// is enabled or disabled but stays visible.
		UiUtils.showView(firmwareUpdateView, enabled && device instanceof PairingScreen);
		UiUtils.setEnabled(rotateDisplayView, enabled);
		if (rotateDisplayValue != null) {
			rotateDisplayValue.setValue(device.getRotationDegrees());
		}

		IntentExtras extras = getSession();
		// Cleared before showing, so the success dialog appears once; the next resume then skips
		// its refresh.
		if (extras.getBoolean(extraBoolOne)) {
			extras.putBoolean(extraBoolOne, false);
			final FormDialog dialog = new FormDialog();
			dialog.setTitleText(StringIds.devicesettings_common_prompt_firmwareupdate_title);
			dialog.setMessageRes(StringIds.devicesettings_common_prompt_firmwareupdate_success_message);
			dialog.setOkButton();
			dialog.showWithoutResult(ctx);
			resumeRefreshEnabled = false;
		}

		UiUtils.setOnClickListener(this, connectionSettingsView, firmwareUpdateView, selfLearningButton, rotateDisplayView);

		// Cleared first, so connection settings opens once, and only after the click listeners are
		// set.
		if (extras.getBoolean(extraBoolTwo)) {
			extras.putBoolean(extraBoolTwo, false);
			setReadyState(true);
		}
	}

	//endregion

	//region EVENTS

	@Override
	public void onSelectionChanged(UiScProfilesOvView profilesView, boolean newSelection) {
		// Only callbacks from the view bound last count; a view from an earlier bind is ignored.
		if (profilesView == this.profilesView) {
			SafetechDeviceBase screen = getCurrentDevice();
			if (screen != null) {
				// The selection is passed as wifiSubDevice with setResult false, so a counted
				// change rebuilds only when newSelection is false; selecting true on a
				// WifiConnection may start a command but leaves the page as is.
				applyChangeNoRefresh(screen, newSelection);
			}
		}
	}

	@Override
	protected boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
		if (requestCode == resolveCode(firmwareUpdateRequest)) {
			// Any firmware dialog result, even a cancel, skips one resume refresh.
			resumeRefreshEnabled = false;
			if (resultCode != Activity.RESULT_OK) {
				return true;
			}

			SafetechDeviceBase screen = getCurrentDevice();
			if (!(screen instanceof PairingScreen)) {
				return true;
			}

			// Set before isReady3, so the success dialog is queued for the next bind whatever that
			// call returns.
			getSession().putBoolean(extraBoolOne, true);
			boolean valueChanged = ((PairingScreen) screen).isReady3();
			if (valueChanged) {
				applyDeviceChange(screen, true, true);
			}

			return true;
		} else if (requestCode == resolveCode(rotateDisplayRequest)) {
			// The rotation picker follows the same pattern: skip one refresh, then require
			// RESULT_OK, a picker and a current status.
			resumeRefreshEnabled = false;
			if (resultCode != Activity.RESULT_OK) {
				return true;
			}

			PickerBase picker = CsWheelViewActivity2.readSettings(data);
			if (picker == null) {
				return true;
			}

			SafetechDeviceBase screen = getCurrentDevice();
			if (screen == null) {
				return true;
			}

			// The rotation value is index 0 of the picker; a true return counts as a change, and
			// with resumeRefreshEnabled already false, applyDeviceChange rebuilds if it counts it
			// too.
			boolean valueChanged = screen.isRotationAllowed(picker.getItemValue(0));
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
		return LayoutIds.lay_v2019_sc_settings_safetech;
	}

	//endregion

	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}

		int titleRes;
		CachedResource requestCode;
		WheelColumn data;
		if (v == connectionSettingsView) {
			setReadyState(false);
			return;
		} else if (v == firmwareUpdateView) {
			final FormDialog dialog = new FormDialog();
			dialog.setTitleText(StringIds.devicesettings_common_prompt_firmwareupdate_title);
			dialog.setMessageRes(StringIds.devicesettings_safetech_prompt_firmwareupdate_guide);
			dialog.setPositiveButtonText(StringIds.devicesettings_safetech_prompt_firmwareupdate_confirm);
			dialog.setCancelButton();
			dialog.showWithResId(getHost(), firmwareUpdateRequest, DialogResult.drPositive);
			return;
		} else if (v == selfLearningButton) {
			DeviceConnector config = getConfig();
			// Self-learning opens only for a DeviceConnection connector; other connectors get a
			// hint instead, and the resume after that hint skips its refresh.
			if (config instanceof DeviceConnection) {
				SelfLearningFragment.launch(getContext(), (DeviceConnection) config);
				return;
			} else {
				resumeRefreshEnabled = false;
				SelfLearningFragment.showOnlineOnlyHint(getContext());
				return;
			}
		} else if (v == rotateDisplayView) {
			// The rotation picker needs a current status for its gauge; without one the click does
			// nothing.
			SafetechDeviceBase screen = getCurrentDevice();
			if (screen == null) {
				return;
			}
			titleRes = StringIds.devicesettings_safetech_button_rotatedisplay;
			requestCode = rotateDisplayRequest;
			data = screen.getRotationGauge();
		} else {
			return;
		}

		// Reached only from the rotation branch, the one path that sets all three values.
		showListFor(requestCode, data, titleRes);
	}

}
