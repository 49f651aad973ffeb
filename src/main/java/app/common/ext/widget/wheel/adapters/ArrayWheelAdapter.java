package app.common.ext.widget.wheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Supplies the rows of a wheel: one view per item, inflated from itemResource, whose text view
 * itemTextResource shows getItemText(index).
 */
public abstract class ArrayWheelAdapter
{
    protected final Context context;
    private final int itemResource;
    private final int itemTextResource;
    private int textSize = 24;
    private int textColor = Color.BLACK;

    protected ArrayWheelAdapter(Context context, int itemResource, int itemTextResource)
    {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Null for an index outside 0..getItemCount()-1. A cached view is reused.
     */
    public View getView(int index, View cachedView, ViewGroup parent)
    {
        if (index < 0 || index >= getItemCount())
        {
            return null;
        }
        View view = cachedView != null ? cachedView : LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView textView = (TextView) view.findViewById(itemTextResource);
        if (textView != null)
        {
            textView.setText(getItemText(index));
        }
        return view;
    }

    public final int getItemTextResource()
    {
        return itemTextResource;
    }

    public final void setTextSize(int textSize)
    {
        this.textSize = textSize;
    }

    public final int getTextSize()
    {
        return textSize;
    }

    public final void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public final int getTextColor()
    {
        return textColor;
    }
}
