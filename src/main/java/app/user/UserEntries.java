/*
 * Response that holds a list of QR code entries. The list is filled from either a DOM node or a
 * pull reader and written back as XML, and getTypedEntry hands out the list's typed entry.
 */
package app.user;

import app.cache.model.QrTypedEntry;
import app.login.xml.ApiResponse;
import app.briterex.list.QrCodeList;
import app.util2.ContextHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class UserEntries extends ApiResponse
{
    private final QrCodeList entries = new QrCodeList();

    @Override
    protected void readContent(final ContextHelper aHelper, final Node aNode )
    {
        // Clears the list first, so reparsing replaces the entries instead of appending to them.
        entries.clear();
        entries.parseNode( aNode );
    }

    @Override
    protected boolean readSpecific( final XmlPullReader aReader )
    {
        return entries.readEntries( aReader );
    }
    
    @Override
    protected final void writeContent( final Document aDoc, final Node aContainer )
    {
        entries.writeTo( aDoc, aContainer );
    }
    
    @Override
    protected final void clearContent()
    {
        entries.clear();
    }
    
    public final QrTypedEntry getTypedEntry()
    {
        return entries.getQrTypeEntry();
    }
}
