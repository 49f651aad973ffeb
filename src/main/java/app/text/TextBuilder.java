/*
 * Joins a list of text parts into one string and caches the result. Any append clears the cache,
 * and while locale-aware, a change of the default locale clears it on the next build. Parts that
 * resolve to null are skipped, so the result is null when the list is empty or every part gives
 * null; getText passes that through StringUtils.nullToEmpty. A builder read from a parcel is not
 * locale-aware.
 */
package app.text;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.util.StringUtils;
import app.util2.ParcelUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public final class TextBuilder implements ParcelableEntity {
	
	public static final Parcelable.Creator<TextBuilder> CREATOR = 
		new ParcelableEntity.EntityCreator<TextBuilder>() {
			@Override protected TextBuilder newInstance() {
				return new TextBuilder();
			}
			@Override public TextBuilder[] newArray(int size) {
				return new TextBuilder[size];
			}
	};
	
	private final ArrayList<TextSource> parts = new ArrayList<TextSource>();
	
	private boolean localeAware = true;
	private Locale locale = null;
	
	/**
	 * A null field means no valid cache, while a non-null reference may hold a null string, so a
	 * null build result is cached too.
	 */
	private AtomicReference<String> cached = null; // used as a flag!
	
	public TextBuilder() {
        super();
    }

    public final TextBuilder appendChar(char ch) {
		TextValue value = new TextValue().withCharacter(ch);
		return appendSource(value);
	}
	
	private final void invalidateCache() {
		cached = null;
	}
	
	/**
	 * The argument is taken as a string resource id and resolved at build time, not appended as a
	 * number.
	 */
	public final TextBuilder appendInt(int resId) {
		TextValue value = new TextValue().withResId(resId);
		return appendSource(value);
	}
	
	public final TextBuilder appendNewline() {
		return appendChar('\n');
	}
	
	public final TextBuilder appendSource(TextSource value) {
		parts.add(value);
		invalidateCache();
		return this;
	}
	
	public final TextBuilder appendSpace() {
		return appendChar(' ');
	}
	
	public final TextBuilder appendText(String text) {
		TextValue value = new TextValue().withText(text);
		return appendSource(value);
	}
	
	public final String build(Context context) {
		if (parts.isEmpty()) {
			return null;
		}
		
		AtomicReference<String> cached = this.cached;
		
		if (localeAware) {
			Locale currentLocale = Locale.getDefault();
			// The first build always records the locale and rebuilds; switching the default locale
			// from English to German later forces every part to resolve again.
			if (locale == null || !locale.equals(currentLocale)) {
				locale = currentLocale;
				cached = null;
				this.cached = null;
			}
		}
		
		if (cached != null) {
			return cached.get();
		} else {
			StringBuilder builder = null;
			
			for (TextSource source : parts) {
				String text = source.resolveText(context);
				if (text != null) {
					if (builder == null) {
						builder = new StringBuilder();
					}
					builder.append(text);
				}
			}
			
			cached = new AtomicReference<String>(builder != null ? builder.toString() : null);
			this.cached = cached;
			return cached.get();
		}
	}

    public final String getText(Context context) {
        return StringUtils.nullToEmpty(build(context));
    }

    public final boolean isEmpty() {
        return parts.isEmpty();
    }

    /**
     * clear alone does not drop the cache; the append that follows does.
     */
    public final void replaceWithInt(int messageResId) {
        parts.clear();
        appendInt(messageResId);
    }

    public final void replaceWithText(String text) {
        parts.clear();
        appendText(text);
    }

    public static final TextBuilder fromParcel(Parcel source) {
        return ParcelUtils.readParcelable(source, TextBuilder.class);
    }

    public static final void toParcel(Parcel dest, TextBuilder object) {
        ParcelUtils.writeParcelable(dest, object);
    }

    public static final TextBuilder parseParcel(Parcel source) {
        return ParcelUtils.readParcelableTyped(source, TextBuilder.class);
    }

    public static final void writeParcel(Parcel dest, TextBuilder object) {
        ParcelUtils.writeParcelableRaw(dest, object);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void readFromParcel(Parcel in) {
        // Parceled builders never recheck the locale, so a cached result survives later locale
        // changes.
        localeAware = false;
        TextSource.readList(in, parts);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the parts are written; locale awareness and the cache are not.
        TextSource.writeList(dest, parts);
    }

}
