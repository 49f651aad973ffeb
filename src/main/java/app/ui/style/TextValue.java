/*
 * Holds a display text either as a string resource id or as a literal string, with resId 0 meaning
 * the literal. resolve turns it into a String for a UI context, and writeTo appends it to a
 * TextBuilder. It is parcelled as an int followed by a string.
 */
package app.ui.style;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;
import app.text.TextBuilder;
import app.util2.ContextHelper;
import app.util2.ParcelUtils;
import app.bundle.parcel.Parcelled;

public final class TextValue implements Parcelled
{
    public static final TextValue ofResId(int stringResId)
    {
        return new TextValue(stringResId);
    }

    public static final TextValue fromParcel(Parcel source)
    {
        return ParcelUtils.readParcelable(source, TextValue.class);
    }

    public static final TextValue ofText(String text)
    {
        return new TextValue(text);
    }

    public static final void writeValue(Parcel dest, TextValue value)
    {
        ParcelUtils.writeParcelable(dest, value);
    }


    private TextValue(int stringResId)
    {
        resId = stringResId;
        text = null;
    }

    private TextValue(String t)
    {
        resId = 0;
        text = t;
    }

    private TextValue(Parcel source)
    {
        resId = ParcelUtils.readInt(source);
        text = ParcelUtils.readString(source);
    }

    public final String resolve(ContextHelper.ContextAware ui)
    {
        // A non-zero id wins over text. A literal null resolves to "", so ofResId(0) also resolves
        // to "".
        return (resId != 0
                ?   StringUtils.resourceText(ui.getContext(), resId)
                :   text != null ? text : "");
    }

    public final void writeTo(TextBuilder target)
    {
        // When an id is set, appends the id number itself, not its resolved text.
        if (resId != 0)
            target.appendInt(resId);
        else
            target.appendText(text);
    }

    /***************
     *  Parcelled  *
     ***************/

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // The field order must match the Parcel constructor, which reads resId and then text.
        ParcelUtils.writeInt(dest, resId);
        ParcelUtils.writeString(dest, text);
    }

    public static final Parcelable.Creator<TextValue> CREATOR = new Parcelled.Creator<TextValue>()
    {
        @Override
        public final TextValue createFromParcel(Parcel source)
        {
            return new TextValue(source);
        }

        @Override
        public final TextValue[] newArray(int size)
        {
            return new TextValue[size];
        }
    };

    /******************
     *  Data members  *
     ******************/

    private final int       resId;
    private final String    text;

}
