/*
 * Holds a user's profile fields, inherited from UserInfo, together with a list of QrInfo entries,
 * and moves both through three formats: Android parcels, DOM nodes and a pull reader. In each
 * format the inherited fields are written or read first and the entry list second, so writers and
 * readers must keep that order. The entries sit under an "acs" container with one "acc" element
 * per entry. formatSummary and firstLabel turn the profile and the first entry into display text
 * whose lines are joined with "\r\n".
 */
package app.cache.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.login.xml.ContactInfo;
import app.login.xml.UserInfo;
import app.briterex.registry.BriteRexRegistry;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util2.ContextHelper.ContextProvider;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlNodeWriter;
import app.util2.XmlPullReader;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class ContactList extends UserInfo implements ParcelableEntity
{
    /**
     * Creator Android uses to rebuild parcelled lists; newArray and newInstance give the shared
     * EntityCreator the typed array and the empty instance it needs.
     */
    public static final Parcelable.Creator<ContactList> CREATOR = new EntityCreator<ContactList>()
    {
        @Override
        public ContactList[] newArray( int count )
        {
            return new ContactList[count];
        }

        @Override
        protected ContactList newInstance()
        {
            return new ContactList();
        }
    };

    /**
     * parseNode and parse append to this list without clearing it, so parse into a new or
     * cleared instance, or earlier entries are kept.
     */
    private final List<QrInfo> entries = new ArrayList<>();

    /**
     * Static helpers UserProfile uses to parcel its contact list field; readContacts must be
     * called at the same position in the parcel where writeContactList wrote.
     */
    public static void writeContactList( final Parcel aParcel, final ContactList aContacts )
    {
        ParcelUtils.writeParcelable( aParcel, aContacts );
    }

    public static ContactList readContacts( final Parcel aParcel )
    {
        return ParcelUtils.readParcelable(aParcel, ContactList.class );
    }

    /**
     * Builds up to five lines: the optional prefix text, then the salutation chosen by gender
     * followed by first name and surname, then company, street address, and zip with region. A
     * zero aPrefixId means no prefix, so the result has four lines instead of five.
     */
    public String formatSummary( final Context aContext, final int aPrefixId, final int aMaleId, final int aFemaleId )
    {
        final ContactInfo info = getProfile();
        final boolean female = info.isFemale();
        final String name = StringUtils.joinWithSeparator( " ", new String[] { StringUtils.resourceText( aContext, female ? aFemaleId : aMaleId ),
                                               info.getFirstName(), info.getSurname() } );
        final String addr = StringUtils.joinWithSeparator( " ", new String[] { info.getZip(), info.getRegion() } );
        if ( aPrefixId != 0 )
            return StringUtils.joinWithSeparator( "\r\n", new String[] { StringUtils.resourceText( aContext, aPrefixId ), name, info.getCompany(), info.getAddress(), addr } );
        else
            return StringUtils.joinWithSeparator( "\r\n", new String[] { name, info.getCompany(), info.getAddress(), addr } );
    }

    /**
     * Writes the inherited fields before the entries, and readFromParcel reads them back in this
     * same order.
     */
    @Override
    public void writeToParcel2( final Parcel aParcel )
    {
        super.writeToParcel2( aParcel );
        QrInfo.writeList( aParcel, entries );
    }

    @Override
    public void writeTo( final Document aDoc, final Node aContainer )
    {
        super.writeTo( aDoc, aContainer );
        // Uses the same "acs" and "acc" tags that parseNode and parse look for, so the XML written
        // here reads back into entries.
        XmlNodeWriter.writeChildren( aDoc, aContainer, entries, "acs", "acc" );
    }

    @Override
    public void parseNode( final Node aNode )
    {
        super.parseNode( aNode );
        for ( final Node node : XmlHelper.findChildren( aNode, "acs", "acc" ) )
        {
            final QrInfo info = new QrInfo();
            info.parseNode( node );
            entries.add( info );
        }
    }

    public boolean applyTo( final ContextProvider aProvider )
    {
        // Asks the enabled registry instance whether this contact list carries the admin role.
        return BriteRexRegistry.getEnabledInstance( aProvider ).hasAdminRole( this );
    }

    @Override
    public boolean parse( final XmlPullReader aReader, final int aDepth )
    {
        // The inherited fields get first claim on each tag. At this element's own depth, only
        // "exid" is accepted here. At child depth, only "acs" is consumed, and it fills entries
        // with one QrInfo per "acc" element. Any other tag returns false, so the caller can handle
        // or skip it.
        if ( super.parse( aReader, aDepth ) )
            return true;
        else if ( aReader.isAt( aDepth ) )
            return aReader.isTag( "exid" );
        else if ( aReader.isChildAt( aDepth ) )
        {
            if ( aReader.isTag( "acs" ) )
                aReader.readList( entries, "acc", new XmlPullReader.PullSpec<QrInfo>()
                {
                    @Override
                    public QrInfo create()
                    {
                        return new QrInfo();
                    }
                } );
            else
                return false;
            return true;
        }
        else
            return false;
    }

    @Override
    public void clear()
    {
        super.clear();
        // Also empties the entries, so a following parse starts with no entries.
        entries.clear();
    }

    @Override
    public int describeContents()
    {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public QrInfo firstEntry()
    {
        return ListUtils.getOrNull( entries, 0 );
    }

    /**
     * Returns null when firstEntry gives no entry. Otherwise it returns two lines: the place name,
     * with a colon appended only when the name is not empty, then the points and the place names
     * separated by a space. For example, place "A", points 5 and names "B" give "A:\r\n5 B".
     */
    public String firstLabel()
    {
        final QrInfo info = firstEntry();
        if ( info != null )
        {
            String label = info.getPlaceName();
            if ( StringUtils.isNotEmpty( label ) )
                label += ":";
            final String detail =  StringUtils.joinWithSeparator( " ", new String[] { info.getPoints() + "", info.getPlaceNames() } );
            return StringUtils.joinWithSeparator( "\r\n", new String[] { label, detail } );
        }
        return null;
    }

    @Override
    public void readFromParcel( final Parcel aParcel )
    {
        super.readFromParcel( aParcel );
        // Reads the entries after the inherited fields, mirroring writeToParcel2.
        QrInfo.readList( aParcel, entries );
    }

    @Override
    public void writeToParcel( final Parcel aParcel, final int aFlags )
    {
        // The flags are ignored; all writing goes through writeToParcel2.
        writeToParcel2( aParcel );
    }
}
