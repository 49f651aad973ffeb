/*
 * Holds a company's contact and address block as nine strings and maps each one to a short
 * attribute key of a single XML element, so that writeTo and parse round-trip it. The constructor
 * sets every field to an empty string and clear restores that state, so no field is null after
 * either. parse handles the one attribute the reader currently reports, while writeTo emits all
 * nine on every call, empty ones included.
 */
package app.core.product.main.survey.form.model;

import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.bundle.parcel.XmlNodeWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class CompanyDetails implements XmlNodeWriter, XmlPullReader.PullFilter {

    protected String email;
    protected String name;
    protected String fax;
    protected String shortName;
    protected String phone;
    protected String street;
    protected String zipCode;
    protected String country;
    protected String title;
// ======================================================================
    protected CompanyDetails() {
        name = shortName
             = street
             = zipCode
             = title
             = phone
             = country
             = fax
             = email = "";
    }
// ------------------------------------
// implementation of 'XmlNodeWriter' and 'PullFilter'
// - clear
// - parse
// - writeTo
// ------------------------------------
    @Override
    public void clear() {
        // Same nine fields and the same empty value as the constructor, so a cleared instance
        // writes exactly what a new one would.
        country = name =
            shortName =
            street =
            zipCode =
            title =
            phone =
            fax =
            email = "";
    }

    @Override
    public boolean parse(final XmlPullReader reader, final int currentTag) {
        boolean result;
        // result starts as whether the reader sits on this element, and an unmatched key flips it
        // to false, which tells the caller whether the attribute was consumed. For example, key
        // "z" with value 12345 sets zipCode to "12345" and returns true, while an unknown key
        // changes no field and returns false.
        if (result = reader.isAt(currentTag))
            if (reader.isTag("c")) country = reader.value().toString();
            else if (reader.isTag("n")) name = reader.value().toString();
            else if (reader.isTag("sn")) shortName = reader.value().toString();
            else if (reader.isTag("s")) street = reader.value().toString();
            else if (reader.isTag("z")) zipCode = reader.value().toString();
            else if (reader.isTag("t")) title = reader.value().toString();
            else if (reader.isTag("p")) phone = reader.value().toString();
            else if (reader.isTag("f")) fax = reader.value().toString();
            else if (reader.isTag("e")) email = reader.value().toString();
            else result = false;
        return result;
    }

    @Override
    public void writeTo(final Document owner, final Node parent) {
        // Keys must match parse. "e" is the email here; the remark on the record uses the
        // same name, but on a different element.
        XmlHelper.setAttribute(owner, parent, "c", country);
        // Attribute order here does not matter to parse, which matches by key alone.
        XmlHelper.setAttribute(owner, parent, "n", name);
        XmlHelper.setAttribute(owner, parent, "sn", shortName);
        XmlHelper.setAttribute(owner, parent, "s", street);
        XmlHelper.setAttribute(owner, parent, "z", zipCode);
        XmlHelper.setAttribute(owner, parent, "t", title);
        XmlHelper.setAttribute(owner, parent, "p", phone);
        XmlHelper.setAttribute(owner, parent, "f", fax);
        XmlHelper.setAttribute(owner, parent, "e", email);
    }
}
