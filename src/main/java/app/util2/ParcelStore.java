/*
 * Key-value facade over a bundle-like container whose actual reads and writes are supplied by
 * subclasses. Every public accessor turns an int key into its decimal string, adds the shared
 * prefix through prefixKey, and delegates to one of the abstract read or write methods, so
 * subclasses only ever see full keys. Getters with a default return that default when the subclass
 * reads null. The require variants run a CheckException check on the value before returning it.
 * The container and the prefix are fixed at construction and shared by all calls.
 */
package app.util2;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

import de.zentedor.tools.ui.gravity.CheckException;

/**
 * BundleType is the container the subclass reads and writes; this class only passes it to the
 * abstract methods and returns it from getBundleData.
 */
public abstract class ParcelStore<BundleType > {

	/**
	 * The prefix is derived from the context's package name through keyPrefixFor.
	 */
	ParcelStore(Context context, BundleType data) {
		this(keyPrefixFor(context), data);
	}

	ParcelStore(String keyPrefix, BundleType data) {
		this.data = data;
		this.keyPrefix = keyPrefix;
	}

	/**
	 * Int keys become decimal strings before prefixing, so putInt(7, x) and putInt("7", x) write
	 * the same entry.
	 */
	public final void putInt(int key, int value) {
		putInt(key + "", value);

	}

	public final void putParcelable(int key, Parcelable value) {
		putParcelable(key + "", value);
	}

	public final void putPersonSection(int key, BundleState value) {
		putPersonSection(key + "", value);
	}

	/**
	 * Hands the context's class loader to the subclass, which decides where it is applied.
	 */
	public final void setClassLoaderFrom(Context context) {
		setClassLoader2(context.getClassLoader());
	}

	public final void putString(int key, String value) {
		putString(key + "", value);
	}

	public final void putBoolean(int key, boolean value) {
		putBoolean(key + "", value);
	}

	public final void putBundle(int key, Bundle value) {
		putBundle(key + "", value);
	}

	public final int getInt(int key, int defaultValue) {
		return getInt("" + key, defaultValue);
	}

	// Keys are prefixed with the package name and a dot, or not at all if there is none.
	private final static String keyPrefixFor(Context context) {
		String result = AppInfoUtil.getPackageName2(context);
		// A null or empty package name yields no prefix; otherwise a package "a.b" makes key 7
		// stored as "a.b.7".
		if (result != null && !result.isEmpty()) {
			result += ".";
		} else {
			result = "";
		}
		return result;
	}

	public final <T extends Parcelable> ArrayList<T> getList(String key) {
		return getList(key, (ArrayList<T>) null);
	}

	public final <T extends Parcelable> ArrayList<T> getList(int key) {
		return getList(key, (ArrayList<T>) null);
	}

	public final BundleState getPersonSection(int key) {
		return getPersonSection(key + "");
	}

	/**
	 * Wraps the stored Bundle in a BundleState, or returns null when no bundle is stored under the
	 * key.
	 */
	public final BundleState getPersonSection(String key) {
		Bundle result = getBundle(key);
		return result == null ? null : new BundleState(result);
	}

	/**
	 * The cast to T is unchecked, so a stored value of another type surfaces as a
	 * ClassCastException only where the caller uses it.
	 */
	public final <T extends Parcelable> T getParcelable(String key) {
		return (T) getParcelable(key, (Parcelable) null);
	}

	public final <T extends Parcelable> T getParcelable(int key) {
		return (T) getParcelable(key, (Parcelable) null);
	}

	public final CharSequence getCharSequence(int key) {
		return getCharSequence(key, (CharSequence) null);
	}

	public final String getString(int key, String defaultValue) {
		return getString(key + "", defaultValue);
	}

	protected final String prefixKey(String key) {
		return keyPrefix + key;
	}

	/**
	 * A null state passes null on to writeBundle rather than calling removeKey.
	 */
	public final void putPersonSection(String key, BundleState value) {
		putBundle(key, value == null ? null : value.getBundleData());
	}

	public final String getString(int key) {
		return getString(key, (String) null);
	}

	public final void putCharSequence(String key, CharSequence value) {
		writeCharSequence(data, prefixKey(key), value);
	}

	public final void putCharSequence(int key, CharSequence value) {
		putCharSequence(key + "", value);
	}

	public final void putBoolean(String key, boolean value) {
		writeBoolean(data, prefixKey(key), value);
	}

	public final void putBundle(String key, Bundle value) {
		writeBundle(data, prefixKey(key), value);
	}
	public final void putList(String key, ArrayList<? extends Parcelable> list) {
		writeList(data, prefixKey(key), list);
	}

	public final void putList(int key, ArrayList<? extends Parcelable> list) {
		putList(key + "", list);
	}

	public final void putString(String key, String value) {
		writeString(data, prefixKey(key), value);
	}

	public final void putParcelable(String key, Parcelable value) {
		writeParcelable(data, prefixKey(key), value);
	}

	public final void putInt(String key, int value) {
		writeInt(data, prefixKey(key), value);
	}

	public final void putLong(String key, long value) {
		writeLong(data, prefixKey(key), value);
	}

	public final void putInteger(String key, Integer value) {
		writeInteger(data, prefixKey(key), value);
	}

	public final void putInteger(int key, Integer value) {
		putInteger(key + "", value);
	}

	/**
	 * Performs the same lookup as getPersonSection(String), then sets the state's class loader
	 * from the context; a missing entry still returns null.
	 */
	public final BundleState getPersonSection(String key, Context context) {
		BundleState result = getPersonSection(key);
		if (result != null) result.setClassLoaderFrom(context);
		return result;
	}

	public final BundleState getPersonSection(int key, Context context) {
		return getPersonSection(key + "", context);
	}

	public final Bundle getBundle(int key, Bundle defaultValue) {
		return getBundle(key + "", defaultValue);
	}

	public final int getInt(int key) {
		return getInt(key, 0);
	}

	public final CharSequence getCharSequence(int key, CharSequence defaultValue) {
		return getCharSequence(key + "", defaultValue);
	}

	public final boolean getBoolean(int key, boolean defaultValue) {
		return getBoolean(key + "", defaultValue);
	}

	// Only fragments that are added to an activity can be stored.
	public final void putFragment(FragmentManager fragmentManager, String key, Fragment fragment) {
		if (fragment != null) {
			// A fragment that is not added is not written, and with debugging on this is reported
			// through Tracer; a null fragment is ignored silently.
			if (fragment.isAdded()) {
				writeFragment(fragmentManager, data, prefixKey(key), fragment);
			} else if (Tracer.debugEnabled) Tracer.assertNotEqual(this, "Fragment " + fragment + " is not added to activity!");
		}
	}

	public final int getInt(String key) {
		return getInt(key, 0);
	}

	/**
	 * Reads with default 0 and applies the CheckException zero check, so a stored 0 cannot be told
	 * apart from a missing key.
	 */
	public final int requireInt(String key) {
		int result = getInt(key);
		CheckException.checkNotZero(result);
		return result;
	}

    public final int requireInt(int key) {
        return requireInt(key + "");
    }

	public final <T extends Parcelable> T getParcelable(int key, T defaultValue) {
		return getParcelable(key + "", defaultValue);
	}

	/**
	 * Primitive reads pass the default on to the subclass, while the object reads below substitute
	 * the default here when the subclass returns null.
	 */
	public final int getInt(String key, int defaultValue) {
		return readInt(data, prefixKey(key), defaultValue);
	}

	public final<T extends Fragment> T getFragment(FragmentManager fragmentManager, String key) {
		return readFragment(fragmentManager, data, prefixKey(key));
	}

	public final boolean getBoolean(String key, boolean defaultValue) {
		return readBoolean(data, prefixKey(key), defaultValue);
	}

	public final boolean getBoolean(int key) {
		return getBoolean(key, false);
	}

	public final long getLong(String key, long defaultValue) {
		return readLong(data, prefixKey(key), defaultValue);
	}

	/**
	 * The default only replaces a null read; a stored empty bundle is returned as it is.
	 */
	public final Bundle getBundle(String key, Bundle defaultValue) {
		Bundle result = readBundle(data, prefixKey(key));
		return result == null ? defaultValue : result;
	}

	public final Bundle getBundle(String key) {
		return getBundle(key, (Bundle) null);
	}

	public final Bundle getBundle(int key) {
		return getBundle(key, (Bundle) null);
	}

	public final CharSequence getCharSequence(String key, CharSequence defaultValue) {
		CharSequence result = readCharSequence(data, prefixKey(key));
		return result == null ? defaultValue : result;
	}

	public final String getString(String key, String defaultValue) {
		String result = readString(data, prefixKey(key));
		return result == null ? defaultValue : result;
	}

    public final String getString2(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /**
     * Returns an empty string instead of null when nothing is stored under the key.
     */
    public final String getStringOrEmpty(String key) {
        return getString2(key, "");
    }

    public final String getString(String key) {
        return getString(key, (String) null);
	}

	/**
	 * Runs the CheckException emptiness check on the stored string before returning it.
	 */
	public final String requireString(String key) {
		String result = getString(key);
		CheckException.checkNotEmpty(result);
		return result;
	}

    public final String requireString(int key) {
        return requireString(key + "");
    }

	public final <T extends Parcelable> T getParcelable(String key, T defaultValue) {
		Parcelable result = readParcelable(data, prefixKey(key));
		return result == null ? defaultValue : (T) result;
	}

	public final <T extends Parcelable> ArrayList<T> getList(int key, ArrayList<T> list) {
		return getList(key + "", list);
	}

	/**
	 * The given list is returned only when nothing is stored; it is not merged with the stored
	 * one.
	 */
	public final <T extends Parcelable> ArrayList<T> getList(String key, ArrayList<T> list) {
		ArrayList<T> result = readList(data, prefixKey(key));
		return result == null ? list : result;
	}

	/**
	 * Runs the CheckException null check on the read value before the unchecked cast.
	 */
	public final<T extends Parcelable> T requireParcelable(String key) {
		Parcelable result = getParcelable(key);
		CheckException.checkNotNull(result);
		return (T) result;
	}

	public final <T extends Parcelable> T requireParcelable(int key) {
		return requireParcelable(key + "");
	}

	/**
	 * Subclasses decide where the loader is applied; setClassLoaderFrom feeds it.
	 */
	public abstract void setClassLoader2(ClassLoader classLoader);

	/**
	 * Returns the container itself, so writes made through it bypass the key prefix.
	 */
	protected BundleType getBundleData() {
		return data;
	}

	public final void removeKey(int key) {
		removeKey(key + "");
	}

	/**
	 * Removes the prefixed key, matching what the put methods wrote.
	 */
	public final void removeKey(String key) {
		removeKey(data, prefixKey(key));
	}

	public final Integer getInteger(String key) {
		return readInteger(data, prefixKey(key));
	}

	public final Integer getInteger(int key) {
		return getInteger(key + "");
	}

	/**
	 * The abstract primitives below receive keys that are already prefixed, together with the
	 * container given at construction.
	 */
	protected abstract int readInt(BundleType bundle, String key, int defaultValue);

	protected abstract CharSequence readCharSequence(BundleType bundle, String key);

	protected abstract void writeFragment(FragmentManager fragmentManager, BundleType bundle, String key, Fragment fragment);

	protected abstract <T extends Fragment> T readFragment(FragmentManager fragmentManager, BundleType bundle, String key);

	protected abstract void writeCharSequence(BundleType data, String key, CharSequence value);

	protected abstract boolean readBoolean(BundleType bundle, String key, boolean defaultValue);

	protected abstract void writeInteger(BundleType data, String key, Integer value);

	protected abstract Integer readInteger(BundleType data, String key);

	protected abstract void writeLong(BundleType data, String key, long value);

	protected abstract String readString(BundleType bundle, String key);

	protected abstract void writeBoolean(BundleType data, String key, boolean value);

	protected abstract void removeKey(BundleType bundle, String key);

	protected abstract void writeInt(BundleType data, String key, int value);

	protected abstract void writeParcelable(BundleType data, String key, Parcelable value);

	protected abstract void writeString(BundleType bundle, String key, String value);

	protected abstract void writeBundle(BundleType data, String key, Bundle value);

	protected abstract long readLong(BundleType bundle, String key, long defaultValue);

	protected abstract Bundle readBundle(BundleType bundle, String key);

	protected abstract void writeList(BundleType data, String key, ArrayList<? extends Parcelable> list);

	protected abstract <T extends Parcelable> T readParcelable(BundleType bundle, String key);

	protected abstract <T extends Parcelable> ArrayList<T> readList(BundleType bundle, String key);

	private final String keyPrefix;
	private final BundleType data;
}
