/*
 * Adds to ThreadedFragment one result value, written by subclasses through setData and cleared by
 * reset whenever a new thread is attached or the fragment finishes.
 */
package app.threadfragment;

import app.util.ListenerThread;

public abstract class DataThreadedFragment<ThreadType extends ListenerThread, UiListener, Data> extends ThreadedFragment<ThreadType, UiListener> {
  private Data data = null;

  @Override
  protected synchronized void reset() {
    this.data = null;
  }

  protected final synchronized void setData(Data value) {
    this.data = value;
  }

  public final synchronized Data getData() {
    return this.data;
  }
}
