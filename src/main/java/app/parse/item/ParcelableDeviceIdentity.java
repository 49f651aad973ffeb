/*
 * Holds a parcelable identifier, label and online status. The Parcel constructor reads the fields
 * in the same order that writeToParcel writes them, with OnlineStatus.DEFAULT passed to readEnum
 * as the fallback.
 */
package app.parse.item;

import android.os.Parcel;

import app.bundle.parcel.Parcelled;
import app.device.status.OnlineStatus;
import app.util2.ParcelUtils;

public abstract class ParcelableDeviceIdentity implements Parcelled {
    protected final String identifier;
    protected final String label;
    protected final OnlineStatus os;

    protected ParcelableDeviceIdentity(Parcel pi) {
        identifier = ParcelUtils.readStringOrNull(pi);
        label = ParcelUtils.readStringOrNull(pi);
        // The read order must match writeToParcel: identifier, label, then the status enum.
        os = ParcelUtils.readEnum(pi, OnlineStatus.DEFAULT);
    }

    protected ParcelableDeviceIdentity(String identifier, String label, OnlineStatus os) {
        this.identifier = identifier;
        this.label = label;
        this.os = os;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel po, int flags) {
        ParcelUtils.writeStringValue(po, identifier);
        ParcelUtils.writeStringValue(po, label);
        ParcelUtils.writeEnum(po, os);
    }
}
