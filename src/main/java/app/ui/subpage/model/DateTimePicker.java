/*
 * Models a date and/or time picker as a set of wheel columns and converts between a Date and the
 * wheel positions. onPrepare builds the columns once from the current date, choosing the layout
 * from showDate, showTime, the minute and second intervals and the 12/24-hour format. Each later
 * value change runs updateDate, which reads the columns back in the same order and rebuilds the
 * date. The column layout only reflects settings made before it is built. The date is always
 * parceled, the other settings only in the full form chosen by the base class.
 */
package app.ui.subpage.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.intent.option.NumericValue;
import app.intent.option.TimeFormat;
import d.a.d.k.a0.range.DayScaleDateFormatter;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.range.StringScale;
import d.a.d.k.a0.base.BaseRange;
import app.util.DateTimeUtils;
import app.util.ListUtils;
import app.util2.ParcelUtils;
import app.util2.Tracer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DateTimePicker extends PickerBase {
    /**
     * setDate maps null to the current time, so callers reset to now by passing null.
     */
    private Date date = new Date();
    private boolean utc = false;
    private boolean showDate = true;
    private Date minDate = null;
    private boolean showTime = true;
    private int minuteInterval = 1;
    private int secondInterval = 0;
    /**
     * hfDevice is resolved to hfAmPm or hf24Hours by isAmPm when the columns are built, and
     * updateDate and writeFields see that resolved value afterwards.
     */
    private TimeFormat timeFormat = TimeFormat.hfDevice;
    /**
     * Null until buildColumns or getColumns creates it; getColumnsInternal hands out this raw,
     * possibly null, reference.
     */
    private List<WheelColumn> columns = null;
    public static final Parcelable.Creator<DateTimePicker> CREATOR = new ParcelableEntity.EntityCreator<DateTimePicker>() {
        @Override
        protected final DateTimePicker newInstance() {
            return new DateTimePicker();
        }

        @Override
        public final DateTimePicker[] newArray(int size) {
            return new DateTimePicker[size];
        }
    };

    /**
     * Runs only while columns is null, so the layout is fixed on the first call; if getColumns has
     * already created an empty list, nothing gets built. The date is split into fields (in UTC
     * when utc is set) and each field becomes a column's starting position.
     */
    private final void buildColumns(Context context) {
        if (columns == null) {
            columns = new ArrayList<>();
            NumericValue year = new NumericValue();
            NumericValue month = new NumericValue();
            NumericValue day = new NumericValue();
            NumericValue hour = new NumericValue();
            NumericValue minute = new NumericValue();
            NumericValue second = new NumericValue();
            DateTimeUtils.extractFieldsTo(
                    utc, date, year, month, day, hour, minute, second, null
            );
            // With time shown the column order is day scale (only with showDate), hour, minute,
            // second, AM/PM; updateDate walks the same order, so both must change together.
            if (showTime) {
                if (showDate) {
                    WheelColumn dayScaleColumn = new WheelColumn();
                    columns.add(dayScaleColumn);
                    DayScaleDateFormatter scale = DayScaleDateFormatter.create(
                            minDate, 1, utc, Integer.MAX_VALUE
                    );
                    dayScaleColumn.addItem(scale);
                    dayScaleColumn.setValue(scale.indexOf(date));
                    dayScaleColumn.enableCircular();
                    dayScaleColumn.setStepSize(2);
                }
                boolean amPmNeeded = isAmPm(context);
                WheelColumn hourColumn = new WheelColumn();
                columns.add(hourColumn);
                // In 12-hour mode hour 15 becomes position 3 and the AM/PM column gets PM, while
                // hours 0 and 12 both land on position 0, the slot showing 12.
                int hourValue = hour.getIntValue() % 24;
                int adjustedHour;
                if (amPmNeeded) {
                    // 12-hour wheel: index 0 shows 12, followed by 1..11
                    adjustedHour = hourValue % 12;
                    hourColumn.addItem(IntRangeScale.ofRange(12, 1, 1));
                    hourColumn.addItem(IntRangeScale.ofRange(1, 1, 11));
                } else {
                    adjustedHour = hourValue;
                    hourColumn.addItem(IntRangeScale.ofRange(0, 1, 24));
                }
                hourColumn.setValue(adjustedHour);
                hourColumn.enableCircular();
                int minuteStep = getMinuteStep();
                if (minuteStep > 0) {
                    WheelColumn minuteColumn = new WheelColumn();
                    int minuteValue = minute.getIntValue();
                    // The slot rounds up to the next step: minute 7 with step 5 gives 7/5 = 1,
                    // plus 1 for the remainder, so slot 2, which the wheel shows as 10.
                    boolean hasMinutePartial = (minuteValue % minuteStep) > 0;
                    int minuteSlot = (minuteValue / minuteStep) + (hasMinutePartial ? 1 : 0);
                    minuteColumn.addItem(IntRangeScale.ofRange(0, minuteStep, 60 / minuteStep));
                    minuteColumn.setValue(minuteSlot);
                    minuteColumn.enableCircular();
                    columns.add(minuteColumn);
                }
                // secondInterval defaults to 0, so by default there is no second column.
                int secondStep = getSecondStep();
                if (secondStep > 0) {
                    WheelColumn secondColumn = new WheelColumn();
                    int secondValue = second.getIntValue();
                    boolean hasSecondPartial = (secondValue % secondStep) > 0;
                    int secondSlot = (secondValue / secondStep) + (hasSecondPartial ? 1 : 0);
                    secondColumn.addItem(IntRangeScale.ofRange(0, secondStep, 60 / secondStep));
                    secondColumn.setValue(secondSlot);
                    secondColumn.enableCircular();
                    columns.add(secondColumn);
                }
                if (amPmNeeded) {
                    WheelColumn amPmColumn = new WheelColumn();
                    String amText = DateTimeUtils.getAmPmString(false);
                    String pmText = DateTimeUtils.getAmPmString(true);
                    // Uses the unreduced hour, so 12 through 23 select PM.
                    boolean isPm = hourValue >= 12;
                    amPmColumn.addItem(StringScale.of(new String[]{amText, pmText}));
                    amPmColumn.setValue(isPm ? 1 : 0);
                    columns.add(amPmColumn);
                }
            } else if (showDate) {
                WheelColumn yearColumn = new WheelColumn();
                yearColumn.addItem(IntRangeScale.newRange(0, 1, Integer.MAX_VALUE, false));
                yearColumn.setValue(year.getIntValue());
                yearColumn.enableCircular();
                WheelColumn monthColumn = new WheelColumn();
                monthColumn.addItem(IntRangeScale.newRange(1, 1, 12, false));
                // The extracted month goes in unchanged and updateDate passes the position
                // straight back to Calendar.MONTH, so both sides must use the same base.
                monthColumn.setValue(month.getIntValue());
                monthColumn.enableCircular();
                WheelColumn dayColumn = new WheelColumn();
                dayColumn.addItem(IntRangeScale.newRange(1, 1, 31, false));
                // Day positions are zero-based: day 1 is position 0, and updateDate adds 1 back.
                dayColumn.setValue(day.getIntValue() - 1);
                dayColumn.enableCircular();
                columns.add(dayColumn);
                columns.add(monthColumn);
                columns.add(yearColumn);
            }
        }
    }

    /**
     * Resolves the device default once and stores the answer in timeFormat, so later calls,
     * updateDate and parceling all see the concrete format.
     */
    private final boolean isAmPm(Context context) {
        if (timeFormat == TimeFormat.hfDevice) {
            timeFormat = DateTimeUtils.isTwelveHourFormat(context)
                    ? TimeFormat.hfAmPm : TimeFormat.hf24Hours;
        }
        return timeFormat == TimeFormat.hfAmPm;
    }

    /**
     * Reduces the interval into 0..59: a negative value becomes 0, 75 becomes 15 and 60 becomes 0.
     * A result of 0 means there is no minute column.
     */
    private final int getMinuteStep() {
        return Math.max(minuteInterval, 0) % 60;
    }

    private final int getSecondStep() {
        return Math.max(secondInterval, 0) % 60;
    }

    // Rebuilds the date from the current wheel positions.
    private final void updateDate() {
        // index counts the columns consumed so far and advances only when a column is present, so
        // each reader picks up the next column in the order buildColumns added them.
        Date newDate = null;
        List<WheelColumn> cols = columns;
        if (cols != null) {
            if (showTime) {
                long dayMillis = 0;
                int index = 0;
                if (showDate) {
                    WheelColumn dayCol = ListUtils.getOrNull(cols, 0);
                    if (dayCol != null) {
                        int pos = dayCol.getCurrentValue();
                        BaseRange item = dayCol.getItemAt(pos);
                        if (item instanceof DayScaleDateFormatter) {
                            // The selected day's millis are cut to a multiple of 86400000, which
                            // is midnight in UTC; the time of day is added on top.
                            long ms = ((DayScaleDateFormatter) item).getMillis(pos);
                            // keep only the start of the day
                            dayMillis = ms - (ms % 86400000L);
                        }
                        index = 1;
                    }
                }
                // Reads the stored format rather than calling isAmPm, so it relies on buildColumns
                // having already resolved hfDevice.
                boolean amPm = timeFormat == TimeFormat.hfAmPm;
                WheelColumn hourCol = ListUtils.getOrNull(cols, index);
                int hourVal = 0;
                if (hourCol != null) {
                    index++;
                    // hourVal is the wheel position, not the shown label: in 24-hour mode they
                    // match, and in 12-hour mode position 0 is the slot showing 12.
                    hourVal = hourCol.getCurrentValue();
                }
                int minuteVal = 0;
                if (getMinuteStep() > 0) {
                    WheelColumn minuteCol = ListUtils.getOrNull(cols, index);
                    if (minuteCol != null) {
                        index++;
                        int minPos = minuteCol.getCurrentValue();
                        BaseRange minItem = minuteCol.getItemAt(minPos);
                        if (minItem instanceof IntRangeScale) {
                            // The range maps the position back to a minute value, so slot 2 with
                            // step 5 yields 10.
                            minuteVal = ((IntRangeScale) minItem).valueAt(minPos);
                        }
                    }
                }
                int secondVal = 0;
                if (getSecondStep() > 0) {
                    WheelColumn secondCol = ListUtils.getOrNull(cols, index);
                    if (secondCol != null) {
                        index++;
                        int secPos = secondCol.getCurrentValue();
                        BaseRange secItem = secondCol.getItemAt(secPos);
                        if (secItem instanceof IntRangeScale) {
                            secondVal = ((IntRangeScale) secItem).valueAt(secPos);
                        }
                    }
                }
                boolean isPm = false;
                if (amPm) {
                    WheelColumn amPmCol = ListUtils.getOrNull(cols, index);
                    isPm = amPmCol != null && amPmCol.getCurrentValue() > 0;
                }
                // PM adds 12 to the position: position 3 (shown as 3) becomes hour 15 and position
                // 0 (shown as 12) becomes hour 12, while AM position 0 stays hour 0.
                int hourIndex = isPm ? 12 : 0;
                // Example: day start D and 15:10:00 give D + 0 + 600000 + 54000000 ms. The largest
                // hour term, 23 * 3600000, still fits in an int.
                long timestamp = dayMillis
                        + secondVal * 1000 + minuteVal * 60 * 1000
                        + (hourVal + hourIndex) * 60 * 60 * 1000;
                // In local mode the wall-clock sum is shifted back by the current offset, which
                // treats the wheel fields as local time.
                if (!utc) {
                    timestamp -= DateTimeUtils.currentOffsetMillis(true);
                }
                newDate = new Date(timestamp);
            } else if (showDate) {
                Calendar cal = utc ? Calendar.getInstance(DateTimeUtils.utcTimeZone()) : Calendar.getInstance();
                // clear() zeroes every field first, so the result is midnight of the chosen day
                // and only the three fields set here matter.
                cal.clear();
                cal.set(Calendar.DAY_OF_MONTH, cols.get(0).getCurrentValue() + 1);
                cal.set(Calendar.MONTH, cols.get(1).getCurrentValue());
                cal.set(Calendar.YEAR, cols.get(2).getCurrentValue());
                newDate = cal.getTime();
            }
        }
        // If no columns were built, or neither date nor time is shown, newDate stays null and
        // setDate turns it into the current time.
        setDate(newDate);
    }

    public final DateTimePicker setDate(Date date) {
        this.date = (date == null) ? new Date() : date;
        return this;
    }

    @Override
    protected final void readFields(Parcel parcel, boolean full) {
        // Field order must match writeFields exactly: the date is always present and the remaining
        // settings appear only in the full form.
        super.readFields(parcel, full);
        date = ParcelUtils.readDateOrNow(parcel);
        if (full) {
            utc = ParcelUtils.readBoolean(parcel);
            showDate = ParcelUtils.readBoolean(parcel);
            minDate = ParcelUtils.readDate(parcel);
            showTime = ParcelUtils.readBoolean(parcel);
            minuteInterval = ParcelUtils.readInt(parcel);
            secondInterval = ParcelUtils.readInt(parcel);
            timeFormat = ParcelUtils.readEnum(parcel, timeFormat);
        }
    }

    public final DateTimePicker setMinDate(Date minDate) {
        this.minDate = minDate;
        return this;
    }

    @Override
    protected final void writeFields(Parcel parcel, boolean full) {
        super.writeFields(parcel, full);
        ParcelUtils.writeDate(parcel, date);
        if (full) {
            ParcelUtils.writeBoolean(parcel, utc);
            ParcelUtils.writeBoolean(parcel, showDate);
            ParcelUtils.writeDate(parcel, minDate);
            ParcelUtils.writeBoolean(parcel, showTime);
            ParcelUtils.writeInt(parcel, minuteInterval);
            ParcelUtils.writeInt(parcel, secondInterval);
            ParcelUtils.writeEnum(parcel, timeFormat);
        }
    }

    @Override
    public final void onPrepare(Context context) {
        // Columns are built after the base preparation, because the hour layout needs a Context to
        // read the device's 12/24-hour setting.
        super.onPrepare(context);
        buildColumns(context);
    }

    public final DateTimePicker setShowDate(boolean showDate) {
        this.showDate = showDate;
        return this;
    }

    public final DateTimePicker setMinuteInterval(int interval) {
        this.minuteInterval = interval;
        return this;
    }

    public final DateTimePicker setShowTime(boolean showTime) {
        this.showTime = showTime;
        return this;
    }

    public final DateTimePicker setUtc(boolean utc) {
        this.utc = utc;
        return this;
    }

    @Override
    public final List<WheelColumn> getColumns() {
        if (columns == null) {
            columns = new ArrayList<>();
        }
        return columns;
    }

    @Override
    protected final List<WheelColumn> getColumnsInternal() {
        return columns;
    }

    @Override
    protected final void onValueChanged() {
        super.onValueChanged();
        // Each wheel change rewrites date at once, so getDate always reflects the wheel positions
        // as of the last change.
        updateDate();
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "saved date: " + date);
        }
    }

    public final Date getDate() {
        return date;
    }
}
