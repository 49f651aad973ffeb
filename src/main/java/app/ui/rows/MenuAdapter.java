/*
 * Shows menu items as rows and passes a tap on a row to an optional listener. createDataViewHolder
 * inflates one row layout per holder and wraps it in a MenuItemHolder, which registers itself as
 * the click listener of its row. onClick reads the adapter's listener at the moment of the click,
 * so setListener may be called after rows already exist.
 */
package app.ui.rows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.xml.MenuConfig.MenuItemList.MenuItem2;
import app.resources.strings.LayoutIds;
import app.intent.option.ValueSink;

import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.ListBackedAdapter;
import de.zentedor.tools.ui.adapter.ViewFactory;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.AdapterViewHolder;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.BaseViewHolder;

public final class MenuAdapter extends ListBackedAdapter<MenuItem2>
{
	private ValueSink<MenuItem2> listener = null;

	/**
	 * Returns this so the call can be chained; passing null turns click forwarding off.
	 */
	public final MenuAdapter setListener(ValueSink<MenuItem2> listener)
	{
		this.listener = listener;
		return this;
	}

	@Override
	protected final BaseViewHolder<MenuItem2, ?, ?> createDataViewHolder(ViewFactory inflater, ViewGroup parent, int viewType)
	{
		View view = inflater.inflate(parent, LayoutIds.row_v2019_menu_item);
		// A null inflation result gives a null holder instead of a holder without a view.
		return view != null ? new MenuItemHolder(this, view) : null;
	}

	private static final class MenuItemHolder extends AdapterViewHolder<MenuItem2, MenuAdapter> implements View.OnClickListener
	{
		MenuItemHolder(MenuAdapter adapter, View itemView)
		{
			super(adapter, MenuItem2.class, itemView);
			UiUtils.setOnClickListener(this, itemView);
		}

		@Override
		protected final void bindItem(int position, MenuItem2 item)
		{
			View view = itemView;

			// A row whose root view is not a TextView is left unbound.
			if (view instanceof TextView)
			{
				TextView text = (TextView) view;
				// The text comes from the item's resource id, not from a string stored in the
				// item.
				UiUtils.setTextRes2(text, item.getTextId());
			}
		}

		@Override
		public final void onClick(View v)
		{
			if (v == itemView)
			{
				MenuAdapter adapter = this.adapter;

				ValueSink<MenuItem2> listener = adapter.listener;
				if (listener != null)
				{
					MenuItem2 item = getItem();
					if (item != null)
						listener.accept(item);
				}
			}
		}
	}
}
