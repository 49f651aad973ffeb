/*
 * Wraps an Intent as IntentExtras, so its extras are read and written through the IntentExtras
 * methods, while getIntent returns the Intent itself. Instances come from create, which uses a new
 * empty Intent, or from fromIntent and fromIntentWithLoader, which wrap an existing one; the
 * latter also applies the context's class loader.
 */
package de.zentedor.tools.ui.gravity;

import android.content.Context;
import android.content.Intent;

import app.util2.IntentExtras;

/**
 * Intent object binder
 * Basically an IntentExtras wrapping a plain Intent
 */
public final class IntentBundle extends IntentExtras
{
    // **********************************************************************
    // construction and initialization
    // **********************************************************************

    private IntentBundle(Intent bundle, ClassLoader classLoader)
    {
        // Passes null as the first argument and the Intent as the wrapped data.
        super(null, bundle);
        // Skipped when no loader is given, so the superclass setting is left as it is.
        if (classLoader != null)
            setClassLoader2(classLoader);
    }

    // **********************************************************************
    // conversion methods
    // **********************************************************************

    public static final IntentBundle fromIntentWithLoader(Context context, Intent bundle)
    {
        // A null intent gives null; a null context is allowed and just means no class loader is
        // set.
        return (bundle == null) ?  null : new IntentBundle(bundle, (context == null) ? null : context.getClassLoader());
    }

    public static final IntentBundle fromIntent(Intent bundle)
    {
        // The same as fromIntentWithLoader without a class loader.
        return (bundle == null) ?  null : new IntentBundle(bundle, null);
    }

    // **********************************************************************
    // creator methods
    // **********************************************************************

    public static final IntentBundle create()
    {
        // Starts from a new empty Intent; ActivityResultExtras uses this to build result data.
        return new IntentBundle(new Intent(), null);
    }

    // **********************************************************************
    // internal methods
    // **********************************************************************

    protected Intent getBaseIntent()
    {
        // The wrapped data is returned as an Intent, which getIntent passes on unchanged.
        return getBundleData();
    }

    // **********************************************************************
    // property
    // **********************************************************************

    @Override
    public final Intent getIntent()
    { return getBaseIntent(); }
}
