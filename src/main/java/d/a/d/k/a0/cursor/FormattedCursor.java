/*
 * Presents a WheelColumn as a one-column cursor whose only value is the formatted item under the
 * current position. The constructor lays out the column with the host context and fixes the
 * period, the reported count and the start position. onMove records moves made through
 * TypedCursorBase, and getString folds the position back into the period before the column formats
 * that item. A circular column reports Integer.MAX_VALUE rows so the position can run far past the
 * period.
 */
package d.a.d.k.a0.cursor;

import android.content.Context;

import app.util2.AppInfoUtil;
import d.a.d.m.cursor.TypedCursorBase;
import app.util.MathUtils;
import app.ui.subpage.model.WheelColumn;

public final
class FormattedCursor
extends TypedCursorBase
{
    /**
     * The single column is named from AppInfoUtil.getClassName of this class, and getTag returns
     * that same name.
     */
    private static final String[] columnNames = {
            AppInfoUtil.getClassName(FormattedCursor.class)
        };
    private final WheelColumn formatters;
    private Context context;
    private final int period;
    private final int count;
    private int position;

    public
    FormattedCursor(Context hostContext, WheelColumn formatList)
    {
        super();
        this.formatters = formatList;
        this.context = hostContext;
        if (this.formatters == null)
        {
            this.period = 0;
            this.position = 0;
            this.count = 0;
        }
        else
        {
            this.formatters.layoutItems(hostContext);
            this.period = this.formatters.getTotalCount();
            this.count = (this.formatters.isCircular())
                         ? Integer.MAX_VALUE
                         : this.period;
            int current = this.formatters.getCurrentValue();
            if (this.formatters.isCircular())
            {
                // start near the middle, aligned to the period, so a circular wheel can scroll both ways
                int loopingStart = Integer.MAX_VALUE / 2;
                // Example: period 12 and current 3 give 1073741823 minus 3 plus 3, so position
                // 1073741823, which wrap maps back to item 3.
                this.position =
                        (loopingStart - MathUtils.safeRemainder(
                                loopingStart, this.period
                            ) + current);
            }
            else
            {
                this.position = current;
            }
        }
    }

    private final
    int wrap(int index)
    {
        return MathUtils.safeRemainder(index, period);
    }

    public final String getTag()
    {
        return columnNames[0];
    }

    @Override
    public final int getCount()
    {
        return count;
    }

    @Override
    protected final void onMove(int newPosition)
    {
        position = newPosition;
    }

    @Override
    public final int getPosition()
    {
        return position;
    }

    @Override
    public final
    String[] getColumnNames()
    {
        return columnNames;
    }

    @Override
    public final
    String getString(int columnIndex)
    {
        if (columnIndex == 0 &&
                formatters != null)
        {
            int itemIndex = wrap(position);
            return formatters
                    .getItemAt(itemIndex)
                    .format(context, itemIndex);
        }

        // A null column, or any column index other than 0, yields an empty string.
        return "";
    }
}
