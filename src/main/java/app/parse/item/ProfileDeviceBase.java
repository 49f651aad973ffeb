/*
 * Device item that combines a profile list, a self-learning part and a valve setting, subscribing
 * both parts to itself. Incoming XML elements are routed first to super, then to the parts, then
 * to getVLV. On write, it emits super's commands, the parts' commands and then setAB, in that
 * fixed order.
 */
package app.parse.item;

import org.w3c.dom.Node;

import allinone.status.DeviceTimeFormat;
import app.device.status.ValveState;
import app.devicestate.NodeMatchers;
import app.net.task.XmlHelper.XmlRequestBuilder;

public abstract class ProfileDeviceBase<Profiles extends ParcelablePart.PartList, SelfLearningPhase extends SelfLearningSettings> extends DeviceTimeFormat.DeviceItem<DeviceTimeFormat.OnlineDevice> {

    protected final ValveState.ValveStateAdapter valueWriter;
    protected final Profiles profiles;
    protected final SelfLearningPhase selfLearning;

    protected ProfileDeviceBase(DeviceTimeFormat.OnlineDevice device, Profiles profiles, SelfLearningPhase learning) {
        super(device);
        this.valueWriter = new ValveState.ValveStateAdapter(this);

        this.profiles = profiles;
        this.selfLearning = learning;

        // Subscribing here links each part to this item as soon as the item exists. This class
        // does not subscribe them anywhere else.
        profiles.subscribe(this);
        this.selfLearning.subscribe(this);
    }

    @Override
    protected final boolean readElement(Node e, String tagName, String value) {
        if (super.readElement(e, tagName, value) || NodeMatchers.matchesAny(e, tagName, value, profiles, selfLearning)) {
            return true;
        } else if (tagName.equalsIgnoreCase("getVLV")) {
            this.valueWriter.deserialize(value);
        } else {
            return false;
        }

        return true;
    }

    @Override
    protected final void writeNode(XmlRequestBuilder builder, Node node) {
        super.writeNode(builder, node);

        profiles.writeNode(builder, node);
        selfLearning.writeNode(builder, node);
        this.valueWriter.addCommand(builder, node, "setAB");
    }
}
