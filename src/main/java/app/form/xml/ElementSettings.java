/*
 * Stores six enumerated choices and writes each one as its integer value under a short key.
 * writeTo calls getValue on each enum. parse reads the integer with toInt and converts it back
 * through that enum's lookup, which is findByValue for the first two fields and fromValue for the
 * other four. Each field starts at its Undefined constant, and clear resets it to that constant.
 * Unlike the other groups, writeTo and clear are not final, so a subclass can replace them, but
 * parse stays final.
 */
package app.form.xml;

import app.bundle.parcel.XmlNodeWriter;
import app.model.building.details.ExtinguishingLine;
import app.model.building.details.FillingPoolState;
import app.model.building.details.GardenWatering;
import app.model.building.details.SafetySystem;
import app.model.building.details.SeparateExtinguishingLine;
import app.model.building.details.WaterTreatment;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ElementSettings implements XmlNodeWriter, XmlPullReader.PullFilter {

    /**
     * Because every default is an Undefined constant, writeTo on a fresh or cleared object calls
     * getValue on a real constant, never on null.
     */
    protected ExtinguishingLine elementType = ExtinguishingLine.sdelUndefined;
    protected SeparateExtinguishingLine elementStyle = SeparateExtinguishingLine.sdelsUndefined;
    protected FillingPoolState fillPattern = FillingPoolState.sdfpUndefined;
    protected WaterTreatment wrapType = WaterTreatment.sdwtUndefined;
    protected GardenWatering wrapGravity = GardenWatering.sdwgUndefined;
    protected SafetySystem shapeStyle = SafetySystem.sdssUndefined;

    @Override
    public void writeTo(Document doc, Node parent) {

        // "el" and "els" are separate keys tested separately in parse. Renaming either one must be
        // done in both methods.
        XmlHelper.setAttribute(doc, parent, "el", elementType.getValue());
        XmlHelper.setAttribute(doc, parent, "els", elementStyle.getValue());
        XmlHelper.setAttribute(doc, parent, "fp", fillPattern.getValue());
        XmlHelper.setAttribute(doc, parent, "wt", wrapType.getValue());
        XmlHelper.setAttribute(doc, parent, "wg", wrapGravity.getValue());
        XmlHelper.setAttribute(doc, parent, "ss", shapeStyle.getValue());
    }

    @Override
    public final boolean parse(XmlPullReader reader, int type) {

        if (reader.isAt(type)) {

            // The stored integer goes back through the enum's own lookup, and whatever that lookup
            // returns is assigned as is. Only one key is consumed per call.
            if (reader.isTag("el"))
                elementType = ExtinguishingLine.findByValue(reader.value().toInt());
            else if (reader.isTag("els"))
                elementStyle = SeparateExtinguishingLine.findByValue(reader.value().toInt());
            else if (reader.isTag("fp"))
                fillPattern = FillingPoolState.fromValue(reader.value().toInt());
            else if (reader.isTag("wt"))
                wrapType = WaterTreatment.fromValue(reader.value().toInt());
            else if (reader.isTag("wg"))
                wrapGravity = GardenWatering.fromValue(reader.value().toInt());
            else if (reader.isTag("ss"))
                shapeStyle = SafetySystem.fromValue(reader.value().toInt());
            else
                return false;

            // Reports that the attribute belonged to this group.
            return true;
        }

        return false;
    }

    @Override
    public void clear() {

        elementType = ExtinguishingLine.sdelUndefined;
        elementStyle = SeparateExtinguishingLine.sdelsUndefined;
        fillPattern = FillingPoolState.sdfpUndefined;
        wrapType = WaterTreatment.sdwtUndefined;
        wrapGravity = GardenWatering.sdwgUndefined;
        shapeStyle = SafetySystem.sdssUndefined;
    }
}
