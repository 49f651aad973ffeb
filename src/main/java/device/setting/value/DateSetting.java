/*
 * Keeps a date setting as a current and saved Date, both null until set or deserialized. Changes
 * are judged by DateTimeUtils.isSameDate rather than by Date.equals.
 */
package device.setting.value;

import android.os.Parcel;

import app.devicestate.ValueSink;
import app.net.task.XmlHelper;
import app.util.DateTimeUtils;
import app.util.StringUtils;
import app.util2.ParcelUtils;

import java.util.Date;

public final class DateSetting extends BaseSetting<DateSetting> {

	private Date savedDate = null;
	private Date date = null;
	public DateSetting(final ValueSink owner) {
		super(owner);
	}

	@Override
	public final void writeToParcel2(final Parcel parcel) {
		ParcelUtils.writeDate(parcel, date);
		ParcelUtils.writeDate(parcel, savedDate);
	}

	/**
	 * Returns false without notifying when isSameDate reports the new date matches the current
	 * one.
	 */
	public final boolean setValue(final Date date) {
		if (DateTimeUtils.isSameDate(this.date, date)) {
			return false;
		}
		this.date = date;
		notifyOwner();
		return true;
	}

	@Override
	public final void deserialize(final String str) {
		// Afterwards both fields hold the same parsed Date, so nothing is pending.
		savedDate = XmlHelper.parseDate(str);
		date = savedDate;
	}

	/**
	 * A null result from formatDisplay is sent as an empty string.
	 */
	@Override
	public final String serialize() {
		return StringUtils.nullToEmpty(DateTimeUtils.formatDisplay(date));
	}

	@Override
	final void saveValue() {
		savedDate = date;
	}

	public final Date getValue() {
		return date;
	}

	@Override
	final void reset() {
		super.reset();
		date = savedDate;
	}

	@Override
	public final boolean hasChanged() {
		return !DateTimeUtils.isSameDate(date, savedDate);
	}

	@Override
	public final void readFromParcel(Parcel parcel) {
		date = ParcelUtils.readDate(parcel);
		savedDate = ParcelUtils.readDate(parcel);
	}

}
