package app.phone.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.login.xml.DeviceInfo;
import app.login.xml.XmlEntity;
import app.phone.cache.type.PhoneType;
import app.util.DateTimeUtils;
import app.util.StringUtils;
import app.util2.ParcelUtils;
import app.util2.Tracer;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A contact dataset data holder.
 * 
 * This class contains all data fields of a contact dataset.
 */
public final class ContactInfo extends XmlEntity implements ParcelableEntity
{
	/**
	 * Creator of this entity from a parcel.
	 * 
	 * The method of this creator are invoked by the system to reconstruct
	 * a parcelable entity from a parcel.
	 * 
	 * @see #writeToParcel(Parcel, int)
	 */
	public static final Parcelable.Creator<ContactInfo> CREATOR = new EntityCreator<ContactInfo>()
	{
		/**
		 * Returns an entity of the receiver's class.
		 * 
		 * @return The new contact.
		 */
		@Override
		protected final ContactInfo newInstance()
		{
			// Android requires a public static field named CREATOR to rebuild this type from a
			// parcel.
			return new ContactInfo();
		}


		/**
		 * Returns an array of new contact data suitable for inserting into a specified parcel.
		 * 
		 * @param size
		 * 	The size of the final serialized array.
		 * 
		 * @return The new array.
		 */
		@Override
		public final ContactInfo[] newArray(int size)
		{
			return new ContactInfo[size];
		}
	};


	/**
	 * Writes the specified contact into the specified parcel.
	 * 
	 * @param to Parcel to write into.
	 * @param p Contact to write.
	 */
	public static final void writeContact(Parcel to, ContactInfo p)
	{
		ParcelUtils.writeParcelableRaw(to, p);
	}

	
	/**
	 * Reads the contacts from the specified parcel into the specified list.
	 * 
	 * @param from Parcel to read from.
	 * @param dst List of contacts to read into.
	 */
	public static final void writeContacts(Parcel from, List<ContactInfo> dst)
	{
		// Items are read with CREATOR, so the parcel must hold a list written by
		// writeContactListItems.
		ParcelUtils.readTypedListInto(from, dst, ContactInfo.CREATOR);
	}
	
	
	/**
	 * Removes all contacts that do not match the specified filter text
	 * from the specified list of contacts.
	 * 
	 * @param dst Destination list of contacts to filter.
	 * @param text Filter text for contacts to match.
	 */
	public static final void removeNotMatching(List<ContactInfo> dst, String text)
	{
		int index;
		
		// A null list or an empty filter leaves the list unchanged.
		if (dst != null && StringUtils.isNotEmpty((CharSequence) text))
		{
			index = 0;
			while (index < dst.size())
			{
				ContactInfo p = dst.get(index);

				if (!p.matchesText(text))
				{
					// The index is not advanced after a removal, because the next element has
					// moved into this slot.
					dst.remove(index);
					continue;
				}

				index++;
			}
		}
	}
	
	
	/**
	 * Reads contact data from the specified parcel.
	 * 
	 * @param from Parcel to read from.
	 * 
	 * @return The read contact.
	 */
	public static final ContactInfo readContact(Parcel from)
	{
		return ParcelUtils.readParcelableTyped(from, ContactInfo.class);
	}
	/**
	 * Writes the specified contact list into the specified parcel.
	 * 
	 * @param to Parcel to write into.
	 * @param src Source list of contact to write.
	 */
	public static final void writeContactListItems(Parcel to, List<ContactInfo> src)
	{
		ParcelUtils.writeTypedList(to, src);
	}

	
	/**
	 * The contact id.
	 * 
	 * @see #getId()
	 */
	private String contactId;


	/**
	 * The contact project name.
	 * 
	 * @see #setProject(String)
	 */
	private String projectName;


	/**
	 * The type of the phone.
	 * 
	 * @see #getPhoneType()
	 */
	private PhoneType phoneType;


	/**
	 * The contact comment.
	 */
	private String comment;


	/**
	 * The contact address.
	 */
	private String address;


	/**
	 * The zip code.
	 */
	private String zip;


	/**
	 * The region or state.
	 */
	private String region;


	/**
	 * The registration.
	 */
	private String registration;


	/**
	 * The phone number.
	 */
	private String phone;


	/**
	 * The fax number.
	 */
	private String fax;


	/**
	 * The cellPhone number.
	 */
	private String cellPhone;


	/**
	 * The sms number.
	 * 
	 * @see #setSms(String)
	 */
	private String sms;


	/**
	 * The url.
	 */
	private String url;


	/**
	 * The provider.
	 */
	private String provider;


	/**
	 * The time zone.
	 */
	private String timeZone;


	/**
	 * The time zone offset.
	 * 
	 * @see #getTzOffset()
	 */
	private Date tzOffset;



	/**
	 * Class constructor.
	 * 
	 * Creates a new contact dataset object.
	 */
	public ContactInfo()
	{
		this.contactId = null;
		this.projectName = null;

		this.phoneType = PhoneType.ptUnknown;

		this.comment = null;
		this.address = null;
		this.zip = null;
		this.region = null;
		this.registration = null;
		this.phone = null;
		this.fax = null;
		this.cellPhone = null;
		this.sms = null;
		this.url = null;
		this.provider = null;
		this.timeZone = null;
		// Unlike the constructor, clear and parseFields set tzOffset to null. Only a new object
		// carries the device offset.
		this.tzOffset = DateTimeUtils.timezoneOffsetMillis(false);
	}


	/**
	 * Returns true if the search text is empty or any of the contact
	 * data fields contains it.
	 * 
	 * @param text Search text.
	 * 
	 * @return Flag which is true if a found.
	 */
	private final boolean matchesText(String text)
	{
		// An empty or null text matches every contact.
		if (StringUtils.isNotEmpty((CharSequence) text))
		{
			if (anyFieldEquals(text))
			{
				if (Tracer.debugEnabled)
				{
					Tracer.assertSame(this, "found Text: " +text + "; Project: " + this.projectName);
				}
				
				return true;
			}
			
			return false;
		}

		return true;
	}
	
	
	/**
	 * Returns true if any of the contact data fields contains the specified
	 * search text.
	 * The comparison is case insensitiv.
	 * 
	 * @param text Search text.
	 * 
	 * @return Flag which is true if a found.
	 */
	private final boolean anyFieldEquals(String text)
	{
		// This is a case-insensitive substring test, not equality. id, registration, url and
		// timeZone are not searched.
		return    StringUtils.containsIgnoreCase(this.projectName, text)
				|| StringUtils.containsIgnoreCase(this.comment, text)
				|| StringUtils.containsIgnoreCase(this.address, text)
				|| StringUtils.containsIgnoreCase(this.zip, text)
				|| StringUtils.containsIgnoreCase(this.region, text)
				|| StringUtils.containsIgnoreCase(this.phone, text)
				|| StringUtils.containsIgnoreCase(this.fax, text)
				|| StringUtils.containsIgnoreCase(this.cellPhone, text)
				|| StringUtils.containsIgnoreCase(this.sms, text)
				|| StringUtils.containsIgnoreCase(this.provider, text);
	}


	/**
	 * Sets	the contact sms number string.
	 * 
	 * @param value The new short message service.
	 * 
	 * @return The contact dataset object.
	 * 
	 * @see #sms
	 */
	public final ContactInfo setSms(String value)
	{
		this.sms = value;
		return this;
	}


	/**
	 * Returns the contact id.
	 * 
	 * @return The contact id.
	 * 
	 * @see #contactId
	 */
	public final String getId()
	{
		return this.contactId;
	}


	/**
	 * Writes the contact data into the specified node of the document object.
	 * 
	 * @param doc The target document.
	 * @param entity The node that represents this entity.
	 */
	@Override
	public final void writeTo(Document doc, Node entity)
	{
		// These attribute names must match parseFields (non-xml1 branch) and parse.
		XmlHelper.setAttribute(doc, entity, "id", this.contactId);
		XmlHelper.setAttribute(doc, entity, "n", this.projectName);

		XmlHelper.setAttribute(doc, entity, "typ", PhoneType.codeOf(this.phoneType), true);

		XmlHelper.setAttribute(doc, entity, "com", this.comment);
		XmlHelper.setAttribute(doc, entity, "adr", this.address);
		XmlHelper.setAttribute(doc, entity, "zip", this.zip);
		XmlHelper.setAttribute(doc, entity, "rsd", this.region);
		XmlHelper.setAttribute(doc, entity, "reg", this.registration);
		XmlHelper.setAttribute(doc, entity, "pho", this.phone);
		XmlHelper.setAttribute(doc, entity, "fax", this.fax);
		XmlHelper.setAttribute(doc, entity, "cph", this.cellPhone);
		XmlHelper.setAttribute(doc, entity, "sms", this.sms);
		XmlHelper.setAttribute(doc, entity, "url", this.url);
		XmlHelper.setAttribute(doc, entity, "spi", this.provider);
		XmlHelper.setAttribute(doc, entity, "tz", this.timeZone);
		XmlHelper.setAttribute(doc, entity, "tzo", DeviceInfo.formatTimeOffset(this.tzOffset));
	}


	/**
	 * Reads contact data from a xml source.
	 * 
	 * @param node DOM-node that represents the contact data.
	 */
	@Override
	protected final void parseNode(Node node)
	{
		this.parseFields(node, false);
	}

	
	/**
	 * Reads contact data from a xml source.
	 * 
	 * @param node DOM-node that represents the contact data.
	 * @param xml1 Flag which selects the alternative element names.
	 */
	public final void parseFields(Node node, boolean xml1)
	{
		// The xml1 branch reads elements with different names ("pg", "pn", "pt", "rg") and
		// defaults missing values to "" rather than null.
		if (!xml1)
		{
			NamedNodeMap list;
			String name;
			Node attr;
			int max, index;
	
			// All fields are reset first, so any attribute missing from the node is left null, or
			// ptUnknown for the phone type, instead of keeping an old value.
			this.timeZone = null;
			this.provider = null;
			this.url = null;
			this.sms = null;
			this.cellPhone = null;
			this.fax = null;
			this.phone = null;
			this.registration = null;
			this.region = null;
			this.zip = null;
			this.address = null;
			this.comment = null;
			this.projectName = null;
			this.contactId = null;
			this.phoneType = PhoneType.ptUnknown;
			this.tzOffset = null;
	
			// Read the properties of the contact data.
			list = XmlHelper.getAttributes(node);
			if (list != null)
			{
				max = list.getLength();
				for (index = 0; index < max; index++)
				{
					attr = list.item(index);
					
					name = XmlHelper.getNodeName(attr);
					if (name != null)
					{
						// Names are compared ignoring case here; parse relies on isName.
						if (name.equalsIgnoreCase("id"))
						{
							this.contactId = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("n"))
						{
							this.projectName = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("typ"))
						{
							// Falls back to the code of ptUnknown, which was set just above.
							this.phoneType = PhoneType.fromCode(XmlHelper.getIntContent(attr, this.phoneType.getCode()));
						}
						else if (name.equalsIgnoreCase("com"))
						{
							this.comment = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("adr"))
						{
							this.address = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("zip"))
						{
							this.zip = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("rsd"))
						{
							this.region = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("reg"))
						{
							this.registration = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("pho"))
						{
							this.phone = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("fax"))
						{
							this.fax = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("cph"))
						{
							this.cellPhone = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("sms"))
						{
							this.sms = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("url"))
						{
							this.url = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("spi"))
						{
							this.provider = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("tz"))
						{
							this.timeZone = XmlHelper.getEscapedContent(attr);
						}
						else if (name.equalsIgnoreCase("tzo"))
						{
							this.tzOffset = DeviceInfo.parseTimeOffset(XmlHelper.getEscapedContent(attr));
						}
						else if (Tracer.debugEnabled	/* attributes which are ignored */
							 && !name.equalsIgnoreCase("eml")
							 && !name.equalsIgnoreCase("onem")
							 && !name.equalsIgnoreCase("rsv")
					  		 && !name.equalsIgnoreCase("a24on"))
						{
							Tracer.assertNotSame(this, "unknown attr: " + name + " val: " + XmlHelper.getEscapedContent(attr));
						}
					}
				}
			}
		}
		else
		{
			this.contactId = XmlHelper.getAttribute2(node, "pg", "");
			this.projectName = XmlHelper.getAttribute2(node, "pn", "");
			this.phoneType = PhoneType.fromCode(XmlHelper.getInt2(node, "pt", 0));
			this.comment = XmlHelper.getAttribute2(node, "com", "");
			this.address = XmlHelper.getAttribute2(node, "adr", "");
			this.zip = XmlHelper.getAttribute2(node, "zip", "");
			this.region = XmlHelper.getAttribute2(node, "rsd", "");
			this.registration = XmlHelper.getAttribute2(node, "rg", "");
			this.phone = XmlHelper.getAttribute2(node, "pho", "");
			this.fax = XmlHelper.getAttribute2(node, "fax", "");
			this.cellPhone = XmlHelper.getAttribute2(node, "cph", "");
			this.sms = XmlHelper.getAttribute2(node, "sms", "");
			this.url = XmlHelper.getAttribute2(node, "url", "");
			this.provider = XmlHelper.getAttribute2(node, "spi", "");
			this.timeZone = XmlHelper.getAttribute2(node, "tz", "");

			// In this branch the offset is parsed with DateTimeUtils.parseTime, not
			// DeviceInfo.parseTimeOffset.
			this.tzOffset = DateTimeUtils.parseTime(XmlHelper.getAttribute2(node, "tzo", ""));
		}
	}


	/**
	 * Reads an attribute token from the parser.
	 * 
	 * @param parser The parser object to read tokens from.
	 * @param evt Token type.
	 * 
	 * @return True if the token has been read and processed successfully.
	 */
	@Override
	public final boolean parse(XmlPullReader parser, int evt)
	{
		// Returns false for events that are not attributes and for names it does not know.
		boolean result = parser.isAt(evt);

		if (result)
		{
			if (parser.isTag("id"))
			{
				this.contactId = parser.value().toString();
			}
			else if (parser.isTag("n"))
			{
				this.projectName = parser.value().toString();
			}
			else if (parser.isTag("typ"))
			{
				this.phoneType = PhoneType.fromCode(parser.value().toInt());
			}
			else if (parser.isTag("com"))
			{
				this.comment = parser.value().toString();
			}
			else if (parser.isTag("adr"))
			{
				this.address = parser.value().toString();
			}
			else if (parser.isTag("zip"))
			{
				this.zip = parser.value().toString();
			}
			else if (parser.isTag("rsd"))
			{
				this.region = parser.value().toString();
			}
			else if (parser.isTag("reg"))
			{
				this.registration = parser.value().toString();
			}
			else if (parser.isTag("pho"))
			{
				this.phone = parser.value().toString();
			}
			else if (parser.isTag("fax"))
			{
				this.fax = parser.value().toString();
			}
			else if (parser.isTag("cph"))
			{
				this.cellPhone = parser.value().toString();
			}
			else if (parser.isTag("sms"))
			{
				this.sms = parser.value().toString();
			}
			else if (parser.isTag("url"))
			{
				this.url = parser.value().toString();
			}
			else if (parser.isTag("spi"))
			{
				this.provider = parser.value().toString();
			}
			else if (parser.isTag("tz"))
			{
				this.timeZone = parser.value().toString();
			}
			else if (parser.isTag("tzo"))
			{
				this.tzOffset = DeviceInfo.parseTimeOffset(parser.value().toString());
			}
			else
			{
				// These names are consumed and dropped, returning true so the caller does not
				// treat them as unhandled.
				if (parser.isTag("eml")
					|| parser.isTag("onem")
					|| parser.isTag("rsv")
			  		|| parser.isTag("a24on"))
				{
					// ignore unused fields
				}
				else
				{
					result = false;
				}
			}
		}

		return result;
	}


	/**
	 * Sets the project name.
	 * 
	 * @param projectName The new project name.
	 * 
	 * @return The contact dataset object.
	 * 
	 * @see #projectName
	 */
	public final ContactInfo setProject(String projectName)
	{
		this.projectName = projectName;

		return this;
	}


	/**
	 * Resets this contact dataset.
	 */
	@Override
	public final void clear()
	{
		this.contactId = null;

		this.projectName = null;
		this.phoneType = PhoneType.ptUnknown;

		this.comment = null;
		this.address = null;
		this.zip = null;
		this.region = null;
		this.registration = null;
		this.phone = null;
		this.fax = null;
		this.cellPhone = null;
		this.sms = null;
		this.url = null;
		this.provider = null;
		this.timeZone = null;
		this.tzOffset = null;
	}


	/**
	 * Returns the type of this parcelable object.
	 * 
	 * @return
	 * 	{@link Parcelable#CONTENTS_FILE_DESCRIPTOR} or 0
	 */
	@Override
	public final int describeContents()
	{
		// No file descriptors are written to the parcel.
		return 0;
	}
	

	/**
	 * Returns the associated project name.
	 * 
	 * @return The project name or null.
	 * 
	 * @see #projectName
	 */
	public final String getProject()
	{
		return this.projectName;
	}

	
	/**
	 * Returns the associated time zone offset.
	 * 
	 * @return The time zone offset or null.
	 * 
	 * @see #tzOffset
	 */
	public final Date getTzOffset()
	{
		return this.tzOffset;
	}
	
	
	/**
	 * Returns the associated phone type.
	 * 
	 * @return The phone type.
	 * 
	 * @see #phoneType
	 */
	public final PhoneType getPhoneType()
	{
		return this.phoneType;
	}

	
	/**
	 * Reads contact data from the specified parcel object.
	 *
	 * @param from
	 * 		The parcel to read the contact data from.
	 */
	@Override
	public final void readFromParcel(Parcel from)
	{
		// The read order must exactly match writeToParcel, because parcel fields have no names.
		this.contactId = ParcelUtils.readString(from);
		this.projectName = ParcelUtils.readString(from);
		// The current phoneType is passed to readEnum along with the parcel.
		this.phoneType = ParcelUtils.readEnum(from, this.phoneType);
		this.comment = ParcelUtils.readString(from);
		this.address = ParcelUtils.readString(from);
		this.zip = ParcelUtils.readString(from);
		this.region = ParcelUtils.readString(from);
		this.registration = ParcelUtils.readString(from);

		this.phone = ParcelUtils.readString(from);
		this.fax = ParcelUtils.readString(from);
		this.cellPhone = ParcelUtils.readString(from);
		this.sms = ParcelUtils.readString(from);
		this.url = ParcelUtils.readString(from);
		this.provider = ParcelUtils.readString(from);
		this.timeZone = ParcelUtils.readString(from);

		this.tzOffset = ParcelUtils.readDate(from);
	}


	/**
	 * Writes this contact to the specified parcel object.
	 * 
	 * @param to
	 * 		The parcel to write the contact data into.
	 * @param f
	 * 		Flags that describe how to store the data, see the
	 * 		{@link Parcelable} interface and its constants.
	 */
	@Override
	public final void writeToParcel(Parcel to, int f)
	{
		// The write order must exactly match readFromParcel. Add any new field at the same
		// position in both methods.
		ParcelUtils.writeString(to, this.contactId);
		ParcelUtils.writeString(to, this.projectName);
		ParcelUtils.writeEnum(to, this.phoneType);
		ParcelUtils.writeString(to, this.comment);
		ParcelUtils.writeString(to, this.address);
		ParcelUtils.writeString(to, this.zip);
		ParcelUtils.writeString(to, this.region);
		ParcelUtils.writeString(to, this.registration);

		ParcelUtils.writeString(to, this.phone);
		ParcelUtils.writeString(to, this.fax);
		ParcelUtils.writeString(to, this.cellPhone);
		ParcelUtils.writeString(to, this.sms);
		ParcelUtils.writeString(to, this.url);
		ParcelUtils.writeString(to, this.provider);
		ParcelUtils.writeString(to, this.timeZone);

		ParcelUtils.writeDate(to, this.tzOffset);
	}
}
