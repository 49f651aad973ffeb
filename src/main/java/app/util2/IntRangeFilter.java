/*
 * Input filter for text fields that lets an edit through only when the whole resulting text parses
 * as an int within a range. The two bounds may be given in either order, and the filter can be
 * written to and restored from a Parcel.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;

import app.bundle.parcel.ParcelableInputFilter;
import app.bundle.parcel.Parcelled;

public final class IntRangeFilter implements ParcelableInputFilter {
	public IntRangeFilter(int min, int max) {
		this.min = min;
		this.max = max;
	}

	// Accepts the edit only if the resulting text is a number within the range.
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Builds the text as it would be after the edit: the part of dest before dstart, the new
		// characters, then the part of dest after dend. Returning null keeps the edit and ""
		// discards it. For example, with range 1 to 100 and "12" in the field, typing "3" at the
		// end gives "123", which is rejected. Deleting every digit gives an empty string, which
		// fails to parse and is also rejected.
		try {
			int input = Integer.parseInt(concat(
				source.subSequence(start, end),
				dstart > 0 ? dest.subSequence(0, dstart) : null,
				dend < dest.length() ? dest.subSequence(dend, dest.length()) : null));
			if (inRange(min, max, input)) return null;
		} catch (NumberFormatException nfe) {}
		return "";
	}

	/**
	 * Accepts the bounds in either order, both inclusive: bounds 10 and 1 accept 1 to 10.
	 */
	private final boolean inRange(int min, int max, int value) {
		if (max > min) return value >= min && value <= max;
		return value >= max && value <= min;
	}

	private final String concat(CharSequence source, CharSequence dstBefore, CharSequence dstAfter) {
		if (dstBefore == null) return dstAfter == null ? source.toString() : source.toString() + dstAfter.toString();
		if (dstAfter == null) return dstBefore.toString() + source.toString();
		return dstBefore.toString() + source.toString() + dstAfter.toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Written as min then max; the Parcel constructor reads them back in that same order.
		ParcelUtils.writeInt(parcel, min);
		ParcelUtils.writeInt(parcel, max);
	}

	private IntRangeFilter(Parcel parcel) {
		this.min = ParcelUtils.readInt(parcel);
		this.max = ParcelUtils.readInt(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<IntRangeFilter> CREATOR = new Parcelled.Creator<IntRangeFilter>() {
		@Override
		public final IntRangeFilter createFromParcel(Parcel source) {
			return new IntRangeFilter(source);
		}

		@Override
		public final IntRangeFilter[] newArray(int size) {
			return new IntRangeFilter[size];
		}
	};

	private final int min;
	private final int max;
}
