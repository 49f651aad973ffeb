/*
 * Wheel range over a list or array of ints, each formatted by a parcelable IntFormatter. The
 * factories without a formatter default to PlainIntFormatter; init sets the count from the list
 * size or array length and stores the values in IntValues, which keeps whichever form it was
 * given. Parcels carry the base state, then the values as an int array, then the formatter.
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
import d.a.d.k.a0.format.IntFormatter;
import d.a.d.k.a0.base.BaseRange;

import java.util.List;

public final
class IntListScale
extends BaseRange
{
    public static final
    <Formatter extends IntFormatter & Parcelable>
    IntListScale of(Formatter formatting, List<Integer> list)
    {
        IntListScale aRange = new IntListScale();
        aRange.init(formatting, list);
        return aRange;
    }

    public static final
    <Formatter extends IntFormatter & Parcelable>
    IntListScale of(Formatter formatting, int... values)
    {
        IntListScale aRange = new IntListScale();
        aRange.init(formatting, values);
        return aRange;
    }

    public static final
    IntListScale of(List<Integer> list)
    {
        return of(new IntFormatter.PlainIntFormatter(), list);
    }

    public static final
    IntListScale of(int... values)
    {
        // Example: of(5, 10, 15) gives count 3, and index 1 formats as "10".
        return of(new IntFormatter.PlainIntFormatter(), values);
    }

    public static final Parcelable.Creator<IntListScale> CREATOR = new ParcelableEntity.EntityCreator<IntListScale>()
    {
        @Override
        public final IntListScale[] newArray(int size)
        {
            return new IntListScale[size];
        }

        @Override
        protected final IntListScale newInstance()
        {
            return new IntListScale();
        }
    };

    private static final class IntValues
    implements ParcelReadableEntity
    {
        private static final Integer zero = Integer.valueOf(0);
        private int[] array = null;
        private List<Integer> list = null;

        /**
         * Whichever of array or list is set answers the lookup, with zero as the default value;
         * with neither set the result is 0.
         */
        final int valueAt(int newValue)
        {
            if (array != null)
            {
                return ArrayUtils.intAt(array,  newValue, zero);
            }
            else if (list != null)
            {
                return ListUtils.getOrDefault(list, newValue, zero);
            }
            else
            {
                return 0;
            }
        }

        /**
         * setList and setArray each clear the other field, so only one form is held at a time.
         */
        final void setList(List<Integer> formats)
        {
            array = null;
            list = formats;
        }

        final void setArray(int[] values)
        {
            list = null;
            array = values;
        }

        @Override
        public final void readFromParcel(Parcel src)
        {
            // After reading a parcel the list is cleared, so only the array read is consulted.
            array = ParcelUtils.readIntArray(src);
            list = null;
        }

        @Override
        public final void writeToParcel2(Parcel dest)
        {
            if (array == null)
            {
                // The list becomes an array on the first write and is dropped, so later lookups
                // read the array.
                array = ListUtils.toIntArray(list);
                list = null;
            }
            ParcelUtils.writeInts(dest, array);
        }
    }

    private final IntValues values = new IntValues();
    private IntFormatter formatter;

    private <Formatter extends IntFormatter & Parcelable>
    void init(Formatter formatter, List<Integer> list)
    {
        super.setCount(ListUtils.sizeOf(list));
        values.setList(list);
        this.formatter = formatter;
    }

    private <Formatter extends IntFormatter & Parcelable>
    void init(Formatter formatter, int[] array)
    {
        // The count comes from the array length, matching the number of values stored.
        super.setCount(ArrayUtils.length(array));
        values.setArray(array);
        this.formatter = formatter;
    }

    @Override
    protected final String formatValue(Context context, int i)
    {
        // Unlike FloatListScale there is no null check on the formatter; every factory supplies
        // one.
        return formatter.format(context, values.valueAt(i));
    }

    @Override
    public final void readFromParcel(Parcel src)
    {
    	super.readFromParcel(src);
        values.readFromParcel(src);
        // Read order mirrors writeToParcel: base state, values, then formatter.
        formatter = (IntFormatter) ParcelUtils.readParcelableObject(src);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);
        values.writeToParcel2(dest);
        ParcelUtils.writeNullableParcelable(dest, (Parcelable) formatter);
    }

}
