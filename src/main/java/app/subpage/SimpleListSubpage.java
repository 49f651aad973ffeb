/*
 * Shows the PageList pages in a list. The constructor reads the project UrlConfig and stores its
 * URL as the token. startTask runs the login task with title, app id and token, and populate binds
 * a ProductListAdapter to the list view.
 */
package app.subpage;

import android.widget.ListView;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.config.xml.ConfigStore;
import app.config.xml.UrlConfig;
import app.content.page.PageList;
import app.net.task.TaskFactory;
import app.ui.rows.ProductListAdapter;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.ui.gravity.CheckException;

public final class SimpleListSubpage extends BaseSubpage
{
  private final String title;
  private final String appId;
  private final String token;
  public SimpleListSubpage(UiSubpageActivity activity, String title, String appId)
  {
    // Passes autoPop as true to the base constructor.
    super(activity, true);
    this.title = title;
    this.appId = appId;
    UrlConfig config = ConfigStore.getProjectConfigFromContext(getContext());
    // Fails at construction when the project has no config, so the token is never taken from a
    // null config.
    CheckException.checkNotNull(config);
    this.token = config.getUrl();
  }
  @Override
  protected final boolean shouldFinishIfInvalid()
  {
    return false;
  }
  @Override
  protected void startTask()
  {
    TaskFactory.runLoginTask(getThreadSafeContext(), this.title, this, this.appId, this.token);
  }
  @Override
  public boolean isPersistent()
  {
    return false;
  }
  @Override
  protected void populate()
  {
    ListView listView = getListView(ResourceIds.cs_lvSimple);
    PageList news = PageList.getInstance(getContext());
    // The adapter receives the list view itself. No reference to it is kept here.
    new ProductListAdapter(getHost(), news.getPages(), listView);
  }
  @Override
  protected int getTitleTextRes()
  {
    return 0;
  }
  @Override
  protected int getLayoutRes()
  {
    return LayoutIds.cs_lay_simple_listview;
  }
}
