package app.core.product.main.survey.form.model;

import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.core.common.xml.node.XmlNodeWriter;
import app.model.building.details.PipeMaterial;
import app.water.softening.model.BuildingType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Building object block. Box sizes here are floats in metres. ObjectDimensions' setters convert
 * wheel indexes into these values, while reading and writing below use metres directly.
 */
public abstract class ObjectDetails implements XmlNodeWriter, XmlPullReader.PullFilter {

    protected BuildingType  objectType;
    protected PipeMaterial  pointMethod;
    protected boolean       basement;
    protected double        spacing,
                            wallCoverage;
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
// - pullChildren
// - writeTo
// ------------------------------------
    @Override
    public void clear()    {
        // Resets to the same defaults as the constructor; keep the two in sync.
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
    public boolean pullChildren(final XmlPullReader reader, final int currentTag) {
        boolean result;
        // "o" is handled apart from the rest. Every other known name also returns true, while
        // unknown names and child elements return false.
        if (result = reader.isAttribute(currentTag))
            if (reader.isAttributeNamed("o"))
                objectType = BuildingType.fromCode(reader.attributeValue().toInt());
            else {
                // Values read here go straight into the fields, with no clamping as in
                // ObjectDimensions.setSpacing and no index conversion for box sizes.
                if (reader.isAttributeNamed("nb"))
                    basement = reader.attributeValue().toBoolean();
                else if (reader.isAttributeNamed("ua"))
                    usableArea = reader.attributeValue().toInt();
                else if (reader.isAttributeNamed("wh"))
                    wallHeight = reader.attributeValue().toInt();
                else if (reader.isAttributeNamed("pm"))
                    pointMethod = PipeMaterial.findByValue(reader.attributeValue().toInt());
                else if (reader.isAttributeNamed("sp"))
                    spacing = reader.attributeValue().toDouble();
                else if (reader.isAttributeNamed("wc"))
                    wallCoverage = reader.attributeValue().toDouble();
                else if (reader.isAttributeNamed("dh"))
                    doorHeight = reader.attributeValue().toInt();
                else if (reader.isAttributeNamed("bl"))
                    boxLength = reader.attributeValue().toFloat();
                else if (reader.isAttributeNamed("bw"))
                    boxWidth = reader.attributeValue().toFloat();
                else if (reader.isAttributeNamed("bh"))
                    boxHeight = reader.attributeValue().toFloat();
                else if (reader.isAttributeNamed("hr"))
                    holeRows = reader.attributeValue().toInt();
                else if (reader.isAttributeNamed("hb"))
                    holeBays = reader.attributeValue().toInt();
                else if (reader.isAttributeNamed("ha"))
                    holeAmount = reader.attributeValue().toInt();
                else result = false;
            }
        return result;
    }

    /**
     * writeTo is final, so subclasses cannot add attributes to this element, though they can still
     * override pullChildren.
     */
    @Override
    public final void writeTo(final Document document, final Node parentNode) {
        // objectType is written with getValue() and read back with BuildingType.fromCode, so the
        // two must map the same codes. pointMethod pairs getValue() with findByValue in the same
        // way.
        XmlHelper.setAttribute(document, parentNode, "o", objectType.getValue());
        XmlHelper.setAttribute(document, parentNode, "nb", basement);
        XmlHelper.setAttribute(document, parentNode, "ua", usableArea);
        XmlHelper.setAttribute(document, parentNode, "wh", wallHeight);
        XmlHelper.setAttribute(document, parentNode, "pm", pointMethod.getValue());
        XmlHelper.setAttribute(document, parentNode, "sp", spacing);
        XmlHelper.setAttribute(document, parentNode, "wc", wallCoverage);
        XmlHelper.setAttribute(document, parentNode, "dh", doorHeight);
        // A size of 0 written here reads back as 0, which formatSize shows as empty.
        XmlHelper.setAttribute(document, parentNode, "bl", boxLength);
        XmlHelper.setAttribute(document, parentNode, "bw", boxWidth);
        XmlHelper.setAttribute(document, parentNode, "bh", boxHeight);
        XmlHelper.setAttribute(document, parentNode, "hr", holeRows);
        XmlHelper.setAttribute(document, parentNode, "hb", holeBays);
        XmlHelper.setAttribute(document, parentNode, "ha", holeAmount);
    }
}
