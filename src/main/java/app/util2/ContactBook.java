/*
 * Reads a property-list stream of contact records into an in-memory list of Contact objects. The
 * constructor takes the parsed root node and builds one Contact from each of its children. Each
 * Contact hands that same node to its section classes, which pull their own keys with
 * getChildValue or descend into a sub-node with findChild. The sections share header, footer and
 * emptiness handling through Section, while Address and Company are plain holders checked through
 * hasData. Contacts whose isEmpty test passes are dropped, so getContacts only yields records with
 * at least one filled value.
 */
package app.util2;

import static app.util2.PlistParser.PlistNode.findChild;
import static app.util2.PlistParser.PlistNode.getChildValue;

import android.content.Context;

import java.io.Closeable;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import app.util2.PlistParser.PlistNode;

public final class ContactBook {
	/**
	 * Resolves the resource id to a stream and delegates; the stream constructor then closes that
	 * stream.
	 */
	public ContactBook(Context context, int resid) {
		this(PathUtil.openResourceStream(context, resid));
	}

	/**
	 * Each child of the root becomes one Contact, and a child with no non-empty value anywhere is
	 * skipped rather than kept as a blank entry. The stream is closed quietly once all children
	 * are read, so callers must not reuse it afterwards.
	 */
	public ContactBook(InputStream in) {
		PlistNode root = new PlistParser(in).getRoot();
		for (int i = 0, icount = PlistNode.countOf(root); i < icount; ++i) {
			Contact saved = new Contact(root.getChildAt(i));
			if (!saved.isEmpty()) contacts.add(saved);
		}
		IoUtils.closeQuietly((Closeable) in);
	}

	/**
	 * Returns the book's own list, not a copy, with contacts in the order they appeared in the
	 * source.
	 */
	public final List<Contact> getContacts() {
		return contacts;
	}

	/**
	 * Wraps one entry of a contact's text list; the string is fixed at construction.
	 */
	public final static class TextItem {
		public TextItem(String text) {
			super();

			this.text = text;
		}

		public final String getText() {
			return text;
		}

		private final String text;
	}

	/**
	 * Common base for the contact sections: the subclass passes the plist keys for its header and
	 * footer and supplies hasContent to say whether any of its own fields are filled.
	 */
	private abstract static class Section {
		private Section(PlistNode node, String headerKey, String footerKey) {
			super();

			header = getChildValue(node, headerKey);
			footer = getChildValue(node, footerKey);
		}

		public String getFooter() {
			return footer;
		}

		public String getHeader() {
			return header;
		}

		/**
		 * A section is empty only when its header, its footer and all of its content are missing
		 * or zero-length. Contact.isEmpty calls hasContent directly, so a header or footer alone
		 * never keeps a contact.
		 */
		public boolean isEmpty() {
			return !isNotEmpty(header) && !isNotEmpty(footer) && !hasContent();
		}

		/**
		 * Null and zero-length strings both count as absent: null and an empty string give false,
		 * while a single space gives true.
		 */
		protected final static boolean isNotEmpty(String source) {
			return source != null && source.length() > 0;
		}

		protected abstract boolean hasContent();

		private final String header;
		private final String footer;
	}

	public final static class AddressSection extends Section {
		/**
		 * Reads the section header and footer from the contact node itself, then builds each of
		 * the three addresses from its own sub-node, found by key.
		 */
		private AddressSection(PlistNode node) {
			super(node, "HeaderAdresse", "FooterAdresse");
			privateAddress = new Address(findChild(node, "AdressePrivat"));
			workAddress = new Address(findChild(node, "AdresseArbeit"));
			otherAddress = new Address(findChild(node, "AdresseAndere"));
		}

		@Override
		protected boolean hasContent() {
			return privateAddress != null && privateAddress.hasData() || workAddress != null && workAddress.hasData() || otherAddress != null && otherAddress.hasData();
		}

		public final Address getWorkAddress() {
			return workAddress;
		}

		public final Address getOtherAddress() {
			return otherAddress;
		}

		public final Address getPrivateAddress() {
			return privateAddress;
		}

		private final Address privateAddress;
		private final Address workAddress;
		private final Address otherAddress;
	}

	/**
	 * Holds one postal address read by key from a sub-node; a fully blank address is still created
	 * as an object, so callers test isEmpty instead of null.
	 */
	public final static class Address {
		private Address(PlistNode node) {
			super();

			street = getChildValue(node, "Street");
			street2 = getChildValue(node, "Street2");
			street3 = getChildValue(node, "Street3");
			zip = getChildValue(node, "Zip");			
			code = getChildValue(node, "Code");
			state = getChildValue(node, "State");
			country = getChildValue(node, "Country");
			city = getChildValue(node, "City");
		}

		/**
		 * True as soon as any one of the eight fields is non-empty; used both by isEmpty and by
		 * the owning section's hasContent.
		 */
		private final boolean hasData() {
			return Section.isNotEmpty(street) || Section.isNotEmpty(street2) || Section.isNotEmpty(street3) || Section.isNotEmpty(zip) || Section.isNotEmpty(state) || Section.isNotEmpty(code) || Section.isNotEmpty(country) || Section.isNotEmpty(city);
		}

		public final String getCity() {
			return city;
		}

		public final String getCode() {
			return code;
		}

		public final String getCountry() {
			return country;
		}

		public final String getState() {
			return state;
		}

		public final String getStreet() {
			return street;
		}

		public final String getStreet2() {
			return street2;
		}

		public final String getStreet3() {
			return street3;
		}

		public final String getZip() {
			return zip;
		}

		public final boolean isEmpty() {
			return !hasData();
		}

		/**
		 * Decided by the current Country setting, not by this address's country field, so every
		 * address gives the same answer at a given moment.
		 */
		public final boolean isUsAddress() {
			return Country.getCurrent() == Country.ctyUs;
		}

		private final String street;
		private final String street2;
		private final String street3;
		private final String zip;
		private final String code;
		private final String state;
		private final String country;
		private final String city;
	}

	public final static class EmailSection extends Section {
		/**
		 * The three email values live in an "Email" sub-node under "Privat", "Arbeit" and
		 * "Andere", while the header and footer are read from the contact node.
		 */
		private EmailSection(PlistNode node) {
			super(node, "HeaderEmail", "FooterEmail");

			PlistNode emails = findChild(node, "Email");
			privateEmail = getChildValue(emails, "Privat");
			workEmail = getChildValue(emails, "Arbeit");
			otherEmail = getChildValue(emails, "Andere");
		}

		@Override
		protected boolean hasContent() {
			return isNotEmpty(privateEmail) || isNotEmpty(workEmail) || isNotEmpty(otherEmail);
		}

		public final String getWorkEmail() {
			return workEmail;
		}

		public final String getOtherEmail() {
			return otherEmail;
		}

		public final String getPrivateEmail() {
			return privateEmail;
		}

		private final String privateEmail;
		private final String workEmail;
		private final String otherEmail;
	}

	public final static class UrlSection extends Section {
		/**
		 * Each URL string from the "URL" sub-node is parsed with StringUtils.parseUri; in
		 * hasContent, only values that parsed to a non-null URI count as content.
		 */
		private UrlSection(PlistNode node) {
			super(node, "HeaderURL", "FooterURL");

			PlistNode url = findChild(node, "URL");
			privateUrl = StringUtils.parseUri(getChildValue(url, "Privat"));
			workUrl = StringUtils.parseUri(getChildValue(url, "Arbeit"));
			otherUrl = StringUtils.parseUri(getChildValue(url, "Andere"));
			homepage = StringUtils.parseUri(getChildValue(url, "Homepage"));
		}

		@Override
		protected boolean hasContent() {
			return privateUrl != null || workUrl != null || homepage != null || otherUrl != null;
		}

		public final URI getHomepage() {
			return homepage;
		}

		public final URI getWorkUrl() {
			return workUrl;
		}

		public final URI getOtherUrl() {
			return otherUrl;
		}

		public final URI getPrivateUrl() {
			return privateUrl;
		}

		private final URI privateUrl;
		private final URI workUrl;
		private final URI otherUrl;
		private final URI homepage;
	}

	/**
	 * Job details read straight from the contact node; unlike the sections it has no header or
	 * footer, and Contact.isEmpty checks it through hasData.
	 */
	public final static class Company {
		private Company(PlistNode node) {
			super();

			company = getChildValue(node, "Firma");
			department = getChildValue(node, "Abteilung");
			position = getChildValue(node, "Position");
			office = getChildValue(node, "Buero");
		}

		private final boolean hasData() {
			return Section.isNotEmpty(company) || Section.isNotEmpty(department) || Section.isNotEmpty(position) || Section.isNotEmpty(office);
		}

		/**
		 * Returns the value stored under the "Firma" key.
		 */
		public final String getName() {
			return company;
		}

		public final String getDepartment() {
			return department;
		}

		public final String getPosition() {
			return position;
		}

		public final String getOffice() {
			return office;
		}

		private final String company;
		private final String department;
		private final String position;
		private final String office;
	}

	public final static class PersonSection extends Section {
		/**
		 * All name fields are read directly from the contact node, not from a sub-node as the
		 * phone, email and URL sections do.
		 */
		private PersonSection(PlistNode node) {
			super(node, "HeaderPerson", "FooterPerson");

			title = getChildValue(node, "Titel");
			nameSuffix = getChildValue(node, "Namenszusatz");
			firstName = getChildValue(node, "Vorname");
			secondName = getChildValue(node, "Vorname2");
			lastName = getChildValue(node, "Name");
			nickname = getChildValue(node, "Spitzname");
			photoPath = getChildValue(node, "FotoPfad");
			displayName = getChildValue(node, "Anzeigename");
		}

		/**
		 * The photo path counts as content even though no getter exposes it.
		 */
		@Override
		protected boolean hasContent() {
			return isNotEmpty(title) || isNotEmpty(nameSuffix) || isNotEmpty(firstName) || isNotEmpty(secondName) || isNotEmpty(lastName) || isNotEmpty(nickname) || isNotEmpty(photoPath) || isNotEmpty(displayName);
		}

		public final String getSuffix() {
			return nameSuffix;
		}

		public final String getFirstName() {
			return firstName;
		}

		public final String getMiddleName() {
			return secondName;
		}

		public final String getNickname() {
			return nickname;
		}

		public final String getDisplayName() {
			return displayName;
		}

		public final String getLastName() {
			return lastName;
		}

		/**
		 * Returns the value read from the "Titel" key.
		 */
		public final String getPrefix() {
			return title;
		}

		private final String title;
		private final String nameSuffix;
		private final String firstName;
		private final String secondName;
		private final String lastName;
		private final String nickname;
		private final String photoPath;
		private final String displayName;
	}

	public final static class PhoneSection extends Section {
		/**
		 * All nine numbers come from the "Telefon" sub-node; the section counts as filled if any
		 * one of them is non-empty.
		 */
		private PhoneSection(PlistNode node) {
			super(node, "HeaderPhone", "FooterPhone");

			PlistNode phone = findChild(node, "Telefon");
			privatePhone = getChildValue(phone, "Privat");
			privateFax = getChildValue(phone, "FaxPrivat");
			mobile = getChildValue(phone, "Mobil");
			iPhone = getChildValue(phone, "iPhone");
			workPhone = getChildValue(phone, "Arbeit");
			workFax = getChildValue(phone, "FaxArbeit");
			mainPhone = getChildValue(phone, "Zentrale");
			pager = getChildValue(phone, "Pager");
			otherPhone = getChildValue(phone, "Andere");
		}

		@Override
		protected boolean hasContent() {
			return isNotEmpty(privatePhone) || isNotEmpty(privateFax) || isNotEmpty(mobile) || isNotEmpty(iPhone) || isNotEmpty(workPhone) || isNotEmpty(workFax) || isNotEmpty(mainPhone) || isNotEmpty(pager) || isNotEmpty(otherPhone);
		}

		public final String getMainPhone() {
			return mainPhone;
		}

		public final String getIPhone() {
			return iPhone;
		}

		public final String getWorkPhone() {
			return workPhone;
		}

		public final String getWorkFax() {
			return workFax;
		}

		public final String getMobile() {
			return mobile;
		}

		public final String getOtherPhone() {
			return otherPhone;
		}

		public final String getPager() {
			return pager;
		}

		public final String getPrivatePhone() {
			return privatePhone;
		}

		public final String getPrivateFax() {
			return privateFax;
		}

		private final String privatePhone;
		private final String privateFax;
		private final String mobile;
		private final String iPhone;
		private final String workPhone;
		private final String workFax;
		private final String mainPhone;
		private final String pager;
		private final String otherPhone;
	}

	public final static class Contact {
		/**
		 * Every section receives the same contact node and picks its own keys from it. Texts come
		 * from the children of the "Texte" node, kept in source order as their string forms; when
		 * that node is absent the list stays empty.
		 */
		private Contact(PlistNode node) {
			super();

			addresses = new AddressSection(node);
			urls = new UrlSection(node);
			emails = new EmailSection(node);
			person = new PersonSection(node);
			phones = new PhoneSection(node);
			company = new Company(node);
			notes = getChildValue(node, "Notizen");
			PlistNode textNode = findChild(node, "Texte");
			if (textNode != null) for (int i = 0, icount = textNode.size(); i < icount; ++i) texts.add(new TextItem(textNode.getChildAt(i).toString()));
		}

		public final AddressSection getAddresses() {
			return addresses;
		}

		public final EmailSection getEmails() {
			return emails;
		}

		public final Company getCompany() {
			return company;
		}

		public final String getNotes() {
			return notes;
		}

		public final PersonSection getPerson() {
			return person;
		}

		public final PhoneSection getPhones() {
			return phones;
		}

		/**
		 * Returns the contact's own list, not a copy.
		 */
		public final List<TextItem> getTexts() {
			return texts;
		}

		public final UrlSection getUrls() {
			return urls;
		}

		/**
		 * Checks content only, never section headers or footers, so a record holding just header
		 * or footer text still counts as empty and is dropped by the ContactBook constructor.
		 */
		public final boolean isEmpty() {
			return !addresses.hasContent() && !emails.hasContent() && !person.hasContent() && !phones.hasContent() && !urls.hasContent() && !company.hasData() && texts.size() <= 0 && !Section.isNotEmpty(notes);
		}

		private final AddressSection addresses;
		private final EmailSection emails;
		private final PhoneSection phones;
		private final PersonSection person;
		private final UrlSection urls;
		private final String notes;
		private final Company company;
		private final List<TextItem> texts = new ArrayList<TextItem>();
	}

	private final List<Contact> contacts = new ArrayList<Contact>();
}
