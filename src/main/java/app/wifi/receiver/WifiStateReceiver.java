/*
 * Relays Wi-Fi on/off broadcasts to a listener and wraps WifiNetworks.setWifiEnabled for both
 * Context and ContextHelper callers. Only the four definite states (enabled, enabling, disabled
 * and disabling) are forwarded; unknown or unexpected values are at most traced and then dropped.
 */
package app.wifi.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import app.util2.ContextHelper;
import app.util2.Tracer;
import d.a.d.m.receiver.ReceiverBase;
import app.wifi.WifiNetworks;

public final class WifiStateReceiver extends ReceiverBase<WifiStateReceiver.WifiStateListener> {
    public static final boolean setWifiEnabled(Context context, WifiManager wifiManager, boolean enabled) {
        return WifiNetworks.setWifiEnabled(context, wifiManager, enabled);
    }

    /**
     * Unwraps the helper's Context and delegates to the Context overload.
     */
    public static final boolean setWifiEnabled(ContextHelper contextHelper, WifiManager wifiManager, boolean enabled) {
        return setWifiEnabled(contextHelper.getContext(), wifiManager, enabled);
    }

    @Override
    protected final IntentFilter getIntentFilter() {
        return new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
    }

    @Override
    protected final void handleIntent(Context context, Intent intent, WifiStateReceiver.WifiStateListener callback) {
        // A missing extra reads as WIFI_STATE_UNKNOWN and is therefore not forwarded.
        final int status = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        boolean notify = true;
        switch (status) {
            case WifiManager.WIFI_STATE_ENABLED: {
                if (Tracer.debugEnabled) {
                    Tracer.assertSame(this, "Wifi state enabled");
                }
                break;
            }
            case WifiManager.WIFI_STATE_ENABLING: {
                if (Tracer.debugEnabled) {
                    Tracer.assertSame(this, "Wifi state enabling");
                }
                break;
            }
            case WifiManager.WIFI_STATE_DISABLED: {
                if (Tracer.debugEnabled) {
                    Tracer.assertSame(this, "Wifi state disabled");
                }
                break;
            }
            case WifiManager.WIFI_STATE_DISABLING: {
                if (Tracer.debugEnabled) {
                    Tracer.assertSame(this, "Wifi state disabling");
                }
                break;
            }
            case WifiManager.WIFI_STATE_UNKNOWN: {
                if (Tracer.debugEnabled) {
                    Tracer.assertNotEqual(this, "Wifi state unknown");
                }
                // falls through: an unknown state is not reported
            }
            default: {
                notify = false;
            }
        }
        // Skips the call when the state was dropped above or no listener is set.
        if (notify && callback != null) {
            callback.onWifiStateChanged(this, context, status);
        }
    }

    public interface WifiStateListener {
        void onWifiStateChanged(WifiStateReceiver receiver, Context context, int state);
    }
}
