/*
 * Holds nine contact text values and maps each one to a short attribute key on a single XML
 * element. writeTo writes all nine keys onto the element it is given. parse restores one field per
 * matching reader event, and clear resets them all. The three methods cover the same fields with
 * the same keys, so a written record reloads unchanged: a value written under "fn" goes back into
 * firstName when parse meets "fn".
 */
package app.form.xml;

import app.bundle.parcel.XmlNodeWriter;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class ContactDetails implements XmlNodeWriter, XmlPullReader.PullFilter {

    /**
     * Every field starts as an empty string rather than null, and clear restores that same value,
     * so a fresh record and a cleared record write identical attributes.
     */
    protected String company = "";
    protected String firstName = "";
    protected String lastName = "";
    protected String state = "";
    protected String zip = "";
    protected String telephone = "";
    protected String phone = "";
    protected String fax = "";
    protected String email = "";

    @Override
    public final void writeTo(Document doc, Node parent) {

        // Each key here must match its branch in parse. Keys may reuse letters from other groups
        // only because each group writes onto its own element.
        XmlHelper.setAttribute(doc, parent, "c", company);
        XmlHelper.setAttribute(doc, parent, "fn", firstName);
        XmlHelper.setAttribute(doc, parent, "ln", lastName);
        XmlHelper.setAttribute(doc, parent, "s", state);
        XmlHelper.setAttribute(doc, parent, "z", zip);
        XmlHelper.setAttribute(doc, parent, "t", telephone);
        XmlHelper.setAttribute(doc, parent, "p", phone);
        XmlHelper.setAttribute(doc, parent, "f", fax);
        XmlHelper.setAttribute(doc, parent, "e", email);
    }

    @Override
    public final boolean parse(XmlPullReader reader, int type) {

        if (reader.isAt(type)) {

            // Exactly one key is matched per call, and its value is stored as the reader's
            // toString text. An unknown key falls through to false and leaves every field
            // unchanged.
            if (reader.isTag("c"))
                company = reader.value().toString();
            else if (reader.isTag("fn"))
                firstName = reader.value().toString();
            else if (reader.isTag("ln"))
                lastName = reader.value().toString();
            else if (reader.isTag("s"))
                state = reader.value().toString();
            else if (reader.isTag("z"))
                zip = reader.value().toString();
            else if (reader.isTag("t"))
                telephone = reader.value().toString();
            else if (reader.isTag("p"))
                phone = reader.value().toString();
            else if (reader.isTag("f"))
                fax = reader.value().toString();
            else if (reader.isTag("e"))
                email = reader.value().toString();
            else
                return false;

            // Returning true tells the caller this event was consumed.
            return true;
        }

        // Events that are not of the requested type are never treated as data.
        return false;
    }

    @Override
    public final void clear() {

        company = "";
        firstName = "";
        lastName = "";
        state = "";
        zip = "";
        telephone = "";
        phone = "";
        fax = "";
        email = "";
    }
}
