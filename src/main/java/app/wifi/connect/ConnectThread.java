package app.wifi.connect;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import app.threadfragment.HandlerThreadBase;
import app.util2.ContextHelper;
import d.a.d.m.receiver.ReceiverBase;
import app.wifi.WifiNetworks;
import app.wifi.receiver.ScanResultsReceiver;
import app.wifi.receiver.WifiStateReceiver;

import java.util.List;

/**
 * Scans for Wi-Fi networks, switching Wi-Fi on first when scanning is not possible. Reports 1 while
 * Wi-Fi is being switched on, 2 while scanning and 3 once the scan results are there.
 */
final class ConnectThread extends HandlerThreadBase implements ScanResultsReceiver.ScanResultsListener, WifiStateReceiver.WifiStateListener {

    interface Callback {
        void onStateChanged(Object sender, int state);
    }

    /**
     * A scan that brings no results within this time ends with the results known so far.
     */
    private static final long SCAN_TIMEOUT_MILLIS = 30000L;

    private Callback callback = null;
    private WifiManager wifiManager = null;
    private WifiStateReceiver wifiWatcher = null;
    private ScanResultsReceiver scanWatcher = null;
    private List<ScanResult> scanResults = null;
    /**
     * 0 before the scan, 2 while scanning, 3 once the results are taken.
     */
    private int state = 0;

    ConnectThread(ContextHelper contextHelper) {
        super(contextHelper);
    }

    /**
     * Must be set before start().
     */
    final void setCallback(Callback callback) {
        this.callback = callback;
    }

    final synchronized List<ScanResult> getScanResults() {
        return scanResults;
    }

    private final void notifyState(int state) {
        final Callback listener = callback;
        if (listener != null) {
            listener.onStateChanged(this, state);
        }
    }

    private final void startScan() {
        synchronized (this) {
            if (state != 0 || isInterrupted()) {
                return;
            }
            state = 2;
            scanWatcher = new ScanResultsReceiver();
            scanWatcher.register(taskQueue, this, ensureHandlerThread());
        }
        notifyState(2);
        // A scan that cannot be started ends at once with the results the system already has.
        if (!ScanResultsReceiver.isWifiReady(taskQueue, wifiManager)) {
            finishScan();
        }
    }

    /**
     * Reports state 3 once; the watchers are removed first.
     */
    private final void finishScan() {
        synchronized (this) {
            if (state == 3 || isInterrupted()) {
                return;
            }
            state = 3;
            scanResults = ScanResultsReceiver.getScanResults(taskQueue, wifiManager);
        }
        stopWatchers();
        notifyState(3);
    }

    private final synchronized void stopWatchers() {
        ReceiverBase.unregisterFrom(wifiWatcher, taskQueue);
        wifiWatcher = null;
        ReceiverBase.unregisterFrom(scanWatcher, taskQueue);
        scanWatcher = null;
    }

    @Override
    public final void onWifiStateChanged(WifiStateReceiver receiver, Context context, int state) {
        if (receiver == wifiWatcher && state == WifiManager.WIFI_STATE_ENABLED) {
            startScan();
        }
    }

    @Override
    public final void onScanFinished(ScanResultsReceiver receiver, Context context, boolean updated) {
        if (receiver == scanWatcher) {
            finishScan();
        }
    }

    @Override
    public final void run() {
        super.run();
        wifiManager = WifiNetworks.getWifiManager(taskQueue);
        if (wifiManager == null) {
            finishScan();
            return;
        }
        if (ScanResultsReceiver.isWifiScanEnabled(taskQueue, wifiManager)) {
            startScan();
        } else {
            synchronized (this) {
                wifiWatcher = new WifiStateReceiver();
                wifiWatcher.register(taskQueue, this, ensureHandlerThread());
            }
            notifyState(1);
            WifiStateReceiver.setWifiEnabled(taskQueue, wifiManager, true);
        }
        pauseFor(SCAN_TIMEOUT_MILLIS);
        finishScan();
    }

    @Override
    public final void interrupt() {
        stopWatchers();
        super.interrupt();
    }
}
