/*
 * Adapts the inherited company model to address-style accessors by mapping each getter and setter
 * pair onto an inherited field, several of which carry a different name: name maps to country,
 * street to name, address line to street, house number to shortName and city to title. Email, fax,
 * phone and postal code keep fields of the same name. Setters store the argument unchanged and
 * getters return the stored value.
 */
package app.sizing;

public class CompanyDetails extends app.core.product.main.survey.form.model.CompanyDetails {

    public String getName() {
        return this.country;
    }

    public void setName(String str) {
        this.country = str;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public String getFax() {
        return this.fax;
    }

    public void setFax(String str) {
        this.fax = str;
    }

    public String getStreet() {
        return this.name;
    }

    public void setStreet(String str) {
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

    public String getAddressLine() {
        return this.street;
    }

    public void setAddressLine(String str) {
        this.street = str;
    }

    /**
     * WaterInventorySheet prints getStreet and this value joined by one space, so a null part
     * shows as the text null.
     */
    public String getHouseNumber() {
        return this.shortName;
    }

    public void setHouseNumber(String houseNumber) {
        shortName = houseNumber;
    }

    public String getCity() {
        return this.title;
    }

    public void setCity(String str) {
        this.title = str;
    }
}
