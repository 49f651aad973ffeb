/*
 * Thermostat device item with an admin info part and up to two week-program modes, either of which
 * may be null. readElement tries super, then the three parts, then battery, serial number and
 * getVOL. For getVOL, both modes read their profile attribute from the element before parseExtra
 * runs. writeNode appends super's commands and then both modes' changes. WeekProgramSettings holds
 * the five integer settings of one mode and picks its tag names by whether it is the secondary
 * mode. The nested slot variants differ in how a mode's week value is trimmed, and ValueModeSlot
 * also handles valve, step count and temperature values.
 */
package app.parse.item;

import java.util.List;

import org.w3c.dom.Node;

import allinone.status.DeviceTimeFormat;
import allinone.status.FlushModule;
import app.device.status.ValveState;
import app.devicestate.ChangeActions;
import app.devicestate.CombinedMatcher;
import app.devicestate.NodeMatchers;
import app.devicestate.Subscribable;
import app.devicestate.ValueSink;
import app.net.task.XmlHelper;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.util.ArrayUtils;
import app.util.ListUtils;
import app.util.StringUtils;
import device.setting.value.FlagSetting;
import device.setting.value.IntSetting;
import device.setting.value.ReminderSetting;

public abstract class ThermostatBase<GeneralData extends GeneralDeviceData, AdminInfos extends NetworkInfoBase, TemperatureModeType extends ThermostatBase.WeekProgramSettings> extends DeviceTimeFormat.DeviceItem<GeneralData> {

    protected final TemperatureModeType primaryMode;
    protected final TemperatureModeType secondaryMode;
    protected final AdminInfos adminInfo;

    /**
     * Set from getBAT and stays 0 until that tag arrives.
     */
    protected double batteryLevel = 0;
    protected String serialNumber = null;

    protected ThermostatBase(GeneralData data, AdminInfos infos, TemperatureModeType primaryMode, TemperatureModeType secondaryMode) {
        super(data);

        this.adminInfo = infos;
        this.primaryMode = primaryMode;
        this.secondaryMode = secondaryMode;

        // Null modes are allowed and are simply not subscribed.
        if (primaryMode != null) primaryMode.subscribe(this);
        if (this.secondaryMode != null) this.secondaryMode.subscribe(this);
    }

    @Override
    protected boolean readElement(Node child, String tagName, String value) {
        // Device-level tags are checked only when neither super nor any of the three parts claims
        // the tag.
        if (!super.readElement(child, tagName, value)
                && !NodeMatchers.matchesAny(child, tagName, value, adminInfo, primaryMode, secondaryMode)) {
            if (tagName.equalsIgnoreCase("getBAT")) {
                this.batteryLevel = XmlHelper.parseLeadingDouble(value);
            } else if (tagName.equalsIgnoreCase("getCNO")) {
                this.serialNumber = value;
            } else if (tagName.equalsIgnoreCase("getVOL")) {
                // The getVOL element carries the mode attributes. Each present mode reads its
                // active profile from it before the value is handed to parseExtra.
                if (this.primaryMode != null) {
                    this.primaryMode.readSettings(child);
                }
                if (this.secondaryMode != null) {
                    this.secondaryMode.readSettings(child);
                }
                this.parseExtra(child, tagName, value);
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    protected final boolean readNode(boolean start, String path, Node node) {
        // Besides super, node-level matching is offered only to adminInfo, not to the modes.
        return super.readNode(start, path, node) || NodeMatchers.matchesOne(start, path, node, adminInfo);
    }

    @Override
    protected void writeNode(XmlRequestBuilder builder, Node node) {
        super.writeNode(builder, node);
        ChangeActions.applyBoth(builder, node, this.primaryMode, this.secondaryMode);
    }

    /**
     * Empty hook, called only for getVOL after both modes have read their settings.
     */
    protected void parseExtra(Node child, String tagName, String value) {
    }

    public static abstract class ModeSlot<TemperatureModeType extends ModeSlot.FanModeState> extends FlushModule<TemperatureModeType> {

        protected ModeSlot(DeviceTimeFormat.OnlineDevice device, TemperatureModeType primary, TemperatureModeType secondary) {
            super(device, primary, secondary);
        }

        public static abstract class FanModeState extends FlushModule.FlushModeSettings {

            private FlagSetting modeSlot = null;
            private final String commandName;

            protected FanModeState(boolean secondary) {
                super(secondary);
                // The secondary mode writes setMFW and the primary mode writes setMFC.
                this.commandName = secondary ? "setMFW" : "setMFC";
            }

            @Override
            protected final void writeValue(IntSetting intSetting, String value) {
                // Keeps only the first space-separated token and drops everything from "[" onward,
                // so "3[2] 5" gives "3". A token without "[" is used as is.
                String first = ArrayUtils.stringAt(StringUtils.splitOrEmpty(value, " "), 0);
                intSetting.deserialize(StringUtils.substringBefore(first, "[", first));
            }

            @Override
            public final void writeNode(XmlRequestBuilder builder, Node node) {
                super.writeNode(builder, node);
                if (modeSlot != null)
                    this.modeSlot.addCommand(builder, node, commandName);
            }

            /**
             * Returns false while the flag setting has never been created. Without a getModeSlot
             * call, the mode counts as disabled.
             */
            protected final boolean isModeEnabled() {
                return modeSlot != null && modeSlot.getValue();
            }

            protected final FlagSetting getModeSlot() {
                if (modeSlot == null) modeSlot = new FlagSetting(this);
                return modeSlot;
            }
        }
    }

    public static abstract class ValueModeSlot<TemperatureModeType extends ValueModeSlot.ValueModeState> extends FlushModule<TemperatureModeType> {

        protected final ValveState.ValveStateAdapter setpointWriter;
        protected final ReminderSetting temperatureWriter;
        /**
         * Set from getNPS and stays 0 until then.
         */
        protected int stepCount = 0;

        protected ValueModeSlot(DeviceTimeFormat.OnlineDevice device, TemperatureModeType primary, TemperatureModeType secondary) {
            super(device, primary, secondary);
            this.setpointWriter = new ValveState.ValveStateAdapter(this);
            this.temperatureWriter = new ReminderSetting(this);
        }

        @Override
        protected final boolean readElement(Node child, String tagName, String value) {
            if (super.readElement(child, tagName, value)) {
                return true;
            } else if (tagName.equalsIgnoreCase("getVLV")) {
                this.setpointWriter.deserialize(value);
            } else if (tagName.equalsIgnoreCase("getNPS")) {
                this.stepCount = StringUtils.toInt(value);
            } else if (tagName.equalsIgnoreCase("getTMP")) {
                this.temperatureWriter.deserialize(value);
            } else {
                return false;
            }

            return true;
        }

        @Override
        protected final void parseExtra(Node child, String tagName, String value) {
            super.parseExtra(child, tagName, value);

            // Asks for one value when there is no secondary mode, otherwise two. A list of [120,
            // 80] gives the primary 120 and the secondary 80, and a missing entry sets that mode
            // to 0.
            List<Long> data = XmlHelper.parseVolumeList(value, secondaryMode == null ? 1 : 2);
            if (this.primaryMode != null) {
                Long longValue = ListUtils.getOrNull(data, 0);
                this.primaryMode.value = longValue == null ? 0 : longValue;
            }
            if (this.secondaryMode != null) {
                Long longValue = ListUtils.getOrNull(data, 1);
                this.secondaryMode.value = longValue != null ? longValue : 0;
            }
        }

        @Override
        protected final void writeNode(XmlRequestBuilder builder, Node node) {
            this.setpointWriter.addCommand(builder, node, "setAB");
            this.temperatureWriter.addCommand(builder, node, "setTMP");

            // setAB and setTMP are always added. When hasActiveChange reports true, the device alarm is
            // written instead of the superclass commands.
            if (this.temperatureWriter.hasActiveChange()) {
                ((DeviceTimeFormat.OnlineDevice) device).writeAlarm(builder, node);
            } else {
                super.writeNode(builder, node);
            }
        }

        public static abstract class ValueModeState extends FlushModule.FlushModeSettings {

            /**
             * Written by ValueModeSlot.parseExtra. It is 0 when the parsed list has no entry for
             * this mode.
             */
            protected long value = 0;

            protected ValueModeState(boolean secondary) {
                super(secondary);
            }

            @Override
            protected final void writeValue(IntSetting intSetting, String value) {
                // Unlike FanModeState, this passes the week value on without trimming.
                intSetting.deserialize(value);
            }
        }
    }

    public static abstract class WeekProgramSettings implements CombinedMatcher, ValueSink, Subscribable {

        /**
         * Five settings for one mode. Each has a get tag for reading and a set tag for writing,
         * both chosen in the constructor.
         */
        protected final IntSetting weekWriter;
        protected final IntSetting changeWriter;
        protected final IntSetting limitWriter;
        protected final IntSetting lowWriter;
        protected final IntSetting highWriter;

        private final String readCommand;
        private final String readCount;
        private final String readHigh;
        private final String readLow;
        private final String readLimit;
        private final String tagName;

        private final String writeCommand;
        private final String writeCount;
        private final String writeHigh;
        private final String writeLow;
        private final String writeLimit;

        /**
         * True for the secondary mode, which uses the "twf" attribute and the W-variant tags.
         */
        protected final boolean weekMode;
        protected int activeProfile = 0;

        protected WeekProgramSettings(boolean secondary) {
            this.weekWriter = new IntSetting(this, 0);
            this.changeWriter = new IntSetting(this, 0);
            this.highWriter = new IntSetting(this, 0);
            this.lowWriter = new IntSetting(this, 0);
            this.limitWriter = new IntSetting(this, 0);
            this.weekMode = secondary;

            // Each of the two mode variants uses its own attribute and command names
            if (secondary) {
                tagName = "twf";
                readCommand = "getSWF";
                readCount = "getCWF";
                readHigh = "getWSS";
                readLow = "getWSL";
                readLimit = "getWCL";
                writeCommand = "setSWF";
                writeCount = "setCWF";
                writeHigh = "setWSS";
                writeLow = "setWSL";
                writeLimit = "setWCL";
            } else {
                tagName = "tcf";
                readCommand = "getSCF";
                readCount = "getCCF";
                readHigh = "getCSS";
                readLow = "getCSL";
                readLimit = "getCCL";
                writeCommand = "setSCF";
                writeCount = "setCCF";
                writeHigh = "setCSS";
                writeLow = "setCSL";
                writeLimit = "setCCL";
            }
        }

        @Override
        public void writeNode(XmlRequestBuilder builder, Node node) {
            // Commands are always appended in this order: week value, count, limit, high, low.
            this.weekWriter.addCommand(builder, node, writeCommand);
            this.changeWriter.addCommand(builder, node, writeCount);
            this.limitWriter.addCommand(builder, node, writeLimit);
            this.highWriter.addCommand(builder, node, writeHigh);
            this.lowWriter.addCommand(builder, node, writeLow);
        }

        final void readSettings(Node settings) {
            // A missing attribute resets the active profile to 0 rather than keeping the previous
            // value.
            this.activeProfile = XmlHelper.readInt(settings, tagName, 0);
        }

        @Override
        public final boolean readElement(Node e, String tagName, String value) {
            if (tagName.equalsIgnoreCase(this.readCommand)) {
                // The subclass decides how the week value is cleaned up.
                writeValue(weekWriter, value);
            } else if (tagName.equalsIgnoreCase(this.readCount)) {
                // The count keeps the first space-separated token up to any "[", so "4[1] 2" gives
                // "4".
                String first = ArrayUtils.stringAt(StringUtils.splitOrEmpty(value, " "), 0);
                changeWriter.deserialize(StringUtils.substringBefore(first, "[", first));
            } else if (tagName.equalsIgnoreCase(this.readLimit)) {
                // The limit value is passed on whole.
                limitWriter.deserialize(value);
            } else if (tagName.equalsIgnoreCase(this.readHigh)) {
                // High and low values are cut at the first "[" but not split on spaces, so "21[5]"
                // gives "21".
                highWriter.deserialize(StringUtils.substringBefore(value, "[", value));
            } else if (tagName.equalsIgnoreCase(this.readLow)) {
                lowWriter.deserialize(StringUtils.substringBefore(value, "[", value));
            } else {
                return false;
            }

            return true;
        }

        /**
         * Called for the week command tag. Subclasses decide how much of the raw value to keep.
         */
        protected abstract void writeValue(IntSetting weekProgram, String value);
    }
}
