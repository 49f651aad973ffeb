/*
 * Static helpers that turn Date values into calendar fields, strings and elapsed-time checks, and
 * back. Field extraction and buildDate run through a Calendar fixed to UTC unless local time is
 * requested. The fixed-pattern formats compactFormat and displayFormat also use UTC and an English
 * locale, so text written by formatCompact parses back with parseCompact whatever the device
 * settings. Locale-dependent formats come from java.text.DateFormat styles chosen by a DetailLevel
 * rank, and they stay in the default zone unless applyTimezoneUTC is set. Each format or calendar
 * is created per call, and null inputs give an empty, null or false result instead of an
 * exception.
 */
package app.util;

import android.content.Context;
import android.text.format.DateUtils;

import app.intent.option.DetailLevel;
import app.intent.option.NumericValue;
import app.util2.Tracer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public final class DateTimeUtils {

    // ################################## Constants ###############################

    private static final String TAG = "i";

    // ########################## Utility

    static
    private final void setField(Calendar calendar, NumericValue value, int field) {
        // Either argument may be null, and then nothing is written, so callers pass holders only
        // for the fields they want.
        if (calendar != null && value != null) {
            value.setValue(calendar.get(field));
        }
    }

    static
    private final void setFieldValue(final Calendar calendar, AtomicInteger value, int field) {
        if (calendar != null && value != null) {
            value.set(calendar.get(field));
        }
    }

    static
    private final String padNumber(final long aValue) {
        // Pads to two digits only: 7 gives "07", 12 gives "12". formatTime uses it for the hour
        // and the minute.
        return (aValue < 10 ? "0" : "") + aValue;
    }

    // #################################### util 2 ###############################

    public static final void extractFields(Date date,
                                       AtomicInteger hour, AtomicInteger minute, AtomicInteger second) {
        // The null holders mean only hour, minute and second are filled, read in UTC.
        extractFields(date, (AtomicInteger) null, (AtomicInteger) null, (AtomicInteger) null, hour, minute, second, (AtomicInteger) null);
    }

    public static final void extractFields(Date date, AtomicInteger year, AtomicInteger month, AtomicInteger day,
                                           AtomicInteger hour, AtomicInteger minute, AtomicInteger second,
                                           AtomicInteger millisecond) {
        // Always reads in UTC; callers who want device-local fields call extractFieldValues with
        // isUtc false.
        extractFieldValues(/*isUtc=*/true, date, year, month, day, hour, minute, second, millisecond);
    }

    public static final void extractFieldValues(final boolean isUtc,
                                                Date date,
                                                AtomicInteger year, AtomicInteger month, AtomicInteger day,
                                                final AtomicInteger hour, AtomicInteger minute, AtomicInteger second,
                                                final AtomicInteger millisecond) {
        final boolean valid = (date != null);
        if (valid) {
            // Picks a UTC calendar from calendarInstance, or a GregorianCalendar in the device's
            // default zone.
            Calendar calendar = isUtc ? calendarInstance() : (Calendar) new GregorianCalendar();
            calendar.setTime(date);
            setFieldValue(calendar, year, Calendar.YEAR);
            // Calendar.MONTH is zero-based, so a date in March yields 2.
            setFieldValue(calendar, month, Calendar.MONTH);
            setFieldValue(calendar, day, Calendar.DAY_OF_MONTH);
            setFieldValue(calendar, hour, Calendar.HOUR_OF_DAY);
            setFieldValue(calendar, minute, Calendar.MINUTE);
            setFieldValue(calendar, second, Calendar.SECOND);
            setFieldValue(calendar, millisecond, Calendar.MILLISECOND);
        }
    }

    public static final void extractFieldsTo(final boolean isUtc, Date date,
                                       NumericValue year, NumericValue month, NumericValue day,
                                       NumericValue hour, NumericValue minute, NumericValue second,
                                       NumericValue millisecond) {
        final boolean valid = (date != null);
        if (valid) {
            // Same steps as extractFieldValues, but the results go to NumericValue holders through
            // setField.
            Calendar calendar = isUtc ? calendarInstance() : (Calendar) new GregorianCalendar();
            calendar.setTime(date);
            setField(calendar, year, Calendar.YEAR);
            setField(calendar, month, Calendar.MONTH);
            setField(calendar, day, Calendar.DAY_OF_MONTH);
            setField(calendar, hour, Calendar.HOUR_OF_DAY);
            setField(calendar, minute, Calendar.MINUTE);
            setField(calendar, second, Calendar.SECOND);
            setField(calendar, millisecond, Calendar.MILLISECOND);
        }
    }

    public static final Date buildDate(final int year, final int month,
                                       final int day, final int hour, final int minute,
                                       final int second, final int millisecond) {
        // The calendar starts at the current instant in UTC, and every field down to milliseconds
        // is overwritten, so nothing of the current time remains. month is zero-based, and the
        // lenient default Calendar rolls over out-of-range values: day 32 of month 0 becomes 1
        // February.
        Calendar calendar = calendarInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTime();
    }

    public static final Date timezoneOffsetMillis(final boolean applyDSTOffset) {
        // The calendar is in the default zone, so the returned Date holds that zone's offset from
        // UTC as its millisecond value rather than a point in time. For a zone at UTC+1 during
        // summer time with applyDSTOffset true, 3,600,000 + 3,600,000 gives 7,200,000.
        GregorianCalendar calendar = new GregorianCalendar();
        int timezoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = applyDSTOffset ? calendar.get(Calendar.DST_OFFSET) : 0;
        Date ret = new Date(timezoneOffset + dstOffset);
        return ret;
    }

    public static final long currentOffsetMillis(final boolean applyDSTOffset) {
        Date date = timezoneOffsetMillis(applyDSTOffset);
        return date != null ? date.getTime() : 0L;
    }

    public static final String formatTime(Context _context, final long hour, final long minute) {
        // A null context counts as 24-hour format.
        boolean twelveHourFormat = DateTimeUtils.isTwelveHourFormat(_context);
        // True for hours 12 to 23, and getAmPmString(true) returns the PM marker. So hour 13,
        // minute 5 gives 01:05 plus that marker in 12-hour mode, and 13:05 in 24-hour mode.
        boolean am = ((hour % 24) >= 12);
        long new_hour = (hour % 24);
        long new_minute = (minute % 60);
        if (twelveHourFormat) {
            // Maps 0 and 12 to 12, and 13 to 23 onto 1 to 11.
            new_hour %= 12;
            if (new_hour == 0) { new_hour = 12; }
        }
        String ret = twelveHourFormat ? (padNumber(new_hour) + ":" + padNumber(new_minute) + " " + getAmPmString(am)) : (padNumber(new_hour) + ":" + padNumber(new_minute));
        return ret;
    }

    // ################################ Class Methods #############################

    public static final String nowTimestamp() {
        // Current instant written in compactFormat's yyyyMMddHHmmssSSS pattern in UTC.
        Date date = new Date();
        String ret = formatCompact(date);
        return ret;
    }

    public static final boolean isTwelveHourFormat(final Context context) {
        return context != null && !android.text.format.DateFormat.is24HourFormat(context);
    }

    public static final String formatCompact(final Date date) {
        // A null date gives an empty string, whereas formatDisplay returns null.
        return (date != null) ? compactFormat().format(date) : "";
    }

    public static final Date parseCompact(final String aString) {
        // Null or empty text and text that does not match the pattern all give null; the parse
        // failure is only printed.
        if (StringUtils.isNotEmpty(aString)) {
            try {
                return compactFormat().parse(aString);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static final long toMillis(final Date date) {
        // A null date maps to 0, the epoch, rather than failing.
        return date != null ? date.getTime() : 0L;
    }

    public static final Date parseTime(final String aString) {
        // Parses a time of day only, in UTC, so "01:30:00" becomes 5,400,000 ms after the epoch,
        // the same value timeOfDay(1, 30, 0) builds.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return parseWith(timeFormat, aString);
    }

    public static final String format2(final DateFormat dateFormat, Date date) {
        return formatOrDefault(dateFormat, date, "");
    }

    public static final Date parseWith(DateFormat dateFormat, final String aString) {
        Date ret = null;
        // A null format or empty text skips parsing and returns null. A ParseException is printed,
        // reported through Tracer, and also ends in null.
        if (dateFormat != null && StringUtils.isNotEmpty(aString)) {
            try {
                ret = dateFormat.parse(aString);
            } catch (ParseException e) {
                e.printStackTrace();
                Tracer.assertNotEqual(TAG, e);
            }
        }
        return ret;
    }

    public static final String formatOrDefault(final DateFormat dateFormat, final Date date, final String defaultTxt) {
        // The format is used only when both it and the date are present; otherwise defaultTxt is
        // returned, and that may itself be null.
        return (dateFormat != null && date != null) ? dateFormat.format(date) : defaultTxt;
    }

    public static final boolean isOlderThan(final Date startDate, final int dayCount) {
        return isOlderThan(startDate, dayCount, 0, 0, 0, 0);
    }

    public static final boolean isOlderThan(final Date startDate, final int dayCount, final int hourCount, int minuteCount, int secondCount, int millisCount) {
        // computed in long so that durations of 25 days and more do not overflow
        long millis = 0;
        millis += dayCount * 24L * 60 * 60 * 1000;
        millis += hourCount * 60L * 60 * 1000;
        millis += minuteCount * 60L * 1000;
        millis += secondCount * 1000L;
        millis += millisCount;

        // Example: dayCount 1 with hourCount 2 sums to 86,400,000 + 7,200,000 = 93,600,000 ms.
        return isOlderThanMillis(startDate, millis);
    }

    public static final boolean isOlderThanMillis(final Date aDate, final long aDurationMillis) {
        // A null date never counts as older. Otherwise it must lie at least aDurationMillis before
        // now, so a future date gives a negative difference and false for any positive duration.
        boolean ret = (aDate != null);
        if (ret) {
            Date nowDate = new Date();
            long diff = nowDate.getTime() - aDate.getTime();
            ret = (diff >= aDurationMillis);
        }
        return ret;
    }

    public static final String getAmPmString(boolean am) {
        // true selects the PM marker. DateUtils returns the locale's string for Calendar.PM or
        // Calendar.AM, and nullToEmpty keeps formatTime's concatenation from containing "null".
        return StringUtils.nullToEmpty(DateUtils.getAMPMString(am ? Calendar.PM : Calendar.AM));
    }

    public static final String formatDateWithZone(final Date aDate, final DetailLevel aDetailLevel, final boolean applyTimezoneUTC) {
        return format2(dateFormat(aDetailLevel, applyTimezoneUTC), aDate);
    }

    public static final String formatDate(final Date aDate, final DetailLevel aDetailLevel) {
        return formatDateWithZone(aDate, aDetailLevel, /*applyTimezoneUTC=*/false);
    }

    public static final String formatDateTime(final Date date, DetailLevel dateLevel, DetailLevel timeLevel) {
        return format2(dateTimeFormat(dateLevel, timeLevel), date);
    }

    public static final DateFormat dateTimeFormat(final DetailLevel dateLevel,
                                                  final DetailLevel timeLevel) {
        // indexOf turns each given level into a DetailLevel whose rank is passed as the DateFormat
        // style constant. The result uses the default locale and zone.
        final DetailLevel dateDetailLevel = DetailLevel.indexOf(dateLevel);
        final DetailLevel timeDetailLevel = DetailLevel.indexOf(timeLevel);

        return DateFormat.getDateTimeInstance(dateDetailLevel.getRank(), timeDetailLevel.getRank());
    }

    public static final DateFormat dateFormat(final DetailLevel aDetailLevel, final boolean applyTimezoneUTC) {
        DateFormat ret;
        final DetailLevel fixLevel = DetailLevel.indexOf(aDetailLevel);
        // getDateInstance builds a new format on each call, so setting its zone to UTC below
        // affects no other caller.
        ret = DateFormat.getDateInstance(fixLevel.getRank());
        if (applyTimezoneUTC) {
            ret.setTimeZone(utcTimeZone());
        }
        return ret;
    }

    public static final DateFormat timeFormat(final DetailLevel aDetailLevel, final boolean applyTimezoneUTC) {
        DateFormat ret;
        final DetailLevel fixLevel = DetailLevel.indexOf(aDetailLevel);
        // Built the same way as dateFormat, but for the time part only.
        ret = DateFormat.getTimeInstance(fixLevel.getRank());
        if (applyTimezoneUTC) {
            ret.setTimeZone(utcTimeZone());
        }
        return ret;
    }

    public static final String formatTimeWithZone(final Date aDate, final DetailLevel aDetailLevel, final boolean applyTimezoneUTC) {
        return format2(timeFormat(aDetailLevel, applyTimezoneUTC), aDate);
    }

    public static final String formatTimeOnly(final Date aDate, final DetailLevel aDetailLevel) {
        return formatTimeWithZone(aDate, aDetailLevel, /*applyTimezoneUTC=*/false);
    }

    // "yyyyMMddHHmmssSSS"
    public static final SimpleDateFormat compactFormat() {
        // A fresh, unshared instance on each call. The English locale and UTC keep both output and
        // parsing independent of device settings.
        SimpleDateFormat ret = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        ret.setTimeZone(TimeZone.getTimeZone("UTC"));
        return ret;
    }

    // "dd.MM.yyyy HH:mm:ss"
    public static final SimpleDateFormat displayFormat() {
        SimpleDateFormat ret = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH);
        // Also UTC, so formatDisplay shows UTC wall time, not local time.
        ret.setTimeZone(utcTimeZone());
        return ret;
    }

    public static final String formatOrEmpty(final Date date) {
        // The null levels go to DetailLevel.indexOf inside dateTimeFormat, which picks the styles;
        // a null date gives an empty string.
        return formatDateTime(date, (DetailLevel) null, (DetailLevel) null);
    }

    public static final String formatDisplay(Date date) {
        return formatOrDefault(displayFormat(), date, (String) null);
    }

    public static final Date timeOfDay(final int hour, final int minute, final int second) {
        // Milliseconds since the epoch, so the Date reads as that time on the epoch day in UTC: 1,
        // 30, 0 gives 3,600,000 + 1,800,000 = 5,400,000.
        final long offset = (hour * 60 * 60 * 1000L) + (minute * 60 * 1000L) + (second * 1000L);
        Date date = new Date(offset);
        return date;
    }

    static public final Calendar calendarInstance() {
        // Returns a new calendar set to the current instant on each call, so callers own it and
        // may change it.
        return Calendar.getInstance(utcTimeZone());
    }

    static public final TimeZone utcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static final boolean isSameDate(final Date date1, final Date date2) {
        // True when both are null, are the same object, or hold the same millisecond. Two instants
        // on the same calendar day but at different times give false.
        boolean ret = (date1 == date2) || ((date1 != null) && date1.equals(date2));
        return ret;
    }

}
