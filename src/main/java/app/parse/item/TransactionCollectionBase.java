package app.parse.item;

import allinone.status.DeviceConnector;
import android.os.Parcel;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.util2.ParcelUtils;

/** 
 * Parcelable base-class holding account and contact information and a collection.
 */
public abstract class TransactionCollectionBase<CollectionTx extends DeviceGroup>
    extends DeviceConnector
{
    /** The account information. */
    protected final AccountInfo info;

    /** The contact information. */
    protected final ContactInfo configInfo;

    /** The collection. */
    protected final CollectionTx transactions;

    /** Called during de-serialization, to re-create the resource. */
    protected TransactionCollectionBase(final Parcel source,
        final Class<CollectionTx> itemType)
    {
        // The read order (account, contact, collection) must match writeToParcel exactly.
        this.info = AccountInfo.readParcelable(source);
        this.configInfo = ContactInfo.readContact(source);
        // itemType lets the collection be read back as its concrete type.
        this.transactions = ParcelUtils.readParcelableTyped(source,
            itemType);
    }

    /**
     * All three references are stored as given, without copies.
     */
    protected TransactionCollectionBase(
        final AccountInfo info,
        final ContactInfo configInfo,
        final CollectionTx transactions)
    {
        this.info = info;
        this.configInfo = configInfo;
        this.transactions = transactions;
    }

    @Override
    public final void writeToParcel (final Parcel dest, final int flags)
    {
        // STORE ACCOUNT AND CONTACT INFORMATION
        AccountInfo.writeParcelable(dest, this.info);
        // Same order as the parcel constructor. Changing either side breaks reading.
        ContactInfo.writeContact(dest, this.configInfo);

        // STORE COLLECTION
        ParcelUtils.writeParcelableRaw(dest, this.transactions);
    }
}
