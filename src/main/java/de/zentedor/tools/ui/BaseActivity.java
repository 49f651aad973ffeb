/*
 * An abstract Activity base that sends platform callbacks (activity results, permission results,
 * lifecycle events, state saving) to listener lists it holds, and restores the saved state of
 * registered views. onCreate reads the launch extras through getLaunchParams and rebuilds the
 * fragment registry and the permission-wait flag from the saved Bundle. It then calls the subclass
 * hooks onRestoreState and onRestoreExtras, tints the system bars, applies the entry transition
 * and runs any queued restore work. Views registered through saveTextState are kept in an
 * InstanceStateList, restored at registration while savedState is still set, and written back in
 * onSaveInstanceState. The listener lists are created lazily and emptied in onDestroy, and every
 * finish path ends in finishInternal.
 */
package de.zentedor.tools.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import app.resources.strings.ConfigIds;
import app.resources.ViewIds;
import app.util2.ActivityViewBinder;
import app.util2.AppInfoUtil;
import app.util2.BundleState;
import app.util2.CachedResource;
import app.util2.ContextHelper;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import app.util2.Permissions;
import app.util2.Tracer;
import app.bundle.parcel.HasContext;
import app.bundle.parcel.PermissionCallback;
import app.threadfragment.FragmentRegistry;
import app.threadfragment.ThreadedFragment;
import app.util.ArrayUtils;
import app.util.ListUtils;
import app.util.MathUtils;
import app.util.PostQueue;
import app.util.StringUtils;
import app.util.ThreadCollector;
import app.intent.option.StateCodec;
import de.zentedor.tools.ui.gravity.ActivityResultListener;
import de.zentedor.tools.ui.gravity.BaseLifecycleListener;
import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.gravity.PermissionResultListener;
import de.zentedor.tools.ui.gravity.ResultHandler;
import de.zentedor.tools.ui.theme.SystemBarColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Universelle Activity-Klasse, die die Erstellung, Darstellung und Verwaltung von Activities vereinfacht.
 */
public abstract class BaseActivity extends Activity implements ContextHelper.ContextAware ,
                                                   HasContext {
    /**
     * Log tag used only by the Log.wtf call in onCreate.
     */
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Returns an IntentExtras bound to the context and the target activity class, ready to pass to
     * launchWithParams or startActivityWithParams.
     */
    protected static final IntentExtras newLaunchParams(Context context, Class<?> activityClass) {
        return new IntentExtras(context, activityClass);
    }

    /**
     * Created lazily by restoreViewState when a StateCodec or WebView restore has to be deferred;
     * runPendingRunnable drains it on the UI thread and then sets it to null.
     */
    private PostQueue            pendingRunnables; // Auszuführende Runnables
    /**
     * Cached on the first getLaunchParams call, so it keeps wrapping the Intent that getIntent
     * returned at that moment.
     */
    private IntentExtras         launchParams;
    /**
     * Set to true when a permission request starts and to false at the start of
     * dispatchPermissionResult; onSaveState and onRestoreState carry it across recreation.
     */
    private boolean              waitingForResult;
    /**
     * Maps ids to fragments added by holdFragment; rebuilt from the saved Bundle in onCreate,
     * saved in onSaveState, cleared in finishInternal.
     */
    private FragmentRegistry     fragmentHolder;

//  region Listeners und Result-Handler
    private List<PermissionResultListener> permissionListeners;
    /**
     * Every entry gets onActivityResult, in registration order, before onResultReceived runs.
     */
    private List<ActivityResultListener>   activityResultListeners;
    /**
     * Checked in order after onResultReceived; the first handler that returns true stops the loop.
     */
    private List<ResultHandler>            resultHandlers;
    /**
     * Receives onPause, onStop, onResume, onFinish and, in clearListeners or removeListenersOf,
     * onDestroy.
     */
    private List<BaseLifecycleListener>    lifecycleListeners;
    /**
     * True while dispatchPermissionResult walks the listeners, so removePermissionListener only
     * nulls a slot and the loop's indices stay valid.
     */
    private boolean                        dispatchingPermissions;
//  endregion

//  region View-Status (fürs Speichern)
    private InstanceStateList   instanceState;
    /**
     * Created on first use by getThreadSafeContext and reused after that.
     */
    private ContextHelper       threadSafeContext;
    /**
     * The Bundle given to onCreate, read by addStateEntry to restore views as they register;
     * runPendingRunnable sets it to null, which ends restoring at registration.
     */
    private Bundle              savedState;
    /**
     * Unlike savedState it is never reset, so it tells for the whole life of the activity whether
     * it was recreated.
     */
    private boolean             hasSavedState;
    /**
     * When true, the next onSaveInstanceState writes neither view states nor onSaveState data, and
     * resets the flag.
     */
    private boolean             skipSaveState;
    /**
     * Read from the launch extras in onCreate; it makes the first finish call use
     * finishAfterTransition on Lollipop and later.
     */
    private boolean             finishAfterTransitionFlag;
//  endregion

    private static final int EXTRA_PERMISSION_ACTIVE      = ViewIds.cs_intent_extra_id_permission_request_is_active;
    private static final int EXTRA_FRAGMENT_HOLDER        = ViewIds.cs_intent_extra_id_fragment_holder;
    private static final int EXTRA_FINISH_AFTER_TRANSITION = ViewIds.cs_intent_extra_id_activity_finish_after_transition;

    /**
     * Starts for result only when both the activity and the intent are non-null; otherwise it does
     * nothing and reports nothing.
     */
    public static final void startActivityIfPossible(Activity sourceActivity,
                                                     int requestCode,
                                                     Intent intent) {
        if ( sourceActivity != null && intent != null ) {
            sourceActivity.startActivityForResult( intent, requestCode );
        }
    }

    /**
     * extras is dereferenced, so it must not be null; a null Intent from it is ignored by
     * startActivityIfPossible.
     */
    public static final void startActivityWithParams(Activity sourceActivity,
                                                     int requestCode,
                                                     IntentExtras extras) {
        startActivityIfPossible( sourceActivity, requestCode, extras.getIntent() );
    }

    /**
     * The request code is resolved from the CachedResource against the source activity at call
     * time.
     */
    public static final void startActivityWithRequestCode(Activity sourceActivity,
                                                          CachedResource requestCode,
                                                          Intent intent) {
        if ( sourceActivity != null && intent != null ) {
            sourceActivity.startActivityForResult( intent, CachedResource.resolve( requestCode, sourceActivity ) );
        }
    }

    public static final void startActivityWithRequestParams(Activity sourceActivity,
                                                            CachedResource requestCode,
                                                            IntentExtras extras) {
        startActivityWithRequestCode( sourceActivity, requestCode, extras.getIntent() );
    }

    /**
     * Plain start with no result callback; a null context or intent makes it do nothing.
     */
    public static final void launchIntent(Context context, Intent intent) {
        if ( context != null && intent != null ) {
            context.startActivity( intent );
        }
    }

    public static final void launchWithParams(Context context, IntentExtras extras) {
        launchIntent( context, extras.getIntent() );
    }

//  region private Methoden
    private static final void removeViewListeners(View view, List<?> listeners) {
        // The loop header has no increment, so after a removal the element shifted into slot i is
        // checked next; for [a,b] with a removed, b moves to 0 and is tested before i advances.
        if ( listeners != null ) {
            Object entry;
            for ( int i = 0; i < listeners.size(); ) {
                entry = listeners.get( i );
                // Only entries that are Views and lie inside the given view's subtree, including
                // the view itself, are removed.
                if ( ( entry instanceof View ) && isDescendant( view, (View)entry ) ) {
                    if ( Tracer.debugEnabled ) {
                        Tracer.assertEqual( BaseActivity.class, "remove listener from activity: " + entry );
                    }
                    listeners.remove(i);
                }
                else {
                    i++;
                }
            }
        }
    }

    private static final void removeLifecycleListenersOf(View view,
                                                         List<BaseLifecycleListener> listeners,
                                                         BaseActivity receiver) {
        if ( listeners != null ) {
            BaseLifecycleListener entry;
            for ( int i = 0; i < listeners.size(); ) {
                entry = listeners.get(i);
                if ( ( entry instanceof View ) && isDescendant( view, (View)entry ) ) {
                    if ( Tracer.debugEnabled ) {
                        Tracer.assertEqual( BaseActivity.class, "remove listener from activity: " + entry );
                    }
                    // Each removed lifecycle listener gets onDestroy before it is dropped, as
                    // clearListeners does on destroy.
                    entry.onDestroy(receiver);
                    listeners.remove(i);
                }
                else {
                    i++;
                }
            }
        }
    }

    /**
     * Walks up from possibleDescendant's parent through getParent until it meets parent or the
     * chain ends in null; the same view counts as a descendant.
     */
    private static final boolean isDescendant(View parent, View possibleDescendant) {
        if ( parent == possibleDescendant ) {
            return true;
        }
        else {
            ViewParent    root  = possibleDescendant.getParent();
            boolean hasParent = false;

            while ( !hasParent && root != null ) {
                if ( root == parent ) {
                    hasParent = true;
                }
                else {
                    root = root.getParent();
                }
            }

            return hasParent;
        }
    }

    /**
     * Creates the list on first use with the package-name prefix, and returns whatever
     * addStateEntry reports.
     */
    private final boolean saveInstanceValue(String key, Object data) {
        if (instanceState==null) instanceState = new InstanceStateList(this);
        return instanceState.addStateEntry( this, key, data );
    }

    @SuppressWarnings( "deprecation" )
    private final void applyWindowTint() {
        // Below KitKat the configured bar colors are not applied at all.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            SystemBarColors systemBarColors = createSystemBarTint();

            systemBarColors.applyTo( getWindow() );
        }
    }

    /**
     * Runs from onDestroy; only the lifecycle list gets a final callback, the other three are
     * simply emptied.
     */
    private final void clearListeners() {
        if ( permissionListeners != null ) {
            permissionListeners.clear();
        }
        if ( activityResultListeners != null ) {
            activityResultListeners.clear();
        }
        if ( resultHandlers != null ) {
            resultHandlers.clear();
        }
        if ( lifecycleListeners != null ) {
            // Iterates a copy, so a listener may remove itself from lifecycleListeners inside
            // onDestroy without disturbing the loop.
            for (BaseLifecycleListener l : new ArrayList<BaseLifecycleListener>(lifecycleListeners)) {
                l.onDestroy(this);
            }
            lifecycleListeners.clear();
        }
    }
//  endregion

    protected final int resolveRequestCode(CachedResource requestCode) {
        return requestCode.resolve(this);
    }

    /**
     * Adds the fragment through a fragment transaction and files it under id in the registry, so
     * onSaveState persists it; returns the same instance.
     */
    protected final <T extends ThreadedFragment<?,?>> T holdFragment(int id, T fragment) {
        addFragment(fragment);

        T result = fragment;

        if ( fragmentHolder == null ) {
            fragmentHolder = new FragmentRegistry();
        }
        fragmentHolder.put(id, result);

        return result;
    }

    @SuppressWarnings( "NullableProblems" )
    private final <T extends Fragment> T addFragment(T fragment) {
        // If the fragment manager or the transaction is null, the fragment is not added but is
        // still returned.
        if (getFragmentManager()!=null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (transaction!=null) {
                transaction.add(0,fragment);
                transaction.commit();
            }
        }
        return fragment;
    }

    /**
     * Hook called from onActivityResult with the real result code and from deliverResult with
     * result code 0; the default does nothing.
     */
    protected void onResultReceived(int requestCode, int resultCode, Intent data) {
    }

    public final void deliverResult(int requestCode, Intent data) {
        // A request code of 0 is ignored; any other code reaches onResultReceived with result code
        // 0, the value of Activity.RESULT_CANCELED.
        if ( requestCode!=0 ) onResultReceived(requestCode,0,data);
    }

    /**
     * A null data leads to setResult with a null Intent, so only the result code is returned.
     */
    public void setResultData(int resultCode, IntentBundle data) {
        Intent intent = null;
        if ( data!=null ) intent = data.getIntent();
        setResult(resultCode, intent);
    }

    /**
     * Unlike requestPermissionsFor, no listener is registered here, so the outcome reaches only
     * onPermissionResult and listeners that are already registered.
     */
    public final void requestPermissionList(int requestCode, List<Permissions.Permission> permissions) {
        waitingForResult = true;
        Permissions.requestPermissions2( this, requestCode, Permissions.Permission.toNames( permissions ) );
    }

    public final void dispatchPermissionResult(int requestCode,
                                               String[] names,
                                               int[] results,
                                               boolean defined) {
        waitingForResult = false;
        // Saving the old flag allows nested dispatch: only the outermost call, where saved is
        // false, compacts the list, so an inner call never shifts the outer loop's indices.
        boolean saved = dispatchingPermissions;
        dispatchingPermissions = true;
        PermissionResultListener l;
        if (permissionListeners!=null) {
            // n is taken once, so listeners added during dispatch are not called in this pass but
            // stay registered.
            int i, n = permissionListeners.size();
            for (i = 0; i < n; i++) {
                l = permissionListeners.get(i);
                if ( l != null ) {
                    // The slot is nulled before the call so a nested dispatch skips this listener;
                    // it is put back only if it returns false. With [A,B], where A returns true
                    // and B false, the list becomes [null,B] and compaction leaves [B].
                    permissionListeners.set(i, null);
                    if ( !l.onPermissionResult( this, requestCode, names, results, defined ) ) {
                        permissionListeners.set(i,l);
                    }
                }
            }
            // Removes the null slots left by consumed listeners and by removePermissionListener
            // calls made during dispatch.
            if ( !saved ) {
                for ( i = 0; i < permissionListeners.size(); ) {
                    l = permissionListeners.get(i);
                    if ( l == null ) {
                        permissionListeners.remove( i );
                    }
                    else {
                        i++;
                    }
                }
            }
        }
        dispatchingPermissions = saved;
        // Computed after all listeners have run; the same result is then passed to
        // onPermissionResult.
        boolean success = Permissions.allGranted( names, results, defined );
        if ( Tracer.debugEnabled ) {
            int i = 0;
            // names and results may differ in length; the trace covers the longer one and prints
            // N/A where a result is missing.
            int m = ArrayUtils.length(names);
            int n = results == null ? 0 : results.length;

            Tracer.assertEqual(this, "onPermissionsRequest (succeeded: " + success + ", manual: " + defined + ", size: " + Math.max(m,n) + ")");

            for (; i<Math.max(m,n); i++) {
                Tracer.assertEqual(this, "permission (" + i + "): " + StringUtils.nullToEmpty(ArrayUtils.elementAt(names,i)) + " - " + (i<n?MathUtils.toDecimalString(results[i]):"N/A"));
            }
        }
        // The subclass hook always runs last, whether or not a listener consumed the result.
        onPermissionResult(requestCode, names, results, success, defined);
    }

    @SuppressLint( "MissingPermission" )
    public void onPermissionResult(int requestCode,
                                   String[] names,
                                   int[] results,
                                   boolean success,
                                   boolean defined) {
    }

    /**
     * Hook given the saved Bundle, the object found in ActivityObjectStore at the launch index
     * (null when out of range) and the launch type, which defaults to 0.
     */
    protected void onRestoreExtras(Bundle savedInstanceState, Object backupObject, int backupType) {
    }

    /**
     * The fragment registry is written only when it exists and its save returns non-null; the
     * permission flag is always written, so an override should call super.
     */
    protected void onSaveState(BundleState state) {
        if ( fragmentHolder != null ) {
            BundleState registry = fragmentHolder.save(this);
            if ( registry != null ) state.putBundle(EXTRA_FRAGMENT_HOLDER, registry.getBundleData());
        }
        state.putBoolean( EXTRA_PERMISSION_ACTIVE, waitingForResult );
    }

    protected void onRestoreState(ActivityViewBinder state) {
        // On a fresh start state is null and waitingForResult keeps its default false.
        if (state!=null) waitingForResult = state.getBoolean(EXTRA_PERMISSION_ACTIVE);
    }

    /**
     * Handlers are asked in registration order; returns true as soon as one consumes the result,
     * false if none does or the list was never created.
     */
    protected boolean dispatchResultHandlers(int requestCode, int resultCode, IntentBundle data) {
        if ( resultHandlers != null ) {
            for (ResultHandler l: resultHandlers) {
                if ( l.handleResult(this, requestCode, resultCode, data) ) {
                    return true;
                }
            }
        }
        return false;
    }

//  region Hinzufügen von Listenern
    public final boolean requestPermissionsFor(int requestCode,
                                               PermissionCallback callback,
                                               List<Permissions.Permission> permissions) {
        // A null callback starts no request and returns false; otherwise the listener is
        // registered before the request, so it is in place when the result arrives.
        if ( callback != null ) {
            // The listener reacts only to this activity and this requestCode, and removes itself
            // when it does.
            addPermissionListener( newPermissionListener( requestCode, callback ) );
            waitingForResult = true;
            Permissions.requestPermissions( this, requestCode, permissions );
            return true;
        }
        return false;
    }

    public final boolean requestPermissionsArgs(int requestCode,
                                                PermissionCallback callback,
                                                Permissions.Permission... permissions) {
        // Same as requestPermissionsFor, with the permissions given as varargs.
        if ( callback != null ) {
            addPermissionListener( newPermissionListener( requestCode, callback ) );
            waitingForResult = true;
            Permissions.requestPermissions( this, requestCode, permissions );
            return true;
        }
        return false;
    }

    /**
     * The bound forces the handler to be a View, so removeListenersOf can later drop it by view
     * subtree; an equal handler already in the list is rejected with false.
     */
    public final <E extends View & ResultHandler> boolean accept(E resultProducer) {
        if (resultHandlers==null) resultHandlers = new ArrayList<ResultHandler>();
        if (!resultHandlers.contains(resultProducer)) {
            resultHandlers.add(resultProducer);
            return true;
        }
        else {
            return false;
        }
    }

    public final boolean registerLifecycle(BaseLifecycleListener listener) {
        // Same as addLifecycleListener, including the null and duplicate rules.
        return addLifecycleListener(listener);
    }

    public final boolean addActivityResultListener(ActivityResultListener listener) {
        // An equal listener already in the list is rejected with false; the list is created on
        // first add.
        if (activityResultListeners==null) activityResultListeners = new ArrayList<ActivityResultListener>();
        if (!activityResultListeners.contains(listener)) {
            activityResultListeners.add(listener);
            return true;
        }
        else {
            return false;
        }
    }

    public final boolean removeResultHandler(ResultHandler handler) {
        // Returns false when the list was never created or the handler is not in it.
        return resultHandlers != null && resultHandlers.remove(handler);
    }

    public final boolean addPermissionListener(PermissionResultListener listener) {
        // Null and duplicate listeners are rejected with false.
        if ( listener != null ) {
            if ( permissionListeners == null ) {
                permissionListeners = new ArrayList<PermissionResultListener>();
            }
            if ( !permissionListeners.contains( listener ) ) {
                permissionListeners.add( listener );
                return true;
            }
        }
        return false;
    }
//  endregion

//  region Speichern des Activity-Status
    public final boolean saveTextState(String prefKey, TextView field) {
        // Registers the TextView under prefKey with the package-name prefix; if the activity is
        // being recreated and savedState is still set, its state is restored right away.
        return saveInstanceValue(prefKey, field);
    }
//  endregion

//  region Aufräumen
    protected final void removeListenersOf(View target) {
        // Drops every listener that is the target view or lies inside it from all four lists;
        // lifecycle listeners also get onDestroy.
        removeViewListeners(target,permissionListeners);
        removeViewListeners(target,activityResultListeners);
        removeViewListeners(target,resultHandlers);
        removeLifecycleListenersOf(target,lifecycleListeners,this);
    }
//  endregion

//  region Hinzufügen von Listenern
    public final boolean addLifecycleListener(BaseLifecycleListener listener) {
        // Null and duplicate listeners are rejected with false.
        if ( listener != null ) {
            if ( lifecycleListeners == null ) {
                lifecycleListeners = new ArrayList<BaseLifecycleListener>();
            }
            if ( !lifecycleListeners.contains( listener ) ) {
                lifecycleListeners.add( listener );
                return true;
            }
        }
        return false;
    }

    public final boolean removePermissionListener(PermissionResultListener listener) {
        if ( listener != null && permissionListeners != null ) {
            // removePermissionListener may be reached from inside a listener called by
            // dispatchPermissionResult.
            if ( dispatchingPermissions ) {
                // during dispatch the slot is only cleared; it is compacted afterwards
                int index = permissionListeners.indexOf( listener );
                // hasIndex guards the -1 that indexOf returns when the listener is absent.
                if ( ListUtils.hasIndex( permissionListeners, index ) ) {
                    permissionListeners.set( index, null );
                    return true;
                }
            }
            else {
                // Outside dispatch the entry is really removed, shifting later indices.
                return permissionListeners.remove( listener );
            }
        }
        return false;
    }

    public final boolean removeLifecycleListener(BaseLifecycleListener listener) {
        // Null-safe on both the listener and a list that was never created.
        return listener != null && lifecycleListeners != null && lifecycleListeners.remove( listener );
    }

    private final PermissionResultListener newPermissionListener(final int requestCode,
                                                                 final PermissionCallback callback) {
        // The listener checks the activity it is called with against this owner, so it cannot fire
        // for another activity's dispatch.
        final BaseActivity owner = this;
        return new PermissionResultListener() {
            @Override
            public final boolean onPermissionResult(BaseActivity activity,
                                                    int id,
                                                    String[] names,
                                                    int[] results,
                                                    boolean fixedCalls) {
                // Results for other request codes return false, which puts the listener back and
                // keeps it waiting for its own code.
                if ( activity == owner && id == requestCode ) {
                    boolean success = Permissions.allGranted(names, results, fixedCalls);
                    if (Tracer.debugEnabled) {
                        int i = 0;
                        int m = ArrayUtils.length(names);
                        int n = results == null ? 0 : results.length;

                        Tracer.assertEqual(activity, "onPermissionsRequest (succeeded: " + success + ", manual: " + fixedCalls + ", size: " + Math.max(m,n) + ")");

                        for (; i<Math.max(m,n); i++) {
                            Tracer.assertEqual(activity, "permission (" + i + "): " + StringUtils.nullToEmpty(ArrayUtils.elementAt(names,i)) + " - " + (i<n?MathUtils.toDecimalString(results[i]):"N/A"));
                        }
                    }
                    // Inside dispatchPermissionResult its slot is already null, so this finds
                    // nothing; returning true is what keeps it out and lets compaction remove it.
                    owner.removePermissionListener(this);
                    // The callback receives the combined success value along with the raw arrays.
                    callback.onPermissionsResult( owner, id, names, results, success, fixedCalls );
                    return true;
                }
                else {
                    return false;
                }
            }
        };
    }
//  endregion

    protected final <E extends View> E findTypedView(int id) {
        View v = findViewById( id );
        // The cast is unchecked because of erasure; a wrong view type fails with
        // ClassCastException at the caller's assignment.
        return v == null ? null : (E)v;
    }

    protected boolean shouldRunRunnables() {
        // Returning false skips runPendingRunnable in onCreate, which also leaves savedState set.
        return true;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final ContextHelper getThreadSafeContext() {
        // Created on first use and kept for the life of the activity.
        if (threadSafeContext==null) threadSafeContext = new ContextHelper(this);
        return threadSafeContext;
    }

    public final <E extends View> E getContentView() {
        return findContentView();
    }

    public final IntentExtras getLaunchParams() {
        // Built once from getIntent() and reused on each later call.
        if ( launchParams == null ) {
            launchParams = new IntentExtras( this, getIntent() );
        }
        return launchParams;
    }

    protected SystemBarColors createSystemBarTint() {
        SystemBarColors colors = new SystemBarColors();

        // A resolved color of 0 (Color.TRANSPARENT) leaves the bar color unset; any other value is
        // boxed and set.
        int resolvedColor = UiUtils.getColor(this,ConfigIds.config_cs_tools_color_status_bar);
        if (resolvedColor!= Color.TRANSPARENT) colors.getStatusBarColor().setColor(Integer.valueOf(resolvedColor));

        resolvedColor = UiUtils.getColor(this,ConfigIds.config_cs_tools_color_navigation_bar);
        if (resolvedColor!=Color.TRANSPARENT) colors.getNavBarColor().setColor(Integer.valueOf(resolvedColor));
        return colors;
    }

    public final <E extends View> E findContentView() {
        Window window = getWindow();
        // Returns null when there is no window; otherwise the android.R.id.content container, cast
        // to the caller's type.
        if (window == null) return null;

        return (E)window.getDecorView().findViewById(android.R.id.content);
    }

    public final boolean hasSavedState() {
        return hasSavedState;
    }

//  region boolean-Abfragen
    public final boolean hasCallingActivity() {
        // Non-null only when this activity was started with startActivityForResult.
        return getCallingActivity() != null;
    }

    /**
     * Hook; when true, back first removes focus from an EditText instead of finishing.
     */
    protected boolean shouldHandleBackKeyboard() {
        return false;
    }
//  endregion

    @SuppressWarnings( "deprecation" )
    protected void applyFinishTransition() {
        // Default exit animation, used by onBackPressed, finishInternal and finishAfterTransition.
        AnimationHelper.applyPushRightTransition(this);
    }

//  region Überschriebene Methoden von Activity
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Order: all result listeners, then onResultReceived, then the result handlers; the method
        // is final, so subclasses use onResultReceived.
        List<ActivityResultListener> listeners = activityResultListeners;
        if ( listeners != null ) {
            for ( ActivityResultListener l: listeners ) {
                l.onActivityResult( this, requestCode, resultCode, data );
            }
        }
        onResultReceived( requestCode, resultCode, data );
        if ( !dispatchResultHandlers( requestCode,
                resultCode,
                IntentBundle.fromIntentWithLoader(this, data) ) ) {
            if ( Tracer.debugEnabled ) {
                // An unhandled request code is only traced in debug builds.
                Tracer.assertNotNull( this, "requestCode \"" + requestCode + "\" not handled!" );
            }
        }
    }

    @Override
    public void onBackPressed() {
        if ( Tracer.debugEnabled ) {
            Tracer.assertSame( this, "onBackPressed()" );
        }
        boolean finishActivity = true;
        // With a focused EditText the keyboard is hidden, and the activity finishes only if
        // removeEditTextFocus returns false.
        if ( shouldHandleBackKeyboard() ) {
            View focused = getCurrentFocus();
            if ( focused instanceof EditText ) {
                UiUtils.hideKeyboard( focused );
                finishActivity = !UiUtils.removeEditTextFocus( this );
            }
        }
        if ( finishActivity ) {
            super.onBackPressed();
            // The exit transition is applied after super.onBackPressed has started finishing.
            applyFinishTransition();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        if ( Tracer.debugEnabled ) {
            Tracer.assertSame( this, "onCreate()" );
        }
        // Both fields are set before super.onCreate, so anything that registers state during
        // creation already sees the saved Bundle.
        savedState    = savedInstanceState;
        hasSavedState = savedState != null;

        super.onCreate( savedInstanceState );

        if (!AppInfoUtil.alternateBuild) {
            Log.wtf(TAG, "MinifyEnabled may not activated. Please check the app grade file to set MinifyEnabled!");
        }

        ParcelStore launchParams = getLaunchParams();

        // -1 means no stored object; getStoredObject then returns null.
        int backupId   = launchParams.getInt("csActivityObjectIndex", -1);
        int backupType = launchParams.getInt("csActivityObjectType", 0);
        finishAfterTransitionFlag = launchParams.getBoolean( EXTRA_FINISH_AFTER_TRANSITION );

        Object backup = ActivityObjectStore.getStoredObject(backupId);

        // The saved Bundle is read with the fragment-holder key; its finder becomes the fragment
        // registry, or null on a fresh start.
        ActivityViewBinder state = savedInstanceState == null
                ? null
                : new ActivityViewBinder( this, savedInstanceState, EXTRA_FRAGMENT_HOLDER );
        fragmentHolder = state!=null?state.getFinder():null;

        // onRestoreState runs before onRestoreExtras, so the extras hook already sees the restored
        // waitingForResult.
        onRestoreState(state);
        onRestoreExtras(savedInstanceState, backup, backupType);
        applyWindowTint();
        applyTheme();

        // Runs the restore work queued during the hooks above and clears savedState.
        if ( shouldRunRunnables() ) {
            runPendingRunnable();
        }
    }

    @Override
    protected void onDestroy() {
        if ( Tracer.debugEnabled ) {
            Tracer.assertSame( this, "onDestroy()" );
        }
        // Unregisters this activity from ThreadCollector before the listeners are cleared.
        ThreadCollector.removeListener(this);
        // Lifecycle listeners are called once more with onDestroy, then all four lists are emptied
        // before super.onDestroy.
        clearListeners();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if ( Tracer.debugEnabled ) {
            Tracer.assertSame( this, "onPause()" );
        }
        // Iterates the live list, so a listener that adds or removes lifecycle listeners here
        // would make the ArrayList iterator throw ConcurrentModificationException.
        List<BaseLifecycleListener> listeners = lifecycleListeners;
        if ( listeners != null ) {
            for ( BaseLifecycleListener l: listeners ) {
                l.onPause(this);
            }
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        // defined is false to mark a result delivered by the system.
        dispatchPermissionResult(requestCode, permissions, grantResults, false); // Ausgelöst aus dem System-Manager
    }

    @Override
    protected void onResume() {
        if ( Tracer.debugEnabled ) {
            Tracer.assertSame( this, "onResume()" );
        }
        // super runs first here, while onPause and onStop notify listeners before calling super.
        super.onResume();

        List<BaseLifecycleListener> listeners = lifecycleListeners;
        if ( listeners != null ) {
            BaseLifecycleListener l;
            try {
                // The size is read on every pass and each listener's exception is caught and
                // traced, so one failing listener does not stop the others.
                for (int i = 0; i < ListUtils.sizeOf(listeners); i++) {
                    l = ListUtils.getOrNull(listeners, i);
                    if ( l != null ) {
                        try {
                            l.onResume(this);
                        }
                        catch (Exception e) {
                            Tracer.assertEqualFlagged(this, e, true);
                        }
                    }
                }
            }
            catch (Exception e) {
                // Catches anything thrown outside a single listener call, so onResume itself never
                // throws from this loop.
                Tracer.assertEqualFlagged(this, e, true);
            }
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        if ( Tracer.debugEnabled ) {
            Tracer.assertEqual( this, "onSaveInstanceState()" );
        }
        // super first, so the framework's own view hierarchy state is written before the prefixed
        // entries.
        super.onSaveInstanceState( outState );

        // A one-shot skip: the flag is reset and nothing is added for this save.
        if ( skipSaveState ) {
            skipSaveState = false;
        }
        else if ( outState != null ) {
            if ( instanceState != null ) {
                // Writes each registered view's state under its prefixed key.
                instanceState.saveViewStates( outState );
            }
            onSaveState( new BundleState( this, outState ) );
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Final and only passes through to super; onSaveState is not called from here directly.
        super.onSaveInstanceState( outState, outPersistentState );
    }

    @Override
    protected void onStop() {
        if ( Tracer.debugEnabled ) {
            Tracer.assertSame( this, "onStop()" );
        }
        // Live list, same rule as in onPause.
        List<BaseLifecycleListener> listeners = lifecycleListeners;
        if ( listeners != null ) {
            for ( BaseLifecycleListener l: listeners ) {
                l.onStop(this);
            }
        }
        super.onStop();
    }

    protected void finishInternal() {
        // Listeners get onFinish before the registry is cleared and the activity actually
        // finishes.
        List<BaseLifecycleListener> listeners = lifecycleListeners;
        if ( listeners != null ) {
            for ( BaseLifecycleListener l: listeners ) {
                l.onFinish(this);
            }
        }
        if ( fragmentHolder != null ) {
            fragmentHolder.clear();
        }
        super.finish();
        // The exit transition is applied after super.finish.
        applyFinishTransition();
    }

    @Override
    public final void finish() {
        if ( Tracer.debugEnabled ) {
            Tracer.assertSame( this, "finish()" );
        }
        // The flag is reset before the deferred path, so any later finish call goes straight to
        // finishInternal; below Lollipop it falls through to finishInternal at once.
        if ( !isFinishing() && finishAfterTransitionFlag ) {
            finishAfterTransitionFlag = false;
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                finishAfterTransition();
                return;
            }
        }
        finishInternal();
    }

    @Override
    public final void finishAfterTransition() {
        if ( Tracer.debugEnabled ) {
            Tracer.assertSame( this, "finishAfterTransition()" );
        }
        // Resetting the flag here covers direct calls that did not come through finish.
        finishAfterTransitionFlag = false;
        applyFinishTransition();
        super.finishAfterTransition();
    }

    @SuppressWarnings( "deprecation" )
    protected void applyTheme() {
        // A recreated activity uses the push-right animation, a fresh one push-left.
        if ( hasSavedState() ) {
            AnimationHelper.applyPushRightTransition(this);
        }
        else {
            AnimationHelper.applyPushLeftTransition(this);
        }
    }
//  endregion

    protected final void runPendingRunnable() {
        // If nothing was queued, no runnable is posted; savedState is still cleared below.
        if (pendingRunnables!=null) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Checked again on the UI thread because the field may have changed between
                    // posting and running.
                    if (pendingRunnables!=null) {
                        if ( Tracer.debugEnabled ) {
                            Tracer.assertEqual( this, "runRunnableHolder()" );
                        }
                        pendingRunnables.runPending();
                    }
                    pendingRunnables = null;
                }
            });
        }
        // Cleared at once rather than in the runnable, so views registered after this point are
        // saved but no longer restored.
        savedState = null;
    }

//  region Interne Hilfklassen

//  region 1. InstanceStateList

    private static final class InstanceStateList extends ArrayList<StateEntry> {

        /**
         * The prefix is the package name, or empty if none is returned, and it is put in front of
         * every key.
         */
        private InstanceStateList(Context context) {
            prefix = StringUtils.nullToEmpty( AppInfoUtil.getPackageName2( context ) );
        }

        /**
         * Extracts a Parcelable per supported type; any other type gives null, and saveViewStates
         * then skips it.
         */
        private static final Parcelable extractParcelable(Object data) {
            Parcelable bundle;
            if ( data instanceof StateCodec ) {
                bundle = ( (StateCodec) data ).saveState();
            }
            else if ( data instanceof TextView ) {
                bundle =  ( (TextView) data ).onSaveInstanceState();
            }
            else if ( data instanceof AbsListView ) {
                bundle =  ( (AbsListView) data ).onSaveInstanceState();
            }
            else if ( data instanceof WebView ) {
                bundle = new Bundle();
                ((WebView)data).saveState((Bundle)bundle);
            }
            else {
                bundle = null;
            }
            return bundle;
        }

        /**
         * Entries whose state comes back null are not written to the Bundle.
         */
        private final void saveViewStates(Bundle extraData) {
            Parcelable state;

            for ( StateEntry entry : this ) {
                state = extractParcelable(entry.getValue());
                if ( state != null ) {
                    extraData.putParcelable( entry.getKey(), state );
                }
            }
        }

        /**
         * Returns true for every supported type, even when the restore throws; only unsupported
         * types return false.
         */
        private static final boolean restoreViewState(final BaseActivity activity, Object value, final Parcelable state) {
            if ( value instanceof StateCodec ) {
                if ( activity.pendingRunnables == null ) {
                    activity.pendingRunnables = new PostQueue();
                }
                try {
                    ( (StateCodec) value ).restoreState( state, activity.pendingRunnables );
                    return true;
                }
                catch ( Exception e ) {
                    ((Tracer)null).assertNotEqual(activity, e);
                    return true;
                }
            }
            else if ( value instanceof TextView ) {
                try {
                    ( (TextView) value ).onRestoreInstanceState( state );
                    return true;
                }
                catch ( Exception e ) {
                    ((Tracer)null).assertNotEqual(activity, e);
                    return true;
                }
            }
            else if ( value instanceof AbsListView ) {
                try {
                    ( (AbsListView) value ).onRestoreInstanceState( state );
                    return true;
                }
                catch ( Exception e ) {
                    ((Tracer)null).assertNotEqual(activity, e);
                    return true;
                }
            }
            else if ( value instanceof WebView ) {
                // Only a null state or a Bundle is restored; any other Parcelable is skipped,
                // though the method still returns true.
                if ( state == null || state instanceof Bundle ) {
                    final WebView webView = (WebView) value;
                    if ( activity.pendingRunnables == null ) {
                        activity.pendingRunnables = new PostQueue();
                    }
                    Runnable restore = new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                webView.restoreState( (Bundle) state );
                            }
                            catch ( Exception e ) {
                                ((Tracer)null).assertNotEqual(activity,e);
                            }
                        }
                    };
                    // The WebView restore is queued under the view and runs later from
                    // runPendingRunnable.
                    activity.pendingRunnables.post(webView, restore);
                }
                return true;
            }
            return false;
        }

        private final boolean addStateEntry(BaseActivity activity, String key, Object value) {
            // An empty key or a null value is rejected with false and nothing is recorded.
            if (StringUtils.isNotEmpty(key) && value != null) {
                // No separator is added: the Bundle key is the package name followed directly by
                // the key.
                key = prefix + key;
                if ( Tracer.debugEnabled ) {
                    Tracer.assertEqual(activity,"add to instanceState: "+key);
                }
                // The entry is added before any restore, so it is saved later whatever the restore
                // returns.
                add(new StateEntry(key,value));
                // Returns true without restoring when the activity was not recreated or savedState
                // has already been cleared.
                return !activity.hasSavedState() || activity.savedState == null || restoreViewState(activity,value,activity.savedState.getParcelable(key));
            }
            return false;
        }

        /**
         * Set once in the constructor and used by addStateEntry.
         */
        private final String prefix;
    }
//  endregion

//  region 2. StateEntry
    private static final class StateEntry {

        /**
         * Immutable key-value pair; the key already carries the prefix.
         */
        private StateEntry(String key, Object data) {
            this.key   = key;
            this.value = data;
        }

        private final String getKey() {
            return key;
        }

        private final Object getValue() {
            return value;
        }

        private final String key;
        private final Object value;
    }
//  endregion

//  region 3. ActivityObjectStore

    private static final class ActivityObjectStore {
        /**
         * Static list shared by all instances; the launch extra csActivityObjectIndex picks an
         * entry.
         */
        private final static List<Object> objects = new ArrayList<Object>();

        private final static Object getStoredObject(int id) {
            // Any out-of-range index, including the default -1, gives null.
            return id < 0 || id >= objects.size() ? null : objects.get(id);
        }
    }
//  endregion
//  endregion
}
