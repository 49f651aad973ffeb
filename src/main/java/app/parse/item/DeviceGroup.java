/*
 * Parcelable group of device entries with a profile, name, description and count. writeToParcel
 * and the Parcel constructor must handle the fields in the same order: profile, name, description,
 * count, devices. DeviceEntry follows the same rule with label, then info. The subclass supplies
 * the Creator used to rebuild each entry.
 */
package app.parse.item;

import android.os.Parcel;
import android.os.Parcelable;
import app.util2.ParcelUtils;
import app.bundle.parcel.Parcelled;
import app.util.StringUtils;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import java.util.ArrayList;

public abstract class DeviceGroup<Dvc extends DeviceGroup.DeviceEntry> implements Parcelled {
	protected final BaseItem profile;
	protected final String name;
	protected final String description;
	protected final int count;
	protected final ArrayList<Dvc> devices;
	
	//
	// Parcelable:
	//
	
	@Override
	public final int describeContents() {
		return 0;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// This write order is the read order of the Parcel constructor below. Changing one without
		// the other misreads every later field.
		BaseItem.writeItem(dest, profile);
		ParcelUtils.writeStringValue(dest, name);
		ParcelUtils.writeStringValue(dest, description);
		ParcelUtils.writeInt(dest, count);
		ParcelUtils.writeTypedList(dest, devices);
	}
	
	//
	// DeviceGroup:
	//
	
	protected DeviceGroup(BaseItem profile, String name, String description, int count, ArrayList<Dvc> devices) {
		this.profile = profile;
		this.name = name;
		// Only this constructor maps a null description to an empty string. The Parcel constructor
		// keeps whatever readStringOrNull returns.
		this.description = StringUtils.nullToEmpty(description);
		this.count = count;
		this.devices = devices;
	}
	
	protected DeviceGroup(Parcel source, Parcelable.Creator<Dvc> creator) {
		profile = BaseItem.readItem(source);
		name = ParcelUtils.readStringOrNull(source);
		description = ParcelUtils.readStringOrNull(source);
		count = ParcelUtils.readInt(source);
		devices = ParcelUtils.readTypedListOrEmpty(source, creator);
	}
	
	public static abstract class DeviceEntry implements Parcelled {
		protected final String label;
		protected final BaseAlarmEntry info;
		
		//
		// Parcelable:
		//
		
		@Override
		public final int describeContents() {
			return 0;
		}
		
		@Override
		public final void writeToParcel(Parcel dest, int flags) {
			// label goes through writeString rather than writeStringValue, as used in the outer
			// class, so it has to be read back with readString in the constructor below.
			ParcelUtils.writeString(dest, label);
			BaseAlarmEntry.writeEntry(dest, info);
		}
		
		//
		// DeviceEntry:
		//
		
		protected DeviceEntry(String label, BaseAlarmEntry info) {
			this.label = label;
			this.info = info;
		}
		
		protected DeviceEntry(Parcel source) {
			label = ParcelUtils.readString(source);
			info = BaseAlarmEntry.readEntry(source);
		}
	}
}
