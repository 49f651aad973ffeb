package allinone.status;

import app.parse.item.UpgradableStatusBase;

/**
 * The floor sensor (leak, temperature, humidity) as the cloud reports it.
 */
final class SafeFloorScreen extends UpgradableStatusBase<DeviceTimeFormat.OnlineDevice> implements SlpPhaseTwoState {
    SafeFloorScreen(DeviceTimeFormat.OnlineDevice device) {
        super(device);
    }

    @Override
    public final boolean getTemperature() {
        return minLevelOffset().setValue(true);
    }
}
