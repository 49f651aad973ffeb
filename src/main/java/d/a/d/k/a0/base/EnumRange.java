/*
 * Gives a range whose positions map to enum constants and are rendered by a subclass's formatEnum.
 * The constants are held either as a list or as an array, and each setter clears the other form
 * and sets the count to the number of constants. Parcels store the enum class name before the
 * constants, and reading restores them as a list.
 */
package d.a.d.k.a0.base;

import android.content.Context;
import android.os.Parcel;

import app.util.ArrayUtils;
import app.util.ListUtils;
import app.util2.AppInfoUtil;
import app.util2.ParcelUtils;

import java.util.List;

public abstract class EnumRange extends BaseRange {

	private List<Enum<?>> enumList = null;
	private Enum<?>[] enumArray = null;
	private String enumName = null;

	/**
	 * The list takes precedence over the array. The lookup helpers are expected to return null for
	 * an index they cannot serve, which formatValue treats as no text.
	 */
	private final Enum<?> getEnum(final int index) {
		final Enum<?> out;
		if (this.enumList != null) {
			out = ListUtils.getOrNull(this.enumList, index);
		} else {
			out = ArrayUtils.elementAt(this.enumArray, index);
		}
		return out;
	}

	public EnumRange() {
		super();
	}

	protected abstract String formatEnum(final Context context, final Enum<?> value);

	/**
	 * Records the class name so that readFromParcel can resolve the constants by name later.
	 */
	protected final <E extends Enum<E>> void setValues(Class<E> type, List<E> values) {
		this.enumName = AppInfoUtil.getClassName(type);
		this.enumList = ListUtils.castList(values);
		this.enumArray = null;
		super.setCount(ListUtils.sizeOf(values));
	}

	protected final <E extends Enum<E>> void setValues(Class<E> type, E[] values) {
		this.enumName = AppInfoUtil.getClassName(type);
		this.enumList = null;
		this.enumArray = values;
		super.setCount(ArrayUtils.length(values));
	}

	@Override
	protected final String formatValue(Context context, int index) {
		final Enum<?> value = getEnum(index);
		if (value == null) {
			return null;
		} else {
			return formatEnum(context, value);
		}
	}

	@Override
	public final void readFromParcel(final Parcel in) {
		super.readFromParcel(in);
		this.enumName = ParcelUtils.readString(in);
		this.enumArray = null;
		// Reads the constants only when a class name was written, matching the conditional write
		// below, and always restores them into the list form.
		this.enumList = this.enumName != null ? ParcelUtils.readEnumListByName(in, this.enumName) : null;
	}

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		super.writeToParcel(out, flags);
		ParcelUtils.writeString(out, this.enumName);
		// Writes the constants only when a class name is present, in whichever form is currently
		// held.
		if (this.enumName != null) {
			if (this.enumList != null) {
				ParcelUtils.writeEnumList(out, this.enumList);
			} else {
				ParcelUtils.writeEnumArray(out, this.enumArray);
			}
		}
	}
}
