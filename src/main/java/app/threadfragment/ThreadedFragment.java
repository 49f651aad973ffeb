/*
 * Retained Android fragment that owns one worker thread and a list of UI listeners. The thread
 * state moves from tsInitialised to tsRunning when start is called while the fragment is added,
 * and to tsFinished when the thread reports through onThreadEvent or is interrupted. A start
 * request made before the fragment is added is kept and repeated from the attach and
 * activity-created callbacks. Subclasses wire the thread up in onThreadAttached and
 * onThreadDetached, clear their data in reset, and supply createListenerTask for replaying a
 * finished result.
 */
package app.threadfragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bundle.parcel.ThreadListener;
import app.util.ListenerThread;
import app.util2.Tracer;

import java.util.ArrayList;
import java.util.List;

public abstract class ThreadedFragment<ThreadType extends ListenerThread, UiListener> extends Fragment implements ThreadListener {
  protected enum ThreadState { tsInitialised, tsRunning, tsFinished }
  private ThreadType thread = null;
  private ThreadState state = ThreadState.tsInitialised;
  private List<UiListener> listeners = null;
  /**
   * started records that start was requested; added records whether the fragment was added at that
   * request. Both are reset by clearState.
   */
  private boolean started = false;
  private boolean added = false;

  // Repeats a start request that was made before the fragment was added.
  private final synchronized void startIfAttached() {
    // Once start has run while added, added is true and later callbacks do nothing; if isAdded is
    // still false, the next callback tries again.
    if (started && !added) {
      start();
    }
  }

  private final synchronized void detachThread() {
    if (Tracer.debugEnabled) {
      Tracer.assertEqual(this, "unregisterThread");
    }
    if (this.thread != null) {
      ThreadType oldThread = this.thread;
      this.state = ThreadState.tsFinished;
      this.thread = null;
      onThreadDetached(oldThread);
    }
  }

  protected final synchronized void interruptThread() {
    ThreadType currentThread = this.thread;
    if (currentThread != null) {
      if (Tracer.debugEnabled) {
        Tracer.assertEqual(this, "interrupt");
      }
      // Detaching first sets the field to null, so an event the interrupted thread may raise later
      // no longer matches in onThreadEvent.
      this.detachThread();
      currentThread.interrupt();
    }
  }

  public ThreadedFragment<ThreadType, UiListener> withThread(ThreadType newThread) {
    this.initThread(newThread);
    return this;
  }

  public final void finish() {
    if (Tracer.debugEnabled) {
      Tracer.assertEqual(this, "activityFinish");
    }
    this.clearState();
    synchronized(this) {
      this.reset();
    }
    // When a thread was attached the state ends as tsFinished, so a later start only replays to
    // listeners until initThread attaches a new thread.
    this.interruptThread();
  }

  // ThreadListener implementation
  @Override
  public final void onThreadEvent(Thread finishedThread) {
    // Events from threads that were replaced or already detached are ignored, since only the
    // current thread matches.
    if (finishedThread == this.thread) {
      if (Tracer.debugEnabled) {
        Tracer.assertEqual(this, "onThreadInterrupted");
      }
      this.detachThread();
    }
  }

  protected final synchronized List<UiListener> getListeners() {
    // Returns null until start is called and again after clearState, so subclasses deliver results
    // only to listeners of a started fragment.
    return this.started? this.listeners: null;
  }

  protected synchronized void initThread(ThreadType newThread) {
    if (Tracer.debugEnabled) {
      Tracer.assertEqual(this, "initThread");
    }
    // The old thread is detached from the subclass before it is interrupted, so it can no longer
    // deliver into the fragment; the state then returns to tsInitialised so the next start runs
    // the new thread.
    if (this.thread != null) {
      ThreadType oldThread = this.thread;
      this.thread = newThread;
      this.onThreadDetached(oldThread);
      oldThread.interrupt();
    } else {
      this.thread = newThread;
    }
    this.state = ThreadState.tsInitialised;
    this.reset();
    onThreadAttached(thread);
  }

  protected abstract void onThreadAttached(ThreadType currentThread);
  protected abstract void reset();
  protected void onThreadDetached(ThreadType oldThread) {
  }

  protected synchronized void clearState() {
    this.started = false;
    this.added = false;
    if (this.listeners != null) {
      this.listeners.clear();
      this.listeners = null;
    }
  }

  public synchronized void addListener(UiListener listener) {
    if (this.listeners == null) {
      this.listeners = new ArrayList<UiListener>();
    }
    if (!this.listeners.contains(listener)) {
      this.listeners.add(listener);
    }
  }

  // Starts the thread once the fragment is added; if the thread already finished, listeners are notified again.
  public final synchronized void start() {
    if (Tracer.debugEnabled) {
      Tracer.assertEqual(this, "start");
    }
    boolean attached = this.isAdded();
    this.started = true;
    this.added = attached;
    if (attached) {
      if (this.state == ThreadState.tsInitialised) {
        this.state = ThreadState.tsRunning;
        if (this.thread != null) {
          if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "start thread");
          }
          this.thread.addListener(this);
          this.thread.start();
        }
      } else {
        if (this.state == ThreadState.tsFinished) {
          if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "thread already started. notify listeners");
          }
          // Each listener gets its own new Thread running the subclass task; a null task skips
          // that listener.
          if (this.listeners != null && !this.listeners.isEmpty()) {
            for (UiListener listener: this.listeners) {
              Runnable listenerTask = createListenerTask(listener);
              if (listenerTask!=null) {
                new Thread(listenerTask).start();
              }
            }
          }
        } else {
          if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "thread is running");
          }
        }
      }
    } else {
      if (Tracer.debugEnabled) {
        Tracer.assertSame(this, "Fragment is not added yet.");
      }
    }
  }

  protected abstract Runnable createListenerTask(final UiListener listener);

  @Override
  public final void onActivityCreated(Bundle savedInstance) {
    super.onActivityCreated(savedInstance);
    if (Tracer.debugEnabled) {
      Tracer.assertEqual(this, "onActivityCreated");
    }
    this.startIfAttached();
  }

  @Override
  public final void onAttach(Activity act) {
    super.onAttach(act);
    if (Tracer.debugEnabled) {
      Tracer.assertEqual(this, "onAttach(Activity)");
    }
    this.startIfAttached();
  }

  @Override
  public final void onAttach(Context ctx) {
    super.onAttach(ctx);
    if (Tracer.debugEnabled) {
      Tracer.assertEqual(this, "onAttach(Context)");
    }
    this.startIfAttached();
  }

  @Override
  public final void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    // Retaining the instance keeps the thread and subclass data across activity recreation.
    this.setRetainInstance(true);
    if (Tracer.debugEnabled) {
      Tracer.assertEqual(this, "onCreate");
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
    return super.onCreateView(inflater, parent, savedInstance);
  }

  @Override
  public final void onDetach() {
    if (Tracer.debugEnabled) {
      Tracer.assertEqual(this, "onDetach");
    }
    // Dropping the listeners and start flags means a reattached fragment delivers nothing until
    // listeners are added and start is called again.
    this.clearState();
    super.onDetach();
  }
}
