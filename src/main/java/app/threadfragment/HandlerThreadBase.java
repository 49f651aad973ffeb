/*
 * Gives a worker thread a lazily created Android HandlerThread, named after the runtime class, for
 * posting work; the handler thread is quit when this thread is interrupted or stopHandlerThread is
 * called.
 */
package app.threadfragment;

import android.os.Handler;
import android.os.HandlerThread;

import app.util.ListenerThread;
import app.util2.ContextHelper;

public abstract class HandlerThreadBase extends ListenerThread {
  private HandlerThread handlerThread = null;
  protected final ContextHelper taskQueue;

  protected HandlerThreadBase(ContextHelper taskQueue) {
    this.taskQueue = taskQueue;
  }

  protected final Handler getHandler() {
    return ListenerThread.createHandler(this.ensureHandlerThread());
  }

  protected final synchronized HandlerThread ensureHandlerThread() {
    if (this.handlerThread == null) {
      this.handlerThread = new HandlerThread(this.getClass().getName());
      // An already interrupted thread gets an unstarted HandlerThread back.
      if (!this.isInterrupted()) {
        this.handlerThread.start();
      }
    }
    return this.handlerThread;
  }


  protected synchronized void stopHandlerThread() {
    HandlerThread theThread = this.handlerThread;
    // Clearing the field first means the next ensureHandlerThread call creates a new thread rather
    // than reusing a quit one.
    this.handlerThread = null;
    if (theThread != null) {
      theThread.quit();
    }
  }

  @Override
  public void interrupt() {
    if (this.handlerThread != null) {
      this.stopHandlerThread();
    }
    super.interrupt();
  }
}
