/*
 * A Parcelable InputFilter that limits text length by handing each filter call to
 * InputFilter.LengthFilter. Only maxLength is written to the parcel, and the private parcel
 * constructor reads it back when CREATOR rebuilds the filter.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.Spanned;

import app.bundle.parcel.ParcelableInputFilter;
import app.bundle.parcel.Parcelled;

/**
 * Parcelbarer Input-Filter, der für die maximale Eingabelänge sorgt.
 */
public final class MaxLengthFilter implements ParcelableInputFilter {
	
	/**
	 * Creator für parcelbare Längenfilter
	 */
	public static final Parcelable.Creator<MaxLengthFilter> CREATOR = new Parcelled.Creator<MaxLengthFilter>() {
		@Override
		public final MaxLengthFilter createFromParcel(final Parcel parcel) {
			return new MaxLengthFilter(parcel);
		} 
		@Override
		public final MaxLengthFilter[] newArray(final int length) {
			return new MaxLengthFilter[length];
		}
	};

	private final int maxLength;
	
	/**
	 * Built on the first filter call and never parcelled. A filter rebuilt from a parcel therefore
	 * creates a new delegate from the restored maxLength.
	 */
	private InputFilter lengthFilter = null;
	
	public MaxLengthFilter(final int maxLength) {
		this.maxLength = maxLength;
	}

	private MaxLengthFilter(final Parcel source) {
		// Must read the fields in the same order writeToParcel writes them; here that is the
		// single int.
		this.maxLength = ParcelUtils.readInt(source);
	}
	
	@Override
	public final int describeContents() {
		return 0;
	}

	
	@Override
	public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, 
			final int dstart, final int dend) {
		if(lengthFilter == null) {
			lengthFilter = new InputFilter.LengthFilter(maxLength);
		}
		return lengthFilter.filter(source, start, end, dest, dstart, dend);
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		ParcelUtils.writeInt(dest, maxLength);
	}

}
