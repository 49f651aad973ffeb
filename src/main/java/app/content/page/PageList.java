/*
 * Singleton profile built from an XML configuration document that turns profile entries into the
 * page list shown to the user. init replaces the instance with one built from a document and
 * project, while getInstance lazily builds one with neither if init has not run yet. Each
 * construction also renames stored history URIs through the HistoryStore bound to SubpageEntry.
 * getPages yields one leading entry for the profile itself, then one ProductEntry per profile
 * entry whose index is listed in the shared codes.
 */
package app.content.page;

import android.content.Context;
import app.config.xml.ProfileBase;
import app.intent.option.StorageType;
import app.util.ArrayUtils;
import app.util.StringUtils;
import app.util2.PathUtil;

import org.w3c.dom.Document;

import java.util.ArrayList;
import java.util.List;

public final class PageList extends ProfileBase
{
  private static PageList instance;
  
  public static class ProductEntry extends PageEntry
  {
    private ProductEntry(String title, String url)
    {
      // The second argument lands in the alias slot, so an entry made here has no url at all.
      this(title, url, ItemType.pstUnlinkedNormal, null);
    }
    
    private ProductEntry(String name, String alias, ItemType type, String url)
    {
      // Every product entry has no directory, file name or icon of its own and carries
      // "QR-Product" as payload.
      super(name, alias, null, type, url, null, null, "QR-Product");
    }
  
    public final String getTitle()
    {
      return "pdfs/products";
    }
  
    public final StorageType getIcon()
    {
      return ProfileBase.storageType;
    }
  
    public final String getPdfName()
    {
      String filename = null;
      
      // Only a PDF-typed entry whose url has the pdf extension yields a name; getMobileUrl leaves
      // PDF urls unchanged, so its extension matches the stored url.
      if (type == ItemType.pstPdf && StringUtils.equalsNullable(PathUtil.getExtension(getMobileUrl()), "pdf"))
      {
        String baseName = PathUtil.getFileBaseName(getMobileUrl());
        
        if (StringUtils.isNotEmpty(baseName))
        {
          filename = baseName;
        }
      }
      
      // Stays null for other types, for a non-pdf extension and for an empty base name.
      return filename;
    }
  }
  
  private PageList(Context context, Document config, String project)
  {
    super(config);
    // Runs on every construction, including getInstance's fallback where project is null.
    SubpageEntry.getHistoryStore(context).renameUri(context, project, this.title);
  }
  
  public static final PageList getInstance(Context context)
  {
    if (instance == null)
    {
      // A later init replaces this instance, so a reference kept from here keeps the old
      // configuration.
      instance = new PageList(context, null, null);
    }
    
    return instance;
  }
  
  public static final void init(Context context, Document config, String project)
  {
    instance = new PageList(context, config, project);
  }

  public final List<PageEntry> getPages()
  {
    List<PageEntry> entries = new ArrayList<PageEntry>();
    
    // Title becomes the name and appName the alias, with no url and the unlinked type, so this row
    // is neither linked nor cached.
    entries.add(new ProductEntry(title, appName));
    
    for (ProfileEntry product : this.entries)
    {
      // Entries whose index is not found in codes (indexOf below zero) are left out.
      if (ArrayUtils.indexOf(ProfileBase.codes, product.getIndex()) >= 0)
      {
        // A footer value of 3 makes the entry a PDF; any other value makes it a linked page.
        ProductEntry entry = new ProductEntry(product.getText(), null, product.getFooter() == 3 ? ItemType.pstPdf : ItemType.pstLinkedNormal, product.getLink());
        
        entries.add(entry);
      }
    }
    
    return entries;
  }
}
