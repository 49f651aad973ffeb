/*
 * Binds a device's view items to rows: counter items become button rows, and icon item builders
 * become horizontal or vertical action-list rows depending on isClickable. Selecting an
 * action-list entry opens a wheel picker, shows a popup dialog or toggles the entry directly, as
 * the item's binding decides. The entry index and item id travel with the picker or dialog as
 * trailing labels or tags. handleResult reads them back to find the item and apply the result
 * through its binding. Applied changes and unhandled outcomes are both reported to the
 * DeviceListener.
 */
package app.device.overview;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import allinone.status.DeviceConnector;
import app.devicestate.ItemProvider;
import app.devicestate.ItemProvider.CheckableItems;
import app.devicestate.ItemProvider.CheckableItems.PopupItems;
import app.devicestate.ItemProvider.CheckableItems.TableItems;
import app.devicestate.ItemProvider.ClickableItems;
import app.devicestate.ViewItem;
import app.devicestate.ViewItem.CounterItem;
import app.devicestate.ViewItem.IconItemBuilder;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.ui.subpage.model.PickerBase;
import app.util.MathUtils;
import app.util.StringUtils;

import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.CsActionListSimple;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.ListBackedAdapter;
import de.zentedor.tools.ui.adapter.ViewFactory;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.BaseViewHolder;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.EnumSet;
import java.util.List;

public final class DeviceOverviewAdapter <Device extends ItemProvider> extends ListBackedAdapter <ViewItem<?>> {

	/**
	 * Receives the adapter as source and the device it was built for; onItemChanged carries true
	 * when a picker or popup result was applied and false when an entry was toggled directly.
	 */
	public static interface DeviceListener <Device> {
		void onItemChanged(Object aSource, Device aItem, boolean aDeviceItems);

		void onItemDone(Object aSource, Device aItem);
	}

	/**
	 * Common base so every row holder is typed against this adapter and can reach its activity,
	 * request codes, enabled flag and connector.
	 */
	private static abstract class BaseRowHolder<T extends ViewItem<?> > extends BaseViewHolder<ViewItem<?>, T, DeviceOverviewAdapter<?>> {

		BaseRowHolder(final DeviceOverviewAdapter<?> aAdapter, final Class<T> aBinding, final View aView) {
			super(aAdapter, aBinding, aView);
		}

	}

	/**
	 * Row with an optional title and an action list for an IconItemBuilder; it listens to
	 * selection changes on its own list.
	 */
	private static final class ActionListRowHolder extends BaseRowHolder<IconItemBuilder> implements CsActionListSimple.ActionListener {

		private final TextView titleView;

		private final CsActionListSimple actionList;

		ActionListRowHolder(DeviceOverviewAdapter<?> aAdapter, View aView, int aTitleId, int aListId) {
			super(aAdapter, IconItemBuilder.class, aView);
			this.titleView = (TextView) this.findView(aTitleId);
			this.actionList = (CsActionListSimple) this.findView(aListId);
			CsActionListSimple.setListener(this, actionList);
		}

		@Override
		public final void onSelectionChanged(CsActionListSimple aList, int aIndex, boolean aSelected, boolean aFromUser) {
			if ((aList == this.actionList) && aSelected) {
				final IconItemBuilder lItem = getItem();
				boolean lHandled = false;

				if (null != lItem) {
					// The cast assumes action-list rows only hold items whose binding is a
					// CheckableItems.
					final CheckableItems lBinding = (CheckableItems) lItem.getBinding();
					final int lItemId = lItem.getId();
					final PickerBase lTable = (lBinding instanceof TableItems) ? ((TableItems) lBinding).createTable(lItemId, aIndex):null;

					if (null != lTable) {
						// the labels carry the entry index and the item id back with the result
						lTable.addLabel(MathUtils.toDecimalString(aIndex));
						// The id must be the last label and the index the one before it, because
						// handleResult reads from the end; index 3 of item 12 leaves trailing
						// labels "3", "12".
						lTable.addLabel(MathUtils.toDecimalString(lItemId));
						CsWheelViewActivity2.start(this.adapter.activity, this.adapter.wheelRequestCode, lTable);
						lHandled = true;
					}
					else {
						final Pair lPopup = (lBinding instanceof PopupItems) ? ((PopupItems) lBinding).createPopup(lItemId, aIndex, aFromUser):null;

						if (null != lPopup) {
							// A popup pair without a dialog still counts as handled, so nothing is
							// shown and the row is not refreshed.
							if (lPopup.first != null) {
								// A null second element allows all dialog results.
								final EnumSet lFlags = ((null == lPopup.second) ? DialogResult.ALL:(EnumSet) lPopup.second);
								final BaseDialog lDlg = (BaseDialog) lPopup.first;
								// Same trailing order as the picker labels: the index tag, then
								// the id tag.
								lDlg.addTag(MathUtils.toDecimalString(aIndex));
								lDlg.addTag(MathUtils.toDecimalString(lItemId));
								lDlg.showWithFlags(this.adapter.activity, this.adapter.listRequestCode, lFlags);
							}
							lHandled = true;
						}
						else if (aFromUser) {
							if (lBinding.canToggle(lItemId, aIndex)) {
								// false marks a direct toggle, as opposed to an applied picker or
								// popup result.
								this.adapter.notifyChanged(false);
								lHandled = true;
							}
						}
						else {
							lHandled = true;
						}
					}
				}

				if (! lHandled) {
					if (null != lItem) {
						this.adapter.refreshItem(lItem);
					}
					else {
						this.adapter.notifyDataSetChanged();
					}
				}
			}
		}

		@Override
		protected final void bindItem(int aPos, IconItemBuilder aItem) {

			if (null != this.titleView) {
				final int lTitle = aItem.getCount();

				if (0 == lTitle) {
					UiUtils.showView(this.titleView, false);
				}
				else {
					UiUtils.setTextRes2(this.titleView, lTitle);
					UiUtils.showView(this.titleView, true);
				}
			}

			if (null != this.actionList) {
				final DeviceOverviewAdapter<?> lAdapter = this.adapter;
				this.actionList.setEnabled(lAdapter.enabled && ! aItem.isDisabled());

				final int lFlags = aItem.getFlags();
				final CsActionListSimple lView = this.actionList;
				lView.setEmptySelectionType(aItem.getExtra());
				lView.setEntries(aItem.getSettings(), lFlags);
				lView.setImageRight(aItem.getIconRes());
				lView.setVisibleImages(aItem.getIcons());
			}
		}

	}

	/**
	 * Row for a CounterItem whose whole view takes clicks; the button field is set only when the
	 * inflated root is a UiInfoableButtonView, otherwise only the click is wired.
	 */
	private static final class ButtonRowHolder extends BaseRowHolder<CounterItem> implements View.OnClickListener {

		private final UiInfoableButtonView button;

		ButtonRowHolder(DeviceOverviewAdapter<?> aAdapter, View aView) {
			super(aAdapter, CounterItem.class, aView);
			this.button = (aView instanceof UiInfoableButtonView) ? (UiInfoableButtonView) aView:null;
			aView.setOnClickListener(this);
		}

		@Override
		public final void onClick(View v) {

			if (v == this.itemView) {
				final CounterItem lItem = getItem();

				if (null != lItem) {
					final ClickableItems lBinding = (ClickableItems) lItem.getBinding();
					lBinding.bind(getContext2(), lItem.getId(), this.adapter.context);
				}
			}

		}

		@Override
		protected final void bindItem(int aPos, CounterItem aItem) {

			if (null != this.button) {
				final DeviceOverviewAdapter<?> lAdapter = this.adapter;
				this.button.setEnabled(lAdapter.enabled && ! aItem.isDisabled());
				this.button.setText(aItem.getCount());
			}
		}

	}

	/**
	 * Used to start the wheel picker and show popup dialogs, and to find dialogs again in
	 * handleResult.
	 */
	private final Activity activity;

	private final DeviceConnector context;

	private final Device device;

	private final DeviceListener<Device> listener;

	/**
	 * The two request codes let handleResult tell picker results from dialog results.
	 */
	private final int wheelRequestCode;

	private final int listRequestCode;

	/**
	 * Fixed for the adapter's lifetime; when false, every row's control is disabled.
	 */
	private final boolean enabled;

	public DeviceOverviewAdapter(Activity aActivity, DeviceConnector aContext, Device aBinding, DeviceListener<Device> aListener, boolean aEnabled,
			int aWheelCode, int aListCode) {
		// The backing list is the one the device returns from getItems at construction.
		super(aBinding.getItems());
		this.activity = aActivity;
		this.context = aContext;
		this.device = aBinding;
		this.listener = aListener;
		this.enabled = aEnabled;
		this.wheelRequestCode = aWheelCode;
		this.listRequestCode = aListCode;
	}

	/**
	 * A null or empty key gives null; an unparsable key becomes -1, which matches only an item
	 * whose id is -1.
	 */
	private final ViewItem<?> findItemByKey(String aKey) {
		return StringUtils.isEmpty(aKey) ? null:findItemById(StringUtils.parseIntOr(aKey, -1));
	}

	/**
	 * Linear search returning the first item with the id, or null when the list is null or nothing
	 * matches.
	 */
	private final ViewItem<?> findItemById(int aId) {
		final List lItems = getItems();

		if (null != lItems) {
			for (ViewItem lItem : (List<ViewItem>) lItems) {
				if (lItem.getId() == aId) {
					return lItem;
				}
			}
		}
		return null;
	}

	@Override
	protected final BaseViewHolder<ViewItem<?>, ?, ?> createDataViewHolder(ViewFactory aFactory, ViewGroup aParent, int aDataType) {
		View lView = null;

		// view types as returned by getDataViewType
		switch (aDataType) {

		case -2147483647: {
			lView = aFactory.inflate(aParent, LayoutIds.row_v2019_sc_device_ov_additional_button);
			return (null == lView) ? null:new ButtonRowHolder(this, lView);
		}
		case -2147483646: {
			lView = aFactory.inflate(aParent, LayoutIds.row_v2019_actionlist_horizontal);
			return (null == lView) ? null:new ActionListRowHolder(this, lView, ResourceIds.tvRowActionListHorizontal, ResourceIds.alRowActionListHorizontal);
		}
		case -2147483645: {
			lView = aFactory.inflate(aParent, LayoutIds.row_v2019_actionlist_vertical);
			return (null == lView) ? null:new ActionListRowHolder(this, lView, ResourceIds.tvRowActionListVertical, ResourceIds.alRowActionListVertical);
		}
		default:
			return null;
		}

	}

	@Override
	protected final int getDataViewType(int aPos) {
		final ViewItem<?> lItem = this.getDataItem(aPos);

		if (lItem instanceof ViewItem.CounterItem) {
			return -2147483647;
		}

		if (lItem instanceof ViewItem.IconItemBuilder) {
			return ((IconItemBuilder) lItem).isClickable() ? -2147483646:-2147483645;
		}

		return super.getDataViewType(aPos);
	}

	private final void notifyChanged(final boolean aDeviceItems) {
		this.listener.onItemChanged(this, this.device, aDeviceItems);
	}

	private final void notifyCompleted() {
		this.listener.onItemDone(this, this.device);
	}

	/**
	 * Returns true whenever the request code belongs to this adapter, applied or not; false lets
	 * the caller route the result elsewhere. Each branch takes the item id from the last label or
	 * tag and the entry index from the one before. On success it notifies onItemChanged(true);
	 * otherwise it refreshes and calls onItemDone. Example: labels "3", "12" with RESULT_OK give
	 * item 12 and index 3, so fillTable(12, 3, picker) runs.
	 */
	public final boolean handleResult(int aRequestCode, int aResultCode, IntentBundle aData) {

		if (aRequestCode == this.wheelRequestCode) {
			ViewItem<?> lItem = null;
			boolean lHandled = false;

			// Cancelled or failed picker results go straight to refresh and completion.
			if (Activity.RESULT_OK == aResultCode) {
				final PickerBase lPicker = CsWheelViewActivity2.readSettings(aData);

				if (null != lPicker) {
					final int lSettings = lPicker.getLabelCount();
					// last label is the item id, the one before it the entry index
					String lKey = (lSettings > 0) ? lPicker.getLabel(lSettings - 1):null;
					lItem = this.findItemByKey(lKey);

					if (null != lItem) {
						lKey = ((lSettings > 1) ? lPicker.getLabel(lSettings - 2):null);
						final int lIndex = StringUtils.isNotEmpty(lKey) ? StringUtils.parseIntOr(lKey, -1):-1;

						// A negative index, including -1 from a missing or unparsable label,
						// leaves the result unhandled.
						if (lIndex >= 0) {
							final ItemProvider lBinding = lItem.getBinding();

							if (lBinding instanceof CheckableItems.TableItems) {
								if (((TableItems) lBinding).fillTable(lItem.getId(), lIndex, lPicker)) {
									notifyChanged(true);
									lHandled = true;
								}
							}

						}

					}

				}

			}

			if (! lHandled) {

				if (null != lItem) {
					refreshItem(lItem);
				}
				else {
					notifyDataSetChanged();
				}
				// onItemDone fires only when nothing was applied; applied results report
				// onItemChanged instead.
				notifyCompleted();
			}
			return true;
		}

		if (aRequestCode == this.listRequestCode) {
			// Unlike the picker branch, any result code is passed on to applyPopup, which decides
			// what it means.
			final BaseDialog lDlg = BaseDialog.findDialog(activity, aData);
			ViewItem<?> lItem = null;
			boolean lHandled = false;

			if (null != lDlg) {
				final int lSettings = lDlg.getTagCount();
				String lKey = (lSettings > 0) ? lDlg.getTag(lSettings - 1):null;
				lItem = this.findItemByKey(lKey);

				if (null != lItem) {
					lKey = ((lSettings > 1) ? lDlg.getTag(lSettings - 2):null);
					final int lIndex = StringUtils.isNotEmpty(lKey) ? StringUtils.parseIntOr(lKey, -1):-1;

					if (lIndex >= 0) {
						final ItemProvider lBinding = lItem.getBinding();

						if (lBinding instanceof CheckableItems.PopupItems) {
							if (((PopupItems) lBinding).applyPopup(lItem.getId(), lIndex, lDlg, aResultCode)) {
								notifyChanged(true);
								lHandled = true;
							}
						}

					}

				}

			}

			if (! lHandled) {

				if (null != lItem) {
					refreshItem(lItem);
				}
				else {
					notifyDataSetChanged();
				}
				notifyCompleted();
			}
			return true;
		}

		return false;
	}

}
