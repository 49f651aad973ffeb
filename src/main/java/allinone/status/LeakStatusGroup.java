/*
 * Presents several LeakStatusBase devices as one. Most reads and single-value edits go only to
 * primary, while the base limit, total count and chart scales are multiplied by deviceCount.
 * Writes that must hold for every device loop over all members and report whether any member
 * changed: presence state, both limit values, tmpSetting and clearing the absence dates. isActive
 * and isStateAt pass the group itself to the static helpers in LeakStatusBase, so the calls inside
 * those helpers go through these overrides.
 */
package allinone.status;

import android.content.Context;

import app.device.status.PresenceState;
import app.devicestate.ViewItem;
import app.ui.subpage.model.DateTimePicker;
import app.ui.subpage.model.WheelColumn;
import app.util2.ContextHelper.ContextAware;

import java.util.List;

final class LeakStatusGroup extends DeviceTimeFormat.DeviceGroup<LeakStatusBase> implements ConnectionTarget {
    LeakStatusGroup(List<? extends LeakStatusBase> devices) {
        super(devices);
    }

    @Override
    public final int getLimit() {
        // Limit, absence pickers and date texts come from primary alone.
        return primary.getLimit();
    }

    @Override
    public final DateTimePicker getLatestRecord() {
        return primary.getLatestRecord();
    }

    @Override
    public final int getBaseLimit() {
        // Example: two members with a base limit of 40 each give 80.
        return primary.getBaseLimit() * deviceCount;
    }

    @Override
    public final WheelColumn getChartData(ContextAware context) {
        // deviceCount becomes the factor, so both wheel scales grow with the group size;
        // getChartDataDefault does the same through buildChartData.
        return primary.buildChartDataScaled(context, deviceCount);
    }

    @Override
    public final String getMaxFlowTimeText(Context context) {
        return primary.getMaxFlowTimeText(context);
    }

    @Override
    public final void refresh(Context context, DeviceConnector connector, boolean force) {
        primary.refresh(context, connector, force);
    }

    @Override
    public final void open(Context context, DeviceConnection connection) {
        primary.open(context, connection);
    }

    @Override
    public final boolean isThresholdReached(int index) {
        return primary.isThresholdReached(index);
    }

    @Override
    public final boolean accepts(PresenceState state) {
        // Every member is updated even after one reports a change, because the loop never stops
        // early.
        boolean changed = false;

        for (LeakStatusBase member : members) {
            if (member.accepts(state)) {
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final boolean isRecordOverdue(DateTimePicker picker) {
        return primary.isRecordOverdue(picker);
    }

    @Override
    public final boolean isActive(boolean away) {
        // In the away branch, hasPendingLeak checks every member, so a pending leak on any device
        // blocks the switch for all of them.
        return LeakStatusBase.isActiveState(away, this);
    }

    @Override
    public final int getTotalCount() {
        return primary.getTotalCount() * deviceCount;
    }

    @Override
    public final WheelColumn getChartDataDefault(ContextAware context) {
        return primary.buildChartData(context, deviceCount);
    }

    @Override
    public final boolean isSetting(int value) {
        return primary.isSetting(value);
    }

    @Override
    public final boolean isInRange(int shortValue, int longValue) {
        boolean changed = false;

        for (LeakStatusBase member : members) {
            if (member.isInRange(shortValue, longValue)) {
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final boolean isRecordOverdueAlt(DateTimePicker picker) {
        return primary.isRecordOverdueAlt(picker);
    }

    @Override
    public final String getPresentDateText(Context context) {
        return primary.getPresentDateText(context);
    }

    @Override
    public final boolean isDeactivatedNow() {
        // True if any member is deactivated, even when primary is not.
        for (LeakStatusBase member : members) {
            if (member.isDeactivatedNow()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean isCountReached(int index) {
        return primary.isCountReached(index);
    }

    @Override
    public final boolean canToggle(int position, int value) {
        return primary.canToggle(position, value);
    }

    @Override
    public final String getAbsentDateText(Context context) {
        return primary.getAbsentDateText(context);
    }

    @Override
    public final boolean isStateAt(int index) {
        // Passing the group makes isAtLeast and accepts reach all members, while getCurrentState
        // and getLimit come from primary.
        return LeakStatusBase.isDeactivated(index, this);
    }

    @Override
    public final boolean isCurrentlyActive() {
        return primary.isCurrentlyActive();
    }

    @Override
    public final int getValue() {
        return primary.getValue();
    }

    @Override
    public final boolean isAtLeast(int value) {
        boolean changed = false;

        for (LeakStatusBase member : members) {
            if (member.isAtLeast(value)) {
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final boolean isWithin(int value) {
        // Writes only primary's ulMode, unlike isInRange, which writes every member.
        return primary.isWithin(value);
    }

    @Override
    public final boolean isAway() {
        return primary.isAway();
    }

    @Override
    public final WheelColumn getDefaultChart() {
        return primary.getDefaultChart();
    }

    @Override
    public final PresenceState getCurrentState() {
        return primary.getCurrentState();
    }

    @Override
    public final DateTimePicker getPresentRecord() {
        return primary.getPresentRecord();
    }

    /**
     * A pending leak on any member counts.
     */
    @Override
    public final boolean hasPendingLeak() {
        for (LeakStatusBase member : members) {
            if (member.hasPendingLeak()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean isPresent() {
        return primary.isPresent();
    }

    @Override
    public final List<ViewItem<?>> getItems() {
        return primary.getItems();
    }

    @Override
    public final boolean isCurrentOverdue() {
        return primary.isCurrentOverdue();
    }

    @Override
    public final boolean isInAbsencePeriod() {
        return primary.isInAbsencePeriod();
    }

    @Override
    public final WheelColumn getLegend() {
        return primary.getLegend();
    }

    @Override
    public final boolean isLocked() {
        // Clears both absence dates on each member and returns true if any member changed.
        boolean changed = false;

        for (LeakStatusBase member : members) {
            if (member.isLocked()) {
                changed = true;
            }
        }

        return changed;
    }
}
