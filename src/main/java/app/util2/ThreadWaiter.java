/*
 * Holds a static gate that lets one thread at a time keep a claim. waitFor polls the claim, waking
 * every 100 ms on the given thread's monitor, and release clears it only for the holding thread.
 * The fields active, thread and failures are shared by all callers through synchronized static
 * methods. After 25 consecutive failed waits, the next waitFor clears the claim before it tries
 * again.
 */
package app.util2;

public final class ThreadWaiter {

    private static final String TAG = "m0";

    private static boolean active;
    private static Thread  thread;
    private static int     failures;

    private static final synchronized void update(final Thread thread) {
        // A null argument records a failure; a thread makes it the holder and resets the failure
        // count.
        if (thread == null) {
            active = false;
            ++failures;
        }
        else {
            ThreadWaiter.thread = thread;
            active = true;
            failures = 0;
        }
    }

    private static final synchronized boolean claim(final Thread thread) {
        if (active)
            return false;
        update(thread);
        return true;
    }

    private static final synchronized boolean isActive() {
        return active;
    }

    public static final synchronized void release(final Thread thread) {
        // A release from any thread other than the holder is ignored.
        if (thread == ThreadWaiter.thread) {
            active = false;
            ThreadWaiter.thread = null;
        }
    }

    public static final boolean waitFor(final Thread thread) {
        /* Reset the state after too many consecutive failed waits. */
        if (failures == 25) {
            failures = 0;
            active = false;
        }

        // A null thread skips the wait and returns true without touching any state.
        if (thread != null) {
            try {
                // Ends when claim succeeds, when the thread is interrupted, or after 1*60*10000 =
                // 600000 waits of up to 100 ms each.
                for (int i = 0; !claim(thread) && i < ( 1 * 60 * 10000) && !thread.isInterrupted(); ) {
                    try {
                        synchronized (thread) {
                            thread.wait(100);
                            ++i;
                        }
                    }
                    catch (final InterruptedException | IllegalMonitorStateException e) {
                        Tracer.assertNotEqual(TAG, e);
                        // Restores the current thread's interrupt flag that catching the exception
                        // cleared.
                        if (e instanceof InterruptedException)
                            Thread.currentThread().interrupt();
                    }
                }
                // Without an interrupt, the thread is recorded as holder and the failure count is
                // reset; with one, a failure is counted and the gate is left inactive.
                if (!thread.isInterrupted())
                    update(thread);
                else
                    update(null);

                return isActive();
            }
            catch (final OutOfMemoryError e) {
                System.gc();
                Tracer.assertNotEqual(TAG, "OutOfMemoryError: " + e.getMessage());
                update(null);
                return isActive();
            }
        }
        else
            return true;
    }
}
