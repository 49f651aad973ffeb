/*
 * Parcelable pair of strings, identifier and label, plus a list type that parcels a list of such
 * pairs. Both parcel paths keep identifier before label. ParcelableList uses the Creator passed by
 * its subclass to rebuild each item as it fills itself from the Parcel.
 */
package app.parse.item;

import android.os.Parcel;
import app.util2.ParcelUtils;
import app.bundle.parcel.Parcelled;
import java.util.ArrayList;

public abstract class StringPairParcelable implements Parcelled {
	protected final String identifier;
	protected final String label;
	
	//
	// Parcelable:
	//
	
	@Override
	public final int describeContents() {
		return 0;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeStringValue(dest, identifier);
		ParcelUtils.writeStringValue(dest, label);
	}
	
	//
	// StringPairParcelable:
	//
	
	protected StringPairParcelable(Parcel source) {
		identifier = ParcelUtils.readStringOrNull(source);
		label = ParcelUtils.readStringOrNull(source);
	}
	
	protected StringPairParcelable(String identifier, String label) {
		this.identifier = identifier;
		this.label = label;
	}
	
	public static abstract class ParcelableList<Item extends StringPairParcelable> extends ArrayList<Item> implements Parcelled {
		@Override
		public final int describeContents() {
			return 0;
		}
		
		@Override
		public final void writeToParcel(Parcel dest, int flags) {
			ParcelUtils.writeTypedList(dest, this);
		}
		
		//
		// ParcelableList:
		//
		
		protected ParcelableList() {
		}
		
		protected ParcelableList(Parcel source, android.os.Parcelable.Creator<Item> creator) {
			// Items are read straight into this list, so a list built from a Parcel holds the
			// entries that writeToParcel stored.
			ParcelUtils.readTypedListInto(source, this, creator);
		}
	}
}
