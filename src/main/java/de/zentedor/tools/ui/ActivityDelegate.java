/*
 * Provides the base for controllers that run inside a CsReflectedActivity. The activity is
 * injected through setActivity, and the delegate then reaches views, strings, launch params and
 * the thread-safe context through it. The lifecycle-named hooks only assert their phase in debug
 * builds, with two exceptions: onCreate2 restores result state from the launch params, and
 * onFinish2 publishes it to the activity. Results are recorded by setResult, setResultCodeOnly or
 * the finish helpers under a lock on this, and onFinish2 reads them under the same lock.
 * setActivity must run before any method that touches the activity.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.resources.ViewIds;
import app.util.StringUtils;
import app.util2.ActivityViewBinder;
import app.util2.BundleState;
import app.util2.CachedResource;
import app.util2.ContextHelper;
import app.util2.IntentExtras;
import app.util2.Permissions;
import app.util2.Tracer;
import app.threadfragment.ThreadedFragment;
import de.zentedor.tools.ui.gravity.ActivityResultExtras;
import de.zentedor.tools.ui.gravity.CheckException;
import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.theme.SystemBarColors;

import java.util.List;

/**
 * Controller-Basis für ein CsReflectedActivity: Zugriff auf Views, Lebenszyklus und Ergebnis-Rückgabe.
 */
@SuppressWarnings({"unchecked", "unused"})
public abstract class ActivityDelegate implements ContextHelper.ContextAware {

    // Extra ids shared by saveState and onCreate2, which write and read the result code and the
    // result data under these two keys.
    private final static int RESULT_CODE_EXTRA_ID = ViewIds.cs_intent_extra_id_reflected_activity_item_result_code;
    private final static int RESULT_DATA_EXTRA_ID = ViewIds.cs_intent_extra_id_reflected_activity_item_result_data;

    //----------------------------------------------------------------------------------

    public final static ActivityResultExtras wrapResult(@NonNull Context launchContext, @Nullable IntentBundle fallbackResult) {

        // Static entry point usable without a delegate instance; how the extras are rebuilt and
        // how fallbackResult is used is left to ActivityResultExtras.restoreFromIntent.
        return ActivityResultExtras.restoreFromIntent(launchContext, fallbackResult);
    }

    //----------------------------------------------------------------------------------

    protected final static void attachResult(@NonNull IntentExtras launchParams, @Nullable ActivityResultExtras resultExtras) {
        // A null resultExtras leaves launchParams unchanged. Otherwise the extras write themselves
        // into the params before launch, and onCreate2 later calls
        // ActivityResultExtras.restoreFrom on those launch params.
        if (resultExtras != null) {
            resultExtras.saveTo(launchParams);
        }
    }

    //----------------------------------------------------------------------------------

    protected final int readResultCode(@NonNull CachedResource resultCodeReader) {
        // Resolves the cached resource against the hosting activity, so setActivity must have run.
        return resultCodeReader.resolve(this.activity);
    }

    //----------------------------------------------------------------------------------

    protected final <T extends View> T findView(@IdRes int viewId) {
        // Unchecked cast: T is not verified, so a view of another type fails with a
        // ClassCastException at the caller's assignment, and an id that is not present yields
        // null.
        return (T) this.activity.findViewById(viewId);
    }

    //----------------------------------------------------------------------------------

    @NonNull
    protected final <T extends ThreadedFragment<?, ?>> T attachPresenter(@IdRes int rootId, @NonNull T fragment) {
        // Returns the instance that the activity's holdFragment returns, not the argument, so
        // callers should keep the returned reference.
        return activity.holdFragment(rootId, fragment);
    }

    //----------------------------------------------------------------------------------

    protected final void finishActivity() {

        // The phase assertion runs only when Tracer.debugEnabled is set; each lifecycle hook below
        // follows the same pattern.
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "finish()");
        }

        this.activity.finish();
    }

    // Records code and data before finishing, so they are in place when onFinish2 publishes them.
    protected final void finishWithResult(int resultCode, @Nullable IntentBundle result) {
        setResult(resultCode, result);
        finishActivity();
    }

    public final void setMenuItems(final int actionId, @NonNull final List<Permissions.Permission> items) {
        // Passes the action id and the permission list on to the activity's requestPermissionList
        // unchanged.
        this.activity.requestPermissionList(actionId, items);
    }

    //----------------------------------------------------------------------------------

    protected final void setContentView(@NonNull View contentView) {
        this.activity.setContentView(contentView);
    }

    //----------------------------------------------------------------------------------

    protected void saveState(BundleState bundleState) {
        // Each value is written only when it has been set, so a delegate with no recorded result
        // adds nothing to the bundle.
        if (this.resultCode != null) {
            bundleState.putInteger(RESULT_CODE_EXTRA_ID, this.resultCode);
        }
        if (this.resultData != null) {
            // The data is stored as its underlying Intent, the Parcelable form that onCreate2
            // turns back into a bundle with IntentBundle.fromIntent.
            bundleState.putParcelable(RESULT_DATA_EXTRA_ID, this.resultData.getIntent());
        }
    }

    //---------------------------------------------------------------------------------------------

    protected void onCreate2(ActivityViewBinder viewBinder) {

        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "onCreate()");
        }

        // Result code and data are read from the launch params under the same two ids that
        // saveState writes. If resultCode ends up null, getResultCode reports 0.
        IntentExtras startParams = getLaunchArgs();

        //restore Result
        this.resultCode = startParams.getInteger(RESULT_CODE_EXTRA_ID);
        this.resultData = IntentBundle.fromIntent((Intent) startParams.getParcelable(RESULT_DATA_EXTRA_ID));
        // The wrapper is restored only when a calling activity exists; otherwise it stays null,
        // and onFinish2 skips publishing for the same reason.
        this.resultWrapper = shouldReturnResult()
                ? ActivityResultExtras.restoreFrom(getContext(), startParams)
                : null;
    }

    //---------------------------------------------------------------------------------------------

    protected final boolean isReady() { return true; }

    //---------------------------------------------------------------------------------------------

    private CsReflectedActivity<?> activity;

    // Package-private, so only code in this package can bind a delegate. findView, getContext,
    // finishActivity and the other accessors dereference the field.
    final void setActivity(CsReflectedActivity<?> activity) {
        this.activity = activity;
    }

    //---------------------------------------------------------------------------------------------

    protected final boolean shouldReturnResult() {
        // onCreate2 and onFinish2 both branch on this answer from the activity.
        return this.activity.hasCallingActivity();
    }

    // Result state shared by the setters, saveState and onFinish2; resultCode stays null until a
    // code is set, and resultData may stay null throughout.
    private ActivityResultExtras resultWrapper = null;
    private Integer resultCode = null;
    private IntentBundle resultData = null;

    // Appearance hooks with neutral defaults; ActivityLauncher overrides isTranslucent,
    // isFullscreen and createTheme as final.
    protected boolean isOverlay() {
        return false;
    }

    protected boolean isTranslucent() {
        return false;
    }

    protected SystemBarColors createTheme() {
        return null;
    }

    protected void onFinish2() {
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "onFinish()");
        }

        if (shouldReturnResult()) {

            // Locking on this pairs with setResult and setResultCodeOnly, so the code and data
            // read here come from the same call.
            synchronized (this) {
                final int code = getResultCode();
                // Without a wrapper the recorded data is used as is; with one, ensureResult
                // receives the context, code and data and returns the bundle that is actually
                // delivered.
                final IntentBundle intentBundle = this.resultWrapper == null
                        ? this.resultData
                        : this.resultWrapper.ensureResult(getContext(), code, this.resultData);

                // A null bundle becomes a null Intent. Example: finishWithCode(-1) without a
                // wrapper ends in activity.setResult(-1, null).
                final Intent data = intentBundle == null ? null : intentBundle.getIntent();
                this.activity.setResult(code, data);
            }
        }
    }

    // Clears earlier data so that a stale IntentBundle is not delivered together with the new
    // code.
    protected final void setResultCodeOnly(int code) {
        synchronized (this) {
            this.resultCode = code;
            this.resultData = null;
        }
    }

    protected final void finishWithCode(final int code) {
        setResultCodeOnly(code);
        finishActivity();
    }

    protected final void setResult(final int code, @Nullable final IntentBundle result) {
        synchronized (this) {
            this.resultCode = code;
            this.resultData = result;
        }
    }

    // Id 0 short-circuits to an empty string without a resource lookup; any other id is looked up
    // and passed through StringUtils.nullToEmpty.
    protected final String getStringSafe(@StringRes int id) {
        return id == 0 ? "" :
                StringUtils.nullToEmpty(activity.getString(id));
    }

    // Reads the field once into a local so the null check and the unboxing see the same value; an
    // unset code maps to 0, the value of RESULT_CANCELED.
    protected final int getResultCode() {
        Integer result = this.resultCode;
        return result == null
                ? 0 //RESULT_CANCELED
                : result;
    }

    //---------------------------------------------------------------------------------------------

    protected boolean onActivityResult(int requestCode, int resultCode, @Nullable IntentBundle result) {
        // The default returns false, declining the result; subclasses override it to handle one.
        return false;
    }

    //---------------------------------------------------------------------------------------------

    protected boolean isFullscreen() {
        return false;
    }


    //---------------------------------------------------------------------------------------------
    // LIFECYCLE
    //---------------------------------------------------------------------------------------------

    protected void onStart2() {

        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "onStart()");
        }
    }

    //---------------------------------------------------------------------------------------------

    protected void onResume3() {

        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "onResume()");
        }
    }

    //---------------------------------------------------------------------------------------------

    protected void onStop2() {

        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "onStop()");
        }
    }

    //---------------------------------------------------------------------------------------------

    public boolean onPermissionResult(int actionId, @NonNull String[] actions, @NonNull int[] grantResults, boolean reflectHasBeenReady, boolean wasCanceled) {
        // The default returns false for every permission answer; subclasses override it to react.
        return false;
    }

    //---------------------------------------------------------------------------------------------

    protected final <T extends View> T findRequiredView(@IdRes int viewId) {

        // Same unchecked lookup as findView, followed by CheckException.checkNotNull, so the null
        // check happens at lookup time rather than at first use.
        final T view = findView(viewId);

        //Debug-Hilfe
        CheckException.checkNotNull(view);

        return view;
    }

    //---------------------------------------------------------------------------------------------

    protected final CsReflectedActivity<?> getActivity() {
        return this.activity;
    }

    //---------------------------------------------------------------------------------------------

    protected final void setContentViewById(@LayoutRes int layoutResID) {
        activity.setContentView(layoutResID);
    }

    //---------------------------------------------------------------------------------------------

    public final <E extends View> E getRootView() {
        // Casts the activity's content view to the caller's type without checking; the result may
        // be null, which is the case requireRootView checks for.
        return (E) activity.getContentView();
    }

    public final <E extends View> E requireRootView() {
        final E result = (E) getRootView();
        CheckException.checkNotNull(result);

        return result;
    }


    //---------------------------------------------------------------------------------------------
    // ContextHelper
    //---------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public final Context getContext() {
        // The hosting activity itself serves as the Context, so this is only valid after
        // setActivity.
        return activity;
    }

    @NonNull
    @Override
    public final ContextHelper getThreadSafeContext() {
        return activity.getThreadSafeContext();
    }

    //---------------------------------------------------------------------------------------------

    protected final IntentExtras getLaunchArgs() {
        // Launch params come from the hosting activity; onCreate2 reads the stored result state
        // from them.
        return activity.getLaunchParams();
    }

}
