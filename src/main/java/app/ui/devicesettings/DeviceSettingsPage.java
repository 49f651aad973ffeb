package app.ui.devicesettings;

import allinone.status.DeviceConnection;
import allinone.status.DeviceConnector;
import allinone.status.DeviceTimeFormat;
import allinone.status.WifiConnection;
import app.parse.item.CommandBundle;
import app.parse.item.DeviceBase;
import app.resources.strings.ResourceIds;
import app.devicestate.Screen;
import app.util.StringUtils;
import app.subpage.HeaderSubpage;
import app.units.UnitSystem;
import app.util2.ContextHelper;
import app.util2.IntentExtras;
import app.util2.Tracer;

import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.gravity.CheckException;
import de.zentedor.tools.ui.SubpageActivity;

/**
 * Base page. attach reads the connector from the intent, onSubpageStart starts it, and
 * onSubpageStop binds the view once a status arrives.
 */
public abstract class DeviceSettingsPage<DeviceType> extends HeaderSubpage {

	private static final int deviceExtraKey = ResourceIds.intent_extra_id_UiScDeviceWifiable_data_1;
	protected boolean resumeRefreshEnabled = true;
	private DeviceConnector device;

	//region VIEW

	static final String formatValueWithUnit(ContextHelper.ContextAware aware, int raw, boolean valueIsPlain) {
		UnitSystem unit = UnitSystem.fromPreferences(aware);
		String unitLabel = StringUtils.contextResourceString(aware, unit.getVolumeRes());
		int value = unit.convertToDisplay(raw);

		// With valueIsPlain, the converted value is formatted. Otherwise the converted value is printed
		// as a plain integer, followed by " " and the preferred unit's label.
		return (valueIsPlain ? StringUtils.formatInt(value) : Integer.toString(value)) + " " + unitLabel;
	}

	static final void putDevice(IntentExtras extras, DeviceConnector device) {
		extras.putParcelable(deviceExtraKey, device);
	}

	private void applyUnit(CsButton view) {
		if (view == null) {
			return;
		}

		UnitSystem unit = UnitSystem.fromPreferences(this);
		view.setUnit(unit.getPressureRes());
	}

	private void applyAltUnit(CsButton view) {
		if (view == null) {
			return;
		}

		UnitSystem unit = UnitSystem.fromPreferences(this);
		view.setUnit(unit.getVolumeRes());
	}

	//endregion

	//region EVENTS

	@Override
	protected void onSubpageStart() {
		// The device must already be set by attach. It is not null-checked here.
		device.startWithCallback(getHost(), getThreadSafeContext(), this, isLoadingSilently());
	}

	@Override
	protected final void onSubpageStop() {
		boolean connected = checkConnectionOf(device);
		if (connected) {
			DeviceType screen = getCurrentDevice();
			// No status, or one castDevice rejects, closes the page.
			if (screen == null) {
				finishHost();
			} else {
				bindView(screen);
			}
		} else {
			if (Tracer.debugEnabled) {
				Tracer.assertEqual(DeviceOverviewFragment2.class, "Not ready");
			}
		}
	}

	//endregion

	//region OVERRIDES

	boolean waitAndRetry() {
		return true;
	}

	boolean isLoadingSilently() {
		return false;
	}

	@Override
	protected final boolean isHeaderEnabled() {
		// Only a DeviceConnection gets a header.
		return device instanceof DeviceConnection;
	}

	//endregion

	final DeviceType getCurrentDevice() {
		Screen screen = device.getConnectionInfo();
		if (screen == null) {
			return null;
		}
		return castDevice(screen);
	}

	final boolean isSubDevice() {
		return device instanceof WifiConnection;
	}

	//region ABSTRACT

	abstract DeviceType castDevice(Screen screen);

	//endregion

	void prepareArgs(IntentExtras args) {

	}

	final void setFloatValue(CsButton view, float raw) {
		if (view != null) {
			applyUnit(view);
			view.setValue(UnitSystem.fromPreferences(this).convertPressure(raw));
		}
	}

	final void setIntValue(CsButton view, int raw) {
		if (view != null) {
			applyAltUnit(view);
			view.setValue(UnitSystem.fromPreferences(this).convertToDisplay(raw));
		}
	}

	@Override
	public final void attach(SubpageActivity<?> host) {
		super.attachTo(host, true);
		IntentExtras args = host.getLaunchParams();
		// Read with the same key that putDevice writes.
		device = (DeviceConnector) args.getParcelable(deviceExtraKey);
		prepareArgs(args);
	}

	//region INTERNAL

	final void applyDeviceChange(DeviceType newDevice, boolean wifiSubDevice, boolean setResult) {
		DeviceConnector device = this.device;
		boolean changed = false;
		// Only a WifiConnection sends a command. It does so only when newDevice is the same
		// instance as the connection's current item and a message can be built. Other connectors
		// count as changed without sending anything.
		if (device instanceof WifiConnection) {
			CheckException.checkNotNull(device);
			WifiConnection connection = (WifiConnection) device;
			DeviceTimeFormat.DeviceItem deviceItem = connection.getConnectionInfo();
			if (newDevice == deviceItem) {
				CommandBundle cmd = DeviceBase.buildMessage(connection.getDescriptor(), deviceItem);
				if (cmd != null) {
					connection.startTask(getHost(), cmd);
					changed = true;
				}
			}
		} else {
			changed = true;
		}
		// rebuild unless the caller asked to wait and a refresh on resume is still pending
		if (changed && (!wifiSubDevice || setResult && !resumeRefreshEnabled)) {
			rebuildHost();
		}
	}

	public final DeviceConnector getConfig() {
		return device;
	}

	void applyChangeNoRefresh(DeviceType newDevice, boolean wifiSubDevice) {
		applyDeviceChange(newDevice, wifiSubDevice, false);
	}

	final boolean isCompatible(Screen screen) {
		return screen != null && screen.accepts(this, getConfig());
	}

	abstract void bindView(DeviceType device);

	//endregion

	@Override
	public final void interrupt() {
		// The device is reset before the base interrupt runs.
		device.reset();
		super.interrupt();
	}

	//region LIFECYCLE

	@Override
	public final void onResume2() {
		super.onResume2();

		// a handled result or dialog skips exactly one refresh on resume
		if (resumeRefreshEnabled) {
			if (waitAndRetry() && !isHostFinishing()) {
				requestPermissions(false);
			}
		} else {
			resumeRefreshEnabled = true;
		}
	}

	//endregion

}
