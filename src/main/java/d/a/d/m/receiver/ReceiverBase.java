/*
 * Base for broadcast receivers that pass each received intent to a listener. register stores the
 * listener and registers with the subclass's filter on the given worker thread. unregister drops
 * the listener and then unregisters.
 */
package d.a.d.m.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;

import app.util2.ContextHelper;
import app.util2.Tracer;

public abstract class
	ReceiverBase<ListenerType>
	extends BroadcastReceiver
{
	public static void
		unregisterFrom
		(ReceiverBase<?> _receiver, ContextHelper _context)
	{
		if (_receiver != null) {
			_receiver.unregister(_context);
		}
	}

	private ListenerType listener = null;

	protected abstract void
		handleIntent
		(Context _context, Intent _intent, ListenerType _listener);
	protected abstract IntentFilter getIntentFilter();

	public final void unregister(ContextHelper _context)
	{
		if (Tracer.debugEnabled) {
			Tracer.assertEqual(this, "unregisterReceiver");
		}

		// A broadcast delivered after this point hands a null listener to handleIntent.
		listener = null;
		_context.unregisterReceiver(this);
	}

	public final void
	register(ContextHelper _context, ListenerType _listener, HandlerThread _worker)
	{
		if (Tracer.debugEnabled) {
			Tracer.assertEqual(this, "registerReceiverInWorkerThread");
		}

		listener = _listener;

		_context.registerReceiver(this, getIntentFilter(), _worker);
	}

	@Override
	public final void onReceive(Context _context, Intent _intent)
	{
		// Null context or intent is ignored.
		if (_context == null || _intent == null) {
			return;
		}

		handleIntent(_context, _intent, listener);
	}



}
