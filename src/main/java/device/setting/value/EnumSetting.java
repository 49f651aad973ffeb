/*
 * Keeps an enum setting as a current and saved constant. Subclasses supply readValue for JSON, and
 * parse and format for the text form. Equality is by reference, which is exact for enum constants.
 */
package device.setting.value;

import android.os.Parcel;

import app.devicestate.ValueSink;
import app.util2.JsonReader;
import app.util2.ParcelUtils;

public abstract class EnumSetting<E extends Enum<E>> extends BaseSetting<EnumSetting<E>> {

	private E value;
	private E savedValue;

	EnumSetting(ValueSink owner, E initialValue) {
		super(owner);
		this.savedValue = initialValue;
		this.value = initialValue;
	}

	@Override
	public final void writeToParcel2(final Parcel parcel) {
		ParcelUtils.writeEnum(parcel, value);
		ParcelUtils.writeEnum(parcel, savedValue);
	}

	public final void loadFrom(final JsonReader reader) {
		E e = readValue(reader);
		value = e;
		savedValue = e;
	}

	protected abstract E readValue(final JsonReader reader);

	/**
	 * Commits the value and clears the forced flag, so nothing is pending afterwards; update
	 * instead changes only the current value.
	 */
	public final void setValue(E value) {
		this.value = value;
		savedValue = value;
		markSaved();
	}

	/**
	 * Returns false without notifying when the constant is the same.
	 */
	public final boolean update(E value) {
		if (this.value == value) {
			return false;
		}
		this.value = value;
		notifyOwner();
		return true;
	}

	/**
	 * Like setValue, but leaves the forced flag untouched.
	 */
	public final void assign(E value) {
		this.savedValue = value;
		this.value = value;
	}

	@Override
	public final void deserialize(final String str) {
		value = parse(str);
		savedValue = value;
	}

	protected abstract E parse(String str);

	@Override
	final String serialize() {
		return format(value);
	}

	abstract String format(E value);

	@Override
	final void saveValue() {
		assign(value);
	}

	public final E getValue() {
		return value;
	}

	@Override
	public final void reset() {
		super.reset();
		value = savedValue;
	}

	@Override
	final boolean hasChanged() {
		return value != savedValue;
	}

	/**
	 * Reads in the order writeToParcel2 writes, passing each field's current value to readEnum.
	 */
	@Override
	public final void readFromParcel(Parcel parcel) {
		value = ParcelUtils.readEnum(parcel, value);
		savedValue = ParcelUtils.readEnum(parcel, savedValue);
	}

}
