package shared.lib.core.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The texts of a button list: given items, a string-array resource, or entries added by resource
 * id; resources are read against the context when asked. The last setter called decides, and add
 * appends to the added entries.
 */
public final class TextEntries
{
    private String[] items = null;
    private int resourceId = 0;
    private final List<Integer> addedIds = new ArrayList<>();

    public final void setItems(String[] items)
    {
        this.items = items;
        this.resourceId = 0;
        this.addedIds.clear();
    }

    public final void setResourceId(int resourceId)
    {
        this.resourceId = resourceId;
        this.items = null;
        this.addedIds.clear();
    }

    /**
     * Appends entries: a string resource is one entry, a string-array resource adds all its items.
     */
    public final TextEntries add(int... resIds)
    {
        if (resIds != null)
        {
            for (int id : resIds)
            {
                addedIds.add(id);
            }
        }
        return this;
    }

    private String[] resolve(Context context)
    {
        if (items == null && resourceId != 0 && context != null)
        {
            return context.getResources().getStringArray(resourceId);
        }
        if (items == null && !addedIds.isEmpty() && context != null)
        {
            final List<String> texts = new ArrayList<>();
            for (int id : addedIds)
            {
                if ("array".equals(context.getResources().getResourceTypeName(id)))
                {
                    Collections.addAll(texts, context.getResources().getStringArray(id));
                }
                else
                {
                    texts.add(context.getString(id));
                }
            }
            return texts.toArray(new String[0]);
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
