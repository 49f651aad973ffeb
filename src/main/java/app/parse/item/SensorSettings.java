/*
 * Abstract summary item for a sensor, built from contact info, an alarm config entry, a key and a
 * HardnessSettings holder. applyAttribute gives the superclass first claim on each attribute, then
 * the holder, which knows only wh, then its own vlv, apv and apn, all compared case-insensitively;
 * a name none of them knows returns false.
 */
package app.parse.item;

import allinone.status.DeviceTimeFormat;
import app.config.xml.ConfigStore.ConnectConfig;
import app.device.status.HardnessLevel;
import app.device.status.ValveState;
import app.phone.cache.model.ContactInfo;
import app.util.StringUtils;

public abstract class SensorSettings<SensorType extends SensorSettings.HardnessSettings> extends DeviceTimeFormat.DeviceSummary {

    protected ValveState valve = null;
    protected Integer apv = null;
    protected String apn = null;
    protected final SensorType hardnessSettings;

    protected SensorSettings(
            final ContactInfo contactInfo,
            final ConnectConfig.ConnectSettings.BaseAlarmEntry specialConfig,
            final int key,
            final SensorType hardnessSettings)
    {
        super(contactInfo, specialConfig, key);
        this.hardnessSettings = hardnessSettings;
    }

    @Override
    protected final boolean applyAttribute(final String _name, final String _value) {
        if (super.applyAttribute(_name, _value)) {
            return true;
        }
        // A null holder is skipped, so wh then matches nothing below and returns false.
        if (hardnessSettings != null && hardnessSettings.readField(_name, _value)) {
            return true;
        }
        if (_name.equalsIgnoreCase("vlv")) {
            // parseKind supplies the ValveState kept in valve.
            valve = parseKind(_value);
        } else if (_name.equalsIgnoreCase("apv")) {
            apv = StringUtils.parseIntOrNull(_value);
        } else if (_name.equalsIgnoreCase("apn")) {
            apn = _value;
        }
        else return false;
        return true;
    }

    public static abstract class HardnessSettings {
        protected HardnessLevel hardness = null;

        protected HardnessSettings() {
        }

        /**
         * Package-private, so only classes in this package can call it; wh is parsed with
         * parseFloatOrNull and mapped through HardnessLevel.fromNullableLevel.
         */
        final boolean readField(final String _name, final String _value) {
            if (_name.equalsIgnoreCase("wh")) {
                hardness = HardnessLevel.fromNullableLevel(StringUtils.parseFloatOrNull(_value));
            } else return false;
            return true;
        }
    }

}
