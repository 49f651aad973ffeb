/*
 * Wheel range of enum constants that also carry a code, shown as resource text. Both factories
 * hand the class and the constants to the inherited setValues, and formatEnum then looks up each
 * constant's text by its id.
 */
package d.a.d.k.a0.range;

import android.content.Context;
import android.os.Parcelable;

import app.bundle.parcel.Coded;
import app.bundle.parcel.ParcelableEntity;
import app.util.StringUtils;
import d.a.d.k.a0.base.EnumRange;

import java.util.List;

public final
class EnumFormatter
extends EnumRange
{
    public static final
    <E extends Enum<E> & Coded>
    EnumFormatter fromList(Class<E> enumClass, List<E> enumConstants)
    {
        EnumFormatter aRange = new EnumFormatter();
        aRange.setValues(enumClass, enumConstants);
        return aRange;
    }

    public static final
    <E extends Enum<E> & Coded>
    EnumFormatter fromArray(Class<E> enumClass, E[] enumConstants)
    {
        EnumFormatter aRange = new EnumFormatter();
        aRange.setValues(enumClass, enumConstants);
        return aRange;
    }

    /**
     * CREATOR supplies an empty instance through newInstance.
     */
    public static final Parcelable.Creator<EnumFormatter> CREATOR = new ParcelableEntity.EntityCreator<EnumFormatter>()
    {
        @Override
        public final EnumFormatter[] newArray(int size)
        {
            return new EnumFormatter[size];
        }

        @Override
        protected final EnumFormatter newInstance()
        {
            return new EnumFormatter();
        }
    };

    @Override
    protected final
    String formatEnum(Context aContext, Enum<?> anEnum)
    {
        String result = null;
        // Constants that are not Coded yield null; Coded ones have their getId passed to
        // StringUtils.resourceText with the given context.
        if (anEnum instanceof Coded)
        {
            result = StringUtils.resourceText(
                aContext, ((Coded) anEnum).getId()
            );
        }
        return result;
    }
}
