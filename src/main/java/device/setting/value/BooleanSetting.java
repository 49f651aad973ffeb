/*
 * Keeps a boolean setting as a current and saved value. Edits change only the current one, so
 * hasChanged reports a pending send until saveValue, reset, loadFrom or deserialize brings them
 * together again; it is sent as "1" or "0".
 */
package device.setting.value;

import android.os.Parcel;

import app.devicestate.ValueSink;
import app.util.StringUtils;
import app.util2.JsonReader;
import app.util2.ParcelUtils;

public class BooleanSetting extends BaseSetting<BooleanSetting> {
	private boolean savedValue;
	private boolean value;

	public BooleanSetting(final ValueSink validator, final boolean initialValue) {
		super(validator);
		savedValue = initialValue;
		value = initialValue;
	}

	/**
	 * Writes current then saved; readFromParcel reads them back in the same order.
	 */
	@Override
	public final void writeToParcel2(final Parcel parcel) {
		ParcelUtils.writeBoolean(parcel, value);
		ParcelUtils.writeBoolean(parcel, savedValue);
	}

	public final void loadFrom(final JsonReader reader) {
		final boolean v = reader.getResult().isTrue();
		savedValue = v;
		value = v;
	}

	public final boolean setFrom(BooleanSetting source) {
		return setValue(source.getValue());
	}

	/**
	 * Returns false and skips the owner notification when the value is unchanged.
	 */
	public final boolean setValue(final boolean v) {
		if (value == v) {
			return false;
		}
		value = v;
		notifyOwner();
		return true;
	}

	@Override
	boolean hasChanged() {
		return value != savedValue;
	}

	@Override
	public final void deserialize(final String s) {
		final boolean v = StringUtils.toBoolean(s);
		savedValue = v;
		value = v;
	}

	@Override
	String serialize() {
		return value ? "1" : "0";
	}

	@Override
	final void saveValue() {
		savedValue = value;
	}

	public final boolean getValue() {
		return value;
	}

	/**
	 * Discards an unsent edit by copying the saved value back.
	 */
	@Override
	final void reset() {
		super.reset();
		value = savedValue;
	}

	@Override
	public final void readFromParcel(Parcel parcel) {
		value = ParcelUtils.readBoolean(parcel);
		savedValue = ParcelUtils.readBoolean(parcel);
	}
}
