/*
 * Holds a device's serial number and version, filled either from JSON fields (readAttribute) or
 * from XML elements (readElement). The other hooks are empty and are meant for subclasses.
 */
package app.parse.item;

import app.devicestate.Subscribable;
import app.devicestate.ValueSink;
import app.net.task.XmlHelper;
import app.util.StringUtils;
import app.util2.JsonReader;

import org.w3c.dom.Node;

public abstract class DeviceInfoBase extends SettingsMarker implements ValueSink, Subscribable {

    protected String serialNumber = "";
    protected String version = "";

    /**
     * Handles nothing by default, so every node falls through to the caller.
     */
    protected boolean readNode(final boolean isAttribute, final String nodeName, final Node node) {
        return false;
    }

    protected boolean readAttribute(final JsonReader reader, final int nIndex) {
        // Acts only when the reader is at the given index. Both key forms such as "getSRN" and
        // "SRN" are accepted, and TYP is consumed without being stored so it is not reported as
        // unknown.
        if (!reader.isAtIndex(nIndex))
            return false;

        if (reader.matchesAny("getSRN", "SRN")) {
            serialNumber = reader.getResult().toString();
        } else if (reader.matchesAny("getVER", "VER")) {
            version = reader.getResult().toString();
        } else if (reader.matchesAny("getTYP", "TYP")) {
            // the type is accepted but not stored
        } else
            return false;

        return true;
    }

    protected boolean readElement(final Node node, final String nodeName, final String value) {
        // A null value is stored as "". getSRN also calls parseChildren on the same node, which a
        // subclass uses to read extra attributes of that element.
        if (nodeName.equalsIgnoreCase("getSRN")) {
            serialNumber = StringUtils.nullToEmpty(value);
            parseChildren(node);
        } else if (nodeName.equalsIgnoreCase("getVER")) {
            version = StringUtils.nullToEmpty(value);
        } else {
            return false;
        }
        return true;
    }

    protected void parseStatus(final XmlHelper.XmlRequestBuilder xb, final Node node) {
    }

    protected void appendCommands(final FlaggedStringList sl) {

    }

    protected void parseChildren(Node node) {

    }

}
