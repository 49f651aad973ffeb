/*
 * Background worker that requests a list of items one after another and feeds each response into a
 * shared reader. run asks parseItems for the item names, and scheduleNext starts a cached task
 * whose URL is the owner's prefix followed by the item name. accept receives each finished task
 * and either repeats the same item or keeps the new result before scheduling the next one. When
 * the list is used up, the result is gone or the thread is interrupted, finish passes this loader
 * once to the registered callback, which can then read the converted value through get.
 */
package app.parse.item;

import android.annotation.SuppressLint;

import app.bundle.parcel.ListenerRegistrar;
import app.bundle.parcel.Supplier;
import app.intent.option.ValueSink;
import app.mime.ParsedStreamTask;
import app.mime.UrlLoader;
import app.threadfragment.HandlerThreadBase;
import app.util2.ContextHelper;
import app.util2.JsonReader;
import app.util2.Tracer;

import java.util.List;

abstract class ReloadingLoader<Reader extends JsonReader.TokenHandler, ResultType> extends HandlerThreadBase implements ValueSink<Object>, ListenerRegistrar<ValueSink<Object>>, Supplier<ResultType> {
    private ValueSink<Object> callback;
    /**
     * Only the task in this field is answered by accept; interrupt clears it.
     */
    private ParsedStreamTask.CachedParsedTask<Reader> currentTask = null;
    private int index = 0;
    private List<String> items = null;
    private final boolean keepAlive;
    private final long maxRepeatDelay;
    private final int maxTrials;
    private final DeviceIdentity owner;
    private final long repeatDelay;
    private Reader result;
    /**
     * Counts responses for the current item and is reset to 0 after a kept result.
     */
    private int trials = 0;

    /**
     * Turns the current reader into the value returned by get.
     */
    abstract ResultType convert(Reader reader);

    /**
     * Hook called on each new task before its URL is set; by default it does nothing.
     */
    void attachTask(ParsedStreamTask<?> task) {
    }

    /**
     * A response that fails this check counts as failed and is repeated while trials remain.
     */
    boolean isValid(Reader reader) {
        return true;
    }

    protected abstract List<String> parseItems(Reader reader);

    ReloadingLoader(ContextHelper handler, DeviceIdentity owner2, Reader result2, int maxTrials2, long repeatDelay2, long maxRepeatDelay2, boolean keepAlive2) {
        super(handler);
        this.owner = owner2;
        this.result = result2;
        this.maxTrials = maxTrials2;
        this.repeatDelay = repeatDelay2;
        // The retry delay is never shorter than the normal delay, for example repeatDelay 500 with
        // maxRepeatDelay 200 gives 500 ms for both.
        this.maxRepeatDelay = Math.max(maxRepeatDelay2, repeatDelay2);
        this.keepAlive = keepAlive2;
    }

    // Starts the request for the next item, optionally after a pause; finishes when nothing is left
    @SuppressLint({"MissingPermission"})
    private final synchronized void scheduleNext(boolean success, boolean error) {
        if (this.result != null && !isInterrupted() && this.items != null && this.index < this.items.size()) {
            // From run this flag carries keepAlive, so the first request waits repeatDelay only
            // when keepAlive is set.
            if (success) {
                long delay = error ? this.maxRepeatDelay : this.repeatDelay;
                if (delay > 0) {
                    if (Tracer.debugEnabled) {
                        Tracer.assertEqual(this, "sleep: " + delay + " ms");
                    }
                    pauseInSteps(delay, 100);
                }
            }
            // Checked again because an interrupt may arrive during the pause.
            if (!isInterrupted()) {
                List<String> list = this.items;
                int i = this.index;
                // The index moves forward before the request, so accept can step it back by one to
                // repeat the item.
                this.index = i + 1;
                String type = list.get(i);
                // Each item gets a new task built on the task queue and the current reader.
                ParsedStreamTask.CachedParsedTask<Reader> cachedParsedTask = new ParsedStreamTask.CachedParsedTask<>(this.taskQueue, this.result);
                this.currentTask = cachedParsedTask;
                attachTask(cachedParsedTask);
                this.currentTask.setUrl(this.owner.getPrefix() + type);
                this.owner.getConfig().attachTask(this.currentTask);
                // The task is registered before it starts, so its completion reaches accept.
                this.currentTask.register(this);
                this.currentTask.start();
                return;
            }
        }
        finish();
    }

    /**
     * Reading and clearing happen under the lock, so the callback is taken at most once.
     */
    private final synchronized ValueSink<Object> takeCallback() {
        ValueSink<Object> callback2;
        callback2 = this.callback;
        this.callback = null;
        return callback2;
    }

    @Override
    public ResultType get() {
        Reader reader = this.result;
        if (reader == null) {
            return null;
        }
        return convert(reader);
    }

    @Override
    public void register(ValueSink<Object> callback2) {
        this.callback = callback2;
    }

    // A failed or invalid response repeats the same item until the trials are used up
    @Override
    public final synchronized void accept(Object sender) {
        // Notifications from tasks other than the current one, such as one that was replaced or
        // interrupted, are ignored.
        if (sender == this.currentTask) {
            Reader result2 = this.currentTask.get();
            // Each response counts as a trial, and a retry happens only while trials remain; with
            // maxTrials 3, two bad responses are repeated, and the third is kept even if null.
            boolean error = ++this.trials < this.maxTrials && (result2 == null || !isValid(result2));
            if (error) {
                if (Tracer.debugEnabled) {
                    Tracer.assertNotEqual(this, "request failed. try to reload data. (trial " + (this.trials + 1) + "/" + this.maxTrials + ")");
                }
                this.index = Math.max(this.index - 1, 0);
            } else {
                // A kept null result makes the next scheduleNext stop and call finish.
                this.result = result2;
                this.trials = 0;
            }
            scheduleNext(true, error);
        }
    }

    final void finish() {
        // The callback receives the loader itself, not the converted value.
        ValueSink<Object> value = takeCallback();
        if (value != null) {
            value.accept(this);
        }
        interrupt();
    }

    @Override
    public final void interrupt() {
        // The pending task is cleared and stopped under the lock before the thread itself is
        // interrupted.
        synchronized (this) {
            this.callback = null;
            UrlLoader pending = this.currentTask;
            this.currentTask = null;
            if (pending != null) {
                pending.interrupt();
            }
        }
        super.interrupt();
    }

    @Override
    public final void run() {
        // Item names come from the initial reader; a null or empty list ends at once with no
        // result.
        this.items = parseItems(this.result);
        List<String> list = this.items;
        if (list == null || list.isEmpty()) {
            this.result = null;
            finish();
            return;
        }
        scheduleNext(this.keepAlive, false);
    }
}
