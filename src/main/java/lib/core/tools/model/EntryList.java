package lib.core.tools.model;

import android.content.Context;

/**
 * The labels of a button list: fixed texts, string resource ids, or only a count of unlabelled
 * entries. The last setter called decides.
 */
public final class EntryList
{
    private String[] strings = null;
    private int[] textIds = null;
    private int count = 0;

    public final void setStrings(String[] strings)
    {
        this.strings = strings;
        this.textIds = null;
        this.count = strings == null ? 0 : strings.length;
    }

    public final void setIntValues(int[] textIds)
    {
        this.textIds = textIds;
        this.strings = null;
        this.count = textIds == null ? 0 : textIds.length;
    }

    public final void setCount(int count)
    {
        this.strings = null;
        this.textIds = null;
        this.count = Math.max(0, count);
    }

    public final int resolveCount(Context context)
    {
        return count;
    }

    /**
     * Null when the entry has no label (count only, or an index outside the list).
     */
    public final String labelAt(Context context, int index)
    {
        if (index < 0 || index >= count)
        {
            return null;
        }
        if (strings != null)
        {
            return strings[index];
        }
        return textIds != null && textIds[index] != 0 ? context.getString(textIds[index]) : null;
    }
}
