/*
 * Wheel range over a list of floats, each formatted by a parcelable FloatFormatter. The count is
 * fixed from the list size at init, FloatValues holds the numbers either as the original list or
 * as a float array, and formatValue looks a value up by index and passes it to the formatter.
 * Parcels carry the base range state, then the values as a float array, then the formatter, which
 * may be null.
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
import d.a.d.k.a0.format.FloatFormatter;
import d.a.d.k.a0.base.BaseRange;

import java.util.List;

public final
class FloatListScale
extends BaseRange
{
    public static final Parcelable.Creator<FloatListScale> CREATOR = new ParcelableEntity.EntityCreator<FloatListScale>()
    {
        @Override
        public final FloatListScale[] newArray(int size)
        {
            return new FloatListScale[size];
        }

        @Override
        protected final FloatListScale newInstance()
        {
            return new FloatListScale();
        }
    };

    private static final class FloatValues
    implements ParcelReadableEntity
    {
        private static final Float zero = Float.valueOf(0.0f);

        private float[] array = null;
        private List<Float> list = null;

        /**
         * The array takes precedence when set, otherwise the list is used, and with neither the
         * result is 0; both lookups pass zero as the default.
         */
        final float valueAt(int index)
        {
            if (array != null)
            {
                return ArrayUtils.floatAt(array, index, zero);
            }
            else if (list != null)
            {
                return ListUtils.getOrDefault(list, index, zero);
            }
            else
            {
                return 0.0f;
            }
        }

        final void setList(List<Float> formats)
        {
            array = null;
            list = formats;
        }

        @Override
        public final void readFromParcel(Parcel src)
        {
            // After reading a parcel the list is cleared, so only the array read is consulted.
            array = ParcelUtils.readFloatArray(src);
            list = null;
        }

        @Override
        public final void writeToParcel2(Parcel dest)
        {
            // A list is turned into an array once and then dropped, so later lookups and writes
            // use the array.
            if (array == null)
            {
                array = ListUtils.toFloatArray(list);
                list = null;
            }
            ParcelUtils.writeFloats(dest, array);
        }
    }

    public static final
    FloatListScale of(
            int decimals, boolean withUnit, boolean trimZeros, List<Float> values
        )
    {
        // Builds the formatter through the factory. Example: decimals 1, withUnit false and
        // trimZeros true give a DecimalFloatFormatter with 1 decimal.
        return of(FloatFormatter.FloatFormatterFactory.create(withUnit, decimals, trimZeros), values);
    }

    public static final
    <Formatter extends FloatFormatter & Parcelable>
    FloatListScale of(Formatter formatter, List<Float> values)
    {
        FloatListScale aScale = new FloatListScale();
        aScale.init(formatter, values);
        return aScale;
    }

    private final FloatValues values = new FloatValues();
    private FloatFormatter formatter;

    private <Formatter extends FloatFormatter & Parcelable>
    void init(Formatter formatter, List<Float> list)
    {
        super.setCount(ListUtils.sizeOf(list));
        this.formatter = formatter;
        values.setList(list);
    }

    @Override
    protected final String formatValue(Context context, int index)
    {
        // A null formatter, possible after reading a parcel that held none, gives a null string.
        if (formatter == null) return null;
        return formatter.format(context, values.valueAt(index));
    }


    @Override
    public final void readFromParcel(Parcel src)
    {
        super.readFromParcel(src);
        values.readFromParcel(src);
        // Read order mirrors writeToParcel: base state, values, then formatter.
        formatter = (FloatFormatter) ParcelUtils.readParcelableObject(src);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        values.writeToParcel2(dest);
        ParcelUtils.writeNullableParcelable(dest, (Parcelable) formatter);
    }
}
