/*
 * Runs a craftsman registration page. A tap on confirm, with the AGB accepted and the user data
 * valid, shows a confirmation dialog. OK starts startRegistration, which captures the login name
 * and password, builds a CardSection request and runs it through an ApiLoader that reports back to
 * onStateChanged. In that callback the running and finished flags are set. On success the
 * credentials are stored in PhoneCache and the activity result becomes RESULT_OK. The progress is
 * then cancelled and, on success, the host finished, both on the UI thread. The flags are only
 * read and written through synchronized methods.
 */
package app.subpage;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.login.xml.ApiLoader;
import app.login.xml.LoginData;
import app.phone.cache.PhoneCache;
import d.a.c.a.i.a.m.card.CardSection;
import d.a.c.a.i.a.m.qr.EmptySectionA;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.IntentExtras;

import de.zentedor.briterex.ui.view.UiBriteRexRegistrationConfirmView;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.syr.connect.ui.view.UiScRegistrationAgbView;
import de.zentedor.syr.connect.ui.view.UiScRegistrationUserDataView;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.ResultListener;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;

public final class CraftsmanRegisterSubpage extends HeaderSubpage implements View.OnClickListener
{
  /**
   * Key under which start stores the request code. onSubpageStart reads that value back and passes
   * it as the title's text resource.
   */
  private static final int intentExtraId = ResourceIds.intent_extra_id_string_1;
  /** Objekt, was Registrierung durchfuehrt */
  private ApiLoader<CardSection, EmptySectionA> registrationTask;
  private Button confirmButton;
  private UiScRegistrationUserDataView userDataView;
  private UiScRegistrationAgbView agbView;
  private ProgressBar progressBar;
  /**
   * Kept after the fields are read, so the callback can store them and show them in the
   * confirmation view.
   */
  private String loginName;
  private String password;
  private boolean running = false;
  private boolean finished = false;
  /**
   * Startet die Seite
   */
  public static final void start(Activity host, CachedResource resource, int requestCode)
  {
    IntentExtras extras = UiSubpageReflectionActivity.newIntent(host);
    // The request code goes into the extras under intentExtraId and also drives the result
    // request.
    extras.putInt(intentExtraId, requestCode);
    UiSubpageReflectionActivity.startForResultWithRequest(host, CraftsmanRegisterSubpage.class, extras, resource);
  }
  /**
   * Returns the running flag, which onStateChanged sets to true once the task has reported.
   */
  private final synchronized boolean waitAndRetry()
  {
    return running;
  }
  private final synchronized boolean isFinished2()
  {
    return finished;
  }
  /**
   * Fuehrt Registrierung durch...
   */
  private final void startRegistration()
  {
    // Interrupts any earlier task and hides the progress bar before the bar is shown again for the
    // new run.
    cancelRegistration();
    UiUtils.showView(progressBar, true);
    if (userDataView != null)
    {
      this.loginName = userDataView.getLoginName();
      this.password = userDataView.getPassword();
    }
    else
    {
      this.loginName = null;
      this.password = null;
    }
    CardSection request = new CardSection(this);
    // Fills the request's members using the thread-safe context before the user data is added.
    request.sendMembers(getThreadSafeContext(), true);
    userDataView.fillUserData(request.getUserInfo(), this.loginName, this.password);
    this.registrationTask = new ApiLoader<CardSection, EmptySectionA>(getContext(), EmptySectionA.class);
    this.registrationTask.setRequest(request);
    // This page listens to the loader, so its completion arrives in onStateChanged with the task
    // as sender.
    this.registrationTask.setListener(this);
    this.registrationTask.setErrorMessageId(StringIds.registerFailed);
    // The flags follow whether a task exists. Since the task was just created, both become false,
    // so a new run starts as not running and not finished.
    boolean noTask = this.registrationTask == null;
    running = noTask;
    finished = noTask;
    if (this.registrationTask != null)
    {
      this.registrationTask.start();
    }
  }
  
  /**
   * Setzt Interne Parameter...
   */
  private final synchronized void setState(boolean running, boolean finished)
  {
    this.running = running;
    this.finished = finished;
  }
  /**
   * Endet Registrierungs...
   */
  @Override
  public final void release()
  {
    // Interrupts a pending task before the superclass releases the page.
    cancelRegistration();
    super.release();
  }
  @Override
  protected final void onSubpageStop()
  {
  }
  @Override
  protected final void onSubpageStart()
  {
    TextView textView = (TextView)findViewInRoot(ResourceIds.tvRegisterCraftsmanTitle);
    this.confirmButton = (Button)findViewInRoot(ResourceIds.btnCraftsmanConfirm);
    this.userDataView = (UiScRegistrationUserDataView)findViewInRoot(ResourceIds.rudvRegisterCraftsman);
    this.agbView = (UiScRegistrationAgbView)findViewInRoot(ResourceIds.ravRegisterCraftsman);
    this.progressBar = (ProgressBar)findViewInRoot(ResourceIds.pbCraftsman);
    // The title text resource is the int the starter stored under intentExtraId.
    UiUtils.setTextRes2(textView, getSession().getInt(intentExtraId));
    UiUtils.setOnClickListener(this, confirmButton);
    if (userDataView != null)
    {
      userDataView.restoreState(getHost(), true);
    }
    if (agbView != null)
    {
      agbView.bindFormWithValidation(getHost(), true);
    }
    // Hides the progress bar at start and interrupts any task still left over.
    cancelRegistration();
  }
  @Override
  public final void attach(SubpageActivity<?> host)
  {
    super.attach(host);
    // Cancelled is the default result. Only setReadyState replaces it, with RESULT_OK after a
    // successful registration.
    setResult2(Activity.RESULT_CANCELED);
  }
  @Override
  public final void onStateChanged(Object sender, boolean passed)
  {
    if (sender != null)
    {
      // Only callbacks from the current registration task are handled here. Other senders go
      // straight to the superclass.
      if (sender == this.registrationTask)
      {
        // Marks the run as done, with finished equal to success. Example: passed false gives
        // running true and finished false, so the progress is hidden but the host stays open.
        setState(true, passed);
        setReadyState(passed);
        UiBriteRexRegistrationConfirmView.show(getContext(), passed, this.loginName, this.password);
        // The running flag was just set true, so this branch runs. The view work is posted to the
        // UI thread.
        if (waitAndRetry())
        {
          getHost().runOnUiThread(new Runnable()
          {
            @Override
            public final void run()
            {
              cancelRegistration();
            }
          });
          if (isFinished2())
          {
            getHost().runOnUiThread(new Runnable()
            {
              @Override
              public final void run()
              {
                finishHost();
              }
            });
          }
        }
        // For the registration task, the superclass is always told the state passed, whatever the
        // result was.
        passed = true;
      }
    }
    else
    {
      sender = null;
    }
    super.onStateChanged(sender, passed);
  }
  /**
   * Aendert Zustand nach erfolgreichem / erfolglosem Laden...
   */
  private final void setReadyState(boolean success)
  {
    // On failure nothing is stored and the result stays RESULT_CANCELED.
    if (success)
    {
      PhoneCache infoManager = getInfoManager();
      LoginData.Credentials credentials = infoManager.getCredentials();
      credentials.setLogin(this.loginName);
      // The password is stored through encryptPassword, and the save flag is set so it is kept.
      credentials.encryptPassword(getContext(), password);
      credentials.setSavePassword(true);
      // Saves the document so the new login is stored before the host gets RESULT_OK.
      infoManager.saveDocument(getContext());
      getHost().setResult(Activity.RESULT_OK, null);
    }
  }
  @Override
  protected final int getLayoutRes()
  {
    return LayoutIds.lay_sc_register_craftsman;
  }
  private final void cancelRegistration()
  {
    UiUtils.showViews(false, progressBar);
    if (registrationTask != null)
    {
      registrationTask.interrupt();
    }
  }
  @Override
  public final void onClick(View view)
  {
    // Clicks do nothing unless the view is the confirm button and the AGB box is accepted. Invalid
    // user data also stops the flow here.
    if (view == confirmButton && agbView != null && agbView.isAgbAccepted())
    {
      if (userDataView != null && userDataView.validate())
      {
        ResultListener listener = new ResultListener()
        {
          @Override
          public final void onResult(BaseDialog dialog, DialogResult result)
          {
            if (result == DialogResult.drPositive)
            {
              startRegistration();
            }
          }
        };
        // The dialog text is the fixed confirmation text, then CRLF, then the person info from the
        // user data view.
        String message = StringUtils.joinWithSeparator("\r\n",
            new String[] { getStringOrEmpty(StringIds.alertFinishRegistrationText),
                userDataView.getRegistryPersonInfo() });
        FormDialog dialog = new FormDialog();
        dialog.setTitleText(StringIds.alertFinishRegistrationTitle);
        dialog.setMessage(message);
        dialog.setPositiveButtonText(StringIds.ok);
        dialog.setNegativeButtonText(StringIds.cancel);
        dialog.showFullscreen(getContext(), listener);
      }
    }
  }
}
