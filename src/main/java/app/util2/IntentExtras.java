/*
 * Adapts ParcelStore to an Intent by implementing each typed read and write hook with the matching
 * Intent extra accessor, so the base class stores its values as the Intent's extras. The
 * constructors always hand the base a non-null Intent, creating an empty one when none is usable,
 * and remember whether the caller supplied null so that getIntent can still report null. The
 * fragment hooks work on the Bundle from getExtras and return null or do nothing when the Intent
 * has no extras. hasExtra looks up the key after prefixKey in the Intent that getIntent returns.
 */
package app.util2;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public class IntentExtras extends ParcelStore<Intent> {

    /**
     * True when the constructor received a null Intent; getIntent then returns null even though a
     * fresh empty Intent backs the store.
     */
    private final boolean intentWasNull;

    public IntentExtras(final Context context) {
        this(context, new Intent());
    }

    public IntentExtras(final Context context, final Intent intent) {
        // The base always receives a non-null Intent, so every hook below can call Intent methods
        // without a null check.
        super(context, intent != null ? intent : new Intent());
        intentWasNull = (intent == null);
    }

    public IntentExtras(final Context context, final Class<?> clazz) {
        // If either the context or the class is null, null is passed on, so the store is backed by
        // an empty Intent and getIntent returns null.
        this(context, context != null && clazz != null ? new Intent(context, clazz) : null);
    }

    @Override
    protected final <T extends Fragment> T readFragment(final FragmentManager fragmentManager, final Intent extras, final String fragmentKey) {
        final Bundle bundle = extras.getExtras();
        if (bundle == null)
            return null;
        // Unchecked cast: the caller's T must match the fragment saved under fragmentKey, or the
        // mismatch surfaces where the result is used.
        return (T) fragmentManager.getFragment(bundle, fragmentKey);
    }

    @Override
    protected final Bundle readBundle(final Intent extras, final String name) {
        return extras.getBundleExtra(name);
    }

    @Override
    protected final void writeFragment(final FragmentManager fragmentManager, final Intent extras, final String fragmentKey, final Fragment fragment) {
        final Bundle bundle = extras.getExtras();
        if (bundle != null)
            fragmentManager.putFragment(bundle, fragmentKey, fragment);
    }

    @Override
    protected final void writeBundle(final Intent extras, final String name, final Bundle bundle) {
        extras.putExtra(name, bundle);
    }

    @Override
    protected final void writeParcelable(final Intent extras, final String name, final Parcelable value) {
        extras.putExtra(name, value);
    }

    @Override
    protected final void writeCharSequence(final Intent extras, final String name, final CharSequence value) {
        extras.putExtra(name, value);
    }

    @Override
    protected final void writeInteger(final Intent extras, final String name, final Integer value) {
        extras.putExtra(name, value);
    }

    @Override
    protected final void writeString(final Intent extras, final String name, final String value) {
        extras.putExtra(name, value);
    }

    @Override
    protected final void writeList(final Intent extras, final String name, final ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayListExtra(name, value);
    }

    @Override
    protected final int readInt(final Intent extras, final String name, final int defaultValue) {
        // Returns defaultValue when the key is absent.
        return extras.getIntExtra(name, defaultValue);
    }

    @Override
    protected final long readLong(final Intent extras, final String name, final long defaultValue) {
        return extras.getLongExtra(name, defaultValue);
    }

    @Override
    protected final boolean readBoolean(final Intent extras, final String name, final boolean defaultValue) {
        return extras.getBooleanExtra(name, defaultValue);
    }

    @Override
    protected final CharSequence readCharSequence(final Intent extras, final String name) {
        return extras.getCharSequenceExtra(name);
    }

    @Override
    protected final void writeInt(final Intent extras, final String name, final int value) {
        extras.putExtra(name, value);
    }

    @Override
    protected final void writeLong(final Intent extras, final String name, final long value) {
        extras.putExtra(name, value);
    }

    @Override
    protected final void writeBoolean(final Intent extras, final String name, final boolean value) {
        extras.putExtra(name, value);
    }

    @Override
    protected final Integer readInteger(final Intent extras, final String name) {
        // An Integer argument to putExtra resolves to the Serializable overload, so writeInteger
        // stores it as Serializable and it is read back the same way; an absent key yields null.
        return (Integer) extras.getSerializableExtra(name);
    }

    @Override
    protected final <T extends Parcelable> T readParcelable(final Intent extras, final String name) {
        return extras.getParcelableExtra(name);
    }

    @Override
    protected final <T extends Parcelable> ArrayList<T> readList(final Intent extras, final String name) {
        return extras.getParcelableArrayListExtra(name);
    }

    @Override
    protected final String readString(final Intent extras, final String name) {
        return extras.getStringExtra(name);
    }

    @Override
    protected final void removeKey(final Intent extras, final String name) {
        extras.removeExtra(name);
    }

    @Override
    public final void setClassLoader2(final ClassLoader classLoader) {
        getBundleData().setExtrasClassLoader(classLoader);
    }

    public Intent getIntent() {
        // Hides the internal replacement Intent from callers that passed none.
        return intentWasNull ? null : getBundleData();
    }

    public final boolean hasExtra(final int position) {
        // The position becomes its decimal string, so position 3 checks the key "3".
        return hasExtra(position + "");
    }

    public final boolean hasExtra(final String key) {
        final Intent intent = getIntent();
        // False whenever getIntent returns null, that is, when the store was built without a real
        // Intent.
        return intent != null && intent.hasExtra(prefixKey(key));
    }
}
