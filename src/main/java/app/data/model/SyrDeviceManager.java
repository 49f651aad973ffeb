/*
 * Singleton Sheet that exposes the device connection state held by its base class. Most queries
 * fetch the current Screen and delegate to it when it is a DeviceProfile, otherwise falling back
 * to internet-only defaults. initialize creates the instance once, then reapplies config, account
 * and XML on every call, and only afterwards listens to the inherited deviceList. The manager also
 * owns at most one BleController, started by startLoader and interrupted when Bluetooth is
 * switched off, and forwards value changes to a single UnitChangeListener.
 */
package app.data.model;

import android.content.Context;

import app.bluetooth.BleController;
import app.bluetooth.listeners.ControllerListener;
import app.content.page.row.Row;
import app.data.base.Sheet;
import app.device.ble.BleDeviceConnection;
import app.device.ble.protocol.DeviceNotFoundListener;
import app.device.ble.protocol.StatusListener;
import app.device.status.ConnectionType;
import app.device.status.ReadingType;
import app.devicestate.Screen;
import app.devicestate.DeviceScreen;
import app.devicestate.ValueSink;
import app.parse.item.ConnectableDevice;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.subpage.BaseSubpage;
import app.units.UnitChangeListener;
import app.units.ValueChangeListener;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.Tracer;

import allinone.status.DeviceProfile;
import allinone.status.DeviceSelectionItem;
import allinone.status.DeviceTimeFormat;
import allinone.status.SafetechSettings;
import allinone.status.XmlSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class SyrDeviceManager extends Sheet<XmlSection, DeviceSelectionItem> implements ValueChangeListener, ValueSink {

	private static SyrDeviceManager instance = null;

	/**
	 * Set by the first startLoader call that gets a loader; later calls only rebind its listeners
	 * instead of starting a second loader. Nothing in this class sets it back to null, so it stays
	 * set after an interrupt.
	 */
	private BleController activeLoader = null;

	/**
	 * Single slot: setListener replaces any earlier listener, and null stops notifications.
	 */
	private UnitChangeListener listener = null;

	private SyrDeviceManager(ContactInfo contact, AccountInfo account) {
		super(contact, account);

	}

	/**
	 * Gives 0 only when a device screen with an item exists and the active connection type is
	 * Bluetooth; every other case gives 1.
	 */
	public final int getMode() {
		DeviceScreen screen = getDeviceScreen();
		return screen != null && DeviceScreen.DeviceScreenUtils.hasItem(screen) && getConnectionType() == ConnectionType.dctBluetooth? 0 : 1;
	}

	public final ContactInfo getConfig() {
		return contactInfo;
	}

	public final XmlSection getItem() {
		return storedList;
	}

	public final void setListener(UnitChangeListener listener2) {
		listener = listener2;
	}

	/**
	 * The date part is null unless the current connection is a DeviceItem.
	 */
	public final String getHtmlText(Context v) {
		return StringUtils.joinWithSeparator("<br/>", new String[]{describeDeviceInfo(v), getStatusText(v)});
	}

	private final String describeDeviceInfo(Context v) {
		Screen information = getConnection();
		return information instanceof DeviceTimeFormat.DeviceItem?
			DeviceTimeFormat.formatDateOptions(v, ((DeviceTimeFormat.DeviceItem) information).getData().getTime(), true, true, contactInfo) : null;
	}

	public final String getTitleText(Context v) {
		DeviceProfile profile = getSyrConnection();
		return profile == null? null : profile.getStatusText(v, activeLoader);
	}

	/**
	 * Reuses an existing instance and overwrites its contactInfo and accountInfo before running
	 * the instance initialize, so repeated calls refresh the data rather than build a new manager.
	 * The Tracer check runs only when Tracer.debugEnabled is set and a new instance is being
	 * created.
	 */
	public static final void initialize(Context context, Document xml, ContactInfo config, AccountInfo accountSettings, SafetechSettings userPrefs) {
		if(instance == null) {
			if(Tracer.debugEnabled) {
				Tracer.assertEqual(SyrDeviceManager.class, "createInstance");
			}
			instance = new SyrDeviceManager(config, accountSettings);
		}
		SyrDeviceManager manager = instance;
		manager.contactInfo = config;
		manager.accountInfo = accountSettings;
		manager.initialize(context, xml, userPrefs);
	}

	public final Screen getConnection() {
		return getScreen();
	}

	/**
	 * Null when the base holds no detail list.
	 */
	public final Row.RowBuilder buildRecord(ContextHelper v, AccountInfo a) {
		DeviceTimeFormat.DetailList<?> info = deviceList;
		return info == null? null : info.buildDetailList(v, a);
	}

	@Deprecated
	private final DeviceProfile getSyrConnection() {
		Screen data = getConnection();
		return data instanceof DeviceProfile? (DeviceProfile) data : null;
	}

	public final boolean hasSyr() {
		return getSyrConnection() != null;
	}

	/**
	 * rtUnknown when there is no DeviceProfile or the profile has no active state.
	 */
	public final ReadingType getProtocol() {
		DeviceProfile.ConsumptionInfo data = getSyrInfo();
		return data == null? ReadingType.rtUnknown : data.getCartridgeType();
	}

	public final boolean isConnected() {
		DeviceProfile connection = getSyrConnection();
		return connection != null && connection.isWsConnected();
	}

	public final boolean isWaiting() {
		DeviceProfile profile = getSyrConnection();
		return profile != null && profile.hasBluetoothSettings();
	}

	public final boolean isRemote() {
		Screen node = getConnection();
		return node instanceof DeviceScreen && DeviceScreen.DeviceScreenUtils.hasItem((DeviceScreen) node);
	}

	/**
	 * Without a DeviceProfile the connection counts as dctInternet, which matches
	 * supportsConnection allowing only that type in the same case.
	 */
	public final ConnectionType getConnectionType() {
		DeviceProfile connection = getSyrConnection();
		return connection == null? ConnectionType.dctInternet : connection.getActiveType();
	}

	public final void addStatusListener(StatusListener listener) {
		DeviceProfile.ConsumptionInfo.CartridgeSettings callbacks = getBluetoothCallbacks();
		if(callbacks != null) {
			callbacks.addListener(listener);
		}
	}

	/**
	 * When a DeviceProfile exists, it alone decides: online means Bluetooth is the active type.
	 * Without one, the inherited status decides: osUnknown, osOffline and osOffline4Ever count as
	 * offline, and every other value counts as online.
	 */
	public final boolean isOnline() {
		DeviceProfile profile = getSyrConnection();
		if(profile != null) {
			return profile.getActiveType() == ConnectionType.dctBluetooth;
		}
		switch(status) {
		case osUnknown:
		case osOffline4Ever:
		case osOffline:
			return false;
		default:
			return true;
		}
	}

	public final boolean supportsConnection(ConnectionType type) {
		DeviceProfile profile = getSyrConnection();
		return profile != null? profile.isAvailable(type) : type == ConnectionType.dctInternet;
	}

	/**
	 * Does nothing without a DeviceProfile. The profile is updated first, so the
	 * supportsConnection check below sees the new setting.
	 */
	public final void toggleConnection(ConnectionType type) {
		DeviceProfile profile = getSyrConnection();
		if(profile != null) {
			profile.setBluetoothEnabled(type);
			// Bluetooth was switched off: stop a running loader
			if(!supportsConnection(type) && type == ConnectionType.dctBluetooth) {
				BleController loader = activeLoader;
				if(loader != null && !loader.isInterrupted()) {
					activeLoader.interrupt();
				}
			}
		}
	}

	/**
	 * Runs the WLAN status item at index 1 of the profile, if present; does nothing without a
	 * DeviceProfile.
	 */
	public final void reset2() {
		if(Tracer.debugEnabled) {
			Tracer.assertEqual(this, "getBluetoothAllValues()");
		}
		DeviceProfile connection = getSyrConnection();
		ConnectableDevice.DeviceStatus.WlanStatus data = connection == null ? null : connection.getItem(1);
		if(data != null) {
			data.run();
		}
	}

	@Override
	protected final XmlSection parseStoredList(Node value) {
		return XmlSection.fromNode(value);
	}

	/**
	 * Whatever the changed value is, the listener is told that this whole manager changed.
	 */
	@Override
	public final void onValueChanged(DeviceScreen value) {
		if(listener != null) {
			listener.onUnitChanged(this);
		}
	}

	@Override
	public final void accept(Object value) {
		markInitialized();
	}

	@Override
	protected final void initialize(Context context, Document xml, SafetechSettings userPrefs) {
		super.initialize(context, xml, userPrefs);
		DeviceTimeFormat.DetailList<?> list = deviceList;
		if(list != null) {
			list.registerListener(this);
		}
	}

	/**
	 * After this, getInstance returns null until initialize runs again.
	 */
	public static final void clearInstance() {
		instance = null;
	}

	/**
	 * Does nothing without a device screen. The first call creates the loader through createView,
	 * sets subpage as its listener and starts it. A null result leaves activeLoader null, so a
	 * later call tries again. Later calls only move the listeners to the new subpage, including
	 * the not-found listener when the loader is a BleDeviceConnection, so a page shown again takes
	 * over the running loader.
	 */
	public final <E extends BaseSubpage & DeviceNotFoundListener & ControllerListener<BleController>> void startLoader(E subpage) {
		DeviceScreen info = getDeviceScreen();
		if(info != null) {
			BleController loader = activeLoader;
			if(loader == null) {
				activeLoader = info.createView(subpage);
				loader = activeLoader;
				if(loader != null) {
					activeLoader.setListener(subpage);
					activeLoader.start();
				}
			} else {
				if(loader instanceof BleDeviceConnection) {
					((BleDeviceConnection) loader).setListener((DeviceNotFoundListener) subpage);
				}
				activeLoader.setListener(subpage);
			}
		}
	}

	public final void removeStatusListener(StatusListener listener) {
		DeviceProfile.ConsumptionInfo.CartridgeSettings callbacks = getBluetoothCallbacks();
		if(callbacks != null) {
			callbacks.removeListener(listener);
		}
	}

	@Deprecated
	private final DeviceProfile.ConsumptionInfo getSyrInfo() {
		DeviceProfile profile = getSyrConnection();
		return profile == null? null : profile.getActiveState();
	}

	@Deprecated
	private final DeviceProfile.ConsumptionInfo.CartridgeSettings getBluetoothCallbacks() {
		DeviceProfile profile = getSyrConnection();
		// Index 0 of the profile holds the cartridge callbacks, while reset2 reads index 1 for the
		// WLAN status.
		return profile == null? null : profile.getItem(0);
	}

	/**
	 * Null before the first initialize and after clearInstance.
	 */
	public final static SyrDeviceManager getInstance() {
		return instance;
	}

	@Override
	protected final SyrDeviceManager getManager() {
		return this;
	}

	/**
	 * Created on the first call with this manager and 1, with this manager subscribed to it; every
	 * later call returns the same object.
	 */
	public final DeviceSelectionItem getDataHolder() {
		if(setterList == null) {
			setterList = new DeviceSelectionItem(this, 1);
			setterList.subscribe(this);
		}
		return setterList;
	}

	public boolean isReady() {
		DeviceProfile profile = getSyrConnection();
		return profile != null && profile.getActiveState().hasCapacity();
	}
}
