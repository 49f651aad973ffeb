/*
 * Holds a contact's name, company, address, phone and locale fields and moves them between an
 * Android Parcel, DOM attributes and a pull reader. The parcel path carries every field, including
 * the language and country enums, while the XML paths carry only the string codes under short
 * attribute names such as fna or tzo. Setters return this for chaining; setLanguage and
 * setCountryType store only string codes and leave the enum fields untouched. The time offset is
 * held as a Date and converted through DeviceInfo's HH:mm:ss UTC format.
 */
package app.login.xml;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.DateTimeUtils;
import app.util2.Country;
import app.util2.Language;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.bundle.parcel.ParcelableEntity;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class ContactInfo extends XmlEntity implements ParcelableEntity {
	
	public static final Parcelable.Creator<ContactInfo> CREATOR = new EntityCreator<ContactInfo>() {
		// Builds instances through the package-private no-argument constructor, so the initial
		// field values below apply before the parcel is read.
		@Override protected final ContactInfo newInstance() { return new ContactInfo(); }
		@Override public final ContactInfo[] newArray(int size) { return new ContactInfo[size]; }
	};
	public static final void writeEntry(Parcel parcel, ContactInfo contact) { ParcelUtils.writeParcelable(parcel, contact); }
	public static final ContactInfo readEntry(Parcel parcel) { return ParcelUtils.readParcelable(parcel, ContactInfo.class); }
	
	private String company = null;
	private boolean femaleFlag = false;
	private String firstName = null;
	private String surname = null;
	private String address = null;
	private String zip = null;
	private String region = null;
	private String phone = null;
	private String fax = null;
	private String cellPhone = null;
	private String url = null;
	/**
	 * Starts with the value from DateTimeUtils.timezoneOffsetMillis(false); clear resets it to
	 * null rather than to this initial value.
	 */
	private Date timeZoneOffset = DateTimeUtils.timezoneOffsetMillis(false);
	private String languageCode = null;
	private String regionCode = null;
	private Language language = null;
	private Country country = null;

	ContactInfo() {
	}
	
	@Override
	public final void clear() {
		company = null;
		femaleFlag = false;
		firstName = null;
		surname = null;
		address = null;
		zip = null;
		region = null;
		phone = null;
		fax = null;
		cellPhone = null;
		url = null;
		timeZoneOffset = null;
		languageCode = null;
		regionCode = null;
		language = null;
		country = null;
	}

	@Override
	public final int describeContents() { return 0; }

	@Override
	public final void readFromParcel(Parcel parcel) {
		company = ParcelUtils.readString(parcel);
		femaleFlag = ParcelUtils.readBoolean(parcel);
		firstName = ParcelUtils.readString(parcel);
		surname = ParcelUtils.readString(parcel);
		address = ParcelUtils.readString(parcel);
		zip = ParcelUtils.readString(parcel);
		region = ParcelUtils.readString(parcel);
		phone = ParcelUtils.readString(parcel);
		fax = ParcelUtils.readString(parcel);
		cellPhone = ParcelUtils.readString(parcel);
		url = ParcelUtils.readString(parcel);
		timeZoneOffset = ParcelUtils.readDate(parcel);
		languageCode = ParcelUtils.readString(parcel);
		regionCode = ParcelUtils.readString(parcel);
		// Each enum is preceded by a presence flag; when the flag is false the field keeps its
		// current value rather than being set to null.
		if (ParcelUtils.readBoolean(parcel))
			language = ParcelUtils.readEnumFromArray(parcel, Language.values());
		if (ParcelUtils.readBoolean(parcel))
			country = ParcelUtils.readEnumFromArray(parcel, Country.values());
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, company);
		ParcelUtils.writeBoolean(parcel, femaleFlag);
		ParcelUtils.writeString(parcel, firstName);
		ParcelUtils.writeString(parcel, surname);
		ParcelUtils.writeString(parcel, address);
		ParcelUtils.writeString(parcel, zip);
		ParcelUtils.writeString(parcel, region);
		ParcelUtils.writeString(parcel, phone);
		ParcelUtils.writeString(parcel, fax);
		ParcelUtils.writeString(parcel, cellPhone);
		ParcelUtils.writeString(parcel, url);
		ParcelUtils.writeDate(parcel, timeZoneOffset);
		ParcelUtils.writeString(parcel, languageCode);
		ParcelUtils.writeString(parcel, regionCode);
		// A false flag alone marks a null enum, which tells readFromParcel to skip reading an enum
		// value.
		if (language == null)
			ParcelUtils.writeBoolean(parcel, false);
		else {
			ParcelUtils.writeBoolean(parcel, true);
			ParcelUtils.writeEnum(parcel, language);
		} 
		if (country == null)
			ParcelUtils.writeBoolean(parcel, false);
		else {
			ParcelUtils.writeBoolean(parcel, true);
			ParcelUtils.writeEnum(parcel, country);
		} 
	}

	@Override
	public final void writeTo(Document document, Node contactNode) {
		XmlHelper.setAttribute(document, contactNode, "com", company);
		XmlHelper.setAttribute(document, contactNode, "fm", femaleFlag);
		XmlHelper.setAttribute(document, contactNode, "fna", firstName);
		XmlHelper.setAttribute(document, contactNode, "sna", surname);
		XmlHelper.setAttribute(document, contactNode, "adr", address);
		XmlHelper.setAttribute(document, contactNode, "zip", zip);
		XmlHelper.setAttribute(document, contactNode, "rsd", region);
		XmlHelper.setAttribute(document, contactNode, "pho", phone);
		XmlHelper.setAttribute(document, contactNode, "fax", fax);
		XmlHelper.setAttribute(document, contactNode, "cph", cellPhone);
		XmlHelper.setAttribute(document, contactNode, "url", url);
		// The offset is formatted as HH:mm:ss in UTC, and formatOrDefault is given null as its
		// default.
		XmlHelper.setAttribute(document, contactNode, "tzo", DeviceInfo.formatTimeOffset(timeZoneOffset));
		XmlHelper.setAttribute(document, contactNode, "lng", languageCode);
		XmlHelper.setAttribute(document, contactNode, "reg", regionCode);
	}

	@Override
	protected final void parseNode(Node node) {
		company = XmlHelper.getAttribute2(node, "com");
		// A missing fm attribute reads as false.
		femaleFlag = XmlHelper.getBoolean(node, "fm", false);
		firstName = XmlHelper.getAttribute2(node, "fna");
		surname = XmlHelper.getAttribute2(node, "sna");
		address = XmlHelper.getAttribute2(node, "adr");
		zip = XmlHelper.getAttribute2(node, "zip");
		region = XmlHelper.getAttribute2(node, "rsd");
		phone = XmlHelper.getAttribute2(node, "pho");
		fax = XmlHelper.getAttribute2(node, "fax");
		cellPhone = XmlHelper.getAttribute2(node, "cph");
		url = XmlHelper.getAttribute2(node, "url");
		// Parsed with the same HH:mm:ss UTC format that writeTo uses, so a written offset of
		// 02:00:00 reads back as two hours.
		timeZoneOffset = DeviceInfo.parseTimeOffset(XmlHelper.getAttribute2(node, "tzo"));
		languageCode = XmlHelper.getAttribute2(node, "lng");
		regionCode = XmlHelper.getAttribute2(node, "reg");
	}

	@Override
	public final boolean parse(XmlPullReader r, int depth) {
		// Handles one tag at the given depth and stores its value; a different depth or an unknown
		// tag name returns false so the caller treats it as unhandled.
		boolean ok = r.isAt(depth);
		if (ok) {
			if (r.isTag("com")) {
				company = r.value().toString();
			} else if (r.isTag("fm")) {
				femaleFlag = r.value().toBoolean();
			} else if (r.isTag("fna")) {
				firstName = r.value().toString();
			} else if (r.isTag("sna")) {
				surname = r.value().toString();
			} else if (r.isTag("adr")) {
				address = r.value().toString();
			} else if (r.isTag("zip")) {
				zip = r.value().toString();
			} else if (r.isTag("rsd")) {
				region = r.value().toString();
			} else if (r.isTag("pho")) {
				phone = r.value().toString();
			} else if (r.isTag("fax")) {
				fax = r.value().toString();
			} else if (r.isTag("cph")) {
				cellPhone = r.value().toString();
			} else if (r.isTag("url")) {
				url = r.value().toString();
			} else if (r.isTag("tzo")) {
				timeZoneOffset = DeviceInfo.parseTimeOffset(r.value().toString());
			} else if (r.isTag("lng")) {
				languageCode = r.value().toString();
			} else if (r.isTag("reg")) {
				regionCode = r.value().toString();
			} else if (r.isTag("bdt") || r.isTag("latu") || r.isTag("lotu") || r.isTag("tz")) {
				// known attributes that are accepted but not stored
			} else ok = false;
		}
		return ok;
	}

	/**
	 * A null country falls back to Country.ctyInsignificant; only its toString goes into
	 * regionCode, which writeTo emits as reg.
	 */
	public final ContactInfo setCountryType(Country cntyType) {
		if (cntyType == null) {
			cntyType = Country.ctyInsignificant;
		}
		regionCode = cntyType.toString();
		return this;
	}

	/**
	 * A null language falls back to Language.lngInsignificant; only its toString goes into
	 * languageCode, which writeTo emits as lng.
	 */
	public final ContactInfo setLanguage(Language language) {
		if (language == null) {
			language = Language.lngInsignificant;
		}
		languageCode = language.toString();
		return this;
	}

	public final ContactInfo setRegion(String region) {
		this.region = region;
		return this;
	}

	public final ContactInfo setFemale(boolean female) {
		femaleFlag = female;
		return this;
	}

	public final ContactInfo setCompany(String company) {
		this.company = company;
		return this;
	}

	public final ContactInfo setFax(String fax) {
		this.fax = fax;
		return this;
	}

	public final ContactInfo setFirstName(String firstname) {
		firstName = firstname;
		return this;
	}

	public final ContactInfo setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
		return this;
	}

	public final ContactInfo setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	public final ContactInfo setAddress(String address) {
		this.address = address;
		return this;
	}

	public final ContactInfo setSurname(String surname) {
		this.surname = surname;
		return this;
	}

	public final ContactInfo setZip(String zip) {
		this.zip = zip;
		return this;
	}

	public final String getRegion() {
		return region;
	}

	public final String getCompany() {
		return company;
	}

	public final String getFirstName() {
		return firstName;
	}

	public final String getAddress() {
		return address;
	}

	public final String getSurname() {
		return surname;
	}

	public final String getZip() {
		return zip;
	}

	public final boolean isFemale() {
		return femaleFlag;
	}
}
