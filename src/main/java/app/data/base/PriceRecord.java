package app.data.base;

import app.net.task.XmlReader;
import app.util2.Tracer;
import common.support.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads the price values of a sheet document.
 */
public abstract class PriceRecord {

    /**
     * Compared against the document by Tracer.assertEqual before any value is read.
     */
    private static final String tag = "m";

    protected final String pricePeriodKind;

    protected final double pricePeriodCost;

    protected final String priceMonthKind;

    protected final double priceMonthCost;

    protected final String currentMonthKind;

    protected final double currentMonthCost;

    protected final double scaleFactor;

    /** Version of this sheet. */
    protected final String version;

    protected final String dataVersion;


    /**
     * Reads the values from the given document.
     */
    protected PriceRecord(final Document doc) {
        Tracer.assertEqual(tag, doc);
        final Node rootElement = XmlHelper.getRoot(doc);

        final Node content = XmlHelper.findChild(rootElement, "col");
        final Node top = XmlHelper.findChild(content, "dcl");
        XmlReader.readStringWithDefault(top, "dclg", "");
        XmlReader.readDateAttribute(top, "utc");


        final Node node = XmlHelper.findChild(top, "sh");
        XmlReader.readDateAttribute(node, "sdt");
        XmlReader.readDateAttribute(node, "edt");
        version = XmlReader.readString(node, "v");

        // The kind strings default to null rather than "", so readers must handle null.
        pricePeriodKind = XmlReader.readStringWithDefault(node, "pwk", null);
        // "pmc" and "cmc" are read here as costs (double). ChargeRecord reads the same names as
        // int counts.
        pricePeriodCost = XmlReader.readDouble(node, "pwc", 0.0);

        priceMonthKind = XmlReader.readStringWithDefault(node, "pmo", null);
        priceMonthCost = XmlReader.readDouble(node, "pmc", 0.0);

        currentMonthKind = XmlReader.readStringWithDefault(node, "cmo", null);
        currentMonthCost = XmlReader.readDouble(node, "cmc", 0.0);

        // An absent "scs" yields 0.0, not 1.0.
        scaleFactor = XmlReader.readDouble(node, "scs", 0.0);

        // Unlike the kinds, this defaults to "". ChargeRecord reads "dvv" as a double.
        dataVersion = XmlReader.readStringWithDefault(node, "dvv", "");
    }
}
