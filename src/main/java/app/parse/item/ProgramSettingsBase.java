package app.parse.item;

import org.w3c.dom.Node;

import allinone.status.DeviceStatusItem;
import allinone.status.DeviceTimeFormat;
import app.devicestate.RemoteAction;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.util.StringUtils;

/**
 * Status item reading assorted device values and three range flags, and optionally writing a
 * schedule as setSIR.
 */
public abstract class ProgramSettingsBase extends DeviceStatusItem {

    private RemoteAction.RemoteActionAdapter scheduleWriter = null;

    protected int celValue = 0;
    protected int floValue = 0;
    protected String wipValue = "";
    protected String wgwValue = "";

    protected boolean mqtFlag = false;
    /**
     * Indices 0 to 2 hold getRG1 to getRG3.
     */
    protected final boolean[] rangeFlags = new boolean[]{false, false, false};

    protected ProgramSettingsBase(DeviceTimeFormat.OnlineDevice device) {
        super(device);
    }

    /**
     * Created lazily. setSIR is sent only after this has been called at least once.
     */
    protected final RemoteAction.RemoteActionAdapter getScheduleWriter() {
        if (this.scheduleWriter == null) this.scheduleWriter = new RemoteAction.RemoteActionAdapter(this);
        return scheduleWriter;
    }

    @Override
    protected boolean readElement(Node e, String tagName, String value) {
        // The superclass gets first claim on every tag.
        if (super.readElement(e, tagName, value)) {
            return true;
        } else if(tagName.equalsIgnoreCase("getCEL")) {
            this.celValue = StringUtils.toInt(value);
        } else if (tagName.equalsIgnoreCase("getFLO")) {
            this.floValue = StringUtils.toInt(value);
        } else if (tagName.equalsIgnoreCase("getWIP")) {
            // Null values are stored as "", so these strings are never null.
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

        if (scheduleWriter != null)
            scheduleWriter.addCommand(builder, node, "setSIR");
    }
}
