/*
 * Presents a WheelColumn on a wheel. A circular column reports Integer.MAX_VALUE items, and every
 * wheel index is folded back into the column by MathUtils.safeRemainder. Construction lays out the
 * column, registers the adapter as its change listener, caches the count and positions the wheel.
 */
package de.zentedor.tools.ui.adapter;

import android.content.Context;

import app.util.MathUtils;
import app.ui.subpage.model.WheelColumn;

import de.zentedor.tools.ui.ZeroDateView;

public final class CyclicWheelAdapter extends TextWheelAdapter
{
    private int itemCount;
    private WheelColumn dataSource;

    public CyclicWheelAdapter(Context context, ZeroDateView wv, ItemSelectedListener itemSelectedListener,
            WheelColumn dataSource)
    {
        super(context, wv, itemSelectedListener, null, -1);
        this.dataSource = dataSource;
        this.initialize(context, wv);
    }

    private final void initialize(Context context, ZeroDateView wv)
    {
        dataSource.layoutItems(context);
        dataSource.setChangeListener(this);
        refreshCount();
        // For a circular column the start is built from 1073741823, which is Integer.MAX_VALUE /
        // 2, leaving ample room to scroll either way; the start is adjusted with the same
        // remainder call toRealIndex uses before pos is added.
        int pos = dataSource.getCurrentValue();

        // Bei zyklischer Anzeige in der Mitte des Integer-Bereichs starten
        if (dataSource.isCircular())
            wv.setCurrentItem(1073741823 - MathUtils.safeRemainder(1073741823, itemCount) + pos);
        else
            wv.setCurrentItem(pos);
    }

    private final int toRealIndex(int index)
    {
        return MathUtils.safeRemainder(index, itemCount);
    }

    @Override
    public final int getItemCount()
    {
        // dataSource is still null while the super constructor attaches this adapter to the wheel,
        // so the check yields 0 items in that window.
        return (dataSource != null ? dataSource.isCircular() ? Integer.MAX_VALUE : itemCount : 0);
    }

    @Override
    public final CharSequence getItemText(int index)
    {
        final int realIndex = toRealIndex(index);
        return dataSource.getItemAt(realIndex).format(context, realIndex);
    }

    public final void refreshCount()
    {
        // Must be called again whenever the column's total changes, because toRealIndex and
        // getItemCount read only this cached value.
        itemCount = dataSource.getTotalCount();
    }
}
