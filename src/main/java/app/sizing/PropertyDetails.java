/*
 * Maps the property's accessors onto inherited site-location fields: name onto city, city onto
 * district, and postal code and street onto fields of the same name. WaterInventorySheet prints
 * the postal code and getCity joined by a space.
 */
package app.sizing;

import app.core.product.main.survey.form.model.SiteLocation;

public class PropertyDetails extends SiteLocation {
    public String getName() {
        return this.city;
    }

    public void setName(String str) {
        this.city = str;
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

    public String getCity() {
        return this.district;
    }

    public void setCity(String str) {
        this.district = str;
    }
}
