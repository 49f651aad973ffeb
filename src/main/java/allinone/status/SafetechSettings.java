package allinone.status;

import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import app.data.model.DeviceListItem;
import app.parse.item.DeviceGroup;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * The device collection that a cloud device page shows (one cluster of the project's device list):
 * its kind item, collection id ("dclg"), display name and the alarm entry of each device group.
 */
public final class SafetechSettings extends DeviceGroup<SafetechSettings.GroupEntry> {
    public static final Parcelable.Creator<SafetechSettings> CREATOR = new Parcelled.Creator<SafetechSettings>() {
        @Override
        public final SafetechSettings createFromParcel(Parcel source) {
            return new SafetechSettings(source);
        }

        @Override
        public final SafetechSettings[] newArray(int size) {
            return new SafetechSettings[size];
        }
    };

    SafetechSettings(DeviceListItem item) {
        super(item.getItem(), item.getLabel(), item.getAlias(), item.getChildren().size(), entriesOf(item));
    }

    private SafetechSettings(Parcel source) {
        super(source, GroupEntry.CREATOR);
    }

    private static ArrayList<GroupEntry> entriesOf(DeviceListItem item) {
        ArrayList<GroupEntry> entries = new ArrayList<>();
        for (DeviceTimeFormat.DeviceSummary summary : item.getChildren()) {
            entries.add(new GroupEntry(summary.getLabel(), summary.getHeader()));
        }
        return entries;
    }

    public final BaseItem getRange() {
        return profile;
    }

    /**
     * The collection id, sent as "dclg".
     */
    public final String getName() {
        return name;
    }

    final String getDescription() {
        return description;
    }

    /**
     * The alarm entry of the given device group ("dg"), or null when the collection has no such group.
     */
    public final BaseAlarmEntry getValueFor(String group) {
        for (GroupEntry entry : devices) {
            BaseAlarmEntry info = entry.infoFor(group);
            if (info != null) {
                return info;
            }
        }
        return null;
    }

    static final class GroupEntry extends DeviceGroup.DeviceEntry {
        public static final Parcelable.Creator<GroupEntry> CREATOR = new Parcelled.Creator<GroupEntry>() {
            @Override
            public final GroupEntry createFromParcel(Parcel source) {
                return new GroupEntry(source);
            }

            @Override
            public final GroupEntry[] newArray(int size) {
                return new GroupEntry[size];
            }
        };

        GroupEntry(String label, BaseAlarmEntry info) {
            super(label, info);
        }

        private GroupEntry(Parcel source) {
            super(source);
        }

        final BaseAlarmEntry infoFor(String group) {
            return StringUtils.equalsIgnoreCase(label, group) ? info : null;
        }
    }
}
