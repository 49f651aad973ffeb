/*
 * Lists the entries loaded for one id and lets each entry act on the page when tapped. open stores
 * the id as the only extra, and attach reads it back as required. onSubpageStart loads a PageList
 * through the thread-safe context, and onSubpageStop wraps it in a marker adapter whose click
 * handler forwards the tapped item's consumer.
 */
package app.subpage;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import app.contact.sections.PageList;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.util.ImageRequest;
import app.util2.ContextHelper;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.adapter.BaseListAdapter;
import de.zentedor.tools.ui.adapter.MarkerListAdapter;
import de.zentedor.tools.ui.gravity.DataConsumer;
import de.zentedor.tools.ui.gravity.ItemClickListener;

/**
 * A simple listview.
 */
public final class SimpleListPage extends HeaderSubpage {

	private static final int extraId1 = ResourceIds.intent_extra_id_data_1;

	/**
	 * Filled from the extra that open writes from its contactId parameter, so both names refer to
	 * the same value.
	 */
	private int employeeId = 0;
	private PageList listData = null;

	public static final void open(Context context, int contactId) {
		IntentExtras i = UiSubpageReflectionActivity.newIntent(context);
		i.putInt(extraId1, contactId);
		UiSubpageReflectionActivity.startWithArgs(context, SimpleListPage.class, i);
	}

	@Override
	protected final void onSubpageStart() {
		listData = PageList.load(getThreadSafeContext(), employeeId);
	}

	@Override
	protected final void onSubpageStop() {
		final ListView listView = (ListView) findViewInRoot(ResourceIds.lvSimple);
		// The adapter is created for the list view but not stored; the page keeps no reference to
		// it.
		new MarkerListAdapter<>(getHost(), listData, listView, new ItemClickListener<ImageRequest<DataConsumer<ContextHelper.ContextAware>>>() {
			@Override
			public void onItemClick(BaseListAdapter<ImageRequest<DataConsumer<ContextHelper.ContextAware>>> adapter, View v, int position, ImageRequest<DataConsumer<ContextHelper.ContextAware>> payload) {
				// Items without a consumer ignore taps. Otherwise the consumer receives this page
				// as its context-aware target.
				final DataConsumer<ContextHelper.ContextAware> con = payload.getPayload();
				if (con != null)
					con.consume(SimpleListPage.this);
			}
		});
	}

	@Override
	public final void attach(SubpageActivity<?> host) {
		super.attach(host);
		employeeId = host.getLaunchParams().requireInt(extraId1);
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_simple_listview;
	}
}
