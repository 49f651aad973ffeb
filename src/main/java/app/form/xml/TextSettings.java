/*
 * Stores four enumerated text options together with a numeric spacing and an indent. The enums are
 * written as integers through getValue and restored with findByValue. spacing travels as a double
 * and indentAmount as an int. Each parse call consumes at most one key and reports whether it did.
 */
package app.form.xml;

import app.bundle.parcel.XmlNodeWriter;
import app.model.building.details.FlowRate;
import app.model.building.details.PipeMaterial;
import app.model.building.details.PowerRating;
import app.model.building.details.WaterFilter;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Text layout options. Each of the six keys written in writeTo has a matching branch in parse and a
 * reset in clear, so a new field needs all three.
 */
public class TextSettings implements XmlNodeWriter, XmlPullReader.PullFilter {

    protected PowerRating hyphenation = PowerRating.bhcUndefined;
    protected FlowRate mode = FlowRate.bmsUndefined;
    protected WaterFilter wrapFormat = WaterFilter.iwfUndefined;
    protected PipeMaterial paragraphMode = PipeMaterial.ipmUndefined;

    /**
     * These two fields have no initialiser and so start at Java's default of zero, which matches
     * what clear restores.
     */
    protected double spacing;
    protected int indentAmount;

    @Override
    public final void writeTo(Document doc, Node parent) {

        XmlHelper.setAttribute(doc, parent, "hc", hyphenation.getValue());
        XmlHelper.setAttribute(doc, parent, "ms", mode.getValue());
        XmlHelper.setAttribute(doc, parent, "wf", wrapFormat.getValue());
        XmlHelper.setAttribute(doc, parent, "pm", paragraphMode.getValue());
        XmlHelper.setAttribute(doc, parent, "sp", spacing);
        XmlHelper.setAttribute(doc, parent, "ia", indentAmount);
    }

    @Override
    public final boolean parse(XmlPullReader reader, int type) {

        if (reader.isAt(type)) {

            // An unknown key returns false and leaves all six fields unchanged.
            if (reader.isTag("hc"))
                hyphenation = PowerRating.findByValue(reader.value().toInt());
            else if (reader.isTag("ms"))
                mode = FlowRate.findByValue(reader.value().toInt());
            else if (reader.isTag("wf"))
                wrapFormat = WaterFilter.findByValue(reader.value().toInt());
            else if (reader.isTag("pm"))
                paragraphMode = PipeMaterial.findByValue(reader.value().toInt());
            else if (reader.isTag("sp"))
                spacing = reader.value().toDouble();
            else if (reader.isTag("ia"))
                indentAmount = reader.value().toInt();
            else
                return false;

            return true;
        }

        return false;
    }

    @Override
    public final void clear() {

        hyphenation = PowerRating.bhcUndefined;
        mode = FlowRate.bmsUndefined;
        wrapFormat = WaterFilter.iwfUndefined;
        paragraphMode = PipeMaterial.ipmUndefined;
        // Zero is both the default and the reset value for spacing and indentAmount.
        spacing = 0;
        indentAmount = 0;
    }
}
