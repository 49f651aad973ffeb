/*
 * Edits a DeviceProfile whose item at index 1 is a CartridgeSettings: the Wi-Fi network, raw and
 * soft water hardness, the hardness unit and the capacity warning value. applyState looks up five
 * CsButtons, enables them only when the page is enabled and a cartridge exists, and listens for
 * their clicks. onDeviceChanged fills their values and falls back to the device's active state
 * when there is no cartridge. The Wi-Fi button starts a WLAN search and shows the returned network
 * name. The other buttons open a wheel list whose result is checked by a cartridge method and,
 * when that method returns true, handed to onDeviceSelected for the selected device.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.config.xml.ConfigStore;
import app.ui.listeners.RequestIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import allinone.status.DeviceConnector;
import allinone.status.DeviceProfile;
import allinone.status.DeviceProfile.ConsumptionInfo;
import allinone.status.DeviceProfile.ConsumptionInfo.CartridgeSettings;
import app.devicestate.Screen;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
* Settings page of a device in Wiflow mode.
*/
public final class WifiWaterSettingsSubpage extends DeviceSelectionBase<DeviceProfile>  implements View.OnClickListener {

    /**
     * There are five request slots, one per editable value; resolveCode turns them into integers
     * that onActivityResultItem compares.
     */
    private static final CachedResource wlanRequest = RequestIds.first;
    private static final CachedResource hardnessInRequest = RequestIds.second;
    private static final CachedResource hardnessOutRequest = RequestIds.third;
    private static final CachedResource hardnessUnitRequest = RequestIds.fourth;
    private static final CachedResource capacityRequest = RequestIds.fifth;

    /**
     * Opens this page for the given device.
     *
     * @param launcher			the context used to start the page
     * @param device			the device to configure with this page
     */
    public static final void launch(Context launcher, DeviceConnector device) {
	IntentExtras args = UiSubpageReflectionActivity.newIntent(launcher);
	DeviceSettingsPage.putDevice(args, device);
	UiSubpageReflectionActivity.startWithArgs(launcher, WifiWaterSettingsSubpage.class, args);
    }

    private CsButton
    wifiButton,
    hardnessInButton,
    hardnessOutButton,
    hardnessUnitButton,
    volWarningButton;

    @Override
    final DeviceProfile castDevice(Screen device) {
	return (device instanceof DeviceProfile ? (DeviceProfile)device : null);
    }

    @Override
    final void onDeviceChanged(DeviceProfile device) {
	final CartridgeSettings cartridge = cartridgeOf(device);
	// Without a cartridge, the active state supplies the hardness unit, capacity and volume text,
	// while the network shows null and the soft hardness shows 0.
	final ConsumptionInfo current = cartridge == null ? device.getActiveState() : cartridge;
	// Limits are computed from the configured limits config when the cartridge reports no
	// capacity, before its values are read below.
	if (cartridge != null && !cartridge.hasCapacity()) {
	    cartridge.computeLimits(ConfigStore.getConnectSettingsFrom(this).getLimitsConfig());
	}
	// One display resource id is the unit label of both hardness buttons and, resolved to a
	// string, the value of the unit button.
	int hardnessUnit = current.getWaterHardness().getDisplayResId();
	hardnessInButton.setUnit(hardnessUnit);
	hardnessOutButton.setUnit(hardnessUnit);
	hardnessUnitButton.setValue(getStringOrEmpty(hardnessUnit));
	wifiButton.setValue(cartridge == null ? null : cartridge.getName());
	hardnessInButton.setValue(current.getCapacity());
	hardnessOutButton.setValue(cartridge == null ? 0 : cartridge.getThreshold());
	volWarningButton.setValue(current.getVolumeText(this));
    }

    @Override
    final void applyState(DeviceProfile device, boolean enabled) {
	final CartridgeSettings cartridge = cartridgeOf(device);
	boolean withCartridge = (cartridge != null);
	// Editing needs both an enabled page and a cartridge, so without a cartridge all five buttons
	// are disabled.
	boolean canEdit = enabled && withCartridge;
	TextView text = (TextView)findViewInRoot(ResourceIds.tvScSettingsWiflowDeviceName);
	wifiButton = (CsButton)findViewInRoot(ResourceIds.btnScSettingsWiflowWifi);
	hardnessInButton = (CsButton)findViewInRoot(ResourceIds.btnScSettingsWiflowWaterHardnessIn);
	hardnessOutButton = (CsButton)findViewInRoot(ResourceIds.btnScSettingsWiflowWaterHardnessOut);
	hardnessUnitButton = (CsButton)findViewInRoot(ResourceIds.btnScSettingsWiflowWaterHardnessUnit);
	volWarningButton = (CsButton)findViewInRoot(ResourceIds.btnScSettingsWiflowVolWarningValue);
	UiUtils.setText(text, getConfig().describeConnection(getContext()));
	UiUtils.enableViews(canEdit, wifiButton, new View[] {
		hardnessInButton,
		hardnessUnitButton,
		volWarningButton});
	// The soft hardness button also needs a custom cartridge; && stops at a false canEdit, so
	// isCustom is never called on a null cartridge.
	UiUtils.enableView(canEdit && cartridge.isCustom(), hardnessOutButton);
	// Listeners are set even on disabled buttons, and onClick checks for a cartridge again before
	// opening a list.
	UiUtils.setOnClickListener(this, wifiButton, new View[] {
		hardnessInButton,
		hardnessOutButton,
		hardnessUnitButton,
		volWarningButton});
    }

    @Override
    public final void onClick(View itemClicked) {
	final CartridgeSettings cartridge;
	final WheelColumn column;
	final CachedResource request;
	final int title;
	if (itemClicked != null) {
	    //use the given view to find the associated setting to edit
	    if (itemClicked == wifiButton) {
		// The Wi-Fi search starts before any cartridge check, so it works without one; its result
		// arrives under wlanRequest.
		WlanSearchFragment.startWithRequest(getHost(), wlanRequest, getConfig());
		return;
	    }
	    if (itemClicked == hardnessInButton) {
		//raw water hardness
		if (null == (cartridge = currentCartridge())) {
		    return;
		}
		request = hardnessInRequest;
		title = StringIds.RawWaterHardness;
		// The raw hardness list comes from computeLimits, the same call onDeviceChanged uses,
		// while the soft hardness list below uses computeFallback with the same limits config.
		column = cartridge.computeLimits(ConfigStore.getConnectSettingsFrom(this).getLimitsConfig());
	    } else {
		if (itemClicked == hardnessOutButton) {
		    //soft water hardness
		    if (null == (cartridge = currentCartridge())) {
			return;
		    }
		    request = hardnessOutRequest;
		    title = StringIds.SoftWaterHardness;
		    column = cartridge.computeFallback(ConfigStore.getConnectSettingsFrom(this).getLimitsConfig());
		} else {
		    if (itemClicked == hardnessUnitButton) {
			//water hardness unit
			if (null == (cartridge = currentCartridge())) {
			    return;
			}
			request = hardnessUnitRequest;
			title = StringIds.WaterHardnessUnit;
			column = cartridge.getLimits();
		    } else {
			if (itemClicked == volWarningButton) {
			    //cartridge capacity warning value
			    if (null == (cartridge = currentCartridge())) {
				return;
			    }
			    request = capacityRequest;
			    title = StringIds.CartridgeCapacityWarningValue;
			    column = cartridge.computeDefault(this);
			} else {
			    return;
			}
		    }
		}
	    }
	    showListFor(request, column, title);
	}
    }

    @Override
    protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
	DeviceProfile device;
	CartridgeSettings cartridge;
	PickerBase selected;
	if (requestCode == resolveCode(hardnessInRequest)) {
	    if (resultCode == Activity.RESULT_OK) {
		if (null != (selected = CsWheelViewActivity2.readSettings(data))) {
		    //change the raw water hardness
		    if (null == (device = getCurrentDevice()) || (null == (cartridge = cartridgeOf(device)))) {
			// Returning true without onDeviceSelected leaves the page unchanged when the device or
			// cartridge is gone or the cartridge rejects the value. Every branch for these codes
			// returns true, so super only sees other codes.
			return true;
		    }
		    if (!cartridge.isAvailableAt(ConfigStore.getConnectSettingsFrom(this).getLimitsConfig(), selected.getItemValue(0))) {
			return true;
		    }
		    //update the user graphic interface
		    onDeviceSelected(device);
		}
	    }
	    return true;
	}
	if (requestCode == resolveCode(hardnessOutRequest)) {
	    if (resultCode == Activity.RESULT_OK) {
		if (null != (selected = CsWheelViewActivity2.readSettings(data))) {
		    //change the soft water hardness
		    if (null == (device = getCurrentDevice()) || (null == (cartridge = cartridgeOf(device)))) {
			return true;
		    }
		    if (!cartridge.isWithinLimitAt(ConfigStore.getConnectSettingsFrom(this).getLimitsConfig(), selected.getItemValue(0))) {
			return true;
		    }
		    onDeviceSelected(device);
		}
	    }
	    return true;
	}
	if (requestCode == resolveCode(hardnessUnitRequest)) {
	    if (resultCode == Activity.RESULT_OK) {
		if (null != (selected = CsWheelViewActivity2.readSettings(data))) {
		    //change the water hardness unit
		    if (null == (device = getCurrentDevice()) || (null == (cartridge = cartridgeOf(device)))) {
			return true;
		    }
		    if (!cartridge.isPreset(selected.getItemValue(0))) {
			return true;
		    }
		    onDeviceSelected(device);
		}
	    }
	    return true;
	}
	if (requestCode == resolveCode(capacityRequest)) {
	    if (resultCode == Activity.RESULT_OK) {
		if (null != (selected = CsWheelViewActivity2.readSettings(data))) {
		    //change the cartridge capacity warning value
		    if (null == (device = getCurrentDevice()) || (null == (cartridge = cartridgeOf(device)))) {
			return true;
		    }
		    if (!cartridge.isCompatible(selected.getItemValue(0))) {
			return true;
		    }
		    onDeviceSelected(device);
		}
	    }
	    return true;
	}
	if (requestCode == resolveCode(wlanRequest)) {
	    if (resultCode == Activity.RESULT_OK && wifiButton != null) {
		//show the selected network name
		if (data != null) {
		    // The SSID is read from the wlanSsid extra with a null default, so a result without
		    // that extra passes null to the button.
		    String ssid = data.getString("wlanSsid", (String) null);
		    wifiButton.setValue(ssid);
		}
	    }
	    return true;
	}
	// Codes that match none of the five slots go to the base class.
	return super.onActivityResultItem(requestCode, resultCode, data);
    }

    @Override
    protected final int getLayoutRes() {
	return LayoutIds.lay_sc_settings_wiflow;
    }

    private final CartridgeSettings currentCartridge() {
	return cartridgeOf(getCurrentDevice());
    }

    private static final CartridgeSettings cartridgeOf(DeviceProfile device) {
	// Index 1 holds the cartridge; a null device yields null, which every caller in this page
	// treats as no cartridge.
	return device == null ? null : device.getItem(1);
    }
}
