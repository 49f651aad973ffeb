/*
 * Base class for subpages hosted by a UiSubpageActivity. Its final overrides of the host's hooks
 * route each call to one hook that subclasses supply: onLoad goes to loadContent, onReload goes to
 * populate, and doWork goes to startTask. On resume it checks whether the PhoneCache data is valid
 * and may finish the host. On pause it records the login time and saves that data. It also builds
 * a logout confirmation dialog and offers a blocking check that the device manager's sheet is
 * done.
 */
package app.subpage;

import app.resources.strings.StringIds;
import app.data.base.Sheet;
import app.data.model.SyrDeviceManager;
import app.phone.cache.PhoneCache;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.ContextHelper;
import app.util2.Tracer;

import allinone.status.DeviceConnector;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.CsSubpageType;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;

public abstract class BaseSubpage extends CsSubpageType
{
  protected BaseSubpage(UiSubpageActivity host)
  {
    // autoPop defaults to false here and is passed unchanged to CsSubpageType.
    super(host, false);
  }
  protected BaseSubpage(UiSubpageActivity host, boolean autoPop)
  {
    super(host, autoPop);
  }
  /**
   * Hilft Setup eines Dialogs fuer Logout...
   */
  private static final FormDialog buildLogoutDialog(ContextHelper.ContextProvider provider)
  {
    // Infobox festlegen...
    final PhoneCache info = PhoneCache.getInstance(provider);
    FormDialog builder = new FormDialog();
    builder.setTitleText(StringIds.logout);
    // The message resource comes from the PhoneCache instance of the given provider, not from a
    // fixed string id.
    builder.setMessageRes(info.getCipher());
    builder.setPositiveButtonText(StringIds.logout);
    builder.setNegativeButtonText(StringIds.cancel);
    return builder;
  }
  public static final void start2(BaseActivity activity, CachedResource resource)
  {
    // The activity itself is the context provider, so the dialog reads that activity's PhoneCache.
    FormDialog dialog = buildLogoutDialog(activity);
    dialog.showWithResId(activity, resource, DialogResult.drNegative);
  }
  public boolean hasTitle()
  {
    // A subpage has no title only when getTitleRes returns 0 and getTitleTextRes returns 0,
    // because getTitleText then yields the empty string.
    return getTitleRes() != 0 || !StringUtils.isEmpty(getTitleText());
  }
  protected abstract void startTask();
  protected abstract boolean shouldFinishIfInvalid();
  @Override
  protected final void onLoad(int id, Object param)
  {
    // The id and param are ignored, and the method is final. Subclasses change loading only by
    // overriding loadContent.
    loadContent();
  }
  /**
   * Meldet einen Listener an Host an...
   * 
   * @param listener
   */
  final void addListener(UiSubpageActivity.SubpageType listener)
  {
    // Despite its name, this opens the given subpage on the host.
    getHost().openSubpage(listener);
  }
  public boolean isPersistent()
  {
    return false;
  }
  @Override
  protected final void onReload(int id, Object tag)
  {
    populate();
  }
  /**
   * Entspricht StartTask-Implementierung in den Pages
   */
  @Override
  protected final void doWork(Object tag)
  {
    startTask();
  }
  protected abstract void populate();
  /**
   * Laedt Inhalt...
   */
  protected void loadContent()
  {
  }
  public int getTitleRes()
  {
    return 0;
  }
  /**
   * Action of the header's action button; by default nothing happens.
   */
  public boolean resetForm()
  {
    return false;
  }
  protected void showConnectionInfo()
  {
    setHostCode(StringIds.connectionInfoDevice);
  }
  protected final PhoneCache getInfoManager()
  {
    return PhoneCache.getInstance(this);
  }
  public final String getTitleText()
  {
    int titleTextRes = getTitleTextRes();
    // A resource id of 0 means no title text and yields "". Any other id is resolved against the
    // current context.
    return titleTextRes != 0 ? StringUtils.resourceTextOrEmpty(getContext(), titleTextRes) : "";
  }
  protected abstract int getTitleTextRes();
  /**
   * Prueft, ob der Server bereit ist; sonst wird 10 Sekunden gewartet.
   */
  protected final boolean checkServerReady()
  {
    boolean result = true;
    Sheet sheet = SyrDeviceManager.getInstance();
    // A null sheet counts as ready. Only an existing sheet that is not done triggers the wait.
    if (sheet != null && !sheet.isDone())
    {
      DeviceConnector.showConnectionInfo(getHost());
      try
      {
        Tracer.assertSame(this, "Server is not ready. Wait 10 Seconds and make a new request...");
        // Sleeps on the calling thread for 10 seconds. If interrupted, it prints the stack trace
        // and still goes on to return false.
        Thread.sleep(10000);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      showConnectionInfo();
      // False tells the caller to retry the request after the wait.
      result = false;
    }
    return result;
  }
  @Override
  public UiSubpageActivity getHost()
  {
    // The constructors only accept a UiSubpageActivity, so the cast matches the host passed in.
    return (UiSubpageActivity)super.getHost();
  }
  @Override
  public void onResume2()
  {
    super.onResume2();
    PhoneCache info = this.getInfoManager();
    if (!info.isValid(getContext()))
    {
      // An invalid cache finishes the host only when the subclass asks for it. Every subclass in
      // this package returns false.
      if (shouldFinishIfInvalid())
      {
        finishHost();
      }
    }
  }
  @Override
  public void onPause2()
  {
    PhoneCache info = this.getInfoManager();
    info.updateLoginTime();
    // The login time is updated before saving, so the saved document includes it. Both happen
    // before the superclass pauses.
    info.saveDocument(this.getContext());
    super.onPause2();
  }
}
