package allinone.status;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import app.intent.option.ValueSink;
import app.mime.StateListener;
import app.parse.item.CommandBundle;
import app.parse.item.CommandRequest;
import app.parse.item.DeviceIdentity;
import app.parse.item.LocationStatusBase;
import app.parse.item.NetworkListLoader;
import app.resources.strings.StringIds;
import app.util.StringUtils;
import app.util2.ContextHelper;

import de.zentedor.tools.ui.SubpageActivity;

/**
 * A device reached on its own Wi-Fi access point: its kind item and its address. Loading reads all
 * its values into a new screen; changes are sent to it as commands.
 */
public final class WifiConnection extends LocationStatusBase {
    public static final Parcelable.Creator<WifiConnection> CREATOR = new Parcelled.Creator<WifiConnection>() {
        @Override
        public final WifiConnection createFromParcel(Parcel source) {
            return new WifiConnection(source);
        }

        @Override
        public final WifiConnection[] newArray(int size) {
            return new WifiConnection[size];
        }
    };

    private DeviceTimeFormat.DeviceItem<? extends DeviceTimeFormat.OfflineDevice> current = null;
    private NetworkListLoader<DeviceTimeFormat.DeviceItem<? extends DeviceTimeFormat.OfflineDevice>> loader = null;

    public WifiConnection(BaseItem deviceKind, DeviceIdentity identity) {
        super(deviceKind, identity);
    }

    private WifiConnection(Parcel source) {
        super(source);
    }

    public final DeviceIdentity getDescriptor() {
        return deviceIdentity;
    }

    @Override
    public final BaseItem getRange() {
        return stateInfo;
    }

    @Override
    public final DeviceTimeFormat.DeviceItem<? extends DeviceTimeFormat.OfflineDevice> getConnectionInfo() {
        return current;
    }

    @Override
    public final String describeConnection(Context context) {
        return titleOf(context);
    }

    @Override
    public final String describeStatus(Context context) {
        return StringUtils.resourceText(context, StringIds.devicesettings_common_connection_label_localconnection);
    }

    /**
     * A loader reading the device's values into a new screen; the callback receives the loader when
     * it has finished.
     */
    public final NetworkListLoader<DeviceTimeFormat.DeviceItem<? extends DeviceTimeFormat.OfflineDevice>> openStream(ContextHelper helper, ValueSink<Object> callback) {
        return new NetworkListLoader<DeviceTimeFormat.DeviceItem<? extends DeviceTimeFormat.OfflineDevice>>(helper, deviceIdentity, DeviceTimeFormat.OfflineDevice.createItem(stateInfo), callback);
    }

    @Override
    public final synchronized void startWithCallback(SubpageActivity<?> host, ContextHelper helper, final StateListener listener, boolean silent) {
        showLoading(host, silent);
        loader = openStream(helper, new ValueSink<Object>() {
            @Override
            public void accept(Object value) {
                if (finish(value)) {
                    listener.onStateChanged(WifiConnection.this, current != null);
                }
            }
        });
        loader.start();
    }

    private synchronized boolean finish(Object value) {
        if ((value == null) || (value != loader)) {
            return false;
        }
        current = loader.get();
        loader = null;
        return true;
    }

    @Override
    public final synchronized void reset() {
        if (loader != null) {
            loader.interrupt();
            loader = null;
        }
    }

    /**
     * Sends the commands to the device.
     */
    public final void startTask(SubpageActivity<?> host, CommandBundle commands) {
        CommandRequest request = commands.createRequest(host.getThreadSafeContext());
        if (request != null) {
            request.start();
        }
    }
}
