package app.parse.item;

import allinone.status.DeviceTimeFormat.DeviceItem;
import android.content.Context;
import app.device.status.PresenceState;
import app.device.status.ValveState;
import app.net.task.XmlHelper;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util.Version;
import device.setting.value.DateSetting;
import device.setting.value.IntSetting;
import device.setting.value.ReminderSetting;
import org.w3c.dom.Node;

/** 
 * Base-class for device items with level, alarm, volume and related values.
 */
public abstract class ExtendedStatusBase<GeneralData extends GeneralDeviceData>
    extends DeviceItem<GeneralData>
{
    /** Adapter for the valve-state. */
    protected final ValveState.ValveStateAdapter valveAdapter = new ValveState.ValveStateAdapter(this);

    /** The presence-state, which is set in <code>initialize()</code>. */
    protected PresenceState presenceState = PresenceState.ltDeactivated;

    /** The setting for the <code>LE</code>-element. */
    protected final IntSetting levelSetting = new IntSetting(this, 0);

    /** The <code>max</code>-attribute of the <code>LE</code>-element. */
    protected int levelMax = -1;

    /** The setting for the <code>UL</code>-element. */
    protected final IntSetting ulSetting = new IntSetting(this, 0);

    /** The <code>m</code>-attribute of the <code>UL</code>-element. */
    protected final IntSetting ulMode = new IntSetting(this, 0);

    /** The <code>ulsd</code>-attribute of the <code>UL</code>-element. */
    protected final DateSetting ulStartDate = new DateSetting(this);

    /** The <code>uled</code>-attribute of the <code>UL</code>-element. */
    protected final DateSetting ulEndDate = new DateSetting(this);

    /** The <code>iis</code>-attribute of the <code>UL</code>-element. */
    protected int iisCount = 0;

    /** The setting for the <code>TMP</code>-element. */
    protected final ReminderSetting tmpSetting = new ReminderSetting(this);

    /** The setting for the <code>T1</code>-element. */
    protected final IntSetting t1Setting = new IntSetting(this, 0);

    /** The volume, read from the <code>VOL</code>-element. */
    protected long volume = 0;

    /** The average volume in mL. */
    protected int averageVolumeMl = 0;

    /** The cell level. */
    protected int cellLevel = 0;

    /** Value of the <code>BAR</code>-element. */
    protected int barValue = 0;

    /** Value of the <code>BAT</code>-element. */
    protected double batteryValue = 0;

    /** Value of the <code>CNO</code>-element. */
    protected String connectionName = null;

    /** The version, extracted from the name of the data. */
    protected final Version version = new Version();

    /**
     * presenceState stays ltDeactivated and version stays empty until initialize() runs.
     */
    protected ExtendedStatusBase(final GeneralData data)
    { super(data); }

    /**
     * The valve and TMP commands are always written first. If tmpSetting reports dirty, only the
     * alarm follows, and the base, LE, UL and T1 commands are left out of this request. Otherwise
     * the base commands come next. In the away state, ulSetting writes setUL and ulMode is not
     * written. In other states, a changed mode writes setUL with value 0, plus an "m" child only
     * when the encoded mode is not 0.
     */
    @Override
    protected final void writeNode(
        final XmlHelper.XmlRequestBuilder appendTo, final Node documentNode)
    {
        // START THE VALVE-SETTING
        this.valveAdapter.addCommand(appendTo, documentNode, "setAB");

        // START THE REMINDER-DATE SETTING
        this.tmpSetting.addCommand(appendTo, documentNode, "setTMP");

        // CHECK IF VALUE HAS BEEN SET
        if (this.tmpSetting.hasActiveChange())
            // UPDATE ALARM
            this.device.writeAlarm(appendTo, documentNode);

        // WRITE OTHER COMMANDS
        else
        {
            // CALL BASE
            super.writeNode(appendTo, documentNode);

            // START THE LEVEL SETTING
            this.levelSetting.addCommand(appendTo, documentNode, "setLE");

            // DECLARE REQUIRED VARIABLES
            Node alarmNode = null;

            // CHECK IF THE STATE IS AWAY
            if (this.presenceState == PresenceState.ltAway)
                // START THE UL-SETTING
                alarmNode = this.ulSetting.addCommand(appendTo, documentNode, "setUL");

            // OTHERWISE, WRITE THE MODE IF CHANGED
            else if (this.ulMode.hasChanged())
            {
                // START THE UL-SETTING
                alarmNode = appendTo.appendIntValue(documentNode, "setUL", 0);

                // CHECK IF MODE IS NOT ZERO
                if (this.ulMode.getValue() != 0)
                    // ADD AS CHILD
                    appendTo.setString(alarmNode,
                        "m", this.ulMode.serialize());
            }

            // STORE START DATE
            if (this.ulStartDate.hasChanged())
            {
                // CREATE THE UL-NODE IF NOT YET PRESENT
                if (alarmNode == null)
                    alarmNode = appendTo.appendStringValue(documentNode, "setUL", "");
                // Start and end dates attach to whichever setUL node exists, or create one with an
                // empty value. For example, when not away, with the mode unchanged and both dates
                // changed, one empty setUL carries both ulsd and uled.
                appendTo.setStringFlag(alarmNode,
                    "ulsd", this.ulStartDate.serialize(), true);
            }

            // STORE END DATE
            if (this.ulEndDate.hasChanged())
                // START THE UL-SETTING
                appendTo.setStringFlag(/*target*/(alarmNode != null) ? alarmNode :
                    appendTo.appendStringValue(documentNode, "setUL", ""),
                    "uled", this.ulEndDate.serialize(), true);

            // START THE T1-SETTING
            this.t1Setting.addCommand(appendTo, documentNode, "setT1");
        }
    }

    /**
     * The base gets the first chance, and names match ignoring case. For getUL, a missing m, ulsd
     * or uled attribute passes null to deserialize, and a missing iis resets iisCount to 0. getVOL
     * keeps only the first parsed value, or 0 if there is none. getAVO strips "mL" before parsing,
     * so "250mL" gives 250. getCNO is stored unchanged and may be null.
     */
    @Override
    protected final boolean readElement(
        final Node element, final String nodeName, final String readText)
    {
        // CALL BASE
        if (super.readElement(element, nodeName, readText))
            return true;

            // CHECK IF THE VALVE-STATE WAS RECEIVED
        else if (nodeName.equalsIgnoreCase("getVLV"))
            this.valveAdapter.deserialize(readText);

            // CHECK IF LEVEL CHANGED
        else if (nodeName.equalsIgnoreCase("getLE"))
        {
            // READ ATTRIBUTES
            this.levelSetting.deserialize(readText);
            // The current levelMax is passed as the default, so a getLE without "max" keeps the
            // previous value, which starts at -1.
            this.levelMax = XmlHelper.readInt(element, "max", this.levelMax);
        }

        // CHECK IF UL CHANGED
        else if (nodeName.equalsIgnoreCase("getUL"))
        {
            // READ VALUE
            this.ulSetting.deserialize(readText);

            // LOAD MODE ATTRIBUTE
            this.ulMode.deserialize(app.util2.XmlHelper.getAttribute(element, "m", null));

            // LOAD START DATE
            this.ulStartDate.deserialize(app.util2.XmlHelper.getAttribute(element, "ulsd", null));

            // LOAD END DATE
            this.ulEndDate.deserialize(app.util2.XmlHelper.getAttribute(element, "uled", null));

            // LOAD IIS ATTRIBUTE
            this.iisCount = XmlHelper.readInt(element, "iis", 0);
        }

        // CHECK IF TMP WAS SET
        else if (nodeName.equalsIgnoreCase("getTMP"))
            this.tmpSetting.deserialize(readText);

            // CHECK IF T1 CHANGED
        else if (nodeName.equalsIgnoreCase("getT1"))
            this.t1Setting.deserialize(readText);

        // CHECK IF VOLUME CHANGED
        else if (nodeName.equalsIgnoreCase("getVOL"))
        {
            // TAKE THE FIRST VALUE, OR ZERO IF THERE IS NONE
            final Long firstVolume =
                ListUtils.getOrNull(XmlHelper.parseVolumeList(readText, 1), 0);
            this.volume = (firstVolume == null) ? 0L : firstVolume.longValue();
        }

        // CHECK IF AVERAGE VOLUME CHANGED
        else if (nodeName.equalsIgnoreCase("getAVO"))
            this.averageVolumeMl = StringUtils.toInt(
                StringUtils.replaceRegex(readText, "mL", ""));

        // CHECK IF CELL LEVEL CHANGED
        else if (nodeName.equalsIgnoreCase("getCEL"))
            this.cellLevel = StringUtils.toInt(readText);

        // CHECK IF BAR VALUE CHANGED
        else if (nodeName.equalsIgnoreCase("getBAR"))
            this.barValue = StringUtils.toInt(readText);

        // CHECK IF BATTERY VALUE CHANGED
        else if (nodeName.equalsIgnoreCase("getBAT"))
            this.batteryValue = XmlHelper.parseLeadingDouble(readText);

            // CHECK IF CONNECTION NAME CHANGED
        else if (nodeName.equalsIgnoreCase("getCNO"))
            this.connectionName = readText;

        // RETURN UNKNOWN VALUE
        else return false;

        // INDICATE SUCCESS
        return true;
    }

    /** Initializes the <code>version</code> and the <code>presenceState</code> property.
     * @see #levelSetting
     * @see #tmpSetting
     * @see #ulSetting
     */
    @Override
    protected final void initialize(final Context context)
    {
        // CALL BASE
        super.initialize(context);

        // EXTRACT VERSION
        this.version.parse(VersionParser.extractVersion(this.device.getName()));

        // READ VALUES
        this.presenceState = PresenceState.fromValues(
            this.tmpSetting.getValue(), this.ulSetting.getValue(),
            this.levelSetting.getValue());
    }
}
