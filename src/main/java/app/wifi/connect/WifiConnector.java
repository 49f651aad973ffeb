/*
 * Runs one Wi-Fi connection attempt to the SSID held in a ConnectionOptions on a HandlerThreadBase
 * worker, and reports progress as integer states 0 to 5 to a single registered listener. run()
 * fetches the WifiManager and ConnectivityManager, then retryConnect checks whether the SSID is
 * already joined, waits between retries and hands each step to a subclass's onWifiReady.
 * LegacyConnector, created by SecureOptions, scans, may switch Wi-Fi on, and starts a
 * SupplicantConnector thread that watches supplicant broadcasts. NetworkRequestConnector, created
 * by SuggestionOptions, files a NetworkRequest and waits for its callback. Both paths end in
 * completeConnect, which stores the outcome and bound network, sends state 5 and interrupts the
 * worker.
 */
package app.wifi.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ListenerRegistrar;
import app.bundle.parcel.Parcelled;
import app.threadfragment.HandlerThreadBase;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.ParcelUtils;
import app.util2.Tracer;
import d.a.d.m.receiver.ReceiverBase;
import app.wifi.WifiConfig;
import app.wifi.WifiNetworks;
import app.wifi.receiver.SupplicantStateReceiver;
import app.wifi.receiver.WifiStateReceiver;

import java.util.Date;

public abstract class WifiConnector<OptionsType extends WifiConnector.ConnectionOptions> extends HandlerThreadBase implements ListenerRegistrar<WifiConnector.ConnectionStateListener> {
    final OptionsType options;
    WifiManager wifiManager;
    ConnectivityManager connectivityManager;
    /**
     * Counts the retryConnect passes that got past the limit check and the already-connected
     * check; it is compared against options.getRetryCount().
     */
    private int attemptCount;
    /**
     * connected, waitMillis and boundNetwork are written on the worker and read through
     * synchronized getters from other threads, so every write goes through a synchronized method
     * or block.
     */
    private boolean connected;
    /**
     * Time left in the current wait, published so getWaitMillis can report it while retryConnect
     * pauses.
     */
    private long waitMillis;
    private WifiConfig boundNetwork;
    /**
     * Holds only one listener: register replaces any earlier one, and passing null stops
     * notifications.
     */
    private ConnectionStateListener stateListener;

    private WifiConnector(ContextHelper v, OptionsType options) {
        super(v);
        this.wifiManager = null;
        this.connectivityManager = null;
        this.attemptCount = 0;
        this.connected = false;
        this.waitMillis = 0L;
        this.boundNetwork = null;
        this.stateListener = null;
        this.options = options;
    }

    private final synchronized void setBoundNetwork(WifiConfig network) {
        this.boundNetwork = network;
    }

    /**
     * Returns false for an SSID that StringUtils.isEmpty rejects, without asking Wi-Fi. Otherwise
     * it returns WifiNetworks.isConnectedTo for the task queue, this manager and the SSID.
     */
    private final boolean isNetworkFound(WifiManager wifiManager) {
        final String ssid = options.getSsid();
        if (StringUtils.isEmpty(ssid)) {
            return false;
        } else {
            return WifiNetworks.isConnectedTo(taskQueue, wifiManager, ssid);
        }
    }

    /**
     * Gives up with finishConnect(false) once attemptCount has reached the retry limit. It
     * succeeds at once if the SSID is already joined; otherwise it counts an attempt, waits on
     * later attempts, and calls onWifiReady. Subclasses re-enter through connectWhenReady after a
     * failed step, and that re-entry is what drives the count toward the limit.
     */
    private final void retryConnect(WifiManager wifiManager) {
        if (attemptCount >= options.getRetryCount()) {
            finishConnect(false);
        } else if (isNetworkFound(wifiManager)) {
            finishConnect(true);
        } else {
            // Pre-increment: the first call makes attemptCount 1 and skips the wait, so only later
            // calls wait. With the SecureOptions default of 3, onWifiReady runs three times
            // (counts 1, 2, 3), and the fourth entry ends with finishConnect(false).
            if (++attemptCount > 1) {
                long retryDelay = options.getRetryDelayMillis();
                long timeoutMillis = options.getTimeoutMillis();
                if (retryDelay > 0L) {
                    long startTime = new Date().getTime();
                    long endTime = startTime + timeoutMillis;
                    // endTime - startTime is just timeoutMillis floored at zero. With the
                    // SecureOptions defaults (30000 ms timeout, 1000 ms delay), the loop makes
                    // roughly 30 pauses of 1000 ms, each followed by a network check.
                    long waitMillis = Math.max(endTime - startTime, 0L);
                    do {
                        synchronized (this) {
                            // Published under the lock so getWaitMillis on another thread sees the
                            // current remaining time.
                            this.waitMillis = waitMillis;
                        }
                        // Pauses a full retry delay while that much time remains, otherwise only
                        // the remainder. With nothing left it does not pause, and the loop ends
                        // after the check below.
                        if (waitMillis >= retryDelay) {
                            notifyState(1);
                            pauseFor(retryDelay);
                        } else if (waitMillis > 0L) {
                            notifyState(1);
                            pauseFor(waitMillis);
                        }
                        // Recomputed from the wall clock so the time spent in pauses and checks
                        // counts against the timeout.
                        waitMillis = Math.max(endTime - new Date().getTime(), 0L);
                        // A found network completes the connection. completeConnect calls
                        // interrupt(), and the loop condition stops once isInterrupted() is true.
                        if (isNetworkFound(wifiManager)) {
                            finishConnect(true);
                        }
                    } while (!(isInterrupted() || waitMillis <= 0L));
                } else {
                    // With no retry delay, the whole timeout is a single pause followed by one
                    // check. SuggestionOptions never gets here, because its retry count of 1 ends
                    // the second entry before any wait.
                    synchronized (this) {
                        this.waitMillis = timeoutMillis;
                    }
                    notifyState(1);
                    pauseFor(timeoutMillis);
                    if (isNetworkFound(wifiManager)) {
                        finishConnect(true);
                    }
                }
            }
            // Keeps a finished or cancelled attempt from starting another subclass step.
            if (!isInterrupted()) {
                onWifiReady(wifiManager);
            }
        }
    }

    /**
     * Before API 21, or without a ConnectivityManager, it returns null. Otherwise it wraps the
     * Network from WifiNetworks.getWifiNetwork in a WifiConfig.Bound, or returns null when that
     * lookup finds none.
     */
    private final WifiConfig createNetworkHandle() {
        if (Build.VERSION.SDK_INT >= 21) {
            final Network network;
            if (connectivityManager == null) {
                network = null;
            } else {
                network = WifiNetworks.getWifiNetwork(taskQueue, connectivityManager);
            }
            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "network binding: " + network);
            }
            return network == null ? null : new WifiConfig.Bound(network);
        } else {
            return null;
        }
    }

    /**
     * Runs one connection step on the worker. Subclasses end a step, at once or from a later
     * callback, by calling completeConnect or finishConnect, or by re-entering connectWhenReady
     * for another retry pass.
     */
    abstract void onWifiReady(WifiManager wifiManager);

    @Override
    public final void register(ConnectionStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Only a success looks up a bound network; a failure records none.
     */
    final synchronized void finishConnect(boolean success) {
        completeConnect(success, success ? createNetworkHandle() : null);
    }

    /**
     * Shared end of every path: it stores the outcome and network, sends FINISHED (5), then calls
     * interrupt(). The subclass overrides of interrupt() also tear down their receivers and helper
     * threads.
     */
    final synchronized void completeConnect(boolean connected, WifiConfig network) {
        this.connected = connected;
        setBoundNetwork(network);
        notifyState(5);
        interrupt();
    }

    final synchronized WifiConfig getBoundNetwork() {
        return boundNetwork;
    }

    public final synchronized long getWaitMillis() {
        return waitMillis;
    }

    public final synchronized boolean isConnected() {
        return connected;
    }

    /**
     * If either system service is missing, the attempt ends as a failure. Otherwise it runs
     * another retry pass, which may use up one attempt.
     */
    final void connectWhenReady() {
        final WifiManager manager = wifiManager;
        if (manager != null && connectivityManager != null) {
            retryConnect(manager);
        } else {
            completeConnect(false, null);
        }
    }

    /**
     * Sends INIT, obtains both system services on this thread and keeps them in fields for the
     * subclasses, then starts the first attempt.
     */
    @Override
    public final void run() {
        super.run();
        notifyState(0);
        wifiManager = WifiNetworks.getWifiManager(taskQueue);
        connectivityManager = WifiNetworks.getConnectivityManager(taskQueue);
        connectWhenReady();
    }

    /**
     * Codes 0 to 5 map to INIT, RETRY, ACTIVATING_WIFI, SEARCHING_NETWORKS, CONNECTING_WIFI and
     * FINISHED. The names are used only for tracing; the listener always receives the raw int, on
     * the thread that called this method.
     */
    final void notifyState(int state) {
        if (Tracer.debugEnabled) {
            final String name;
            switch(state) {
                case 0: {
                    name = "INIT";
                    break;
                }
                case 1: {
                    name = "RETRY";
                    break;
                }
                case 2: {
                    name = "ACTIVATING_WIFI";
                    break;
                }
                case 3: {
                    name = "SEARCHING_NETWORKS";
                    break;
                }
                case 4: {
                    name = "CONNECTING_WIFI";
                    break;
                }
                case 5: {
                    name = "FINISHED";
                    break;
                }
                default: {
                    name = "N/A";
                }
            }
            Tracer.assertEqual(this, name);
        }
        // Copied to a local so a concurrent register(null) between the null check and the call
        // cannot make the call hit null.
        ConnectionStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(this, state);
        }
    }

    public interface ConnectionStateListener {
        void onStateChanged(Object sender, int state);
    }

    /**
     * SupplicantConnector uses this to report its Boolean outcome back to LegacyConnector.
     */
    interface ResultCallback<S, R> {
        void onResult(S sender, R result);
    }

    /**
     * Parcelable connection settings. The subclass chooses the connector through createConnector
     * and supplies the retry count, delay and timeout that retryConnect uses. The base parcel
     * layout is SSID, passphrase, hidden flag; subclasses append their own fields after it, so
     * read and write orders must match exactly.
     */
    public abstract static class ConnectionOptions implements Parcelled {
        private final String ssid;
        private String passphrase;
        private boolean hiddenSsid;

        private ConnectionOptions(String ssid) {
            this.passphrase = null;
            this.hiddenSsid = false;
            this.ssid = ssid;
        }

        /**
         * Reads the three base fields in the order writeToParcel writes them; subclass
         * constructors then continue reading from the same parcel.
         */
        private ConnectionOptions(Parcel source) {
            this.passphrase = null;
            this.hiddenSsid = false;
            this.ssid = ParcelUtils.readStringOrNull(source);
            this.passphrase = ParcelUtils.readString(source);
            this.hiddenSsid = ParcelUtils.readBoolean(source);
        }

        public final String getSsid() {
            return ssid;
        }

        String getPassphrase() {
            return passphrase;
        }

        final boolean isHiddenSsid() {
            return hiddenSsid;
        }

        abstract int getRetryCount();

        abstract long getRetryDelayMillis();

        abstract long getTimeoutMillis();

        /**
         * SecureOptions overrides this so that it also resets its persistence flag.
         */
        public ConnectionOptions setPassphrase(String value) {
            this.passphrase = value;
            return this;
        }

        public abstract boolean isSuggestion();

        public abstract boolean release();

        /**
         * SecureOptions returns a scan-and-supplicant LegacyConnector here; SuggestionOptions
         * returns a NetworkRequestConnector.
         */
        public abstract WifiConnector<?> createConnector(ContextHelper contextHelper);

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeStringValue(dest, ssid);
            ParcelUtils.writeString(dest, passphrase);
            ParcelUtils.writeBoolean(dest, hiddenSsid);
        }

        /**
         * Counterpart of writeOptions. The cast assumes the parcel holds a ConnectionOptions
         * subclass written by writeOptions.
         */
        public static final ConnectionOptions readOptions(Parcel source) {
            return (ConnectionOptions) ParcelUtils.readParcelableChecked(source);
        }

        public static final void writeOptions(Parcel dest, ConnectionOptions options) {
            ParcelUtils.writeParcelableWithName(dest, options);
        }

        /**
         * Options for the LegacyConnector path. The defaults are a 10000 ms scan timeout (used as
         * SupplicantConnector's wait), 3 retries, a 30000 ms overall timeout and a 1000 ms retry
         * delay. The security type stays null until setEncryptionType fills it in from a scan
         * result.
         */
        public static final class SecureOptions extends ConnectionOptions {
            public static final SecureOptions ofSsid(String ssid) {
                return new SecureOptions(ssid);
            }

            public static final Parcelable.Creator<SecureOptions> CREATOR = new Parcelled.Creator<SecureOptions>() {
                @Override
                public final SecureOptions createFromParcel(Parcel source) {
                    return new SecureOptions(source);
                }

                @Override
                public final SecureOptions[] newArray(int size) {
                    return new SecureOptions[size];
                }
            };
            private boolean persistent;
            private WifiNetworks.SecurityType encryptionType;
            private long scanTimeoutMillis;
            private int retryCount;
            private long timeoutMillis;
            private long retryDelayMillis;
            /**
             * Created lazily by buildNetworkHandle and reused, reconfigured, on every later call;
             * it is not written to the parcel.
             */
            private WifiNetworks.WifiConnector networkHandle;

            private SecureOptions(String ssid) {
                super(ssid);
                this.persistent = false;
                this.encryptionType = null;
                this.scanTimeoutMillis = 10000L;
                this.retryCount = 3;
                this.timeoutMillis = 30000L;
                this.retryDelayMillis = 1000L;
                this.networkHandle = null;
            }

            /**
             * Defaults are set first and then overwritten from the parcel, in writeToParcel's
             * order: persistent, a presence flag with the optional security type, scan timeout,
             * retry count, timeout, retry delay.
             */
            private SecureOptions(Parcel source) {
                super(source);
                this.persistent = false;
                this.encryptionType = null;
                this.scanTimeoutMillis = 10000L;
                this.retryCount = 3;
                this.timeoutMillis = 30000L;
                this.retryDelayMillis = 1000L;
                this.networkHandle = null;
                this.persistent = ParcelUtils.readBoolean(source);
                this.encryptionType = ParcelUtils.readBoolean(source) ? ParcelUtils.readEnum(source, WifiNetworks.SecurityType.ctOpen) : null;
                this.scanTimeoutMillis = ParcelUtils.readLong(source);
                this.retryCount = ParcelUtils.readInt(source);
                this.timeoutMillis = ParcelUtils.readLong(source);
                this.retryDelayMillis = ParcelUtils.readLong(source);
            }

            @SuppressLint("MissingSuperCall")
            public final SecureOptions setPassphraseOnly(String value) {
                setPassphrase(value, false);
                return this;
            }

            /**
             * Stores the passphrase in the base class, along with the persistence flag that
             * buildNetworkHandle later passes to configure.
             */
            public final SecureOptions setPassphrase(String value, boolean persistent) {
                super.setPassphrase(value);
                this.persistent = persistent;
                return this;
            }

            /**
             * Routes the base setter through setPassphraseOnly, so a call made through a
             * ConnectionOptions reference also resets persistent to false.
             */
            @SuppressLint("MissingSuperCall")
            @Override
            public ConnectionOptions setPassphrase(String value) {
                setPassphraseOnly(value);
                return this;
            }

            @Override
            public final boolean isSuggestion() {
                return true;
            }

            final long getScanTimeoutMillis() {
                return scanTimeoutMillis;
            }

            @Override
            final int getRetryCount() {
                return retryCount;
            }

            @Override
            final long getRetryDelayMillis() {
                return retryDelayMillis;
            }

            @Override
            final long getTimeoutMillis() {
                return timeoutMillis;
            }

            @Override
            public final boolean release() {
                return true;
            }

            /**
             * Returns null until a security type has been recorded, and LegacyConnector answers
             * that null by starting another retry pass. Otherwise it configures the shared handle
             * with the manager, type, SSID, passphrase and persistence flag. It is synchronized so
             * concurrent calls cannot create two handles.
             */
            final synchronized WifiNetworks.WifiConnector buildNetworkHandle(ContextHelper contextHelper, WifiManager wifiManager) {
                if (encryptionType == null) {
                    return null;
                }
                if (networkHandle == null) {
                    networkHandle = new WifiNetworks.WifiConnector(contextHelper);
                }
                WifiNetworks.WifiConnector network = networkHandle;
                network.configure(wifiManager, encryptionType, getSsid(), getPassphrase(), persistent);
                return network;
            }

            @Override
            public final WifiConnector<?> createConnector(ContextHelper contextHelper) {
                return new LegacyConnector(contextHelper, this);
            }

            /**
             * Parses a ScanResult capabilities string; LegacyConnector calls this with the scan
             * entry that matches the SSID.
             */
            final void setEncryptionType(String encryptionType) {
                this.encryptionType = WifiNetworks.SecurityType.parseSecurityType(encryptionType);
            }

            /**
             * The layout must stay in step with the Parcel constructor; the boolean written before
             * the enum tells the reader whether a security type follows.
             */
            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                ParcelUtils.writeBoolean(dest, persistent);
                if (encryptionType == null) {
                    ParcelUtils.writeBoolean(dest, false);
                } else {
                    ParcelUtils.writeBoolean(dest, true);
                    ParcelUtils.writeEnum(dest, encryptionType);
                }
                ParcelUtils.writeLong(dest, scanTimeoutMillis);
                ParcelUtils.writeInt(dest, retryCount);
                ParcelUtils.writeLong(dest, timeoutMillis);
                ParcelUtils.writeLong(dest, retryDelayMillis);
            }
        }

        /**
         * Options for the NetworkRequestConnector path: a fixed security type and hidden flag,
         * plus a request wait that defaults to 600000 ms. Its retry values (1 attempt, 0 delay, 1
         * ms timeout) make retryConnect do a single pass straight into onWifiReady.
         */
        public static final class SuggestionOptions extends ConnectionOptions {
            @Override
            public final boolean isSuggestion() {
                return false;
            }

            /**
             * Passed as the request timeout. The int cast is lossless for any value set through
             * setTimeoutMillis, which clamps it to Integer.MAX_VALUE.
             */
            final int getMaxWaitMillis() {
                return (int) maxWaitMillis;
            }

            private final WifiNetworks.SecurityType encryptionType;
            public static final Parcelable.Creator<SuggestionOptions> CREATOR = new Parcelled.Creator<SuggestionOptions>() {
                @Override
                public final SuggestionOptions createFromParcel(Parcel source) {
                    return new SuggestionOptions(source);
                }

                @Override
                public final SuggestionOptions[] newArray(int size) {
                    return new SuggestionOptions[size];
                }
            };
            private long maxWaitMillis;

            /**
             * The private base field hiddenSsid can be assigned here because the two classes are
             * nested in the same top-level class.
             */
            public SuggestionOptions(String ssid, boolean hiddenSsid, WifiNetworks.SecurityType encryptionType) {
                super(ssid);
                this.maxWaitMillis = 600000L;
                this.encryptionType = encryptionType;
                super.hiddenSsid = hiddenSsid;
            }

            /**
             * Reads the security type and then the wait, continuing after the base fields in
             * writeToParcel's order.
             */
            private SuggestionOptions(Parcel source) {
                super(source);
                this.maxWaitMillis = 600000L;
                this.encryptionType = ParcelUtils.readEnum(source, WifiNetworks.SecurityType.ctOpen);
                this.maxWaitMillis = ParcelUtils.readLong(source);
            }

            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                ParcelUtils.writeEnum(dest, encryptionType);
                ParcelUtils.writeLong(dest, maxWaitMillis);
            }

            /**
             * Builds a Wi-Fi request for exactly this SSID with WifiNetworkSpecifier, a class from
             * API 29, so callers must be on API 29 or later. Removing the INTERNET capability lets
             * a network without internet access satisfy the request.
             */
            final NetworkRequest buildNetworkRequest() {
                final WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder().setSsid(getSsid()).setIsHiddenSsid(isHiddenSsid());
                switch (encryptionType) {
                    case ctOpen:
                        // Open networks are requested as plain open, without security. Every other
                        // type sets a WPA2 passphrase, but only when one is present.
                        builder.setIsEnhancedOpen(false);
                        break;
                    default:
                        final String passphrase = getPassphrase();
                        if (passphrase != null) {
                            builder.setWpa2Passphrase(passphrase);
                        }
                        break;
                }
                return new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .setNetworkSpecifier(builder.build())
                        .build();
            }

            @Override
            public final boolean release() {
                return false;
            }

            @Override
            public final WifiConnector<?> createConnector(ContextHelper v) {
                return new NetworkRequestConnector(v, this);
            }

            /**
             * Widens the value to long and reuses the clamping overload.
             */
            public final SuggestionOptions setTimeoutMillis(int value) {
                setTimeoutMillis((long) value);
                return this;
            }

            /**
             * Clamped to 2147483647 because getMaxWaitMillis hands the value out as an int; for
             * example, 3000000000 is stored as 2147483647.
             */
            public final SuggestionOptions setTimeoutMillis(long value) {
                maxWaitMillis = Math.min(value, 2147483647L);
                return this;
            }

            @Override
            final int getRetryCount() {
                return 1;
            }

            @Override
            final long getRetryDelayMillis() {
                return 0L;
            }

            @Override
            final long getTimeoutMillis() {
                return 1L;
            }
        }
    }

    /**
     * Connects through WifiManager. For a visible SSID it runs a ConnectThread scan, takes the
     * security type from the matching ScanResult, switches Wi-Fi on if needed, then starts a
     * SupplicantConnector; a hidden SSID skips the scan. It implements all three helper callbacks
     * itself and drops any callback whose sender is no longer the current helper.
     */
    private static final class LegacyConnector extends WifiConnector<ConnectionOptions.SecureOptions> implements ConnectThread.Callback, WifiStateReceiver.WifiStateListener, ResultCallback<Object, Boolean> {
        private WifiStateReceiver wifiStateWatcher;
        private SupplicantConnector supplicantWatcher;
        private ConnectThread connectThread;

        LegacyConnector(ContextHelper v, ConnectionOptions.SecureOptions options) {
            super(v, options);
            this.wifiStateWatcher = null;
            this.supplicantWatcher = null;
        }

        /**
         * Registers the state watcher before requesting Wi-Fi on, so the ENABLED broadcast is
         * observed; onWifiStateChanged then continues with startSupplicantConnect.
         */
        private final void enableWifi(WifiManager wifiManager) {
            notifyState(2);
            startWifiStateWatch();
            WifiStateReceiver.setWifiEnabled(taskQueue, wifiManager, true);
        }

        /**
         * With no security type yet, buildNetworkHandle returns null and the step counts as
         * failed, which starts another retry pass. Otherwise any earlier SupplicantConnector is
         * stopped before a new one is created with the scan timeout as its wait, wired to this
         * object and started.
         */
        private final synchronized void startSupplicantConnect() {
            if (wifiManager == null || connectivityManager == null) {
                completeConnect(false, null);
            } else {
                final WifiNetworks.WifiConnector wifiNetwork = options.buildNetworkHandle(taskQueue, wifiManager);
                if (wifiNetwork == null) {
                    connectWhenReady();
                } else {
                    notifyState(4);
                    stopSupplicantConnector();
                    supplicantWatcher = new SupplicantConnector(taskQueue, connectivityManager, options.getScanTimeoutMillis(), wifiNetwork);
                    supplicantWatcher.setCallback(this);
                    supplicantWatcher.start();
                }
            }
        }

        /**
         * Hidden SSIDs skip the scan and go straight to the supplicant step, after switching Wi-Fi
         * on if needed; visible SSIDs start with a scan thread.
         */
        @Override
        final void onWifiReady(WifiManager wifiManager) {
            if (options.isHiddenSsid()) {
                if (wifiManager.isWifiEnabled()) {
                    startSupplicantConnect();
                } else {
                    enableWifi(wifiManager);
                }
            } else {
                startConnectThread();
            }
        }

        /**
         * Clears the field before interrupting, so a late onResult from the old thread fails the
         * sender check.
         */
        private final synchronized void stopSupplicantConnector() {
            SupplicantConnector supplicantConnector = supplicantWatcher;
            supplicantWatcher = null;
            if (supplicantConnector != null) {
                supplicantConnector.interrupt();
            }
        }

        /**
         * Takes and clears the field under the lock, but interrupts the thread outside it.
         */
        private final void stopConnectThread() {
            final ConnectThread connectThread;
            synchronized (this) {
                connectThread = this.connectThread;
                this.connectThread = null;
            }
            if (connectThread != null) {
                connectThread.interrupt();
            }
        }

        /**
         * Registers a receiver only when none is active, so repeated calls do not stack receivers.
         */
        private final synchronized void startWifiStateWatch() {
            if (wifiStateWatcher == null) {
                wifiStateWatcher = new WifiStateReceiver();
                wifiStateWatcher.register(taskQueue, this, ensureHandlerThread());
            }
        }

        private final synchronized void stopWifiStateWatch() {
            ReceiverBase.unregisterFrom(wifiStateWatcher, taskQueue);
            wifiStateWatcher = null;
        }

        /**
         * Replaces any running scan thread. The field is assigned before start(), so the new
         * thread is already recorded as connectThread when its first callback runs.
         */
        private final void startConnectThread() {
            stopConnectThread();
            final ConnectThread connectThread = new ConnectThread(taskQueue);
            connectThread.setCallback(this);
            synchronized (this) {
                this.connectThread = connectThread;
                connectThread.start();
            }
        }

        /**
         * Only an ENABLED broadcast from the current watcher counts. The watcher is removed first,
         * so later broadcasts do not restart the supplicant step.
         */
        @Override
        public final void onWifiStateChanged(WifiStateReceiver sender, Context context, int state) {
            if (sender == wifiStateWatcher && state == WifiManager.WIFI_STATE_ENABLED) {
                if (!isInterrupted()) {
                    stopWifiStateWatch();
                    startSupplicantConnect();
                }
            }
        }

        @Override
        public final void onStateChanged(Object sender, int state) {
            if (sender == connectThread && !isInterrupted()) {
                // Progress of the scan thread is forwarded as connection state; 3 means the scan is done.
                switch (state) {
                    // The scan thread's codes 1 and 2 are re-sent as ACTIVATING_WIFI (2) and
                    // SEARCHING_NETWORKS (3).
                    case 1: {
                        notifyState(2);
                        break;
                    }
                    case 2: {
                        notifyState(3);
                        break;
                    }
                    case 3: {
                        // Looks up the target SSID in the finished scan and stops the thread
                        // before acting on the result. No match, or no manager, counts as a failed
                        // attempt.
                        final ScanResult result = WifiNetworks.findScanResult(((ConnectThread) sender).getScanResults(), options.getSsid());
                        stopConnectThread();
                        if (result == null || wifiManager == null) {
                            connectWhenReady();
                        } else {
                            // The matching entry's capabilities string supplies the security type
                            // that buildNetworkHandle requires.
                            options.setEncryptionType(result.capabilities);
                            if (!wifiManager.isWifiEnabled()) {
                                enableWifi(wifiManager);
                            } else {
                                startSupplicantConnect();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Only the current SupplicantConnector's result counts, and that connector is stopped
         * first. Success finishes with a bound-network lookup; failure starts another retry pass.
         */
        @Override
        public final void onResult(Object sender, Boolean success) {
            if (sender == supplicantWatcher) {
                stopSupplicantConnector();
                if (success) {
                    finishConnect(true);
                } else {
                    connectWhenReady();
                }
            }
        }

        /**
         * Tears down the supplicant thread, the state receiver and the scan thread before
         * interrupting the worker, so completeConnect also cleans up these helpers.
         */
        @Override
        public final void interrupt() {
            stopSupplicantConnector();
            stopWifiStateWatch();
            stopConnectThread();
            super.interrupt();
        }
    }

    /**
     * Network callback that reports one outcome to its listener. The listener is taken and cleared
     * by the first of onAvailable, onUnavailable or onNetworkRequested(false), so later callbacks
     * are not forwarded.
     */
    private static final class NetworkCallbackHandler extends WifiNetworks.CallbackRegistry.BoundCallback implements ListenerRegistrar<NetworkCallbackHandler.NetworkBoundListener> {
        private NetworkBoundListener pendingListener;

        /**
         * Drops the listener before the base release, so callbacks that arrive afterwards find no
         * listener.
         */
        @Override
        public final void release() {
            pendingListener = null;
            super.release();
        }

        @Override
        public final void register(NetworkCallbackHandler.NetworkBoundListener listener) {
            pendingListener = listener;
        }

        private final void notifyNetwork(Network network) {
            final NetworkBoundListener listener;
            synchronized (this) {
                listener = pendingListener;
                pendingListener = null;
            }
            if (listener != null) {
                listener.onNetworkBound(this, network);
            }
        }

        @Override
        protected final void onNetworkRequested(boolean networkRequested) {
            super.onNetworkRequested(networkRequested);
            if (!networkRequested) {
                notifyNetwork(null);
            }
        }

        /**
         * Marks the network as available through setNetworkState before handing it to the
         * listener.
         */
        @Override
        public final void onAvailable(Network network) {
            super.onAvailable(network);
            setNetworkState(network, true);
            notifyNetwork(network);
        }

        @Override
        public final void onUnavailable() {
            super.onUnavailable();
            notifyNetwork(null);
        }

        interface NetworkBoundListener {
            void onNetworkBound(Object sender, Network network);
        }

        NetworkCallbackHandler(ContextHelper contextHelper) {
            super(contextHelper);
            this.pendingListener = null;
        }
    }

    /**
     * Asks ConnectivityManager, through a NetworkCallbackHandler, for the SSID described by
     * SuggestionOptions. It finishes with the granted Network, or with failure when none is
     * delivered.
     */
    private static final class NetworkRequestConnector extends WifiConnector<ConnectionOptions.SuggestionOptions> implements NetworkCallbackHandler.NetworkBoundListener {
        private NetworkCallbackHandler pendingHandler;

        NetworkRequestConnector(ContextHelper v, ConnectionOptions.SuggestionOptions options) {
            super(v, options);
            this.pendingHandler = null;
        }

        /**
         * Clears the field before release, so a callback racing with the release fails the sender
         * check in onNetworkBound.
         */
        private final void releaseCallbackHandler() {
            final NetworkCallbackHandler callbackHandler;
            synchronized (this) {
                callbackHandler = pendingHandler;
                pendingHandler = null;
            }
            if (callbackHandler != null) {
                callbackHandler.release();
            }
        }

        /**
         * Drops any earlier request first. With Wi-Fi off it fails at once instead of switching
         * Wi-Fi on. The handler is stored before the request is filed, so a fast callback passes
         * the sender check; the request uses this worker's handler and the clamped maximum wait.
         */
        @Override
        final void onWifiReady(WifiManager wifiManager) {
            releaseCallbackHandler();
            if (!wifiManager.isWifiEnabled()) {
                completeConnect(false, null);
            } else {
                final NetworkCallbackHandler callbackHandler = new NetworkCallbackHandler(taskQueue);
                callbackHandler.register(this);
                synchronized (this) {
                    pendingHandler = callbackHandler;
                    callbackHandler.request(options.buildNetworkRequest(), getHandler(), options.getMaxWaitMillis());
                }
            }
        }

        /**
         * A null network (unavailable, or not requested) ends as failure; otherwise the network is
         * wrapped as the bound WifiConfig.
         */
        @Override
        public final void onNetworkBound(Object sender, Network network) {
            if (sender == pendingHandler) {
                releaseCallbackHandler();
                completeConnect(network != null, network == null ? null : new WifiConfig.Bound(network));
            }
        }

        @Override
        public final void interrupt() {
            releaseCallbackHandler();
            super.interrupt();
        }
    }

    /**
     * Helper thread that asks the network handle to connect, then waits either for a supplicant
     * COMPLETED broadcast while the handle reports it is on its configuration, or for the timeout.
     * The result goes to the callback at most once, through finish.
     */
    private static final class SupplicantConnector extends HandlerThreadBase implements SupplicantStateReceiver.SupplicantStateListener {
        private SupplicantStateReceiver connector;
        private final WifiNetworks.WifiConnector networkHandle;
        private final ConnectivityManager connectivityManager;
        private final long timeoutMillis;
        private ResultCallback<Object, Boolean> callback;

        /**
         * Ignores every state except COMPLETED, and also ignores COMPLETED while the device is not
         * on the configured network. On API 21 and later it binds to the Wi-Fi network before
         * reporting success.
         */
        @Override
        public final void onSupplicantStateChanged(SupplicantStateReceiver sender, Context context, SupplicantState state) {
            if (state == SupplicantState.COMPLETED && !isInterrupted()) {
                if (networkHandle.isConnectedToConfig()) {
                    if (Tracer.debugEnabled) {
                        Tracer.assertSame(this, "state is completed, device is connected with ssid " + networkHandle.getSsid());
                    }
                    if (Build.VERSION.SDK_INT >= 21) {
                        WifiNetworks.bindToWifiNetwork(context, connectivityManager);
                    }
                    stopSupplicantWatch();
                    finish(true);
                } else if (Tracer.debugEnabled) {
                    Tracer.assertNotEqual(this, "state is completed, but device is not connected with ssid " + networkHandle.getSsid());
                }
            }
        }

        /**
         * Drops the callback first so no result is reported after the interrupt, then unregisters
         * the receiver.
         */
        @Override
        public final void interrupt() {
            callback = null;
            stopSupplicantWatch();
            super.interrupt();
        }

        /**
         * Requires Wi-Fi on and a stored configuration. The receiver is registered before
         * connect(), so an early COMPLETED broadcast is not missed. A failed precondition or a
         * failed connect() reports false immediately.
         */
        @Override
        public final void run() {
            super.run();
            if (networkHandle.isWifiEnabled() && networkHandle.hasConfig()) {
                startSupplicantWatch();
                if (networkHandle.connect()) {
                    // Wait until interrupted; report failure once the timeout has passed.
                    final long startMillis = new Date().getTime();
                    while (!isInterrupted()) {
                        pauseFor(100L);
                        // Math.abs makes a backwards clock jump still count as elapsed time. With
                        // the default 10000 ms timeout, the timeout fires after about 100 polls of
                        // 100 ms.
                        if (Math.abs(new Date().getTime() - startMillis) >= timeoutMillis) {
                            finish(false);
                        }
                    }
                    return;
                }
            }
            finish(false);
        }

        SupplicantConnector(ContextHelper v, ConnectivityManager connectivityManager, long timeoutMillis, WifiNetworks.WifiConnector networkHandle) {
            super(v);
            this.connector = null;
            this.callback = null;
            this.connectivityManager = connectivityManager;
            this.timeoutMillis = timeoutMillis;
            this.networkHandle = networkHandle;
        }

        /**
         * Takes and clears the callback under the lock, so only the first of success, failure or
         * timeout is delivered. It then interrupts, which also unregisters the receiver.
         */
        private final void finish(boolean value) {
            final ResultCallback<Object, Boolean> callback;
            synchronized (this) {
                callback = this.callback;
                this.callback = null;
            }
            if (callback != null) {
                callback.onResult(this, value);
            }
            interrupt();
        }

        /**
         * Registers a receiver only when none is active.
         */
        private final synchronized void startSupplicantWatch() {
            if (connector == null) {
                connector = new SupplicantStateReceiver();
                connector.register(taskQueue, this, ensureHandlerThread());
            }
        }

        private final synchronized void stopSupplicantWatch() {
            ReceiverBase.unregisterFrom(connector, taskQueue);
            connector = null;
        }

        final void setCallback(ResultCallback<Object, Boolean> callback) {
            this.callback = callback;
        }
    }
}
