/*
 * Parses a sheet document into day, month and current-month counts, each with a kind string and a
 * unit, plus a volume and its unit, a version and a numeric data version. The constructor walks
 * from the root to the "col" child, then "dcl", then "sh". It reads every stored value from
 * attributes of that last node, and subclasses see only the resulting protected final fields.
 */
package app.data.base;

import app.net.task.XmlHelper;
import d.a.c.a.i.volume.VolumeType;
import app.util2.Tracer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads the count and volume values of a sheet document.
 */
public abstract class ChargeRecord {

    /**
     * Passed with the document to Tracer.assertEqual before any parsing starts.
     */
    private static final String tag = "n";

    protected final String dayKind;

    protected final int dayCount;

    protected final String monthKind;

    protected final int monthCount;

    protected final String currentMonthKind;

    protected final int currentMonthCount;

    protected final double volume;

    /** Unit of the volume. */
    protected final VolumeType volumeUnit;

    /** Unit of the month count. */
    protected final VolumeType monthUnit;

    /** Unit of the current month count. */
    protected final VolumeType currentMonthUnit;

    /** Unit of the day count. */
    protected final VolumeType dayUnit;

    /** Version of this sheet. */
    protected final String version;

    protected final double dataVersionValue;


    /**
     * Reads the values from the given document.
     */
    protected ChargeRecord(final Document doc) {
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

        // Kinds default to null and counts to 0 when their attribute is absent, so a subclass can
        // meet a null kind next to a zero count.
        dayKind = XmlHelper.readStringWithDefault(node, "pdy", null);
        dayCount = XmlHelper.readInt(node, "pdc", 0);

        monthKind = XmlHelper.readStringWithDefault(node, "pmo", null);
        monthCount = XmlHelper.readInt(node, "pmc", 0);

        currentMonthKind = XmlHelper.readStringWithDefault(node, "cmo", null);
        currentMonthCount = XmlHelper.readInt(node, "cmc", 0);

        volume = XmlHelper.readDouble(node, "vol", 0.0);

        dataVersionValue = XmlHelper.readDouble(node, "dvv", 0.0);

        // Each unit is stored as an integer index and mapped by VolumeType.fromIndex; a missing
        // attribute reads as index 0 for all four units.
        volumeUnit = VolumeType.fromIndex(XmlHelper.readInt(node, "volu", 0));

        monthUnit = VolumeType.fromIndex(XmlHelper.readInt(node, "pmcu", 0));

        currentMonthUnit = VolumeType.fromIndex(XmlHelper.readInt(node, "cmcu", 0));

        dayUnit = VolumeType.fromIndex(XmlHelper.readInt(node, "pdcu", 0));
    }
}
