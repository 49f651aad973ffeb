/*
 * Watches the scan-results broadcast and tells a listener whether the scan produced fresh results.
 * It also offers static helpers that read scan results, check whether scanning is possible and
 * start a scan, each with a Context and a ContextHelper form.
 */
package app.wifi.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.util2.ContextHelper;
import app.util2.Permissions;
import app.util2.Tracer;
import d.a.d.m.receiver.ReceiverBase;
import app.wifi.WifiNetworks;

import java.util.List;

public final class ScanResultsReceiver extends ReceiverBase<ScanResultsReceiver.ScanResultsListener> {
    /**
     * Returns null instead of results when neither coarse nor fine location permission is held, so
     * callers must handle null; this check backs the lint suppression.
     */
    @SuppressLint("MissingPermission")
    public static final List<ScanResult> getScanResults(Context context, WifiManager wifiManager) {
        if (Permissions.hasCoarseLocation(context) || Permissions.hasFineLocation(context)) {
            return wifiManager.getScanResults();
        } else {
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    public static final List<ScanResult> getScanResults(ContextHelper contextHelper, WifiManager wifiManager) {
        return getScanResults(contextHelper.getContext(), wifiManager);
    }

    /**
     * True whenever Wi-Fi is on. With Wi-Fi off it is true only on API 18 and later, when the
     * wifi-state permission is held and the platform reports that scanning is always available.
     */
    public static final boolean isWifiScanEnabled(Context context, WifiManager wifiManager) {
        if (wifiManager.isWifiEnabled()) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= 18) {
                return Permissions.hasWifiState(context) && wifiManager.isScanAlwaysAvailable();
            } else {
                return false;
            }
        }
    }

    public static final boolean isWifiScanEnabled(ContextHelper contextHelper, WifiManager wifiManager) {
        return isWifiScanEnabled(contextHelper.getContext(), wifiManager);
    }

    /**
     * Starts a scan through WifiNetworks.startScan and returns that call's boolean.
     */
    public static final boolean isWifiReady(ContextHelper contextHelper, WifiManager wifiManager) {
        return WifiNetworks.startScan(contextHelper, wifiManager);
    }

    @Override
    protected final IntentFilter getIntentFilter() {
        return new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
    }

    @Override
    protected final void handleIntent(Context context, Intent intent, ScanResultsListener callback) {
        final boolean finished;
        // Before API 23 the broadcast carries no updated flag, so every delivery is treated as a
        // successful scan.
        if (Build.VERSION.SDK_INT >= 23) {
            finished = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
        } else {
            finished = true;
        }
        if (Tracer.debugEnabled) {
            if (finished) {
                Tracer.assertEqual(this, "scan succeeded.");
            } else {
                Tracer.assertNotEqual(this, "scan failed");
            }
        }
        if (callback != null) {
            callback.onScanFinished(this, context, finished);
        }
    }

    public interface ScanResultsListener {
        void onScanFinished(ScanResultsReceiver receiver, Context context, boolean updated);
    }
}
