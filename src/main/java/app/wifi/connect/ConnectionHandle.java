package app.wifi.connect;

import app.threadfragment.ThreadedFragment;
import app.util2.ContextHelper;
import app.wifi.WifiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Retained fragment that runs the connector of the given options and passes its progress on,
 * with itself as the sender. It keeps the last connector, so its outcome stays readable after the
 * connector has finished.
 */
public final class ConnectionHandle extends ThreadedFragment<WifiConnector<?>, WifiConnector.ConnectionStateListener> implements WifiConnector.ConnectionStateListener {

    private volatile WifiConnector<?> connector = null;

    /**
     * Replaces any earlier connector; start() runs the new one.
     */
    public final void init(ContextHelper contextHelper, WifiConnector.ConnectionOptions options) {
        withThread(options.createConnector(contextHelper));
    }

    public final void setListener(WifiConnector.ConnectionStateListener listener) {
        addListener(listener);
    }

    public final boolean isSuccessful() {
        return connector != null && connector.isConnected();
    }

    /**
     * The network the connection ended on; Empty when there is none.
     */
    public final WifiConfig getResult() {
        final WifiConfig network = connector == null ? null : connector.getBoundNetwork();
        return network == null ? new WifiConfig.Empty() : network;
    }

    /**
     * Time left before the next connection attempt, in milliseconds.
     */
    public final long getRetryDelay() {
        return connector == null ? 0L : connector.getWaitMillis();
    }

    @Override
    public final void onStateChanged(Object sender, int state) {
        if (sender == connector) {
            final List<WifiConnector.ConnectionStateListener> listeners = getListeners();
            if (listeners != null) {
                // a copy: a listener that finishes its activity clears the list
                for (WifiConnector.ConnectionStateListener listener : new ArrayList<>(listeners)) {
                    listener.onStateChanged(this, state);
                }
            }
        }
    }

    @Override
    protected final void onThreadAttached(WifiConnector<?> currentThread) {
        connector = currentThread;
        currentThread.register(this);
    }

    @Override
    protected final void reset() {
    }

    /**
     * A listener that comes after the end is told the final state again.
     */
    @Override
    protected final Runnable createListenerTask(final WifiConnector.ConnectionStateListener listener) {
        return new Runnable() {
            @Override
            public final void run() {
                listener.onStateChanged(ConnectionHandle.this, 5);
            }
        };
    }
}
