package app.parse.item;

import allinone.status.DeviceConnector;
import android.os.Parcel;
import app.config.xml.ConfigStore;

/** 
 * Parcelable base-class holding an item and the device identity.
 */
public abstract class LocationStatusBase
    extends DeviceConnector
{
    /** The assigned item. */
    protected final ConfigStore.ConnectConfig.ConnectSettings.BaseItem stateInfo;

    /** The device identity. */
    protected final DeviceIdentity deviceIdentity;

    /** Called during de-serialization, to re-create the resource. */
    protected LocationStatusBase (final Parcel source)
    {
        // READ PROPERTIES
        this.stateInfo = ConfigStore.ConnectConfig.ConnectSettings.BaseItem.readItem(source);
        // The identity is read after the item, matching writeToParcel.
        this.deviceIdentity = DeviceIdentity.readIdentity(source);
    }

    /**
     * Both references are stored as given.
     */
    protected LocationStatusBase (
        final ConfigStore.ConnectConfig.ConnectSettings.BaseItem stateInfo,
        final DeviceIdentity deviceIdentity)
    {
        this.stateInfo = stateInfo;
        this.deviceIdentity = deviceIdentity;
    }

    /**
     * Writes the item then the identity. The parcel constructor reads them in this same order.
     */
    @Override
    public final void writeToParcel(final Parcel dest, final int flags)
    {
        // WRITE PROPERTIES
        ConfigStore.ConnectConfig.ConnectSettings.BaseItem.writeItem(dest, this.stateInfo);
        DeviceIdentity.writeIdentity(dest, this.deviceIdentity);
    }
}
