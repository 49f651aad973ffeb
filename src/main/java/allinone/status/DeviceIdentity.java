/*
 * Keeps a name and value pair in the parent type and rebuilds instances from a Parcel through
 * CREATOR. The parent's identifier field serves as the name and its label field as the value.
 */
package allinone.status;

import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.parse.item.DeviceIdentity2;

public final class DeviceIdentity extends DeviceIdentity2
{
	public static final Parcelable.Creator<DeviceIdentity> CREATOR = new Parcelled.Creator<DeviceIdentity>()
	{
		@Override
		public final DeviceIdentity createFromParcel(Parcel parcel)
		{
			return new DeviceIdentity(parcel);
		}

		@Override
		public final DeviceIdentity[] newArray(int i)
		{
			return new DeviceIdentity[i];
		}
	};

	/**
	 * Only CREATOR uses this constructor; the parent reads its fields from the parcel.
	 */
	private DeviceIdentity(Parcel parcel)
	{
		super(parcel);
	}

	public DeviceIdentity(String name, String value)
	{
		super(name, value);
	}

	public final String getName()
	{
		return identifier;
	}

	public final String getValue()
	{
		return label;
	}
}
