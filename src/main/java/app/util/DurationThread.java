/*
 * Runs a polling timer thread that reports each time a configured duration has passed and reports
 * once more when it stops. Config is filled by chained setters before the thread starts. run then
 * wakes every sleepInterval milliseconds and calls the callback whenever duration has elapsed
 * since the last report. It stops on interrupt, on passing a max duration, or after the first
 * report when stopOnAchieved is set, and then calls the end listener. The running flag, guarded by
 * the thread's monitor, ends the loop even when a sleep swallows the interrupt status, and Builder
 * binds a thread to a ThreadedFragment and relays both notifications to the fragment's listeners.
 */
package app.util;

import app.util2.Tracer;
import app.bundle.parcel.Sink;
import app.bundle.parcel.ThreadSink;
import app.threadfragment.ThreadedFragment;
import de.zentedor.tools.ui.gravity.Consumer;
import de.zentedor.tools.ui.gravity.ThreadConsumer;

import java.util.Date;
import java.util.List;

public final class DurationThread extends ListenerThread
{

    // ################################# Nested Types #############################

    public final static class Config {

        // ############################## Attributes ##############################

        private final long duration;
        /**
         * Zero or less means no upper limit; see the check in run.
         */
        private long maxDuration = 0;
        /**
         * When false, run backdates the last report by one duration, so the first report fires on
         * the first loop pass instead of after one period.
         */
        private boolean countFromStart = true;
        private boolean stopOnAchieved = false;
        private ThreadConsumer callback = null;
        private ThreadSink endListener = null;

        // ################################ Accessors #############################

        final long getDuration() { return duration; }
        //
        public final Config setMaxDuration(final long _maxDuration) { this.maxDuration = _maxDuration; return this; }
        //
        public final Config setEndListener(final ThreadSink endListener) { this.endListener = endListener; return this; }
        //
        public final Config setCallback(final ThreadConsumer callback) { this.callback = callback; return this; }
        //
        public final Config setCountFromStart(final boolean countFromStart) { this.countFromStart = countFromStart; return this; }

        final long getMaxDuration() { return maxDuration; }
        //
        final ThreadConsumer getCallback() { return callback; }
        //
        final ThreadSink getEndListener() { return endListener; }
        //
        final boolean isStopOnAchieved() { return stopOnAchieved; }
        //
        final boolean isCountFromStart() { return countFromStart; }

        // ############################### Constructor ############################

        public Config(long duration) {
            // duration is the report period in milliseconds. With 0 or less, every loop pass
            // reports and no pass sleeps.
            this.duration = duration;
        }

        // ################################# Methods ##############################

        public final Config stopOnAchieved() {
            stopOnAchieved = true;
            return this;
        }

    }

    // ############################## Attributes ##############################

    static
    private final long DEFAULT_SLEEP_INTERVAL = 100;
    private final long sleepInterval;
    private final Config config;
    /**
     * Read and written only through synchronized methods, so a change made on another thread is
     * seen by the loop in run.
     */
    private boolean running = true;

    // ################################# Helpers ##############################

    private final synchronized void setRunning(final boolean running) {
        this.running = running;
    }

    // ################################# Methods ##############################

    @Override
    public final void interrupt() {
        if (Tracer.debugEnabled) { Tracer.assertEqual(this, "interrupt()"); }
        //
        setRunning(false);
        // The flag is cleared first because Thread.sleep clears the interrupt status when it
        // throws, and run does not restore it. Without the flag the loop could keep going.
        super.interrupt();
    }

    private final synchronized boolean drainListeners() {
        // Returns the running flag under the lock; the loop condition in run reads it on every
        // pass.
        return running;
    }

    @Override
    public final void run() {
        long maxDuration = config.getMaxDuration();
        final long duration = config.getDuration();
        final long startTime = DateTimeUtils.toMillis(new Date());
        // With countFromStart false and duration 1000, lastCheckTime is startTime - 1000, so tmNow
        // - lastCheckTime is already 1000 or more on the first pass and the callback fires at
        // once.
        long lastCheckTime = config.isCountFromStart() ? startTime : (startTime - duration);
        // The callback is read once before the loop, so setting or clearing it in the Config later
        // does not reach a run already in progress. The end listener, by contrast, is read after
        // the loop.
        ThreadConsumer durationListener = config.getCallback();
        while (!isInterrupted() && drainListeners()) {
            long tmNow = DateTimeUtils.toMillis(new Date());
            // Only a positive maxDuration is checked. Once it is exceeded, interrupt() clears
            // running, so the current pass still does its duration check, skips the sleep, and the
            // loop then ends.
            if (0 < maxDuration && maxDuration < (tmNow - startTime)) {//  MaxDuration
                if (Tracer.debugEnabled) { Tracer.assertEqual(this, "Max. Duration achieved: " + maxDuration + " ms"); }
                interrupt();
            }
            if (duration <= (tmNow - lastCheckTime)) {
                if (durationListener != null) {
                    durationListener.accept2(this);
                }
                if (Tracer.debugEnabled) { Tracer.assertEqual(this, "Duration achieved: " + duration + " ms"); }
                // The next period is measured from after the callback returns, so time spent in
                // the callback delays later reports.
                lastCheckTime = DateTimeUtils.toMillis(new Date());
                if (config.isStopOnAchieved()) {
                    setRunning(false);
                }
            } else if (!isInterrupted()) {
                try {
                    Thread.sleep(sleepInterval/*millis*/);
                } catch (InterruptedException e) {
                    // Catching this clears the interrupt status; the loop still ends through the
                    // running flag that interrupt() cleared.
                    Tracer.assertEqualFlagged(this, e, true);
                }
            }
        }
        ThreadSink endListener = config.getEndListener();
        if (endListener != null) {
            // Runs on this thread whichever way the loop ended: interrupt, max duration or
            // stopOnAchieved.
            endListener.accept(this);
        }
        if (Tracer.debugEnabled) { Tracer.assertEqual(this, "end"); }
    }

    @Override
    public final synchronized void start() {
        if (Tracer.debugEnabled) { Tracer.assertEqual(this, "start()"); }
        //
        setRunning(true);
        // running was just set to true, so an interrupt() made before start does not end the loop
        // at once.
        super.start();
    }

    // ############################# Constructor ##############################

    public DurationThread(long _durationMillis, long _maxDurationMillis, ThreadConsumer _durationListener) {
        this(new Config(_durationMillis).setMaxDuration(_maxDurationMillis).setCallback(_durationListener));
    }

    public DurationThread(final Config _config) {
        this.config = _config;
        final long duration = config.getDuration();
        // Periods from 1 to 99 ms sleep for the period itself, and all others sleep 100 ms: 50
        // sleeps 50 ms, while 5000 and 0 sleep 100 ms.
        this.sleepInterval = (duration >= 1 && duration < 100) ? duration : DEFAULT_SLEEP_INTERVAL;
        if (Tracer.debugEnabled) { Tracer.assertEqual(this, "init DurationThread with duration: " + config.getDuration() + "ms, with maxDuration: " + config.getMaxDuration() + "ms"); }
    }

    // ################################# Nested Types #############################

    public static class Builder extends ThreadedFragment<DurationThread, Builder.Listener>
        implements ThreadConsumer, ThreadSink
    {

        // ################################# Nested Types #########################

        public static interface Listener extends Sink<Object>, Consumer<Object> {}

        // ################################# Helpers ##############################

        @Override
        final protected void reset() {
            // nothing to reset
        }

        @Override
        protected final void onThreadAttached(DurationThread thread) {
            // nothing to release
        }

        @Override
        protected final Runnable createListenerTask(final Listener listener) {
            // Delivers the end notification to one listener, passing this builder rather than the
            // thread.
            return new Runnable() {
                @Override
                public void run() {
                    listener.accept(Builder.this);
                }
            };
        }

        // ############################### Constructor ############################

        public final Builder build(final Config config) {
            // Replaces any callback and end listener already in config, so both notifications go
            // through this builder.
            config.setEndListener(this);
            config.setCallback(this);
            DurationThread timeOutThread = new DurationThread(config);
            initThread(timeOutThread);
            return this;
        }

        @Override
        protected final void onThreadDetached(DurationThread thread) {
            // Clears both hooks so the thread stops calling into this builder. A loop already
            // running keeps the callback it read at its start; only the end listener, read after
            // the loop, is dropped.
            thread.config.setCallback((ThreadConsumer) null);
            thread.config.setEndListener((ThreadSink) null);
            super.onThreadDetached(thread);
        }

        // ################################# Interfaces ###########################

        // called each time the duration is achieved
        @Override
        public final void accept2(Thread thread) {
            if (thread != null) {
                // Locking the builder serialises this with accept, so listeners never receive a
                // duration and an end notification at the same time.
                synchronized(this) {
                    List<Listener> listeners = getListeners();
                    if (listeners != null) {
                        // a copy: a listener that finishes its activity clears the list
                        for (Listener listener : new java.util.ArrayList<>(listeners)) {
                            listener.accept2(this);
                        }
                    }
                }
            }
        }

        // called when the thread has ended
        @Override
        public final void accept(Thread thread) {
            synchronized(this) {
                List<Listener> listeners = getListeners();
                // Iterates over a copy for the same reason given in accept2.
                if (listeners != null) {
                    for (Listener listener : new java.util.ArrayList<>(listeners)) {
                        listener.accept(this);
                    }
                }
            }
        }

    }

}
