/*
 * Base for device items: holds the general data, subscribes to it, and sets a dirty flag whenever
 * any subscribed value reports through accept. XML parsing goes through readNode, which offers
 * each node to the general data first and then turns "c" elements into a name and value for
 * readElement, which subclasses extend. The static helpers build outgoing command lists from
 * pending changes and wrap them in an ADM set and clear pair when required.
 */
package app.parse.item;

import android.content.Context;

import app.devicestate.Subscribable;
import app.devicestate.ValueSink;
import app.net.task.XmlHelper;
import app.util.StringUtils;
import app.util2.JsonReader;

import java.util.List;

import org.w3c.dom.Node;

public abstract class DeviceBase<GeneralData extends DeviceInfoBase> extends SettingsMarker implements ValueSink, Subscribable {

    protected final GeneralData general;

    /**
     * Set by accept and cleared by collectChanges.
     */
    private boolean dirty = false;

    protected DeviceBase(GeneralData generalData) {
        general = generalData;
        generalData.subscribe(this);
    }

    /**
     * Clears the flag before collecting, so a second call returns null until a new change arrives;
     * it also returns null when the flag was set but collectOutput added nothing.
     */
    private final static FlaggedStringList collectChanges(DeviceBase<? extends DeviceInfoBase> d) {
        if (d.dirty) {
            d.dirty = false;
            FlaggedStringList sl = new FlaggedStringList();
            d.collectOutput(sl);
            if (!sl.isEmpty())
                return sl;
        }
        return null;
    }

    public final static CommandBundle buildMessage(final DeviceIdentity device, final DeviceBase<? extends DeviceInfoBase> d) {
        FlaggedStringList sl = collectChanges(d);
        if (sl == null)
            return null;
        // A flagged list is wrapped at both ends, for example [a, b] becomes [set/ADM/(2)f, a, b,
        // clr/ADM].
        if (sl.isFlagged()) {
            sl.add(0, "set/ADM/(2)f");
            sl.add("clr/ADM");
        }
        return new CommandBundle(device, sl);
    }

    /**
     * The set entry goes at the old size, so earlier entries stay outside the pair. For example, l
     * = [x] with the default addQueries becomes [x, set/ADM/(2)f, get/ALL, clr/ADM].
     */
    final static void appendChanges(DeviceBase<? extends DeviceInfoBase> d, List<String> l) {
        int n = l.size();
        d.addQueries(l);
        if (d.requiresAdm() && l.size() > n) {
            l.add(n, "set/ADM/(2)f");
            l.add("clr/ADM");
        }
    }

    public final static boolean hasChanges(DeviceBase<? extends DeviceInfoBase> d) {
        // Reports canUpdate, not the dirty flag, so it stays false unless a subclass overrides
        // canUpdate.
        return d.canUpdate();
    }

    protected boolean canUpdate() {
        return false;
    }

    protected boolean requiresAdm() {
        return false;
    }

    protected void collectOutput(FlaggedStringList sl) {
        general.appendCommands(sl);
    }

    protected boolean readNode(final boolean isAttribute, final String nodeName, final Node node) {
        // The general data gets the first claim on each node; attributes it does not handle return
        // false here.
        if (general.readNode(isAttribute, nodeName, node))
            return true;

        if (isAttribute)
            return false;

        if (nodeName.equalsIgnoreCase("c")) {
            // The element name comes from "n" (empty when missing), and the value comes from "s",
            // falling back to "v" when "s" is missing or empty; a "c" element returns true
            // whatever readElement returns.
            final String nodeValue = StringUtils.nullToEmpty(XmlHelper.readStringWithDefault(node, "n", ""));
            String value = XmlHelper.readStringWithDefault(node, "s", null);
            if (!StringUtils.isNotEmpty(value))
                value = XmlHelper.readStringWithDefault(node, "v", "");

            this.readElement(node, nodeValue, value);
            return true;
        }

        return false;
    }

    protected void writeNode(final XmlHelper.XmlRequestBuilder xb, final Node node) {
        // Writing is delegated to the general data's parseStatus hook.
        general.parseStatus(xb, node);
    }

    protected void addQueries(List<String> l) {
        l.add("get/ALL");
    }

    protected boolean readAttribute(final JsonReader reader, final int nIndex) {
        return general.readAttribute(reader, nIndex);
    }

    protected boolean readElement(final Node node, final String nodeName, final String nodeValue) {
        return general.readElement(node, nodeName, nodeValue);
    }

    /**
     * Any sender marks the item dirty; the sender itself is not examined.
     */
    @Override
    public void accept(Object sender) {
        dirty = true;
    }

    /**
     * Empty hook; parseDeviceNode calls it after all attributes and children have been read.
     */
    protected void initialize(Context context) {

    }
}
