package app.parse.item;

import android.os.Parcel;
import android.os.Parcelable;
import app.bundle.parcel.Parcelled;
import app.util2.ParcelUtils;
import app.wifi.WifiConfig;

/** 
 * Parcelable class, which holds the prefix and the wifi config of a device.
 */
public final class DeviceIdentity
    implements Parcelled
{
    // PUBLIC STATIC FIELDS
    public static final Parcelable.Creator<DeviceIdentity> CREATOR =
        new Parcelled.Creator<DeviceIdentity>()
    {
        @Override
        public final DeviceIdentity createFromParcel(final Parcel source)
        { return new DeviceIdentity(source); }

        @Override
        public final DeviceIdentity[] newArray(final int size)
        { return new DeviceIdentity[size]; }
    };

    /** The prefix of the device. */
    private final String prefix;

    /** The wifi config. */
    private final WifiConfig config;

    // CONSTRUCTORS
    /** Called during de-serialization, to re-create the resource. */
    private DeviceIdentity (final Parcel source)
    {
        // READ PROPERTIES
        this.prefix = ParcelUtils.readStringOrNull(source);
        // The config is read after the prefix, matching writeToParcel. The prefix may come back
        // null.
        this.config = WifiConfig.readConfig(source);
    }

    /**
     * Either argument may be null. toString and getPrefix then return null.
     */
    public DeviceIdentity (final String prefix, final WifiConfig config)
    {
        this.prefix = prefix;
        this.config = config;
    }

    // PUBLIC METHODS
    /** Reads an instance of this type from the parcel.
     * The result can be <code>null</code>.  */
    public static final DeviceIdentity readIdentity(final Parcel source)
    {
        // RETURN RESOURCE
        return ParcelUtils.readParcelableTyped(
            source, DeviceIdentity.class);
    }

    /**
     * Pairs with readIdentity. Both go through ParcelUtils, so the written form is what
     * readParcelableTyped expects.
     */
    public static final void writeIdentity
        (final Parcel dest, final DeviceIdentity item) 
    {
        // WRITE RESOURCE
        ParcelUtils.writeParcelableRaw(
            dest, item);
    }

    /** The wifi config of the device. */
    final WifiConfig getConfig()
    { return this.config; }

    @Override
    public final int describeContents()
    {
        // No special parcel contents.
        return 0;
    }

    final String getPrefix()
    { return this.prefix; }

    /**
     * Returns the prefix itself, which may be null.
     */
    @Override
    public final String toString()
    { return this.prefix; }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags)
    {
        // WRITE RESOURCE
        ParcelUtils.writeStringValue(dest, this.prefix);
        // Must stay prefix then config, the order the parcel constructor reads.
        WifiConfig.writeConfig(dest, this.config);
    }
}
