/*
 * Hosts a screen whose behaviour lives in a separate ActivityDelegate object that is chosen at
 * launch time. The static start and createIntent helpers write the delegate's class name into the
 * launch parameters. onRestoreState later reads that name back, creates the delegate by
 * reflection, attaches it and runs its creation step, and finishes with a toast if either step
 * fails. Once a delegate is installed, the overridden lifecycle, result, permission, theming and
 * finish hooks consult it first and fall back to BaseActivity when it is absent or declines.
 * SimpleActivity and its two nested hosts make the launch helpers public with a fixed delegate
 * base type.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import app.resources.ViewIds;
import app.util2.ActivityViewBinder;
import app.util2.BundleState;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.AppInfoUtil;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.CheckException;
import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.theme.SystemBarColors;

public abstract class CsReflectedActivity<ReflectedType extends ActivityDelegate> extends BaseActivity
  {
  /**
   * Resource id used as the key under which the delegate's class name travels in the launch
   * parameters; putSubpageClass and onRestoreState must agree on it.
   */
  private static final int SUBPAGE_CLASS_ID = ViewIds.cs_intent_extra_id_subpage_class;

  /**
   * Stays null until onRestoreState creates it, and becomes null again after a failed creation or
   * in onDestroy, so every forwarding method checks for null and falls back to the base behaviour.
   */
  private ReflectedType reflectedItem = null;


  /**
   * Builds launch parameters for hostClass that already carry the delegate's class name, so the
   * caller only adds its own extras before starting.
   */
  protected static IntentExtras createIntent(Context context,
                                             Class<? extends CsReflectedActivity> hostClass,
                                             Class<? extends ActivityDelegate> contentClass)
    {
    IntentExtras launchParams = new IntentExtras(context, hostClass);
    putSubpageClass(contentClass, launchParams);
    return launchParams;
    }


  /**
   * Overwrites any delegate class already stored in launchParams with contentClass, then starts
   * the host so that its result comes back under requestCode.
   */
  protected static final void startItemForResult(Activity activity,
                                                 Class<? extends ActivityDelegate> contentClass,
                                                 int requestCode,
                                                 IntentExtras launchParams)
    {
    putSubpageClass(contentClass, launchParams);
    startActivityWithParams(activity, requestCode, launchParams);
    }


  /**
   * Same as startItemForResult, except that the request code is first resolved from a
   * CachedResource against the launching activity.
   */
  protected static final void startItemAt(Activity activity,
                                          Class<? extends ActivityDelegate> contentClass,
                                          CachedResource requestCode,
                                          IntentExtras launchParams)
    {
    startItemForResult(activity, contentClass, requestCode.resolve(activity), launchParams);
    }


  /**
   * Starts the host without expecting a result; the delegate class is stored first so that
   * onRestoreState can find it.
   */
  protected static final void startItem(Context context,
                                        Class<? extends ActivityDelegate> contentClass,
                                        IntentExtras launchParams)
    {
    putSubpageClass(contentClass, launchParams);
    launchWithParams(context, launchParams);
    }


  // stores the class name of the delegate in the launch parameters
  private static final void putSubpageClass(Class<? extends ActivityDelegate> contentClass,
                                            IntentExtras launchParams)
    {
    launchParams.putString(SUBPAGE_CLASS_ID, AppInfoUtil.getClassName(contentClass));
    }


  @Override
  public final void setResultData(int resultCode, IntentBundle data)
    {
    // A result set while a delegate is installed is handed to the delegate; the activity sets the
    // result itself only when there is none.
    if(reflectedItem != null)
      reflectedItem.setResult(resultCode, data);
    else
      super.setResultData(resultCode, data);
    }


  @Override
  public final void onPermissionResult(int requestCode, String[] permissions, int[] grantResults,
                                       boolean permitted, boolean userCanceled)
    {
    // The delegate sees the permission outcome first; a true return means it consumed the outcome,
    // and the base handler is skipped.
    if(reflectedItem == null || !    reflectedItem.onPermissionResult(requestCode, permissions,    grantResults, permitted, userCanceled))
    super.onPermissionResult(requestCode, permissions, grantResults, permitted, userCanceled);
    }


  @Override
  protected final void onSaveState(BundleState toStore)
    {
    // Base state is written first, so the delegate adds its entries to the same bundle afterwards.
    super.onSaveState(toStore);
    if(reflectedItem != null)
      reflectedItem.saveState(toStore);
    }

  @Override
  protected final void onRestoreState(ActivityViewBinder binder)
    {
    super.onRestoreState(binder);


    // Reads back the class name that the launch helpers stored under SUBPAGE_CLASS_ID.
    final String reflectedClassName = getLaunchParams().getString(SUBPAGE_CLASS_ID);
    // applyWindowTint supplies the base type the named class is created against; a null result
    // from createInstanceByName is handled below as a failed lookup.
    reflectedItem = (ReflectedType)AppInfoUtil.createInstanceByName(applyWindowTint(), reflectedClassName);

    if(reflectedItem == null)
      {
      if(Tracer.debugEnabled)
        Tracer.assertNotEqual(this, "could not reflect item: " + reflectedClassName);

      finishWithError(null);
      }
    else
      {
      // The activity is attached before onCreate2 so the delegate can already reach it while it
      // sets itself up with the restored binder.
      reflectedItem.setActivity(this);

      try
        {
        reflectedItem.onCreate2(binder);
        }
      catch(CheckException  ex)
        {
        Tracer.assertEqualFlagged(this, ex, true);

        // Cleared before finishing so that later lifecycle callbacks no longer forward to a
        // delegate whose creation failed.
        reflectedItem = null;
        if(Tracer.debugEnabled)
          Tracer.assertNotEqual(this, "could not finish onCreateItem successfully: " + reflectedClassName);

        finishWithError(ex);
        }
      }
    }


  /**
   * Shows a short toast, using a fixed platform string when ex is null or the exception's
   * localized message otherwise, then calls the base finish.
   */
  private final void finishWithError(Exception ex)
    {
    if(ex == null)
      UiUtils.showToast(this, android.R.string.httpErrorUnsupportedScheme, Toast.LENGTH_SHORT);
    else
      UiUtils.showToast(this, ex.getLocalizedMessage(), Toast.LENGTH_SHORT);

    super.finish();
    }


  @Override
  protected final boolean dispatchResultHandlers(int requestCode,
                                                 int resultCode,
                                                 IntentBundle data)
    {
    // A delegate that returns true has handled the result, so the base result handlers are not
    // consulted.
    if(reflectedItem != null && reflectedItem.onActivityResult(requestCode, resultCode, data))
      {
      if(Tracer.debugEnabled)
        Tracer.assertEqual(reflectedItem, "onActivityResult succeeded");

      return true;
      }

    return super.dispatchResultHandlers(requestCode, resultCode, data);
    }


  @Override
  protected final SystemBarColors createSystemBarTint()
    {
    // A delegate that returns null from createTheme falls back to the base colours, the same as a
    // missing delegate.
    SystemBarColors rc = (reflectedItem == null) ? null : reflectedItem.createTheme();

    if(rc == null)
      rc = super.createSystemBarTint();

    return rc;
    }


  @Override
  protected final boolean shouldHandleBackKeyboard()
    {
    // When a delegate is installed, its isOverlay answer alone decides whether the back key is
    // handled.
    if(reflectedItem == null)
      return super.shouldHandleBackKeyboard();
    else
      return reflectedItem.isOverlay();
    }


  @Override
  protected final void applyFinishTransition()
    {
    // The base finish transition runs only for an installed, non-translucent delegate; with no
    // delegate, or a translucent one, it is skipped.
    if(reflectedItem != null && reflectedItem.isTranslucent() == false)
      super.applyFinishTransition();
    }


  @Override
  protected final void onDestroy()
    {
    if(Tracer.debugEnabled && reflectedItem != null)
    Tracer.assertEqual(reflectedItem, "Reflected: onDestroy()");

    // Cleared before super.onDestroy so that no forwarding method reaches the delegate during or
    // after teardown.
    reflectedItem = null;
    super.onDestroy();
    }


  @Override
  protected final void onResume()
    {
    // Start and resume reach the delegate after the base class has run, while stop reaches it
    // before the base class does.
    super.onResume();

    if(reflectedItem != null)
      reflectedItem.onResume3();
    }


  @Override
  protected final void onStart()
    {
    super.onStart();

    if(reflectedItem != null)
      reflectedItem.onStart2();
    }


  @Override
  protected final void onStop()
    {
    if(reflectedItem != null)
      reflectedItem.onStop2();

    super.onStop();
    }


  @Override
  protected final void finishInternal()
    {
    if(reflectedItem != null)
      {
      // A delegate that is not ready blocks the finish outright: the method returns without
      // calling onFinish2 or the base finish, so the activity stays open.
      if(reflectedItem.isReady() == false)
        {
        if(Tracer.debugEnabled)
          Tracer.assertEqual(this, "reflected item is not finishable");
        return;
        }
      // onFinish2 runs before the base finish, so the delegate still acts on a live activity.
      reflectedItem.onFinish2();
      }
    super.finishInternal();
    }


  @Override
  protected final void applyTheme()
    {
    // The base theme is applied only for an installed delegate that does not report fullscreen.
    if(reflectedItem != null && reflectedItem.isFullscreen() == false)
      super.applyTheme();
    }


  /**
   * Each host returns the delegate base type here; onRestoreState passes it to
   * createInstanceByName together with the stored class name.
   */
  protected abstract Class<? extends ReflectedType>  applyWindowTint();


  /**
   * Delegate base for which the host skips both its base theme and its finish transition, because
   * isFullscreen, and through it isTranslucent, always return true.
   */
  public static abstract class AbstractReflectedItem extends ActivityDelegate
    {
    @Override
    protected final SystemBarColors createTheme()
      {
      return SystemBarColors.create();
      }


    @Override
    protected final boolean isTranslucent()
      {
      return isFullscreen();
      }


    /**
     * Each call applies the popup transition to the host unless isFinishBlocked returns true, so
     * isTranslucent triggers it as well, since it delegates here.
     */
    @Override
    protected final boolean isFullscreen()
      {
      if(isFinishBlocked() == false)
        AnimationHelper.applyPopupTransition(getActivity());

      return true;
      }


    /**
     * Subclasses return true to suppress the popup transition in isFullscreen; the default false
     * lets it run.
     */
    protected boolean isFinishBlocked()
      {
      return false;
      }


    }


  /**
   * Host bound to plain ActivityDelegate so that any delegate class can be named; it re-exposes
   * the protected launch helpers as public methods.
   */
  public static abstract class SimpleActivity extends CsReflectedActivity<ActivityDelegate>
    {
    @Override
    protected Class<ActivityDelegate> applyWindowTint()
      {
      return ActivityDelegate.class;
      }


    public static final IntentExtras createIntent(Context context,
                                                  Class<? extends CsReflectedActivity> hostClass,
                                                  Class<? extends ActivityDelegate> contentClass)
      {
      return CsReflectedActivity.createIntent(context, hostClass, contentClass);
      }


    public static final void startReflectedForResult(Activity activity,
                                                     Class<? extends ActivityDelegate> contentClass,
                                                     int requestCode,
                                                     IntentExtras launchParams)
      {
      CsReflectedActivity.startItemForResult(activity, contentClass, requestCode, launchParams);
      }


    public static final void startReflectedAt(Activity activity,
                                              Class<? extends ActivityDelegate> contentClass,
                                              CachedResource requestCode,
                                              IntentExtras launchParams)
      {
      CsReflectedActivity.startItemAt(activity, contentClass, requestCode, launchParams);
      }


    public static final void startReflected(Context context,
                                            Class<? extends ActivityDelegate> contentClass,
                                            IntentExtras launchParams)
      {
      CsReflectedActivity.startItem(context, contentClass, launchParams);
      }


    /**
     * Host variant whose createIntent fixes this class as the host, so callers only name the
     * delegate.
     */
    public static final class OsTransparent extends SimpleActivity
      {
      public static final IntentExtras createIntent(Context context,
                                                    Class<? extends ActivityDelegate> contentClass)
        {
        return CsReflectedActivity.createIntent(context, OsTransparent.class, contentClass);
        }


      } // class OsTransparent


    /**
     * Same as OsTransparent but targets this host class; the two differ only in the class the
     * intent names.
     */
    public static final class OsLowTransparent extends SimpleActivity
      {
      public static final IntentExtras createIntent(Context context,
                                                    Class<? extends ActivityDelegate> contentClass)
        {
        return CsReflectedActivity.createIntent(context, OsLowTransparent.class, contentClass);
        }


      } // class OsLowTransparent


    } // class SimpleActivity


  } // class CsReflectedActivity
