/*
 * Holds a customer's name, short name, street, zip code, title and phone as six strings, stored as
 * attributes of one XML element. The keys and meanings match the same fields of CompanyDetails.
 * Fields start empty, and clear restores that state.
 */
package app.core.product.main.survey.form.model;

import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.bundle.parcel.XmlNodeWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class CustomerDetails implements XmlNodeWriter, XmlPullReader.PullFilter {

    protected String name;
    protected String shortName;
    protected String street;
    protected String zipCode;
    protected String title;
    protected String phone;
// ======================================================================
    protected CustomerDetails() {
        name = shortName
             = street
             = zipCode
             = title
             = phone = "";
    }
// ------------------------------------
// implementation of 'XmlNodeWriter' and 'PullFilter'
// - clear
// - parse
// - writeTo
// ------------------------------------
    @Override
    public void clear() {
        // Resets the same six fields to the same value as the constructor.
        name = shortName =
            street =
            zipCode =
            title =
            phone = "";
    }

    @Override
    public boolean parse(final XmlPullReader reader, final int currentTag) {
        boolean result;
        // Returns false when the reader is not on this element or the key is unknown. For example,
        // "e" or "c", which CompanyDetails accepts, return false here.
        if (result = reader.isAt(currentTag))
            if (reader.isTag("n")) name = reader.value().toString();
            else if (reader.isTag("sn")) shortName = reader.value().toString();
            else if (reader.isTag("s")) street = reader.value().toString();
            else if (reader.isTag("z")) zipCode = reader.value().toString();
            else if (reader.isTag("t")) title = reader.value().toString();
            else if (reader.isTag("p")) phone = reader.value().toString();
            else result = false;
        return result;
    }

    @Override
    public void writeTo(final Document owner, final Node parent) {
        // The order differs from parse's checks, which is harmless because parse matches each
        // attribute by its key.
        XmlHelper.setAttribute(owner, parent, "n", name);
        XmlHelper.setAttribute(owner, parent, "sn", shortName);
        XmlHelper.setAttribute(owner, parent, "p", phone);
        XmlHelper.setAttribute(owner, parent, "s", street);
        XmlHelper.setAttribute(owner, parent, "t", title);
        XmlHelper.setAttribute(owner, parent, "z", zipCode);
    }
}
