/*
 * Abstract device item that mirrors a device's settings and readings in both directions.
 * readAttribute (JSON) and readElement (XML) accept the same get-prefixed names: plain fields such
 * as bar, batteryLevel or status just take the parsed value, while the IntSetting, BooleanSetting
 * and adapter objects load the value themselves. collectOutput and writeNode then emit the same 18
 * codes in the same order, as bare codes and as set-prefixed commands respectively. Each method
 * calls its superclass first, so inherited names and output come before these.
 */
package app.parse.item;

import allinone.status.DeviceTimeFormat;
import app.devicestate.CartridgeChangeStep;
import app.devicestate.CartridgeSize;
import app.devicestate.IntervalUnit;
import app.devicestate.OperatingMode;
import app.device.status.ReadingType;
import app.device.status.WaterUnit;
import app.net.task.XmlHelper;
import app.util.StringUtils;
import app.util2.JsonReader;
import device.setting.value.BooleanSetting;
import device.setting.value.IntSetting;
import org.w3c.dom.Node;

public abstract class DeviceSettings<GeneralData extends DeviceTimeFormat.DeviceData> extends DeviceTimeFormat.DeviceItem<GeneralData> {
    /**
     * Read-only reading set from getBAR by both readers and never emitted by the writers; like the
     * other bare Integer fields it is null until a reader assigns it, which keeps not reported
     * apart from 0.
     */
    protected Integer bar;
    /**
     * Setting objects such as this one are loaded by both readers and emitted by collectOutput and
     * writeNode, here as WTR and setWTR; the plain fields only receive values.
     */
    protected final IntSetting waterTarget = new IntSetting(this, 1);
    protected final IntSetting targetPressure = new IntSetting(this, 20);
    protected Integer productionCount;
    protected Integer lastRegenerationCount;
    protected Integer inletBarAlarm;
    /**
     * Starts at 0.0, so before getBAT is read the level cannot be told apart from a reported 0.0.
     */
    protected double batteryLevel = 0.0;
    protected Integer lastFlowVolume;
    /**
     * Enum adapters take this item and an enum constant, here ReadingType.rtHwe, where the
     * IntSettings take a number.
     */
    protected final ReadingType.ReadingTypeAdapter readingType = new ReadingType.ReadingTypeAdapter(this, ReadingType.rtHwe);
    protected final CartridgeSize.CartridgeSizeAdapter cartridgeSize = new CartridgeSize.CartridgeSizeAdapter(this, CartridgeSize.cst2_5Liters);
    protected final IntSetting flowCapacity = new IntSetting(this, 0);
    protected final IntSetting remainingCapacity = new IntSetting(this, 5);
    protected final IntSetting cartridgeWarningLevel = new IntSetting(this, 10);
    /**
     * Read-only: getWHU replaces it via WaterUnit.fromValue, and neither writer emits a command
     * for it.
     */
    protected WaterUnit waterHardnessUnit = WaterUnit.DEFAULT;
    protected final IntSetting inletWaterHardness = new IntSetting(this, 20);
    protected final IntSetting outletWaterHardness = new IntSetting(this, 1);
    protected Integer lastWater1;
    protected Integer lastWater2;
    protected final IntervalUnit.IntervalUnitAdapter durationUnit = new IntervalUnit.IntervalUnitAdapter(this, IntervalUnit.cdDay);
    protected final IntSetting remainingVolume = new IntSetting(this, 100);
    protected final IntSetting fillingVolume = new IntSetting(this, 100);
    protected final IntSetting remainingTime = new IntSetting(this, 30);
    protected final IntSetting fillingTime = new IntSetting(this, 60);
    protected boolean quantityTracking = false;
    /**
     * The Wi-Fi strings start empty; readElement keeps them non-null through nullToEmpty, while
     * readAttribute stores the result's toString().
     */
    protected String wifiPassword = "";
    protected String wifiGateway = "";
    protected String wifiFirmwareCode = "";
    protected final BooleanSetting mflFlag = new BooleanSetting(this, false);
    protected final BooleanSetting iflFlag = new BooleanSetting(this, false);
    protected final CartridgeChangeStep.StepAdapter cartridgeChangeStep = new CartridgeChangeStep.StepAdapter(this, CartridgeChangeStep.first);
    protected BooleanSetting pendingFlag = new BooleanSetting(this, false);
    protected final BooleanSetting dfiFlag = new BooleanSetting(this, false);
    /**
     * Replaced from getSTA through OperatingMode.fromValue and, like the other plain fields, never
     * written back.
     */
    protected OperatingMode status = OperatingMode.defaultMode;

    protected DeviceSettings(final GeneralData general) {
        super(general);
    }

    /**
     * Offers each setting to _out under its bare code, after the superclass's entries. Seven codes
     * (TPR, RMN, RCD, RVT, RMT, FVT, FMT) go through commit with true as the last argument; the
     * other eleven use tryAddSetCommand. The codes and their order match writeNode, so keep the
     * two lists aligned.
     */
    @Override
    protected void collectOutput(final FlaggedStringList _out) {
        super.collectOutput(_out);
        targetPressure.commit(_out, "TPR", true);
        cartridgeWarningLevel.tryAddSetCommand(_out, "CWL");
        inletWaterHardness.tryAddSetCommand(_out, "IWH");
        outletWaterHardness.tryAddSetCommand(_out, "OWH");
        remainingCapacity.commit(_out, "RMN", true);
        durationUnit.commit(_out, "RCD", true);
        dfiFlag.tryAddSetCommand(_out, "DFI");
        readingType.tryAddSetCommand(_out, "CRT");
        remainingVolume.commit(_out, "RVT", true);
        remainingTime.commit(_out, "RMT", true);
        cartridgeSize.tryAddSetCommand(_out, "CRS");
        waterTarget.tryAddSetCommand(_out, "WTR");
        flowCapacity.tryAddSetCommand(_out, "FCS");
        fillingVolume.commit(_out, "FVT", true);
        fillingTime.commit(_out, "FMT", true);
        cartridgeChangeStep.tryAddSetCommand(_out, "CCS");
        iflFlag.tryAddSetCommand(_out, "IFL");
        mflFlag.tryAddSetCommand(_out, "MFL");
    }

    /**
     * Appends one set-prefixed command per setting to the request, relative to node next, after
     * the superclass's commands. These eighteen mirror collectOutput, and each is loaded by both
     * readers, so a new setting needs an entry in all four methods.
     */
    @Override
    protected void writeNode(final XmlHelper.XmlRequestBuilder _out, final Node next) {
        super.writeNode(_out, next);
        targetPressure.addCommand(_out, next, "setTPR");
        cartridgeWarningLevel.addCommand(_out, next, "setCWL");
        inletWaterHardness.addCommand(_out, next, "setIWH");
        outletWaterHardness.addCommand(_out, next, "setOWH");
        remainingCapacity.addCommand(_out, next, "setRMN");
        durationUnit.addCommand(_out, next, "setRCD");
        dfiFlag.addCommand(_out, next, "setDFI");
        readingType.addCommand(_out, next, "setCRT");
        remainingVolume.addCommand(_out, next, "setRVT");
        remainingTime.addCommand(_out, next, "setRMT");
        cartridgeSize.addCommand(_out, next, "setCRS");
        waterTarget.addCommand(_out, next, "setWTR");
        flowCapacity.addCommand(_out, next, "setFCS");
        fillingVolume.addCommand(_out, next, "setFVT");
        fillingTime.addCommand(_out, next, "setFMT");
        cartridgeChangeStep.addCommand(_out, next, "setCCS");
        iflFlag.addCommand(_out, next, "setIFL");
        mflFlag.addCommand(_out, next, "setMFL");
    }

    /**
     * JSON counterpart of readElement. The superclass gets first claim on each name; otherwise the
     * name is checked against the get-prefixed keys below. Setting objects read their value from
     * _reader through loadFrom, while plain fields take _reader.getResult() converted as each
     * needs. A match returns true to mark the value consumed, and the final else returns false so
     * an unknown name can be handled elsewhere.
     */
    @Override
    protected boolean readAttribute(final JsonReader _reader, final int _level) {
        if (super.readAttribute(_reader, _level)) {
            return true;
        }
        if (_reader.matchesName("getBAR")) {
            // The result's text goes through parsePressure here, whereas readElement reads getBAR
            // with StringUtils.toInt; getIBA uses parsePressure on both paths.
            bar = XmlHelper.parsePressure(_reader.getResult().toString());
        } else if (_reader.matchesName("getTPR")) {
            targetPressure.loadFrom(_reader);
        } else if (_reader.matchesName("getPRC")) {
            this.productionCount = _reader.getResult().getInt();
        } else if (_reader.matchesName("getLRC")) {
            lastRegenerationCount = _reader.getResult().getInt();
        } else if (_reader.matchesName("getIBA")) {
            inletBarAlarm = XmlHelper.parsePressure(_reader.getResult().toString());
        } else if (_reader.matchesName("getBAT")) {
            batteryLevel = XmlHelper.parseLeadingDouble(_reader.getResult().toString());
        } else if (_reader.matchesName("getLFV")) {
            lastFlowVolume = _reader.getResult().getInt();
        } else if (_reader.matchesName("getIWH")) {
            inletWaterHardness.loadFrom(_reader);
        } else if (_reader.matchesName("getOWH")) {
            outletWaterHardness.loadFrom(_reader);
        } else if (_reader.matchesName("getWHU")) {
            // fromValue gets the int result and true, the same arguments readElement passes after
            // its own toInt.
            waterHardnessUnit = WaterUnit.fromValue(_reader.getResult().getInt(), true);
        } else if (_reader.matchesName("getLW1")) {
            lastWater1 = _reader.getResult().getInt();
        } else if (_reader.matchesName("getLW2")) {
            lastWater2 = _reader.getResult().getInt();
        } else if (_reader.matchesName("getCRT")) {
            readingType.loadFrom(_reader);
        } else if (_reader.matchesName("getCRS")) {
            cartridgeSize.loadFrom(_reader);
        } else if (_reader.matchesName("getCWL")) {
            cartridgeWarningLevel.loadFrom(_reader);
        } else if (_reader.matchesName("getRMN")) {
            remainingCapacity.loadFrom(_reader);
        } else if (_reader.matchesName("getRCD")) {
            durationUnit.loadFrom(_reader);
        } else if (_reader.matchesName("getRVT")) {
            remainingVolume.loadFrom(_reader);
        } else if (_reader.matchesName("getRMT")) {
            remainingTime.loadFrom(_reader);
        } else if (_reader.matchesName("getMQT")) {
            // isTrue() decides the flag here; the XML path uses StringUtils.toBoolean for the same
            // key.
            quantityTracking = _reader.getResult().isTrue();
        } else if (_reader.matchesName("getWIP")) {
            // The Wi-Fi strings store toString() of the result without the nullToEmpty step that
            // readElement applies.
            wifiPassword = _reader.getResult().toString();
        } else if (_reader.matchesName("getWGW")) {
            wifiGateway = _reader.getResult().toString();
        } else if (_reader.matchesName("getWFC")) {
            wifiFirmwareCode = _reader.getResult().toString();
        } else if (_reader.matchesName("getMFL")) {
            mflFlag.loadFrom(_reader);
        } else if (_reader.matchesName("getDFI")) {
            dfiFlag.loadFrom(_reader);
        } else if (_reader.matchesName("getIFL")) {
            iflFlag.loadFrom(_reader);
        } else if (_reader.matchesName("getWTR")) {
                waterTarget.loadFrom(_reader);
        } else if (_reader.matchesName("getFCS")) {
            flowCapacity.loadFrom(_reader);
        } else if (_reader.matchesName("getFVT")) {
            fillingVolume.loadFrom(_reader);
        } else if (_reader.matchesName("getFMT")) {
            fillingTime.loadFrom(_reader);
        } else if (_reader.matchesName("getCCS")) {
            cartridgeChangeStep.loadFrom(_reader);
        } else if (_reader.matchesName("getSTA")) {
            status = OperatingMode.fromValue(_reader.getResult().getInt());
        }
        else return false;
        return true;
    }

    /**
     * XML counterpart of readAttribute, matching element names case-insensitively against the same
     * get-prefixed keys after the superclass has declined them. Setting objects parse the raw text
     * through deserialize, most plain Integer fields through StringUtils.toInt, and an unknown
     * name returns false.
     */
    @Override
    protected boolean readElement(final Node _parent, final String _name, final String _value) {
        if (super.readElement(_parent, _name, _value)) {
            return true;
        }
        if (_name.equalsIgnoreCase("getBAR")) {
            // Plain StringUtils.toInt here, while readAttribute sends getBAR through
            // parsePressure.
            bar = StringUtils.toInt(_value);
        } else if (_name.equalsIgnoreCase("getTPR")) {
            targetPressure.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getPRC")) {
            productionCount = StringUtils.toInt(_value);
        } else if (_name.equalsIgnoreCase("getLRC")) {
            lastRegenerationCount = StringUtils.toInt(_value);
        } else if (_name.equalsIgnoreCase("getIBA")) {
            inletBarAlarm = XmlHelper.parsePressure(_value);
        } else if (_name.equalsIgnoreCase("getBAT")) {
            batteryLevel = XmlHelper.parseLeadingDouble(_value);
        } else if (_name.equalsIgnoreCase("getLFV")) {
            lastFlowVolume = StringUtils.toInt(_value);
        } else if (_name.equalsIgnoreCase("getIWH")) {
            inletWaterHardness.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getOWH")) {
            outletWaterHardness.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getWHU")) {
            // Text goes through StringUtils.toInt before WaterUnit.fromValue, so both readers hand
            // fromValue an int.
            waterHardnessUnit = WaterUnit.fromValue(StringUtils.toInt(_value), true);
        } else if (_name.equalsIgnoreCase("getLW1")) {
            lastWater1 = StringUtils.toInt(_value);
        } else if (_name.equalsIgnoreCase("getLW2")) {
            lastWater2 = StringUtils.toInt(_value);
        } else if (_name.equalsIgnoreCase("getCRT")) {
            readingType.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getCRS")) {
            cartridgeSize.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getCWL")) {
            cartridgeWarningLevel.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getRMN")) {
            remainingCapacity.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getRCD")) {
            durationUnit.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getRVT")) {
            remainingVolume.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getRMT")) {
            remainingTime.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getMQT")) {
            quantityTracking = StringUtils.toBoolean(_value);
        } else if (_name.equalsIgnoreCase("getWIP")) {
            // nullToEmpty keeps these strings non-null, as their empty initial values are, when
            // _value is null.
            wifiPassword = StringUtils.nullToEmpty(_value);
        } else if (_name.equalsIgnoreCase("getWGW")) {
            wifiGateway = StringUtils.nullToEmpty(_value);
        } else if (_name.equalsIgnoreCase("getWFC")) {
            wifiFirmwareCode = StringUtils.nullToEmpty(_value);
        } else if (_name.equalsIgnoreCase("getMFL")) {
            mflFlag.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getDFI")) {
            dfiFlag.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getIFL")) {
            iflFlag.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getWTR")) {
            waterTarget.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getFCS")) {
            flowCapacity.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getFVT")) {
            fillingVolume.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getFMT")) {
            fillingTime.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getCCS")) {
            cartridgeChangeStep.deserialize(_value);
        } else if (_name.equalsIgnoreCase("getSTA")) {
            status = OperatingMode.fromValue(StringUtils.toInt(_value));
        }
        else return false;
        return true;
    }

}
