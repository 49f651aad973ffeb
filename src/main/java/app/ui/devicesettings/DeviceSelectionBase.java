package app.ui.devicesettings;

import app.devicestate.Screen;
import allinone.status.WifiConnection;

/**
 * Base class for pages that select a device. A selection is applied directly on a Wi-Fi
 * connection; on other connections it is passed to {@link #onDeviceChanged}.
 */
abstract class DeviceSelectionBase<DeviceType extends Screen> extends DeviceSettingsPage<DeviceType> {
	/**
	 * One-shot flag: set by requestRefresh and cleared the first time waitAndRetry sees it.
	 */
	private boolean refreshPending = false;

	@Override
	final boolean isLoadingSilently() {
		return true;
	}

	/**
	 * Called when the view is bound.
	 * 
	 * @param device the device to show as selected
	 * @param compatible whether the device is compatible
	 */
	abstract void applyState( DeviceType device, boolean compatible );

	/**
	 * Marks a refresh as pending; the flag is consumed by {@link #waitAndRetry()}.
	 */
	final void requestRefresh() {
		refreshPending = true;
	}

	/**
	 * Called when the device selection has changed.
	 * 
	 * @param device the new device selection
	 */
	abstract void onDeviceChanged( DeviceType device );

	/**
	 * Applies the device directly when reloading or on a Wi-Fi connection, otherwise
	 * passes it to {@link #onDeviceChanged}.
	 */
	final void applyChangeNoRefresh( DeviceType device, boolean reloading ) {
		// A reload always applies the device directly, even on non-Wi-Fi connections.
		if ( reloading || getConfig() instanceof WifiConnection ) {
			applyDeviceChange( device, false, false );
		} else {
			onDeviceChanged( device );
		}
	}

	@Override
	final boolean waitAndRetry() {
		// Returns true at most once per requestRefresh call.
		if ( refreshPending ) {
			refreshPending = false;
			return true;
		}
		return false;
	}

	@Override
	final void bindView( DeviceType device ) {
		// applyState runs first, so onDeviceChanged sees the view already showing the device.
		applyState( device, isCompatible( device ) );
		onDeviceChanged( device );
	}

	/**
	 * Called by implementations when their list selection has changed.
	 * 
	 * @param device the newly selected device
	 */
	final void onDeviceSelected( DeviceType device ) {
		// A user selection is never treated as a reload.
		applyChangeNoRefresh( device, false );
	}
}
