/*
 * Abstract device item that adds a profile list, a learning phase, sensor settings, a valve state
 * and an integer setting to the base item. JSON (readAttribute) and XML (readElement) input follow
 * the same path: each key goes first to the superclass, then to the three nested parts, and only
 * then to this class's own keys. Output runs in one fixed order in both formats: superclass,
 * profiles, learning phase, valve command, then the SRO setting. The constructor links the
 * profiles and the learning phase back to this device, so both parts exist before any read or
 * write.
 */
package app.parse.item;

import java.util.List;

import org.w3c.dom.Node;

import allinone.status.DeviceTimeFormat.DeviceData;
import allinone.status.DeviceTimeFormat.DeviceItem;
import app.device.status.ValveState;
import app.devicestate.NodeMatcher;
import app.devicestate.NodeMatchers;
import app.net.task.XmlHelper;
import app.util.StringUtils;
import app.util2.JsonReader;
import device.setting.value.IntSetting;

public abstract class DeviceConfig<GeneralData extends DeviceData, Profiles extends ParcelablePart.PartList, SelfLearningPhase extends LearningPhaseBase, SensorType extends DeviceConfig.SensorSettings> extends DeviceItem<GeneralData> {
    protected String wip = "";
    protected String wfc = "";
    protected final Profiles profiles;
    protected final SelfLearningPhase learningPhase;
    protected final SensorType sensor;
    protected final IntSetting sroSetting;
    protected int flo = 0;
    protected final ValveState.ValveStateAdapter valveAdapter = new ValveState.ValveStateAdapter(this);
    protected String wgw = "";
    protected String mac = "";
    protected boolean mqt = false;

    /**
     * Sensor readings filled from either JSON tokens or XML elements; the three fields keep 0
     * until a matching key arrives.
     */
    public static abstract class SensorSettings implements NodeMatcher, NodeMatchers.Checker {
        protected int bar = 0;
        protected int cel = 0;
        protected int cnd = 0;

        @Override
        public final boolean matches(JsonReader reader, int nextKey) {
            // A token not at the given key index is left for other matchers by returning false.
            if (!reader.isAtIndex(nextKey)) {
                return false;
            }
            // BAR and CEL are accepted with or without the "get" prefix, while CND is accepted
            // only as "getCND".
            if (reader.matchesAny("getBAR", "BAR")) {
                // Pressure text goes through XmlHelper.parsePressure rather than a plain integer
                // read.
                this.bar = XmlHelper.parsePressure(reader.getResult().toString());
            } else if (reader.matchesAny("getCEL", "CEL")) {
                this.cel = reader.getResult().getInt();
            } else if (!reader.matchesName("getCND")) {
                return false;
            } else {
                this.cnd = reader.getResult().getInt();
            }
            return true;
        }

        @Override
        public final boolean readElement(Node node, String name, String value) {
            // XML names are compared ignoring case, so an element "GETCEL" with value "21" sets
            // cel to the result of StringUtils.toInt("21").
            if (name.equalsIgnoreCase("getBAR")) {
                this.bar = XmlHelper.parsePressure(value);
            } else if (name.equalsIgnoreCase("getCEL")) {
                this.cel = StringUtils.toInt(value);
            } else if (!name.equalsIgnoreCase("getCND")) {
                return false;
            } else {
                this.cnd = StringUtils.toInt(value);
            }
            return true;
        }
    }

    @Override
    protected final boolean requiresAdm() {
        return true;
    }

    /**
     * The constructor parameters are named identity and access but hold the profile list and the
     * learning phase.
     */
    protected DeviceConfig(GeneralData connection, Profiles identity, SelfLearningPhase access, SensorType sensor) {
        super(connection);
        // The setting is bound to this device and starts at 0 until a getSRO value is read.
        this.sroSetting = new IntSetting(this, 0);
        this.profiles = identity;
        this.learningPhase = access;
        this.sensor = sensor;
        // Both parts must exist before these calls, which register this device with them.
        identity.subscribe(this);
        access.attachDevice(this);
    }

    @Override
    protected final boolean canUpdate() {
        // A valve still in motion keeps the device updatable even when the superclass would
        // refuse.
        return super.canUpdate() || this.valveAdapter.getValue().isInMotion();
    }

    @Override
    protected void collectOutput(FlaggedStringList buffer) {
        // The superclass output is written first; the parts follow in the same order that
        // writeNode uses.
        super.collectOutput(buffer);
        this.profiles.savePartsTo(buffer);
        this.learningPhase.saveTo(buffer);
        // The valve and SRO commands are named "AB" and "SRO" here, and "setAB" and "setSRO" in
        // the XML request.
        this.valveAdapter.tryAddSetCommand(buffer, "AB");
        // The true argument is handed to IntSetting.commit for the SRO command.
        this.sroSetting.commit(buffer, "SRO", true);
    }

    @Override
    protected void writeNode(XmlHelper.XmlRequestBuilder request, Node parent) {
        super.writeNode(request, parent);
        this.profiles.writeNode(request, parent);
        this.learningPhase.writeNode(request, parent);
        this.valveAdapter.addCommand(request, parent, "setAB");
        this.sroSetting.addCommand(request, parent, "setSRO");
    }

    @Override
    protected final void addQueries(List<String> list) {
        super.addQueries(list);
        list.add("get/MQT");
        list.add("get/SRO");
    }

    @Override
    protected boolean readAttribute(JsonReader reader, int nextKey) {
        // If the superclass or any nested part claims the key, this class's own fields stay
        // untouched.
        if (super.readAttribute(reader, nextKey) || NodeMatchers.matchesAny(reader, nextKey, this.profiles, this.learningPhase, this.sensor)) {
            return true;
        }
        if (!reader.isAtIndex(nextKey)) {
            return false;
        }
        if (reader.matchesAny("getCNO", "CNO")) {
            reader.getResult().toString();
        } else if (reader.matchesAny("getMAC", "MAC")) {
            this.mac = reader.getResult().toString();
        } else if (reader.matchesAny("getWIP", "WIP")) {
            this.wip = reader.getResult().toString();
        } else if (reader.matchesAny("getWGW", "WGW")) {
            this.wgw = reader.getResult().toString();
        } else if (reader.matchesAny("getMQT", "MQT")) {
            this.mqt = reader.getResult().isTrue();
        } else if (reader.matchesName("getWFC")) {
            this.wfc = reader.getResult().toString();
        } else if (reader.matchesName("getVLV")) {
            // The valve adapter and the SRO setting parse their own values from the reader instead
            // of taking a plain string.
            this.valveAdapter.loadFrom(reader);
        } else if (reader.matchesName("getSRO")) {
            this.sroSetting.loadFrom(reader);
        } else if (!reader.matchesName("getFLO")) {
            return false;
        } else {
            this.flo = reader.getResult().getInt();
        }
        return true;
    }

    @Override
    protected final boolean readElement(Node item, String name, String value) {
        // The XML counterpart of readAttribute, with the same precedence, but names are compared
        // ignoring case and a null text value becomes an empty string.
        if (super.readElement(item, name, value) || NodeMatchers.matchesAny(item, name, value, this.profiles, this.learningPhase, this.sensor)) {
            return true;
        }
        if (name.equalsIgnoreCase("getCNO")) {
            StringUtils.nullToEmpty(value);
        } else if (name.equalsIgnoreCase("getMAC")) {
            this.mac = StringUtils.nullToEmpty(value);
        } else if (name.equalsIgnoreCase("getWIP")) {
            this.wip = StringUtils.nullToEmpty(value);
        } else if (name.equalsIgnoreCase("getWGW")) {
            this.wgw = StringUtils.nullToEmpty(value);
        } else if (name.equalsIgnoreCase("getMQT")) {
            this.mqt = StringUtils.toBoolean(value);
        } else if (name.equalsIgnoreCase("getWFC")) {
            this.wfc = StringUtils.nullToEmpty(value);
        } else if (name.equalsIgnoreCase("getVLV")) {
            this.valveAdapter.deserialize(value);
        } else if (name.equalsIgnoreCase("getSRO")) {
            this.sroSetting.deserialize(value);
        } else if (!name.equalsIgnoreCase("getFLO")) {
            return false;
        } else {
            this.flo = StringUtils.toInt(value);
        }
        return true;
    }
}
