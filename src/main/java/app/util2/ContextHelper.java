/*
 * Holds the application context derived from whatever context is passed in. Receiver registration,
 * integer and boolean resource reads, and string lookups all go through that one context.
 * Broadcast receivers are tied to a handler built from a caller-supplied listener thread.
 */
package app.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import app.util.ListenerThread;
import app.util.StringUtils;
import app.bundle.parcel.HasContext;

public final class ContextHelper {

  public interface ContextProvider {

    ContextHelper getThreadSafeContext();

  }

  public interface ContextAware extends HasContext, ContextProvider {
  }

  private final Context appContext;

  public ContextHelper(final Context context) {
    // Storing the application context means a helper built from an activity keeps no reference to
    // that activity.
    this.appContext = context.getApplicationContext();
  }

  public final Context getContext() {
    return this.appContext;
  }

  public final Intent registerReceiver(final BroadcastReceiver receiver, final IntentFilter filter,
      final HandlerThread listenerThread) {
    Intent registered;
    final Handler handler;
    // With no handler for the thread, nothing is registered and null is returned. Otherwise
    // broadcasts are delivered on the handler's thread, and senders need no broadcast permission
    // because null is passed.
    handler = ListenerThread.createHandler(listenerThread);
    if (handler != null) {
      registered = this.appContext.registerReceiver(receiver, filter, null, handler);
    } else {
      registered = null;
    }
    return registered;
  }

  public final void unregisterReceiver(final BroadcastReceiver receiver) {
    this.appContext.unregisterReceiver(receiver);
  }

  public final int getDimension(final int anyType, final int resourceId) {
    return AppInfoUtil.getIntegerResource(this.appContext, anyType, resourceId);
  }

  public final boolean isSupported(final int resId) {
    // Same as the two-argument form, with false passed through as the second argument.
    return this.isSupported(resId, false);
  }

  public final boolean isSupported(final int resId, final boolean notNull) {
    return AppInfoUtil.getBooleanResourceOr(this.appContext, resId, notNull);
  }

  public final String getString(final int resId) {
    return StringUtils.resourceText(this.appContext, resId);
  }

}
