/*
 * Holds one contact's name, address and communication strings in fields inherited from
 * ContactDetails. Each setter passes its argument through StringUtils.nullToEmpty before storing
 * it. InvestigationSheet keeps three of these contacts and prints them side by side, so callers
 * should rely on these accessor names rather than the field names behind them.
 */
package app.isi.sheet;

import app.form.xml.ContactDetails;
import app.util.StringUtils;

public final class ContactPerson extends ContactDetails {
	public final String getFirstName() {
		return firstName;
	}

	public final void setFirstName(String firstName) {
		this.firstName = StringUtils.nullToEmpty(firstName);
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = StringUtils.nullToEmpty(email);
	}

	public final String getFax() {
		return fax;
	}

	public final void setFax(String fax) {
		this.fax = StringUtils.nullToEmpty(fax);
	}

	public final String getTelephone() {
		return telephone;
	}

	public final void setTelephone(String telephone) {
		this.telephone = StringUtils.nullToEmpty(telephone);
	}

	public final String getStreetAddress() {
		return company;
	}

	/**
	 * The street address is stored in the inherited company field, and getStreetAddress reads it
	 * back from that field; no other accessor here touches company.
	 */
	public final void setStreetAddress(String streetAddress) {
		this.company = StringUtils.nullToEmpty(streetAddress);
	}

	public final String getCity() {
		return phone;
	}

	public final void setCity(String city) {
		this.phone = StringUtils.nullToEmpty(city);
	}

	public final String getPostalCode() {
		return zip;
	}

	public final void setPostalCode(String postalCode) {
		this.zip = StringUtils.nullToEmpty(postalCode);
	}

	public final String getCountry() {
		return state;
	}

	public final void setCountry(String country) {
		this.state = StringUtils.nullToEmpty(country);
	}

	public final String getLastName() {
		return lastName;
	}

	public final void setLastName(String lastName) {
		this.lastName = StringUtils.nullToEmpty(lastName);
	}
}
