/*
 * A parsed record that picks between paired fields by a flag: serial text or deviceId, and
 * activation date or plain date. It notifies a single subscribed sink when accept is called.
 * appendDetails uses getValidSerial(true) to add the alarm row for a device.
 */
package allinone.status;

import app.content.page.row.Row;
import app.device.status.OnlineStatus;
import app.devicestate.ValueSink;
import app.parse.item.XmlRecord;
import app.resources.strings.StringIds;
import app.util.StringUtils;
import app.util2.ContextHelper;

import java.util.Date;

final class LeakSerialField extends XmlRecord {
    private ValueSink listener = null;

    LeakSerialField(boolean flag) {
        super(flag);
    }

    /**
     * Returns text when isModel is true and deviceId otherwise; an empty value, or "FF" or "00" in
     * any letter case, gives null.
     */
    final String getValidSerial(boolean isModel) {
        String serial = isModel ? this.text : deviceId;

        boolean isInvalidSerial;

        isInvalidSerial = StringUtils.isEmpty(serial) || StringUtils.equalsIgnoreCase(serial, "FF") || StringUtils.equalsIgnoreCase(serial, "00");

        if (isInvalidSerial) {
            return null;
        } else {
            return serial;
        }
    }

    @Override
    public final void subscribe(ValueSink sink) {
        listener = sink;
    }

    /**
     * Inside home the stored ihFlag decides; outside home only the osHint status counts.
     */
    final boolean isOsHint(boolean inHome, OnlineStatus networkStatus) {
        if (inHome) {
            return this.ihFlag;
        } else {
            boolean isHint;
            if (networkStatus == OnlineStatus.osHint) {
                isHint = true;
            } else {
                isHint = false;
            }

            return isHint;
        }
    }

    final Date getTimestamp(boolean activation) {
        return activation ? acdDate : date;
    }

    @Override
    public final void accept(Object value) {
        ValueSink sink = listener;
        if (sink != null) {
            sink.accept(this);
        }

    }

    final boolean isValid() {
        return getAlarmState().setValue(true);
    }

    /**
     * The message of the device's current alarm, when it has one.
     */
    static void appendDetails(ContextHelper context, DeviceTimeFormat.OnlineDevice device, Row.RowBuilder builder) {
        LeakSerialField alarm = device.getAlarm();
        // A device without an alarm gets no row, and an invalid serial reaches addTextOrHyphen as
        // null.
        if (alarm != null) {
            builder.addTextOrHyphen(context, StringIds.alarmUrsache, alarm.getValidSerial(true), true);
        }
    }
}
