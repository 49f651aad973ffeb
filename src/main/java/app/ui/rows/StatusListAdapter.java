/*
 * Shows a list of Row items as status entries and picks a view holder from each row's class.
 * getDataViewType maps a row's class to an integer type, and createDataViewHolder turns that
 * integer back into a holder: headlines, icon descriptions, expandable alarms, water hardness
 * categories, and plain descriptions for everything else. Every holder derives from BaseRow, which
 * pads and colours the item view once and then changes only the top padding on each bind, so the
 * row at position 0 has none. Alarm rows keep their open or closed state in the item's flag, so
 * that state outlives holder reuse.
 */
package app.ui.rows;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import app.content.page.row.CategoryItem;
import app.content.page.row.Row;
import app.content.page.row.Row.HeaderRow;
import app.content.page.row.Row.IntRow;
import app.content.page.row.Row.IntTripleRow;
import app.content.page.row.Row.TextRow;
import app.parse.item.RequestData;
import app.resources.strings.ColorIds;
import app.resources.strings.DimenIds;
import app.resources.strings.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;

import de.zentedor.syr.connect.sc.ui.view.WaterHardnessCategoryView;
import de.zentedor.tools.ui.CsAniXpandView;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter;
import de.zentedor.tools.ui.adapter.ListBackedAdapter;
import de.zentedor.tools.ui.adapter.ViewFactory;

import java.util.List;

public final class StatusListAdapter extends ListBackedAdapter<Row> {
    /**
     * Within this adapter it is read only by AlarmRow, which takes from it the icon drawable shown
     * beside each alarm.
     */
    @NonNull
    private final RequestData statusFormatter;

    public StatusListAdapter(@NonNull final List<Row> items, @NonNull final RequestData statusFormatter) {
        super(items);
        this.statusFormatter = statusFormatter;
    }

    /**
     * Binds a HeaderRow as an alarm. The label becomes the title and the value the message, which
     * sits in a CsAniXpandView that opens and closes when clickableView is tapped. The arrow
     * points up while the message is open.
     */
    private static final class AlarmRow extends BaseRow<HeaderRow> implements View.OnClickListener {
        /**
         * Up arrow for an open message, down arrow for a closed one.
         */
        @UiThread
        private static final void setArrow(@Nullable final ImageView views, final boolean up) {
            final int imageId = up ? DrawableIds.arrow_up : DrawableIds.arrow_down;
            UiUtils.setImageRes(views, imageId);
        }

        @Nullable
        private final CsAniXpandView expandView;

        @Nullable
        private final ImageView iconView;

        @Nullable
        private final View clickableView;

        @Nullable
        private final TextView titleView;

        @Nullable
        private final TextView messageView;

        AlarmRow(@NonNull final StatusListAdapter adapter, @NonNull final View itemView) {
            super(adapter, HeaderRow.class, itemView);
            this.titleView = (TextView) itemView.findViewById(ResourceIds.tvRowScStatusInfoAlarmTitle);
            this.messageView = (TextView) itemView.findViewById(ResourceIds.tvRowScStatusInfoAlarmMessage);
            this.iconView = (ImageView) itemView.findViewById(ResourceIds.ivRowScStatusInfoAlarmDetails);
            this.expandView = (CsAniXpandView) itemView.findViewById(ResourceIds.axRowScStatusInfoAlarmMessage);
            this.clickableView = itemView.findViewById(ResourceIds.tvRowScStatusInfoAlarmClickable);

            // The icon is set from getTitleRes() once, when the holder is created, so rebinding
            // the holder to another item never changes it.
            final ImageView icon = (ImageView) findView(ResourceIds.ivRowScStatusInfoAlarmIcon);
            UiUtils.setImageRes(icon, adapter.statusFormatter.getTitleRes());
            // Only clickableView gets this listener, and onClick ignores any other view it is
            // handed.
            UiUtils.setOnClickListener(this, this.clickableView);
        }

        @Override
        protected final void bindItem(final int position, final HeaderRow item) {
            super.bindItem(position, item);

            UiUtils.setText(this.titleView, item.getLabel());
            UiUtils.setText(this.messageView, item.getValue());

            // A reused holder keeps the previous item's expand view state, so the view is compared
            // against this item's isFlagged() flag.
            final boolean expanded = item.isFlagged();
            setArrow(this.iconView, expanded);

            final RelativeLayout expandView = this.expandView;
            if (null != expandView) {
                // Only a mismatch causes a change. A flagged item on a hidden view expands, and an
                // unflagged item on a visible view is hidden. In the other two cases the view is
                // left as it is.
                final boolean visible = View.VISIBLE == expandView.getVisibility();
                if (expanded != visible) {
                    if (expanded) {
                        this.expandView.animateExpansion(false);
                    } else {
                        this.expandView.animateVisibility(false);
                    }
                }
            }
        }

        @Override
        public final void onClick(@Nullable final View view) {
            if (null != view) {
                if (view == this.clickableView) {
                    final CsAniXpandView expandView = this.expandView;
                    final ImageView iconView = this.iconView;

                    // Both views are required. If either is missing, a tap changes nothing, not
                    // even the item's flag.
                    if ((null != expandView) && (null != iconView)) {
                        final HeaderRow item = getItem();
                        if (null != item) {
                            // The new state is stored on the item before the view changes, so a
                            // later bind of this holder or of another one reads the state the user
                            // chose.
                            final boolean expanded = !item.isFlagged();
                            item.setFlagged(expanded);

                            // The arrow follows isFlagged() as read back after setFlagged(...). toggle() flips the
                            // current view state, which bind keeps in step with the flag.
                            setArrow(iconView, item.isFlagged());
                            expandView.toggle();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a CategoryItem's category in a WaterHardnessCategoryView that is built in code rather
     * than inflated. It passes true to BaseRow, which moves the view's first child's top padding,
     * if there is a child, onto the row.
     */
    private static final class CategoryRow extends BaseRow<CategoryItem> {
        /**
         * View showing the category.
         */
        @NonNull
        private final WaterHardnessCategoryView categoryView;

        CategoryRow(@NonNull final StatusListAdapter adapter, @NonNull final WaterHardnessCategoryView categoryView) {
            super(adapter, CategoryItem.class, categoryView, true);

            this.categoryView = categoryView;
        }

        @Override
        protected final void bindItem(final int position, final CategoryItem item) {
            super.bindItem(position, item);

            this.categoryView.setCategory(item.getCategory());
        }
    }

    /**
     * Treats the three ints of an IntTripleRow as resource ids: the first and second as text for
     * the description and the value, the third as the icon drawable.
     */
    private static final class DescriptionIconRow extends BaseRow<IntTripleRow> {
        @Nullable
        private final TextView descriptionView;

        @Nullable
        private final TextView valueView;

        @Nullable
        private final ImageView iconView;

        DescriptionIconRow(@NonNull final StatusListAdapter adapter, @NonNull final View itemView) {
            super(adapter, IntTripleRow.class, itemView);

            this.descriptionView = (TextView) itemView.findViewById(ResourceIds.tvRowDevicesOvItemDescriptionItemWithIconDescription);
            this.valueView = (TextView) itemView.findViewById(ResourceIds.tvRowDevicesOvItemDescriptionItemWithIconValue);
            this.iconView = (ImageView) itemView.findViewById(ResourceIds.ivRowDevicesOvItemDescriptionItemWithIconIcon);
        }

        @Override
        protected final void bindItem(final int position, final IntTripleRow item) {
            super.bindItem(position, item);

            UiUtils.setTextRes2(this.descriptionView, item.getFirst());
            UiUtils.setTextRes2(this.valueView, item.getSecond());
            UiUtils.setImageRes(this.iconView, item.getThird());
        }
    }

    /**
     * Holder for type -2147483647, which getDataViewType gives to any row that no earlier check
     * matched. It binds a TextRow's label and value and tints both texts by the row's kind.
     */
    private static final class DescriptionRow extends BaseRow<TextRow> {
        @Nullable
        private final TextView descriptionView;

        @Nullable
        private final TextView valueView;

        @Nullable
        private final ColorStateList descriptionColors;

        @Nullable
        private final ColorStateList valueColors;

        DescriptionRow(@NonNull final StatusListAdapter adapter, @NonNull final View itemView) {
            super(adapter, TextRow.class, itemView);

            this.descriptionView = (TextView) findView(ResourceIds.tvViewDevicesOvItemDescriptionItemDescription);
            this.valueView = (TextView) findView(ResourceIds.tvViewDevicesOvItemDescriptionItemValue);

            // The inflated colour lists are kept so that a holder tinted for one item can be reset
            // when it is reused for an item of kind 0.
            this.descriptionColors = (null == this.descriptionView) ? null : this.descriptionView.getTextColors();
            this.valueColors = (null == this.valueView) ? null : this.valueView.getTextColors();
        }

        @Override
        protected final void bindItem(final int position, final TextRow item) {
            super.bindItem(position, item);

            final String descRight = item.getValue();
            UiUtils.setText(this.descriptionView, item.getLabel());

            // A null value hides the value view, so such rows show only the description.
            UiUtils.showView(this.valueView, (null != descRight));
            UiUtils.setText(this.valueView, descRight);

            // Kind 0 restores the layout's own colours. Any other kind is used as a colour
            // resource id and applied to both the description and the value.
            final int colorId = item.getKind();
            if (0 == colorId) {
                if (null != this.descriptionView) {
                    if (null != this.descriptionColors) {
                        this.descriptionView.setTextColor(this.descriptionColors);
                    }
                }

                if (null != this.valueView) {
                    if (null != this.valueColors) {
                        this.valueView.setTextColor(this.valueColors);
                    }
                }
            } else {
                UiUtils.setTextColorRes(getContext2(), colorId, this.descriptionView, this.valueView);
            }
        }
    }

    /**
     * Uses the IntRow's value as a string resource id for the headline text.
     */
    private static final class HeadlineRow extends BaseRow<IntRow> {
        @Nullable
        private final TextView headlineView;

        HeadlineRow(@NonNull final StatusListAdapter adapter, @NonNull final View itemView) {
            super(adapter, IntRow.class, itemView);
            this.headlineView = (TextView) itemView.findViewById(ResourceIds.tvRowScStatusInfoHeadline);
        }

        @Override
        protected final void bindItem(final int position, final IntRow item) {
            super.bindItem(position, item);
            UiUtils.setTextRes2(this.headlineView, item.getValue());
        }
    }

    /**
     * Each case must use the same constant that getDataViewType returns for that row class; any
     * other type, -2147483647 included, inflates the plain description layout. The inflated
     * layouts come from factory, while the category view is constructed directly with match-parent
     * width and wrap-content height.
     */
    @NonNull
    @Override
    protected final HeaderFooterAdapter.BaseViewHolder<Row, ?, ?> createDataViewHolder(@NonNull final ViewFactory factory, @NonNull final ViewGroup parent,
            final int viewType) {
        final BaseRow<?> result;

        View view;
        switch (viewType) {
            case -2147483646:
                view = factory.inflate(parent, LayoutIds.row_v2019_sc_statusinfo_headline);
                result = (null == view) ? null : new HeadlineRow(this, view);
                break;

            case -2147483645:
                view = factory.inflate(parent, LayoutIds.row_v2019_sc_devices_ov_item_description_item_with_icon);
                result = (null == view) ? null : new DescriptionIconRow(this, view);
                break;

            case -2147483644:
                view = factory.inflate(parent, LayoutIds.row_v2019_sc_statusinfo_alarm);
                result = (null == view) ? null : new AlarmRow(this, view);
                break;

            case -2147483643:
                final Context context = parent.getContext();
                final WaterHardnessCategoryView categoryView = new WaterHardnessCategoryView(context);
                factory.setSize(categoryView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                result = new CategoryRow(this, categoryView);
                break;

            default:
                view = factory.inflate(parent, LayoutIds.view_v2019_sc_devices_ov_item_description_item);
                result = (null == view) ? null : new DescriptionRow(this, view);
                break;
        }

        return result;
    }

    /**
     * The instanceof checks run in order, so a row that passes more than one check gets the type
     * of the first. A row that passes none gets -2147483647 and ends up in a DescriptionRow.
     */
    @Override
    protected final int getDataViewType(final int position) {
        final Row row = getDataItem(position);
        final int result;

        if (row instanceof IntRow) {
            result = -2147483646;
        } else if (row instanceof IntTripleRow) {
            result = -2147483645;
        } else if (row instanceof HeaderRow) {
            result = -2147483644;
        } else if (row instanceof CategoryItem) {
            result = -2147483643;
        } else {
            result = -2147483647;
        }

        return result;
    }

    /**
     * Base for every holder in this adapter. It sets horizontal padding and a white background
     * once per item view, and records the top padding that bindItem restores for rows after the
     * first.
     */
    private static abstract class BaseRow<T extends Row> extends HeaderFooterAdapter.BaseViewHolder<Row, T, StatusListAdapter> {
        /**
         * Top padding used at every position other than 0. It is read once in the constructor,
         * because a bind may already have set the view's own top padding to zero.
         */
        private final int defaultPaddingTop;

        BaseRow(@NonNull final StatusListAdapter adapter, @NonNull final Class<T> type, @NonNull final View itemView) {
            this(adapter, type, itemView, false);
        }

        BaseRow(@NonNull final StatusListAdapter adapter, @NonNull final Class<T> type, @NonNull final View itemView, final boolean roundFirstChild) {
            super(adapter, type, itemView);

            UiUtils.addHorizontalPadding(itemView, DimenIds.dim_v2019_default_margin_horizontal_small);
            UiUtils.setBackgroundRes(ColorIds.clr_white, itemView);

            View firstChild = null;
            if (roundFirstChild) {
                if (itemView instanceof ViewGroup) {
                    final ViewGroup parent = (ViewGroup) itemView;
                    if (0 < parent.getChildCount()) {
                        firstChild = parent.getChildAt(0);
                    }
                }
            }

            // Example: a first child with top padding 12 ends up with 0, and the row gets 12 both
            // as its top padding and as its default. Setting the row's top padding to 0 at
            // position 0 then removes the child's gap as well.
            if (null == firstChild) {
                this.defaultPaddingTop = itemView.getPaddingTop();
            } else {
                // move the first child's top padding to the row itself
                this.defaultPaddingTop = firstChild.getPaddingTop();
                firstChild.setPadding(firstChild.getPaddingLeft(), 0, firstChild.getPaddingRight(), firstChild.getPaddingBottom());
                itemView.setPadding(itemView.getPaddingLeft(), this.defaultPaddingTop, itemView.getPaddingRight(), itemView.getPaddingBottom());
            }
        }

        protected void bindItem(final int position, final T item) {
            // the first row has no top padding
            final int paddingTop = (0 == position) ? 0 : this.defaultPaddingTop;
            if (paddingTop != this.itemView.getPaddingTop()) {
                this.itemView.setPadding(this.itemView.getPaddingLeft(), paddingTop, this.itemView.getPaddingRight(), this.itemView.getPaddingBottom());
            }
        }
    }
}
