package app.parse.item;

import app.bundle.parcel.Parcelled;

/** 
 * Convenience base-class for parcelable items in this package.
 */
public abstract class ParcelableBase
    implements Parcelled
{
    /**
     * A value of 0 declares no special parcel contents. Being final, subclasses cannot change it.
     */
    @Override
    public final int describeContents()
    { return 0; }
}
