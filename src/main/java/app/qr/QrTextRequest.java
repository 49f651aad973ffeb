/*
 * Builds a QR text request for a contact list. The constructor points the request at the QR URL
 * and attaches the list. addEntry queues QrTypedEntry items carrying length, mode, margin, type
 * and value, which writeExtra emits after the base content, and readExtra parses response entries
 * into the same list.
 */
package app.qr;

import app.cache.model.ContactList;
import app.cache.model.QrTypedEntry;
import app.briterex.list.QrCodeList;
import app.briterex.type.QrType;
import app.util2.ContextHelper.ContextProvider;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class QrTextRequest extends QrRequest
{
    private final QrCodeList entries = new QrCodeList();

    public QrTextRequest( final ContextProvider aProvider, final ContactList aList )
    {
        super( aProvider );
        // Sets the value getNamespace returns; without it the namespace stays null.
        reference = getKeyId( aProvider );
        setUserInfo( aList );
    }

    public QrTextRequest addEntry( final int aLength, final int aMode, final int aMargin, final QrType aType,
                                   final String aValue )
    {
        entries.addEntry( new QrTypedEntry( aLength, aMode, aMargin, aType, aValue ) );
        return this;
    }

    @Override
    protected boolean readExtra( final XmlPullReader aReader )
    {
        return entries.readEntries( aReader );
    }

    @Override
    protected void writeExtra( final Document aDoc, final Node aContainer )
    {
        super.writeExtra( aDoc, aContainer );
        // The entries are written even when the list is empty, unlike in QrMemberRequest.
        entries.writeTo( aDoc, aContainer );
    }
    
    @Override
    protected final void clearExtra()
    {
        entries.clear();
    }
}
