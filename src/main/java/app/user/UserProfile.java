/*
 * Reads a server response into an optional ContactList and a QrCodeList, then passes the unlock
 * entry's value and the contacts to the login API and has it save. The DOM path does this inside
 * readContent, and the pull path does it in onReadFinished2 once reading ends. Parcel writing and
 * reading keep the order base fields, contacts, code list.
 */
package app.user;

import android.os.Parcel;

import app.cache.model.ContactList;
import app.cache.model.QrImageEntry;
import app.login.xml.ApiResponse;
import app.briterex.list.QrCodeList;
import app.evnovan.BriteRexLoginApi;
import app.util2.ContextHelper;
import app.util2.XmlHelper;
import app.util2.XmlNodeWriter;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Response holding the contact list found under rootTag plus a list of QR codes. Both read paths
 * push the result to BriteRexLoginApi.
 */
public final class UserProfile extends ApiResponse
{
    private ContactList contacts = null;
    private final QrCodeList cache = new QrCodeList();
    private final String rootTag;

    public UserProfile()
    {
        // The default root element is "usr".
        this( "usr" );
    }

    public UserProfile( final String aRoot )
    {
        rootTag = aRoot;
    }

    @Override
    public void writeToParcel2( final Parcel aParcel )
    {
        super.writeToParcel2( aParcel );
        ContactList.writeContactList( aParcel, contacts );
        cache.writeToParcel2( aParcel );
    }

    @Override
    public void onReadFinished2( final ContextHelper aHelper )
    {
        super.onReadFinished2( aHelper );
        final QrImageEntry image = cache.getUnlockEntry();
        final BriteRexLoginApi api = BriteRexLoginApi.getInstance( aHelper.getContext() );
        // Passes null as the user code when no unlock entry was read.
        api.setUserCode( image != null ? image.getValue() : null );
        api.setUser( contacts );
        api.saveDocument( aHelper.getContext() );
    }

    @Override
    protected void readContent(final ContextHelper aHelper, final Node aNode )
    {
        // Only a direct child named rootTag is taken as the contacts. If it is absent, contacts
        // becomes null, so an earlier result does not survive.
        final Node user = XmlHelper.findChild( aNode, rootTag );
        if ( user != null )
        {
            contacts = new ContactList();
            contacts.parseNode( user );
        }
        else
            contacts = null;
        cache.clear();
        // The code list is parsed from the whole response node, not from the user element.
        cache.parseNode( aNode );
        final QrImageEntry image = cache.getUnlockEntry();
        final BriteRexLoginApi api = BriteRexLoginApi.getInstance( aHelper.getContext() );
        api.setUserCode( image != null ? image.getValue() : null );
        api.setUser( contacts );
        api.saveDocument( aHelper.getContext() );
    }

    @Override
    public boolean readSpecific( final XmlPullReader aReader )
    {
        // With a null rootTag, every tag goes to the code list. A matching tag gets a fresh
        // ContactList, so no entries from an earlier read remain.
        if ( rootTag != null && aReader.isTag( rootTag ) )
        {
            contacts = new ContactList();
            aReader.readChild( contacts );
            return true;
        }
        else
            return cache.readEntries( aReader );
    }
    
    @Override
    protected final void writeContent( final Document aDoc, final Node aContainer )
    {
        // Writes the contacts under rootTag, where readContent looks for them, only when no such
        // element exists, so repeated writes do not duplicate it.
        if ( XmlHelper.findChild( aContainer, rootTag ) == null )
            XmlNodeWriter.writeChild( aDoc, aContainer, rootTag, contacts );
        if ( cache != null )
            cache.writeTo( aDoc, aContainer );
    }
    
    @Override
    protected final void clearContent()
    {
        contacts = null;
        cache.clear();
    }
    
    @Override
    public void readFromParcel( final Parcel aParcel )
    {
        super.readFromParcel( aParcel );
        // Reads the contacts between the base fields and the code list, matching the order
        // writeToParcel2 uses.
        contacts = ContactList.readContacts( aParcel );
        cache.readFromParcel( aParcel );
    }
}
