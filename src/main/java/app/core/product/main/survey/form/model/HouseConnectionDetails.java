package app.core.product.main.survey.form.model;

import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.core.common.xml.node.XmlNodeWriter;
import app.model.building.details.FlowRate;
import app.model.building.details.PipeMaterial;
import app.model.building.details.PowerRating;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * House connection block. Enum fields are stored by their numeric value and start at their
 * undefined constants.
 */
public abstract class HouseConnectionDetails implements XmlNodeWriter, XmlPullReader.PullFilter {

    protected FlowRate     mainsSupply;
    protected Boolean      fused,
                           pressurised,
                           waterStorage;
    protected PipeMaterial pumpMode;
    protected PowerRating  heatingControl;
    protected int          waterPressure;
// ======================================================================
    protected HouseConnectionDetails() {
        // the Boolean flags stay null until clear() or a read sets them
        heatingControl = PowerRating.bhcUndefined;
        waterPressure = 0;
        mainsSupply = FlowRate.bmsUndefined;
        pumpMode = PipeMaterial.ipmUndefined;
    }
// ------------------------------------
// implementation of 'XmlNodeWriter' and 'PullFilter'
// - pullChildren
// - clear
// - writeTo
// ------------------------------------
    @Override
    public void clear() {
        heatingControl = PowerRating.bhcUndefined;
        waterPressure = 0;
        mainsSupply = FlowRate.bmsUndefined;
        pumpMode = PipeMaterial.ipmUndefined;
        // clear() sets the three Boolean flags to false, unlike the constructor, which leaves them
        // null.
        pressurised =
            fused =
            waterStorage = false;
    }

    @Override
    public boolean pullChildren(final XmlPullReader reader, final int currentTag) {
        boolean result;
        // Enum attributes are read as int and mapped back through findByValue. writeTo stores
        // getValue(), so each pair must stay inverse.
        if (result = reader.isAttribute(currentTag))
            if (reader.isAttributeNamed("hc"))
                heatingControl = PowerRating.findByValue(reader.attributeValue().toInt());
            else if (reader.isAttributeNamed("wp"))
                waterPressure = reader.attributeValue().toInt();
            else if (reader.isAttributeNamed("ms"))
                mainsSupply = FlowRate.findByValue(reader.attributeValue().toInt());
            else if (reader.isAttributeNamed("pm"))
                pumpMode = PipeMaterial.findByValue(reader.attributeValue().toInt());
            else if (reader.isAttributeNamed("pr"))
                pressurised = reader.attributeValue().toBoolean();
            else if (reader.isAttributeNamed("f"))
                fused = reader.attributeValue().toBoolean();
            else
                    result = reader.isAttributeNamed("ws")
                          && ((waterStorage = reader.attributeValue().toBoolean()) || true);

        // For "ws", the flag is assigned inside the && only when the name matches. The "|| true"
        // makes result true even when the value read is false.
        return result;
    }

    @Override
    public void writeTo(final Document document, final Node parentNode) {
        XmlHelper.setAttribute(document, parentNode, "hc", heatingControl.getValue());
        XmlHelper.setAttribute(document, parentNode, "wp", waterPressure);
        XmlHelper.setAttribute(document, parentNode, "ms", mainsSupply.getValue());
        XmlHelper.setAttribute(document, parentNode, "pm", pumpMode.getValue());
        // Unboxing throws NullPointerException if a flag is still null, that is, after
        // construction with no clear() and no read of that flag.
        XmlHelper.setAttribute(document, parentNode, "pr", pressurised.booleanValue());
        XmlHelper.setAttribute(document, parentNode, "f", fused.booleanValue());
        XmlHelper.setAttribute(document, parentNode, "ws", waterStorage.booleanValue());
    }
}
