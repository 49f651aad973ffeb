/*
 * Models a water-flushing module as a thermostat-style device with an optional cold and an
 * optional warm side, and converts its stored settings into picker wheels, text and report rows,
 * and back again. FlushModule holds the shared parts. Going by getCold and getWarm, the sides live
 * in primaryMode (cold) and secondaryMode (warm); open tells the statistics screen which sides
 * exist, and describeModes builds a coloured heading. FlushModeSettings builds each wheel column
 * from one inherited writer, and each isXValid method writes a picked position back through
 * setIfChanged. HygieneFlushModule and TurbineFlushModule supply the value bounds, the selection
 * items, the confirmation popups and the report rows for two kinds of module.
 */
package allinone.status;

import android.content.Context;
import android.util.Pair;

import app.util.ArrayUtils;
import app.util2.ContextHelper;
import shared.lib.core.util.TextEntries;
import app.util.ListUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.ui.subpage.model.ColumnPicker;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.base.BaseRange;
import d.a.d.k.a0.range.ValueList;
import app.R;
import app.content.page.row.FlushMode;
import app.content.page.row.Row.RowBuilder;
import app.content.page.row.RowSource.RowList;
import app.device.status.ValveState;
import device.setting.value.ReminderSetting;
import app.parse.item.ThermostatBase;
import app.ui.devicesettings.HygieneSettingsPage;
import app.ui.devicesettings.HygieneStatisticFragment;
import app.devicestate.ItemProvider;
import app.devicestate.Openable;
import app.devicestate.Updatable;
import app.devicestate.ValueSink;
import app.devicestate.ViewItem;
import app.units.measure.ConditionalFloatMeasurement;
import app.units.measure.FlaggedIntMeasurement;
import app.units.UnitSystem;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.BaseDialogBuilder;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The unchecked casts in getCold and getWarm rely on the constructor having received this same
 * settings type for both sides.
 */
public abstract class FlushModule<TemperatureModeType extends FlushModule.FlushModeSettings>
        extends ThermostatBase<
        DeviceTimeFormat.OnlineDevice,
        AdditionalInfoSection,
        TemperatureModeType>
        implements Openable, Updatable {

    /**
     * Either side argument may be null, as HygieneFlushModule shows. A fresh AdditionalInfoSection
     * is created for every module.
     */
    protected FlushModule(
            DeviceTimeFormat.OnlineDevice device,
            TemperatureModeType cold,
            TemperatureModeType warm) {
        super(device, new AdditionalInfoSection(), cold, warm);
    }

    public final TemperatureModeType getCold() {
        return (TemperatureModeType) primaryMode;
    }

    public final TemperatureModeType getWarm() {
        return (TemperatureModeType) secondaryMode;
    }

    /**
     * Passed to the statistics screen by open. HygieneFlushModule returns true and
     * TurbineFlushModule returns false.
     */
    protected abstract boolean isAutoFlushAllowed();

    /**
     * Sets the order of the side names in describeModes: true puts warm before cold.
     */
    public abstract boolean isWarmFirst();

    @Override
    public final void refresh(Context anyContext, DeviceConnector deviceConnector,
            boolean silent) {
        // The silent flag is not read; every call opens the hygiene settings page with the given
        // connector.
        HygieneSettingsPage.open(anyContext, deviceConnector);
    }

    @Override
    public final void open(Context activityContext,
            DeviceConnection deviceConnection) {
        // Only the presence of each side is passed, as two booleans, so the statistics screen
        // learns which of cold and warm exist without getting the settings objects.
        HygieneStatisticFragment.start(activityContext, deviceConnection,
                isAutoFlushAllowed(), primaryMode != null,
                secondaryMode != null, isWarmFirst());
    }

    @Override
    protected final void appendRows(ContextHelper.ContextAware contextAware,
            RowList rowList,
            boolean errMode) {
        // Adds nothing outside error mode; in error mode it adds a single resource row.
        if (errMode) {
            rowList.addResourceRow(contextAware, R.string.leckage, R.string.stagnationsschutz);
        }
    }

    /**
     * Builds the module name, a space, then the present side names joined by " + ", each wrapped
     * in an HTML font tag. With isWarmFirst true and both sides present, the warm name comes
     * before the cold name. An absent side stays null, and joinWithSeparator decides how a null is
     * handled.
     */
    public final String describeModes(Context localContext) {
        String hygieneModule = StringUtils.escapedResourceString(localContext, R.string.hygienemodul);
        String warmText = null;
        String coldText;
        if (primaryMode != null) {
            // The colour value from UiUtils.getColor goes into the font tag unquoted, so the
            // result is meant for an HTML-capable text view.
            coldText = "<font color=" + UiUtils.getColor(localContext, R.color.clr_text_blue) + ">"
                    + StringUtils.escapedResourceString(localContext, R.string.kalt) + "</font>";
        } else {
            coldText = null;
        }
        if (secondaryMode != null) {
            warmText = "<font color=" + UiUtils.getColor(localContext, R.color.clr_text_red) + ">"
                    + StringUtils.escapedResourceString(localContext, R.string.warm) + "</font>";
        }
        return StringUtils.joinWithSeparator(" ", new String[]{hygieneModule, isWarmFirst() ? StringUtils.joinWithSeparator(" + ", new String[]{warmText, coldText}) : StringUtils.joinWithSeparator(" + ", new String[]{coldText, warmText})});
    }

    /**
     * Per-side settings that map stored integers to wheel positions and labels. Subclasses supply
     * the temperature bounds through getMinValue and getMaxValue, and isSeparate decides whether
     * the flush wheel starts with an Off entry.
     */
    public static abstract class FlushModeSettings
            extends ThermostatBase.WeekProgramSettings {

        /**
         * Holds one subscriber: subscribe replaces any earlier one, and while it is null accept
         * does nothing.
         */
        private ValueSink listener = null;

        protected FlushModeSettings(boolean warm) {
            super(warm);
        }

        protected abstract int getMaxValue();

        protected abstract int getMinValue();

        protected abstract boolean isSeparate();


        /**
         * Position n of this wheel shows n days, with 0 shown as Off. The stored value in
         * changeWriter is therefore used directly as the position.
         */
        public final WheelColumn getDurationPicker() {
            return buildLongDaysPicker(changeWriter.getValue());
        }

        /**
         * Stores the picked position unchanged, the inverse of getDurationPicker. The boolean
         * comes straight from setIfChanged.
         */
        public final boolean isDurationValid(int value) {
            return changeWriter.setIfChanged(value + 0);
        }

        /**
         * Zero or a negative count shows Off, 1 uses the singular text, and larger counts use the
         * plural. For example, 5 gives "5 " followed by the DaysTxt text.
         */
        private final static String formatDays(Context localContext, int days) {
            if (days > 1) {
                return days + " " + StringUtils.resourceText(localContext, R.string.DaysTxt);
            }
            if (days > 0) {
                return days + " " + StringUtils.resourceText(localContext, R.string.DayTxt);
            }
            return StringUtils.resourceText(localContext, R.string.Off);
        }

        public final String getDurationText(Context localContext) {
            return formatDays(localContext, changeWriter.getValue());
        }


        /**
         * The wheel runs from 10 to 990 seconds in steps of 10. A highWriter value h selects
         * position h - 1, so h = 3 shows 30 sec, which is also what getTimeoutSeconds returns for
         * h = 3.
         */
        public final WheelColumn getSecondsPicker() {
            return buildSecondsPicker(highWriter.getValue() - 1);
        }

        /**
         * Writes the picked position plus one into lowWriter; nextIndex only adds 1.
         */
        public final boolean isSecondsValid(int value) {
            return lowWriter.setIfChanged(nextIndex(value));
        }

        private static final int nextIndex(int index) {
            return index + 1;
        }

        /**
         * There is no Off case, unlike formatDays: 0 gives "0 " with the plural text, and only
         * exactly 1 uses the singular.
         */
        private final static String formatDayCount(Context localContext, int days) {
            return days + " " + StringUtils.resourceText(localContext, days == 1 ? R.string.DayTxt : R.string.DaysTxt);
        }

        /**
         * Formats the weekWriter value, the same value that getShortDaysPicker shows and
         * isGroupValid writes.
         */
        public final String getSecondsText(Context localContext) {
            return formatDayCount(localContext, weekWriter.getValue());
        }


        /**
         * The wheel shows 1 to 7 days, and a stored value d sits at position d - 1. isGroupValid
         * adds the 1 back, so picking position 2 stores 3.
         */
        public final WheelColumn getShortDaysPicker() {
            return buildShortDaysPicker(weekWriter.getValue());
        }

        public final boolean isGroupValid(int value) {
            return weekWriter.setIfChanged(value + 1);
        }


        /**
         * Builds the 1 to 100 volume wheel, positioned from the value in lowWriter.
         */
        public final WheelColumn getRangePicker(ContextHelper.ContextAware aware) {
            return buildTimePicker(aware, lowWriter.getValue());
        }

        /**
         * Position p stores p + 1, so position 0 stores 1, which getTimeoutSeconds reports as 10
         * seconds.
         */
        public final boolean isPeriodValid(int value) {
            return highWriter.setIfChanged(value + 1);
        }

        public final int getBaseValue() {
            return lowWriter.getValue();
        }

        /**
         * highWriter counts tens of seconds: a stored 12 gives 120.
         */
        public final int getTimeoutSeconds() {
            return highWriter.getValue() * 10;
        }

        public final WheelColumn getFlushPicker(ContextHelper.ContextAware aware) {
            // Passes the stored limit together with the subclass bounds, so the same builder
            // serves both module kinds.
            return buildFlushPicker(aware, getBaseLimit(), getMinValue(), getMaxValue(), isSeparate());
        }

        public final boolean isFlushValid(int value) {
            // Turns a wheel position into a temperature before storing it. Example for hygiene
            // without weekMode (min 15, max 25, separate): position 0 gives 14, one below the
            // minimum, which buildSpan and buildFlushPicker treat as Off; position 3 gives 17.
            int steps = computeSteps(value, getMinValue(), getMaxValue(), isSeparate());
            return limitWriter.setIfChanged(steps);
        }

        public final String getMaxMinText(ContextHelper.ContextAware aware) {
            // A stored limit below the minimum shows Off. Otherwise the label is min when weekMode
            // is set and max when it is not, followed by the temperature.
            return buildSpan(aware, getBaseLimit(), getMinValue(), this.weekMode ? R.string.min : R.string.max);
        }

        protected final int getBaseLimit() {
            return limitWriter.getValue();
        }

        @Override
        public final void subscribe(ValueSink valueSink) {
            this.listener = valueSink;
        }

        @Override
        public final void accept(Object obj) {
            // The argument is ignored; the listener receives this settings object itself and reads
            // the changed values from it. The listener is copied to a local before the null check
            // and the call.
            ValueSink valueSink = this.listener;
            if (valueSink != null) {
                valueSink.accept(this);
            }
        }

        private final static int computeSteps(int value,
                int min,
                int max,
                boolean separate) {
            // The offset is the minimum, lowered by one when separate so that position 0 lands on
            // the Off value just below the range. Clamping keeps the stored value within
            // offset..max. Turbine example (min 2, not separate): position 0 gives 2, and position
            // 50 would give 52 but is clamped to 40.
            int limit = min;
            if (separate) {
                limit--;
            }
            return MathUtils.clamp(value + limit, limit, max);
        }

        private final static void addDayEntries(WheelColumn wheelColumn,
                int first,
                int last,
                boolean withOff) {
            // Values below the floor (0 when Off is offered, otherwise 1) are first added as one
            // plural range. Then 0 becomes Off, 1 becomes the singular entry, and the rest form
            // one plural range. Trace for 0, 30, true: Off, "1 Day", then 2..30 with 29 entries,
            // 31 positions in all.
            int limit = withOff ? 0 : 1;
            BaseRange newRange;
            if (first < limit) {
                newRange = IntRangeScale.newRange(first, 1, limit - first, true);
                newRange.getSuffix().replaceWithInt(R.string.DaysTxt);
                wheelColumn.addItem(newRange);
                first = limit;
            }
            if (first == 0) {
                // Off takes exactly one wheel position, so every later value keeps position equal
                // to value.
                wheelColumn.addItem(ValueList.fromArray(new int[]{R.string.Off}));
                first++;
            }
            if (last >= first) {
                if (first == 1) {
                    newRange = IntRangeScale.newRange(first, 1, 1, true);
                    newRange.getSuffix().replaceWithInt(R.string.DayTxt);
                    wheelColumn.addItem(newRange);
                    first = 2;
                }
                // This is checked again because first may already be 2 past last when last is 1;
                // without the check the range would get a count of zero or less.
                if (last >= first && first > 1) {
                    newRange = IntRangeScale.newRange(first, 1, last - first + 1, true);
                    newRange.getSuffix().replaceWithInt(R.string.DaysTxt);
                    wheelColumn.addItem(newRange);
                }
            }
        }

        private final static WheelColumn buildLongDaysPicker(int days) {
            WheelColumn wheelColumn = new WheelColumn();
            // The list starts at value 0 with one position per day, so subtracting 0 leaves the
            // position equal to the stored days.
            addDayEntries(wheelColumn, 0, 30, true);
            wheelColumn.setValue(days - 0);
            return wheelColumn;
        }

        private final static WheelColumn buildShortDaysPicker(int day) {
            WheelColumn wheelColumn = new WheelColumn();
            // Without Off the list starts at 1 day, which is why the position is day - 1.
            addDayEntries(wheelColumn, 1, 7, false);
            wheelColumn.setValue(day - 1);
            return wheelColumn;
        }

        private final static String buildSpan(ContextHelper.ContextAware context, int limit, int base, int labelRes) {
            // Example in weekMode with base 55: a limit of 54 shows Off, while 60 shows the min
            // label, 60 converted to the user's temperature unit, and that unit's text.
            if (limit < base) {
                return StringUtils.contextResourceString(context, R.string.Off);
            }
            return StringUtils.contextResourceString(context, labelRes) + " "
                    + UnitSystem.fromPreferences(context).convertTemperature(limit, false) + " "
                    + StringUtils.contextResourceString(context, UnitSystem.fromPreferences(context).getTempRes());
        }

        private final static WheelColumn buildFlushPicker(ContextHelper.ContextAware context,
                int value,
                int base,
                int limit,
                boolean separate) {
            // Here value is the stored limit, base the minimum and limit the maximum. Hygiene
            // example (15..25, separate): Off plus 11 entries; a stored 14 gives position 0 and 20
            // gives 6. Turbine example (2..40): 39 entries with no Off; a stored 2 gives position
            // 0. The floor at 0 guards against stored values below the range.
            WheelColumn wheelColumn = new WheelColumn();
            UnitSystem unit = UnitSystem.fromPreferences(context);
            int offset;
            if (separate) {
                wheelColumn.addItem(ValueList.fromArray(new int[]{R.string.Off}));
                offset = 1;
            } else {
                offset = 0;
            }
            int count = limit - base + 1;
            int max = Math.max(value - (base - offset), 0);
            BaseRange fileRange;
            // Both branches get the same base, step 1 and count. Only the range type changes with
            // the unit setting, so the position arithmetic above applies either way.
            if (unit.isTempConverted()) {
                fileRange = FlaggedIntMeasurement.create(unit, base, 1, count, true, false);
            } else {
                fileRange = IntRangeScale.newRange(base, 1, count, true);
            }
            fileRange.getSuffix().replaceWithInt(unit.getTempRes());
            wheelColumn.addItem(fileRange);
            wheelColumn.setValue(max);
            return wheelColumn;
        }

        private final static WheelColumn buildSecondsPicker(int index) {
            WheelColumn wheelColumn = new WheelColumn();
            // 99 entries starting at 10 in steps of 10 cover 10 to 990 seconds.
            BaseRange fileRange = IntRangeScale.newRange(10, 10, 99, true);
            fileRange.getSuffix().replaceWithInt(R.string.sec);
            wheelColumn.addItem(fileRange);
            wheelColumn.setValue(index);
            return wheelColumn;
        }

        private final static WheelColumn buildTimePicker(ContextHelper.ContextAware contextAware, int value) {
            WheelColumn wheelColumn = new WheelColumn();
            int max = 100;
            // The wheel lists 1 to 100 in steps of 1, so a stored value v sits at position v - 1.
            int base = value - 1;
            UnitSystem fromPreferences = UnitSystem.fromPreferences(contextAware);
            BaseRange fileRange;
            if (fromPreferences.isVolumeConverted()) {
                fileRange = ConditionalFloatMeasurement.create(fromPreferences, 1.0F, 1.0F, max, 1, true);
            } else {
                fileRange = IntRangeScale.ofRange(1, 1, max);
            }
            fileRange.getSuffix().replaceWithInt(fromPreferences.getVolumeRes());
            wheelColumn.addItem(fileRange);
            wheelColumn.setValue(base);
            return wheelColumn;
        }
    }

    /**
     * Offers one selection item listing Auto plus each present manual side. Picking a manual side
     * shows an OK/Cancel notice, and confirming it activates that side.
     */
    final static class HygieneFlushModule
            extends ThermostatBase.ModeSlot<HygieneFlushModule.HygieneModeSettings>
            implements ItemProvider.CheckableItems.PopupItems {
        /**
         * Has an Off slot in front of the flush wheel. The temperature range is 15 to 25, or 55 to
         * 65 when weekMode is set.
         */
        private static final class HygieneModeSettings
                extends ThermostatBase.ModeSlot.FanModeState {

            HygieneModeSettings(boolean warm) {
                super(warm);
            }


            @Override
            protected final boolean isSeparate() {
                return true;
            }


            @Override
            protected final int getMinValue() {
                return weekMode ? 55 : 15;
            }


            @Override
            protected final int getMaxValue() {
                return weekMode ? 65 : 25;
            }

            final boolean isActive() {
                // Calls setValue(true) on the mode slot and returns that call's result. applyPopup
                // uses this result to report whether a manual flush was applied.
                return getModeSlot().setValue(true);
            }

            final void addReportRows(ContextHelper helper, RowBuilder rowBuilder, int colorRes) {
                // Adds five rows in a fixed order, each in colorRes: stagnation days from
                // weekWriter, the cyclic flush text, the stop time from getTimeoutSeconds, the
                // stop volume from lowWriter converted to the user's volume unit, and the flush
                // count taken from activeProfile.
                UnitSystem fromPreferences = UnitSystem.fromPreferences(helper);
                int volumeRes = fromPreferences.getVolumeRes();
                rowBuilder.addTextKind(helper, R.string.stagnation, RowBuilder.formatValue(helper, (double) this.weekWriter.getValue(), 0, R.string.day, 0, false), colorRes);
                rowBuilder.addTextKind(helper, R.string.CyclicFlush, getDurationText(helper.getContext()), colorRes);
                rowBuilder.addTextKind(helper, R.string.StopFlushingTime, RowBuilder.formatValue(helper, (double) getTimeoutSeconds(), 0, R.string.sec, 0, false), colorRes);
                rowBuilder.addTextKind(helper, R.string.StopFlushingVolume, RowBuilder.formatValue(helper, (double) fromPreferences.convertVolume(this.lowWriter.getValue()), 0, volumeRes, 0, false), colorRes);
                rowBuilder.addTextKind(helper, R.string.anzahlSpuelungen, RowBuilder.formatValue(helper, (double) this.activeProfile, 0, 0, 0, false), colorRes);
            }

            final boolean isAllowed() {
                // collectModesInto uses this to decide which manual side is shown as currently
                // selected.
                return super.isModeEnabled();
            }
        }


        /**
         * Either side may be absent. Every use of primaryMode and secondaryMode in this class
         * checks for null.
         */
        HygieneFlushModule(DeviceTimeFormat.OnlineDevice device, boolean cold, boolean warm) {
            super(device
                    , cold ? new HygieneModeSettings(false) : null
                    , warm ? new HygieneModeSettings(true) : null);
        }


        @Override
        public final boolean canToggle(int groupID, int fID) {
            // No entry is toggled directly. Selection goes through createPopup and applyPopup.
            return false;
        }

        @Override
        public final Pair<? extends BaseDialog<?>, EnumSet<DialogResult>> createPopup(int groupID, int fID, boolean showDialog) {
            // Returns null for other groups and for Auto. It returns Pair(null, null) when no
            // dialog is wanted or the picked side is absent; otherwise it returns an OK/Cancel
            // dialog whose positive result is passed on to applyPopup.
            if (groupID == 0) {
                // fID is a position in the getItems list, turned back into a mode by modeForIndex.
                FlushMode mode = modeForIndex(fID);
                switch (mode) {
                    case fmManualCold:
                    case fmManualWarm:
                        if (showDialog) {
                            if ((HygieneModeSettings) (mode == FlushMode.fmManualCold ? primaryMode : secondaryMode) == null) {
                                return new Pair<>(null, null);
                            }
                            BaseDialogBuilder baseDialogBuilder = new FormDialog();
                            baseDialogBuilder.setTitleText(R.string.hinweisSpuelungTitle);
                            FormDialog formDialog = (FormDialog) baseDialogBuilder;
                            formDialog.setMessageRes(R.string.hinweisSpuelungText);
                            formDialog.setPositiveButtonText(R.string.ok);
                            ((FormDialog) formDialog).setNegativeButtonText(R.string.cancel);
                            return new Pair<>(formDialog, EnumSet.of(DialogResult.drPositive));
                        }
                        return new Pair<>(null, null);
                    default:
                        return null;
                }
            }
            return null;
        }

        @Override
        public final boolean applyPopup(int groupID,
                int fID,
                BaseDialog<?> baseDialog,
                int flushSwitch) {
            boolean applied = false;
            // -1 is the positive dialog button
            if (groupID == 0 && flushSwitch == -1) {
                // Only the manual entries act. Auto, and any other mode, returns false at once.
                final FlushMode currentMode = modeForIndex(fID);
                switch (currentMode) {
                    case fmManualCold:
                    case fmManualWarm: {
                        final HygieneModeSettings setpointWriter = (HygieneModeSettings) (currentMode == FlushMode.fmManualCold
                                ? primaryMode
                                : secondaryMode);
                        // The null check covers a side the module was built without; isActive both
                        // starts the flush and reports success.
                        if (setpointWriter != null && setpointWriter.isActive()) {
                            applied = true;
                        }
                        break;
                    }
                    default:
                        return false;
                }
            }
            return applied;
        }

        @Override
        public final List<ViewItem<?>> getItems() {
            List arrayList = new ArrayList(1);
            AtomicInteger atomicInteger = new AtomicInteger(0);
            // collectModes fills atomicInteger with the list position of the current mode, which
            // becomes the selected entry.
            List<FlushMode> collectModes = collectModes(atomicInteger);
            TextEntries arrayUtils = new TextEntries();
            for (FlushMode mode : collectModes) {
                arrayUtils.add(mode.getId());
            }
            int selected = atomicInteger.get();
            arrayList.add(new ViewItem.IconItemBuilder(0, this, false, arrayUtils, selected));
            return arrayList;
        }

        /**
         * The list order is Auto, warm, cold, and modeForIndex mirrors it. The current mode is
         * warm if that side exists and is allowed, otherwise cold under the same test, otherwise
         * Auto.
         */
        private final List<FlushMode> collectModesInto(AtomicReference<FlushMode> reference) {
            List<FlushMode> arrayList = new ArrayList<>(2);
            arrayList.add(FlushMode.fmAuto);
            if (this.secondaryMode != null) {
                arrayList.add(FlushMode.fmManualWarm);
            }
            if (primaryMode != null) {
                arrayList.add(FlushMode.fmManualCold);
            }
            if (reference != null) {
                FlushMode flushMode;
                HygieneModeSettings hygieneModeSettings = (HygieneModeSettings) this.secondaryMode;
                if (hygieneModeSettings != null && hygieneModeSettings.isAllowed()) {
                    flushMode = FlushMode.fmManualWarm;
                } else {
                    HygieneModeSettings hygieneModeSettings2 = (HygieneModeSettings) primaryMode;
                    flushMode = (hygieneModeSettings2 != null && hygieneModeSettings2.isAllowed()) ? FlushMode.fmManualCold : FlushMode.fmAuto;
                }
                // The chosen mode is always in the list, because a side is picked only when it is
                // non-null, and every non-null side was added above.
                reference.set(flushMode);
            }
            return arrayList;
        }

        private final FlushMode modeForIndex(int fID) {
            // With both sides the list is [Auto, warm, cold], so 1 is warm and 2 is cold. A
            // cold-only module lists [Auto, cold], so 1 must map to cold.
            if (fID == 2) {
                return FlushMode.fmManualCold;
            }
            if (fID == 1) {
                return this.secondaryMode != null ? FlushMode.fmManualWarm : FlushMode.fmManualCold;
            }
            return FlushMode.fmAuto;
        }

        private final List<FlushMode> collectModes(AtomicInteger atomicInteger) {
            AtomicReference atomicReference;
            // The reference is only created when the caller wants the selected index.
            if (atomicInteger != null) {
                atomicReference = new AtomicReference<>();
            } else {
                atomicReference = null;
            }
            List<FlushMode> collectModesInto = collectModesInto(atomicReference);
            if (atomicReference != null) {
                // indexOfItem finds the current mode's position in the same list, so the index and
                // the entries cannot get out of step.
                atomicInteger.set(ListUtils.indexOfItem(collectModesInto, atomicReference.get()));
            }
            return collectModesInto;
        }

        @Override
        protected final boolean isAutoFlushAllowed() {
            return true;
        }

        @Override
        public final boolean isWarmFirst() {
            return true;
        }

        @Override
        protected final String buildReasonKey(boolean z, String str) {
            // When z is true the base key is used; otherwise the key is built here. For example,
            // str "12" gives "AlmReason12_HygieneModule".
            return z ? super.buildReasonKey(true, str) : "AlmReason" + str + "_HygieneModule";
        }

        @Override
        protected final String buildRemedyKey(boolean z, String str) {
            // When z is true the base key is used; otherwise the given text is appended to the
            // fixed hygiene remedy prefix.
            if (z) {
                return super.buildRemedyKey(true, str);
            }
            return "AlmRemedyOnHygieneModule" + str;
        }

        @Override
        protected final void appendRemedy(ContextHelper helper, RowBuilder rowBuilder) {
            // The customer section lists the warm rows in red before the cold rows in blue, then
            // battery voltage with 2 decimals. The device information section follows.
            rowBuilder.addIntRow(R.string.CustomerAndConsumptionInformation);
            HygieneModeSettings hygieneModeSettings = (HygieneModeSettings) this.secondaryMode;
            if (hygieneModeSettings != null) {
                hygieneModeSettings.addReportRows(helper, rowBuilder, R.color.clr_text_red);
            }
            HygieneModeSettings hygieneModeSettings2 = (HygieneModeSettings) primaryMode;
            if (hygieneModeSettings2 != null) {
                hygieneModeSettings2.addReportRows(helper, rowBuilder, R.color.clr_text_blue);
            }
            rowBuilder.addValue(helper, R.string.batteriespannung, batteryLevel, R.string.volt_short, 2);
            rowBuilder.addIntRow(R.string.DeviceInformations);
            rowBuilder.addText(helper, R.string.firmware, device.getName());
            rowBuilder.addText(helper, R.string.SerialNo, device.getSerialNumber());
            rowBuilder.addText(helper, R.string.CodeNumber, this.serialNumber);
            rowBuilder.addResEntry(helper, R.string.type, device.getTypeLabel());
            rowBuilder.addResEntry(helper, R.string.syrconnect, device.getStatusLevel());
            this.adminInfo.addAdditionalInfo(helper, this.device, rowBuilder);
        }
    }

    /**
     * The cold side always exists and the warm side is optional. There is one item with three
     * states: selection 0 when deactivated, otherwise 1 or 2 depending on whether the valve is
     * open. A table sets a deactivation period, a toggle clears it, and a confirmed popup opens
     * the valve.
     */
    static final class TurbineFlushModule
            extends ThermostatBase.ValueModeSlot<TurbineFlushModule.TurbineModeSettings>
            implements ItemProvider.CheckableItems.TableItems, ItemProvider.CheckableItems.PopupItems {

        TurbineFlushModule(DeviceTimeFormat.OnlineDevice device, boolean warm) {
            super(device
                    , new TurbineModeSettings(false)
                    , warm ? new TurbineModeSettings(true) : null);
        }


        @Override
        public final boolean canToggle(int groupID, int fID) {
            if (groupID == 0 && fID == 1) {
                // Writing 0 to temperatureWriter makes isDeactivated false again, so fID 1
                // reactivates flushing.
                return temperatureWriter.setIfChanged(0);
            }
            return false;
        }

        @Override
        public final Pair<? extends BaseDialog<?>, EnumSet<DialogResult>> createPopup(int groupID, int fID, boolean showDialog) {
            // Only fID 2, the open-valve entry, shows the notice dialog; every other position gets
            // null.
            if (groupID == 0 && fID == 2) {
                if (showDialog) {
                    BaseDialogBuilder baseDialogBuilder = new FormDialog();
                    baseDialogBuilder.setTitleText(R.string.hinweisSpuelungTitle);
                    FormDialog formDialog = (FormDialog) baseDialogBuilder;
                    formDialog.setMessageRes(R.string.hinweisSpuelungText);
                    formDialog.setPositiveButtonText(R.string.ok);
                    ((FormDialog) formDialog).setNegativeButtonText(R.string.cancel);
                    return new Pair<>(formDialog, EnumSet.of(DialogResult.drPositive));
                }
                return new Pair<>(null, null);
            }
            return null;
        }

        @Override
        public final PickerBase createTable(int groupID, int fID) {
            // fID 0 opens a single column of reminder options, decorated with the deactivate
            // label.
            if (groupID == 0 && fID == 0) {
                ColumnPicker columnPicker = new ColumnPicker();
                columnPicker.addColumn(ReminderSetting.buildOptions());
                columnPicker.getDecoration().replaceWithInt(R.string.deaktivieren);
                return columnPicker;
            }
            return null;
        }

        @Override
        public final boolean fillTable(int groupID, int fID, PickerBase pickerBase) {
            if (groupID == 0 && fID == 0) {
                // The picked option index becomes a number of seconds. Any non-zero result marks
                // the module deactivated through isDeactivated.
                int seconds = ReminderSetting.secondsForIndex(pickerBase.getItemValue(0));
                return temperatureWriter.setIfChanged(seconds);
            }
            return false;
        }

        @Override
        public final boolean applyPopup(int groupID,
                int fID,
                BaseDialog<?> baseDialog,
                int resultSwitch) {
            // -1 is the positive dialog button
            if (groupID == 0 && resultSwitch == -1 && fID == 2) {
                // After a positive confirmation on fID 2, the valve is asked to open, and that
                // call's result is returned.
                return setpointWriter.updateOpen(true);
            }
            return false;
        }

        private boolean isDeactivated() {
            // Zero in temperatureWriter means active; any other value means deactivated.
            return 0 != temperatureWriter.getValue();
        }

        @Override
        public final List<ViewItem<?>> getItems() {
            List arrayList = new ArrayList(1);
            boolean isDeactivated = isDeactivated();
            // Deactivated selects 0; otherwise an opened valve selects 2 and anything else selects
            // 1. The state array switches with the same flag so the labels match the state.
            int selected = isDeactivated ? 0 : setpointWriter.getValue() == ValveState.vbOpened ? 2 : 1;
            int statesRes = isDeactivated ? R.array.sc_arr_connect_hygiene_flushing_states_deactivated
                    : R.array.sc_arr_connect_hygiene_flushing_states_activated;
            arrayList.add(new ViewItem.IconItemBuilder(0, this, false, statesRes, selected));
            return arrayList;
        }

        @Override
        protected final boolean isAutoFlushAllowed() {
            return false;
        }

        @Override
        public final boolean isWarmFirst() {
            return false;
        }

        @Override
        protected final void appendRemedy(ContextHelper helper, RowBuilder rowBuilder) {
            UnitSystem fromPreferences = UnitSystem.fromPreferences(helper);
            int tempRes = fromPreferences.getTempRes();
            int flowRes = fromPreferences.getAreaRes();
            rowBuilder.addIntRow(R.string.CustomerAndConsumptionInformation);
            // The valve state is shown through its own text resource.
            rowBuilder.addText(helper, R.string.absperrung, helper.getString(setpointWriter.getValue().getTextResId()));
            if (primaryMode != null) {
                // The stored flow rate is divided by 1000 before conversion to the user's unit and
                // shown with 1 decimal.
                rowBuilder.addValue(helper, R.string.tatsaechlicherDurchflussKalt, fromPreferences.convertToBase(((double) ((TurbineModeSettings) primaryMode).getFlowRate()) / 1000.0d), flowRes, 1);
            }
            if (secondaryMode != null) {
                rowBuilder.addValue(helper, R.string.tatsaechlicherDurchflussWarm, fromPreferences.convertToBase(((double) ((TurbineModeSettings) secondaryMode).getFlowRate()) / 1000.0d), flowRes, 1);
            }
            if (primaryMode != null) {
                // The cold side's stored limit is shown as the maximum temperature and the warm
                // side's as the minimum, both converted to the user's unit.
                rowBuilder.addPrefixedValue(helper, R.string.maxTemperatur, fromPreferences.convertTemperature(((TurbineModeSettings) primaryMode).getBaseLimit(), false), R.string.max, tempRes, 1);
            }
            if (secondaryMode != null) {
                rowBuilder.addPrefixedValue(helper, R.string.minTemperatur, fromPreferences.convertTemperature(((TurbineModeSettings) secondaryMode).getBaseLimit(), false), R.string.min, tempRes, 1);
            }
            if (primaryMode != null) {
                rowBuilder.addCount(helper, R.string.anzahlSpuelungenKalt, ((TurbineModeSettings) primaryMode).getFlushCount());
            }
            if (secondaryMode != null) {
                rowBuilder.addCount(helper, R.string.anzahlSpuelungenWarm, ((TurbineModeSettings) secondaryMode).getFlushCount());
            }
            // stepCount is shown in seconds as the time since the last turbine signal.
            rowBuilder.addCount(helper, R.string.keinTurbinensignalSeit, stepCount, R.string.sec);
            rowBuilder.addValue(helper, R.string.batteriespannung, batteryLevel, R.string.volt_short, 2);
            rowBuilder.addIntRow(R.string.DeviceInformations);
            rowBuilder.addText(helper, R.string.firmware, device.getName());
            rowBuilder.addText(helper, R.string.SerialNo, device.getSerialNumber());
            rowBuilder.addText(helper, R.string.CodeNumber, this.serialNumber);
            rowBuilder.addResEntry(helper, R.string.SafeTPlusType, device.getTypeLabel());
            rowBuilder.addResEntry(helper, R.string.syrconnect, device.getStatusLevel());
            this.adminInfo.addAdditionalInfo(helper, this.device, rowBuilder);
        }

        /**
         * Has no Off slot: the temperature range is 2 to 40, or 50 to 70 when weekMode is set. It
         * exposes the inherited value as the flow rate and activeProfile as the flush count.
         */
        private static final class TurbineModeSettings
                extends ThermostatBase.ValueModeSlot.ValueModeState {
            TurbineModeSettings(boolean warm) {
                super(warm);
            }


            @Override
            protected final boolean isSeparate() {
                return false;
            }

            @Override
            protected final int getMinValue() {
                return this.weekMode ? 50 : 2;
            }

            @Override
            protected final int getMaxValue() {
                return this.weekMode ? 70 : 40;
            }

            final long getFlowRate() {
                return this.value;
            }

            final int getFlushCount() {
                return this.activeProfile;
            }

        }
    }
}
