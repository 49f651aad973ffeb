/*
 * Base class for subpages whose top view may be a UiHeaderView. During measure and layout it
 * connects the header's next-page click to onNextPageAction and fills the header from this page.
 * Before a request, a connection check looks, by connector type, at a wifi device's unsent changes
 * or at the device manager's sheet. When not ready it blocks for 10 seconds and returns false. It
 * also opens single-column lists or multi-column wheels through CsWheelViewActivity2 and shows
 * ActionItem dialogs. On resume it finishes the host when the header is enabled and the cached
 * phone data is invalid.
 */
package app.subpage;

import android.view.View;

import allinone.status.DeviceConnection;
import allinone.status.DeviceConnector;
import allinone.status.DeviceTimeFormat;
import allinone.status.WifiConnection;

import app.resources.strings.LayoutIds;
import app.resources.strings.StringIds;
import app.data.base.Envelope;
import app.data.base.Sheet;
import app.data.model.ActionItem;
import app.data.model.SyrDeviceManager;
import app.parse.item.DeviceBase;
import app.phone.cache.PhoneCache;
import app.ui.subpage.model.ColumnPicker;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.Tracer;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.syr.connect.ui.view.UiHeaderView;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.ResultListener;
import de.zentedor.tools.ui.Subpage;

public abstract class HeaderSubpage extends Subpage implements UiHeaderView.NextPageClickListener
{
  public int getTitleRes()
  {
    return 0;
  }
  protected final void requestPermissions(boolean showError)
  {
    // true sets the connectionInfoDevice host code, and false clears the code to 0.
    setHostCode(showError ? StringIds.connectionInfoDevice : 0);
  }
  protected final PhoneCache getInfoManager()
  {
    return PhoneCache.getInstance(this);
  }
  /**
   * Wartet 10 Sekunden, bis Server geladen ist...
   */
  private final void waitAndRetry()
  {
    DeviceConnector.showConnectionInfo(getHost());
    try
    {
      Tracer.assertSame(this, "Server is not ready. Wait 10 Seconds and make a new request...");
      // Sleeps on the calling thread for 10 seconds. An interruption is passed to Tracer and the
      // wait ends early.
      Thread.sleep(10000);
    }
    catch (InterruptedException e)
    {
      Tracer.assertEqualFlagged(this, e, true);
    }
    // Sets the connection-info host code after every wait, interrupted or not.
    requestPermissions(true);
  }
  /**
   * Returns true when the connection can be used now; otherwise it waits 10 seconds and returns
   * false. The wifi path is true when nothing is selected or it has no unsent changes. The
   * device path is true when there is no sheet or it is done.
   */
  private final boolean checkConnection(boolean selectable2,
      DeviceTimeFormat.DeviceItem<? extends DeviceTimeFormat.OfflineDevice> selected)
  {
    boolean result = false;
    if (selectable2)
    {
      if (selected == null || (!DeviceBase.hasChanges(selected)))
      {
        result = true;
      }
      else
      {
        waitAndRetry();
      }
    }
    else
    {
      Sheet sheet = SyrDeviceManager.getInstance();
      if (sheet == null || sheet.isDone())
      {
        result = true;
      }
      else
      {
        waitAndRetry();
      }
    }
    return result;
  }
  protected final boolean checkConnectionOf(DeviceConnector connection)
  {
    boolean result = false;
    // Example: a DeviceConnection checks the sheet, and a WifiConnection checks its selected
    // device. Any other connector, null included, gives false without waiting.
    if (connection instanceof DeviceConnection)
    {
      result = checkConnection(false, null);
    }
    else if (connection instanceof WifiConnection)
    {
      result = checkConnection(true, ((WifiConnection)connection).getConnectionInfo());
    }
    return result;
  }
  public final void showListFor(CachedResource resource, WheelColumn column, int initial)
  {
    // The resource is resolved to the result code that the wheel activity is started with.
    int resultCode = resolveCode(resource);
    showList(resultCode, column, initial);
  }
  public final void showWheelFor(CachedResource resource, PickerBase picker, int initial)
  {
    int resultCode = resolveCode(resource);
    showWheel(resultCode, picker, initial);
  }
  protected boolean isHeaderEnabled()
  {
    return false;
  }
  public boolean hasTitle()
  {
    return getTitleRes() != 0 || !StringUtils.isEmpty(getTitleText());
  }
  public final String getTitleText()
  {
    int titleResId = getTitleResId();
    // Unlike BaseSubpage, this resolves the text with resourceText, not resourceTextOrEmpty. The
    // id comes from getTitleResId.
    return titleResId != 0 ? StringUtils.resourceText(getContext(), titleResId) : "";
  }
  @Override
  protected final int getPaddingHeight()
  {
    return 0;
  }
  @Override
  protected final int getMinWidth()
  {
    return 0;
  }
  @Override
  protected final int getMinHeight()
  {
    return 0;
  }
  @Override
  protected final int getMeasuredWidthHint()
  {
    return LayoutIds.lay_v2019_header;
  }
  @Override
  protected final int getMeasuredHeightHint()
  {
    return 0;
  }
  protected int getTitleResId()
  {
    return 0;
  }
  protected boolean onNextPageAction()
  {
    return false;
  }
  @Override
  protected final void measureChildren(View top, View content, View buttons, View footer)
  {
    if (top instanceof UiHeaderView)
    {
      ((UiHeaderView)top).setOnNextPageClickListener(this);
      ((UiHeaderView)top).setActionVisibilityFromItem(this);
    }
    super.measureChildren(top, content, buttons, footer);
  }
  public final void showList(int resultCode, WheelColumn column, int initial)
  {
    // A single column is wrapped in a ColumnPicker, so lists and wheels share one launch path.
    ColumnPicker picker = new ColumnPicker();
    picker.addColumn(column);
    showWheel(resultCode, picker, initial);
  }
  public final void showWheel(int resultCode, PickerBase picker, int initial)
  {
    // The initial selection is written into the picker's decoration before the activity starts.
    picker.getDecoration().replaceWithInt(initial);
    CsWheelViewActivity2.start(getHost(), resultCode, picker);
  }
  protected final boolean showActionItem(ActionItem action, ResultListener listener)
  {
    boolean result = false;
    // A null action shows nothing and returns false. Otherwise the result of showDialog is
    // returned.
    if (action != null)
    {
      result = action.showDialog(getContext(), listener);
    }
    return result;
  }
  protected final boolean showEnvelopeAction(Envelope<ActionItem> message, ResultListener listener)
  {
    boolean result = false;
    // A null envelope returns false. Its message goes through the same null check in
    // showActionItem.
    if (message != null)
    {
      ActionItem action = message.getMessage();
      result = showActionItem(action, listener);
    }
    return result;
  }
  @Override
  protected final void layoutChildren(View top, View content, View buttons, View footer)
  {
    // The superclass layout is not called here. This only rebinds the listener and fills the
    // header content.
    if (top instanceof UiHeaderView)
    {
      UiHeaderView header = (UiHeaderView)top;
      header.setOnNextPageClickListener(this);
      header.setContentFromItem(this);
    }
  }
  @Override
  protected final UiSubpageReflectionActivity getHost()
  {
    return (UiSubpageReflectionActivity)super.getHost();
  }
  @Override
  public final void onNextPageClick(View arg0)
  {
    // The boolean from onNextPageAction is ignored here.
    onNextPageAction();
  }
  @Override
  public void onResume2()
  {
    super.onResume2();
    boolean isHeaderEnabled = isHeaderEnabled();
    // isHeaderEnabled defaults to false, so only subclasses that enable it are finished on invalid
    // data.
    if (isHeaderEnabled && !getInfoManager().isValid(getContext()))
    {
      finishHost();
    }
  }
}
