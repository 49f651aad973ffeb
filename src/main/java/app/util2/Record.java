/*
 * Parcelable holder for a name, a version number, an inner item record and two optional bodies.
 * writeToParcel writes the name, the version, the inner record and then the two bodies, and the
 * private parcel constructor reads them back in exactly that order. Any new field must therefore
 * go at the same position in both.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.net.http.codec.body.content.ContentBody;
import app.net.http.codec.body.content.StreamBody;

public final class Record implements Parcelled {

	private final ItemRecord inner;
	private String name;
	private ContentBody first;
	private StreamBody second;
	private int version;
	
	public Record() {
		this.name = null;
		this.first = null;
		this.second = null;
		this.version = 0;
		this.inner = new ItemRecord();
	}
	
	private Record(Parcel input) {
		this.name = input.readString();
		this.version = input.readInt();
		this.inner = new ItemRecord(input);
		// Both bodies go through the nullable read and write helpers, so either may come back
		// null, as it is in a new record.
		this.first = (ContentBody) ParcelUtils.readParcelableObject(input);
		this.second = (StreamBody) ParcelUtils.readParcelableObject(input);
	}

	public final ItemRecord getInner() {
		return inner;
	}

	public final Record setName(String name) {
		this.name = name;
		return this;
	}
	
	/**
	 * Delegates to the inner record, passing force through unchanged.
	 */
	public final Permissions.Permission[] buildArray(boolean force) {
		return inner.getItems(force);

	}

	@Override
	public final int describeContents() {
		return 0;
	}

	public ContentBody getFirst() {
		return first;
	}
	
	public StreamBody getSecond() {
		return second;
	}
	
	public final String getName() {
		return name;
	}

	/**
	 * A fresh record has version 0 and so is not versioned; any value of 1 or more counts as
	 * versioned.
	 */
	public final boolean isVersioned() {
		return version >= 1;
	}

	@Override
	public final void writeToParcel(Parcel output, int flags) {
		output.writeString(name);
		output.writeInt(version);
		inner.writeToParcel(output, flags);
		ParcelUtils.writeNullableParcelable(output, first);
		ParcelUtils.writeNullableParcelable(output, second);
	}

	public static final Parcelable.Creator<Record> CREATOR = new Parcelled.Creator<Record>() {

		@Override
		public final Record createFromParcel(Parcel input) {
			return new Record(input);
		}
		
		@Override
		public final Record[] newArray(int size) {
			return new Record[size];
		}

	};

}
