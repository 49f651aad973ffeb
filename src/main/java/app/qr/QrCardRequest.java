/*
 * Builds a QR card request for a contact list. The constructor points the request at the QR URL
 * and attaches the list. addEntry queues QrPointsEntry items, which writeExtra emits after the
 * base content, and readExtra parses response entries into the same list.
 */
package app.qr;

import app.cache.model.ContactList;
import app.cache.model.QrPointsEntry;
import app.briterex.list.QrCodeList;
import app.briterex.type.QrType;
import app.util2.ContextHelper.ContextProvider;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class QrCardRequest extends QrRequest
{
    private final QrCodeList entries = new QrCodeList();

    public QrCardRequest( final ContextProvider aProvider, final ContactList aList )
    {
        super( aProvider );
        // Sets the value getNamespace returns; without it the namespace stays null.
        reference = getKeyId( aProvider );
        setUserInfo( aList );
    }

    /**
     * Returns this so calls can be chained.
     */
    public QrCardRequest addEntry( final int aNo, final int aLength, final int aMargin, final QrType aType, final int aId )
    {
        entries.addEntry( new QrPointsEntry( aNo, aLength, aMargin, aType, aId ) );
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
        entries.writeTo( aDoc, aContainer );
    }
    
    @Override
    protected final void clearExtra()
    {
        // Empties the queued entries so readExtra fills a list that holds only response entries.
        entries.clear();
    }
}
