/*
 * Concrete leakage-protection screen for offline devices, with an SlpFooterItem as learning phase.
 */
package allinone.status;

final class SafetechDeviceScreen
        extends SafetechDeviceBase<DeviceTimeFormat.OfflineDevice, SlpFooterItem> {
    SafetechDeviceScreen(DeviceTimeFormat.OfflineDevice device, boolean withExtras) {
        super(device, new SlpFooterItem(), withExtras);
    }
}
