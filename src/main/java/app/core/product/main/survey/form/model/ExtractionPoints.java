/*
 * Counts the extraction points of a survey by kind as seven integers plus a fitted flag, stored as
 * attributes of one XML element. The counts default to zero and the flag to false, both at
 * construction and on clear. parse converts each attribute with toInt or toBoolean according to
 * its key, and writeTo emits all eight values every time.
 */
package app.core.product.main.survey.form.model;

import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.bundle.parcel.XmlNodeWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class ExtractionPoints implements XmlNodeWriter, XmlPullReader.PullFilter {

    protected boolean fitted;
    protected int     baths,
                      sockets,
                      waterBaths,
                      doors,
                      wallMounts,
                      cupboards,
                      units;
// ======================================================================
    protected ExtractionPoints() {
        sockets =
        baths =
        waterBaths =
        doors =
        wallMounts =
        cupboards =
        units = 0;
        fitted = false;
    }
// ---------------------------
// implementation of 'XmlNodeWriter' and 'PullFilter'
// - clear
// - parse
// - writeTo
// ---------------------------
    @Override
    public void clear() {
        // Mirrors the constructor, so a cleared block writes the same zeros and false as a new
        // one.
        sockets =
        baths =
        waterBaths =
        doors =
        wallMounts =
        cupboards =
        units = 0;
        fitted = false;
    }

    @Override
    public boolean parse(final XmlPullReader reader, final int currentTag) {
        boolean result;
        // True only if the reader is on this element and the key is one of the eight. For example,
        // key "wb" with value 3 sets waterBaths to 3 and returns true, while an unknown key
        // changes nothing and returns false.
        if (result = reader.isAt(currentTag))
            if (reader.isTag("s")) {
                sockets = reader.value().toInt();
            } else if (reader.isTag("b")) {
                baths = reader.value().toInt();
            } else if (reader.isTag("wb")) {
                waterBaths = reader.value().toInt();
            } else if (reader.isTag("d")) {
                doors = reader.value().toInt();
            } else if (reader.isTag("wm")) {
                wallMounts = reader.value().toInt();
            } else if (reader.isTag("c"))
                cupboards = reader.value().toInt();
            else if (reader.isTag("u"))
                units = reader.value().toInt();
            else if (reader.isTag("f"))
                fitted = reader.value().toBoolean();
            else result = false;
        return result;
    }

    @Override
    public void writeTo(final Document document, final Node parentNode) {
        // Keys must match parse. Here "c" and "s" mean cupboards and sockets, unlike in the
        // address blocks.
        XmlHelper.setAttribute(document, parentNode, "s", sockets);
        // Each int or boolean goes to the setAttribute overload for its type, and parse reads it
        // back with toInt or toBoolean.
        XmlHelper.setAttribute(document, parentNode, "b", baths);
        XmlHelper.setAttribute(document, parentNode, "wb", waterBaths);
        XmlHelper.setAttribute(document, parentNode, "d", doors);
        XmlHelper.setAttribute(document, parentNode, "wm", wallMounts);
        XmlHelper.setAttribute(document, parentNode, "c", cupboards);
        XmlHelper.setAttribute(document, parentNode, "u", units);
        XmlHelper.setAttribute(document, parentNode, "f", fitted);
    }
}
