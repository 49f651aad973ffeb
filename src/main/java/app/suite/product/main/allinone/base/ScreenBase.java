package app.suite.product.main.allinone.base;

import allinone.status.DeviceTimeFormat;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.device.status.ReadingType;
import app.phone.cache.model.ContactInfo;

/**
 * A device list entry that also carries the cartridge type ("cct") of the device.
 */
public abstract class ScreenBase extends DeviceTimeFormat.DeviceSummary {
    protected ReadingType reading = null;

    protected ScreenBase(ContactInfo contact, BaseAlarmEntry header, int kind) {
        super(contact, header, kind);
    }

    @Override
    protected boolean applyAttribute(String key, String value) {
        if (super.applyAttribute(key, value)) {
            return true;
        }
        if (!key.equalsIgnoreCase("cct")) {
            return false;
        }
        reading = ReadingType.fromString(value);
        return true;
    }
}
