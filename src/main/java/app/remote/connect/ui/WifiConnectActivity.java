/*
 * Runs one connection attempt as a small state machine whose stage is kept in the int field state
 * and saved across recreation. Stage 0 waits on the base class's pendingConnection, stage 1 on the
 * scanList loader fragment, and stage 2 on the connectRequest timer fragment; any other value
 * finishes at once. Each fragment is attached under its own extra id, so onCreate2 can recover it
 * from the FragmentRegistry after recreation. Every fragment reports back through accept, which
 * tells them apart by identity. onWifiStateChanged sets stage 1, a loaded scan moves to stage 2,
 * and completion of connectRequest finishes with RESULT_OK and the launch SSID.
 */
package app.remote.connect.ui;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.intent.option.ValueSink;
import app.parse.item.CommandBundle;
import app.parse.item.WfsStatusLoader;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.threadfragment.FragmentRegistry;
import app.threadfragment.ResultFragment;
import app.threadfragment.ThreadedFragment;
import app.util.DurationThread;
import app.util2.ActivityViewBinder;
import app.util2.BundleState;
import app.util2.CachedResource;
import app.util2.IntentExtras;

import de.zentedor.tools.ui.CsReflectedActivity;
import de.zentedor.tools.ui.gravity.IntentBundle;

public final class WifiConnectActivity extends BaseConnectActivity implements ValueSink<Object>, DurationThread.Builder.Listener {

    private static final int EXTRA_DATA_2 = ResourceIds.intent_extra_id_data_2;
    private static final int EXTRA_DATA_3 = ResourceIds.intent_extra_id_data_3;
    private static final int EXTRA_INT_1 = ResourceIds.intent_extra_id_int_1;
    private static final int EXTRA_STRING_1 = ResourceIds.intent_extra_id_string_1;

    private ResultFragment<WfsStatusLoader, Object> scanList = null;

    private DurationThread.Builder connectRequest = null;

    private int state = 0;

    /* package */ static final String getSsid( IntentBundle extras ) {
        if (extras == null) {
            return null;
        }
        return extras.getString(EXTRA_STRING_1);
    }

    /* package */ static final void launch( Activity context, CachedResource request, CommandBundle command, String ssid ) {
        // The SSID goes under EXTRA_STRING_1 next to the command that createIntent packs;
        // finishWithSsid and getSsid use that same key.
        IntentExtras extras = BaseConnectActivity.createIntent(context, command, false);
        extras.putString(EXTRA_STRING_1, ssid);
        CsReflectedActivity.SimpleActivity.startReflectedAt(context, WifiConnectActivity.class, request, extras);
    }

    /**
     * Only sets the result and does not finish. It is used both for the cancel preset in onCreate2
     * and for RESULT_OK in onCompleted, so either result carries the SSID from the launch extras.
     */
    private final void finishWithSsid( int resultCode ) {
        IntentBundle extras = IntentBundle.create();
        String ssid = this.getLaunchArgs().getString(EXTRA_STRING_1);
        extras.putString(EXTRA_STRING_1, ssid);
        setResult(resultCode, extras);
    }

    @Override
    protected final void saveState( BundleState bundleData ) {
        super.saveState(bundleData);

        // Persists only the stage; the fragments come back through the FragmentRegistry, not
        // through this bundle.
        bundleData.putInt(EXTRA_INT_1, this.state);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected final void onCreate2( ActivityViewBinder activityViewData ) {
        super.onCreate2(activityViewData);

        if (activityViewData != null) {
            // On recreation the saved stage wins, and the current value is only the fallback when
            // the key is missing.
            this.state = activityViewData.getInt(EXTRA_INT_1, this.state);
        } else {
            if (this.shouldReturnResult()) { // preset the abort result
                this.finishWithSsid(Activity.RESULT_CANCELED);
            }
        }

        // activityViewData is null on first creation, so there is nothing to restore and both
        // fragment fields stay null.
        FragmentRegistry fragmentStore = activityViewData == null ? null : activityViewData.getFinder();
        if (fragmentStore != null) {
            this.scanList = (ResultFragment<WfsStatusLoader, Object>) fragmentStore.getFragment(EXTRA_DATA_2);
            this.connectRequest = (DurationThread.Builder) fragmentStore.getFragment(EXTRA_DATA_3);
        }

        ThreadedFragment fragment2;
        // Stage 0 asks the base class to set up pendingConnection; if none results, the method
        // returns without starting anything.
        if (this.state == 0) {
            this.requestConnection();
            if (this.pendingConnection == null) {
                return;
            }

            this.pendingConnection.addListener(this);
            fragment2 = this.pendingConnection;
        } else if (this.state == 1) {
            // After recreation in stage 1 or 2, a missing fragment means nothing is resumed and
            // the method just returns.
            if (this.scanList == null) {
                return;
            }

            this.scanList.addListener(this);
            fragment2 = this.scanList;
        } else if (this.state == 2) {
            if (this.connectRequest == null) {
                return;
            }

            this.connectRequest.addListener(this);
            fragment2 = this.connectRequest;
        } else {
            // An unknown stage ends the activity.
            this.finishActivity();
            return;
        }

        // The listener is registered before start, both on first creation and on restore.
        fragment2.start();
    }

    @Override
    public final void accept( Object value ) {
        // Fragments are matched by reference, so the fields must hold the instances that
        // attachPresenter returned.
        if (value == this.scanList) {
            // status loaded: wait for the connection
            this.state = 2;

            Object scanResults = this.scanList.getData();

            // A null scan result ends the activity without touching the result, which leaves the
            // preset in place.
            if (scanResults == null) {
                this.finishActivity();
            } else {
                // Created only once. After recreation the held fragment is restored in
                // onCreate2 instead.
                if (this.connectRequest == null) {
                    // The timer config is built from 1000L and set to stop once achieved; the
                    // completion of this builder is what onCompleted treats as success.
                    DurationThread.Config config = new DurationThread.Config(1000L);
                    config.stopOnAchieved();
                    this.connectRequest = new DurationThread.Builder();
                    this.connectRequest.build(config);

                    // The field is replaced by what attachPresenter returns, and that instance is
                    // the one accept compares against and onCreate2 finds under EXTRA_DATA_3.
                    this.connectRequest = this.attachPresenter(EXTRA_DATA_3, this.connectRequest);
                    this.connectRequest.addListener(this);
                    this.connectRequest.start();
                }
            }
        } else if (value == this.connectRequest) {
            this.onCompleted(value);
        } else {
            // Values from any other source, pendingConnection included, go to the base class.
            super.accept(value);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    /* package */ final void onWifiStateChanged( boolean isOn ) {
        // The stage is set before the check, so the off case is recorded as stage 1 too.
        this.state = 1;

        if (!isOn) {
            this.finishActivity();
        } else {
            // The guard keeps a repeated call from creating a second loader while one is held.
            if (this.scanList == null) {
                WfsStatusLoader scanThread = this.connector.createReader(this.getThreadSafeContext());
                this.scanList = new ResultFragment<WfsStatusLoader, Object>();
                this.scanList.withResultThread(scanThread);
                // The attached instance is stored, so both onCreate2 after recreation and accept
                // see the same object under EXTRA_DATA_2.
                this.scanList = this.attachPresenter(EXTRA_DATA_2, this.scanList);

                this.scanList.addListener(this);
                this.scanList.start();
            }
        }
    }

    private final void onCompleted( Object value ) {
        // RESULT_OK with the SSID is set only when a result is expected, but the activity finishes
        // in either case.
        if (this.shouldReturnResult()) {
            this.finishWithSsid(Activity.RESULT_OK);
        }
        this.finishActivity();
    }

    @Override
    public final void accept2( Object value ) {
    }

    @Override
    /* package */ final void setContentLayout() {
        this.setContentViewById(LayoutIds.act_v2019_sc_wifi_connect_to_wifi);
    }
}
