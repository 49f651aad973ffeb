/*
 * Parses a sheet document into period, month and current-month prices, each a kind string with a
 * cost, plus a scale factor, a version and a data version string. Like the other sheet readers, it
 * descends through root, "col", "dcl" and "sh", and takes all kept values from attributes of the
 * "sh" node.
 */
package app.data.base;

import app.net.task.XmlHelper;
import app.util2.Tracer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads the price values of a sheet document.
 */
public abstract class PriceRecord {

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
        final Node rootElement = app.util2.XmlHelper.getRoot(doc);

        final Node content = app.util2.XmlHelper.findChild(rootElement, "col");
        final Node top = app.util2.XmlHelper.findChild(content, "dcl");
        XmlHelper.readStringWithDefault(top, "dclg", "");
        XmlHelper.readDateAttribute(top, "utc");


        final Node node = app.util2.XmlHelper.findChild(top, "sh");
        XmlHelper.readDateAttribute(node, "sdt");
        XmlHelper.readDateAttribute(node, "edt");
        version = XmlHelper.readString(node, "v");

        // Kinds default to null and costs to 0.0 when absent; a kind and its cost are read
        // independently, so either may be missing alone.
        pricePeriodKind = XmlHelper.readStringWithDefault(node, "pwk", null);
        pricePeriodCost = XmlHelper.readDouble(node, "pwc", 0.0);

        priceMonthKind = XmlHelper.readStringWithDefault(node, "pmo", null);
        priceMonthCost = XmlHelper.readDouble(node, "pmc", 0.0);

        currentMonthKind = XmlHelper.readStringWithDefault(node, "cmo", null);
        currentMonthCost = XmlHelper.readDouble(node, "cmc", 0.0);

        scaleFactor = XmlHelper.readDouble(node, "scs", 0.0);

        // Unlike ChargeRecord, which reads the "dvv" attribute as a double, this class keeps it as
        // a string, empty when absent.
        dataVersion = XmlHelper.readStringWithDefault(node, "dvv", "");
    }
}
