/*
 * Builds a QR member request whose payload is a list of encrypted text values. The constructor
 * stamps the registry's app id. setMemberRole sets the namespace and the single "Qr-Member" role,
 * and it must run before writing, since reference is otherwise null. addMember encrypts each value
 * with the shared cipher before queueing it, and writeExtra adds the list only when it has
 * entries.
 */
package app.qr;

import app.cache.model.QrTextEntry;
import app.briterex.list.QrCodeList;
import app.briterex.registry.BriteRexRegistry;
import app.util.StringUtils;
import app.util2.ContextHelper.ContextProvider;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class QrMemberRequest extends QrRequest
{
    private final QrCodeList entries = new QrCodeList();

    public QrMemberRequest( final ContextProvider aProvider )
    {
        super( aProvider );
        getAppInfo().setId( BriteRexRegistry.getEnabledInstance( aProvider ).getAppId() );
    }

    public QrMemberRequest setMemberRole( final ContextProvider aProvider )
    {
        reference = BriteRexRegistry.getEnabledInstance( aProvider ).getRestSettings().getRootAndAccount();
        getUserInfo().setRolesArray( new String[] { "Qr-Member" } );
        return this;
    }

    @Override
    protected boolean readExtra( final XmlPullReader aReader )
    {
        return entries.readEntries( aReader );
    }
    
    public QrMemberRequest addMember( final ContextProvider aProvider, final String aValue )
    {
        // Empty input is dropped, and so is a value whose encryption yields nothing, so no empty
        // entry is ever queued.
        if ( StringUtils.isNotEmpty( aValue ) )
        {
            final String encoded = encryptValue( aProvider, aValue );
            if ( StringUtils.isNotEmpty( encoded ) )
                entries.addEntry( new QrTextEntry( encoded ) );
        }
        return this;
    }
    
    @Override
    protected final void writeExtra( final Document aDoc, final Node aContainer )
    {
        super.writeExtra( aDoc, aContainer );
        if ( entries.hasEntries() )
            entries.writeTo( aDoc, aContainer );
    }
    
    @Override
    protected final void clearExtra()
    {
        entries.clear();
    }
}
