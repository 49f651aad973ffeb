/*
 * Text part that formats an int with its formatter on each resolve and gives null without a
 * formatter. It carries both through a parcel, and the generic bound makes the formatter
 * Parcelable as well.
 */
package app.text;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import d.a.d.k.a0.format.IntFormatter;
import app.util2.ParcelUtils;

public final class FormattedInt extends TextSource {
	
	public static final Parcelable.Creator<FormattedInt> CREATOR = 
		new ParcelableEntity.EntityCreator<FormattedInt>() {
			@Override protected FormattedInt newInstance() {
				return new FormattedInt();
			}
			
			@Override public FormattedInt[] newArray(int size) {
				return new FormattedInt[size];
			}
	};
	
	private int value = 0;
	private IntFormatter formatter = null;
	
	/**
	 * Uses the formatter from BaseIntFormatter.create with minimal set to true.
	 */
	public final FormattedInt withValue(int value) {
		return withBooleanFormat(value, true);
	}
	
	public final <Formatter extends IntFormatter & Parcelable>
		FormattedInt withValue(int value, Formatter formatter
	) {
		this.value = value;
		this.formatter = formatter;
		return this;
	}
	
	/**
	 * Passes minimal through to BaseIntFormatter.create and stores the result as the formatter.
	 */
	public final FormattedInt withBooleanFormat(int value, boolean minimal) {
		return withValue(value, IntFormatter.BaseIntFormatter.create(minimal));
	}
	
	@Override public final String resolveText(Context context) {
		return formatter == null ? null : formatter.format(context, value);
	}

    /**
     * Same order as writeToParcel: the int, then the nullable formatter.
     */
    @Override
    public final void readFromParcel(Parcel in) {
        value = ParcelUtils.readInt(in);
        formatter = (IntFormatter) ParcelUtils.readParcelableObject(in);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeInt(dest, value);
        ParcelUtils.writeNullableParcelable(dest, (Parcelable) formatter);
    }
}
