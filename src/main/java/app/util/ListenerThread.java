/*
 * Base thread that notifies its registered ThreadListeners when it is first interrupted and offers
 * pauses that end early after an interrupt. interrupt() drains and calls the listeners, then sets
 * a stopped flag that isInterrupted() also reports. The thread therefore stays marked as
 * interrupted even after sleepQuietly catches an InterruptedException, which clears the platform
 * flag.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.bundle.parcel.ThreadListener;
import app.util2.Tracer;

import java.util.ArrayList;
import java.util.List;

public abstract class ListenerThread extends Thread {

    private List<ThreadListener> listeners;
    private boolean stopped = false;

    /**
     * HandlerThread.getLooper() returns null when the thread was not started or is no longer
     * alive, and callers then get null instead of a Handler.
     */
    public static final Handler createHandler(HandlerThread handlerThread) {
        Looper looper = handlerThread.getLooper();
        if (looper == null) {
            return null;
        }
        return new Handler(looper);
    }

    @Override
    public void interrupt() {
        // Only the first call drains the listeners and interrupts; afterwards stopped keeps
        // isInterrupted() true, so later calls do nothing.
        if (!isInterrupted()) {
            drainListeners();
            super.interrupt();
        }
    }

    /**
     * Each listener is removed before its callback runs, and stopped is set under the same lock
     * addListener uses, so addListener ignores anything registered afterwards.
     */
    private final synchronized void drainListeners() {
        if (!stopped) {
            if (listeners != null) {
                while (listeners.size() > 0) {
                    listeners.remove(0).onThreadEvent(this);
                }
            }
            stopped = true;
        }
    }

    @Override
    public boolean isInterrupted() {
        return super.isInterrupted() || stopped;
    }

    protected final static void sleepQuietly(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException ex) {
            Tracer.assertEqualFlagged(ListenerThread.class, ex, false);
        }
    }

    protected final void pauseFor(long millis) {
        pauseInSteps(millis, 300);
    }

    /**
     * Sleeps in slices and checks isInterrupted() between them: 1000 ms with 300 ms slices gives
     * three 300 ms sleeps and then 100 ms. An interrupt ends the pause after the current slice,
     * and a zero or negative slice sleeps the whole duration at once.
     */
    protected final void pauseInSteps(long durationMillis, long sliceMillis) {
        if ((durationMillis <= 0) || isInterrupted()) {
            return;
        }
        if ((durationMillis <= sliceMillis) || (sliceMillis <= 0)) {
            sleepQuietly(durationMillis);
        } else {
            long remain = (durationMillis % sliceMillis);
            long slices = (durationMillis / sliceMillis);
            while (slices > 0) {
                sleepQuietly(sliceMillis);
                slices--;
                if (isInterrupted()) {
                    return;
                }
            }
            if (remain > 0) {
                sleepQuietly(remain);
            }
        }
    }

    public final synchronized void addListener(ThreadListener listener) {
        if (!stopped) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

}
