package allinone.status;

import app.suite.product.main.allinone.base.DeviceTypeBase;
import app.suite.product.main.allinone.items.GuideSection;
import app.suite.product.main.allinone.items.Pairable;
import app.resources.strings.StringIds;

/**
 * Pairing screen for an online device. Its guide text comes from getSize.
 */
public final class PairingScreen
        extends DeviceTypeBase<DeviceTimeFormat.OnlineDevice, PairingListItem>
        implements GuideSection.TextProvider, Pairable {
    PairingScreen(DeviceTimeFormat.OnlineDevice device, boolean withExtras) {
        super(device, new PairingListItem(), withExtras);
    }

    public final boolean isReady3() {
        return getRowSet().isReady(true);
    }

    @Override
    public final int getSize() {
        // This returns the string id of the pairing guide text, not a count.
        return StringIds.devicesettings_safetech_pairing_text_guide;
    }

}
