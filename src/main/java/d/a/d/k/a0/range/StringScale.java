/*
 * Wheel range whose items are fixed strings shown as they are. init sets the count from the list
 * size or array length and stores the strings in StringValues, which holds either the list or the
 * array; formatValue returns the string at an index without using the context. Parcels carry the
 * base state followed by the strings as an array.
 */
package d.a.d.k.a0.range;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ParcelUtils;
import app.bundle.parcel.ParcelReadableEntity;
import app.bundle.parcel.ParcelableEntity;
import app.util.ArrayUtils;
import app.util.ListUtils;
import d.a.d.k.a0.base.BaseRange;

import java.util.List;

public final
class StringScale
extends BaseRange
{
    public static final Parcelable.Creator<StringScale> CREATOR = new ParcelableEntity.EntityCreator<StringScale>()
    {
        @Override
        public final StringScale[] newArray(int size)
        {
            return new StringScale[size];
        }

        @Override
        protected final StringScale newInstance()
        {
            return new StringScale();
        }
    };

    private static final class StringValues implements ParcelReadableEntity
    {
        private String[] array = null;
        private List<String> list = null;

        final
        String valueAt(int newValue)
        {
            // The array takes precedence over the list; both lookups default to null, and with
            // neither set the result is null.
            if ( null != array )
            {
                return (String) ArrayUtils.elementOrDefault(array, newValue, null);
            }
            else if ( null != list )
            {
                return (String) ListUtils.getOrDefault(list, newValue, null);
            }
            else
            {
                return null;
            }
        }

        final
        void setList(List<String> formats)
        {
            array = null;
            list = formats;
        }

        /**
         * Clears the list so only the array is consulted; setList does the reverse.
         */
        final
        void setArray(String[] values)
        {
            list = null;
            array = values;
        }

        @Override
        public final void readFromParcel(Parcel src)
        {
            // After reading a parcel the list is cleared, so only the array read is consulted.
            array = ParcelUtils.readStringArray(src);
            list = null;
        }

        @Override
        public final void writeToParcel2(Parcel dest)
        {
            if (array == null)
            {
                // A list is converted to an array on the first write and dropped, so later lookups
                // use the array.
                array = ListUtils.toStringArray(list);
                list = null;
            }
            ParcelUtils.writeStrings(dest, array);
        }
    }

    public static final
    StringScale of(List<String> list)
    {
        StringScale aRange = new StringScale();
        aRange.init(list);
        return aRange;
    }

    public static final
    StringScale of(String... values)
    {
        StringScale aRange = new StringScale();
        aRange.init(values);
        // Example: of("a", "b", "c") gives count 3, and index 2 formats as "c".
        return aRange;
    }

    private final StringValues values = new StringValues();

    private
    void init(List<String> list)
    {
        super.setCount(ListUtils.sizeOf(list));
        values.setList(list);
    }

    private
    void init(String[] array)
    {
        super.setCount( ArrayUtils.length(array) );
        values.setArray(array);
    }

    @Override
    protected final String formatValue(Context context, int i)
    {
        return values.valueAt(i);
    }

    @Override
    public final void readFromParcel(Parcel src)
    {
    	super.readFromParcel(src);
        // Read after the base state, the order writeToParcel writes them.
        values.readFromParcel(src);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);
        values.writeToParcel2(dest);
    }
}
