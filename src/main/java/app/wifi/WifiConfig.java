package app.wifi;

import android.net.Network;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.mime.UrlLoader;
import app.util2.ParcelUtils;

/**
 * The Wi-Fi network through which a device is reached. Bound holds the network a connection
 * ended on; Empty leaves requests on the default network.
 */
public abstract class WifiConfig implements Parcelled {

    public static final WifiConfig readConfig(Parcel source) {
        return ParcelUtils.readParcelable(source, WifiConfig.class);
    }

    public static final void writeConfig(Parcel dest, WifiConfig config) {
        ParcelUtils.writeParcelable(dest, config);
    }

    /**
     * Sends the requests of the given task through this network.
     */
    public abstract void attachTask(UrlLoader<?> task);

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final class Bound extends WifiConfig {

        public static final Parcelable.Creator<Bound> CREATOR = new Parcelled.Creator<Bound>() {
            @Override
            public final Bound createFromParcel(Parcel source) {
                return new Bound((Network) ParcelUtils.readParcelable(source, Network.class));
            }

            @Override
            public final Bound[] newArray(int size) {
                return new Bound[size];
            }
        };

        private final Network network;

        public Bound(Network network) {
            this.network = network;
        }

        @Override
        public final void attachTask(UrlLoader<?> task) {
            task.setNetwork(network);
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeParcelable(dest, network);
        }
    }

    public static final class Empty extends WifiConfig {

        public static final Parcelable.Creator<Empty> CREATOR = new Parcelled.Creator<Empty>() {
            @Override
            public final Empty createFromParcel(Parcel source) {
                return new Empty();
            }

            @Override
            public final Empty[] newArray(int size) {
                return new Empty[size];
            }
        };

        @Override
        public final void attachTask(UrlLoader<?> task) {
            // the default network is used
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
        }
    }
}
