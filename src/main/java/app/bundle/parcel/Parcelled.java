/*
 * Extends Parcelable with a nested Creator that accepts only Parcelled types.
 */
package app.bundle.parcel;

import android.os.Parcelable;

public interface Parcelled extends Parcelable
{
	interface Creator<T extends Parcelled> extends Parcelable.Creator<T>
	{
	}
}
