/*
 * Extended-settings screen for an online device that uses a fresh SlpFormatter. getSize returns
 * the string resource for the pairing guide text, and isReady3 reports the result of setting the
 * upgrade flag to true.
 */
package allinone.status;

import app.devicestate.ExtendedSection;
import app.devicestate.SelfLearningCard;
import app.parse.item.ExtendedSettings;
import app.resources.strings.StringIds;

public final class PairingScreen
        extends ExtendedSettings<DeviceTimeFormat.OnlineDevice, SlpFormatter>
        implements ExtendedSection.ExtendedSectionWithCount, SelfLearningCard {
    PairingScreen(DeviceTimeFormat.OnlineDevice device, boolean withExtras) {
        super(device, new SlpFormatter(), withExtras);
    }

    public final boolean isReady3() {
        return getUpgradeFlag().setValue(true);
    }

    @Override
    public final int getSize() {
        return StringIds.devicesettings_safetech_pairing_text_guide;
    }

}
