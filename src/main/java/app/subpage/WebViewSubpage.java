/*
 * Shows pageUrl in a WebView. startTask loads the website page config. loadContent gives a
 * LinkRouter the URL pattern lists from that config and from an enabled BriteRex registry. It then
 * sets scaling and zoom, enables JavaScript only if the config allows it, and loads the page
 * together with the content type.
 */
package app.subpage;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.config.xml.ConfigStore;
import app.config.xml.UrlPartCollector;
import app.intent.option.WebContentType;
import app.briterex.registry.BriteRexRegistry;
import app.util.LinkRouter;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class WebViewSubpage extends BaseSubpage
{
  private final WebContentType dataModel;
  /**
   * Stays null until startTask runs. loadContent checks for null at both uses.
   */
  private UrlPartCollector settings = null;
  private final String pageUrl;
  public WebViewSubpage(UiSubpageActivity host, WebContentType dataModel, String pageUrl)
  {
    super(host);
    this.dataModel = dataModel;
    this.pageUrl = pageUrl;
  }
  @Override
  protected final void startTask()
  {
    settings = ConfigStore.getWebsitePageConfig(getThreadSafeContext());
  }
  @Override
  protected final boolean shouldFinishIfInvalid()
  {
    return false;
  }
  @Override
  public final boolean isPersistent()
  {
    return false;
  }
  @Override
  protected final void populate()
  {
  }
  @Override
  protected final int getTitleTextRes()
  {
    return 0;
  }
  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected final void loadContent()
  {
    super.loadContent();
    WebView webView = getWebView(ResourceIds.cs_wvSimple);
    getContext();
    // Holds zero, one or two pattern lists, depending on whether the config and an enabled
    // BriteRex exist.
    List<List<String>> list = new ArrayList<List<String>>();
    if (settings != null)
    {
      list.add(settings.getUrls());
    }
    BriteRexRegistry briteRex = BriteRexRegistry.getEnabledInstance(this);
    if (briteRex != null)
    {
      list.add(briteRex.getShowInWebViewDomains());
    }
    LinkRouter client = new LinkRouter();
    client.setPatternLists(list);
    // The router is given this page as well as the pattern lists.
    client.setSubpageType(this);
    UiUtils.setupWebView(client, webView);
    // A wide viewport is used. The initial scale set next is a quarter of densityDpi, so 480 dpi
    // gives 120.
    webView.getSettings().setUseWideViewPort(true);
    // Calculates the scaling of the web page
    webView.setInitialScale(getHost().getResources().getDisplayMetrics().densityDpi / 4);
    // Sets the default zoom density of this page
    webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    if (settings != null)
    {
      // JavaScript stays at the WebView default when there is no config or the config disables it.
      boolean isJavaScriptEnabled = settings.getJavaScriptEnabled();
      if (isJavaScriptEnabled)
      {
        webView.getSettings().setJavaScriptEnabled(true);
      }
    }
    // The same router used in setupWebView loads the page, with the content type passed along.
    UiUtils.loadUrl(client, webView, pageUrl, dataModel);
  }
  @Override
  protected final int getLayoutRes()
  {
    return LayoutIds.cs_lay_simple_webview;
  }
}
