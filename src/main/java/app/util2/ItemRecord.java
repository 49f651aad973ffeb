/*
 * Parcelable record of a storage kind plus a label and a detail string, filled through the
 * chaining set method or rebuilt from a Parcel.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import app.intent.option.StorageType;
import app.bundle.parcel.Parcelled;

public final class ItemRecord implements Parcelled {
	public final static Parcelable.Creator<ItemRecord> CREATOR = new Parcelled.Creator<ItemRecord>() {
		@Override
		public ItemRecord createFromParcel(Parcel source) {
			return new ItemRecord(source);
		}

		@Override
		public final ItemRecord[] newArray(int size) {
			return new ItemRecord[size];
		}
	};

	public ItemRecord() {
		super();
	}

	public final ItemRecord set(StorageType kind, String label, String detail) {
		this.kind = kind;
		this.label = label;
		this.detail = detail;
		return this;
	}

	public final String getDetail() {
		return detail;
	}

	/**
	 * Returns null when no kind was set, otherwise the kind's permissions for the given flag.
	 */
	public final Permissions.Permission[] getItems(boolean used) {
		return kind == null ? null : kind.getPermissions(used);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	public final String getLabel() {
		return label;
	}

	public final StorageType getKind() {
		return kind;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The kind travels as an int from StorageType.ordinalOf and is rebuilt by
		// StorageType.fromCode; the three values must be read back in this write order.
		dest.writeInt(StorageType.ordinalOf(kind));
		dest.writeString(label);
		dest.writeString(detail);
	}

	public ItemRecord(Parcel source) {
		super();
		kind = StorageType.fromCode(source.readInt());
		label = source.readString();
		detail = source.readString();
	}

	private StorageType kind;
	private String label;
	private String detail;
}
