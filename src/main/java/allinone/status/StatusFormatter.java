/*
 * Builds the display text, picker wheels and status rows for an all-in-one water device's
 * settings, and maps picker choices back into the stored fields. StatusSection does nearly all the
 * work on fields it inherits from DeviceSettings: each build method reads a field to pick the
 * wheel's starting index, and the matching setter turns a chosen index back into a value through
 * setIfChanged or update. The build methods and setters must stay exact inverses. Display strings
 * use the unit system from preferences and the three static formatters at the end. FillingSection
 * and StatusSection both feed detail rows through addPressureRows. pendingFlag is shared state:
 * advanceConnectionStep, setFillingActive and the two step-text getters all read or write it.
 */
package allinone.status;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.config.xml.ConfigStore;
import app.units.format.DurationFormatter;
import app.units.measure.ConditionalFloatMeasurement;
import app.units.measure.FloatMeasurement;
import app.units.UnitSystem;
import app.data.model.WarningInfo;
import app.device.status.ReadingType;
import app.devicestate.CartridgeChangeStep;
import app.devicestate.CartridgeSize;
import app.devicestate.IntervalUnit;
import app.devicestate.OperatingMode;
import app.devicestate.Openable;
import app.devicestate.TitledSection;
import app.devicestate.Updatable;
import app.devicestate.ViewItem;
import app.alarm.status.AlarmFormatter;
import app.alarm.status.AlarmKind;
import app.devicestate.ItemProvider;
import app.parse.item.CounterSettings;
import app.parse.item.DeviceSettings;
import app.parse.item.PlanSettings;
import app.ui.devicesettings.AllInOnePlusInstructionsSubpage;
import app.ui.devicesettings.StatisticsPage;
import app.ui.devicesettings.AllInOneSettingsFragment;
import app.net.task.XmlHelper;
import app.phone.cache.model.ContactInfo;
import app.content.page.row.RowSource;
import app.content.page.row.Row;
import app.util.MathUtils;
import app.util.StringUtils;
import app.ui.widget.EditTextField;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.FloatRangeScale;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.range.ValueList;
import d.a.d.k.a0.base.BaseRange;
import d.a.d.k.a0.base.FloatRange;
import d.a.d.k.a0.base.IntRange;
import app.util2.ContextHelper;
import app.util2.IntRangeFilter;
import shared.lib.core.util.TextEntries;

/**
 * Has no instance members; it only groups the nested section classes and the private static
 * formatters they call.
 */
public final class StatusFormatter {

    /**
     * Adds the pressure and capacity rows when detailed rows are requested.
     */
    static final class FillingSection extends CounterSettings {

        FillingSection(ContactInfo counters, ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry counterType, int deviceType) {
            super(counters, counterType, deviceType);
        }

        /**
         * Adds nothing unless detailed rows are requested.
         */
        @Override
        protected final void appendRows(ContextHelper.ContextAware ctx, RowSource.RowList list, boolean detailed) {
            if (detailed) {
                // bar, tpr, prc and ccl are passed in the order addPressureRows expects: system
                // pressure, target pressure, remaining percent and remaining volume.
                StatusSection.addPressureRows(ctx, list, bar, tpr,
                        prc, ccl);
            }
        }
    }

    /**
     * The concrete StatusSection for offline device data; it adds no behaviour of its own.
     */
    static final class DataSection extends StatusSection<DeviceTimeFormat.OfflineDevice> {

        DataSection(DeviceTimeFormat.OfflineDevice general) {
            super(general);
        }

    }

    /**
     * Builds on PlanSettings, not on StatusSection, so none of the StatusSection wheels or setters
     * apply to it.
     */
    public static final class SettingsSection extends PlanSettings<DeviceTimeFormat.OnlineDevice> {

        SettingsSection(DeviceTimeFormat.OnlineDevice general) {
            super(general);
        }

        public final boolean switchOn() {
            // Returns whatever setValue reports for the upgrade flag; the flag is only ever set to
            // true here.
            return getUpgradeFlag().setValue(true);
        }

        @Override
        protected final void appendRemedy(ContextHelper ctx, Row.RowBuilder builder) {
            super.appendRemedy(ctx, builder);
        }

    }

    /**
     * Each picker wheel is built from one stored field and written back by one setter, which
     * returns true when it changed something. getItems, bind and canToggle share item ids: 0 is
     * the cartridge change and 1 is the filling-mode toggle.
     */
    public abstract static class StatusSection<GeneralData extends DeviceTimeFormat.DeviceData> extends DeviceSettings<GeneralData> implements Updatable, Openable, TitledSection<GeneralData>, ItemProvider.ClickableItems, ItemProvider.CheckableItems {

        protected StatusSection(GeneralData general) {
            super(general);
        }


        /**
         * The item is disabled outside standby while filling mode is off. The label pair
         * and the initial state (1 when active) follow the current filling mode.
         */
        private final ViewItem.IconItemBuilder buildFillingModeItem() {
            boolean disabled = status != OperatingMode.opm_standby && !isFillingModeActive();
            boolean activated = isFillingModeActive();
            TextEntries labels = new TextEntries();
            labels.add(activated ? R.string.device_allinone_status_filling_mode_activate : R.string.device_allinone_status_filling_mode_activated, activated ? R.string.device_allinone_status_filling_mode_inactive : R.string.device_allinone_status_filling_mode_deactivate);
            // The id 1 is the only position canToggle accepts, and the initial state 1 or 0
            // matches the states canToggle maps to true and false.
            ViewItem.IconItemBuilder builder = new ViewItem.IconItemBuilder(1, this, true, labels, activated ? 1 : 0);
            builder.setCount(R.string.devicesettings_common_status_section_filling_mode);
            builder.withDisabled(disabled);
            return builder;
        }

        // Wheel: "Off", then ranges stepping by 10, 50 and 100 volume units.
        private final WheelColumn buildCartridgeGauge(ContextHelper.ContextAware ctx, int value) {
            WheelColumn column = new WheelColumn();
            UnitSystem units = UnitSystem.fromPreferences(ctx);
            int volumeType = units.getVolumeRes();
            column.addItem(ValueList.fromArray(new int[]{R.string.Off}));
            FloatRange minute = FloatMeasurement.create(units, 10.0F, 10.0F, 9, 0, true);
            minute.getSuffix().replaceWithInt(volumeType);
            column.addItem(minute);
            FloatRange hour = FloatMeasurement.create(units, 100.0F, 50.0F, 18, 0, true);
            hour.getSuffix().replaceWithInt(volumeType);
            column.addItem(hour);
            FloatRange day = FloatMeasurement.create(units, 1000.0F, 100.0F, 90, 0, true);
            day.getSuffix().replaceWithInt(volumeType);
            column.addItem(day);
            // Index 0 is kept for a value of 0, which selects the Off entry.
            int index = 0;
            // The index layout must match setSystemPressure and setTargetPressure, which read it
            // back as 0 for Off, 1 to 9 for 10 to 90, 10 to 27 for 100 to 950, and 28 onwards for
            // steps of 100 from 1000.
            if (value != 0) {
                FloatRange range;
                if (value < 100) {
                    range = minute;
                    index = 1;
                } else {
                    // The one extra slot skips Off. Values of 1000 or more also skip every entry
                    // of the middle range.
                    index = minute.getCount() + 1;
                    if (value < 1000) {
                        range = hour;
                    } else {
                        index += hour.getCount();
                        range = day;
                    }
                }
                index += range.indexFor(value, 1);
            }
            column.setValue(index);
            return column;
        }

        private final String formatInletPressure(Context ctx, UnitSystem units, Integer value) {
            // A missing reading gives null text for the row rather than a number.
            if (value == null) {
                return null;
            }
            // The raw value is scaled down by 1000 before unit conversion, so 3500 becomes 3.5 in
            // the base unit and is shown with one decimal.
            return StringUtils.formatFloat(units.convertPressure(value.intValue() / 1000.0F), 1) + " " + StringUtils.resourceText(ctx, units.getPressureRes());
        }

        private static final String formatRemainingCapacity(Context ctx, UnitSystem units, Integer percent, Integer volume) {
            // Percent and volume are joined with " / ", for example 40 with the percent sign, then
            // " / ", then the converted volume and its unit symbol.
            String result = StringUtils.joinArrayEscaped(new String[]{percent != null ? StringUtils.formatInt(percent.intValue()) + StringUtils.resourceText(ctx, R.string.cs_unit_procent) : null, volume != null ? StringUtils.formatFloatFull(units.convertToBase(volume.intValue() * 1.0F), 0, true, true) + " " + StringUtils.resourceText(ctx, units.getSymbolRes()) : null}, " / ", true);
            // An empty join becomes null, so the row is handled like the other missing values.
            return result.isEmpty() ? null : result;
        }

        /**
         * Shared by FillingSection and StatusSection.appendRows; callers pass possibly null boxed
         * values, and each formatter turns null into null text.
         */
        static final void addPressureRows(ContextHelper.ContextAware ctx, RowSource.RowList list, Integer systemPressure, Integer targetPressure, Integer remainingCapacity, Integer remainingVolume) {
            UnitSystem units = UnitSystem.fromPreferences(ctx);
            Context context = ctx.getContext();
            list.addLabeledRow(ctx, R.string.device_allinone_status_system_pressure, StatusFormatter.formatPressure(context, units, systemPressure));
            // The target value goes through formatTemperature, which divides by 10 instead of
            // 1000, so a target of 25 shows as 2.5 before unit conversion.
            list.addLabeledRow(ctx, R.string.device_allinone_status_target_pressure, StatusFormatter.formatTemperature(ctx, units, targetPressure));
            list.addLabeledRow(ctx, R.string.device_allinone_status_remaining_capacity, formatRemainingCapacity(context, units, remainingCapacity, remainingVolume));
        }

        private final int getCycleCount() {
            // flowCapacity is the value isHardnessValid writes and buildLitersGauge prefills.
            return flowCapacity.getValue();
        }

        private final OperatingMode getOperatingMode() {
            return status;
        }

        private final boolean isCartridgeAbsent() {
            return waterTarget.getValue() == 0;
        }

        /**
         * Lays out 5 to 20 minutes in steps of 5, then 30 to 50 in steps of 10, then an hour-based
         * range whose size comes from base. This is the same layout setFillingCharges and
         * setFillingDuration decode.
         */
        private final WheelColumn buildGaugeWithTimeSteps(int base, int value) {
            WheelColumn column = new WheelColumn();
            IntRange minutes5 = IntRangeScale.ofRange(5, 5, 4);
            minutes5.getSuffix().replaceWithInt(R.string.unit_time_minutes_short);
            column.addItem(minutes5);
            IntRange minutes10 = IntRangeScale.ofRange(30, 10, 3);
            minutes10.getSuffix().replaceWithInt(R.string.unit_time_minutes_short);
            column.addItem(minutes10);
            column.addItem(FloatRangeScale.of(1.0F, 0.5F, base, DurationFormatter.createDuration(2, true)));
            int initial = 0;
            // Values between steps round up: 7 gives ceil(1.4) - 1 = 1, the 10-minute entry. A
            // value of 0 gives -1 and is clamped to 0 below.
            if (value < 30) {
                initial = ((int) Math.ceil(value / 5.0F)) - 1;
            } else if (value >= 60) {
                // 60 gives ceil(2) + 5 = 7 and 90 gives 8, the positions setFillingCharges maps
                // back to 60 and 90.
                initial = ((int) Math.ceil(value / 30.0F)) + 5;
            } else {
                // 30 gives ceil(3) + 1 = 4 and 50 gives 6, which decode to 30 and 50 again.
                initial = ((int) Math.ceil(value / 10.0F)) + 1;
            }
            column.setValue(Math.max(initial, 0));
            return column;
        }

        private final boolean isFillingModeActive() {
            return dfiFlag.getValue();
        }

        private final boolean setFillingModeActive(boolean fillingModeActive) {
            return this.dfiFlag.setValue(fillingModeActive);
        }

        private final String formatRecentFillingVolume(ContextHelper ctx) {
            // Returns null when there is no recorded volume, so the row gets null text. Unlike the
            // other volume formatters, this one appends the volume unit instead of the unit
            // symbol.
            if (lastFlowVolume == null) {
                return null;
            }
            UnitSystem units = UnitSystem.fromPreferences(ctx);
            return StringUtils.formatFloatFull(units.convertToBase(lastFlowVolume.intValue() * 1.0F), 0, true, true) + " " + StringUtils.resourceText(ctx.getContext(), units.getVolumeRes());
        }

        public static final CartridgeSize mapStateFromInt(int value) {
            return CartridgeSize.next(value);
        }

        public final WheelColumn buildPercentGauge() {
            WheelColumn column = new WheelColumn();
            // Ten entries from 1 to 10 with a percent suffix. The index is the stored level minus
            // one, the inverse of setCartridgeCapacity.
            IntRange range = IntRangeScale.ofRangeCentered(1, 10, 1);
            range.getSuffix().replaceWithInt(R.string.cs_unit_procent);
            column.addItem(range);
            column.setValue(Math.max(cartridgeWarningLevel.getValue() - 1, 0));
            return column;
        }

        public final WheelColumn buildCartridgeTypeGauge() {
            int value = 0;
            // A waterTarget of 0 means no cartridge and keeps index 0. Reading types outside the
            // three cases also stay at 0, because the switch has no default.
            if (waterTarget.getValue() != 0) {
                switch ((ReadingType) readingType.getValue()) {
                    case rtHwe:
                        value = 1;
                        break;
                    case rtHve:
                        value = 2;
                        break;
                    case rtHvePlus:
                        value = 3;
                        break;
                }
            }
            WheelColumn column = new WheelColumn();
            // The entry order here is the index order isCartridgeTypeSupported decodes.
            column.addItem(ValueList.fromArray(R.string.devicesettings_allinone_no_cartridge,
                    ReadingType.rtHwe.getId(), ReadingType.rtHve.getId(), ReadingType.rtHvePlus.getId()));
            column.setValue(value);
            return column;
        }

        /**
         * Uses the same 1-to-10 layout for remainingCapacity and is the inverse of setCycleCount.
         */
        public final WheelColumn buildCapacityGauge() {
            WheelColumn column = new WheelColumn();
            column.addItem(IntRangeScale.ofRangeCentered(1, 10, 1));
            column.setValue(Math.max(remainingCapacity.getValue() - 1, 0));
            return column;
        }

        public final WheelColumn buildConnectionGauge() {
            // durationUnit is written back by isConnectionStateSet through IntervalUnit.fromValue.
            return IntervalUnit.createModel((IntervalUnit) durationUnit.getValue());
        }

        /**
         * Reads fillingTime, which setFillingCharges writes back. It differs from
         * buildMaxFillingChargesGauge only in the field read and the base of the last range (49
         * here, 23 there).
         */
        public final WheelColumn buildCartridgeSizeGauge() {
            return buildGaugeWithTimeSteps(49, fillingTime.getValue());
        }

        public final WheelColumn buildMaxFillingChargesGauge() {
            // Reads remainingTime, which setFillingDuration writes with the same position mapping.
            return buildGaugeWithTimeSteps(23, remainingTime.getValue());
        }

        /**
         * This wheel shows inletWaterHardness in the current unit. In ppm the index is (raw - 10) /
         * 10, so 250 ppm is index 24, the inverse of setHardnessValue. Other units use raw - 1.
         * Values below the lowest entry clamp to index 0.
         */
        public final WheelColumn buildMaxFillingDurationGauge() {
            WheelColumn column = new WheelColumn();
            IntRange range;
            int value;
            switch (waterHardnessUnit) {
                case whPpm:
                    range = IntRangeScale.ofRangeCentered(10, 900, 10);
                    value = Math.max(inletWaterHardness.getValue() - 10, 0);
                    if (value != 0) {
                        value /= 10;
                        break;
                    }
                    break;
                case whFh:
                    range = IntRangeScale.ofRangeCentered(1, 90, 1);
                    value = Math.max(inletWaterHardness.getValue() - 1, 0);
                    break;
                case whE:
                    range = IntRangeScale.ofRangeCentered(1, 65, 1);
                    value = Math.max(inletWaterHardness.getValue() - 1, 0);
                    break;
                default:
                    range = IntRangeScale.ofRangeCentered(1, 50, 1);
                    value = Math.max(inletWaterHardness.getValue() - 1, 0);
                    break;
            }
            range.getSuffix().replaceWithInt(waterHardnessUnit.getDisplayResId());
            column.addItem(range);
            column.setValue(value);
            return column;
        }

        public final WheelColumn buildRawWaterHardnessGauge() {
            WheelColumn column = new WheelColumn();
            IntRange range;
            int value;
            switch (waterHardnessUnit) {
                case whPpm:
                    // The upper bound is the current inlet hardness, capped per unit (220 ppm, 22,
                    // 16 or 12), so the target cannot be chosen above the raw hardness. With an
                    // inlet of 150 ppm the range runs from 0 to 150 in steps of 10.
                    range = IntRangeScale.ofRangeCentered(0, Math.min(220, inletWaterHardness.getValue()), 10);
                    value = Math.max(outletWaterHardness.getValue() - 0, 0);
                    // In ppm the index is the outlet value divided by 10, so 80 ppm is index 8.
                    // setHardnessTarget multiplies it back by 10.
                    if (value != 0) {
                        value /= 10;
                        break;
                    }
                    break;
                case whFh:
                    range = IntRangeScale.ofRangeCentered(0, Math.min(22, inletWaterHardness.getValue()), 1);
                    // The other units use the outlet value directly as the index.
                    value = Math.max(outletWaterHardness.getValue() - 0, 0);
                    break;
                case whE:
                    range = IntRangeScale.ofRangeCentered(0, Math.min(16, inletWaterHardness.getValue()), 1);
                    value = Math.max(outletWaterHardness.getValue() - 0, 0);
                    break;
                default:
                    range = IntRangeScale.ofRangeCentered(0, Math.min(12, inletWaterHardness.getValue()), 1);
                    value = Math.max(outletWaterHardness.getValue() - 0, 0);
                    break;
            }
            range.getSuffix().replaceWithInt(waterHardnessUnit.getDisplayResId());
            column.addItem(range);
            column.setValue(value);
            return column;
        }

        public final EditTextField buildLitersGauge() {
            EditTextField field = new EditTextField();
            field.withHintOption(R.string.liter);
            // Input type 2 is Android's plain number class. The filter allows 1 to 100, the same
            // range isHardnessValid accepts.
            field.withInputType(2);
            field.addFilter(new IntRangeFilter(1, 100));
            field.setSingleLine();
            int count = getCycleCount();
            // A stored 0 leaves the field empty so that the liter hint shows.
            if (count != 0) {
                field.getTextBuilder().withText(Integer.toString(count));
            }
            return field;
        }

        public final String formatFillingCycles() {
            return StringUtils.formatInt(remainingCapacity.getValue());
        }

        public final boolean hasCartridge() {
            return !isCartridgeAbsent();
        }

        public final boolean isCartridgeStepImportant() {
            return ((CartridgeChangeStep) cartridgeChangeStep.getValue()).isImportant();
        }

        public final boolean isCartridgePresent() {
            return !isCartridgeAbsent();
        }

        public final boolean isInStandby() {
            // Standby only counts while filling mode is off; with it on, this returns false
            // whatever the operating mode.
            return !isFillingModeActive() && getOperatingMode() == OperatingMode.opm_standby;
        }

        public final boolean isCartridgeTypeDetected() {
            return iflFlag.getValue();
        }

        public final boolean isStandbyOrManualFilling() {
            // An active filling mode overrides the operating mode and gives false.
            if (!isFillingModeActive()) {
                OperatingMode mode = status;
                return mode == OperatingMode.opm_standby || mode == OperatingMode.opm_manualFilling;
            }
            return false;
        }

        public final boolean isCartridgeWarningActive() {
            return mflFlag.getValue();
        }

        public final boolean isHweCartridge() {
            // Requires a cartridge to be present as well, so a stale readingType of rtHwe does not
            // count once waterTarget is 0.
            return !isCartridgeAbsent() && readingType.getValue() == ReadingType.rtHwe;
        }

        /**
         * Moves cartridgeChangeStep one step forward and returns false without a change when the next
         * step wraps around to the first. Step 1 is refused while filling is active; otherwise it is skipped in
         * favour of the step after it. pendingFlag ends up true exactly when the new step is
         * step 4.
         */
        public final boolean advanceConnectionStep() {
            CartridgeChangeStep next = ((CartridgeChangeStep) cartridgeChangeStep.getValue()).next();
            if (!next.equals(CartridgeChangeStep.first)) {
                if (next.equals(CartridgeChangeStep.ccs_step1)) {
                    if (pendingFlag.getValue()) {
                        return false;
                    }
                    // Skipping moves straight to the step after step 1 without showing step 1.
                    next = next.next();
                }
                // The flag is written before the update and is not rolled back, so it changes even
                // if update reports no change.
                pendingFlag.setValue(next.equals(CartridgeChangeStep.ccs_step4));
                return cartridgeChangeStep.update(next);
            }
            return false;
        }

        @Override
        public WarningInfo createStatusItem(Context ctx, boolean resetable, String keyPart, String valuePart) {
            // The key part picks the alarm kind by code, and the value part and resetable flag
            // pass straight through.
            return AlarmFormatter.fromAlarm(AlarmKind.fromCode(keyPart), resetable, valuePart);
        }

        public final WheelColumn buildModeGauge(ContextHelper.ContextProvider ctx) {
            return CartridgeSize.createSelectorModel(ctx, (CartridgeSize) cartridgeSize.getValue());
        }

        public final String formatMode(ContextHelper ctx) {
            // A custom size has no fixed label, so the stored flowCapacity is shown with one
            // decimal and the volume unit instead.
            if (cartridgeSize.getValue() == CartridgeSize.cstCustom) {
                return StringUtils.formatFloatFull(flowCapacity.getValue(), 1, false, true) + " " + StringUtils.resourceText(ctx.getContext(), UnitSystem.fromPreferences(ctx).getVolumeRes());
            }
            return ((CartridgeSize) cartridgeSize.getValue()).describe(ctx);
        }

        @Override
        public final void bind(Context ctx, int position, DeviceConnector connection) {
            // Only item 0, the cartridge change from getItems, opens a page. Item 1 is handled
            // through canToggle.
            if (position == 0) {
                AllInOnePlusInstructionsSubpage.launch(ctx, connection);
            }
        }

        @Override
        public final void refresh(Context ctx, DeviceConnector connection, boolean force) {
            AllInOneSettingsFragment.start(ctx, connection, force);
        }

        @Override
        public final void open(Context ctx, DeviceConnection target) {
            StatisticsPage.start(ctx, target);
        }

        @Override
        protected final void appendRows(ContextHelper.ContextAware ctx, RowSource.RowList list, boolean detailed) {
            if (detailed) {
                // Unlike FillingSection, this passes targetPressure boxed from its field and
                // productionCount and lastRegenerationCount as the remaining percent and volume.
                addPressureRows(ctx, list, bar, Integer.valueOf(targetPressure.getValue()), productionCount, lastRegenerationCount);
            }
        }

        public final boolean isCartridgeSizeSelectable(CartridgeSize size) {
            // Writes the given size into cartridgeSize and returns update's change result.
            return cartridgeSize.update(size);
        }

        /**
         * fillingTime holds minutes (5, 10 and so on, per setFillingCharges) and is
         * multiplied by 60 before formatDuration.
         */
        public final String formatFillingDuration(ContextHelper ctx) {
            return XmlHelper.formatDuration(ctx.getContext(), fillingTime.getValue() * 60);
        }

        @Override
        protected void appendRemedy(ContextHelper ctx, Row.RowBuilder builder) {
            // Builds the full status list in five sections: general, water treatment, leakage,
            // device and network. Formatters that return null pass that null on to the builder.
            UnitSystem units = UnitSystem.fromPreferences(ctx);
            Context context = ctx.getContext();
            builder.addSection(app.devicestate.StatusSection.stGeneral);
            builder.addStatusRow(R.string.devicesettings_common_status_descriptor_onlinestatus, (DeviceTimeFormat.DeviceData) general);
            builder.addText(ctx, R.string.device_allinone_status_inlet_pressure, formatInletPressure(context, units, inletBarAlarm));
            builder.addText(ctx, R.string.device_allinone_status_system_pressure, StatusFormatter.formatPressure(context, units, bar));
            builder.addValue(ctx, R.string.device_allinone_status_battery_voltage, batteryLevel, R.string.volt_short, 1);
            builder.addText(ctx, R.string.device_allinone_status_recent_filling_volume, formatRecentFillingVolume(ctx));
            builder.addSection(app.devicestate.StatusSection.stWaterTreatment);
            builder.addText(ctx, R.string.device_allinone_status_rawwaterhardness, formatRawWaterHardness(context));
            builder.addText(ctx, R.string.device_allinone_status_conductivity_input, StatusFormatter.formatConductivity(context, lastWater1));
            builder.addText(ctx, R.string.device_allinone_status_conductivity_output, StatusFormatter.formatConductivity(context, lastWater2));
            builder.addText(ctx, R.string.device_allinone_status_cartridge_type, formatCartridgeType(context));
            // Size, warning threshold and remaining capacity only make sense with a cartridge, so
            // they are left out when waterTarget is 0.
            if (!isCartridgeAbsent()) {
                builder.addText(ctx, R.string.device_allinone_status_cartridge_size, formatMode(ctx));
                builder.addText(ctx, R.string.device_allinone_status_cartridge_capacity_warning_threshold, formatCartridgeCapacity(context));
                builder.addText(ctx, R.string.device_allinone_status_remaining_capacity, formatRemainingCapacity(context, units, productionCount, lastRegenerationCount));
            }
            builder.addSection(app.devicestate.StatusSection.stLeakage);
            builder.addText(ctx, R.string.device_allinone_status_filling_cycles, formatFillingCycles());
            builder.addText(ctx, R.string.device_allinone_status_fillings_period, formatFillingsPeriod(context));
            builder.addText(ctx, R.string.device_allinone_status_max_filling_charges, formatMaxFillingCharges(ctx));
            builder.addText(ctx, R.string.device_allinone_status_max_filling_duration, formatMaxFillingDuration(ctx));
            builder.addSection(app.devicestate.StatusSection.stDevice);
            builder.addText(ctx, R.string.device_common_status_serialnumber, ((DeviceTimeFormat.DeviceData) general).getSerialNumber());
            builder.addText(ctx, R.string.device_common_status_firmware, ((DeviceTimeFormat.DeviceData) general).getName());
            builder.addResEntry(ctx, R.string.device_common_status_type, ((DeviceTimeFormat.DeviceData) general).getTypeLabel());
            builder.addSection(app.devicestate.StatusSection.stNetwork);
            builder.addTextOrHyphen(ctx, R.string.device_common_status_ipaddress, wifiPassword, true);
            builder.addTextOrHyphen(ctx, R.string.device_common_status_gateway, wifiGateway, true);
            builder.addResEntry(ctx, R.string.device_common_status_protocol, getLevel());
        }


        public final void setFillingActive(boolean active) {
            // pendingFlag also forces step 4 in the step title and description, and blocks step 1
            // in advanceConnectionStep.
            pendingFlag.setValue(active);
        }

        public final WheelColumn buildWarningThresholdGauge(ContextHelper.ContextAware ctx) {
            // fillingVolume uses the Off/10/50/100 layout and is written back by
            // setSystemPressure.
            return buildCartridgeGauge(ctx, fillingVolume.getValue());
        }

        public final String formatWarningThreshold(ContextHelper ctx) {
            // A stored 0 is the wheel's Off entry, so it is shown as the Off text instead of a
            // zero volume.
            if (fillingVolume.getValue() == 0) {
                return StringUtils.resourceText(ctx.getContext(), R.string.Off);
            }
            UnitSystem units = UnitSystem.fromPreferences(ctx);
            return StringUtils.formatFloatFull(units.convertToBase(fillingVolume.getValue() * 1.0F), 0, true, true) + " " + StringUtils.resourceText(ctx.getContext(), units.getSymbolRes());
        }

        @Override
        public final boolean canToggle(int position, int state) {
            // Only item 1, the filling-mode toggle, can be switched.
            if (position != 1) {
                return false;
            }
            // State 1 turns filling mode on and state 0 turns it off. Any other state is refused
            // without touching the flag.
            if (state != 0) {
                if (state != 1) {
                    return false;
                }
                return setFillingModeActive(true);
            }
            return setFillingModeActive(false);
        }

        public final boolean setCartridgeTypeDetected(boolean detected) {
            return iflFlag.setValue(detected);
        }

        public final WheelColumn buildCartridgeSizeGaugeFor(ContextHelper.ContextAware ctx) {
            return buildCartridgeGauge(ctx, remainingVolume.getValue());
        }

        public final String formatMaxFillingDuration(ContextHelper ctx) {
            // remainingTime is stored in minutes, as setFillingDuration shows, so 90 becomes 5400
            // seconds.
            return XmlHelper.formatDuration(ctx.getContext(), remainingTime.getValue() * 60);
        }

        public final boolean setCartridgeWarningActive(boolean active) {
            return mflFlag.setValue(active);
        }

        public final WheelColumn buildMaxChargesGauge(ContextHelper.ContextAware ctx) {
            WheelColumn column = new WheelColumn();
            UnitSystem units = UnitSystem.fromPreferences(ctx);
            BaseRange range = ConditionalFloatMeasurement.create(units, 0.5F, 0.1F, 46, 1, true);
            range.getSuffix().replaceWithInt(units.getPressureRes());
            column.addItem(range);
            // The stored value is in tenths before conversion, since formatTargetPressure divides
            // by 10. Index 0 therefore stands for 5, which shows as 0.5, and setRemainingCapacity
            // adds the 5 back.
            column.setValue(Math.max(targetPressure.getValue() - 5, 0));
            return column;
        }

        public final String formatMaxFillingCharges(ContextHelper ctx) {
            // 0 is the Off entry of the wheel built by buildCartridgeSizeGaugeFor.
            if (remainingVolume.getValue() == 0) {
                return StringUtils.resourceText(ctx.getContext(), R.string.Off);
            }
            UnitSystem units = UnitSystem.fromPreferences(ctx);
            return StringUtils.formatFloatFull(units.convertToBase(remainingVolume.getValue() * 1.0F), 0, true, true) + " " + StringUtils.resourceText(ctx.getContext(), units.getSymbolRes());
        }

        public final String formatCartridgeCapacity(Context ctx) {
            return StringUtils.formatInt(cartridgeWarningLevel.getValue()) + StringUtils.resourceText(ctx, R.string.cs_unit_procent);
        }

        public final String formatTargetPressure(ContextHelper.ContextAware ctx) {
            // Boxes the field so it can share the null-tolerant formatter used by the detail rows.
            return StatusFormatter.formatTemperature(ctx, UnitSystem.fromPreferences(ctx), Integer.valueOf(targetPressure.getValue()));
        }

        @Override
        public final int getLevel() {
            // The protocol label resource comes from quantityTracking; it is also added as the
            // last network row.
            return XmlHelper.protocolLabelId(quantityTracking);
        }

        public final String getConnectionStepTitle(Context context) {
            // While pendingFlag is set, step 4 is shown whatever cartridgeChangeStep holds.
            CartridgeChangeStep step = pendingFlag.getValue() ? CartridgeChangeStep.ccs_step4 : (CartridgeChangeStep) cartridgeChangeStep.getValue();
            return step.getButtonText(context);
        }

        public final String getConnectionStepDescription(Context context) {
            // Uses the same rule as the title, so title and description always describe the same
            // step.
            CartridgeChangeStep step = pendingFlag.getValue() ? CartridgeChangeStep.ccs_step4 : (CartridgeChangeStep) cartridgeChangeStep.getValue();
            return step.getText(context);
        }

        public final String formatCartridgeType(Context context) {
            // Same no-cartridge test as isCartridgeAbsent, shown with the same label as index 0 of
            // the type wheel.
            if (waterTarget.getValue() == 0) {
                return StringUtils.resourceText(context, R.string.devicesettings_allinone_no_cartridge);
            }
            return ((ReadingType) readingType.getValue()).getText(context);
        }

        public final String formatFillingsPeriod(Context ctx) {
            return StringUtils.resourceText(ctx, ((IntervalUnit) durationUnit.getValue()).getNameRes());
        }

        public final boolean setCartridgeCapacity(int position) {
            // Always returns true, even when the level was already equal. Position 0 stores 1
            // percent.
            cartridgeWarningLevel.setIfChanged(position + 1);
            return true;
        }

        public final String formatRawWaterHardness(Context context) {
            return waterHardnessUnit.formatWithUnit(context, Integer.valueOf(inletWaterHardness.getValue()));
        }

        public final boolean isHardnessValid(int value) {
            // Values from 1 to 100 are stored as flowCapacity and switch the cartridge size to
            // custom. Anything else returns false and writes nothing.
            if (MathUtils.inRange(value, 1, 100)) {
                // Both writes run before the result is combined, so the size becomes custom even
                // when flowCapacity is unchanged.
                boolean allowCustom = cartridgeSize.update(CartridgeSize.cstCustom);
                return flowCapacity.setIfChanged(value) || allowCustom;
            }
            return false;
        }

        public final String formatTargetHardness(Context context) {
            return waterHardnessUnit.formatWithUnit(context, Integer.valueOf(outletWaterHardness.getValue()));
        }

        /**
         * Indexes follow the buildCartridgeTypeGauge list: 0 is no cartridge and 1 to 3 are the
         * three types. Any other index clears waterTarget and leaves readingType as it is. For
         * a type, both set calls run and the result is true if either returned true.
         */
        public final boolean isCartridgeTypeSupported(int index) {
            ReadingType type;
            switch (index) {
                case 1:
                    type = ReadingType.rtHwe;
                    break;
                case 2:
                    type = ReadingType.rtHve;
                    break;
                case 3:
                    type = ReadingType.rtHvePlus;
                    break;
                default:
                    type = ReadingType.rtUnknown;
                    break;
            }
            if (type == ReadingType.rtUnknown) {
                return waterTarget.setIfChanged(0);
            }
            // Choosing a type marks a cartridge as present by setting waterTarget to 1.
            boolean supported = waterTarget.setIfChanged(1);
            boolean changed = readingType.update(type);
            return changed || supported;
        }

        public final boolean setCycleCount(int position) {
            // Always returns true. The stored value is position plus one, so position 0 stores 1,
            // matching buildCapacityGauge.
            remainingCapacity.setIfChanged(position + 1);
            return true;
        }

        public final boolean isConnectionStateSet(int position) {
            return durationUnit.update(IntervalUnit.fromValue(position));
        }

        // Wheel index to value: steps of 10 below 100, of 50 below 1000, then of 100.
        public final boolean setSystemPressure(int position) {
            if (position < 10) {
                // Position 0 stores 0, which the wheel and formatWarningThreshold treat as Off.
                // Position 5 stores 50.
                return fillingVolume.setIfChanged(position * 10);
            }
            if (position < 28) {
                // Position 13 stores (13 - 10) * 50 + 100 = 250.
                return fillingVolume.setIfChanged((position - 10) * 50 + 100);
            }
            // Position 30 stores 2 * 100 + 1000 = 1200.
            return fillingVolume.setIfChanged((position - 28) * 100 + 1000);
        }

        @Override
        public final String getTitle() {
            // The section title is the stored wifiFirmwareCode string as it is.
            return wifiFirmwareCode;
        }

        // Wheel index to minutes: 5 to 20 in steps of 5, 30 to 50 in steps of 10, then steps of 30.
        public final boolean setFillingCharges(int position) {
            if (position < 4) {
                // Position 0 gives 5 minutes and position 3 gives 20.
                return fillingTime.setIfChanged((position + 1) * 5);
            }
            if (position < 7) {
                // Positions 4 to 6 give 30, 40 and 50.
                return fillingTime.setIfChanged((position - 4) * 10 + 30);
            }
            // Position 7 gives 60 and position 8 gives 90, matching the indexes
            // buildGaugeWithTimeSteps computes.
            return fillingTime.setIfChanged((position - 7) * 30 + 60);
        }

        /**
         * Uses the same position mapping as setFillingCharges but writes remainingTime, the
         * value read by buildMaxFillingChargesGauge and formatMaxFillingDuration.
         */
        public final boolean setFillingDuration(int position) {
            if (position < 4) {
                return remainingTime.setIfChanged((position + 1) * 5);
            }
            if (position < 7) {
                return remainingTime.setIfChanged((position - 4) * 10 + 30);
            }
            return remainingTime.setIfChanged((position - 7) * 30 + 60);
        }

        /**
         * Uses the same position mapping as setSystemPressure but writes remainingVolume, the
         * value read by buildCartridgeSizeGaugeFor and formatMaxFillingCharges.
         */
        public final boolean setTargetPressure(int position) {
            if (position < 10) {
                return remainingVolume.setIfChanged(position * 10);
            }
            if (position < 28) {
                return remainingVolume.setIfChanged((position - 10) * 50 + 100);
            }
            return remainingVolume.setIfChanged((position - 28) * 100 + 1000);
        }

        public final boolean setRemainingCapacity(int position) {
            // Inverse of buildMaxChargesGauge: position 20 stores 25, which formatTargetPressure
            // shows as 2.5 before conversion.
            return targetPressure.setIfChanged(position + 5);
        }

        /**
         * Item 0 opens the cartridge change (see bind) and is disabled while no cartridge is
         * present. Item 1 is the filling-mode toggle handled by canToggle.
         */
        @Override
        public final List<ViewItem<?>> getItems() {
            List items = new ArrayList(2);
            ViewItem.CounterItem counterItem = new ViewItem.CounterItem(0, this, R.string.devicesettings_allinone_cartridge_change);
            // The cartridge change item stays listed but is disabled when there is no cartridge.
            counterItem.withDisabled(isCartridgeAbsent());
            items.add(counterItem);
            items.add(buildFillingModeItem());
            return items;
        }

        public final boolean setHardnessValue(int position) {
            boolean changed;
            switch (waterHardnessUnit) {
                case whPpm:
                    // In ppm position 24 stores 250, the inverse of buildMaxFillingDurationGauge.
                    // Other units store position plus one.
                    changed = inletWaterHardness.setIfChanged(position * 10 + 10);
                    break;
                default:
                    changed = inletWaterHardness.setIfChanged(position + 1);
                    break;
            }
            // Lowering the inlet hardness pulls the outlet value down to match, keeping the target
            // hardness at or below the raw hardness. The raw hardness wheel relies on this,
            // because its upper bound is the inlet value. Nothing is adjusted when the inlet value
            // did not change.
            if (changed) {
                int newRaw = inletWaterHardness.getValue();
                if (outletWaterHardness.getValue() > newRaw) {
                    outletWaterHardness.setIfChanged(newRaw);
                }
            }
            return changed;
        }

        public final boolean setHardnessTarget(int position) {
            switch (waterHardnessUnit) {
                case whPpm:
                    // In ppm the wheel steps by 10, so the index is scaled back to ppm here.
                    position *= 10;
                    break;
            }
            int limit = inletWaterHardness.getValue();
            // Targets above the current inlet hardness are clamped to it. With an inlet of 150
            // ppm, position 20 becomes 200 and is stored as 150.
            if (position + 0 > limit) {
                position = limit;
            } else {
                position += 0;
            }
            return outletWaterHardness.setIfChanged(position);
        }
    }

    private final static String formatConductivity(Context ctx, Integer value) {
        // A missing reading gives null text for the row.
        if (value == null) {
            return null;
        }
        // Shown with no decimals and a unit built from the microsiemens and centimetre texts
        // joined by a slash.
        return StringUtils.formatFloat(value.intValue(), 0) + " " + StringUtils.resourceText(ctx, R.string.cs_unit_microsiemens) + "/" + StringUtils.resourceText(ctx, R.string.cs_unit_cm);
    }

    private final static String formatTemperature(ContextHelper.ContextAware ctx, UnitSystem units, Integer value) {
        if (value == null) {
            return null;
        }
        // Scales by 10, not 1000, before pressure conversion, and takes the unit text through the
        // ContextAware wrapper rather than a plain Context.
        return StringUtils.formatFloat(units.convertPressure(value.intValue() / 10.0F), 1) + " " + StringUtils.contextResourceString(ctx, units.getPressureRes());
    }

    private final static String formatPressure(Context ctx, UnitSystem units, Integer value) {
        if (value == null) {
            return null;
        }
        // Same scaling as formatInletPressure: 2000 becomes 2.0 in the base unit, then it is
        // converted and shown with one decimal.
        return StringUtils.formatFloat(units.convertPressure(value.intValue() / 1000.0F), 1) + " " + StringUtils.resourceText(ctx, units.getPressureRes());
    }

}
