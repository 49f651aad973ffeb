package app.parse.item;

import allinone.status.DeviceTimeFormat.DeviceSummary;
import app.config.xml.ConfigStore;
import app.phone.cache.model.ContactInfo;
import app.util.StringUtils;

/** 
 * Base-class for summaries with optional wtd, time, humidity and battery values.
 */
public abstract class ScalarStatusBase
    extends DeviceSummary
{
    /** Value of the <code>wtd</code>-field. */
    protected Boolean wtdValue = null;

    /** Value of the <code>tm</code>-field. */
    protected Float timeValue = null;

    /** The humidity value. */
    protected Integer humidityValue = null;

    /** The battery value. */
    protected Integer batteryValue = null;

    /**
     * All four values stay null until their node is read.
     */
    protected ScalarStatusBase (
        final ContactInfo server,
        final ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry alarmItem,
        final int color)
    { super(server, alarmItem, color); }

    /**
     * The base gets the first chance. Names match ignoring case, so "WTD" and "wtd" are the same
     * field. Each field is overwritten whenever its node appears, including with null if the
     * parser returns null. Returns false for unknown nodes.
     */
    @Override
    protected final boolean applyAttribute(final String node, final String value)
    {
        // CALL BASE
        if (super.applyAttribute(node, value))
            return true;

        // CHECK IF THE WTD VALUE HAS BEEN SET
        else if (node.equalsIgnoreCase("wtd"))
            this.wtdValue = StringUtils.parseBooleanOrNull(value);

        // CHECK IF TIME VALUE HAS BEEN SET
        else if (node.equalsIgnoreCase("tm"))
            this.timeValue = StringUtils.parseFloatOrNull(value);

            // CHECK IF HUMIDITY VALUE HAS BEEN SET
        else if (node.equalsIgnoreCase("hmd"))
            this.humidityValue = StringUtils.parseIntOrNull(value);

            // CHECK IF BATTERY VALUE HAS BEEN SET
        else if (node.equalsIgnoreCase("bat"))
            this.batteryValue = StringUtils.parseIntOrNull(value);

            // UNKNOWN NODE
        else return false;

        // SUCCESS
        return true;
    }
}
