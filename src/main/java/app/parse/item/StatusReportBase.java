package app.parse.item;

import allinone.status.DeviceTimeFormat.DeviceData;
import allinone.status.DeviceTimeFormat.DeviceItem;
import app.net.task.XmlHelper;
import app.util.StringUtils;
import app.util2.JsonReader;
import device.setting.value.IntSetting;
import org.w3c.dom.Node;

/** 
 * Base type for device items with temperature, humidity and related settings.
 *
 * @param <GeneralData> The type used for the wrapped data property.
 */
public abstract class StatusReportBase<GeneralData extends DeviceData>
    extends DeviceItem<GeneralData>
{
    /** Flag read from the <code>WTD</code>-value. */
    protected boolean wtdEnabled = false;

    /** The battery level. */
    protected int batteryLevel = 0;

    /** The cell level. */
    protected int cellLevel = 0;

    // INTEGER SETTINGS
    /** The minimum temperature setting. */
    protected final IntSetting minTemp = new IntSetting(this, 0);
    /** The maximum temperature setting. */
    protected final IntSetting maxTemp = new IntSetting(this, 0);
    /** The humidity level. */
    protected int humidityLevel = 0;
    /** The low humidity threshold. */
    protected final IntSetting minHumidity = new IntSetting(this, 0);
    /** The high humidity threshold. */
    protected final IntSetting maxHumidity = new IntSetting(this, 0);
    /** The <code>WMP</code>-setting. */
    protected final IntSetting wmpValue = new IntSetting(this, 0);
    /** The <code>ALD</code>-setting. */
    protected final IntSetting aldValue = new IntSetting(this, 0);
    /** The <code>RCP</code>-setting. */
    protected final IntSetting rcpValue = new IntSetting(this, 0);

    /** Value read from the <code>APT</code>-value. */
    protected int apTimeout = 0;

    /** Value read from the <code>WFC</code>-value. */
    protected String wifiNetworkName = "";

    /**
     * Only passes the data to the base; every setting starts at 0 and the string fields start
     * empty.
     */
    protected StatusReportBase(GeneralData data)
    { super(data); }

    /**
     * The base commands go first, then one set command per setting in a fixed order: MIT, MXT,
     * MIH, MXH, WMP, ALD, RCP. These codes match the JSON names in readAttribute. WTD, BAT, CEL,
     * HMD, APT and WFC are only read, so they never produce a command.
     */
    @Override
    protected void collectOutput(final FlaggedStringList commands)
    {
        // CALL BASE
        super.collectOutput(commands);

        // START MIN TEMPERATURE
        minTemp.tryAddSetCommand(commands, "MIT");

        // START MAX TEMPERATURE
        maxTemp.tryAddSetCommand(commands, "MXT");

        // START LOW HUMIDITY
        minHumidity.tryAddSetCommand(commands, "MIH");

        // START HIGH HUMIDITY
        maxHumidity.tryAddSetCommand(commands, "MXH");

        // START WMP
        wmpValue.tryAddSetCommand(commands, "WMP");

        // START ALD
        aldValue.tryAddSetCommand(commands, "ALD");

        // START RCP
        rcpValue.tryAddSetCommand(commands, "RCP");
    }

    /**
     * This is the XML form of appendCommands. Element names are "set" plus the code, which mirrors
     * the "get" plus code names in readElement. Keep the two lists and their order in step when
     * adding a setting.
     */
    @Override
    protected void writeNode(XmlHelper.XmlRequestBuilder appendTo, Node documentNode)
    {
        // CALL BASE
        super.writeNode(appendTo, documentNode);

        // START MIN TEMPERATURE
        minTemp.addCommand(appendTo, documentNode, "setMIT");

        // START MAX TEMPERATURE
        maxTemp.addCommand(appendTo, documentNode, "setMXT");

        // START LOW HUMIDITY
        minHumidity.addCommand(appendTo, documentNode, "setMIH");

        // START HIGH HUMIDITY
        maxHumidity.addCommand(appendTo, documentNode, "setMXH");

        // START WMP
        wmpValue.addCommand(appendTo, documentNode, "setWMP");

        // START ALD
        aldValue.addCommand(appendTo, documentNode, "setALD");

        // START RCP
        rcpValue.addCommand(appendTo, documentNode, "setRCP");
    }

    /**
     * The base gets the first chance, so a name it claims never reaches these branches. Plain
     * fields are overwritten directly, while settings load through loadFrom. Returning false for
     * an unknown name tells the caller the attribute was not consumed here.
     */
    @Override
    protected boolean readAttribute(final JsonReader reader, final int depth)
    {
        // CALL BASE
        if (super.readAttribute(reader, depth))
            return true;

        // CHECK IF WTD FLAG CHANGED
        else if (reader.matchesName("WTD"))
            this.wtdEnabled = reader.getResult().isTrue();

        // CHECK IF BATTERY LEVEL CHANGED
        else if (reader.matchesName("BAT"))
            this.batteryLevel = reader.getResult().getInt();

        // CHECK IF CELL LEVEL CHANGED
        else if (reader.matchesName("CEL"))
            this.cellLevel = reader.getResult().getInt();

        // CHECK IF MIN TEMPERATURE CHANGED
        else if (reader.matchesName("MIT"))
            this.minTemp.loadFrom(reader);

        // CHECK IF MAX TEMPERATURE CHANGED
        else if (reader.matchesName("MXT"))
            this.maxTemp.loadFrom(reader);

        // CHECK IF HUMIDITY CHANGED
        else if (reader.matchesName("HMD"))
            this.humidityLevel = reader.getResult().getInt();

        // CHECK IF LOW HUMIDITY CHANGED
        else if (reader.matchesName("MIH"))
            this.minHumidity.loadFrom(reader);

        // CHECK IF HIGH HUMIDITY CHANGED
        else if (reader.matchesName("MXH"))
            this.maxHumidity.loadFrom(reader);

            // CHECK IF WMP CHANGED
        else if (reader.matchesName("WMP"))
            this.wmpValue.loadFrom(reader);

            // CHECK IF ALD CHANGED
        else if (reader.matchesName("ALD"))
            this.aldValue.loadFrom(reader);

            // CHECK IF RCP CHANGED
        else if (reader.matchesName("RCP"))
            this.rcpValue.loadFrom(reader);

            // CHECK IF APT CHANGED
        else if (reader.matchesName("APT"))
            this.apTimeout = reader.getResult().getInt();

            // CHECK IF WFC CHANGED
        else if (reader.matchesName("WFC"))
            this.wifiNetworkName = reader.getResult().toString();

            // UNKNOWN NAME
        else
            return false;

        // INDICATE SUCCESS
        return true;
    }

    /**
     * Node names are compared ignoring case, so "getBAT" and "GETBAT" both match. WFC goes through
     * nullToEmpty, so the stored firmware string is never null. As in readAttribute, only the
     * settings deserialize; the other values overwrite their fields.
     */
    @Override
    protected boolean readElement(final Node element, final String nodeName, final String readText)
    {
        // CALL BASE
        if (super.readElement(element, nodeName, readText))
            return true;

        // CHECK IF WTD FLAG CHANGED
        else if (nodeName.equalsIgnoreCase("getWTD"))
            this.wtdEnabled = StringUtils.toBoolean(readText);

        // CHECK IF BATTERY LEVEL CHANGED
        else if (nodeName.equalsIgnoreCase("getBAT"))
            this.batteryLevel = StringUtils.toInt(readText);

        // CHECK IF CELL LEVEL CHANGED
        else if (nodeName.equalsIgnoreCase("getCEL"))
            this.cellLevel = StringUtils.toInt(readText);

        // CHECK IF MIN TEMPERATURE CHANGED
        else if (nodeName.equalsIgnoreCase("getMIT"))
            this.minTemp.deserialize(readText);

        // CHECK IF MAX TEMPERATURE CHANGED
        else if (nodeName.equalsIgnoreCase("getMXT"))
            this.maxTemp.deserialize(readText);

        // CHECK IF HUMIDITY CHANGED
        else if (nodeName.equalsIgnoreCase("getHMD"))
            this.humidityLevel = StringUtils.toInt(readText);

        // CHECK IF LOW HUMIDITY CHANGED
        else if (nodeName.equalsIgnoreCase("getMIH"))
            this.minHumidity.deserialize(readText);

        // CHECK IF HIGH HUMIDITY CHANGED
        else if (nodeName.equalsIgnoreCase("getMXH"))
            this.maxHumidity.deserialize(readText);

        // CHECK IF WMP CHANGED
        else if (nodeName.equalsIgnoreCase("getWMP"))
            this.wmpValue.deserialize(readText);

        // CHECK IF ALD CHANGED
        else if (nodeName.equalsIgnoreCase("getALD"))
            this.aldValue.deserialize(readText);

        // CHECK IF RCP CHANGED
        else if (nodeName.equalsIgnoreCase("getRCP"))
            this.rcpValue.deserialize(readText);

            // CHECK IF APT CHANGED
        else if (nodeName.equalsIgnoreCase("getAPT"))
            this.apTimeout = StringUtils.toInt(readText);

            // CHECK IF WFC CHANGED
        else if (nodeName.equalsIgnoreCase("getWFC"))
            this.wifiNetworkName = StringUtils.nullToEmpty(readText);

            // UNKNOWN NAME
        else
            return false;

        // INDICATE SUCCESS
        return true;
    }
}
