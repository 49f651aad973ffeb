/*
 * Immutable set of page parameters turned into a URL query string on demand. buildQuery normalises
 * the page id, resolves the account id, user agent and user group, formats seven name-value pairs
 * and joins them with ampersands. The ContextHelper overload only unwraps its Context.
 */
package app.content.page;

import android.content.Context;
import app.device.status.DrufiType;
import app.mime.UrlCodec;
import app.phone.cache.model.AccountInfo;
import app.util.StringUtils;
import app.util2.AppInfoUtil;
import app.util2.ContextHelper;

public final class PageQuery
{
  private final String pageId;
  private final DrufiType pageInfo;
  private final String date;
  private final String group;
  private final String pageNumber;
  private final AccountInfo userInfo;
  
  public PageQuery(String pageId, DrufiType pageInfo, String date, String group, String pageNumber, AccountInfo userInfo)
  {
    this.pageId = pageId;
    this.pageInfo = pageInfo;
    this.date = date;
    this.group = group;
    this.pageNumber = pageNumber;
    this.userInfo = userInfo;
  }

  public final String buildQuery(ContextHelper context)
  {
    return buildQuery(context.getContext());
  }
  
  public final String buildQuery(Context context)
  {
    String pageId = this.pageId;
    pageId = StringUtils.upperCaseNullable(pageId);
    // After upper-casing, every letter O becomes the digit zero, so "ab1o" turns into "AB10".
    pageId = StringUtils.replaceRegex(pageId, "O", "0");
    
    DrufiType pageInfo = this.pageInfo;
    // Without page info the account id is sent as 0.
    int accountId = pageInfo != null ? pageInfo.getId() : 0;
    
    String userAgent  = AppInfoUtil.getUserAgent(context);
    // userInfo is dereferenced here without a check, so it must not be null.
    String userGroup = userInfo.getId();
    
    // Parameters always appear in this order: cn, aid, da, pg, ag, ug, si.
    String query[] =
    {
      UrlCodec.formatParam("cn", pageId),
      UrlCodec.formatParam("aid", accountId + ""),
      UrlCodec.formatParam("da", date),
      UrlCodec.formatParam("pg", pageNumber),
      UrlCodec.formatParam("ag", group),
      UrlCodec.formatParam("ug", userGroup),
      UrlCodec.formatParam("si", userAgent)
    };

    return StringUtils.joinWithSeparator("&", query);
  }
}
