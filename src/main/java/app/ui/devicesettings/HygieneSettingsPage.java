/*
 * Settings page for a flush module with a cold and a warm side, each with five values: stagnation
 * flushing, cyclic flush, temperature, stop-flushing time and stop-flushing volume. applyState
 * binds the ten buttons to primary (cold) and secondary (warm) fields, swapping the layout's two
 * columns for warm-first devices, and sets visibility, enabled state and click handling. The page
 * shows nothing until then, because the button fields stay null. onDeviceChanged writes each
 * side's current values into the buttons. onClick opens a wheel picker under a key chosen by
 * setting and side; onActivityResultItem maps the returned code back, validates the picked value
 * and redraws.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import allinone.status.DeviceConnection;
import allinone.status.DeviceConnector;
import allinone.status.FlushModule;
import app.devicestate.Screen;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

public final class HygieneSettingsPage extends DeviceSelectionBase<FlushModule<?>>
	implements View.OnClickListener {
	/**
	 * Request keys, one per setting and side: key1 serves the cold side and key2 the warm side.
	 * onClick picks the key, and onActivityResultItem compares request codes against resolveCode
	 * of the same keys.
	 */
	private static final CachedResource stagnationFlushKey1 = RequestIds.hygieneStagnationCold;
	private static final CachedResource stagnationFlushKey2 = RequestIds.hygieneStagnationWarm;
	private static final CachedResource cyclicFlushKey1 = RequestIds.hygieneCyclicCold;
	private static final CachedResource cyclicFlushKey2 = RequestIds.hygieneCyclicWarm;
	private static final CachedResource temperatureKey1 = RequestIds.hygieneTemperatureCold;
	private static final CachedResource temperatureKey2 = RequestIds.hygieneTemperatureWarm;
	private static final CachedResource flushTimeKey1 = RequestIds.hygieneFlushTimeCold;
	private static final CachedResource flushTimeKey2 = RequestIds.hygieneFlushTimeWarm;
	private static final CachedResource flushVolumeKey1 = RequestIds.hygieneFlushVolumeCold;
	private static final CachedResource flushVolumeKey2 = RequestIds.hygieneFlushVolumeWarm;
	/**
	 * Assigned in applyState. Primary fields always display cold settings and secondary fields
	 * warm ones, whichever layout column they sit in.
	 */
	private CsButton stagnationPrimaryButton;
	private CsButton stagnationSecondaryButton;
	private CsButton cyclicPrimaryButton;
	private CsButton cyclicSecondaryButton;
	private CsButton temperaturePrimaryButton;
	private CsButton temperatureSecondaryButton;
	private CsButton flushTimePrimaryButton;
	private CsButton flushTimeSecondaryButton;
	private CsButton flushVolumePrimaryButton;
	private CsButton flushVolumeSecondaryButton;

	/**
	 * Starts the reflection-based subpage activity for this class, with the connector stored in
	 * the intent extras by DeviceSettingsPage.putDevice.
	 */
	public static final void open(Context source, DeviceConnector connector) {
		IntentExtras extras = UiSubpageReflectionActivity.newIntent(source);

		DeviceSettingsPage.putDevice(extras, connector);

		UiSubpageReflectionActivity.startWithArgs(source,
			HygieneSettingsPage.class, extras);
	}

	/**
	 * A null device gives null. Otherwise it returns the warm settings for secondary and the cold
	 * ones for primary, and either of these may itself be null.
	 */
	private static final FlushModule.FlushModeSettings getSideSettings(FlushModule device, boolean secondary) {
		if (device == null) {
			return null;
		}
		return secondary ? device.getWarm() : device.getCold();
	}

	/**
	 * Looks up one side's settings on the page's current device; a missing device or side gives
	 * null, which makes onClick skip the picker.
	 */
	private final FlushModule.FlushModeSettings setReadyState(boolean secondary) {
		return getSideSettings((FlushModule) getCurrentDevice(), secondary);
	}

	/**
	 * Screens that are not flush modules map to null.
	 */
	@Override
	final FlushModule castDevice(Screen device) {
		return device instanceof FlushModule ? (FlushModule) device : null;
	}

	/**
	 * A missing side shows null text or 0. Buttons not yet bound by applyState are skipped, except
	 * the two volume buttons, which are handed to setIntValue as they are.
	 */
	@Override
	final void onDeviceChanged(FlushModule device) {
		FlushModule.FlushModeSettings cold = device.getCold();
		FlushModule.FlushModeSettings warm = device.getWarm();
		Context context = getContext();

		if (stagnationPrimaryButton != null) {
			stagnationPrimaryButton.setValue(cold == null ?
				null : cold.getSecondsText(context));
		}

		if (stagnationSecondaryButton != null) {
			stagnationSecondaryButton.setValue(warm == null ?
				null : warm.getSecondsText(context));
		}

		if (cyclicPrimaryButton != null) {
			cyclicPrimaryButton.setValue(cold == null ?
				null : cold.getDurationText(context));
		}

		if (cyclicSecondaryButton != null) {
			cyclicSecondaryButton.setValue(warm == null ?
				null : warm.getDurationText(context));
		}

		if (temperaturePrimaryButton != null) {
			temperaturePrimaryButton.setValue(cold == null ?
				null : cold.getMaxMinText(this));
		}

		if (temperatureSecondaryButton != null) {
			temperatureSecondaryButton.setValue(warm == null ?
				null : warm.getMaxMinText(this));
		}

		if (flushTimePrimaryButton != null) {
			flushTimePrimaryButton.setValue(cold == null ? 0 : cold.getTimeoutSeconds());
		}

		if (flushTimeSecondaryButton != null) {
			flushTimeSecondaryButton.setValue(warm == null ? 0 : warm.getTimeoutSeconds());
		}

		setIntValue(flushVolumePrimaryButton, cold == null ? 0 : cold.getBaseValue());
		setIntValue(flushVolumeSecondaryButton, warm == null ? 0 : warm.getBaseValue());
	}

	@Override
	final void applyState(FlushModule device, boolean enabled) {
		TextView viewTitle = (TextView) findViewInRoot(ResourceIds.tvScSettingsHygieneDeviceName);
		CsTextView viewDescription = (CsTextView) findViewInRoot(ResourceIds.tvScSettingsHygieneHeadline);
		View tempGroup = findViewInRoot(ResourceIds.llScSettingsHygieneTemperature);

		CsButton stag1 = (CsButton) findViewInRoot(ResourceIds.btnScSettingsHygieneFlushInterval1);
		CsButton stag2 = (CsButton) findViewInRoot(ResourceIds.btnScSettingsHygieneFlushInterval2);
		CsButton cyc1 = (CsButton) findViewInRoot(ResourceIds.btnScSettingsHygieneCyclic1);
		CsButton cyc2 = (CsButton) findViewInRoot(ResourceIds.btnScSettingsHygieneCyclic2);
		CsButton temp1 = (CsButton) findViewInRoot(ResourceIds.btnScSettingsHygieneTemperature1);
		CsButton temp2 = (CsButton) findViewInRoot(ResourceIds.btnScSettingsHygieneTemperature2);
		CsButton timeout1 = (CsButton) findViewInRoot(ResourceIds.btnScSettingsHygieneFlushTime1);
		CsButton timeout2 = (CsButton) findViewInRoot(ResourceIds.btnScSettingsHygieneFlushTime2);
		CsButton volume1 = (CsButton) findViewInRoot(ResourceIds.btnScSettingsHygieneFlushVolume1);
		CsButton volume2 = (CsButton) findViewInRoot(ResourceIds.btnScSettingsHygieneFlushVolume2);


		Context context = getContext();
		DeviceConnector connector = getConfig();

		UiUtils.setText(viewTitle, connector.describeConnection(context));

		// The temperature group is shown only for a DeviceConnection whose config reports an admin
		// context; any other connector hides it.
		boolean liveFlush = false;
		if (connector instanceof DeviceConnection) {
			liveFlush = ((DeviceConnection) connector)
				.getConfig().isAdminContext(context);
		}
		UiUtils.showView(tempGroup, liveFlush);

		// Warm-first devices show the cold values in the layout's second column: for them stag2,
		// cyc2 and the other …2 buttons become the primary (cold) fields.
		if (!device.isWarmFirst()) {
			stagnationPrimaryButton = stag1;
			stagnationSecondaryButton = stag2;
			cyclicPrimaryButton = cyc1;
			cyclicSecondaryButton = cyc2;
			temperaturePrimaryButton = temp1;
			temperatureSecondaryButton = temp2;
			flushTimePrimaryButton = timeout1;
			flushTimeSecondaryButton = timeout2;
			flushVolumePrimaryButton = volume1;
			flushVolumeSecondaryButton = volume2;
		} else {
			stagnationPrimaryButton = stag2;
			stagnationSecondaryButton = stag1;
			cyclicPrimaryButton = cyc2;
			cyclicSecondaryButton = cyc1;
			temperaturePrimaryButton = temp2;
			temperatureSecondaryButton = temp1;
			flushTimePrimaryButton = timeout2;
			flushTimeSecondaryButton = timeout1;
			flushVolumePrimaryButton = volume2;
			flushVolumeSecondaryButton = volume1;
		}

		View[] primary = { stagnationPrimaryButton, cyclicPrimaryButton,
			temperaturePrimaryButton, flushTimePrimaryButton,
			flushVolumePrimaryButton };
		View[] secondary = { stagnationSecondaryButton, cyclicSecondaryButton,
			temperatureSecondaryButton, flushTimeSecondaryButton,
			flushVolumeSecondaryButton };

		// Secondary (warm) buttons are marked activated and primary (cold) ones are not.
		UiUtils.setActivated(false, primary);
		UiUtils.setActivated(true, secondary);
		if (viewDescription != null) {
			viewDescription.setHtml(device.describeModes(context));
		}
		// A side's buttons are visible only when the device has settings for that side, and all
		// ten are enabled or disabled together by the enabled flag.
		UiUtils.showViews(device.getCold() != null, primary);
		UiUtils.showViews(device.getWarm() != null, secondary);
		UiUtils.setEnabled(enabled, primary);
		UiUtils.setEnabled(enabled, secondary);
		UiUtils.setOnClickListener(this, primary);
		UiUtils.setOnClickListener(this, secondary);
	}

	/**
	 * Codes that match none of the ten keys go to the superclass. Any matched code returns true,
	 * even when the result was cancelled, the picker data was missing or the value failed
	 * validation.
	 */
	@Override
	protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
		FlushModule.FlushModeSettings side;
		boolean secondary;
		FlushModule device;

		// Key pairs are checked in the order stagnation, cyclic, temperature, flush time, volume;
		// within a pair the side is secondary exactly when the code equals the key2 code. For
		// example, the code of cyclicFlushKey2 reaches the cyclic branch with secondary true. The
		// warm settings then check item 0 with isDurationValid, and if that passes the page is
		// redrawn.
		if (requestCode != resolveCode(stagnationFlushKey1) &&
			requestCode != resolveCode(stagnationFlushKey2)) {
			if (requestCode != resolveCode(cyclicFlushKey1) &&
				requestCode != resolveCode(cyclicFlushKey2)) {
				if (requestCode != resolveCode(temperatureKey1) &&
					requestCode != resolveCode(temperatureKey2)) {
					if (requestCode != resolveCode(flushTimeKey1) &&
						requestCode != resolveCode(flushTimeKey2)) {
						if (requestCode != resolveCode(flushVolumeKey1) &&
							requestCode != resolveCode(flushVolumeKey2)) {
							return super.onActivityResultItem(requestCode, resultCode, data);
						}

						// Volume results are checked with isSecondsValid. The other branches use
						// isPeriodValid for flush time, isFlushValid for temperature,
						// isDurationValid for cyclic and isGroupValid for stagnation.
						if (resultCode == Activity.RESULT_OK) {
							PickerBase result = CsWheelViewActivity2.readSettings(data);
							if (result != null) {
								secondary = requestCode == resolveCode(flushVolumeKey2);
								device = (FlushModule) getCurrentDevice();
								side = getSideSettings(device, secondary);
								// A null side, caused by a missing current device or side, skips
								// the redraw.
								if (side != null && side.isSecondsValid(result.getItemValue(0))) {
									onDeviceChanged(device);
								}
							}
						}
					} else {
						if (resultCode == Activity.RESULT_OK) {
							PickerBase result = CsWheelViewActivity2.readSettings(data);
							if (result != null) {
								secondary = requestCode == resolveCode(flushTimeKey2);
								device = (FlushModule) getCurrentDevice();
								side = getSideSettings(device, secondary);
								if (side != null && side.isPeriodValid(result.getItemValue(0))) {
									onDeviceChanged(device);
								}
							}
						}
					}
				} else {
					if (resultCode == Activity.RESULT_OK) {
						PickerBase result = CsWheelViewActivity2.readSettings(data);
						if (result != null) {
							secondary = requestCode == resolveCode(temperatureKey2);
							device = (FlushModule) getCurrentDevice();
							side = getSideSettings(device, secondary);
							if (side != null && side.isFlushValid(result.getItemValue(0))) {
								onDeviceChanged(device);
							}
						}
					}
				}
			} else {
				if (resultCode == Activity.RESULT_OK) {
					PickerBase result = CsWheelViewActivity2.readSettings(data);
					if (result != null) {
						secondary = requestCode == resolveCode(cyclicFlushKey2);
						device = (FlushModule) getCurrentDevice();
						side = getSideSettings(device, secondary);
						if (side != null && side.isDurationValid(result.getItemValue(0))) {
							onDeviceChanged(device);
						}
					}
				}
			}
		} else if (resultCode == Activity.RESULT_OK) {
			PickerBase result = CsWheelViewActivity2.readSettings(data);
			if (result != null) {
				secondary = (requestCode == resolveCode(stagnationFlushKey2));
				device = (FlushModule) getCurrentDevice();
				side = getSideSettings(device, secondary);
				if (side != null && side.isGroupValid(result.getItemValue(0))) {
					onDeviceChanged(device);
				}
			}
		}

		return true;
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_sc_settings_hygiene;
	}

	/**
	 * Null views and views that are none of the ten bound buttons return without action, as does a
	 * click on a side that has no settings.
	 */
	@Override
	public final void onClick(View clicked) {
		WheelColumn range;
		CachedResource rangeValue;
		boolean secondary;
		int stringResource;


		if (clicked == null)
			return;


		if ((clicked == stagnationPrimaryButton) ||
			(clicked == stagnationSecondaryButton)) {
			stringResource = StringIds.StagnationFlushing;

			secondary = (clicked == stagnationSecondaryButton);

			// Each branch resolves the side first and returns when it has no settings, so no
			// picker opens for a missing side.
			FlushModule.FlushModeSettings config = setReadyState(secondary);
			if (config == null) {
				return;
			}

			rangeValue = secondary ? stagnationFlushKey2 : stagnationFlushKey1;
			range = config.getShortDaysPicker();
		} else if ((clicked == cyclicPrimaryButton) ||
			(clicked == cyclicSecondaryButton)) {
			stringResource = StringIds.CyclicFlush;

			secondary = (clicked == cyclicSecondaryButton);

			FlushModule.FlushModeSettings config = setReadyState(secondary);
			if (config == null) {
				return;
			}

			rangeValue = secondary ? cyclicFlushKey2 : cyclicFlushKey1;
			range = config.getDurationPicker();
		} else if ((clicked == temperaturePrimaryButton) ||
			(clicked == temperatureSecondaryButton)) {

			secondary = (clicked == temperatureSecondaryButton);

			FlushModule.FlushModeSettings config = setReadyState(secondary);
			if (config == null) {
				return;
			}

			rangeValue = secondary ? temperatureKey2 : temperatureKey1;
			range = config.getFlushPicker(this);
			// The title depends on the side: the warm side asks for minTemperatur and the cold
			// side for maxTemperatur.
			stringResource = secondary ? StringIds.minTemperatur : StringIds.maxTemperatur;
		} else if ((clicked == flushTimePrimaryButton) ||
			(clicked == flushTimeSecondaryButton)) {
			stringResource = StringIds.StopFlushingTime;

			secondary = (clicked == flushTimeSecondaryButton);

			FlushModule.FlushModeSettings config = setReadyState(secondary);
			if (config == null) {
				return;
			}

			rangeValue = secondary ? flushTimeKey2 : flushTimeKey1;
			range = config.getSecondsPicker();
		} else if ((clicked != flushVolumePrimaryButton) &&
			(clicked != flushVolumeSecondaryButton)) {
			return;
		} else {
			stringResource = StringIds.StopFlushingVolume;

			secondary = (clicked == flushVolumeSecondaryButton);

			FlushModule.FlushModeSettings config = setReadyState(secondary);
			if (config == null) {
				return;
			}

			rangeValue = secondary ? flushVolumeKey2 : flushVolumeKey1;
			range = config.getRangePicker(this);
		}

		// rangeValue is the same key whose resolveCode onActivityResultItem tests, which ties the
		// picked value back to this setting and side.
		showListFor(rangeValue, range, stringResource);
	}
}
