/*
 * Singleton invite handler that routes scanned codes to UiSubpageActivity screens. Action
 * callbacks open a code page, query callbacks open a short-url page and product searches open a
 * site. handleUnknown looks for the project's URL marker in the scanned text and opens the product
 * part after it. Geo, mail, calendar, web search, SMS, URI, contact, dial and WiFi requests are
 * all declined with false. getHistoryStore ties the shared HistoryStore to this same instance,
 * which PageList uses when it is constructed.
 */
package app.content.page;

import android.content.Context;
import app.config.xml.ConfigStore;
import app.config.xml.UrlConfig;
import app.invite.InviteHandler;
import app.qrcode.history.HistoryStore;
import app.util.StringUtils;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;

import java.util.Date;
import java.util.List;

public final class SubpageEntry extends InviteHandler
{
  private static SubpageEntry instance;
  
  private SubpageEntry()
  {
  }

  @Override
  protected final void onAction(Context context, String action, String code)
  {
    UiSubpageActivity.openBriteRexCode(context, action, code);
  }
  
  @Override
  protected final void onQuery(Context context, String action, String code)
  {
    // Query codes get "&s=2" appended before the short-url page opens; onAction passes its code
    // unchanged.
    UiSubpageActivity.openBriteRexShortUrl(context, action, code + "&s=2");
  }
  
  @Override
  public boolean searchProduct(Context context, String term)
  {
    if (context != null)
    {
      UiSubpageActivity.openUrlSite(context, term);
    }

    // Reports the search as handled even when context is null and nothing was opened.
    return true;
  }
  
  public static final SubpageEntry getInstance()
  {
    if (instance == null)
    {
      // Created lazily once and then shared, including with the HistoryStore below.
      instance = new SubpageEntry();
    }
    
    return instance;
  }
  
  static final HistoryStore getHistoryStore(Context context)
  {
    // Package-private access; PageList calls it from its constructor to rename history entries.
    return HistoryStore.getInstance(context, getInstance());
  }
  
  @Override
  public boolean openGeoLocation(Context context, double latitude, double longitude, double altitude)
  {
    // This and each of the nine overrides below decline their request by returning false.
    return false;
  }

  @Override
  public boolean composeEmail(Context context, String[] contact, String query)
  {
    return false;
  }

  @Override
  public boolean addCalendarEvent(Context context, String summary, String description, Date location, Date start, String end)
  {
    return false;
  }

  @Override
  public boolean openWebSearch(Context context, String aufbereiteterEntryString)
  {
    return false;
  }

  @Override
  public boolean sendSms(Context context, String aufbereiteterEntryString, String phone, String text)
  {
    return false;
  }

  @Override
  public boolean openUri(Context context, String result)
  {
    return false;
  }

  @Override
  public boolean saveAddressBookEntry(Context context, String name, String phone, List<String> email, List<String> address, List<String> note, List<String> nickname, List<String> url, List<String> product)
  {
    return false;
  }

  @Override
  public boolean saveContact(Context context, String parameters, String name, String address)
  {
    return false;
  }

  @Override
  public boolean dialNumber(Context context, String aufbereiteterEntryString)
  {
    return false;
  }

  @Override
  public boolean openWifiSettings(Context context, String aufbereiteterEntryString)
  {
    return false;
  }
  
  @Override
  public boolean handleUnknown(Context context, final String entry)
  {
    // Opens the product page when the scanned text contains the project's URL marker
    UrlConfig url = ConfigStore.getProjectConfigFromContext(context);
    // With no project configuration the pattern stays null and no match is tried.
    String pattern = url == null ? null : url.getUrlPartDetector();
    
    if (!StringUtils.isEmpty(pattern) && !StringUtils.isEmpty(entry) && StringUtils.contains2(entry, pattern))
    {
      String product = StringUtils.substringAfter(entry, pattern, null);
      
      if (product != null)
      {
        // Both the extracted product and the full scanned text are passed on.
        UiSubpageActivity.openQrProduct(context, product, entry);
        return true;
      }
    }
    
    // Reached when configuration, pattern or entry is missing or empty, or the pattern is absent.
    return false;
  }
}
