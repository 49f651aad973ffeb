/*
 * Exposes the inherited customer fields as a contact person's name and address: first name is
 * stored in name, last name in shortName and city in title, while phone, postal code and street
 * use fields of the same name. WaterInventorySheet prints getFirstName and getLastName joined by
 * one space, so first name A and last name B print as A B.
 */
package app.sizing;

import app.core.product.main.survey.form.model.CustomerDetails;

public class ContactPerson extends CustomerDetails {
    public String getFirstName() {
        return this.name;
    }

    public void setFirstName(String str) {
        this.name = str;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String str) {
        this.phone = str;
    }

    public String getPostalCode() {
        return this.zipCode;
    }

    public void setPostalCode(String str) {
        this.zipCode = str;
    }

    public String getStreet() {
        return this.street;
    }

    public void setStreet(String str) {
        this.street = str;
    }

    public String getLastName() {
        return this.shortName;
    }

    public void setLastName(String str) {
        this.shortName = str;
    }

    public String getCity() {
        return this.title;
    }

    public void setCity(String str) {
        this.title = str;
    }
}
