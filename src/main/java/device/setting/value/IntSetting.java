/*
 * Keeps an integer setting as a current and saved value, sent as its decimal text. setIfChanged
 * records an edit for later sending, while setValue, loadFrom and deserialize set both values, so
 * nothing is pending.
 */
package device.setting.value;

import android.os.Parcel;

import app.devicestate.ValueSink;
import app.util.StringUtils;
import app.util2.JsonReader;
import app.util2.ParcelUtils;

public class IntSetting extends BaseSetting<IntSetting> {
	private int value;
	private int savedValue;

	public IntSetting(ValueSink owner, int initialValue) {
		super(owner);
		this.savedValue = initialValue;
		this.value = initialValue;
	}

	/**
	 * Also clears the forced flag, so a send path emits nothing until another edit.
	 */
	public final void setValue(int v) {
		this.value = v;
		this.savedValue = v;
		markSaved();
	}

	@Override
	public final void writeToParcel2(final Parcel parcel) {
		ParcelUtils.writeInt(parcel, value);
		ParcelUtils.writeInt(parcel, savedValue);
	}

	public final void loadFrom(final JsonReader reader) {
		final int v = reader.getResult().getInt();
		savedValue = v;
		value = v;
	}

	public final boolean setFrom(IntSetting source) {
		return setIfChanged(source.getValue());
	}

	/**
	 * Returns false without notifying when the number is the same.
	 */
	public final boolean setIfChanged(final int v) {
		if (value == v) {
			return false;
		}
		value = v;
		notifyOwner();
		return true;
	}

	@Override
	public final boolean hasChanged() {
		return value != savedValue;
	}

	/**
	 * Not final, so subclasses can change the text that is sent.
	 */
	@Override
	public String serialize() {
		return "" + getValue();
	}

	public final int getValue() {
		return value;
	}

	@Override
	public final void deserialize(final String str) {
		final int v = StringUtils.toInt(str);
		savedValue = v;
		value = v;
	}

	@Override
	final void saveValue() {
		savedValue = value;
	}

	/**
	 * Reads value then savedValue, matching writeToParcel2.
	 */
	@Override
	public final void readFromParcel(Parcel parcel) {
		value = ParcelUtils.readInt(parcel);
		savedValue = ParcelUtils.readInt(parcel);
	}

	@Override
	public final void reset() {
		super.reset();
		value = savedValue;
	}
}
