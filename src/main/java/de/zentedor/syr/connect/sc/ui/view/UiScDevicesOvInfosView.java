/*
 * Keeps a growing pool of item views inside this view's inner view group and binds one section to
 * each visible item. setDeviceInfos binds every child section of a container, and setInfo binds a
 * single section with no container. Both first run prepareItems, which hides surplus items, shows
 * the needed ones and creates missing ones, and then bind only as many items as it reports. Items
 * are never removed, so a later call with fewer sections reuses the pool and hides the rest.
 */
package de.zentedor.syr.connect.sc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.devicestate.ChildContainer;
import app.devicestate.Section;
import app.resources.strings.LayoutIds;

import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;
import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class UiScDevicesOvInfosView extends SingleLayoutViewGroup {
    /**
     * Item views in the order they were added to the view group; the item at index i is bound to
     * section i.
     */
    private final List<DevicesOvItemDescriptionListView> items;

    public UiScDevicesOvInfosView(Context context) {
        super(context);
        this.items = new ArrayList<>();
    }

    public UiScDevicesOvInfosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.items = new ArrayList<>();
    }

    public UiScDevicesOvInfosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.items = new ArrayList<>();
    }

    public UiScDevicesOvInfosView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.items = new ArrayList<>();
    }

    /**
     * Shows the first {@code children} items, hides the others and creates missing ones.
     * Returns the number of items that can be bound.
     */
    private final int prepareItems(int children, List<DevicesOvItemDescriptionListView> items) {
        final int totalItems = items.size();
        for (int i = children; i < totalItems; i++) {
            UiUtils.showView(items.get(i), false);
        }
        for (int i = 0, e = Math.min(children, totalItems); i < e; i++) {
            UiUtils.showView(items.get(i), true);
        }

        // With 5 items and 3 children, indices 3 and 4 were hidden above and 0 to 2 shown, so 3 is
        // returned and nothing is created.
        if(totalItems > children) {
            return children;
        }

        if (totalItems < children) {
            final Context context = getContext();
            final ViewGroup view = getViewGroup();
            // Without the inner view group, new items have nowhere to go, so only existing ones
            // count: 2 items and 4 children return 2.
            if (view == null) {
                return Math.min(totalItems, children);
            }
            // New items go both into the view group and into the list, which keeps list index and
            // child order in step; 2 items and 4 children create items 2 and 3 and return 4.
            for (int i = totalItems; i < children; i++) {
                final DevicesOvItemDescriptionListView item = new DevicesOvItemDescriptionListView(context);
                view.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                items.add(item);
            }
        }
        return children;
    }

    private final void bindDeviceInfos(ChildContainer<?> container, List<DevicesOvItemDescriptionListView> items, UiInfoableButtonView.InfoClickListener infoClickListener) {
        final List<? extends Section> children = container.getChildren();
        // The loop bound comes from prepareItems rather than the section count, so it is smaller
        // when no items could be created.
        for (int i = 0, e = prepareItems(children.size(), items); i < e; i++) {
            items.get(i).bindItems(container, children.get(i), infoClickListener);
        }
    }

    private final void bindSingleInfo(Section section, List<DevicesOvItemDescriptionListView> items, UiInfoableButtonView.InfoClickListener infoClickListener) {
        for (int i = 0, e = prepareItems(1, items); i < e; i++) {
            // A single section has no container, so null is passed in its place.
            items.get(i).bindItems(null, section, infoClickListener);
        }
    }

    public final void setDeviceInfos(ChildContainer<?> container, UiInfoableButtonView.InfoClickListener infoClickListener) {
        bindDeviceInfos(container, items, infoClickListener);
    }

    public final void setInfo(Section section, UiInfoableButtonView.InfoClickListener infoClickListener) {
        bindSingleInfo(section, items, infoClickListener);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.view_v2019_sc_devices_ov_infos;
    }
}
