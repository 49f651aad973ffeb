package app.phone.cache.store;

import android.os.Parcel;

import app.bundle.parcel.ParcelReadableEntity;
import app.login.xml.ChildList;
import app.phone.cache.model.ContactInfo;

/**
 * List of contacts.
 */
public final class PresenceStore extends ChildList<ContactInfo> implements ParcelReadableEntity
{
	/**
	 * Class constructor.
	 * 
	 * Initializes this child list with its element names.
	 */
	public PresenceStore()
	{
		// The XML element names for the contact list. Stored data depends on them.
		super("prs", "pre");
	}


	/**
	 * Creates and returns a new item of this list.
	 * 
	 * @return The new item.
	 */
	@Override
	protected final ContactInfo newChild()
	{
		return new ContactInfo();
	}


	/**
	 * Writes this entity to the specified parcel.
	 * 
	 * @param parcel Parcel to write into.
	 */
	@Override
	public final void writeToParcel2(Parcel parcel)
	{
		// The format must match readFromParcel below, which reads a typed list with
		// ContactInfo.CREATOR.
		ContactInfo.writeContactListItems(parcel, getChildren());
	}

	
	/**
	 * Reads this child list items from a parcel.
	 * 
	 * @param parcel Parcel to read from.
	 */
	@Override
	public final void readFromParcel(Parcel parcel)
	{
		// Despite its name, writeContacts reads typed contacts from the parcel into the existing
		// child list.
		ContactInfo.writeContacts(parcel, getChildren());
	}
}
