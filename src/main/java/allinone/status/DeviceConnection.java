package allinone.status;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import app.data.model.DeviceListItem;
import app.data.model.SyrDeviceManager;
import app.devicestate.Screen;
import app.mime.StateListener;
import app.net.task.TaskFactory;
import app.parse.item.TransactionCollectionBase;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.util.StringUtils;
import app.util2.ContextHelper;

import de.zentedor.tools.ui.SubpageActivity;

/**
 * A device collection reached through the cloud: the account, the project and the collection.
 * Loading sends the pending changes of the device manager and reads the collection back.
 */
public final class DeviceConnection extends TransactionCollectionBase<SafetechSettings> {
    public static final Parcelable.Creator<DeviceConnection> CREATOR = new Parcelled.Creator<DeviceConnection>() {
        @Override
        public final DeviceConnection createFromParcel(Parcel source) {
            return new DeviceConnection(source);
        }

        @Override
        public final DeviceConnection[] newArray(int size) {
            return new DeviceConnection[size];
        }
    };

    public DeviceConnection(DeviceListItem item, AccountInfo account, ContactInfo project) {
        super(account, project, new SafetechSettings(item));
    }

    private DeviceConnection(Parcel source) {
        super(source, SafetechSettings.class);
    }

    public final AccountInfo getConfig() {
        return info;
    }

    public final ContactInfo getCredentials() {
        return configInfo;
    }

    public final SafetechSettings getHandler() {
        return transactions;
    }

    /**
     * The collection id on the server.
     */
    public final String getCodeNumber() {
        return transactions.getName();
    }

    @Override
    public final BaseItem getRange() {
        return transactions.getRange();
    }

    @Override
    public final String describeConnection(Context context) {
        String name = transactions.getDescription();
        return StringUtils.isEmpty(name) ? titleOf(context) : name;
    }

    @Override
    public final String describeStatus(Context context) {
        return configInfo.getProject();
    }

    @Override
    public final Screen getConnectionInfo() {
        SyrDeviceManager manager = SyrDeviceManager.getInstance();
        return manager == null ? null : manager.getConnection();
    }

    @Override
    public final void startWithCallback(SubpageActivity<?> host, ContextHelper helper, StateListener listener, boolean silent) {
        showLoading(host, silent);
        TaskFactory.runSyncTask(helper, listener, transactions, configInfo, info, SyrDeviceManager.getInstance());
    }

    /**
     * A running cloud request ends by itself; its answer only replaces the device manager's state.
     */
    @Override
    public final void reset() {
    }
}
