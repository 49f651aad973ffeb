package allinone.status;

import android.content.Context;

import app.bundle.parcel.Parcelled;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import app.devicestate.Screen;
import app.mime.StateListener;
import app.parse.item.BaseEntry;
import app.resources.strings.StringIds;
import app.util.StringUtils;
import app.util2.ContextHelper;

import de.zentedor.tools.ui.SubpageActivity;

import java.io.InputStream;

/**
 * The connection handle that every device page receives: how the page reaches its device, through
 * the cloud (DeviceConnection) or on the device's own Wi-Fi access point (WifiConnection).
 */
public abstract class DeviceConnector implements Parcelled {

    /**
     * Tells the user on the host's status line that the device data is still being loaded.
     */
    public static void showConnectionInfo(final SubpageActivity<?> host) {
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                host.setStatusRes(StringIds.connectionInfoServer);
            }
        });
    }

    /**
     * The device kind item of the connected device.
     */
    public abstract BaseItem getRange();

    /**
     * The device's name, as shown in the page header.
     */
    public abstract String describeConnection(Context context);

    /**
     * The line above the device name: the project for a cloud device, the connection for a local one.
     */
    public abstract String describeStatus(Context context);

    /**
     * The current device screen, or null while nothing has been loaded.
     */
    public abstract Screen getConnectionInfo();

    /**
     * Loads the device's current state; the listener hears of the end of the load.
     */
    public abstract void startWithCallback(SubpageActivity<?> host, ContextHelper helper, StateListener listener, boolean silent);

    /**
     * Stops a load that is still running.
     */
    public abstract void reset();

    /**
     * The picture of the device kind; the serial of a loaded device screen selects a serial-specific picture.
     */
    public final InputStream openStream(Context context, Screen screen) {
        String serial = (screen instanceof DeviceTimeFormat.DeviceItem) ? ((DeviceTimeFormat.DeviceItem<?>) screen).getData().getSerialNumber() : null;
        return BaseEntry.openRawResource(context, getRange().findImageId(null, null, serial, null, null, null));
    }

    protected final void showLoading(SubpageActivity<?> host, boolean silent) {
        if (!silent) {
            showConnectionInfo(host);
        }
    }

    protected final String titleOf(Context context) {
        return StringUtils.resourceText(context, getRange().getTitle());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
