/*
 * Aggregates one survey record: a remark plus six sub-blocks whose concrete types come from
 * abstract factory methods, so a subclass only supplies the factories. clear, parse and writeTo
 * fan out to the sub-blocks. On disk the remark is an attribute of the record element and each
 * block is a named child element, and parse tells the two apart and hands each child element to
 * the matching block. The block references are final and fixed at construction, so clear resets
 * them in place rather than replacing them.
 */
package app.core.product.main.survey.form.model;

import android.net.Uri;

import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.bundle.parcel.XmlNodeWriter;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Each type parameter lets a subclass narrow a block to its own subtype, so the factories and
 * fields keep that concrete type.
 */
public abstract class ConnectionRecord<
    PCustomer               extends CustomerDetails,
    PObject                 extends SiteLocation,
    PCompany                extends CompanyDetails,
    PExtractionPoints       extends ExtractionPoints,
    PObjectDetails          extends ObjectDetails,
    PHouseConnectionDetails extends HouseConnectionDetails
>
    implements XmlNodeWriter, XmlPullReader.PullFilter
{
    protected final List<Uri>            photoUris;
    protected final PCustomer            customer;
    protected final PObject              site;
    protected final PCompany             company;
    protected final PObjectDetails       objectDetails;
    protected final PExtractionPoints    extractionPoints;
    protected final PHouseConnectionDetails
                                         houseConnectionDetails;
    protected       String              remark;
// ======================================================================
    protected ConnectionRecord() {
        remark = "";
        photoUris = new ArrayList<>();
        // The factories run inside this constructor, before any subclass field initialiser or
        // constructor body, so an implementation must not depend on subclass instance state. Each
        // must return a non-null block, because clear, parse and writeTo dereference every block
        // without checks.
        customer = createCustomerDetails();
        company = createCompanyDetails();
        site = createSiteLocation();
        extractionPoints = createExtractionPoints();
        objectDetails = createObjectDetails();
        houseConnectionDetails = createHouseConnectionDetails();
    }
// ----------------------
// simple methods
// - createCompanyDetails
// - createCustomerDetails
// - createExtractionPoints
// - createHouseConnectionDetails
// - createObjectDetails
// - createSiteLocation
// ----------------------

    protected abstract PCustomer createCustomerDetails();
    protected abstract PObject createSiteLocation();
    protected abstract PCompany createCompanyDetails();
    protected abstract PExtractionPoints createExtractionPoints();
    protected abstract PObjectDetails createObjectDetails();
    protected abstract PHouseConnectionDetails createHouseConnectionDetails();

// ------------------------------------------
// implementation of 'XmlNodeWriter' and 'PullFilter'
// - clear
// - parse
// - writeTo
// ------------------------------------------
    @Override
    public final void clear()   {
        remark = "";
        customer.clear();
        site.clear();
        company.clear();
        extractionPoints.clear();
        objectDetails.clear();
        houseConnectionDetails.clear();
    }

    @Override
    public final boolean parse(final XmlPullReader reader, final int currentTag) {
        boolean result;
        // Attributes of the record element itself: only "e" is recognised, as the remark, and any
        // other attribute yields false.
        if (reader.isAt(currentTag)) {
            if (result = reader.isTag("e")) remark = reader.value().toString();
        } else if (reader.isChildAt(currentTag)) {
            final XmlPullReader.PullAction pullAction;
            // Child elements: here "e" names the extraction-points block, not the remark, since
            // this branch runs only when the reader is on a child of the record.
            if (reader.isTag("cu"))
                pullAction = customer;
            else if (reader.isTag("co"))
                pullAction = company;
            else if (reader.isTag("o"))
                pullAction = site;
            else if (reader.isTag("e"))
                pullAction = extractionPoints;
            else if (reader.isTag("od"))
                pullAction = objectDetails;
            else if (reader.isTag("hcd"))
                pullAction = houseConnectionDetails;
            else return false;
            // The chosen block goes to readChild as the action for the child element; for example
            // a child "od" is passed to objectDetails, and an unknown child name has already
            // returned false.
            reader.readChild(pullAction);
            result = true;
        } else result = false;
        return result;
    }

    @Override
    public final void writeTo(final Document document, final Node parentNode) {
        // These names must match the ones parse tests, or a saved record reads back with
        // parts left at their defaults.
        XmlHelper.setAttribute(document, parentNode, "e", remark);
        // Fully qualified because the imported XmlNodeWriter is a different type with the same
        // simple name; writeChild places each block under its own named child element.
        app.util2.XmlNodeWriter.writeChild(document, parentNode, "cu", customer);
        app.util2.XmlNodeWriter.writeChild(document, parentNode, "co", company);
        app.util2.XmlNodeWriter.writeChild(document, parentNode, "o", site);
        app.util2.XmlNodeWriter.writeChild(document, parentNode, "e", extractionPoints);
        app.util2.XmlNodeWriter.writeChild(document, parentNode, "od", objectDetails);
        app.util2.XmlNodeWriter.writeChild(document, parentNode, "hcd", houseConnectionDetails);
    }
}
