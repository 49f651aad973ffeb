package app.data.base;

import app.net.task.XmlReader;
import app.util2.Tracer;
import common.support.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads the common fill values of a sheet document.
 */
public abstract class ForecastSheet {

    /**
     * Compared against the document by Tracer.assertEqual before any value is read.
     */
    private static final String tag = "j";

    /** Low fill volume. */
    protected final int lowFillVolume;

    /** Fill volume of the current year. */
    protected final int fillVolumeCurrentYear;

    /** Fill volume of the previous year. */
    protected final int fillVolumePreviousYear;

    /** Fill count of the current year. */
    protected final int fillCountCurrentYear;

    /** Fill count. */
    protected final int fillCount;

    /** Version of this sheet. */
    protected final String version;


    /**
     * Reads the values from the given document.
     */
    protected ForecastSheet(final Document doc) {
        Tracer.assertEqual(tag, doc);
        final Node rootElement = XmlHelper.getRoot(doc);

        // Values sit under root, then "col", then "dcl", then "sh". The other sheet readers walk
        // the same path.
        final Node content = XmlHelper.findChild(rootElement, "col");
        final Node top = XmlHelper.findChild(content, "dcl");
        XmlReader.readStringWithDefault(top, "dclg", "");
        XmlReader.readDateAttribute(top, "utc");


        final Node node = XmlHelper.findChild(top, "sh");
        XmlReader.readDateAttribute(node, "sdt");
        XmlReader.readDateAttribute(node, "edt");
        // Unlike the counts below, the version is read without a default.
        version = XmlReader.readString(node, "v");

        // Each count falls back to 0 when its attribute is absent, so a missing value looks the
        // same as a real zero.
        lowFillVolume = XmlReader.readInt(node, "lfv", 0);
        fillVolumeCurrentYear = XmlReader.readInt(node, "fvcy", 0);
        fillVolumePreviousYear = XmlReader.readInt(node, "fvpy", 0);
        fillCountCurrentYear = XmlReader.readInt(node, "fccy", 0);
        fillCount = XmlReader.readInt(node, "fc", 0);

        XmlReader.readUrlString(node, "dvv", "", false);
    }
}
