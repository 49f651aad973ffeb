/*
 * Text part holding either literal text or a string resource id. resolveText loads the resource on
 * first use and, while locale-aware, again when the default locale changes; it then runs
 * transformText once on each loaded text and keeps the result in text. Parceling writes the kind
 * flag and then either the id or the text with its resolved flag, so text read back is not
 * transformed twice.
 */
package app.text;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.util.StringUtils;
import app.util2.ParcelUtils;

import de.zentedor.tools.ui.UiUtils;

import java.util.Locale;

public class TextValue extends TextSource {
	/**
	 * A resource reference wins over a literal string; the result is null when the entry holds
	 * neither.
	 */
	public static final TextValue fromTypedArray(TypedArray array, int index) {
		int resId = array.getResourceId(index, 0);
		if (resId != 0) {
			return new TextValue().withResId(resId);
		} else {
			String text = array.getString(index);
			if (text != null) {
				return new TextValue().withText(text);
			}
		}
		return null;
	}
	
	public static final Parcelable.Creator<TextValue> CREATOR = 
		new ParcelableEntity.EntityCreator<TextValue>() {
			@Override protected TextValue newInstance() {
				return new TextValue();
			}
			@Override public TextValue[] newArray(int size) {
				return new TextValue[size];
			}
	};
	
	private String text = null;
	private int resId = 0;
	private boolean isResource = false;
	/**
	 * resolved records that transformText has run on the current text; localeResolved records that
	 * the resource was loaded.
	 */
	private boolean resolved = false;
	
	private boolean localeAware = true;
	private boolean localeResolved = false;
	private Locale locale = null;
	
	public TextValue() {
		
	}
	
	public final TextValue disableLocaleAware() {
		localeAware = false;
		return this;
	}
	
	public final TextValue withCharacter(char ch) {
		return withText(String.valueOf(ch));
	}
	
	public final TextValue withResId(int resId) {
		this.resId = resId;
		this.isResource = true;
		this.text = null;
		this.resolved = false;
		this.localeResolved = false;
		return this;
	}
	
	/**
	 * Subclass hook, called once per loaded text; the default returns it unchanged.
	 */
	protected String transformText(String text) {
		return text;
	}
	
	public final void showMessage(Activity activity, int toastLength) {
		if (activity != null) {
			if (resId != 0) {
				UiUtils.showToast(activity, resId, toastLength);
			} else {
				UiUtils.showToast(activity,  text, toastLength);
			}
		}
	}
	
	public final TextValue withText(String text) {
		this.text = text;
		this.isResource = false;
		this.resId = 0;
		this.resolved = false;
		return this;
	}
	
	@Override 
	public final String resolveText(Context context) {
		// check current locale
		if (localeAware && isResource) {
			Locale currentLocale = Locale.getDefault();
			if (locale == null || !locale.equals(currentLocale)) {
				locale = currentLocale;
				localeResolved = false;
				resolved = false;
			}
		}
		
		// For literal text this only sets the flag, since nothing is loaded.
		if (!localeResolved) {
			localeResolved = true;
			if (isResource) {
				// Overwrites text with the raw resource string, which is why resolved is reset
				// beforehand and the transform runs again.
				text = StringUtils.resourceStringWithDefault(context, resId, null);
			}
		}
		
		if (!resolved) {
			text = transformText(text);
			resolved = true;
		}
		
		return text;
	}

    @Override
    public final void readFromParcel(Parcel in) {
        // Values read from a parcel never recheck the locale, so a resource is loaded only once.
        localeAware = false;
        isResource = ParcelUtils.readBoolean(in);
        if (isResource) {
            resId = ParcelUtils.readInt(in);
            resolved = false;
        } else {
            text = ParcelUtils.readString(in);
            resolved = ParcelUtils.readBoolean(in);
        }
        localeResolved = false;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, isResource);
        if (isResource) {
            ParcelUtils.writeInt(dest, resId);
        } else {
            ParcelUtils.writeString(dest, text);
            ParcelUtils.writeBoolean(dest, resolved);
        }
    }
}
