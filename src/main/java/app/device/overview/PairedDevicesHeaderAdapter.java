/*
 * Shows a list of DeviceListItem rows, each inflated from the same paired-devices layout and
 * labelled with the item's alias. createDataViewHolder ignores the view type, so every row gets a
 * HeaderViewHolder.
 */
package app.device.overview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.model.DeviceListItem;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.ListBackedAdapter;
import de.zentedor.tools.ui.adapter.ViewFactory;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.BaseViewHolder;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.TypedViewHolder;

public final class PairedDevicesHeaderAdapter extends ListBackedAdapter<DeviceListItem> {

	private static final class HeaderViewHolder
			extends TypedViewHolder <DeviceListItem>{

		private final TextView headlineView;
		
		HeaderViewHolder(final PairedDevicesHeaderAdapter adapter, final View itemView) {
			super(adapter, DeviceListItem.class, itemView);
			// The headline view is looked up once per holder and reused on every bind.
			this.headlineView = (TextView) itemView.findViewById(ResourceIds.tvRowDevicesHeadline);
		}

		@Override
		protected final void bindItem(int aPos, DeviceListItem aItem) {
			UiUtils.setText(this.headlineView, aItem.getAlias());
		}
	}
	
	@Override
	protected int getDataCount() {
		return super.getDataCount();
	}

	@Override
	protected final BaseViewHolder<DeviceListItem, ?, ?> createDataViewHolder(ViewFactory aFactory, ViewGroup aParent, int aViewType) {
		// Failed inflation yields no holder.
		final View lView = aFactory.inflate(aParent, LayoutIds.row_v2019_sc_paired_devices);
		return null == lView ? null:new HeaderViewHolder(this, lView); 
	}

}
