/*
 * Runs a list of threads one at a time: each child gets this object as its listener, and its
 * callback to accept starts the next child. A child whose get() returns null counts as failed;
 * with sequential set this ends the chain unsuccessfully, otherwise the chain goes on to the next
 * child. After the last child, or on a failure that ends the chain, the one registered listener
 * receives this chain and can read isSuccessful.
 */
package app.threadfragment;

import app.bundle.parcel.ListenerRegistrar;
import app.bundle.parcel.Supplier;
import app.intent.option.ValueSink;
import app.util.ListUtils;
import app.util.ListenerThread;

import java.util.List;

public final class ChainThread<Result, ThreadType extends Thread & ListenerRegistrar<ValueSink<Object>> & Supplier<Result>> extends ListenerThread implements ListenerRegistrar<ValueSink<Object>>, ValueSink<Object> {
  private final boolean sequential;
  private final List<ThreadType> threads;
  private ValueSink<Object> listener = null;
  /**
   * Index of the running child; run sets it to -1 so the pre-increment in startNext picks element
   * 0 first.
   */
  private int index = -1;
  private boolean finished = false;
  private ThreadType currentThread = null;

  public ChainThread(boolean sequential, List<ThreadType> threads) {
    this.sequential = sequential;
    this.threads = threads;
  }

  // Starts the next thread of the list; in sequential mode a failed thread ends the chain.
  private final void startNext(boolean ignoreFailure) {
    if (!this.isInterrupted()) {
      if (!ignoreFailure && this.sequential) {
        this.notifyDone(false);
      } else {
        ThreadType theThread = ListUtils.getOrNull(this.threads, ++index);
        this.currentThread = theThread;
        if (theThread == null) {
          this.notifyDone(true);
        } else {
          theThread.register(this);
          theThread.start();
        }
      }
    }
  }

  private final void notifyDone(boolean success) {
    this.finished = success;
    ValueSink<Object> currentListener = this.listener;
    // Cleared before the call, so each registration is notified at most once and interrupt can
    // silence it.
    this.listener = null;
    if (currentListener != null) {
      currentListener.accept(this);
    }
  }

  // ListenerRegistrar<ValueSink<Object>>
  @Override
  public final void register(ValueSink<Object> listener) {
    this.listener = listener;
  }

  // ValueSink<Object>
  @Override
  public final void accept(Object source) {
    ThreadType theThread = this.currentThread;
    // Callbacks from any object other than the running child are ignored.
    if (source == theThread) {
      this.startNext(((Supplier)theThread).get() != null);
    }
  }

  public final boolean isSuccessful() {
    return finished;
  }

  // Thread
  @Override
  public final void interrupt() {
    this.listener = null;
    ThreadType theThread = this.currentThread;
    if (theThread != null) {
      this.finished = false;
      theThread.interrupt();
    }
    super.interrupt();
  }

  @Override
  public final void run() {
    super.run();
    this.finished = true;
    this.index = -1;
    this.startNext(true);
  }
}
