/*
 * Holds one page link for the image-request machinery. The constructor hands name, alias, storage
 * location, cache flag and payload to the inherited ImageRequest setters and keeps the type and
 * url itself. The query methods classify the entry from its type and the url's extension.
 * getMobileUrl derives the address to open from those checks.
 */
package app.content.page;

import app.intent.option.StorageType;
import app.util.EnumUtils;
import app.util.ImageRequest;
import app.util.StringUtils;
import app.util2.PathUtil;

public abstract class PageEntry extends ImageRequest<Object>
{
  private final String url;

  protected final ItemType type;
  
  PageEntry(String name, String alias, String directory, ItemType type, String url, String fileName, StorageType icon, Object tag)
  {
    setName(name);
    setAlias(alias);
    setStorageLocation(icon, fileName, directory);
    // Caching is turned off for unknown, QR button, FAQ, movie, headline and unlinked normal
    // entries and on for every other type.
    setUseCache(!EnumUtils.isAnyOf(type, ItemType.pstUnknown, ItemType.pstButtonQr, ItemType.pstFaq, ItemType.pstMovie, ItemType.pstHeadline, ItemType.pstUnlinkedNormal));
    setPayload(tag);
    
    this.type = type;
    this.url = url;
  }
 
  public abstract String getTitle();
  
  public final ItemType getType()
  {
    return type;
  }
  
  public final String getMobileUrl()
  {
    String url = this.url;
    
    // Local files, PDFs and movies are used as they are; web pages get the mobile flag once
    if (!isPdf() && !isMovie() && !StringUtils.isEmpty(url) && url.contains("file:///android_asset/") == false && url.contains("android.resource://") == false && StringUtils.contains2(url, "&mobil=1") == false)
    {
      url = url + "&mobil=1";
    }
    
    return url;
  }
  
  public final boolean isLinked()
  {
    ItemType type = this.type;
    // Movies and FAQ entries count as linked even though they are not cached.
    return type != ItemType.pstButtonQr && type != ItemType.pstHeadline && type != ItemType.pstUnlinkedNormal;
  }
  
  public final boolean isMovie()
  {
    // Either a url ending in mp4 or the movie type is enough, so an mp4 url with another type
    // still counts as a movie.
    return PathUtil.hasExtension(url, "mp4") || type == ItemType.pstMovie;
  }

  public final boolean isPdf()
  {
    return PathUtil.hasExtension(url, "pdf") || type == ItemType.pstPdf;
  }

  public final boolean isSubPage()
  {
    return type != null && type == ItemType.pstSubPage;
  }
  
  public abstract StorageType getIcon();
  
  public abstract String getPdfName();
}
