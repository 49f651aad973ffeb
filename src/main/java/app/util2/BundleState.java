/*
 * Implements ParcelStore's typed read and write hooks on an android.os.Bundle, mapping each hook
 * to the matching Bundle get or put call. It adds helpers that save and restore view state under
 * keys. A ScrollInsetsHost view is stored under its numeric id written as a string, so saveView
 * and restoreView skip views without an id, and both sides must see the same id. Fragments go
 * through FragmentManager.putFragment and getFragment, and Integer values are stored as
 * Serializable so that null can round-trip.
 */
package app.util2;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import app.intent.option.ScrollInsetsHost;

import java.util.ArrayList;

public class BundleState extends ParcelStore<Bundle> {
	
	public BundleState() {
		// Starts with a new empty Bundle as the backing store.
		super("", new Bundle());
	}
	
	public BundleState(final Context context, final Bundle parcel) {
		super(context, parcel);
	}
	
	public BundleState(final Bundle parcel) {
		// A null bundle is replaced by a new one, so later reads and writes never hit null.
		super("", parcel != null ? parcel : new Bundle());
	}
	
	
	@Override
	protected final <T extends Fragment> T readFragment(final FragmentManager fm, final Bundle parcel, final String key) {
		// The cast is unchecked: the caller's expected fragment type is not verified here, so a
		// mismatch shows up as a ClassCastException where the result is used.
		final T result = (T)fm.getFragment(parcel, key);
		return result;
	}


	@Override
	protected final int readInt(final Bundle parcel, final String key, final int defaultValue) {		
		return parcel.getInt(key, defaultValue);
	}

	@Override
	protected final long readLong(final Bundle parcel, final String key, final long defaultValue) {		
		return parcel.getLong(key, defaultValue);
	}	

	@Override
	public final Bundle getBundleData() {
		return super.getBundleData();
	}

	@Override
	protected final Bundle readBundle(final Bundle parcel, final String key) {		
		return parcel.getBundle(key);
	}

	public final void restoreViewById(final int id, final ScrollInsetsHost vs) {
		if(vs != null) {
			// The id becomes the key as its decimal string, so 42 becomes "42", the same key
			// saveViewById writes.
			restoreViewState("" + id, vs);
		}
	}


	@Override
	protected final void writeFragment(final FragmentManager fm, final Bundle parcel, final String key, final Fragment value) {
		fm.putFragment(parcel, key, value);
	}

	@Override
	protected final void writeBundle(final Bundle parcel, final String key, final Bundle value) {
		parcel.putBundle(key, value);
	}

	@Override
	protected final void writeParcelable(final Bundle parcel, final String key, final Parcelable value) {
		parcel.putParcelable(key, value);
	}

	@Override
	protected final void writeCharSequence(final Bundle parcel, final String key, final CharSequence value) {
		parcel.putCharSequence(key, value);		
	}

	@Override
	protected final void writeInteger(final Bundle parcel, final String key, final Integer value) {
		// Stored as a Serializable rather than an int, so null survives and readInteger can tell a
		// missing value from zero.
		parcel.putSerializable(key, value);		
	}

	@Override
	protected final void writeString(final Bundle parcel, final String key, final String value) {
		parcel.putString(key, value);		
	}

	@Override
	protected final void removeKey(final Bundle parcel, final String key) {
		parcel.remove(key);
	}
	
	@Override
    protected final void writeList(final Bundle parcel, final String key, final ArrayList<? extends Parcelable> value) {
        parcel.putParcelableArrayList(key, value);
    }
	
	public final void restoreView(final ScrollInsetsHost vs) {		
		if(vs != null) {
			final int id = vs.getId();
			// Views with View.NO_ID cannot be keyed, so they are skipped and only traced in debug
			// builds.
			if(id != View.NO_ID) {
				restoreViewById(id, vs);
			}  else {
				if(Tracer.debugEnabled) Tracer.assertNotEqual(this, "View has no ID: " + vs);
			}
		}
	}

	@Override
	protected final boolean readBoolean(final Bundle parcel, final String key, final boolean defaultValue) {		
		return parcel.getBoolean(key, defaultValue);
	}

	@Override
	protected final CharSequence readCharSequence(final Bundle parcel, final String key) {		
		return parcel.getCharSequence(key);		
	}

	@Override
	protected final <Parceled extends Parcelable> Parceled readParcelable(final Bundle parcel, final String key) {
		return parcel.getParcelable(key);		
	}

	public final void saveViewById(final int id, final ScrollInsetsHost vs) {
		if(vs != null) {
			saveViewState("" + id, vs);
		}
	}

	@Override
	protected final Integer readInteger(final Bundle parcel, final String key) {
		// Casts back from Serializable. A non-Integer value stored under the same key would fail
		// this cast.
		return (Integer)parcel.getSerializable(key);	
	}

	@Override
	protected final String readString(final Bundle parcel, final String key) {
		return parcel.getString(key);		
	}

	@Override
	protected final void writeInt(final Bundle parcel, final String key, final int value) {
		parcel.putInt(key, value);		
	}

	@Override
	protected final void writeLong(final Bundle parcel, final String key, final long value) {
		parcel.putLong(key, value);		
	}

	@Override
	protected final void writeBoolean(final Bundle parcel, final String key, final boolean value) {
		parcel.putBoolean(key, value);		
	}

	@Override
	protected final<Parceled extends Parcelable> ArrayList<Parceled> readList(Bundle parcel, String key) {
		return parcel.getParcelableArrayList(key);		
	}
	
	public final void saveView(final ScrollInsetsHost vs) {		
		if(vs != null) {
			final int id = vs.getId();
			if(id != View.NO_ID) {
				saveViewById(id, vs);
			} else {
				// As with restoring, a view with no id is skipped without saving anything.
				if(Tracer.debugEnabled) Tracer.assertNotEqual(this, "View has no ID: " + vs);
			}
		}
	}


	public final void saveTextView(final String key, final TextView tv) {
		if(tv != null) {
			// The TextView's own saved state is stored under the given key, and restoreTextView
			// reads it back with the same key.
			final Parcelable state = tv.onSaveInstanceState();
			putParcelable(key, state);
		}
	}

	public final void saveViewState(final String key, final ScrollInsetsHost vs) {
		if(vs != null) {
			final Parcelable state = vs.onSaveInstanceState();
			putParcelable(key, state);
		}
	}


	@Override
	public final void setClassLoader2(final ClassLoader cl) {
		// Sets the class loader on the backing Bundle, which custom Parcelable values read through
		// readParcelable and readList need in order to unmarshal.
		getBundleData().setClassLoader(cl);
	}


	public final void restoreTextView(final String key, final TextView tv) {
		if(tv != null) {
			final Parcelable state = getParcelable(key);
			if(state != null) {
				tv.onRestoreInstanceState(state);
			}
		}
	}

	public final void restoreViewState(final String key, final ScrollInsetsHost vs) {
		if(vs != null) {
			final Parcelable state = getParcelable(key);
			// Missing state is ignored, so restoring before anything was saved leaves the view
			// unchanged.
			if(state != null) {
				vs.onRestoreInstanceState(state);
			}
		}
	}
}
