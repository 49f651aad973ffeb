package allinone.status;

import android.content.Context;

import com.github.mikephil.charting.data.PieEntry;

import app.devicestate.LearningPhase;
import app.parse.item.SelfLearningSettings;
import app.resources.strings.StringIds;
import app.ui.subpage.model.ColumnPicker;
import app.ui.subpage.model.PickerBase;
import app.units.UnitSystem;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util2.ContextHelper;

import d.a.d.k.a0.base.BaseRange;
import d.a.d.k.a0.range.IntRangeScale;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The self-learning of a leak protection device as the cloud reports it: its phase, the chosen
 * duration in days (SLP), the learned volume (SLV, litres), time (SLT, minutes) and flow (SLF,
 * litres per hour), and the period of the run.
 */
public final class SlpFormatter extends SelfLearningSettings {
    private static final int MAX_DAYS = 28;
    private static final long DAY_MILLIS = 86400000L;

    public static String formatDays(Context context, int days) {
        return StringUtils.formatInt(days) + " " + StringUtils.resourceText(context, DeviceTimeFormat.selectDayUnit(days));
    }

    /**
     * A wheel of 1 to 28 days with the given duration selected.
     */
    public static PickerBase createDayPicker(int days) {
        ColumnPicker picker = new ColumnPicker();
        BaseRange range = IntRangeScale.ofRange(1, 1, MAX_DAYS);
        range.getSuffix().appendInt(StringIds.unit_time_days_short);
        picker.newColumn().addItem(range).setValue(MathUtils.max(days, 1) - 1);
        return picker;
    }

    /**
     * The days of a wheel position of createDayPicker.
     */
    public static int toDisplayIndex(int position) {
        return position + 1;
    }

    /**
     * Starts a run of the given days, or stops the run with 0; true when this changes the setting.
     */
    public final boolean isValidIndex(int days) {
        return learningWriter.setIfChanged(days);
    }

    public final LearningPhase getPhase() {
        LearningPhase[] phases = LearningPhase.values();
        return phases[Math.min(Math.max(mode, 0), phases.length - 1)];
    }

    /**
     * The days left of a running learning phase, 0 otherwise.
     */
    public final int getState() {
        if ((getPhase() != LearningPhase.slpPhaseTwo) || (endDate == null)) {
            return 0;
        }
        return (int) Math.max(0, (endDate.getTime() - System.currentTimeMillis() + DAY_MILLIS - 1) / DAY_MILLIS);
    }

    /**
     * The elapsed and the remaining part of the run.
     */
    public final List<PieEntry> getPhaseSegments() {
        long now = System.currentTimeMillis();
        long start = (startDate == null) ? now : startDate.getTime();
        long end = (endDate == null) ? now : endDate.getTime();
        long elapsed = Math.max(0, Math.min(now, end) - start);
        List<PieEntry> segments = new ArrayList<>(2);
        segments.add(new PieEntry(elapsed));
        segments.add(new PieEntry(Math.max(0, end - start - elapsed)));
        return segments;
    }

    /**
     * Copies the learned limits into the profile; true when the profile changed.
     */
    public final boolean applyProfile(LeakageProfile profile) {
        boolean volume = profile.isVolumeStepValid(slvValue);
        boolean time = profile.isTypeValid(sltValue);
        return profile.isFlagValid(slfValue) | volume | time;
    }

    public final String describeRate(ContextHelper.ContextAware context, boolean withUnit) {
        UnitSystem units = UnitSystem.fromProvider(context);
        return describe(context.getContext(), units.convertToDisplay(slvValue), withUnit ? units.getVolumeRes() : 0);
    }

    public final String describeMinutes(Context context, boolean withUnit) {
        return describe(context, sltValue, withUnit ? StringIds.unit_time_minutes_short : 0);
    }

    public final String describeLitresPerHour(Context context, boolean withUnit) {
        return describe(context, slfValue, withUnit ? StringIds.cs_unit_litre_per_hour : 0);
    }

    /**
     * The time left of the run.
     */
    public final String describeRemaining(Context context) {
        return formatDays(context, getState());
    }

    /**
     * The chosen duration.
     */
    public final String describeSelected(Context context) {
        return formatDays(context, learningWriter.getValue());
    }

    /**
     * The period of the last run.
     */
    public final String describeTimeRange(Context context) {
        return StringUtils.joinArrayEscaped(new String[] {formatDay(context, startDate), formatDay(context, endDate)}, " - ", false);
    }

    private static String formatDay(Context context, Date date) {
        return (date == null) ? null : android.text.format.DateFormat.getDateFormat(context).format(date);
    }

    private static String describe(Context context, int value, int unitRes) {
        if (value <= 0) {
            return StringUtils.resourceText(context, StringIds.cs_symbol_hypen);
        }
        String text = StringUtils.formatInt(value);
        return (unitRes == 0) ? text : text + " " + StringUtils.resourceText(context, unitRes);
    }
}
