/*
 * Models one leak-protection device's status and settings for the status page and its editors.
 * Display code reads derived values such as pressure, flow, limits scaled by ulSetting or ulMode,
 * and date texts, and builds rows in appendRows and appendRemedy. Editors write back through
 * boolean methods that report whether a stored value changed. The absence period lives in
 * ulStartDate and ulEndDate, which isOtherLatest and isLatestDate keep in order. The static
 * helpers isActiveState and isDeactivated work only through SlpStateSource calls, so
 * LeakStatusGroup reuses them to spread writes across its members.
 */
package allinone.status;

import android.content.Context;

import app.content.page.row.Row.RowBuilder;
import app.content.page.row.RowSource.RowList;
import app.device.status.PresenceState;
import app.devicestate.ExtendedSection;
import app.devicestate.StatusSection;
import app.devicestate.ViewItem;
import app.net.task.XmlHelper;
import app.parse.item.ExtendedStatusBase;
import device.setting.value.ReminderSetting;
import app.resources.strings.StringIds;
import app.ui.devicesettings.LeakProtectionSubpage;
import app.ui.devicesettings.StatisticFragment;
import app.ui.subpage.model.DateTimePicker;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.FloatRangeScale;
import d.a.d.k.a0.range.ValueList;
import app.units.UnitSystem;
import app.units.format.DurationFormatter;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.ContextHelper.ContextAware;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

abstract class LeakStatusBase extends ExtendedStatusBase<DeviceTimeFormat.OnlineDevice> implements ConnectionTarget, ExtendedSection {
    /**
     * Shared by every instance and created on first use by getFormatter; getMaxFlowTimeText and
     * getLegend both use it.
     */
    private static DurationFormatter formatter;

    LeakStatusBase(DeviceTimeFormat.OnlineDevice onlineDevice) {
        super(onlineDevice);
    }

    /**
     * Divides averageVolumeMl by 1000 and rounds half up, e.g. 2600 → 2.6 → 3.
     */
    private final long getFlowLiters() {
        return Math.round((double) averageVolumeMl / 1000.0D);
    }

    /**
     * Example: barValue 3500 gives 3.5. Both appendRows and appendRemedy read pressure through
     * this method.
     */
    private final double getPressure() {
        return (double) barValue / 1000.0D;
    }

    /**
     * Step per level on the limit wheel: 100 when version is at least 1.29, else 50. Both
     * getTotalCount and buildChartDataScaled use it.
     */
    private final int getStepSize() {
        return this.isExtendedMode() ? 100 : 50;
    }

    /**
     * 0 when version is at least 1.39, else 1. The same offset shifts the wheel index in
     * buildChartDataScaled and the stored level in isCountReached.
     */
    private final int getOffset() {
        return this.isAdvancedMode() ? 0 : 1;
    }

    /**
     * Builds the formatter on first use inside a lock on the class; later calls return the stored
     * one.
     */
    private static final DurationFormatter getFormatter() {
        if (formatter == null) {
            synchronized (LeakStatusBase.class) {
                if (formatter == null) {
                    formatter = DurationFormatter.createSeconds(2, false);
                }
            }
        }
        return formatter;
    }

    /**
     * Prefers the end date and falls back to the start; getOtherDate below uses the opposite
     * order, and both return null only when both dates are null.
     */
    private final Date getActiveDate() {
        Date date = ulEndDate.getValue();
        return date != null ? date : ulStartDate.getValue();
    }

    private final Date getOtherDate() {
        Date date = ulStartDate.getValue();
        return date != null ? date : ulEndDate.getValue();
    }

    /**
     * Divides cellLevel by 10, e.g. 215 → 21.5.
     */
    private final float getTemperature() {
        return cellLevel / 10.0F;
    }

    /**
     * The short limit applies only while it is set and no tmpSetting is running. Otherwise the
     * long limit is used.
     */
    private final boolean isShortLimited() {
        return ulSetting.getValue() > 0 && tmpSetting.getValue() <= 0;
    }

    /**
     * A missing date falls back to the device start date, which is also the earliest selectable
     * date. Time is picked in 5-minute steps.
     */
    private final DateTimePicker createRecord(Date date) {
        Date startDate = device.getStartDate();
        DateTimePicker picker = new DateTimePicker();
        if (date == null) {
            date = startDate;
        }

        picker.setDate(date);
        picker.setShowDate(true);
        picker.setMinDate(startDate);
        picker.setShowTime(true);
        picker.setMinuteInterval(5);
        return picker;
    }

    /**
     * Pressure is converted to the unit chosen in preferences. A missing or non-positive result
     * leaves the text null, and a null state passes 0 as the text resource.
     */
    static final void addPressureFields(ContextAware context, RowList rows, PresenceState presenceState, Double pressure) {
        UnitSystem units = UnitSystem.fromPreferences(context);
        String pressureText = null;
        if (pressure != null) {
            double displayValue = units.convertPressure(pressure.doubleValue(), false);
            if (!(displayValue <= 0.0)) {
                pressureText = StringUtils.formatDouble(displayValue, 1) + ' ' + StringUtils.contextResourceString(context, units.getPressureRes());
            }
        }

        if (presenceState != null) {
            rows.addResourceRow(context, StringIds.leckageschutz, presenceState.getTextRes());
        } else {
            rows.addResourceRow(context, StringIds.leckageschutz, 0);
        }

        rows.addLabeledRow(context, StringIds.device_safet_status_inputpressure, pressureText);
    }

    // Switches to the deactivated state for the duration at the given index; returns whether anything changed.
    static final boolean isDeactivated(int index, SlpStateSource source) {
        PresenceState deactivated = PresenceState.ltDeactivated;
        int seconds = ReminderSetting.secondsForIndex(index);
        PresenceState current = source.getCurrentState();
        // Already deactivated for this same number of seconds, so nothing is written.
        if (deactivated == current && seconds == source.getLimit()) {
            return false;
        }

        // In LeakStatusBase, isAtLeast stores the seconds in tmpSetting. accepts sits on the left
        // of ||, so the state is set even when tmpSetting changed.
        boolean changed = source.isAtLeast(seconds);
        return source.accepts(deactivated) || changed;
    }

    /**
     * Edit path for the end date: a picker date passes through adjustDate(…, true) before
     * isLatestDate stores it.
     */
    private final boolean isDateOverdue(Date date, boolean adjust) {
        if (adjust) {
            date = device.adjustDate(date, true);
        }

        return this.isLatestDate(date);
    }

    // Switches to the away or present state and applies its settings; returns whether anything changed.
    static final <E extends SlpStateSource & LeakStatusApi> boolean isActiveState(boolean away, E source) {
        // Going present does nothing when the state is already present and getLimit() is 0.
        if (!away) {
            PresenceState present = PresenceState.ltPresent;
            if (present == source.getCurrentState() && source.getLimit() == 0) {
                return false;
            }

            // isInRange(0, value) clears the short limit and keeps value as the long one,
            // isAtLeast(0) ends any deactivation, and an absence period in progress is cancelled
            // when isLocked clears both dates. Example: ulSetting 0 and ulMode 3 give value 3 and
            // stay as they are, while tmpSetting becomes 0.
            int value = source.getValue();
            boolean inRange = value != 0 ? source.isInRange(0, value) : false;
            boolean changed = source.isAtLeast(0) || inRange;
            if (source.isInAbsencePeriod()) {
                changed = source.isLocked() || changed;
            }

            return source.accepts(present) || changed;
        }

        PresenceState absent = PresenceState.ltAway;
        // A pending leak blocks the switch to away; the method then returns false and writes
        // nothing.
        if (!((LeakStatusApi) source).hasPendingLeak()) {
            if (absent == source.getCurrentState() && source.getLimit() == 0) {
                return false;
            }

            // Copies the current value into both limits, using 1 as the short value when the value
            // is 0. Example in LeakStatusBase: ulSetting 0 and ulMode 3 give value 3, so ulSetting
            // becomes 3. With tmpSetting reset to 0, isShortLimited then turns true.
            boolean within = source.isWithin(source.getValue());
            int value = source.getValue();
            boolean inRange = source.isInRange(value == 0 ? 1 : value, value) || within;
            boolean changed = source.isAtLeast(0) || inRange;
            return source.accepts(absent) || changed;
        }

        return false;
    }

    /**
     * Read path for the end date; adjustDate gets false here and true in isDateOverdue before
     * storing.
     */
    private final Date getAdjustedDate(boolean adjust) {
        Date date = this.getActiveDate();
        if (adjust) {
            date = device.adjustDate(date, false);
        }

        return date;
    }

    /**
     * Stores date as the end of the absence while keeping start before end, and returns whether a
     * field changed. Passing the same Date object as the current end, or a non-null date that is
     * not in the future, changes nothing. With start 10:00 and a new date 09:00 the two swap,
     * giving end 10:00 and start 09:00. A date equal to start clears start and leaves end as it
     * was, and null clears end.
     */
    private final boolean isLatestDate(Date date) {
        Date activeDate = ulEndDate.getValue();
        boolean result = false;
        if (date != activeDate) {
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                if (date.getTime() <= calendar.getTime().getTime()) {
                    return false;
                }
            }

            Date otherDate = ulStartDate.getValue();
            if (otherDate != null && date != null) {
                if (otherDate.getTime() > date.getTime()) {
                    boolean activeChanged = ulEndDate.setValue(otherDate);
                    if (ulStartDate.setValue(date) || activeChanged) {
                        result = true;
                    }

                    return result;
                } else {
                    if (otherDate.getTime() == date.getTime()) {
                        return ulStartDate.setValue((Date) null);
                    }

                    return ulEndDate.setValue(date);
                }
            } else {
                return ulEndDate.setValue(date);
            }
        } else {
            return false;
        }
    }

    private final boolean isOtherDateOverdue(Date date, boolean adjust) {
        if (adjust) {
            date = device.adjustDate(date, true);
        }

        return this.isOtherLatest(date);
    }

    private final Date getOtherAdjustedDate(boolean adjust) {
        Date date = this.getOtherDate();
        if (adjust) {
            date = device.adjustDate(date, false);
        }

        return date;
    }

    /**
     * Mirrors isLatestDate for the start. A future date becomes the start; if end is earlier the
     * two swap, a date equal to end clears end, and null clears start.
     */
    private final boolean isOtherLatest(Date date) {
        Date otherDate = ulStartDate.getValue();
        boolean result = false;
        if (date != otherDate) {
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                if (date.getTime() <= calendar.getTime().getTime()) {
                    return false;
                }
            }

            Date activeDate = ulEndDate.getValue();
            if (activeDate != null && date != null) {
                if (activeDate.getTime() < date.getTime()) {
                    boolean otherChanged = ulStartDate.setValue(activeDate);
                    if (ulEndDate.setValue(date) || otherChanged) {
                        result = true;
                    }

                    return result;
                } else {
                    if (activeDate.getTime() == date.getTime()) {
                        return ulEndDate.setValue((Date) null);
                    }

                    return ulStartDate.setValue(date);
                }
            } else {
                return ulStartDate.setValue(date);
            }
        } else {
            return false;
        }
    }

    /**
     * Multiplies by ulSetting when it is positive, else by ulMode when that is positive, else
     * leaves the amount as it is. Example: ulSetting 0, ulMode 4 and amount 10 give 40.
     */
    private final int scaleByUnit(int amount) {
        int unit = ulSetting.getValue();
        if (unit > 0) {
            amount *= unit;
        } else {
            unit = ulMode.getValue();
            if (unit > 0) {
                amount *= unit;
            }
        }

        return amount;
    }

    /**
     * Returns tmpSetting, which isDeactivated writes in seconds and isActiveState resets to 0.
     */
    @Override
    public final int getLimit() {
        return tmpSetting.getValue();
    }

    @Override
    public final DateTimePicker getLatestRecord() {
        return this.createRecord(this.getAdjustedDate(true));
    }

    /**
     * Wheel index that buildChartDataScaled uses when levelMax is not positive.
     */
    abstract int getThreshold();

    final boolean isExtendedMode() {
        return version.isAtLeast(1, 29, 0, 0);
    }

    final boolean isAdvancedMode() {
        return version.isAtLeast(1, 39, 0, 0);
    }

    @Override
    public final int getBaseLimit() {
        // Ten scaled by the current limit unit. appendRemedy shows it as the absent setting, and
        // LeakStatusGroup multiplies it by the member count.
        return this.scaleByUnit(10);
    }

    /**
     * Factor 1 means a single device; LeakStatusGroup passes its member count instead.
     */
    @Override
    public final WheelColumn getChartData(ContextAware context) {
        return this.buildChartDataScaled(context, 1);
    }

    /**
     * Both of the first two arguments are factor × 10, so a group of 2 passes 20 and 20. The
     * selected index is getValue() − 1.
     */
    final WheelColumn buildChartData(ContextAware context, int factor) {
        int step = factor * 10;
        return DeviceTimeFormat.createTimeRecord(context, step, step, 10, this.getValue() - 1);
    }

    /**
     * t1Setting counts 30-second units, so 4 gives 120 seconds formatted by the shared formatter;
     * 0 or less shows the disabled text.
     */
    @Override
    public final String getMaxFlowTimeText(Context context) {
        int seconds = t1Setting.getValue() * 30;
        if (seconds <= 0) {
            return StringUtils.resourceText(context, StringIds.device_safet_status_leaksetting_maxuninterruptedflowtime_disabled);
        } else {
            DurationFormatter durationFormatter = getFormatter();
            return durationFormatter.format(context, seconds);
        }
    }

    /**
     * Both entry points only launch a screen with the given connector or connection; force is not
     * read.
     */
    @Override
    public final void refresh(Context context, DeviceConnector connector, boolean force) {
        LeakProtectionSubpage.launch(context, connector);
    }

    @Override
    public final void open(Context context, DeviceConnection connection) {
        StatisticFragment.launch(context, connection);
    }

    /**
     * Pressure rows appear only in the detailed view, fed from this device's state and
     * getPressure.
     */
    @Override
    protected final void appendRows(ContextAware context, RowList rows, boolean detailed) {
        if (detailed) {
            addPressureFields(context, rows, presenceState, Double.valueOf(this.getPressure()));
        }

    }

    /**
     * Writes the 1-based level into whichever limit is in force: index 2 stores 3 in ulSetting
     * while isShortLimited is true, otherwise in ulMode.
     */
    @Override
    public final boolean isThresholdReached(int index) {
        return (this.isShortLimited() ? ulSetting : ulMode).setIfChanged(index + 1);
    }

    /**
     * Stores the new state and reports whether it differed; isActiveState and isDeactivated
     * combine this result with their other writes.
     */
    @Override
    public final boolean accepts(PresenceState newState) {
        if (presenceState != newState) {
            presenceState = newState;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean isRecordOverdue(DateTimePicker picker) {
        return this.isOtherDateOverdue(picker.getDate(), true);
    }

    @Override
    public final boolean isActive(boolean away) {
        return isActiveState(away, this);
    }

    @Override
    public final int getTotalCount() {
        // With 4 levelSetting in extended mode this is 4 × 100 = 400.
        return levelSetting.getValue() * this.getStepSize();
    }

    @Override
    public final WheelColumn getChartDataDefault(ContextAware context) {
        return this.buildChartData(context, 1);
    }

    final WheelColumn buildChartDataScaled(ContextAware context, int factor) {
        // levelMax is 1-based. When it is 0 or less, the subclass threshold is used directly as
        // the index.
        int selected = this.levelMax;
        if (selected > 0) {
            selected--;
        } else {
            selected = this.getThreshold();
        }

        int step = this.getStepSize();
        int offset = this.getOffset();
        // Example with step 50, offset 1, factor 1 and 10 levelSetting: arguments 100, 50, selected − 1,
        // 8.
        return DeviceTimeFormat.createTimeRecord(context, (offset + 1) * step * factor, step * factor, selected - offset, levelSetting.getValue() - offset - 1);
    }

    /**
     * Fills three sections (general, leakage, device) in a fixed order. Each value is converted to
     * the unit system from preferences before display.
     */
    @Override
    protected final void appendRemedy(ContextHelper helper, RowBuilder builder) {
        UnitSystem units = UnitSystem.fromPreferences(helper);
        int flowUnit = units.getVolumeRes();
        int volumeUnit = units.getAreaRes();
        int pressureUnit = units.getPressureRes();
        int temperatureUnit = units.getTempRes();
        Context context = helper.getContext();
        builder.addSection(StatusSection.stGeneral);
        builder.addStatusRow(StringIds.device_common_status_connection, this.device);
        builder.addValueFlagged(helper, StringIds.device_safet_status_inputpressure, units.convertPressure(this.getPressure(), false), pressureUnit, 1, false);
        builder.addValue(helper, StringIds.device_safet_status_temperature, units.convertTemperature((double) this.getTemperature(), false), temperatureUnit, 1);
        builder.addValue(helper, StringIds.device_safet_status_batteryvoltage, batteryValue, StringIds.volt_short, 2);
        // volume is divided by 1000 before conversion, e.g. 12500 → 12.5.
        builder.addValue(helper, StringIds.device_safet_status_cumulatedvolume, units.convertToBase((double) volume / 1000.0), volumeUnit, 1);
        builder.addLongValue(helper, StringIds.device_safet_status_currentflow, units.convertToDisplay(this.getFlowLiters()), flowUnit);
        builder.addSection(StatusSection.stLeakage);
        builder.addResEntry(helper, StringIds.device_safet_status_valve, valveAdapter.getValue().getTextResId());
        builder.addResEntry(helper, StringIds.device_safet_status_leakprotection, presenceState.getTextRes());
        int deactivatedFor = tmpSetting.getValue();
        // The remaining tmpSetting time is listed only while it is positive.
        if (deactivatedFor > 0) {
            builder.addTextOrHyphen(helper, StringIds.device_safet_status_leakprotection_deactivatedfor, XmlHelper.formatDuration(context, deactivatedFor), true);
        }

        builder.addCountFlagged(helper, StringIds.device_safet_status_leaksetting_present, units.convertToBase(this.getTotalCount(), false), flowUnit, false);
        builder.addCountFlagged(helper, StringIds.device_safet_status_leaksetting_absent, units.convertToBase(this.getBaseLimit(), false), flowUnit, false);
        builder.addText(helper, StringIds.device_safet_status_leaksetting_maxuninterruptedflowtime, this.getMaxFlowTimeText(context));
        // A heading row with no value, followed by start and end rows indented with four spaces.
        // Empty date texts show the hyphen symbol.
        builder.addEntry(helper.getString(StringIds.device_safet_status_leaksetting_absence_plannedtime), null);
        String startText = this.getPresentDateText(context);
        String startValue = StringUtils.isEmpty(startText) ? helper.getString(StringIds.cs_symbol_hypen) : startText;
        builder.addEntry("    " + helper.getString(StringIds.device_safet_status_leaksetting_absence_start), startValue);
        String endText = this.getAbsentDateText(context);
        String endValue = StringUtils.isEmpty(endText) ? helper.getString(StringIds.cs_symbol_hypen) : endText;
        builder.addEntry("    " + helper.getString(StringIds.device_safet_status_leaksetting_absence_end), endValue);
        builder.addSection(StatusSection.stDevice);
        builder.addText(helper, StringIds.device_common_status_serialnumber, device.getSerialNumber());
        builder.addText(helper, StringIds.device_common_status_firmware, device.getName());
        builder.addResEntry(helper, StringIds.device_common_status_type, device.getTypeLabel());
        builder.addText(helper, StringIds.device_common_status_codenumber, connectionName);
    }

    @Override
    public final boolean isSetting(int value) {
        return t1Setting.setIfChanged(value);
    }

    /**
     * shortChanged is computed first, so both setters always run; the result is true if either
     * value changed.
     */
    @Override
    public final boolean isInRange(int shortValue, int longValue) {
        boolean shortChanged = ulSetting.setIfChanged(shortValue);
        return ulMode.setIfChanged(longValue) || shortChanged;
    }

    @Override
    public final boolean isRecordOverdueAlt(DateTimePicker picker) {
        return this.isDateOverdue(picker.getDate(), true);
    }

    @Override
    public final String getPresentDateText(Context context) {
        return DeviceTimeFormat.formatDate(context, ulStartDate.getValue(), device.getDeviceConfig());
    }

    @Override
    public final boolean isDeactivatedNow() {
        boolean result;
        if (tmpSetting.getValue() > 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Stores the 1-based level shifted by the offset: index 0 stores 2 with offset 1, or 1 with
     * offset 0.
     */
    @Override
    public final boolean isCountReached(int index) {
        return levelSetting.setIfChanged(index + this.getOffset() + 1);
    }

    @Override
    public final boolean canToggle(int position, int value) {
        // Only position 0, the single valveAdapter item from getItems, can be toggled.
        if (position == 0) {
            return valveAdapter.updateFromIndex(value);
        } else {
            return false;
        }
    }

    @Override
    public final String getAbsentDateText(Context context) {
        return DeviceTimeFormat.formatDate(context, ulEndDate.getValue(), device.getDeviceConfig());
    }

    @Override
    public final boolean isStateAt(int index) {
        return isDeactivated(index, this);
    }

    /**
     * Passes null without adjusting, which clears the end date through isLatestDate. It returns
     * false when the end date was already null.
     */
    @Override
    public final boolean isCurrentlyActive() {
        return this.isDateOverdue((Date) null, false);
    }

    /**
     * Returns the current limit unit: ulSetting, else ulMode, else 1, because scaleByUnit(1)
     * yields the unit itself when it is positive.
     */
    @Override
    public final int getValue() {
        return this.scaleByUnit(1);
    }

    /**
     * isAtLeast and isWithin are plain setters for tmpSetting and ulMode, each true only when the
     * value changed.
     */
    @Override
    public final boolean isAtLeast(int value) {
        return tmpSetting.setIfChanged(value);
    }

    @Override
    public final boolean isWithin(int value) {
        return ulMode.setIfChanged(value);
    }

    @Override
    public final boolean isAway() {
        boolean result;
        if (presenceState == PresenceState.ltAway) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final WheelColumn getDefaultChart() {
        return ReminderSetting.buildOptions();
    }

    @Override
    public final PresenceState getCurrentState() {
        return presenceState;
    }

    @Override
    public final DateTimePicker getPresentRecord() {
        return this.createRecord(this.getOtherAdjustedDate(true));
    }

    /**
     * A positive iisCount blocks the switch to away in isActiveState.
     */
    @Override
    public final boolean hasPendingLeak() {
        boolean result;
        if (iisCount > 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final boolean isPresent() {
        boolean result;
        if (presenceState == PresenceState.ltPresent) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Returns one item at position 0, the only position canToggle accepts.
     */
    @Override
    public final List<ViewItem<?>> getItems() {
        List items = new ArrayList<>(1);
        items.add(valveAdapter.buildIconItem(0, this));
        return items;
    }

    /**
     * Clears the start date the same way isCurrentlyActive clears the end date.
     */
    @Override
    public final boolean isCurrentOverdue() {
        return this.isOtherDateOverdue((Date) null, false);
    }

    /**
     * True when the end is after device.getTime() and the start is missing or before it. Example:
     * with time 09:00 and end 18:00, a start of 08:00 gives true and a start of 10:00 gives false.
     */
    @Override
    public final boolean isInAbsencePeriod() {
        Date lastUpdate = device.getTime();
        Date endDate = ulEndDate.getValue();
        boolean result = false;
        if (endDate != null && lastUpdate != null && endDate.getTime() > lastUpdate.getTime()) {
            Date startDate = ulStartDate.getValue();
            if (startDate == null || startDate.getTime() < lastUpdate.getTime()) {
                result = true;
            }
        }

        return result;
    }

    /**
     * The first item is the disabled label, matching the non-positive case of getMaxFlowTimeText.
     * The second scale uses the shared formatter, and the raw t1Setting is set as the column
     * value.
     */
    @Override
    public final WheelColumn getLegend() {
        int maxFlowValue = t1Setting.getValue();
        WheelColumn column = new WheelColumn();
        column.addItem(ValueList.fromArray(new int[]{StringIds.device_safet_status_leaksetting_maxuninterruptedflowtime_disabled}));
        column.addItem(FloatRangeScale.of(30.0F, 30.0F, 50, getFormatter()));
        column.setValue(maxFlowValue);
        return column;
    }

    /**
     * Clears both absence dates; otherChanged is computed first so both setters run.
     */
    @Override
    public final boolean isLocked() {
        boolean otherChanged = ulStartDate.setValue((Date) null);
        return ulEndDate.setValue((Date) null) || otherChanged;
    }

    /**
     * The version decides the fallback wheel index.
     */
    static final class LeakStatusFast extends LeakStatusBase {
        LeakStatusFast(DeviceTimeFormat.OnlineDevice onlineDevice) {
            super(onlineDevice);
        }

        @Override
        final int getThreshold() {
            int threshold;
            if (this.isExtendedMode()) {
                threshold = 3;
            } else if (this.isAdvancedMode()) {
                threshold = 6;
            } else {
                threshold = 198;
            }

            return threshold;
        }
    }

    /**
     * The version decides the fallback wheel index.
     */
    static final class LeakStatusMedium extends LeakStatusBase {
        LeakStatusMedium(DeviceTimeFormat.OnlineDevice onlineDevice) {
            super(onlineDevice);
        }

        @Override
        final int getThreshold() {
            int threshold;
            if (this.isExtendedMode()) {
                threshold = 50;
            } else if (this.isAdvancedMode()) {
                threshold = 100;
            } else {
                threshold = 198;
            }

            return threshold;
        }
    }

    /**
     * Fallback index 15 when version is at least 1.29, else 30.
     */
    static final class LeakStatusSlow extends LeakStatusBase {
        LeakStatusSlow(DeviceTimeFormat.OnlineDevice onlineDevice) {
            super(onlineDevice);
        }

        @Override
        final int getThreshold() {
            int threshold;
            if (this.isExtendedMode()) {
                threshold = 15;
            } else {
                threshold = 30;
            }

            return threshold;
        }
    }
}
