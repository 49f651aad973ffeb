/*
 * Text part that formats a float with its formatter each time it is resolved, giving null when no
 * formatter is set, and carries both through a parcel.
 */
package app.text;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import d.a.d.k.a0.format.FloatFormatter;
import app.util2.ParcelUtils;

public final class FormattedFloat extends TextSource {
	
	public static final Parcelable.Creator<FormattedFloat> CREATOR = 
		new ParcelableEntity.EntityCreator<FormattedFloat>() {
			@Override protected FormattedFloat newInstance() {
				return new FormattedFloat();
			}
			
			@Override public FormattedFloat[] newArray(int size) {
				return new FormattedFloat[size];
			}
	};
	
	private float value = 0F;
	private FloatFormatter formatter = null;
	
	/**
	 * The bound also requires Parcelable, which the cast in writeToParcel depends on.
	 */
	public final <Formatter extends FloatFormatter & Parcelable>
		FormattedFloat withValue(float value, Formatter formatter
	) {
		this.value = value;
		this.formatter = formatter;
		return this;
	}
	
	@Override public final String resolveText(Context context) {
		return formatter == null ? null : formatter.format(context, value);
	}

    /**
     * Reads in the order writeToParcel writes: the float, then the nullable formatter.
     */
    @Override
    public final void readFromParcel(Parcel in) {
        value = ParcelUtils.readFloat(in);
        formatter = (FloatFormatter) ParcelUtils.readParcelableObject(in);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeFloat(dest, value);
        ParcelUtils.writeNullableParcelable(dest, (Parcelable) formatter);
    }
}
