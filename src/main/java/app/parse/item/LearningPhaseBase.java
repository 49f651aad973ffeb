/*
 * Holds one integer self-learning setting. It is read from JSON through matches or from XML
 * through readElement, in both cases from a getSLP entry. It is written back as setSLP in XML or
 * as SLP in a flagged string list. The XML path also calls readSettings with the element, an empty
 * hook that subclasses can override.
 */
package app.parse.item;

import org.w3c.dom.Node;

import app.devicestate.CombinedMatcher;
import app.devicestate.ExtendedChecker;
import app.devicestate.Subscribable;
import app.devicestate.ValueSink;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.util2.JsonReader;
import device.setting.value.IntSetting;

public abstract class LearningPhaseBase implements ValueSink, Subscribable, CombinedMatcher, ExtendedChecker {

    /**
     * The single backing setting, default 0, shared by every read and write path in this class.
     */
    protected final IntSetting learningWriter = new IntSetting(this, 0);

    public final void attachDevice(DeviceBase<?> device) {
        subscribe(device);
    }

    public final void saveTo(FlaggedStringList list) {
        learningWriter.tryAddSetCommand(list, "SLP");
    }

    @Override
    public void writeNode(XmlRequestBuilder builder, Node node) {
        this.learningWriter.addCommand(builder, node, "setSLP");
    }

    protected void readSettings(Node parent) {
    }

    @Override
    public final boolean matches(JsonReader parentValue, int path) {
        if (parentValue.isAtIndex(path) && parentValue.matchesName("getSLP")) {
            learningWriter.loadFrom(parentValue);
            return true;
        }
        return false;
    }

    @Override
    public boolean readElement(Node e, String tagName, String value) {
        if (tagName.equalsIgnoreCase("getSLP")) {
            this.learningWriter.deserialize(value);
            readSettings(e);
            return true;
        }
        return false;
    }
}
