/*
 * Base for QR requests. It configures the user XML base with the name "qr", version "1.0", the
 * cipher's key and IV, and the registry's API app name, and it supplies the namespace from the
 * reference field that subclasses set. One static AES cipher, built lazily from the registry's
 * crypt settings, also backs encryptValue and decryptValue for single values. writeExtra writes
 * nothing here, so subclasses call it first and then append their own entries.
 */
package app.qr;

import app.crypto.AesEncryptor;
import app.login.xml.ApiResponse;
import app.login.xml.UserXmlBase;
import app.briterex.registry.BriteRexRegistry;
import app.util2.ContextHelper.ContextProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class QrRequest extends UserXmlBase
{
    private static AesEncryptor.CipherSpec cipher;

    /**
     * Stays null until a subclass sets it; getNamespace returns it unchanged.
     */
    protected String reference;

    QrRequest( final ContextProvider aProvider )
    {
        // The first getCipher call here builds the shared cipher, and the second call reuses it.
        super( aProvider.getThreadSafeContext().getContext(), "qr", "1.0",
               QrRequest.getCipher( aProvider ).getKey( aProvider ),
               QrRequest.getCipher( aProvider ).getIv( aProvider ),
               BriteRexRegistry.getEnabledInstance( aProvider ).getApiAppName() );
    }

    static final String getKeyId( final ContextProvider aProvider )
    {
        return BriteRexRegistry.getEnabledInstance( aProvider ).getQrUrl();
    }

    public static final String encryptValue( final ContextProvider aProvider, final String aValue )
    {
        return QrRequest.getCipher( aProvider ).encrypt( aProvider, ApiResponse.DEFAULT_LISTENER, aValue );
    }
    
    @Override
    protected void writeExtra( final Document aDoc, final Node aContainer )
    {
    }
    
    @Override
    protected final String getNamespace()
    {
        return reference;
    }
    
    // The cipher is built once and shared by all requests.
    private static final AesEncryptor.CipherSpec getCipher( final ContextProvider aProvider )
    {
        // The crypt settings are read only on first use, so later changes to the registry settings
        // do not reach this cipher.
        if ( cipher == null )
        {
            final BriteRexRegistry.CryptSettings crypt = BriteRexRegistry.getEnabledInstance( aProvider ).getRestSettings();
            cipher = new AesEncryptor.CipherSpec( AesEncryptor.CipherMode.cmCBC, AesEncryptor.KeySize.ks256, AesEncryptor.PaddingMode.pmPKCS7,
                                     "XzGai5iluTRId7D03q+NZMyP1M2zD/lsYyABhO2aQzU=",
                                     "Rvogeckc1neL/szXCXKIdA==",
                                     crypt.getCryptKey(),
                                     crypt.getCryptVector() );
        }
        return cipher;
    }
    
    public static final String decryptValue( final ContextProvider aProvider, final String aValue )
    {
        return QrRequest.getCipher( aProvider ).decrypt( aProvider, ApiResponse.DEFAULT_LISTENER, aValue );
    }
}
