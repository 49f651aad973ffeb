/*
 * Operations a leak-protection screen needs from a single device or a device group: the planned
 * absence dates and their pickers, chart columns for the limit editors, and setters whose names
 * start with "is" that store an edited value. In both shown implementations, LeakStatusBase and
 * LeakStatusGroup, those setters return whether anything changed.
 */
package allinone.status;

import android.content.Context;

import app.devicestate.Screen;
import app.ui.subpage.model.DateTimePicker;
import app.ui.subpage.model.WheelColumn;
import app.util2.ContextHelper.ContextAware;

public interface LeakStatusApi extends Screen {
    DateTimePicker getLatestRecord();

    int getBaseLimit();

    WheelColumn getChartData(ContextAware context);

    String getMaxFlowTimeText(Context context);

    boolean isThresholdReached(int index);

    boolean isRecordOverdue(DateTimePicker picker);

    /**
     * Switches to away when the argument is true and to present otherwise; both implementations
     * route through LeakStatusBase.isActiveState.
     */
    boolean isActive(boolean away);

    int getTotalCount();

    WheelColumn getChartDataDefault(ContextAware context);

    boolean isSetting(int value);

    boolean isRecordOverdueAlt(DateTimePicker picker);

    /**
     * The present text comes from the start of the absence period and the absent text from its
     * end.
     */
    String getPresentDateText(Context context);

    boolean isDeactivatedNow();

    boolean isCountReached(int index);

    String getAbsentDateText(Context context);

    boolean isStateAt(int index);

    boolean isCurrentlyActive();

    boolean isAway();

    WheelColumn getDefaultChart();

    DateTimePicker getPresentRecord();

    boolean hasPendingLeak();

    boolean isPresent();

    boolean isCurrentOverdue();

    WheelColumn getLegend();
}
