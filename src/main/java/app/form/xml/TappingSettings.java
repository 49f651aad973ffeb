/*
 * Stores eight integer measurements and writes each one as a plain number under a short attribute
 * key. parse restores each number with toInt, with no conversion or range check here. clear sets
 * every field back to 0, which is also its starting value. All three methods are final, so
 * subclasses can add state but cannot change how these eight values are written or read.
 */
package app.form.xml;

import app.bundle.parcel.XmlNodeWriter;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class TappingSettings implements XmlNodeWriter, XmlPullReader.PullFilter {

    protected int spacing = 0;
    protected int colour = 0;
    protected int width = 0;
    protected int depth = 0;
    protected int wordMargin = 0;
    protected int border = 0;
    protected int unit = 0;
    protected int offset = 0;

    @Override
    public final void writeTo(Document doc, Node parent) {

        XmlHelper.setAttribute(doc, parent, "s", spacing);
        // colour is written under "b" and border under "c". parse uses the same pairings, so
        // changing either side alone would swap the two values on reload.
        XmlHelper.setAttribute(doc, parent, "b", colour);
        XmlHelper.setAttribute(doc, parent, "w", width);
        XmlHelper.setAttribute(doc, parent, "d", depth);
        XmlHelper.setAttribute(doc, parent, "wm", wordMargin);
        XmlHelper.setAttribute(doc, parent, "c", border);
        XmlHelper.setAttribute(doc, parent, "u", unit);
        XmlHelper.setAttribute(doc, parent, "o", offset);
    }

    @Override
    public final boolean parse(XmlPullReader reader, int type) {

        if (reader.isAt(type)) {

            // Values go back in exactly as read. For example, a written offset of -4 reloads as
            // -4.
            if (reader.isTag("s"))
                spacing = reader.value().toInt();
            else if (reader.isTag("b"))
                colour = reader.value().toInt();
            else if (reader.isTag("w"))
                width = reader.value().toInt();
            else if (reader.isTag("d"))
                depth = reader.value().toInt();
            else if (reader.isTag("wm"))
                wordMargin = reader.value().toInt();
            else if (reader.isTag("c"))
                border = reader.value().toInt();
            else if (reader.isTag("u"))
                unit = reader.value().toInt();
            else if (reader.isTag("o"))
                offset = reader.value().toInt();
            else
                return false;

            return true;
        }

        return false;
    }

    @Override
    public final void clear() {

        // 0 serves as both the default and the reset value, so a cleared object writes "0" for
        // every key.
        spacing = 0;
        colour = 0;
        width = 0;
        depth = 0;
        wordMargin = 0;
        border = 0;
        unit = 0;
        offset = 0;
    }
}
