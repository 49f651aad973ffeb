/*
 * Collects view/runnable pairs and passes them to View.post in insertion order when runPending
 * runs; the list is created on the first post and emptied as entries run.
 */
package app.util;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class PostQueue
{
	private static final class PendingPost
	{
		private final Runnable runnable;
		private final View view;

		private PendingPost(final View p, final Runnable pp)
		{
			view = p;
			runnable = pp;
		}

		private final void run()
		{
			if (view != null && runnable != null)
				view.post(runnable);
		}

	}

	private List<PendingPost> items = null;

	public final void post(final View p, final Runnable pp)
	{
		if (items == null)
			items = new ArrayList<>();

		items.add(new PendingPost(p, pp));
	}

	public final void runPending()
	{
		if (items != null) {
			while (items.size() > 0) {
				items.get(0).run();
				items.remove(0);
			}
		}
	}

}
