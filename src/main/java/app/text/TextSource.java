/*
 * Base for parcelable text parts whose resolveText may return null. getText maps that through
 * StringUtils.nullToEmpty, and readList and writeList move a whole list of parts through a parcel
 * via ParcelUtils.
 */
package app.text;

import android.content.Context;
import android.os.Parcel;

import app.bundle.parcel.ParcelableEntity;
import app.util.StringUtils;
import app.util2.ParcelUtils;

import java.util.List;

public abstract class TextSource implements ParcelableEntity {
	
	public abstract String resolveText(Context context);
	
	public final String getText(Context context) {
		return StringUtils.nullToEmpty(resolveText(context));
	}

    public static final void readList(Parcel source, List<TextSource> list) {
        ParcelUtils.readParcelableListInto(source, list);
    }

    public static final void writeList(Parcel dest, List<TextSource> list) {
        ParcelUtils.writeParcelableList(dest, list);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
