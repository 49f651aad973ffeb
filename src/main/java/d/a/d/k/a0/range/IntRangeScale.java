/*
 * Concrete int range scale whose range logic lives in the inherited IntRange. Static factories
 * build a scale through setRange or setRangeTo, and IntRangeScaleBuilder plugs this class into
 * IntRange.IntBuilder by making createRange return an IntRangeScale.
 */
package d.a.d.k.a0.range;

import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.bundle.parcel.ParcelableEntity;
import d.a.d.k.a0.base.IntRange;

public final
class IntRangeScale
extends IntRange
{
    public static final class IntRangeScaleBuilder
    extends IntRange.IntBuilder<IntRangeScale>
    {
        public static final Parcelable.Creator<IntRangeScaleBuilder> CREATOR = new Parcelled.Creator<IntRangeScaleBuilder>()
        {
            @Override
            public final IntRangeScaleBuilder[] newArray(int size)
            {
                return new IntRangeScaleBuilder[size];
            }

            @Override
            public final IntRangeScaleBuilder createFromParcel(Parcel inParcel)
            {
                return new IntRangeScaleBuilder(inParcel);
            }
        };

        public IntRangeScaleBuilder()
        {
        }

        private IntRangeScaleBuilder(Parcel src)
        {
            // All builder state is read by IntRange.IntBuilder; this subclass adds none.
            super(src);
        }

        @Override
        protected final IntRangeScale createRange()
        {
            return new IntRangeScale();
        }

    }


    public static final
    IntRangeScale ofRange(int start, int stop, int step)
    {
    	// Shorthand for newRange with formatted set to true.
    	return newRange(start, stop, step, true);
    }


    public static final
    IntRangeScale ofRangeCentered(int start, int stop, int step)
    {
    	// Shorthand for newRangeCentered with formatted set to true, which goes through setRangeTo
    	// instead of setRange.
    	return newRangeCentered(start, stop, step, true);
    }


    public static final IntRangeScale
    newRange(int start, int stop, int step, boolean formatted)
    {
        IntRangeScale aRange = new IntRangeScale();
        // All four arguments pass unchanged to the inherited setRange.
        aRange.setRange(start, stop, step, formatted);
        return aRange;
    }

    public static final IntRangeScale
    newRangeCentered(int start, int stop, int step, boolean formatted)
    {
        IntRangeScale aRange = new IntRangeScale();
        // Uses setRangeTo, the only difference from newRange.
        aRange.setRangeTo(start, stop, step, formatted);
        return aRange;
    }

    /**
     * CREATOR supplies an empty instance through newInstance; this class adds no fields of its
     * own.
     */
    public static final Parcelable.Creator<IntRangeScale> CREATOR = new ParcelableEntity.EntityCreator<IntRangeScale>()
    {
        @Override
        public final IntRangeScale[] newArray(int size)
        {
            return new IntRangeScale[size];
        }

        @Override
        protected final IntRangeScale newInstance()
        {
            return new IntRangeScale();
        }
    };
}
