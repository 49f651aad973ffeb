/*
 * Device status item for regeneration settings. readElement fills plain fields and three range
 * flags from get-prefixed XML elements. The regeneration interval is exposed through a wheel
 * column and a formatter over rpdSetting. The schedule writer is created only on demand, and
 * writeNode sends setSIR only once it exists.
 */
package app.parse.item;

import android.content.Context;

import org.w3c.dom.Node;

import allinone.status.DeviceStatusItem;
import allinone.status.DeviceTimeFormat;
import app.devicestate.RemoteAction;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.resources.strings.StringIds;
import app.ui.subpage.model.WheelColumn;
import app.util.MathUtils;
import app.util.StringUtils;
import d.a.d.k.a0.base.BaseRange;
import d.a.d.k.a0.range.IntRangeScale;

public abstract class ProgramSettingsBase extends DeviceStatusItem {

    /**
     * Created lazily by getScheduleWriter. While it is null, writeNode adds no setSIR command.
     */
    private RemoteAction.RemoteActionAdapter scheduleWriter = null;

    protected int celValue = 0;
    protected int floValue = 0;
    protected String wipValue = "";
    protected String wgwValue = "";

    protected boolean mqtFlag = false;
    /**
     * Filled from getRG1, getRG2 and getRG3, in that index order.
     */
    protected final boolean[] rangeFlags = new boolean[]{false, false, false};

    protected ProgramSettingsBase(DeviceTimeFormat.OnlineDevice device) {
        super(device);
    }

    protected final RemoteAction.RemoteActionAdapter getScheduleWriter() {
        if (this.scheduleWriter == null) this.scheduleWriter = new RemoteAction.RemoteActionAdapter(this);
        return scheduleWriter;
    }

    /**
     * Asks for a regeneration now, sent as setSIR with the next change.
     */
    public final boolean isStarted() {
        return getScheduleWriter().update(RemoteAction.raStartNow);
    }

    /**
     * True while any of the three flags reports a running regeneration.
     */
    public final boolean isRegenerating() {
        return rangeFlags[0] || rangeFlags[1] || rangeFlags[2];
    }

    /**
     * Interval wheel of 1 to 99 days; the index is the interval minus 1.
     */
    public final WheelColumn getIntervalColumn() {
        final WheelColumn col = new WheelColumn();
        final BaseRange range = IntRangeScale.newRange(1, 1, 99, true);
        range.getSuffix().replaceWithInt(StringIds.unit_time_days_plural);
        col.addItem(range);
        // Clamping keeps the wheel index valid. A stored value of 0 selects index 0 (1 day), 7
        // selects index 6, and 150 selects index 98 (99 days).
        col.setValue(MathUtils.clamp(rpdSetting.getValue(), 1, 99) - 1);
        return col;
    }

    public final boolean setRegenerationInterval(int index) {
        // Reverses the wheel mapping, so index 6 stores 7 days. The result is whatever
        // setIfChanged reports.
        return rpdSetting.setIfChanged(index + 1);
    }

    public final String formatRegenerationInterval(Context context) {
        final int days = rpdSetting.getValue();
        // The unit text depends on the day count. For example, 7 gives "7 " followed by the string
        // that selectDayUnit returns for 7.
        return StringUtils.formatInt(days) + ' ' + context.getString(DeviceTimeFormat.selectDayUnit(days));
    }

    @Override
    protected boolean readElement(Node e, String tagName, String value) {
        // Superclass tags are tried first, so a tag the superclass handles never reaches the
        // fields below.
        if (super.readElement(e, tagName, value)) {
            return true;
        } else if(tagName.equalsIgnoreCase("getCEL")) {
            this.celValue = StringUtils.toInt(value);
        } else if (tagName.equalsIgnoreCase("getFLO")) {
            this.floValue = StringUtils.toInt(value);
        } else if (tagName.equalsIgnoreCase("getWIP")) {
            this.wipValue = StringUtils.nullToEmpty(value);
        } else if (tagName.equalsIgnoreCase("getWGW")) {
            this.wgwValue = StringUtils.nullToEmpty(value);
        } else if (tagName.equalsIgnoreCase("getMQT")) {
            this.mqtFlag = StringUtils.toBoolean(value);
        } else if (tagName.equalsIgnoreCase("getRG1")) {
            this.rangeFlags[0] = StringUtils.toBoolean(value);
        } else if (tagName.equalsIgnoreCase("getRG2")) {
            this.rangeFlags[1] = StringUtils.toBoolean(value);
        } else if (tagName.equalsIgnoreCase("getRG3")) {
            this.rangeFlags[2] = StringUtils.toBoolean(value);
        } else {
            return false;
        }

        return true;
    }

    @Override
    protected void writeNode(XmlRequestBuilder builder, Node node) {
        super.writeNode(builder, node);

        // The null check avoids creating the writer here. setSIR can only be added after a call to
        // isStarted or getScheduleWriter.
        if (scheduleWriter != null)
            scheduleWriter.addCommand(builder, node, "setSIR");
    }
}
