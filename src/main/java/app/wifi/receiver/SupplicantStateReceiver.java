/*
 * Relays supplicant state-change broadcasts to one listener, substituting INVALID when the intent
 * carries no state, so listeners never receive null.
 */
package app.wifi.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import app.util2.Tracer;
import d.a.d.m.receiver.ReceiverBase;

public final class SupplicantStateReceiver extends ReceiverBase<SupplicantStateReceiver.SupplicantStateListener> {
    public SupplicantStateReceiver() {
    }

    @Override
    protected final IntentFilter getIntentFilter() {
        return new IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
    }

    @Override
    protected final void handleIntent(Context context, Intent intent, SupplicantStateReceiver.SupplicantStateListener callback) {
        // A missing extra yields null here; the call below replaces it with INVALID.
        final SupplicantState status = (SupplicantState) intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "state: " + status);
        }
        if (callback != null) {
            callback.onSupplicantStateChanged(this, context, status == null ? SupplicantState.INVALID : status);
        }
    }

    public interface SupplicantStateListener {
        void onSupplicantStateChanged(SupplicantStateReceiver receiver, Context context, SupplicantState state);
    }
}
