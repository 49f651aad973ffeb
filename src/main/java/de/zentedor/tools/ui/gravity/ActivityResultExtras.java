/*
 * Carries a bundle of extras together with a list of accepted request codes, and stores itself as
 * a parcelable under one resource-id key inside an IntentExtras so it can travel with an activity
 * result. ensureResult and createResultFor attach it only when isRequested accepts the given
 * request code. restoreFrom and restoreFromIntent read it back from the same key and set the
 * context's class loader on it. writeToParcel and CREATOR must stay symmetric: the bundle data is
 * written first and the request code array second, and they are read back in that order.
 */
package de.zentedor.tools.ui.gravity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.R;
import app.util2.BundleState;
import app.util2.IntentExtras;
import app.util2.ParcelUtils;
import app.bundle.parcel.Parcelled;

/**
 * Result extras class
 */
public final class ActivityResultExtras extends BundleState implements Parcelled
{
    // **********************************************************************
    // constants
    // **********************************************************************

    private static final int resultExtrasKey = R.id.cs_intent_extra_id_activity_result_extras;

    /**
     * An empty array; passed to the int[] constructor it makes the extras accept every request
     * code, because isRequested returns true for a zero-length list.
     */
    public static final int[] NO_REQUEST_CODES = {};

    /**
     * Rebuilds an instance from a parcel filled by writeToParcel, reading the bundle before the
     * int array to match the write order.
     */
    public static final Parcelable.Creator<ActivityResultExtras> CREATOR = new Parcelled.Creator<ActivityResultExtras>()
    {
        @Override
        public final ActivityResultExtras createFromParcel(Parcel parcel)
        {
            Bundle data = new Bundle();
            data.readFromParcel(parcel);
            int[] requestCodes = ParcelUtils.readIntArrayCopy(parcel);

            return new ActivityResultExtras(data, requestCodes);
        }

        @Override
        public final ActivityResultExtras[] newArray(int count)
        {   return new ActivityResultExtras[count];
        }
    };

    // **********************************************************************
    // instance attributes
    // **********************************************************************

    private final int[] requestCodes;

    // **********************************************************************
    // contruction and initialization
    // **********************************************************************

    public ActivityResultExtras(int requestCode)
    {   this(new int[]{requestCode});
    }

    /**
     * Used by CREATOR: the parcel's bundle goes to BundleState and the array is kept as given.
     */
    private ActivityResultExtras(Bundle source, int[] _requestCodes)
    {
        super(source);
        requestCodes = _requestCodes;
    }

    /**
     * Stores the array reference as passed, without copying it.
     */
    public ActivityResultExtras(int[] _requestCodes)
    {   requestCodes = _requestCodes;
    }

    // **********************************************************************
    // creator for sending an activity result
    // **********************************************************************

    private final IntentBundle createResultFor(Context context, int requestCode)
    {
        // When the code is not listed, no intent is created and null is returned; for example,
        // codes {5} with requestCode 7 gives null.
        if (!isRequested(requestCode))
            return null;
        // A new IntentBundle wrapping an empty Intent; saveTo then puts this object into it under
        // the result key.
        IntentBundle result = IntentBundle.create();
        saveTo(result);
        return result;
    }

    // **********************************************************************
    // restore an activity result
    // **********************************************************************

    public static final ActivityResultExtras restoreFrom(Context context, IntentExtras bundle)
    {
        // A null bundle yields null before the context is touched.
        if (bundle == null)
            return null;
        return restoreWithLoader(context.getClassLoader(), bundle);
    }

    public static final ActivityResultExtras restoreFromIntent(Context context, IntentBundle bundle)
    {
        if (bundle == null)
            return null;
        return restoreWithLoader(context.getClassLoader(), bundle);
    }

    /**
     * Shared by both restore methods; the null check covers a bundle that holds nothing under the
     * key, in which case no class loader is set.
     */
    private static final ActivityResultExtras restoreWithLoader(ClassLoader classLoader, IntentExtras bundle)
    {
        ActivityResultExtras result = bundle.<ActivityResultExtras>getParcelable(resultExtrasKey);
        if (result != null)
            result.setClassLoader2(classLoader);
        return result;
    }

    // **********************************************************************
    // helper methods
    // **********************************************************************

    // an empty request code list accepts every request code
    private final boolean isRequested(int requestCode)
    {
        // Example: codes {3, 5} accept 5 and reject 4, while an empty list accepts both.
        if (requestCodes.length == 0)
            return true;
        for (int code : requestCodes)
            if (code == requestCode)
                return true;
        return false;
    }

    // **********************************************************************
    // public methods
    // **********************************************************************

    public final IntentBundle ensureResult(Context context, int requestCode, IntentBundle bundle)
    {
        // Without a bundle this delegates to createResultFor, which can return null; with a
        // bundle, the same bundle is returned whether or not this object was added to it.
        if (bundle == null)
            return createResultFor(context, requestCode);
        if (isRequested(requestCode))
            saveTo(bundle);
        return bundle;
    }

    /**
     * Writes this object under the fixed key, so it replaces any earlier value stored there.
     */
    public final void saveTo(IntentExtras bundle)
    {
        bundle.putParcelable(resultExtrasKey, this);
    }

    // **********************************************************************
    // implementation of the Parcelled interface
    // **********************************************************************

    @Override
    public final int describeContents()
    {    return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        // The bundle is written before the request codes, which is the order createFromParcel
        // expects.
        getBundleData().writeToParcel(out, flags);
        ParcelUtils.writeIntArray(out, requestCodes);
    }
}
