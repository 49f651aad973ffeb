/*
 * Loads the Wi-Fi network list for one device and hands it back as the activity result. launch
 * packs the device and a retry flag. onCreate2 either recovers the ResultFragment held under
 * EXTRA_DATA_1 or builds one around a WifiListCommand through startScan, then registers itself and
 * starts it. When the fragment reports back through accept, the networks are returned under
 * EXTRA_DATA_3, which getWifiList reads on the caller's side, and the activity finishes.
 */
package app.remote.connect.ui;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.intent.option.ValueSink;
import app.parse.item.DeviceIdentity;
import app.parse.item.WifiListCommand;
import app.parse.item.WifiNetwork;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.threadfragment.FragmentRegistry;
import app.threadfragment.ResultFragment;
import app.util2.ActivityViewBinder;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import app.util2.Tracer;

import de.zentedor.tools.ui.CsReflectedActivity;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.ArrayList;

public final class WifiListActivity extends CsReflectedActivity.AbstractReflectedItem implements ValueSink<Object> {

    private static final int EXTRA_DATA_1 = ResourceIds.intent_extra_id_data_1;
    private static final int EXTRA_DATA_2 = ResourceIds.intent_extra_id_data_2;
    private static final int EXTRA_BOOL_1 = ResourceIds.intent_extra_id_bool_1;

    private static final int EXTRA_DATA_3 = ResourceIds.intent_extra_id_data_3;

    private boolean retry = false;

    private ResultFragment<WifiListCommand, WifiNetwork.WifiNetworkCollection> wifiList = null;

    /**
     * Returns null both for a null bundle and when accept had no data and set no extras;
     * WifiSetupActivity treats that null as a failed scan.
     */
    static final ArrayList<WifiNetwork> getWifiList( IntentBundle extras ) {
        if (extras == null) {
            return null;
        }
        return extras.getList(EXTRA_DATA_3);
    }

    static final void launch( Activity context, CachedResource request, DeviceIdentity device, boolean retry ) {
        // The retry flag travels with the launch extras and is what isFinishBlocked reports.
        IntentExtras extras = new IntentExtras(context, CsReflectedActivity.SimpleActivity.OsLowTransparent.class);
        extras.putParcelable(EXTRA_DATA_2, device);
        extras.putBoolean(EXTRA_BOOL_1, retry);
        CsReflectedActivity.SimpleActivity.startReflectedAt(context, WifiListActivity.class, request, extras);
    }

    @SuppressLint("MissingPermission")
    private final void startScan( DeviceIdentity device ) {
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "get wifis for prefix: " + device);
        }

        WifiListCommand wifiServ = new WifiListCommand(getThreadSafeContext(), device);
        if (wifiList == null) {
            ResultFragment<WifiListCommand, WifiNetwork.WifiNetworkCollection> fragment = new ResultFragment<WifiListCommand, WifiNetwork.WifiNetworkCollection>();
            fragment.withResultThread(wifiServ);
            wifiList = this.attachPresenter(EXTRA_DATA_1, fragment);
        } else {
            wifiList.withResultThread(wifiServ);
        }
    }

    @Override
    protected final void onCreate2( ActivityViewBinder activityViewData ) {
        super.onCreate2(activityViewData);

        ParcelStore parcels = this.getLaunchArgs();
        // retry is re-read from the launch extras on every creation rather than from saved state.
        this.retry = parcels.getBoolean(EXTRA_BOOL_1);
        // This preset runs on every creation, restores included, so cancel stays the result until
        // accept replaces it.
        if (this.shouldReturnResult()) { // preset the abort result
            this.setResultCodeOnly(Activity.RESULT_CANCELED);
        }

        this.setContentViewById(LayoutIds.act_v2019_sc_wifi_get_wifi_list);

        FragmentRegistry fragmentStore = activityViewData == null ? null : activityViewData.getFinder();
        if (fragmentStore != null) {
            this.wifiList = (ResultFragment<WifiListCommand, WifiNetwork.WifiNetworkCollection>) fragmentStore.getFragment(EXTRA_DATA_1);
        }

        // Only a fresh start scans, and requireParcelable makes the device mandatory; a restored
        // fragment is resumed as it is.
        if (this.wifiList == null) {
            this.startScan((DeviceIdentity) parcels.requireParcelable(EXTRA_DATA_2));
        }

        if (this.wifiList != null) {
            // Registration and start happen for restored and new fragments alike.
            this.wifiList.addListener(this);
            this.wifiList.start();
        }
    }

    @Override
    public final void accept( Object value ) {
        // Values from anything other than the list fragment are ignored.
        if (value == this.wifiList) {

            if (this.shouldReturnResult()) {
                WifiNetwork.WifiNetworkCollection data = this.wifiList.getData();
                IntentBundle extras = null;
                // A null collection still gives RESULT_OK but with null extras, which getWifiList
                // turns into null.
                if (data != null) {
                    extras = IntentBundle.create();
                    extras.putList(EXTRA_DATA_3, data);
                }

                this.setResult(Activity.RESULT_OK, extras);
            }
            this.finishActivity();
        }
    }

    @Override
    public final boolean isFinishBlocked() {
        // Follows the launch flag: WifiSetupActivity passes autoConnect for the first scan and
        // false for every retry.
        return this.retry;
    }
}
