/*
 * Formats a whole-number duration as text in up to three units, using localized unit labels. Each
 * factory fixes a multiplier (3600, 60 or 1) that scales the input. formatDuration divides the
 * scaled count by 60 and shows small results with the minute labels; larger results are split with
 * / and % into hour and day parts. Labels are created lazily and cached per instance, and only the
 * mode, short-form flag and multiplier are written to a parcel.
 */
package app.units.format;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.resources.strings.StringIds;
import app.util2.ParcelUtils;
import app.bundle.parcel.Parcelled;
import app.util.StringUtils;
import d.a.d.k.a0.format.FloatFormatter;
import d.a.d.k.a0.format.IntFormatter;
import app.text.TextSource;
import app.text.TextValue;

public final class DurationFormatter implements Parcelled, IntFormatter, FloatFormatter {

	public static final Parcelable.Creator<DurationFormatter> CREATOR = new Parcelled.Creator<DurationFormatter>() {
		@Override
		public final DurationFormatter createFromParcel(Parcel parcel) {
			return new DurationFormatter(parcel);
		}

		@Override
		public final DurationFormatter[] newArray(int size) {
			return new DurationFormatter[size];
		}
	};

	/**
	 * Input 2 scales to 7200 and divides to 120, which in mode 1 shows as 2 with the hour labels.
	 * Inputs above 596523 overflow int when multiplied.
	 */
	public static final DurationFormatter createDuration(int displayMode, boolean shortForm) {
		return new DurationFormatter(displayMode, shortForm, SECONDS_IN_HOUR);
	}

	/**
	 * Input 90 scales to 5400 and divides to 90. In any mode but 0, that shows as 1 with the hour
	 * labels and 30 with the minute labels.
	 */
	public static final DurationFormatter createHours(int displayMode, boolean shortForm) {
		return new DurationFormatter(displayMode, shortForm, MINUTES_IN_HOUR);
	}

	/**
	 * The remainder of the division by 60 is dropped, so 59 shows as 0.
	 */
	public static final DurationFormatter createSeconds(int displayMode, boolean shortForm) {
		return new DurationFormatter(displayMode, shortForm, 1);
	}

	private static final int HOURS_IN_DAY = 24;
	private static final int MINUTES_IN_HOUR = 60;
	private static final int SECONDS_IN_HOUR = MINUTES_IN_HOUR * MINUTES_IN_HOUR;

	private final int minutesPerUnit;
	private final int displayMode;
	private final boolean shortForm;
	/**
	 * True only for parcel-restored instances; their labels get locale awareness disabled.
	 */
	private final boolean fromParcel;

	private TextSource minutesSingular = null;
	private TextSource minutesPlural = null;
	private TextSource hoursSingular = null;
	private TextSource hoursPlural = null;
	private TextSource daysSingular = null;
	private TextSource daysPlural = null;

	private DurationFormatter(int displayMode, boolean shortForm, int minutesPerUnit) {
		this.displayMode = displayMode;
		this.shortForm = shortForm;
		this.minutesPerUnit = minutesPerUnit;
		fromParcel = false;
	}

	/**
	 * Reads in the order writeToParcel writes: mode, short-form flag, multiplier.
	 */
	private DurationFormatter(Parcel parcel) {
		displayMode = ParcelUtils.readInt(parcel);
		shortForm = ParcelUtils.readBoolean(parcel);
		minutesPerUnit = ParcelUtils.readInt(parcel);
		fromParcel = true;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	private final TextValue createText(int textRes) {
		TextValue textSource = new TextValue();
		textSource.withResId(textRes);
		if (fromParcel) textSource.disableLocaleAware();
		return textSource;
	}

	private static final String appendUnit(Context ctx, String value, TextSource unit) {
		return value + ' ' + unit.resolveText(ctx);
	}

	@Override
	public final String format(Context ctx, int minutes) {
		return formatDuration(ctx, minutes * minutesPerUnit);
	}

	@Override
	public final String format(Context ctx, float minutes) {
		return formatFloat(ctx, minutes * minutesPerUnit);
	}

	/**
	 * The cast drops the fraction, so 89.9 becomes 89, and NaN becomes 0.
	 */
	private final String formatFloat(Context ctx, float minutes) {
		return formatDuration(ctx, (int) minutes);
	}

	// displayMode 0 shows minutes only, 1 goes up to hours, any other value up to days
	private final String formatDuration(Context ctx, int minutes) {
		int hours = minutes / MINUTES_IN_HOUR;
		if (displayMode == 0)
			return formatMinutes(ctx, hours);
		else if (hours < MINUTES_IN_HOUR)
			return formatMinutes(ctx, hours);

		// From here, 'days' holds the quotient by 60 and 'hours' the remainder, which is shown
		// with the minute labels. For example, 1530 gives 25 and 30, and a remainder of 0 adds
		// nothing.
		int days = hours / MINUTES_IN_HOUR;
		hours = hours % MINUTES_IN_HOUR;
		String fmtHours = hours == 0 ? "" : ' ' + formatMinutes(ctx, hours);

		// Only outside mode 1, and from 24 up, is 'days' split again by 24. For example, 25 gives
		// 1 with the day labels and 1 with the hour labels, and any zero part is left out.
		if (days >= HOURS_IN_DAY && displayMode != 1) {
			hours = days % HOURS_IN_DAY;
			days = days / HOURS_IN_DAY;

			String formatDays = hours == 0 ? "" : ' ' + formatHours(ctx, hours);
			return formatDays(ctx, days) + formatDays + fmtHours;
		} else
			return formatHours(ctx, days) + fmtHours;
	}

	private final String formatMinutes(Context ctx, int minutes) {
		TextSource units;
		// In short form the short label is used even for a count of 1 and is cached in the plural
		// field. shortForm is final, so the cached label always matches.
		if (shortForm || minutes != 1) {
			if (minutesPlural == null) minutesPlural = createText(shortForm ? StringIds.unit_time_minutes_short : StringIds.unit_time_minutes_plural);
			units = minutesPlural;
		} else {
			if (minutesSingular == null) minutesSingular = createText(StringIds.unit_time_minutes_singular);
			units = minutesSingular;
		}
		return appendUnit(ctx, StringUtils.formatInt(minutes), units);
	}

	private final String formatHours(Context ctx, int hours) {
		TextSource units;
		if (shortForm || hours != 1) {
			if (hoursPlural == null) hoursPlural = createText(shortForm ? StringIds.unit_time_hours_short : StringIds.unit_time_hours_plural);
			units = hoursPlural;
		} else {
			if (hoursSingular == null) hoursSingular = createText(StringIds.unit_time_hours_singular);
			units = hoursSingular;
		}
		return appendUnit(ctx, StringUtils.formatInt(hours), units);
	}

	private final String formatDays(Context ctx, int days) {
		TextSource units;
		if (shortForm || days != 1) {
			if (daysPlural == null) daysPlural = createText(shortForm ? StringIds.unit_time_days_short : StringIds.unit_time_days_plural);
			units = daysPlural;
		} else {
			if (daysSingular == null) daysSingular = createText(StringIds.unit_time_days_singular);
			units = daysSingular;
		}
		return appendUnit(ctx, StringUtils.formatInt(days), units);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeInt(parcel, displayMode);
		ParcelUtils.writeBoolean(parcel, shortForm);
		ParcelUtils.writeInt(parcel, minutesPerUnit);
	}
}
