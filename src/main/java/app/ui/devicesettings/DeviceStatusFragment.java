/*
 * Shows a status list for one DeviceConnector that is passed in the launch extras as a Parcelable.
 * attach reads the device before the page attaches, and onSubpageStart builds the row data record.
 * For a DeviceConnection the record is built at once from SyrDeviceManager. For a WifiConnection a
 * loader thread is started, and it later hands its result to accept. onSubpageStop renders the
 * device name, the header date and the list from whatever record holds by then. loader and record
 * are shared between the UI and the loader callback, so the methods that touch loader lock on
 * this.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.config.xml.ConfigStore;
import app.content.page.row.Row;
import app.parse.item.NetworkListLoader;
import allinone.status.DeviceConnection;
import allinone.status.DeviceConnector;
import allinone.status.WifiConnection;
import allinone.status.DeviceTimeFormat.DeviceItem;
import allinone.status.DeviceTimeFormat.OfflineDevice;
import app.data.model.SyrDeviceManager;
import app.ui.rows.StatusListAdapter;
import app.subpage.HeaderSubpage;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util.StringUtils;
import app.intent.option.ValueSink;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsRecyclerViewHeaderFooterContainer;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;

public final class DeviceStatusFragment extends HeaderSubpage implements ValueSink<Object> {
    /**
     * The same key writes the device in launch and reads it back in attach.
     */
    private final static int EXTRA_DATA_KEY = R.id.intent_extra_id_data_1;

    /**
     * Null means there is no data: the device type is not supported, the manager is missing, the
     * load failed or it has not finished yet.
     */
    private Row.RowBuilder record = null;

    private DeviceConnector device;

    /**
     * Non-null only while a network load is pending; accept and interrupt both clear it, which
     * marks that load as finished or dropped.
     */
    private NetworkListLoader<? extends DeviceItem<? extends OfflineDevice>> loader = null;

    /**
     * Starts the page for a result, so onCloseHandler identifies this page's result to the calling
     * activity.
     */
    public final static void launch(Activity context,CachedResource onCloseHandler,DeviceConnector device) {
        IntentExtras extras = UiSubpageReflectionActivity.newIntent(context);

        extras.putParcelable(EXTRA_DATA_KEY, device);
        UiSubpageReflectionActivity.startForResultWithRequest(context,
                DeviceStatusFragment.class, extras, onCloseHandler);
    }
    
	@Override
    protected final void onSubpageStart() {
	    ConfigStore.getConnectSettingsFrom(this);

        if (device instanceof DeviceConnection) {
            SyrDeviceManager provider = SyrDeviceManager.getInstance();

            // With no SyrDeviceManager instance the record stays null and the page shows an empty
            // list.
            record = ((provider != null) ? provider.buildRecord(getThreadSafeContext(), ((DeviceConnection) device).getConfig()) : null);
        }
        else
            if (device instanceof WifiConnection) {
                WifiConnection network = (WifiConnection) device;
                // Holding the lock while the loader is stored and started makes the synchronized
                // accept wait until the field is set. Without it, a load that finished very
                // quickly would fail the root == loader check and its result would be lost.
                synchronized(this) {
                    loader = network.openStream(getThreadSafeContext(), this);

                    if (loader == null) {
                        record = null;
                    }
                    else {
                        loader.start();
                    }
                }
            }
            else {
                record = null;
            }
	}

	@Override
    protected final void onSubpageStop() {
        CsRecyclerViewHeaderFooterContainer footerContainer;
		TextView txtGerateName = (TextView) findViewInRoot(R.id.tvScStatusDeviceName);
		TextView txtStatusDate;
		RecyclerView listView;
		String date;
        // Reads the shared field once into a local, so the date and the list are built from the
        // same record.
        Row.RowBuilder record = this.record;

		footerContainer = (CsRecyclerViewHeaderFooterContainer) findViewInRoot(R.id.rvhfcScStatusDeviceDetails);
		txtStatusDate = (TextView) CsRecyclerViewHeaderFooterContainer.findViewIn(footerContainer, R.id.tvScStatusDate);
		
		UiUtils.setText(txtGerateName, device.describeConnection(getContext()));

        date = ((record == null) ? null : record.getHeader());
        // The date line is hidden when the record or its header is missing or empty.
        UiUtils.showView(txtStatusDate,StringUtils.isNotEmpty(date));
        UiUtils.setText(txtStatusDate,date);

		listView = (RecyclerView) findViewInRoot(R.id.rvScStatusDeviceDetails);
		
		if (listView != null) {
		    // The adapter receives the record even when it is null.
		    listView.setAdapter(new StatusListAdapter(record,
		            ConfigStore.getConnectSettingsFrom(this)));
		}
	}

    @Override
    protected final boolean isHeaderEnabled() {
        return device instanceof DeviceConnection;
    }

    @Override
    public final void attach(SubpageActivity<?> host) {
        // The device is read from the extras before attachTo. The flag passed is true only for a
        // WifiConnection.
        super.attachTo(host, (device = (DeviceConnector) host.getLaunchParams().getParcelable(EXTRA_DATA_KEY))
                instanceof WifiConnection);
    }

    /**
     * Only a callback from the loader that is still current counts; after interrupt has cleared
     * the field, a late result is ignored. onStateChanged reports whether a record could be built.
     */
    @Override
    public final synchronized void accept(Object root) {
        if (root == loader) {
            DeviceItem<?> data = loader.get();

            loader = null;
            record = ((data == null) ? null : DeviceItem.createFromData(getThreadSafeContext(),data));

            super.onStateChanged(root, record != null);
        }
    }

    /**
     * The field is cleared under the lock before the thread is interrupted, so any result that
     * thread still delivers fails the check in accept. super.interrupt runs after the lock has
     * been released.
     */
    @Override
    public final void interrupt() {
        synchronized (this) {
            Thread networkThread = loader;

            loader = null;

            if (networkThread != null) {
                networkThread.interrupt();
            }
        }

        super.interrupt();
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.lay_v2019_sc_statusinfo;
    }
}
