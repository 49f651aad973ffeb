package app.data.base;

import app.net.task.XmlReader;
import d.a.c.a.i.volume.VolumeType;
import app.util2.Tracer;
import common.support.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads the count and volume values of a sheet document.
 */
public abstract class ChargeRecord {

    /**
     * Compared against the document by Tracer.assertEqual before any value is read.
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
        dayKind = XmlReader.readStringWithDefault(node, "pdy", null);
        dayCount = XmlReader.readInt(node, "pdc", 0);

        monthKind = XmlReader.readStringWithDefault(node, "pmo", null);
        // "pmc" and "cmc" are read here as int counts. PriceRecord reads the same names as
        // doubles.
        monthCount = XmlReader.readInt(node, "pmc", 0);

        currentMonthKind = XmlReader.readStringWithDefault(node, "cmo", null);
        currentMonthCount = XmlReader.readInt(node, "cmc", 0);

        volume = XmlReader.readDouble(node, "vol", 0.0);

        // "dvv" is read as a number here but as a string in PriceRecord.
        dataVersionValue = XmlReader.readDouble(node, "dvv", 0.0);

        // Each unit is an index that defaults to 0 when its tag is absent.
        volumeUnit = VolumeType.fromIndex(XmlReader.readInt(node, "volu", 0));

        monthUnit = VolumeType.fromIndex(XmlReader.readInt(node, "pmcu", 0));

        currentMonthUnit = VolumeType.fromIndex(XmlReader.readInt(node, "cmcu", 0));

        dayUnit = VolumeType.fromIndex(XmlReader.readInt(node, "pdcu", 0));
    }
}
