/*
 * Formats float values to strings and makes those formatters parcelable. The factory's create
 * methods pick UnitFloatFormatter when a unit is wanted and DecimalFloatFormatter otherwise, and
 * both share the decimals and trimZeros settings held in BaseFloatFormatter. Parcel layout is
 * decimals, then trimZeros, then withUnit for the unit variant only; each Parcel constructor reads
 * in that same order.
 */
package d.a.d.k.a0.format;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ParcelUtils;
import app.bundle.parcel.Parcelled;
import app.util.MathUtils;
import app.util.StringUtils;

public
interface FloatFormatter
{
    String format(Context aContext, float value);

    abstract
    class FloatFormatterFactory
    implements FloatFormatter, Parcelled
    {
        public static
        final BaseFloatFormatter create(boolean withUnit, int decimals)
        {
            // Example: create(true, 2) gives a UnitFloatFormatter with 2 decimals and
            // create(false, 2) gives a DecimalFloatFormatter; both start with trimZeros true.
            return
                (withUnit) ? new UnitFloatFormatter(decimals) :
                             new DecimalFloatFormatter(decimals);
        }

        public static
        final BaseFloatFormatter create(
                boolean withUnit, int decimals, boolean trimZeros
            )
        {
            BaseFloatFormatter aFormatter = create(withUnit, decimals);
            // Trimming is the default, so only a false argument needs a change; noTrim alters and
            // returns the same instance.
            if ( !trimZeros )
            {
                aFormatter = aFormatter.noTrim();
            }
            return aFormatter;
        }

        @Override
        public final int describeContents()
        {
            return 0;
        }

        /**
         * Writes nothing, so subclasses that call super add no bytes before their own fields.
         */
        @Override
        public void writeToParcel(Parcel aDest, int flags)
        {
        }
    }

    abstract
    class BaseFloatFormatter
    extends FloatFormatterFactory
    {
        protected final int decimals;
        protected boolean trimZeros = true;

        protected BaseFloatFormatter(int d)
        {
            decimals = d;
        }

        /**
         * Reads decimals before trimZeros, the order writeToParcel writes them.
         */
        protected BaseFloatFormatter(Parcel src)
        {
            this.decimals = ParcelUtils.readInt(src);
            this.trimZeros = ParcelUtils.readBoolean(src);
        }

        public
        BaseFloatFormatter noTrim()
        {
            this.trimZeros = false;
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeInt(dest, decimals);
            ParcelUtils.writeBoolean(dest, trimZeros);
        }
    }

    class DecimalFloatFormatter
    extends BaseFloatFormatter
    {
        public static final Parcelable.Creator<DecimalFloatFormatter> CREATOR = new Parcelled.Creator<DecimalFloatFormatter>()
        {
            @Override
            public final DecimalFloatFormatter[] newArray(int size)
            {
                return new DecimalFloatFormatter[size];
            }

            @Override
            public final DecimalFloatFormatter
            createFromParcel(Parcel inParcel)
            {
                return new DecimalFloatFormatter(inParcel);
            }
        };

        public DecimalFloatFormatter(int decimals)
        {
            super(decimals);
        }

        protected DecimalFloatFormatter(Parcel src) { super(src); }

        @Override
        public
        String format(Context aContext, float value)
        {
            // The context is ignored; decimals and trimZeros go straight to
            // MathUtils.formatDecimal.
            return MathUtils.formatDecimal(value, decimals, trimZeros);
        }
    }

    class UnitFloatFormatter
    extends BaseFloatFormatter
    {
        public static final Parcelable.Creator<UnitFloatFormatter> CREATOR = new Parcelled.Creator<UnitFloatFormatter>()
        {
            @Override
            public final UnitFloatFormatter[] newArray(int size)
            {
                return new UnitFloatFormatter[size];
            }

            @Override
            public final UnitFloatFormatter createFromParcel(Parcel inParcel)
            {
                return new UnitFloatFormatter(inParcel);
            }
        };

        /**
         * Starts true; the shown code only changes it when it is read back from a parcel.
         */
        protected boolean withUnit = true;

        public UnitFloatFormatter(int decimals)
        {
            super(decimals);
        }

        protected UnitFloatFormatter(Parcel src)
        {
            super(src);
            // Read after the base fields because writeToParcel appends it after them.
            this.withUnit = ParcelUtils.readBoolean(src);
        }

        /**
         * Overridden to narrow the return type, so chained calls keep the unit type.
         */
        @Override
        public final
        UnitFloatFormatter noTrim()
        {
            super.noTrim();
            return this;
        }

        @Override
        public
        String format(Context aContext, float value)
        {
            // Same inputs as the decimal variant plus the withUnit flag, delegated to
            // StringUtils.formatFloatFull; the context is not used.
            return StringUtils.formatFloatFull(
                    value, decimals, trimZeros, withUnit
                );
        }
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeBoolean(dest, withUnit);
        }
    }
}
