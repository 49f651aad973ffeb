/*
 * Formats int values to strings in a plain or grouped form and makes those formatters parcelable.
 * BaseIntFormatter.create picks the variant. The base writes and reads nothing, so a
 * PlainIntFormatter parcels to no bytes while GroupedIntFormatter stores only its grouping flag.
 */
package d.a.d.k.a0.format;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ParcelUtils;
import app.bundle.parcel.Parcelled;
import app.util.StringUtils;

public
interface IntFormatter
{
    String format(Context aContext, int value);

    abstract
    class BaseIntFormatter
    implements IntFormatter, Parcelled
    {
        public static final
        BaseIntFormatter create(boolean grouping)
        {
            // Example: create(true) gives a GroupedIntFormatter with grouping true; create(false)
            // gives a PlainIntFormatter.
            return (grouping)
                    ? new GroupedIntFormatter()
                    : new PlainIntFormatter();
        }

        protected BaseIntFormatter()
        {
        }

        protected BaseIntFormatter(Parcel src)
        {
        }

        @Override
        public final int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
        }
    }

    class PlainIntFormatter
    extends BaseIntFormatter
    {
        public static final Parcelable.Creator<PlainIntFormatter> CREATOR = new Parcelled.Creator<PlainIntFormatter>()
        {
            @Override
            public final PlainIntFormatter[] newArray(int size)
            {
                return new PlainIntFormatter[size];
            }

            @Override
            public final PlainIntFormatter createFromParcel(Parcel inParcel)
            {
                return new PlainIntFormatter(inParcel);
            }
        };

        public PlainIntFormatter()
        {
        }

        protected PlainIntFormatter(Parcel src) { super(src); }

        @Override
        public final
        String format(Context aContext, int value)
        {
            // Ignores the context; 1234 becomes "1234" with no separators.
            return Integer.toString(value);
        }
    }

    class GroupedIntFormatter
    extends BaseIntFormatter
    {
        public static final Parcelable.Creator<GroupedIntFormatter> CREATOR = new Parcelled.Creator<GroupedIntFormatter>()
        {
            @Override
            public final GroupedIntFormatter[] newArray(int size)
            {
                return new GroupedIntFormatter[size];
            }

            @Override
            public final GroupedIntFormatter createFromParcel(Parcel inParcel)
            {
                return new GroupedIntFormatter(inParcel);
            }
        };

        /**
         * Starts true and is only replaced when the formatter is rebuilt from a parcel.
         */
        protected boolean grouping = true;

        public GroupedIntFormatter()
        {
        }

        protected GroupedIntFormatter(Parcel src)
        {
            super(src);
            // Read after the base constructor, which consumes nothing, matching the single boolean
            // that writeToParcel writes.
            this.grouping = ParcelUtils.readBoolean(src);
        }

        @Override
        public final
        String format(Context aContext, int value)
        {
            // The context is not used; the value and the flag go to StringUtils.formatIntGrouped.
            return StringUtils.formatIntGrouped(value, grouping);
        }
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The super call writes nothing, so the grouping flag is the only field in the parcel.
            super.writeToParcel(dest, flags);
            ParcelUtils.writeBoolean(dest, grouping);
        }
    }
}
