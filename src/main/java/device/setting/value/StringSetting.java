/*
 * Keeps a text setting as a current and saved value, compared with a null-aware equality. setValue
 * and deserialize turn null into an empty string, but the constructor and readFromParcel can store
 * null.
 */
package device.setting.value;

import android.os.Parcel;

import app.devicestate.ValueSink;
import app.util.StringUtils;
import app.util2.JsonReader;
import app.util2.ParcelUtils;

public final class StringSetting extends BaseSetting<StringSetting> {
	private String value;
	private String savedValue;

	public StringSetting(ValueSink owner, String initialValue) {
		super(owner);
		this.savedValue = initialValue;
		this.value = initialValue;
	}

	@Override
	public final void writeToParcel2(final Parcel parcel) {
		ParcelUtils.writeStringValue(parcel, value);
		ParcelUtils.writeStringValue(parcel, savedValue);
	}

	/**
	 * Takes the JSON result's toString and sets both values, leaving no pending change.
	 */
	public final void loadFrom(final JsonReader reader) {
		final String value = reader.getResult().toString();
		this.value = value;
		savedValue = value;
	}

	public final boolean setFrom(StringSetting source) {
		return setValue(source.getValue());
	}

	/**
	 * Because null becomes "" first, setValue(null) on an empty value returns false without
	 * notifying.
	 */
	public final boolean setValue(String value) {
		value = StringUtils.nullToEmpty(value);
		if (StringUtils.equalsNullable(this.value, value)) {
			return false;
		}
		this.value = value;
		notifyOwner();
		return true;
	}

	@Override
	final boolean hasChanged() {
		return !StringUtils.equalsNullable(value, savedValue);
	}

	/**
	 * Returns the current value as it is, possibly null, in which case sendAction sends the text
	 * "null".
	 */
	@Override
	final String serialize() {
		return getValue();
	}

	@Override
	public final void deserialize(final String str) {
		final String value0 = StringUtils.nullToEmpty(str);
		savedValue = value0;
		value = value0;
	}

	@Override
	final void saveValue() {
		savedValue = value;
	}

	public final String getValue() {
		return value;
	}

	@Override
	final void reset() {
		super.reset();
		value = savedValue;
	}

	/**
	 * Reads current then saved, the order writeToParcel2 writes.
	 */
	@Override
	public final void readFromParcel(Parcel parcel) {
		value = ParcelUtils.readStringOrNull(parcel);
		savedValue = ParcelUtils.readStringOrNull(parcel);
	}

}
