/*
 * Abstract summary item, built from contact info, an alarm config entry and a key, that keeps four
 * optional counters parsed from named attributes. applyAttribute lets the superclass claim a name
 * first, then matches bar, tpr, prc and ccl case-insensitively.
 */
package app.parse.item;

import allinone.status.DeviceTimeFormat;
import app.config.xml.ConfigStore.ConnectConfig;
import app.phone.cache.model.ContactInfo;
import app.util.StringUtils;

public abstract class CounterSettings extends DeviceTimeFormat.DeviceSummary {

    /**
     * Each stays null until its attribute arrives, and parseIntOrNull decides what unparsable text
     * yields.
     */
    protected Integer bar = null;
    protected Integer tpr = null;
    protected Integer prc = null;
    protected Integer ccl = null;

    protected CounterSettings(final ContactInfo contactInfo,
                              final ConnectConfig.ConnectSettings.BaseAlarmEntry specialConfig,
                              final int key)
    {
        super(contactInfo, specialConfig, key);
    }

    @Override
    protected final boolean applyAttribute(final String _name, final String _value) {
        if (super.applyAttribute(_name, _value)) {
            return true;
        }
        if (_name.equalsIgnoreCase("bar")) {
            bar = StringUtils.parseIntOrNull(_value);
        } else if (_name.equalsIgnoreCase("tpr")) {
            tpr = StringUtils.parseIntOrNull(_value);
        } else if (_name.equalsIgnoreCase("prc")) {
            prc = StringUtils.parseIntOrNull(_value);
        } else if (_name.equalsIgnoreCase("ccl")) {
            ccl = StringUtils.parseIntOrNull(_value);
        }
        else return false;
        return true;
    }

}
