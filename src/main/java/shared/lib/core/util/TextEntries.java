package shared.lib.core.util;

import android.content.Context;

/**
 * The texts of a button list: given items, or a string-array resource read against the context
 * when asked. The last setter called decides.
 */
public final class TextEntries
{
    private String[] items = null;
    private int resourceId = 0;

    public final void setItems(String[] items)
    {
        this.items = items;
        this.resourceId = 0;
    }

    public final void setResourceId(int resourceId)
    {
        this.resourceId = resourceId;
        this.items = null;
    }

    private String[] resolve(Context context)
    {
        if (items == null && resourceId != 0 && context != null)
        {
            return context.getResources().getStringArray(resourceId);
        }
        return items;
    }

    public final int count(Context context)
    {
        final String[] texts = resolve(context);
        return texts == null ? 0 : texts.length;
    }

    /**
     * Null for an index outside the entries.
     */
    public final String getText(Context context, int index)
    {
        final String[] texts = resolve(context);
        return texts == null || index < 0 || index >= texts.length ? null : texts[index];
    }
}
