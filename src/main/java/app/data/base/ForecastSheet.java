package app.data.base;

import app.net.task.XmlHelper;
import app.util2.Tracer;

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
        final Node rootElement = app.util2.XmlHelper.getRoot(doc);

        // Values sit under root, then "col", then "dcl", then "sh". The other sheet readers walk
        // the same path.
        final Node content = app.util2.XmlHelper.findChild(rootElement, "col");
        final Node top = app.util2.XmlHelper.findChild(content, "dcl");
        XmlHelper.readStringWithDefault(top, "dclg", "");
        XmlHelper.readDateAttribute(top, "utc");


        final Node node = app.util2.XmlHelper.findChild(top, "sh");
        XmlHelper.readDateAttribute(node, "sdt");
        XmlHelper.readDateAttribute(node, "edt");
        // Unlike the counts below, the version is read without a default.
        version = XmlHelper.readString(node, "v");

        // Each count falls back to 0 when its attribute is absent, so a missing value looks the
        // same as a real zero.
        lowFillVolume = XmlHelper.readInt(node, "lfv", 0);
        fillVolumeCurrentYear = XmlHelper.readInt(node, "fvcy", 0);
        fillVolumePreviousYear = XmlHelper.readInt(node, "fvpy", 0);
        fillCountCurrentYear = XmlHelper.readInt(node, "fccy", 0);
        fillCount = XmlHelper.readInt(node, "fc", 0);

        XmlHelper.readUrlString(node, "dvv", "", false);
    }
}
