/*
 * Parcelable identity (id, display name, online state) for device-list items of one type.
 * getOsVersions scans the shared DeviceListModel for items of type 34 and skips those with an
 * empty label. Each item is named by its alias, or else by its children's names joined with " + ",
 * and gets the worst online state among its children. Items whose resulting name is empty are left
 * out.
 */
package allinone.status;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.data.model.DeviceListItem;
import app.data.model.DeviceListModel;
import app.device.status.OnlineStatus;
import app.parse.item.ParcelableDeviceIdentity;
import app.util.StringUtils;

import java.util.ArrayList;

public final class OsVersionInfo extends ParcelableDeviceIdentity {
	public static final Parcelable.Creator<OsVersionInfo> CREATOR
	= new Parcelled.Creator<OsVersionInfo>() {
		@Override
		public final OsVersionInfo createFromParcel(final Parcel source) {
			return new OsVersionInfo(source);
		}

		@Override
		public final OsVersionInfo[] newArray(final int size) {
			return new OsVersionInfo[size];
		}
	};

	private OsVersionInfo(final Parcel source) {
		super(source);
	}

	private OsVersionInfo(final String versionId, final String displayName, final OnlineStatus osType) {
		super(versionId, displayName, osType);
	}

	private static final ArrayList<OsVersionInfo> loadOsVersions(final Context context, final int ifpType) {
		// Created on first need and reused for later items, cleared before each use.
		StringBuilder sb = null;
		final ArrayList<OsVersionInfo> result = new ArrayList<OsVersionInfo>();
		for (final DeviceListItem deviceListItem : DeviceListModel.getInstance(context).getItems()) {
			if (deviceListItem.getItem().getType() == ifpType) {
				final String versionId = deviceListItem.getLabel();
				if (StringUtils.isNotEmpty(versionId)) {
					String displayName = deviceListItem.getAlias();
					if (StringUtils.isEmpty(displayName)) {
						// Without a name of its own, the item is named after its children
						if (sb == null)
							sb = new StringBuilder();
						else
							sb.setLength(0);
						// Children with empty names are skipped; children A, empty, B give "A +
						// B".
						for (final DeviceTimeFormat.DeviceSummary ds : deviceListItem.getChildren()) {
							final String deviceId = ds.getName();
							if (StringUtils.isNotEmpty(deviceId)) {
								if (sb.length() > 0) {
									sb.append(" + ");
								}
								sb.append(deviceId);
							}
						}
						displayName = sb.toString();
					}
					// Folded with OnlineStatus.worse from osUnknown, which stays if there are no
					// children; the loop stops at osOffline4Ever without reading later children.
					OnlineStatus osType = OnlineStatus.osUnknown;
					for (final DeviceTimeFormat.DeviceSummary itemp : deviceListItem.getChildren()) {
						osType = OnlineStatus.worse(osType, itemp.getOnlineState());
						if (osType == OnlineStatus.osOffline4Ever) {
							break;
						}
					}
					// Also drops items whose alias is empty and whose children all have empty
					// names.
					if (StringUtils.isNotEmpty(displayName)) {
						final OsVersionInfo data = new OsVersionInfo(versionId, displayName, osType);
						result.add(data);
					}
				}
			}
		}
		return result;
	}

	public static final ArrayList<OsVersionInfo> getOsVersions(final Context context) {
		return loadOsVersions(context, 34);
	}

	public final String getVersionId() {
		return identifier;
	}

	public final String getDisplayName() {
		return label;
	}

	public final OnlineStatus getOsType() {
		return os;
	}
}
