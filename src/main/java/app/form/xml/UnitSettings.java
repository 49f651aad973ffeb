package app.form.xml;

import app.bundle.parcel.XmlNodeWriter;
import app.model.building.details.BuildingType;
import app.model.building.details.UsagePattern;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Serialises a unit choice, amount, weight and variant as attributes on the element passed to
 * writeTo. The keys written there must stay identical to those matched in parse.
 */
public abstract class UnitSettings implements XmlNodeWriter, XmlPullReader.PullFilter {

    protected BuildingType unit = BuildingType.buUndefined;
    protected int unitAmount = 0;
    protected double weight = 0;

    protected UsagePattern variant = UsagePattern.bvUndefined;

    @Override
    public final void writeTo(Document doc, Node parent) {

        XmlHelper.setAttribute(doc, parent, "u", unit.getValue());
        XmlHelper.setAttribute(doc, parent, "ua", unitAmount);
        XmlHelper.setAttribute(doc, parent, "wc", weight);

        XmlHelper.setAttribute(doc, parent, "v", variant.getValue());
    }

    @Override
    public final boolean parse(XmlPullReader reader, int type) {

        if (reader.isAt(type)) {

            // One key is consumed per call. Any other key returns false and changes nothing.
            if (reader.isTag("u"))
                unit = BuildingType.findByValue(reader.value().toInt());
            else if (reader.isTag("ua"))
                unitAmount = reader.value().toInt();
            else if (reader.isTag("wc"))
                weight = reader.value().toDouble();
            else if (reader.isTag("v"))
                variant = UsagePattern.findByValue(reader.value().toInt());
            else
                return false;

            return true;
        }

        return false;
    }

    @Override
    public final void clear() {

        // These reset values equal the field initialisers, so a cleared group writes the same
        // attributes as a new one.
        unit = BuildingType.buUndefined;
        unitAmount = 0;
        weight = 0;

        variant = UsagePattern.bvUndefined;
    }
}
