/*
 * Fragment that registers itself as the listener of its worker thread, stores the value the thread
 * supplies as its data, and then passes itself to each UI listener, which reads the value through
 * getData.
 */
package app.threadfragment;

import app.bundle.parcel.ListenerRegistrar;
import app.bundle.parcel.Supplier;
import app.intent.option.ValueSink;
import app.util.ListenerThread;

import java.util.List;

public final class ResultFragment<ThreadType extends ListenerThread & ListenerRegistrar<ValueSink<Object>> & Supplier<? extends Data>, Data> extends DataThreadedFragment<ThreadType, ValueSink<Object>, Data> implements ValueSink<Object> {
  public final ResultFragment<ThreadType, Data> withResultThread(ThreadType thread) {
    super.withThread(thread);
    return this;
  }

  @Override
  protected final Runnable createListenerTask(final ValueSink<Object> listener) {
    return new Runnable() {
      @Override
      public final void run() {
        listener.accept(ResultFragment.this);
      }
    };
  }

  @Override
  public final void accept(Object source) {
    if (source instanceof Supplier) {
      this.setData((Data)((Supplier)source).get());
      List<ValueSink<Object>> listeners;
      synchronized(this) {
        // getListeners is null unless start was called, so a result arriving before start or after
        // onDetach reaches no UI listener now, though the stored data is replayed by start once
        // the thread is detached; listeners run while the fragment lock is held.
        listeners = this.getListeners();
        if (listeners != null) {
          for (ValueSink<Object> aListener: listeners) {
            aListener.accept(this);
          }
        }
      }
    }
  }

  @Override
  protected final void onThreadAttached(ThreadType currentThread) {
    ((ListenerRegistrar<ValueSink<Object>>)currentThread).register(this);
  }

  @Override
  protected final void onThreadDetached(ThreadType oldThread) {
    ((ListenerRegistrar<ValueSink<Object>>)oldThread).register(null);
    super.onThreadDetached(oldThread);
  }
}
