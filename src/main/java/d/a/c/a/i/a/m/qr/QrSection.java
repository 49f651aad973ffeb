/*
 * Holds a QR response made of a presence store, an optional account under the usr tag, and a
 * UserProfile cache created with "qru". Data reaches them either through readSpecific from a pull
 * reader or through readContent from a DOM node. After reading, the account is handed to the
 * PhoneCache instance and saved. The section can travel in a Parcel, with its parts written and
 * read in the same order: base, presence, user, profile.
 */
package d.a.c.a.i.a.m.qr;

import android.os.Parcel;
import android.os.Parcelable;

import app.user.UserProfile;
import app.phone.cache.PhoneCache;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.store.PresenceStore;
import app.util2.ContextHelper;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.login.xml.ApiResponse;
import app.bundle.parcel.ParcelableEntity;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class QrSection extends ApiResponse implements ParcelableEntity
{
	private final PresenceStore prsData = new PresenceStore();
	private AccountInfo user = null;
	private final UserProfile qrCache = new UserProfile("qru");

	@Override
	protected final boolean readSpecific(XmlPullReader reader) 
	{
		// The presence store gets the first claim on each tag, then usr is checked, and any other
		// tag goes to the profile cache.
		if (prsData.readChildren(reader)) return true;
		if (reader.isTag("usr"))	{ reader.readChild(user = new AccountInfo()); return true; }
		return qrCache.readSpecific(reader);		
	}

	@Override
	protected final void readContent(ContextHelper owner, Node root)
	{
		Node node = XmlHelper.findChild(root, "usr");
		// A missing usr node clears any earlier user, so the cache then receives null.
		if (node != null)
			(user = new AccountInfo()).parseNode(node);
		else
			user = null;

		prsData.parseNode(root);

		PhoneCache storage = PhoneCache.getInstance(owner);
		storage.setUser(user);
		storage.saveDocument(owner.getContext());
	}

	@Override
	protected final void writeContent(Document doc, Node parent) 
	{
		// Only presence data is written out; the user and the profile cache are not.
		prsData.writeTo(doc, parent);
	}			

	@Override
	protected final void clearContent() 
	{
		prsData.clear();
		user = null;
		qrCache.reset();
	}			

	public final PresenceStore createSucHandler()
	{
		return prsData;
	}

	/**
	 * Never returns null; the account it creates is kept and is what a later cache save or parcel
	 * write uses, unless a read replaces it.
	 */
	public final AccountInfo getUser()
	{
		final AccountInfo cache = user;
		if (cache != null)
			return cache;
		return user = new AccountInfo();
	}

	@Override
	public final void readDocument(ContextHelper owner, Document doc)
	{
		super.readDocument(owner, doc);
		// The profile cache is reset before it reads the same document, so no values from an
		// earlier read remain.
		qrCache.reset();
		qrCache.readDocument(owner, doc);
	}

	@Override
	protected final void onReadFinished2(ContextHelper owner)
	{
		super.onReadFinished2(owner);

		PhoneCache storage = PhoneCache.getInstance(owner);
		storage.setUser(user);
		storage.saveDocument(owner.getContext());

		// The profile copies from this section only after the base finish step and the cache save.
		qrCache.copyFrom(this);
		qrCache.onReadFinished2(owner);
	}

	@Override
	public final void readFromParcel(Parcel source)
	{
		// The read order must match the order in writeToParcel2, or the fields would read each
		// other's bytes.
		super.readFromParcel(source);
		prsData.readFromParcel(source);
		user = AccountInfo.readParcelable(source);
		qrCache.readFromParcel(source);
	}

	@Override
	public final void writeToParcel2(Parcel dest)
	{
		super.writeToParcel2(dest);
		prsData.writeToParcel2(dest);
		AccountInfo.writeParcelable(dest, user);
		qrCache.writeToParcel2(dest);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) 
	{
		writeToParcel2(dest);
	}

	@Override
	public final int describeContents() 
	{
		return 0;
	}

	public static final Parcelable.Creator<QrSection> CREATOR = new ParcelableEntity.EntityCreator<QrSection>()
	{
		@Override
		protected final QrSection newInstance()
		{
			return new QrSection();
		}

		@Override
		public final QrSection[] newArray(int size) 
		{
			return new QrSection[size];
		}
	};
}
