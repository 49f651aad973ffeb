/*
 * Shows a connection-status row followed by a list of item rows, all inside one inflated layout.
 * The constructor looks up the status icon and value views once, through initLayout. Each
 * bindItems call asks the Section for its RowSource items and reconciles them against itemViews,
 * which persists across calls. Existing views are shown or hidden, missing ones are appended, and
 * any view whose type does not fit its item is swapped at the same child position. A CategoryItem
 * needs a WaterHardnessCategoryView, and every other item needs a
 * UiScDevicesOvItemDescriptionItemView.
 */
package de.zentedor.syr.connect.sc.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.content.page.row.CategoryItem;
import app.content.page.row.IntTextRow;
import app.content.page.row.RowSource;
import app.devicestate.ChildContainer;
import app.devicestate.Section;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.util2.AppInfoUtil;
import app.util2.Tracer;

import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;
import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class DevicesOvItemDescriptionListView extends SingleLayoutViewGroup {
    
    private      ImageView statusIcon     = null;
    private      TextView  valueView      = null;
    /**
     * Item views in display order; entry i is bound to item i of the latest bindItems call.
     * Entries beyond the current item count stay in the list, hidden, so a later call with more
     * items can reuse them.
     */
    private final List<View>  itemViews = new ArrayList<>();
    
    public DevicesOvItemDescriptionListView(final Context context) {
        
        super(context);
        initLayout();
        
    }
    
    /**
     * insertPos -1 makes ViewGroup.addView append the view; a non-negative position puts the new
     * view into the slot that removeItemView just freed.
     */
    private static
    final UiScDevicesOvItemDescriptionItemView createItemView(final Context context,
                                                              final DevicesOvItemDescriptionListView self,
                                                              final int insertPos) {
        
        final UiScDevicesOvItemDescriptionItemView itemView = new UiScDevicesOvItemDescriptionItemView(context);
        addItemView(itemView, self, insertPos);
        return itemView;
    }
    
    /**
     * The info listener is set before the view is inserted, so the button is fully wired by the
     * time it joins the hierarchy.
     */
    private
    WaterHardnessCategoryView createButtonItem(final UiInfoableButtonView.InfoClickListener listener,
                                               final int insertPos) {
        
        final WaterHardnessCategoryView buttonView = new WaterHardnessCategoryView(getContext());
        buttonView.setOnInfoClickListener(listener);
        addItemView(buttonView, this, insertPos);
        return buttonView;
    }
    
    /**
     * Children go into the layout's inner ViewGroup when getViewGroup returns one, and otherwise
     * directly into this view. Each row is full width and as tall as its content.
     */
    private static
    void addItemView(final View itemView, final DevicesOvItemDescriptionListView self, final int insertPos) {
        
        final ViewGroup ls = self.getViewGroup();
        final ViewGroup vg;
        if (ls != null) {
            vg = ls;
        } else {
            vg = self;
        }
        vg.addView(itemView, insertPos, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    
    /**
     * Picks the container the same way addItemView does, so indexOfChild searches where the view
     * was added. Returns the view's former index, or -1 if it was not a child. The caller passes
     * that value as insertPos: a view removed from index 3 is replaced at index 3, and -1 makes
     * the replacement append.
     */
    private
    int removeItemView(final View itemView) {
        
        final ViewGroup ls = getViewGroup();
        final ViewGroup vg;
        if (ls != null) {
            vg = ls;
        } else {
            vg = this;
        }
        final int index = vg.indexOfChild(itemView);
        if (index >= 0) {
            vg.removeViewAt(index);
        }
        return index;
    }
    
    /**
     * The status row comes from an included layout; its label gets a fixed string here, while the
     * icon and value views are kept for bindItems to fill.
     */
    private void initLayout() {
        
        final View connstatView = findChildView(ResourceIds.incViewDevicesOvItemDescriptionListConnectionState);
        if (connstatView == null) {
            statusIcon = null;
            valueView = null;
        } else {
            final TextView ldescView = (TextView) connstatView.findViewById(ResourceIds.tvRowDevicesOvItemDescriptionItemWithIconDescription);
            statusIcon = (ImageView) connstatView.findViewById(ResourceIds.ivRowDevicesOvItemDescriptionItemWithIconIcon);
            valueView = (TextView) connstatView.findViewById(ResourceIds.tvRowDevicesOvItemDescriptionItemWithIconValue);
            UiUtils.setTextRes2(ldescView, StringIds.device_common_status_connection);
        }
    }
    
    /**
     * Can be called repeatedly with different sections. With 5 stored views and 3 items, views 0–2
     * are shown, 3–4 are hidden, and 0–2 are then bound. With 2 stored views and 4 items, views
     * 0–1 are shown, two new views are appended, and all 4 are bound.
     */
    final
    void bindItems(final ChildContainer<?> devices, final Section section, final UiInfoableButtonView.InfoClickListener listener) {
        // The section's getCount and getOrder are passed straight on as the image and string
        // resource of the status row.
        UiUtils.setImageRes(statusIcon, section.getCount());
        UiUtils.setTextRes2(valueView, section.getOrder());
        final List<RowSource> items;
        items = section.buildItems(this, devices);
        // existing item views are reused: surplus ones get hidden, missing ones get appended
        int i = 0;
        final int numberOfNewItemViews;
        final int numberOfOldItemViews;
        numberOfNewItemViews = items.size();
        numberOfOldItemViews = itemViews.size();
        // When the counts are equal, no view is hidden here.
        if (numberOfOldItemViews >= numberOfNewItemViews) {
            for (i = 0; i < numberOfNewItemViews; ++i) {
                UiUtils.showView(itemViews.get(i), true);
            }
            for (i = numberOfNewItemViews; i < numberOfOldItemViews; ++i) {
                UiUtils.showView(itemViews.get(i), false);
            }
        } else if (numberOfOldItemViews < numberOfNewItemViews) {
            for (i = 0; i < numberOfOldItemViews; ++i) {
                UiUtils.showView(itemViews.get(i), true);
            }
            for (i = numberOfOldItemViews; i < numberOfNewItemViews; ++i) {
                final View v;
                // Appended views are created with the type their item needs, so the binding loop
                // below finds no mismatch for them.
                if (items.get(i) instanceof CategoryItem) {
                    v = createButtonItem(listener, -1);
                } else {
                    v = createItemView(getContext(), this, -1);
                }
                itemViews.add(v);
            }
        }
        // A reused slot can hold the wrong view type for its new item. Such a view is removed and
        // replaced at the same child index, and itemViews is updated so the next call sees the
        // replacement.
        for (i = 0; i < numberOfNewItemViews; ++i) {
            final View view = itemViews.get(i);
            final RowSource item = items.get(i);
            if (item instanceof CategoryItem) {
                final WaterHardnessCategoryView button;
                if (view instanceof WaterHardnessCategoryView) {
                    button = (WaterHardnessCategoryView) view;
                } else {
                    button = createButtonItem(listener, removeItemView(view));
                    if (Tracer.debugEnabled) {
                        Tracer.assertSame(this,
                                "item \"" + AppInfoUtil.getObjectClassName(view) + "\" is not a valid view in this case. replace " +
                                        "view with \"" + AppInfoUtil.getObjectClassName(button) + "\"");
                    }
                    itemViews.set(i, button);
                }
                button.setCategory(((CategoryItem) item).getCategory());
            } else {
                final UiScDevicesOvItemDescriptionItemView itemView;
                if (view instanceof UiScDevicesOvItemDescriptionItemView) {
                    itemView = (UiScDevicesOvItemDescriptionItemView) view;
                } else {
                    itemView = createItemView(getContext(), this, removeItemView(view));
                    if (Tracer.debugEnabled) {
                        Tracer.assertSame(this,
                                "item \"" + AppInfoUtil.getObjectClassName(view) + "\" is not a valid view in this case. replace " +
                                        "view with \"" + AppInfoUtil.getObjectClassName(itemView) + "\"");
                    }
                    itemViews.set(i, itemView);
                }
                // Only IntTextRow rows carry data. Any other non-category item is bound as null.
                itemView.setItem(item instanceof IntTextRow ? (IntTextRow) item : null);
            }
        }
    }
    
    /**
     * initLayout searches this layout for the included connection-state row.
     */
    @Override
    protected final int getLayoutId() {
        return LayoutIds.view_v2019_sc_devices_ov_item_description_list;
    }
}
