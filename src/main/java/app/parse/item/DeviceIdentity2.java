/*
 * Holds a parcelable identifier and label. The Parcel constructor reads both fields in the same
 * order that writeToParcel writes them.
 */
package app.parse.item;

import android.os.Parcel;

import app.bundle.parcel.Parcelled;
import app.util2.ParcelUtils;

public abstract class DeviceIdentity2 implements Parcelled {
    protected final String identifier;
    protected final String label;

    /**
     * Must read in the same order as writeToParcel (identifier, then label), or the two fields
     * come out swapped.
     */
    protected DeviceIdentity2(Parcel pi) {
        identifier = ParcelUtils.readStringOrNull(pi);
        label = ParcelUtils.readStringOrNull(pi);
    }

    protected DeviceIdentity2(String identifier, String label) {
        this.identifier = identifier;
        this.label = label;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel po, int flags) {
        ParcelUtils.writeString(po, identifier);
        ParcelUtils.writeString(po, label);
    }
}
