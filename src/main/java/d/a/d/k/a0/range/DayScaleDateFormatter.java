/*
 * Turns wheel indexes into calendar dates spaced a fixed number of days apart from a start date,
 * and formats them for display. Index i maps to the start millis plus i times the step in millis;
 * indexOf runs the other way by counting whole days. The start and step millis and the DateFormat
 * are computed on first use and then kept, so startDate, dayStep and fullDate must be set, as
 * create does, before any lookup.
 */
package d.a.d.k.a0.range;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ParcelUtils;
import app.bundle.parcel.ParcelableEntity;
import app.util.DateTimeUtils;
import app.intent.option.DetailLevel;
import d.a.d.k.a0.base.BaseRange;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public final
class DayScaleDateFormatter
extends BaseRange
{
    public static
    final DayScaleDateFormatter
    create(Date start, int period, boolean longForm, int max)
    {
        DayScaleDateFormatter formatter = new DayScaleDateFormatter();
        formatter.setCount(max);
        formatter.setStartDate(start);
        // setDayStep raises a period below 1 to 1, so create never stores a zero or negative step.
        formatter.setDayStep(period);
        formatter.setFullDate(longForm);
        return formatter;
    }

    public static final Parcelable.Creator<DayScaleDateFormatter> CREATOR = new ParcelableEntity.EntityCreator<DayScaleDateFormatter>()
    {
        @Override
        public final DayScaleDateFormatter[] newArray(int size)
        {
            return new DayScaleDateFormatter[size];
        }

        @Override
        protected final DayScaleDateFormatter newInstance()
        {
            return new DayScaleDateFormatter();
        }
    };

    private Date startDate = null;
    private int dayStep = 1;
    private boolean fullDate = false;
    private DetailLevel dateStyle = DetailLevel.dfMedium;
    private DateFormat dateFormat = null;
    private AtomicLong startMillis = null;
    private AtomicLong stepMillis = null;

    private
    void setFullDate(boolean longForm)
    {
        fullDate = longForm;
    }

    private
    void setStartDate(Date initial)
    {
        startDate = initial;
    }

    private
    Date dateAt(int index)
    {
        return new Date(millisAt(index));
    }

    public final
    int indexOf(final Date date)
    {
        if (date != null)
        {
            // whole days between the start date and the given date, divided by the step size
            long firstPoint = getStartMillis() / 86400000L;
            long datePoint = DateTimeUtils.toMillis(date) / 86400000L;
            // Example: start on day 10, date on day 17 and step 3 give a difference of 7 and a
            // result of 7 / 3 = 2.
            int firstDiff = (int)(datePoint - firstPoint);
            int step = dayStep;
            // A dayStep read from a parcel skips the clamp in setDayStep, so a negative step
            // counts as its absolute value and zero counts as 1.
            if (step <= 0)
            {
                step = (step < 0) ? -step : 1;
            }
            // Integer division truncates toward zero, so a date 7 days before the start with step
            // 3 gives -2.
            return firstDiff / step;
        }
        else
        {
            return 0;
        }
    }

    private
    long millisAt(int index)
    {
        return getStartMillis() + getStepMillis() * index;
    }

    private
    void setDayStep(int days)
    {
        dayStep = Math.max(days, 1);
    }

    private
    DateFormat getDateFormat()
    {
        if (dateFormat == null)
        {
            dateFormat = DateTimeUtils.dateFormat(dateStyle, fullDate);
        }
        return dateFormat;
    }

    private
    long getStepMillis()
    {
        if (stepMillis == null)
        {
            // The long literal makes the product a long, so a large dayStep cannot overflow int.
            // Example: step 2 gives 172800000, so index 3 lies 518400000 ms after the start.
            long millisStep = dayStep * 86400000L;
            stepMillis = new AtomicLong(millisStep);
        }
        return stepMillis.get();
    }

    private
    long getStartMillis()
    {
        if (startMillis == null)
        {
            startMillis = new AtomicLong(DateTimeUtils.toMillis(startDate));
        }
        return startMillis.get();
    }

    @Override
    protected final String formatValue(Context context, int i)
    {
        return DateTimeUtils.format2(getDateFormat(), dateAt(i));
    }

    public final Date getDate(int newValue)
    {
        // The wheel value is first mapped through the inherited toIndex, then turned into a date.
        return dateAt(toIndex(newValue));
    }

    public final long getMillis(int newValue)
    {
        return millisAt(toIndex(newValue));
    }

    @Override
    public void readFromParcel(Parcel src)
    {
    	super.readFromParcel(src);
        startDate = ParcelUtils.readDate(src);
        dayStep = ParcelUtils.readInt(src);
        fullDate = ParcelUtils.readBoolean(src);
        // Fields are read in the order writeToParcel writes them, after the base range state; the
        // current dateStyle serves as the enum default.
        dateStyle = ParcelUtils.readEnum(src, dateStyle);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);
        ParcelUtils.writeDate(dest, startDate);
        ParcelUtils.writeInt(dest, dayStep);
        ParcelUtils.writeBoolean(dest, fullDate);
        ParcelUtils.writeEnum(dest, dateStyle);
    }
}
