/*
 * Holds the site's city, street, zip code and district as strings, stored as attributes of one XML
 * element. All start empty, and clear restores that. Here "t" is the district, whereas
 * CompanyDetails and CustomerDetails use "t" for title.
 */
package app.core.product.main.survey.form.model;

import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.bundle.parcel.XmlNodeWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class SiteLocation implements XmlNodeWriter, XmlPullReader.PullFilter {

    protected String city;
    protected String street;
    protected String zipCode;
    protected String district;
// ======================================================================
    protected SiteLocation() {
        city = street
             = zipCode
             = district = "";
    }
// ---------------------------
// implementation of 'XmlNodeWriter' and 'PullFilter'
// - parse
// - writeTo
// - clear
// ---------------------------
    @Override
    public void clear() {
        city = street = zipCode = district = "";
    }

    @Override
    public boolean parse(final XmlPullReader reader, final int currentTag) {
        boolean result;
        // False when the reader is not on this element or the key is none of "c", "s", "z", "t".
        // For example, z="12345" sets zipCode and returns true.
        if (result = reader.isAt(currentTag))
            if (reader.isTag("c")) {
                city = reader.value().toString();
            } else if (reader.isTag("s")) {
                street = reader.value().toString();
            } else if (reader.isTag("z")) {
                zipCode = reader.value().toString();
            } else if (reader.isTag("t"))
                district = reader.value().toString();
            else result = false;
        return result;
    }

    @Override
    public void writeTo(final Document document, final Node parentNode) {
        // Keys must match parse.
        XmlHelper.setAttribute(document, parentNode, "c", city);
        // The order differs from parse's checks, which match by key only.
        XmlHelper.setAttribute(document, parentNode, "s", street);
        XmlHelper.setAttribute(document, parentNode, "t", district);
        XmlHelper.setAttribute(document, parentNode, "z", zipCode);
    }
}
