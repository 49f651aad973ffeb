/*
 * Base for text wheel adapters. It sets the text size from a dimension resource and reapplies size
 * and color on every item view. In the wiring constructor it attaches itself to the wheel and
 * reports selections through ItemSelectedListener. While a scroll runs, per-step change events are
 * suppressed, and one selection is reported when scrolling finishes.
 */
package de.zentedor.tools.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.strings.DimenIds;
import app.resources.strings.LayoutIds;
import app.resources.ViewIds;
import app.common.ext.widget.wheel.ArrayItem;
import app.common.ext.widget.wheel.OnWheelChangedListener;
import app.common.ext.widget.wheel.OnWheelScrollListener;
import app.common.ext.widget.wheel.adapters.ArrayWheelAdapter;

import de.zentedor.tools.ui.UiUtils;

public abstract class TextWheelAdapter extends ArrayWheelAdapter
{
    /**
     * Receives the wheel and the wheel index, which for a circular CyclicWheelAdapter is the raw
     * wheel index, not the folded column index.
     */
    public static interface ItemSelectedListener
    {
        public void onItemSelected(ArrayItem wv, int position);
    }

    /**
     * True between onScrollingStarted and onScrollingFinished; onChanged reads it to stay silent
     * during a drag or fling.
     */
    private boolean isScrolling = false;

    public TextWheelAdapter(Context context, int itemResource, int itemTextResource, String[] items)
    {
        super(context, itemResource, itemTextResource);
        // The size is read in pixels, which is why getView applies it with COMPLEX_UNIT_PX.
        super.setTextSize(UiUtils.getDimensionPixelSizeSafe(context, DimenIds.cs_dim_wheel_cont_textsize));
    }

    public TextWheelAdapter(Context context, ArrayItem wv, final ItemSelectedListener itemSelectedListener,
            int itemResource, int itemTextResource, String[] items, int currentIndex)
    {
        this(context, itemResource, itemTextResource, items);
        wv.setViewAdapter(this);
        wv.setCurrentItem(currentIndex);
        wv.setVisibleItems(5);
        wv.addChangingListener(new OnWheelChangedListener()
        {
            @Override
            public void onChanged(ArrayItem wheel, int oldValue, int newValue)
            {
                if (!isScrolling)
                {
                    if (itemSelectedListener != null)
                    {
                        itemSelectedListener.onItemSelected(wheel, newValue);
                    }
                }
            }
        });
        wv.addScrollingListener(new OnWheelScrollListener()
        {
            @Override
            public void onScrollingFinished(ArrayItem wheel)
            {
                // The flag is cleared before notifying, so changes the listener triggers are
                // reported normally.
                isScrolling = false;

                if (itemSelectedListener != null)
                {
                    itemSelectedListener.onItemSelected(wheel, wheel.getCurrentItem());
                }
            }

            @Override
            public void onScrollingStarted(ArrayItem wheel)
            {
                isScrolling = true;
            }
        });
    }

    public TextWheelAdapter(Context context, ArrayItem wv, final ItemSelectedListener itemSelectedListener,
            String[] items, int currentIndex)
    {
        this(context, wv, itemSelectedListener, LayoutIds.cs_lay_row_wheel_text_item, ViewIds.cs_tvRowWheelText, items,
                currentIndex);
    }

    @Override
    public View getView(int index, View cachedView, ViewGroup parent)
    {
        // Size and color are set on every call so that reused cached views also show the current
        // settings.
        View view = super.getView(index, cachedView, parent);

        if (view != null)
        {
            TextView textView = (TextView) view.findViewById(getItemTextResource());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
            textView.setTextColor(getTextColor());
        }

        return view;
    }

    protected CharSequence getItemText(int index)
    {
        // Subclasses that show text must override this; the base throws AbstractMethodError.
        throw new AbstractMethodError();
    }
}
