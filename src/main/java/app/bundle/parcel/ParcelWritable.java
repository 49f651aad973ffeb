/*
 * Declares the contract for objects that write their state into an Android Parcel.
 */
package app.bundle.parcel;

import android.os.Parcel;

public interface ParcelWritable
{
	void writeToParcel2(Parcel out);
}
