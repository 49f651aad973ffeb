/*
 * Hosts a BaseDialog in a transparent activity and turns the dialog's outcome into the activity
 * result. The dialog travels in the launch intent. onCreate2 unpacks it and restores any saved
 * state, and onStart2 shows it with this activity as listener. onResult records the outcome and
 * finishes, and onFinish2 reports that outcome to the dialog and, when a result is expected, to
 * the caller.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.content.Context;

import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.theme.SystemBarColors;

import app.util2.ActivityViewBinder;
import app.util2.BundleState;
import app.util2.IntentExtras;

public final class DialogHostActivity extends ActivityDelegate implements ResultListener
{
  private static final String TAG="b0";
  private static final String TAG_DIALOG=TAG+"_d";
  private BaseDialog<?> dialog=null;
  /**
   * Stays drCancel when the activity finishes without a result from the dialog.
   */
  private DialogResult dismissResult=DialogResult.drCancel;
  
  private final static IntentExtras newIntent(Context context, BaseDialog<?> dialog)
  {
    final IntentExtras result;
    // Fullscreen dialogs get the low-transparent host theme, and all others the transparent one.
    if (dialog.isFullscreen())
    {
      result = CsReflectedActivity.SimpleActivity.OsLowTransparent.createIntent(context, DialogHostActivity.class);
    }
    else
    {
      result = CsReflectedActivity.SimpleActivity.OsTransparent.createIntent(context, DialogHostActivity.class);
    }
    dialog.attachTo(result);
    return result;
  }
  
  final static void start(Activity context, int resultId, BaseDialog<?> dialog)
  {
    BaseActivity.startActivityWithParams(context, resultId, newIntent(context, dialog));
  }

  final static void startWithContext(Context context, BaseDialog<?> dialog)
  {
    BaseActivity.launchWithParams(context, newIntent(context,dialog));
  }

  @Override
  protected final void saveState(BundleState dynamicState)
  {
    super.saveState(dynamicState);
    if (dialog!=null)
    {
      // The state is saved under TAG_DIALOG before the dialog is dismissed; onCreate2 restores it
      // under the same key.
      dialog.saveState(dynamicState, TAG_DIALOG);
      dialog.dismissDialog();
    }
  }

  @Override
  protected final void onCreate2(ActivityViewBinder saved)
  {
    super.onCreate2(saved);
    dialog=(BaseDialog<?>)getLaunchArgs().getParcelable("dialog");
    // Without a dialog in the launch args, the activity finishes at once.
    if (dialog!=null)
    {
      dialog.withTransparent();
      dialog.attachContext(getContext());
      if (saved!=null)
      {
        dialog.restoreState(saved, TAG_DIALOG);
      }
    }
    else { finishActivity(); }
  }

  @Override
  public final void onResult(BaseDialog<?> sender, DialogResult resultState)
  {
    dismissResult=resultState;
    finishActivity();
  }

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
  
  @Override
  protected final void onFinish2()
  {
    if (dialog!=null)
    {
      dialog.onResultPosted(getActivity(), dismissResult);
    }
    if (shouldReturnResult())
    {
      final int result;
      final IntentBundle data= IntentBundle.create();
      if (dialog!=null)
      {
        result = dismissResult.getCode();
        dialog.setHidden(true);
        dialog.attachResult(data, dismissResult);
      }
      else
      {
        result=DialogResult.drCancel.getCode();
      }
      this.setResult(result, data);
    }
    super.onFinish2();
  }

  @Override
  protected final void onStart2()
  {
    super.onStart2();
    if (dialog!=null)
    {
      dialog.showInternal(getContext(),0,this);
    }
  }

  @Override
  protected final boolean isFullscreen()
  {
    // Turns off the pending window transition and always reports true, which also makes
    // isTranslucent true.
    getActivity().overridePendingTransition(0,0);
    return true;
  }
}
