/*
 * Combines a note, three contact records and six settings groups into one form that writes and
 * reads itself as XML. The constructor builds every part once through abstract factory methods, so
 * a subclass chooses the concrete types. writeTo stores the note as attribute "e" and each part as
 * a named child element. parse restores the note from the form's own events and passes each known
 * child element to its part through readChild. clear resets the note and every part in place,
 * because the part references are final. The imageUris list and the enabled flag are not written,
 * parsed or cleared by this class.
 */
package app.form.xml;

import android.net.Uri;

import app.bundle.parcel.XmlNodeWriter;
import app.util2.ParserBase;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Container that holds the form's data and settings groups.
 */
public abstract class FormData<Person extends ContactDetails, Tappings extends TappingSettings, Details
        extends UnitSettings, IDetails extends TextSettings, PDetails extends PhoneSettings,
        InDetails extends HeaderIconSettings, SDetails extends ElementSettings>
        implements XmlNodeWriter, XmlPullReader.PullFilter {

    /**
     * Like the contact fields, the note defaults to an empty string, and clear restores that
     * value.
     */
    protected String note = "";

    /**
     * writeTo, parse and clear do not touch this flag.
     */
    protected boolean enabled = false;

    /**
     * Images belonging to the form.
     */
    protected final List<Uri> imageUris = new ArrayList<>();

    /**
     * customer, vendor and agent are three separate objects of the same type. They are told apart
     * only by their child names "c", "o" and "i".
     */
    protected final Person customer;

    protected final Person vendor;

    protected final Person agent;

    protected final Tappings tappings;

    protected final Details bodyDetails;

    protected final IDetails idDetails;

    protected final PDetails pdfDetails;

    protected final InDetails inDetails;

    protected final SDetails sideDetails;

    /**
     * The factory methods run from this superclass constructor, before the subclass's own field
     * initialisers. A factory that reads subclass fields would therefore see Java defaults.
     */
    protected FormData() {

        // createPerson is called three times and should return a new object each time. If the same
        // object were returned, the three roles would share fields and each parse would overwrite
        // the others.
        customer = createPerson();
        vendor = createPerson();
        agent = createPerson();

        tappings = createTappings();
        bodyDetails = createBodyDetails();
        idDetails = createIdDetails();
        pdfDetails = createPdfDetails();
        inDetails = createInDetails();
        sideDetails = createSideDetails();
    }

    /**
     * The group returned here is written and parsed under the child name "bd".
     */
    protected abstract Details createBodyDetails();

    /**
     * Child names here must match the isTag names in parse, or that group is not recognised on
     * reload.
     */
    @Override
    public final void writeTo(Document doc, Node parent) {

        // "e" here is an attribute on the form element itself. "c", "o" and the rest are child
        // element names, so they do not collide with the attribute keys of the same letters used
        // inside the groups.
        XmlHelper.setAttribute(doc, parent, "e", note);
        app.util2.XmlNodeWriter.writeChild(doc, parent, "c", customer);
        app.util2.XmlNodeWriter.writeChild(doc, parent, "o", vendor);
        app.util2.XmlNodeWriter.writeChild(doc, parent, "i", agent);
        app.util2.XmlNodeWriter.writeChild(doc, parent, "t", tappings);
        app.util2.XmlNodeWriter.writeChild(doc, parent, "bd", bodyDetails);
        app.util2.XmlNodeWriter.writeChild(doc, parent, "id", idDetails);
        app.util2.XmlNodeWriter.writeChild(doc, parent, "pd", pdfDetails);
        app.util2.XmlNodeWriter.writeChild(doc, parent, "ind", inDetails);
        app.util2.XmlNodeWriter.writeChild(doc, parent, "sd", sideDetails);
    }

    @Override
    public final boolean parse(XmlPullReader reader, int type) {

        // On the form's own element, only the note key is recognised.
        if (reader.isAt(type)) {

            if (reader.isTag("e"))
                note = reader.value().toString();
            else
                return false;

            return true;
        }

        // Child groups are dispatched by element name to the matching settings object, which then
        // reads its own attributes. An unknown group returns false without calling readChild.
        if (reader.isChildAt(type)) {

            ParserBase.ParserAction action;

            if (reader.isTag("c"))
                action = customer;
            else if (reader.isTag("o"))
                action = vendor;
            else if (reader.isTag("i"))
                action = agent;
            else if (reader.isTag("t"))
                action = tappings;
            else if (reader.isTag("bd"))
                action = bodyDetails;
            else if (reader.isTag("id"))
                action = idDetails;
            else if (reader.isTag("pd"))
                action = pdfDetails;
            else if (reader.isTag("ind"))
                action = inDetails;
            else if (reader.isTag("sd"))
                action = sideDetails;
            else
                return false;

            // true is returned only after readChild has been handed the matched group, so the
            // caller skips nothing twice.
            reader.readChild(action);
            return true;
        }

        // An event that is neither the form's own data nor a child element is left to the caller.
        return false;
    }

    protected abstract IDetails createIdDetails();

    protected abstract InDetails createInDetails();

    @Override
    public final void clear() {

        // Each part is cleared rather than recreated, so references to these objects held
        // elsewhere see the reset.
        note = "";
        customer.clear();
        vendor.clear();
        agent.clear();
        tappings.clear();
        bodyDetails.clear();
        idDetails.clear();
        pdfDetails.clear();
        inDetails.clear();
        sideDetails.clear();
    }

    protected abstract PDetails createPdfDetails();

    protected abstract Person createPerson();

    protected abstract SDetails createSideDetails();

    protected abstract Tappings createTappings();
}
