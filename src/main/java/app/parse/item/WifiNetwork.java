/*
 * A Wi-Fi network entry that stores only its SSID, read from JSON and passed between components as
 * a Parcelable. WifiNetworkCollection reads the "getWFL" or "WFL" array, creating one entry per
 * element through the private constructor, and its finish removes duplicate SSIDs.
 * WifiNetworkParcel wraps a list of entries as a BaseRange whose count is the list size and whose
 * displayed value for each index is that entry's SSID. Both parcel forms write and read fields in
 * the same order, which they must keep in step.
 */
package app.parse.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

import d.a.d.k.a0.base.BaseRange;
import app.bundle.parcel.ParcelableEntity;
import app.bundle.parcel.Parcelled;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util2.JsonReader;
import app.util2.ParcelUtils;

public final class WifiNetwork implements JsonReader.TokenHandler, Parcelled {
    public static final Parcelable.Creator<WifiNetwork> CREATOR = new Parcelled.Creator<WifiNetwork>() {
        @Override
        public final WifiNetwork createFromParcel(Parcel in) {
            return new WifiNetwork(in);
        }

        @Override
        public final WifiNetwork[] newArray(int arrayCapacity) {
            return new WifiNetwork[arrayCapacity];
        }
    };
    private String ssid = "";

    public static final class WifiNetworkCollection extends ArrayList<WifiNetwork> implements JsonReader.Clearable2 {
        // Removes every later entry whose SSID repeats an earlier one
        @Override
        public final void finish() {
            // For SSIDs [A, B, A, C, B], the pass for A removes index 2 to give [A, B, C, B], and
            // the pass for B removes index 3 to give [A, B, C].
            int outer = 0;
            while (outer < size()) {
                int i = outer + 1;
                String ssid = get(outer).getSsid();
                int length = size();
                int j = i;
                while (j < length) {
                    // The comparison accepts null, which can occur after an entry is read from a
                    // parcel.
                    if (StringUtils.equalsNullable(ssid, get(j).getSsid())) {
                        remove(j);
                        length--;
                    } else {
                        j++;
                    }
                }
                outer = i;
            }
        }

        @Override
        public final boolean handle(JsonReader reader, int nextKey) {
            // The key is claimed only when it holds an array named getWFL or WFL; each element is
            // parsed by a new WifiNetwork.
            if (!reader.isArrayAt(nextKey) || !reader.matchesAny("getWFL", "WFL")) {
                return false;
            }
            reader.readList(this, new JsonReader.Factory<WifiNetwork>() {
                @Override
                public final WifiNetwork create() {
                    return new WifiNetwork();
                }
            });
            return true;
        }
    }

    @Override
    public final boolean handle(JsonReader reader, int nextKey) {
        if (!reader.isAtIndex(nextKey)) {
            return false;
        }
        // security and rssi are claimed so the reader counts them as handled, but only ssid is
        // stored.
        if (reader.matchesName("ssid")) {
            this.ssid = reader.getResult().toString();
        } else if (!reader.matchesAny("security", "rssi")) {
            return false;
        }
        return true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the SSID is written, matching the single read in the Parcel constructor.
        ParcelUtils.writeStringValue(dest, this.ssid);
    }

    public final String getSsid() {
        return this.ssid;
    }

    private WifiNetwork() {
    }

    private WifiNetwork(Parcel in) {
        this.ssid = ParcelUtils.readStringOrNull(in);
    }

    public static final class WifiNetworkParcel extends BaseRange {
        public static final Parcelable.Creator<WifiNetworkParcel> CREATOR = new ParcelableEntity.EntityCreator<WifiNetworkParcel>() {
            @Override
            protected final WifiNetworkParcel newInstance() {
                return new WifiNetworkParcel();
            }

            @Override
            public final WifiNetworkParcel[] newArray(int arrayCapacity) {
                return new WifiNetworkParcel[arrayCapacity];
            }
        };
        private final ArrayList<WifiNetwork> networks;

        /**
         * Used by the creator, which then fills the empty list through readFromParcel.
         */
        private WifiNetworkParcel() {
            this.networks = new ArrayList<>();
        }

        public WifiNetworkParcel(ArrayList<WifiNetwork> items) {
            this.networks = items;
            // The count shown by the range is the list size at construction.
            setCount(items.size());
        }

        @Override
        public final void readFromParcel(Parcel in) {
            super.readFromParcel(in);
            // The base fields are read before the list, in the same order writeToParcel writes
            // them.
            ParcelUtils.readTypedListInto(in, this.networks, WifiNetwork.CREATOR);
        }

        @Override
        protected String formatValue(Context context, int index) {
            // An index outside the list yields null instead of an exception.
            if (ListUtils.hasIndex((Collection<?>) this.networks, index)) {
                return this.networks.get(index).ssid;
            }
            return null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeTypedList(dest, this.networks);
        }
    }
}
