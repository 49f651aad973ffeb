/*
 * General data of a device item: online status, sort order, last update time and an optional alarm
 * message, all parsed from XML. parseDeviceNode is the entry point: it offers each attribute and
 * then each child of the node to the item's readNode, and calls initialize on the item at the end.
 * This class claims the sta, so, dg and sbt attributes and the getALA and getALM elements,
 * creating the alarm through createAlarm depending on whether alarm style is enabled for the
 * featureId. Writing status appends the alarm message, if one exists.
 */
package app.parse.item;

import android.content.Context;

import java.util.Date;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import allinone.status.DeviceTimeFormat;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.device.status.OnlineStatus;
import app.net.task.XmlHelper;
import app.util.StringUtils;
import app.util2.Tracer;

public abstract class GeneralDeviceData<AlarmMessageClass extends XmlRecord> extends DeviceTimeFormat.DeviceData {

    /**
     * Stays osUnknown until an sta attribute is read.
     */
    protected OnlineStatus os = OnlineStatus.osUnknown;
    protected int sortOrder = 0;

    protected final BaseAlarmEntry settings;
    protected final int featureId;

    protected Date lastUpdate = null;
    /**
     * Filled on the first isAlarmEnabled call from settings.isAlarmStyle and fixed for the
     * object's lifetime after that.
     */
    private Boolean alarmSupported = null;
    protected AlarmMessageClass alarmMessage = null;

    protected GeneralDeviceData(final BaseAlarmEntry settings, final String productNumber, final int featureId) {
        this.settings = settings;
        this.featureId = featureId;
    }

    private final boolean isAlarmEnabled() {
        if (alarmSupported == null)
            alarmSupported = settings.isAlarmStyle(featureId);
        return alarmSupported;
    }

    /**
     * Null or empty names are skipped, and names that no reader claims only raise a debug
     * assertion. A null node skips parsing, but the item is still initialized.
     */
    public static final void parseDeviceNode(final Context ctx, final DeviceBase<? extends GeneralDeviceData> bc, final Node webNode) {
        if (webNode != null) {
            final NamedNodeMap attr = app.util2.XmlHelper.getAttributes(webNode);
            if (attr != null) {
                final int lAttrLen = attr.getLength();
                for (int i = 0; i < lAttrLen; i++) {
                    final Node item = attr.item(i);
                    final String asName = app.util2.XmlHelper.getNodeName(item);
                if (asName != null && !asName.isEmpty() && !bc.readNode(true, asName, item)) {
                    if (Tracer.debugEnabled)
                        Tracer.assertEqual(bc, "unknown attribute: \"" + asName + "\" = \"" + app.util2.XmlHelper.getText(webNode) + "\"");
                }
            }
            }
            final NodeList nodes = webNode.getChildNodes();
            if (nodes != null) {
                final int nLen = nodes.getLength();
                for (int i = 0; i < nLen; i++) {
                    final Node item = nodes.item(i);
                    final String asName = app.util2.XmlHelper.getNodeName2(item);
                    if (asName != null && !asName.isEmpty() && !bc.readNode(false, asName, item)) {
                        if (Tracer.debugEnabled)
                            Tracer.assertEqual(bc, "unknown node: \"" + asName + "\" = \"" + app.util2.XmlHelper.getText(webNode) + "\"");
                    }
                }
            }
        }

        // Runs after all parsing so that initialize sees the parsed values, such as the serial
        // number.
        bc.initialize(ctx);
    }

    public static final void writeNode(DeviceBase<? extends GeneralDeviceData> d, XmlHelper.XmlRequestBuilder xb, Node node) {
        d.writeNode(xb, node);
    }

    /**
     * Receives true when called for getALM and false when called for getALA.
     */
    protected abstract AlarmMessageClass createAlarm(final boolean bState);

    public final void writeAlarm(final XmlHelper.XmlRequestBuilder xb, final Node node) {
        if (alarmMessage != null)
            alarmMessage.writeNode(xb, node);
    }

    public final static String getDeviceGroup(Node node) {
        String deviceGroup = XmlHelper.readStringWithDefault(node, "dg", null);
        // A missing or empty group becomes "".
        if (StringUtils.isEmpty(deviceGroup))
            deviceGroup = "";
        return deviceGroup;
    }

    public final static int getStatusBits(Node node) {
        // Defaults to 0 when "sbt" is missing.
        return XmlHelper.readInt(node, "sbt", 0);
    }

    @Override
    final protected void parseStatus(XmlHelper.XmlRequestBuilder xb, Node detail) {
        super.parseStatus(xb, detail);
        writeAlarm(xb, detail);
    }

    @Override
    final protected void parseChildren(Node node) {
        super.parseChildren(node);
        // Read each time a getSRN element is parsed, since DeviceInfoBase calls parseChildren only
        // for that element.
        lastUpdate = XmlHelper.readDateAttribute(node, "dt");
    }

    @Override
    final protected boolean readElement(Node node, String nodeName, String nodeValue) {
        if (super.readElement(node, nodeName, nodeValue)) {
            return true;
        } else if (nodeName.equalsIgnoreCase("getALA")) {
            if (isAlarmEnabled())
                return true;

            alarmMessage = createAlarm(false);
        } else if (nodeName.equalsIgnoreCase("getALM")) {
            if (!isAlarmEnabled())
                return true;

            alarmMessage = createAlarm(true);
        } else
            return false;

        // The new alarm replaces any earlier one and is subscribed to this object, so changes to
        // it are reported back.
        alarmMessage.subscribe(this);
        alarmMessage.readAttributes(node, nodeValue);
        return true;
    }

    @Override
    final protected boolean readNode(boolean isAttribute, String nodeName, Node node) {
        if (super.readNode(isAttribute, nodeName, node))
            return true;

        // Elements not claimed by the base class return false, which lets DeviceBase.readNode go
        // on to its "c" handling.
        if (!isAttribute)
            return false;

        if (nodeName.equalsIgnoreCase("sta")) {
            // The text is converted to an int and mapped through OnlineStatus.fromId.
            os = OnlineStatus.fromId(StringUtils.toInt(XmlHelper.readDecodedText(node)));
        }
        else if (nodeName.equalsIgnoreCase("so")) {
            sortOrder = StringUtils.toInt(XmlHelper.readDecodedText(node));
        } else if (nodeName.equalsIgnoreCase("dg") || nodeName.equalsIgnoreCase("sbt")) {
            // read separately through getDeviceGroup / getStatusBits
            return true;
        } else
            return false;
        return true;
    }
}
