package allinone.status;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.R;
import product.suite.client.app.common.catalog.DeviceCatalog;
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
import product.suite.client.app.devices.model.StatusGroup;
import app.devicestate.TitledSection;
import app.devicestate.Updatable;
import app.devicestate.ViewItem;
import app.alarm.status.AlarmFormatter;
import app.alarm.status.AlarmKind;
import app.devicestate.CheckableItems;
import app.devicestate.ClickableItems;
import app.parse.item.CounterSettings;
import app.parse.item.DeviceSettings;
import app.parse.item.PlanSettings;
import product.suite.client.app.devices.ui.pages.CartridgeChangePage;
import product.suite.client.app.devices.ui.pages.DeviceDetailsPage;
import app.ui.devicesettings.DeviceSettingsPage;
import product.suite.client.app.net.protocol.ProtocolLabels;
import app.phone.cache.model.ContactInfo;
import product.suite.client.app.views.rows.RowGroup;
import product.suite.client.app.views.rows.StatusRows;
import product.suite.common.util.Ranges;
import product.suite.common.util.Texts;
import app.ui.widget.EditTextField;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.FloatRangeScale;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.range.ValueList;
import d.a.d.k.a0.base.BaseRange;
import d.a.d.k.a0.base.IntRange;
import app.util2.ContextProvider;
import app.util2.IntRangeFilter;
import product.suite.common.widgets.StateLabels;

public final class StatusFormatter {

    /**
     * Adds the pressure and capacity rows when detailed rows are requested.
     */
    static final class FillingSection extends CounterSettings {

        FillingSection(ContactInfo counters, DeviceCatalog.Entry.DeviceSettingInfo counterType, int deviceType) {
            super(counters, counterType, deviceType);
        }

        @Override
        protected final void appendRows(ContextProvider.Screen ctx, RowGroup.RowList list, boolean detailed) {
            if (detailed) {
                StatusSection.addPressureRows(ctx, list, systemPressure, targetPressure,
                        remainingCapacity, remainingVolume);
            }
        }
    }

    static final class DataSection extends StatusSection<DeviceTimeFormat.OfflineDevice> {

        DataSection(DeviceTimeFormat.OfflineDevice general) {
            super(general);
        }

    }

    public static final class SettingsSection extends PlanSettings<DeviceTimeFormat.OnlineDevice> {

        SettingsSection(DeviceTimeFormat.OnlineDevice general) {
            super(general);
        }

        public final boolean switchOn() {
            return getSwitch().set(true);
        }

        @Override
        protected final void appendRemedy(ContextProvider ctx, StatusRows.RowBuilder builder) {
            super.appendRemedy(ctx, builder);
        }

    }

    /**
     * Each wheel builder here and its matching set method share one index layout, so the two must
     * be changed together.
     */
    public abstract static class StatusSection<GeneralData extends DeviceTimeFormat.DeviceData> extends DeviceSettings<GeneralData> implements Updatable, Openable, TitledSection<GeneralData>, ClickableItems, CheckableItems {

        protected StatusSection(GeneralData general) {
            super(general);
        }


        /**
         * The item is enabled only outside standby and while filling mode is off. The label pair
         * and the initial state (1 when active) follow the current filling mode.
         */
        private final ViewItem.IconItemBuilder buildFillingModeItem() {
            boolean enabled = status != OperatingMode.opm_standby && !isFillingModeActive();
            boolean activated = isFillingModeActive();
            StateLabels labels = new StateLabels();
            labels.set(activated ? R.string.device_allinone_status_filling_mode_activate : R.string.device_allinone_status_filling_mode_activated, activated ? R.string.device_allinone_status_filling_mode_inactive : R.string.device_allinone_status_filling_mode_deactivate);
            ViewItem.IconItemBuilder builder = new ViewItem.IconItemBuilder(1, this, true, labels, activated ? 1 : 0);
            builder.setCount(R.string.devicesettings_common_status_section_filling_mode);
            builder.withEnabled(enabled);
            return builder;
        }

        // Wheel: "Off", then ranges stepping by 10, 50 and 100 volume units.
        private final WheelColumn buildCartridgeGauge(ContextProvider.Screen ctx, int value) {
            WheelColumn column = new WheelColumn();
            UnitSystem units = UnitSystem.from(ctx);
            int volumeType = units.getVolumeType();
            column.addItem(ValueList.of(new int[]{R.string.Off}));
            BaseRange minute = FloatMeasurement.create(units, 10.0F, 10.0F, 9, 0);
            minute.getSuffix().setRes(volumeType);
            column.addItem(minute);
            BaseRange hour = FloatMeasurement.create(units, 100.0F, 50.0F, 18, 0);
            hour.getSuffix().setRes(volumeType);
            column.addItem(hour);
            BaseRange day = FloatMeasurement.create(units, 1000.0F, 100.0F, 90, 0);
            day.getSuffix().setRes(volumeType);
            column.addItem(day);
            // Index 0 is "Off" and is kept for a value of 0. Otherwise the index skips "Off" and
            // every entry of the lower ranges, then adds the offset inside the matching range.
            // This lines up with setSystemPressure and setTargetPressure, where position 10 is the
            // first 50-step entry and 28 the first 100-step entry.
            int index = 0;
            if (value != 0) {
                BaseRange range;
                if (value < 100) {
                    range = minute;
                    index = 1;
                } else {
                    index = minute.getCount() + 1;
                    if (value < 1000) {
                        range = hour;
                    } else {
                        index += hour.getCount();
                        range = day;
                    }
                }
                index += range.valueAt(value, 1);
            }
            column.setValue(index);
            return column;
        }

        /**
         * Uses the same thousandths scale as formatPressure.
         */
        private final String formatInletPressure(Context ctx, UnitSystem units, Integer value) {
            if (value == null) {
                return null;
            }
            return Texts.format(units.convertToDisplay(value.intValue() / 1000.0F), 1) + " " + Texts.getString(ctx, units.getPressureRes());
        }

        /**
         * Each part stays null when its input is null. An empty join result is turned into null,
         * as the other formatters return for missing input.
         */
        private static final String formatRemainingCapacity(Context ctx, UnitSystem units, Integer percent, Integer volume) {
            String result = Texts.join(" / ", new String[]{percent != null ? Texts.format(percent.intValue()) + Texts.getString(ctx, R.string.cs_unit_procent) : null, volume != null ? Texts.format(units.convertToBase(volume.intValue() * 1.0F), 0, true, true) + " " + Texts.getString(ctx, units.getSymbolRes()) : null});
            return result.isEmpty() ? null : result;
        }

        /**
         * System pressure goes through the thousandths formatter and target pressure through the
         * tenths one, matching the scale each value is kept in.
         */
        static final void addPressureRows(ContextProvider.Screen ctx, RowGroup.RowList list, Integer systemPressure, Integer targetPressure, Integer remainingCapacity, Integer remainingVolume) {
            UnitSystem units = UnitSystem.from(ctx);
            Context context = ctx.getContext();
            list.appendRow(ctx, R.string.device_allinone_status_system_pressure, StatusFormatter.formatPressure(context, units, systemPressure));
            list.appendRow(ctx, R.string.device_allinone_status_target_pressure, StatusFormatter.formatTemperature(ctx, units, targetPressure));
            list.appendRow(ctx, R.string.device_allinone_status_remaining_capacity, formatRemainingCapacity(context, units, remainingCapacity, remainingVolume));
        }

        private final int getCycleCount() {
            return customCartridgeVolume.get();
        }

        private final OperatingMode getOperatingMode() {
            return status;
        }

        private final boolean isCartridgeAbsent() {
            return cartridgeState.get() == 0;
        }

        /**
         * Builds a three-range minute wheel: 5, 10, 15, 20; then 30, 40, 50; then a range starting
         * at 1.0 and stepping 0.5. setFillingCharges and setFillingDuration read that last range
         * as 60 minutes plus 30 per position, so the index math below must change together with
         * those setters.
         */
        private final WheelColumn buildGaugeWithTimeSteps(int base, int value) {
            WheelColumn column = new WheelColumn();
            IntRange minutes5 = IntRangeScale.ofSteps(5, 5, 4);
            minutes5.getSuffix().setRes(R.string.unit_time_minutes_short);
            column.addItem(minutes5);
            IntRange minutes10 = IntRangeScale.ofSteps(30, 10, 3);
            minutes10.getSuffix().setRes(R.string.unit_time_minutes_short);
            column.addItem(minutes10);
            column.addItem(FloatRangeScale.create(1.0F, 0.5F, base, DurationFormatter.create(2, true)));
            int initial = 0;
            // Values between steps round up to the next entry. 12 gives ceil(2.4) - 1 = 2 (15
            // min), 55 gives ceil(5.5) + 1 = 7 (60 min), and 90 gives 3 + 5 = 8. A value of 0
            // gives -1, which the Math.max below clamps to the first entry.
            if (value < 30) {
                initial = ((int) Math.ceil(value / 5.0F)) - 1;
            } else if (value >= 60) {
                initial = ((int) Math.ceil(value / 30.0F)) + 5;
            } else {
                initial = ((int) Math.ceil(value / 10.0F)) + 1;
            }
            column.setValue(Math.max(initial, 0));
            return column;
        }

        private final boolean isFillingModeActive() {
            return fillingModeActive.get();
        }

        private final boolean setFillingModeActive(boolean fillingModeActive) {
            return this.fillingModeActive.set(fillingModeActive);
        }

        private final String formatRecentFillingVolume(ContextProvider ctx) {
            if (recentFillingVolume == null) {
                return null;
            }
            UnitSystem units = UnitSystem.from(ctx);
            return Texts.format(units.convertToBase(recentFillingVolume.intValue() * 1.0F), 0, true, true) + " " + Texts.getString(ctx.getContext(), units.getVolumeType());
        }

        public static final CartridgeSize mapStateFromInt(int value) {
            return CartridgeSize.fromIndex(value);
        }

        /**
         * The wheel holds 1 to 10 and the index is capacity - 1, clamped to 0 for a stored 0.
         * setCartridgeCapacity adds the 1 back.
         */
        public final WheelColumn buildPercentGauge() {
            WheelColumn column = new WheelColumn();
            IntRange range = IntRangeScale.ofBounds(1, 10, 1);
            range.getSuffix().setRes(R.string.cs_unit_procent);
            column.addItem(range);
            column.setValue(Math.max(cartridgeCapacity.get() - 1, 0));
            return column;
        }

        public final WheelColumn buildCartridgeTypeGauge() {
            int value = 0;
            // With no cartridge, or with a reading type other than the three listed, the wheel
            // starts on the "no cartridge" entry.
            if (cartridgeState.get() != 0) {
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
            column.addItem(ValueList.of(R.string.devicesettings_allinone_no_cartridge,
                    ReadingType.rtHwe.getLabelRes(), ReadingType.rtHve.getLabelRes(), ReadingType.rtHvePlus.getLabelRes()));
            column.setValue(value);
            return column;
        }

        /**
         * Uses the same 1-to-10 layout for fillingCycles and is the inverse of setCycleCount.
         */
        public final WheelColumn buildCapacityGauge() {
            WheelColumn column = new WheelColumn();
            column.addItem(IntRangeScale.ofBounds(1, 10, 1));
            column.setValue(Math.max(fillingCycles.get() - 1, 0));
            return column;
        }

        public final WheelColumn buildConnectionGauge() {
            return IntervalUnit.createWheel((IntervalUnit) fillingsPeriod.get());
        }

        /**
         * Reads maxFillingCharges, which setFillingCharges writes back. It differs from
         * buildMaxFillingChargesGauge only in the field read and the base of the last range (49
         * here, 23 there).
         */
        public final WheelColumn buildCartridgeSizeGauge() {
            return buildGaugeWithTimeSteps(49, maxFillingCharges.get());
        }

        public final WheelColumn buildMaxFillingChargesGauge() {
            return buildGaugeWithTimeSteps(23, maxFillingDuration.get());
        }

        /**
         * This wheel shows rawWaterHardness in the current unit. In ppm the index is (raw - 10) /
         * 10, so 250 ppm is index 24, the inverse of setHardnessValue. Other units use raw - 1.
         * Values below the lowest entry clamp to index 0.
         */
        public final WheelColumn buildMaxFillingDurationGauge() {
            WheelColumn column = new WheelColumn();
            IntRange range;
            int value;
            switch (waterHardnessUnit) {
                case whPpm:
                    range = IntRangeScale.ofBounds(10, 900, 10);
                    value = Math.max(rawWaterHardness.get() - 10, 0);
                    if (value != 0) {
                        value /= 10;
                        break;
                    }
                    break;
                case whFh:
                    range = IntRangeScale.ofBounds(1, 90, 1);
                    value = Math.max(rawWaterHardness.get() - 1, 0);
                    break;
                case whE:
                    range = IntRangeScale.ofBounds(1, 65, 1);
                    value = Math.max(rawWaterHardness.get() - 1, 0);
                    break;
                default:
                    range = IntRangeScale.ofBounds(1, 50, 1);
                    value = Math.max(rawWaterHardness.get() - 1, 0);
                    break;
            }
            range.getSuffix().setRes(waterHardnessUnit.getUnitRes());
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
                    // The upper bound is the unit's cap or the raw hardness, whichever is smaller,
                    // so this wheel offers no target above the raw hardness. In ppm the index is
                    // target / 10, matching setHardnessTarget.
                    range = IntRangeScale.ofBounds(0, Math.min(220, rawWaterHardness.get()), 10);
                    value = Math.max(targetWaterHardness.get() - 0, 0);
                    if (value != 0) {
                        value /= 10;
                        break;
                    }
                    break;
                case whFh:
                    range = IntRangeScale.ofBounds(0, Math.min(22, rawWaterHardness.get()), 1);
                    value = Math.max(targetWaterHardness.get() - 0, 0);
                    break;
                case whE:
                    range = IntRangeScale.ofBounds(0, Math.min(16, rawWaterHardness.get()), 1);
                    value = Math.max(targetWaterHardness.get() - 0, 0);
                    break;
                default:
                    range = IntRangeScale.ofBounds(0, Math.min(12, rawWaterHardness.get()), 1);
                    value = Math.max(targetWaterHardness.get() - 0, 0);
                    break;
            }
            range.getSuffix().setRes(waterHardnessUnit.getUnitRes());
            column.addItem(range);
            column.setValue(value);
            return column;
        }

        /**
         * Input type 2 is the numeric text class, and the filter keeps the value within 1 to 100.
         * A stored 0 leaves the field empty instead of showing 0.
         */
        public final EditTextField buildLitersGauge() {
            EditTextField field = new EditTextField();
            field.setLabel(R.string.liter);
            field.setInputType(2);
            field.setFilter(new IntRangeFilter(1, 100));
            field.setSingleLine();
            int count = getCycleCount();
            if (count != 0) {
                field.getValue().set(Integer.toString(count));
            }
            return field;
        }

        public final String formatFillingCycles() {
            return Texts.format(fillingCycles.get());
        }

        public final boolean hasCartridge() {
            return !isCartridgeAbsent();
        }

        public final boolean isCartridgeStepImportant() {
            return ((CartridgeChangeStep) connectionStep.get()).isInProgress();
        }

        public final boolean isCartridgePresent() {
            return !isCartridgeAbsent();
        }

        /**
         * Both standby checks are false while filling mode is active, whatever the operating mode.
         */
        public final boolean isInStandby() {
            return !isFillingModeActive() && getOperatingMode() == OperatingMode.opm_standby;
        }

        public final boolean isCartridgeTypeDetected() {
            return cartridgeTypeDetected.get();
        }

        public final boolean isStandbyOrManualFilling() {
            if (!isFillingModeActive()) {
                OperatingMode mode = status;
                return mode == OperatingMode.opm_standby || mode == OperatingMode.opm_manualFilling;
            }
            return false;
        }

        public final boolean isCartridgeWarningActive() {
            return cartridgeWarningActive.get();
        }

        public final boolean isHweCartridge() {
            return !isCartridgeAbsent() && readingType.getValue() == ReadingType.rtHwe;
        }

        /**
         * Moves connectionStep one step forward and returns false without a change when the next
         * step is FINISHED. Step 1 is refused while filling is active; otherwise it is skipped in
         * favour of the step after it. fillingActive ends up true exactly when the new step is
         * step 4.
         */
        public final boolean advanceConnectionStep() {
            CartridgeChangeStep next = ((CartridgeChangeStep) connectionStep.get()).next();
            if (!next.equals(CartridgeChangeStep.FINISHED)) {
                if (next.equals(CartridgeChangeStep.ccs_step1)) {
                    if (fillingActive.get()) {
                        return false;
                    }
                    next = next.next();
                }
                fillingActive.set(next.equals(CartridgeChangeStep.ccs_step4));
                return connectionStep.set(next);
            }
            return false;
        }

        @Override
        public WarningInfo createStatusItem(Context ctx, boolean resetable, String keyPart, String valuePart) {
            return AlarmFormatter.create(AlarmKind.fromKey(keyPart), resetable, valuePart);
        }

        public final WheelColumn buildModeGauge(ContextProvider.Host ctx) {
            return CartridgeSize.createWheel(ctx, (CartridgeSize) cartridgeSize.getValue());
        }

        /**
         * A custom size shows the custom volume with one decimal and the volume unit; every other
         * size shows its label.
         */
        public final String formatMode(ContextProvider ctx) {
            if (cartridgeSize.getValue() == CartridgeSize.cstCustom) {
                return Texts.format(customCartridgeVolume.get(), 1, false, true) + " " + Texts.getString(ctx.getContext(), UnitSystem.from(ctx).getVolumeType());
            }
            return ((CartridgeSize) cartridgeSize.getValue()).getLabel(ctx);
        }

        @Override
        public final void bind(Context ctx, int position, ConnectionUi connection) {
            if (position == 0) {
                CartridgeChangePage.open(ctx, connection);
            }
        }

        @Override
        public final void refresh(Context ctx, ConnectionUi connection, boolean force) {
            DeviceSettingsPage.open(ctx, connection, force);
        }

        @Override
        public final void open(Context ctx, Target target) {
            DeviceDetailsPage.open(ctx, target);
        }

        @Override
        protected final void appendRows(ContextProvider.Screen ctx, RowGroup.RowList list, boolean detailed) {
            if (detailed) {
                addPressureRows(ctx, list, measuredSystemPressure, Integer.valueOf(targetPressure.getValue()), remainingCapacityPercent, remainingCapacityVolume);
            }
        }

        public final boolean isCartridgeSizeSelectable(CartridgeSize size) {
            return cartridgeSize.update(size);
        }

        /**
         * maxFillingCharges holds minutes (5, 10 and so on, per setFillingCharges) and is
         * multiplied by 60 before formatDuration.
         */
        public final String formatFillingDuration(ContextProvider ctx) {
            return AllInOneDevices.formatDuration(ctx.getContext(), maxFillingCharges.get() * 60);
        }

        @Override
        protected void appendRemedy(ContextProvider ctx, StatusRows.RowBuilder builder) {
            UnitSystem units = UnitSystem.from(ctx);
            Context context = ctx.getContext();
            builder.beginSection(StatusGroup.stGeneral);
            builder.appendStatus(R.string.devicesettings_common_status_descriptor_onlinestatus, (DeviceTimeFormat.DeviceData) general);
            builder.appendRow(ctx, R.string.device_allinone_status_inlet_pressure, formatInletPressure(context, units, inletPressure));
            builder.appendRow(ctx, R.string.device_allinone_status_system_pressure, StatusFormatter.formatPressure(context, units, measuredSystemPressure));
            builder.appendUnitRow(ctx, R.string.device_allinone_status_battery_voltage, batteryVoltage, R.string.volt_short, 1);
            builder.appendRow(ctx, R.string.device_allinone_status_recent_filling_volume, formatRecentFillingVolume(ctx));
            builder.beginSection(StatusGroup.stWaterTreatment);
            builder.appendRow(ctx, R.string.device_allinone_status_rawwaterhardness, formatRawWaterHardness(context));
            builder.appendRow(ctx, R.string.device_allinone_status_conductivity_input, StatusFormatter.formatConductivity(context, inputConductivity));
            builder.appendRow(ctx, R.string.device_allinone_status_conductivity_output, StatusFormatter.formatConductivity(context, outputConductivity));
            builder.appendRow(ctx, R.string.device_allinone_status_cartridge_type, formatCartridgeType(context));
            // The cartridge size, warning threshold and remaining capacity rows are added only
            // when a cartridge is present.
            if (!isCartridgeAbsent()) {
                builder.appendRow(ctx, R.string.device_allinone_status_cartridge_size, formatMode(ctx));
                builder.appendRow(ctx, R.string.device_allinone_status_cartridge_capacity_warning_threshold, formatCartridgeCapacity(context));
                builder.appendRow(ctx, R.string.device_allinone_status_remaining_capacity, formatRemainingCapacity(context, units, remainingCapacityPercent, remainingCapacityVolume));
            }
            builder.beginSection(StatusGroup.stLeakage);
            builder.appendRow(ctx, R.string.device_allinone_status_filling_cycles, formatFillingCycles());
            builder.appendRow(ctx, R.string.device_allinone_status_fillings_period, formatFillingsPeriod(context));
            builder.appendRow(ctx, R.string.device_allinone_status_max_filling_charges, formatMaxFillingCharges(ctx));
            builder.appendRow(ctx, R.string.device_allinone_status_max_filling_duration, formatMaxFillingDuration(ctx));
            builder.beginSection(StatusGroup.stDevice);
            builder.appendRow(ctx, R.string.device_common_status_serialnumber, ((DeviceTimeFormat.DeviceData) general).getSerialNumber());
            builder.appendRow(ctx, R.string.device_common_status_firmware, ((DeviceTimeFormat.DeviceData) general).getFirmwareVersion());
            builder.appendOptionalRow(ctx, R.string.device_common_status_type, ((DeviceTimeFormat.DeviceData) general).getTypeLabel());
            builder.beginSection(StatusGroup.stNetwork);
            builder.appendFlagRow(ctx, R.string.device_common_status_ipaddress, wifiIpAddress, true);
            builder.appendFlagRow(ctx, R.string.device_common_status_gateway, wifiGateway, true);
            builder.appendOptionalRow(ctx, R.string.device_common_status_protocol, getProtocolLabel());
        }


        public final void setFillingActive(boolean active) {
            fillingActive.set(active);
        }

        public final WheelColumn buildWarningThresholdGauge(ContextProvider.Screen ctx) {
            return buildCartridgeGauge(ctx, warningThreshold.get());
        }

        /**
         * A value of 0 reads as "Off", matching wheel index 0. Other values are converted and
         * shown with the unit symbol.
         */
        public final String formatWarningThreshold(ContextProvider ctx) {
            if (warningThreshold.get() == 0) {
                return Texts.getString(ctx.getContext(), R.string.Off);
            }
            UnitSystem units = UnitSystem.from(ctx);
            return Texts.format(units.convertToBase(warningThreshold.get() * 1.0F), 0, true, true) + " " + Texts.getString(ctx.getContext(), units.getSymbolRes());
        }

        /**
         * Only position 1, the filling-mode item from getItems, can be toggled. State 1 activates
         * and state 0 deactivates; any other state returns false without a change.
         */
        @Override
        public final boolean canToggle(int position, int state) {
            if (position != 1) {
                return false;
            }
            if (state != 0) {
                if (state != 1) {
                    return false;
                }
                return setFillingModeActive(true);
            }
            return setFillingModeActive(false);
        }

        public final boolean setCartridgeTypeDetected(boolean detected) {
            return cartridgeTypeDetected.set(detected);
        }

        public final WheelColumn buildCartridgeSizeGaugeFor(ContextProvider.Screen ctx) {
            return buildCartridgeGauge(ctx, maxChargesSetting.get());
        }

        public final String formatMaxFillingDuration(ContextProvider ctx) {
            return AllInOneDevices.formatDuration(ctx.getContext(), maxFillingDuration.get() * 60);
        }

        public final boolean setCartridgeWarningActive(boolean active) {
            return cartridgeWarningActive.set(active);
        }

        /**
         * targetPressure is kept in tenths and the index is targetPressure - 5. So 5 (0.5) is
         * index 0 and 25 (2.5) is index 20, matching a range that starts at 0.5 and steps 0.1.
         * setRemainingCapacity adds the 5 back.
         */
        public final WheelColumn buildMaxChargesGauge(ContextProvider.Screen ctx) {
            WheelColumn column = new WheelColumn();
            UnitSystem units = UnitSystem.from(ctx);
            IntRange range = ConditionalFloatMeasurement.create(units, 0.5F, 0.1F, 46, 1, true);
            range.getSuffix().setRes(units.getPressureRes());
            column.addItem(range);
            column.setValue(Math.max(targetPressure.getValue() - 5, 0));
            return column;
        }

        public final String formatMaxFillingCharges(ContextProvider ctx) {
            if (maxChargesSetting.get() == 0) {
                return Texts.getString(ctx.getContext(), R.string.Off);
            }
            UnitSystem units = UnitSystem.from(ctx);
            return Texts.format(units.convertToBase(maxChargesSetting.get() * 1.0F), 0, true, true) + " " + Texts.getString(ctx.getContext(), units.getSymbolRes());
        }

        public final String formatCartridgeCapacity(Context ctx) {
            return Texts.format(cartridgeCapacity.get()) + Texts.getString(ctx, R.string.cs_unit_procent);
        }

        public final String formatTargetPressure(ContextProvider.Screen ctx) {
            return StatusFormatter.formatTemperature(ctx, UnitSystem.from(ctx), Integer.valueOf(targetPressure.getValue()));
        }

        @Override
        public final int getProtocolLabel() {
            return ProtocolLabels.labelFor(quantityTracking);
        }

        public final String getConnectionStepTitle(Context context) {
            // While fillingActive is set, step 4 is shown whatever connectionStep holds.
            CartridgeChangeStep step = fillingActive.get() ? CartridgeChangeStep.ccs_step4 : (CartridgeChangeStep) connectionStep.get();
            return step.getTitle(context);
        }

        public final String getConnectionStepDescription(Context context) {
            CartridgeChangeStep step = fillingActive.get() ? CartridgeChangeStep.ccs_step4 : (CartridgeChangeStep) connectionStep.get();
            return step.getDescription(context);
        }

        public final String formatCartridgeType(Context context) {
            if (cartridgeState.get() == 0) {
                return Texts.getPlainString(context, R.string.devicesettings_allinone_no_cartridge);
            }
            return ((ReadingType) readingType.getValue()).getLabel(context);
        }

        public final String formatFillingsPeriod(Context ctx) {
            return Texts.getString(ctx, ((IntervalUnit) fillingsPeriod.get()).getLabelRes());
        }

        /**
         * Always returns true, unlike the setters that return the result of set.
         */
        public final boolean setCartridgeCapacity(int position) {
            cartridgeCapacity.set(position + 1);
            return true;
        }

        public final String formatRawWaterHardness(Context context) {
            return waterHardnessUnit.format(context, Integer.valueOf(rawWaterHardness.get()));
        }

        /**
         * Accepts 1 to 100, the same bounds as the filter in buildLitersGauge, and stores the
         * value as a custom cartridge volume. Both set calls always run, so the size switches to
         * custom even when the volume is unchanged, and the result is true if either call returned
         * true. Values outside the range change nothing and return false.
         */
        public final boolean isHardnessValid(int value) {
            if (Ranges.inRange(value, 1, 100)) {
                boolean allowCustom = cartridgeSize.update(CartridgeSize.cstCustom);
                return customCartridgeVolume.set(value) || allowCustom;
            }
            return false;
        }

        public final String formatTargetHardness(Context context) {
            return waterHardnessUnit.format(context, Integer.valueOf(targetWaterHardness.get()));
        }

        /**
         * Indexes follow the buildCartridgeTypeGauge list: 0 is no cartridge and 1 to 3 are the
         * three types. Any other index clears cartridgeState and leaves readingType as it is. For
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
                return cartridgeState.set(0);
            }
            boolean supported = cartridgeState.set(1);
            boolean changed = readingType.update(type);
            return changed || supported;
        }

        public final boolean setCycleCount(int position) {
            fillingCycles.set(position + 1);
            return true;
        }

        public final boolean isConnectionStateSet(int position) {
            return fillingsPeriod.set(IntervalUnit.fromIndex(position));
        }

        // Wheel index to value: steps of 10 below 100, of 50 below 1000, then of 100.
        public final boolean setSystemPressure(int position) {
            // Position 0 stores 0, shown as "Off". For example, 5 gives 50, 12 gives 200, 27 gives
            // 950 and 30 gives 1200. The bounds 10 and 28 must match the entry counts of the first
            // two volume ranges in buildCartridgeGauge.
            if (position < 10) {
                return warningThreshold.set(position * 10);
            }
            if (position < 28) {
                return warningThreshold.set((position - 10) * 50 + 100);
            }
            return warningThreshold.set((position - 28) * 100 + 1000);
        }

        @Override
        public final String getTitle() {
            return wifiFirmwareCode;
        }

        // Wheel index to minutes: 5 to 20 in steps of 5, 30 to 50 in steps of 10, then steps of 30.
        public final boolean setFillingCharges(int position) {
            if (position < 4) {
                return maxFillingCharges.set((position + 1) * 5);
            }
            if (position < 7) {
                return maxFillingCharges.set((position - 4) * 10 + 30);
            }
            return maxFillingCharges.set((position - 7) * 30 + 60);
        }

        /**
         * Uses the same position mapping as setFillingCharges but writes maxFillingDuration, the
         * value read by buildMaxFillingChargesGauge and formatMaxFillingDuration.
         */
        public final boolean setFillingDuration(int position) {
            if (position < 4) {
                return maxFillingDuration.set((position + 1) * 5);
            }
            if (position < 7) {
                return maxFillingDuration.set((position - 4) * 10 + 30);
            }
            return maxFillingDuration.set((position - 7) * 30 + 60);
        }

        /**
         * Uses the same position mapping as setSystemPressure but writes maxChargesSetting, the
         * value read by buildCartridgeSizeGaugeFor and formatMaxFillingCharges.
         */
        public final boolean setTargetPressure(int position) {
            if (position < 10) {
                return maxChargesSetting.set(position * 10);
            }
            if (position < 28) {
                return maxChargesSetting.set((position - 10) * 50 + 100);
            }
            return maxChargesSetting.set((position - 28) * 100 + 1000);
        }

        /**
         * Inverse of buildMaxChargesGauge: position 0 stores 5.
         */
        public final boolean setRemainingCapacity(int position) {
            return targetPressure.setIfChanged(position + 5);
        }

        /**
         * Item 0 opens the cartridge change (see bind) and is enabled only while no cartridge is
         * present. Item 1 is the filling-mode toggle handled by canToggle.
         */
        @Override
        public final List<ViewItem<?>> getItems() {
            List items = new ArrayList(2);
            ViewItem.CounterItem counterItem = new ViewItem.CounterItem(0, this, R.string.devicesettings_allinone_cartridge_change);
            counterItem.withEnabled(isCartridgeAbsent());
            items.add(counterItem);
            items.add(buildFillingModeItem());
            return items;
        }

        /**
         * In ppm, positions map to 10, 20, 30 and so on; in other units they map to 1, 2, 3 and so
         * on. When set returns true, a higher target is lowered to the new raw hardness so that
         * target never exceeds raw. For example, a target of 15 with raw set to 10 becomes 10.
         */
        public final boolean setHardnessValue(int position) {
            boolean changed;
            switch (waterHardnessUnit) {
                case whPpm:
                    changed = rawWaterHardness.set(position * 10 + 10);
                    break;
                default:
                    changed = rawWaterHardness.set(position + 1);
                    break;
            }
            if (changed) {
                int newRaw = rawWaterHardness.get();
                if (targetWaterHardness.get() > newRaw) {
                    targetWaterHardness.set(newRaw);
                }
            }
            return changed;
        }

        /**
         * In ppm the position is scaled by 10, so position 7 gives 70. The result is capped at the
         * current raw hardness.
         */
        public final boolean setHardnessTarget(int position) {
            switch (waterHardnessUnit) {
                case whPpm:
                    position *= 10;
                    break;
            }
            int limit = rawWaterHardness.get();
            if (position + 0 > limit) {
                position = limit;
            } else {
                position += 0;
            }
            return targetWaterHardness.set(position);
        }
    }

    private final static String formatConductivity(Context ctx, Integer value) {
        if (value == null) {
            return null;
        }
        return Texts.format(value.intValue(), 0) + " " + Texts.getString(ctx, R.string.cs_unit_microsiemens) + "/" + Texts.getString(ctx, R.string.cs_unit_cm);
    }

    /**
     * Divides by 10, so 25 becomes 2.5 before unit conversion; a null input gives null. This is
     * the scale used for targetPressure.
     */
    private final static String formatTemperature(ContextProvider.Screen ctx, UnitSystem units, Integer value) {
        if (value == null) {
            return null;
        }
        return Texts.format(units.convertToDisplay(value.intValue() / 10.0F), 1) + " " + Texts.stringFor(ctx, units.getPressureRes());
    }

    /**
     * Divides by 1000, so 2500 becomes 2.5 before unit conversion; a null input gives null.
     */
    private final static String formatPressure(Context ctx, UnitSystem units, Integer value) {
        if (value == null) {
            return null;
        }
        return Texts.format(units.convertToDisplay(value.intValue() / 1000.0F), 1) + " " + Texts.getString(ctx, units.getPressureRes());
    }

}
