/*
 * Holds a single integer id that can be written to and read from XML, a pull parser and an Android
 * Parcel. Zero means no id: writeTo omits the attribute, and parseNode and clear fall back to it.
 */
package app.login.xml;

import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class ParcelableId
	extends XmlEntity
	implements ParcelableEntity
{
	/**
	 * Package-private, so code outside the package gets instances through CREATOR or the static
	 * parcel helpers.
	 */
	ParcelableId()
	{
	}

	public static final void writeIdentity(Parcel dest, ParcelableId value)
	{
		ParcelUtils.writeParcelable(dest, value);
	}

	public static final ParcelableId readIdentity(Parcel source)
	{
		return ParcelUtils.readParcelable(source, ParcelableId.class);
	}

	public final void setId(int id)
	{
		this.id = id;
	}

	private int id = 0;

	@Override
	public final void writeTo(Document document, Node node)
	{
		if(this.id != 0)
			XmlHelper.setAttribute(document, node, "id", this.id);
	}

	@Override
	protected void parseNode(Node value)
	{
		this.id = XmlHelper.getInt2(value, "id", 0);
	}
	@Override
	public final boolean parse(XmlPullReader reader, int event)
	{
		boolean readAnything = false;

		// Reads the id only when the reader is at the given event on an id tag; the return value
		// tells the caller whether anything was read.
		if(reader.isAt(event))
		{
			if(reader.isTag("id"))
			{
				this.id = reader.value().toInt();
				readAnything = true;
			}
		}

		return readAnything;
	}

	@Override
	public final void clear()
	{
		this.id = 0;
	}


	//============================ Parcelable field IO ============================================

	@Override public final int describeContents() { return 0; }

	@Override
	public final void readFromParcel(Parcel source)
	{
		// Reads one int, matching the single int written by writeToParcel; the two must keep the
		// same order and format.
		this.id = ParcelUtils.readInt(source);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		ParcelUtils.writeInt(dest, this.id);
	}

	/**
	 * Used to regenerate your object. All Parcelables must have a
	 * CREATOR that implements these two methods.
	 */
	public static final Parcelable.Creator<ParcelableId> CREATOR = new ParcelableEntity.EntityCreator<ParcelableId>()
	{
		@Override
		protected final ParcelableId newInstance() { return new ParcelableId(); }
		@Override
		public final ParcelableId[] newArray(int size) { return new ParcelableId[size]; }
	};
}
