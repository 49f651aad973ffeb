/*
 * Concrete float range scale whose stepping and formatting live in the inherited FloatRange. The
 * first factory passes decimals and trimZeros for setRange to use, the second passes a ready
 * parcelable formatter instead.
 */
package d.a.d.k.a0.range;

import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import d.a.d.k.a0.format.FloatFormatter;
import d.a.d.k.a0.base.FloatRange;

public final
class FloatRangeScale
extends FloatRange
{
    public static final
    FloatRangeScale of(
            float start, float stop, int step, int decimals, boolean trimZeros
        )
    {
        FloatRangeScale scale = new FloatRangeScale();
        scale.setRange(start, stop, step, decimals, trimZeros);
        return scale;
    }

    public static final
    <Formatter extends FloatFormatter & Parcelable>
    FloatRangeScale of(float start, float stop, int step, Formatter formatter)
    {
        FloatRangeScale scale = new FloatRangeScale();
        scale.setRange(start, stop, step, formatter);
        return scale;
    }

    /**
     * CREATOR supplies an empty instance through newInstance; this class adds no fields, so no
     * parcel methods are overridden.
     */
    public static final Parcelable.Creator<FloatRangeScale> CREATOR = new ParcelableEntity.EntityCreator<FloatRangeScale>()
    {
        @Override
        public final FloatRangeScale[] newArray(int size)
        {
            return new FloatRangeScale[size];
        }

        @Override
        protected final FloatRangeScale newInstance()
        {
            return new FloatRangeScale();
        }
    };
}
