/*
 * Keeps a process-wide registry of thread/listener pairs so that threads are interrupted when
 * their listener or the thread itself is removed. Every method is static synchronized, so all
 * access locks on the class and is serialized. A pair is stored once, but a thread may appear with
 * several listeners and a listener with several threads.
 */
package app.util;

import app.util2.AppInfoUtil;
import app.util2.Tracer;

import java.util.ArrayList;
import java.util.List;

public final class ThreadCollector
{

	private static final class CollectorItem
	{
		private final Object listener;
		private final Thread thread;

		private CollectorItem(final Thread p, final Object pp)
		{
			listener = pp;
			thread = p;
		}

		@Override
		public final String toString()
		{
			return "Thread: " + AppInfoUtil.getObjectClassName(thread) + " / Listener: " + AppInfoUtil.getObjectClassName(listener);
		}

	}

	private static final List<CollectorItem> registry = new ArrayList<CollectorItem>();

	/**
	 * A null thread or listener is ignored; duplicates are detected with equals on both members.
	 */
	public static final synchronized void add(final Thread p, final Object pp)
	{
		if (pp != null && p != null) {
			boolean alreadyAdded = false;

			for (int j = 0; !alreadyAdded && j < registry.size(); j++) {
				final CollectorItem item = registry.get(j);

				if (item.thread.equals(p) && item.listener.equals(pp))
					alreadyAdded = true;
			}

			if (!alreadyAdded) {
				final CollectorItem i = new CollectorItem(p, pp);

				registry.add(i);
				if (Tracer.debugEnabled)
					Tracer.assertEqual(ThreadCollector.class, "Add Item: " + i + "; Total Collector-Size: " + registry.size());
			}
		}
	}

	public static final synchronized void removeListener(final Object p)
	{
		// The index advances only when nothing was removed, because a removal shifts the next item
		// into slot j. Each removed entry's thread is interrupted unless its interrupt flag is
		// already set.
		for (int j = 0; j < registry.size(); ) {
			final CollectorItem item = registry.get(j);

			if (item.listener.equals(p)) {
				registry.remove(j);

				if (Tracer.debugEnabled)
					Tracer.assertEqual(ThreadCollector.class, "Remove Item: " + item + "; Total Collector-Size: " + registry.size());

				if (!item.thread.isInterrupted())
					item.thread.interrupt();
			}
			else
				j++;
		}
	}

	public static final synchronized void removeThread(final Thread p)
	{
		// Same walk as removeListener, matching on the thread instead of the listener.
		for (int j = 0; j < registry.size(); ) {
			final CollectorItem item = registry.get(j);

			if (item.thread.equals(p)) {
				registry.remove(j);

				if (Tracer.debugEnabled)
					Tracer.assertEqual(ThreadCollector.class, "Remove Item: " + item + "; Total Collector-Size: " + registry.size());

				if (!item.thread.isInterrupted())
					item.thread.interrupt();
			}
			else
				j++;
		}
	}

}
