package app.core.product.main.survey.form.model;

import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.bundle.parcel.XmlNodeWriter;
import app.model.building.details.PipeMaterial;
import app.water.softening.model.BuildingType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class ObjectDetails implements XmlNodeWriter, XmlPullReader.PullFilter {

    /**
     * objectType is written with getValue but read with fromCode, so those two must agree on the
     * integer code for a saved type to survive a round trip.
     */
    protected BuildingType  objectType;
    protected PipeMaterial  pointMethod;
    protected boolean       basement;
    protected double        spacing,
                            wallCoverage;
    /**
     * ObjectDimensions stores these in metres, converted from picker indices.
     */
    protected float         boxLength,
                            boxWidth,
                            boxHeight;
    protected int           usableArea,
                            wallHeight,
                            doorHeight,
                            holeRows,
                            holeBays,
                            holeAmount;
// ======================================================================
    protected ObjectDetails() {
        objectType = BuildingType.oUndefined;
        basement = false;
        usableArea =
        wallHeight = 0;
        pointMethod = PipeMaterial.ipmUndefined;
        // The int literal 0 widens to 0.0 for both double fields.
        spacing =
        wallCoverage = 0;
        doorHeight =
        holeRows =
        holeBays =
        holeAmount = 0;
        boxHeight =
        boxWidth =
        boxLength = 0F;
    }
// ------------------------------------
// implementation of 'XmlNodeWriter' and 'PullFilter'
// - clear
// - parse
// - writeTo
// ------------------------------------
    @Override
    public void clear()    {
        // Same defaults as the constructor; only the order of assignments differs, which has no
        // effect.
        objectType = BuildingType.oUndefined;
        basement = false;
        usableArea =
        wallHeight = 0;
        pointMethod = PipeMaterial.ipmUndefined;
        spacing =
        wallCoverage = 0;
        boxHeight =
        boxWidth =
        boxLength = 0F;
        doorHeight =
        holeRows =
        holeBays =
        holeAmount = 0;
    }

    @Override
    public boolean parse(final XmlPullReader reader, final int currentTag) {
        boolean result;
        // "o" is tested before the nested chain. Each remaining key is tried in turn, and an
        // unknown key sets result to false, as does a reader that is not on this element. For
        // example, "bl" with value 2.5 sets boxLength to 2.5F and returns true.
        if (result = reader.isAt(currentTag))
            if (reader.isTag("o"))
                objectType = BuildingType.fromCode(reader.value().toInt());
            else {
                // The basement flag lives under key "nb", which writeTo uses too.
                if (reader.isTag("nb"))
                    basement = reader.value().toBoolean();
                else if (reader.isTag("ua"))
                    usableArea = reader.value().toInt();
                else if (reader.isTag("wh"))
                    wallHeight = reader.value().toInt();
                else if (reader.isTag("pm"))
                    pointMethod = PipeMaterial.findByValue(reader.value().toInt());
                else if (reader.isTag("sp"))
                    spacing = reader.value().toDouble();
                else if (reader.isTag("wc"))
                    wallCoverage = reader.value().toDouble();
                else if (reader.isTag("dh"))
                    doorHeight = reader.value().toInt();
                else if (reader.isTag("bl"))
                    boxLength = reader.value().toFloat();
                else if (reader.isTag("bw"))
                    boxWidth = reader.value().toFloat();
                else if (reader.isTag("bh"))
                    boxHeight = reader.value().toFloat();
                else if (reader.isTag("hr"))
                    holeRows = reader.value().toInt();
                else if (reader.isTag("hb"))
                    holeBays = reader.value().toInt();
                else if (reader.isTag("ha"))
                    holeAmount = reader.value().toInt();
                else result = false;
            }
        return result;
    }

    /**
     * writeTo is final, so subclasses cannot add attributes to this element, though they can still
     * override parse.
     */
    @Override
    public final void writeTo(final Document document, final Node parentNode) {
        // Every field is written on each call, so unset measurements appear as zeros and unset
        // enums as the codes of their undefined constants.
        XmlHelper.setAttribute(document, parentNode, "o", objectType.getValue());
        XmlHelper.setAttribute(document, parentNode, "nb", basement);
        XmlHelper.setAttribute(document, parentNode, "ua", usableArea);
        XmlHelper.setAttribute(document, parentNode, "wh", wallHeight);
        XmlHelper.setAttribute(document, parentNode, "pm", pointMethod.getValue());
        XmlHelper.setAttribute(document, parentNode, "sp", spacing);
        XmlHelper.setAttribute(document, parentNode, "wc", wallCoverage);
        XmlHelper.setAttribute(document, parentNode, "dh", doorHeight);
        XmlHelper.setAttribute(document, parentNode, "bl", boxLength);
        XmlHelper.setAttribute(document, parentNode, "bw", boxWidth);
        XmlHelper.setAttribute(document, parentNode, "bh", boxHeight);
        XmlHelper.setAttribute(document, parentNode, "hr", holeRows);
        XmlHelper.setAttribute(document, parentNode, "hb", holeBays);
        XmlHelper.setAttribute(document, parentNode, "ha", holeAmount);
    }
}
