/*
 * Adds reading an object's state back from a Parcel to the parcel-writing contract.
 */
package app.bundle.parcel;

import android.os.Parcel;

public interface ParcelReadableEntity extends ParcelWritable
{
	void readFromParcel(Parcel in);
}
