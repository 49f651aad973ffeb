package app.parse.item;

import app.devicestate.NodeFlagMatcher;
import app.devicestate.NodeMatcher;
import app.net.task.XmlHelper;
import app.util.StringUtils;
import java.util.Date;
import org.w3c.dom.Node;

/** 
 * Base-class reading network information from device responses.
 */
public abstract class NetworkInfoBase
    implements NodeFlagMatcher, NodeMatcher
{
    /** The <code>f</code>-attribute of the <code>ci</code>-node. */
    protected String ipAddress = null;

    /** The <code>b</code>-attribute of the <code>ci</code>-node. */
    protected String subnetMask = null;

    /** The MAC-address of the current device. */
    protected String macAddress = null;

    /** Value of the <code>BLT</code>-element. */
    protected int bluetoothLevel = 0;

    /** Flag of the <code>p1883</code>-node. */
    protected boolean p1883Enabled = false;

    /** Date of the <code>p1883rd</code>-node. */
    protected Date p1883Date = null;

    /** Flag of the <code>p8883</code>-node. */
    protected boolean p8883Enabled = false;

    /** Date of the <code>p8883rd</code>-node. */
    protected Date p8883Date = null;

    /**
     * No base is called. Only MAC and BLT are handled here. macAddress is also set by the "m"
     * attribute of a ci node, so whichever of the two is read last wins.
     */
    @Override
    public final boolean readElement (final Node element, final String nodeName, final String readText)
    {
        // CHECK IF MAC-ADDRESS WAS LOADED
        if (nodeName.equalsIgnoreCase("getMAC"))
            this.macAddress = readText;

        // CHECK IF BLUETOOTH INFORMATION WAS LOADED
        else if (nodeName.equalsIgnoreCase("getBLT"))
            this.bluetoothLevel = StringUtils.toInt(readText);

        else return false;
        return true;
    }

    /**
     * Attributes handle only the p1883 and p8883 flags and dates, and any other attribute returns
     * false here. Among elements, only "ci" is handled.
     */
    @Override
    public final boolean readNode (
        final boolean isAttribute, final String nodeName, final Node node)
    {
        // CHECK IF ATTRIBUTE IS A FLAG
        if (isAttribute)
        {
            // CHECK IF 'P1883'-INFORMATION WAS LOADED
            if (nodeName.equalsIgnoreCase("p1883"))
                this.p1883Enabled = StringUtils.toBoolean(XmlHelper.readDecodedText(node));

            // CHECK IF 'P1883RD'-INFORMATION WAS LOADED
            else if (nodeName.equalsIgnoreCase("p1883rd"))
                this.p1883Date = XmlHelper.readTimestamp(node);

            // CHECK IF 'P8883'-INFORMATION WAS LOADED
            else if (nodeName.equalsIgnoreCase("p8883"))
                this.p8883Enabled = StringUtils.toBoolean(XmlHelper.readDecodedText(node));

            // CHECK IF 'P8883RD'-INFORMATION WAS LOADED
            else if (nodeName.equalsIgnoreCase("p8883rd"))
                this.p8883Date = XmlHelper.readTimestamp(node);

            else return false;
            // Reached only for the four known attribute names.
            return true;
        }

        // CHECK IF CONNECTION WAS LOADED
        else if (nodeName.equalsIgnoreCase("ci"))
        {
            // EXTRACT 'CI'-INFORMATION
            this.ipAddress = XmlHelper.readStringWithDefault(
                node, "f", null);
            this.subnetMask = XmlHelper.readStringWithDefault(
                node, "b", null);
            // The default is null, so a ci node without "m" clears a MAC read earlier from getMAC.
            this.macAddress = XmlHelper.readStringWithDefault(
                node, "m", null);
            // Returns true for any ci node, even one with none of these attributes. In that case
            // all three fields become null.
            return true;
        }

        // RETURN FAIL VALUE
        return false;
    }
}
