/*
 * Shows each RangeStatistic.LabelPair in its list as one row with a title text and a value text.
 */
package app.device.overview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import allinone.status.RangeStatistic;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;

import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.ListBackedAdapter;
import de.zentedor.tools.ui.adapter.ViewFactory;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.BaseViewHolder;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.TypedViewHolder;

public final class StatisticChartAdapter extends ListBackedAdapter<RangeStatistic.LabelPair> {
    @Override
    protected final BaseViewHolder<RangeStatistic.LabelPair, ?, ?> createDataViewHolder(ViewFactory viewFactory, ViewGroup viewGroup, int i) {
        View inflate = viewFactory.inflate(viewGroup, LayoutIds.row_v2019_sc_statistic_chart_item_text);
        // No holder is created when the row layout cannot be inflated.
        return inflate == null ? null : new TextItemHolder(this, inflate);
    }


    private static final class TextItemHolder extends TypedViewHolder<RangeStatistic.LabelPair> {
        /**
         * Both text views are looked up once, when the holder is built; either may be null if the
         * row layout lacks it.
         */
        private final TextView titleView = (TextView) findView(ResourceIds.tvRowScStatisicChartItemTextTitle);
        private final TextView valueView = (TextView) findView(ResourceIds.tvRowScStatisicChartItemTextValue);

        TextItemHolder(StatisticChartAdapter statisticChartAdapter, View view) {
            super(statisticChartAdapter, RangeStatistic.LabelPair.class, view);
        }

        @Override
        protected final void bindItem(int i, RangeStatistic.LabelPair pair) {
            // Each pair builds its title and value text from the row's context, so resources
            // resolve against that view.
            Context rowContext = getContext2();
            // A missing view is skipped, and the other one is still bound.
            if (this.titleView != null) {
                UiUtils.setText(this.titleView, pair.firstText(rowContext));
            }

            if (this.valueView != null) {
                UiUtils.setText(this.valueView, pair.secondText(rowContext));
            }
        }
    }
}
