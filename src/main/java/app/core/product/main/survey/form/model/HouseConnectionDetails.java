/*
 * Holds house-connection settings as attributes of one XML element: three enum selections, a water
 * pressure integer and three Boolean flags. The enums are written as integer values via getValue
 * and read back through findByValue. A round trip therefore depends on findByValue accepting every
 * value that getValue produces. The constructor and clear give the same defaults: undefined enum
 * constants, pressure 0 and false flags.
 */
package app.core.product.main.survey.form.model;

import app.util2.XmlHelper;
import app.util2.XmlPullReader;
import app.bundle.parcel.XmlNodeWriter;
import app.model.building.details.FlowRate;
import app.model.building.details.PipeMaterial;
import app.model.building.details.PowerRating;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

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
        // the Boolean flags start as false, as after clear(): the report and writeTo unbox them
        pressurised = fused = waterStorage = false;
        heatingControl = PowerRating.bhcUndefined;
        waterPressure = 0;
        mainsSupply = FlowRate.bmsUndefined;
        pumpMode = PipeMaterial.ipmUndefined;
    }
// ------------------------------------
// implementation of 'XmlNodeWriter' and 'PullFilter'
// - parse
// - clear
// - writeTo
// ------------------------------------
    @Override
    public void clear() {
        // These are the same constants as in the constructor, so a cleared block and a new one
        // write identical values.
        heatingControl = PowerRating.bhcUndefined;
        waterPressure = 0;
        mainsSupply = FlowRate.bmsUndefined;
        pumpMode = PipeMaterial.ipmUndefined;
        // clear() sets the three Boolean flags to false, as the constructor does.
        pressurised =
            fused =
            waterStorage = false;
    }

    @Override
    public boolean parse(final XmlPullReader reader, final int currentTag) {
        boolean result;
        // Any key other than the seven returns false. The last branch folds the "ws" case into the
        // result expression: && stops before the assignment when the key differs, and || true
        // keeps the result true even when the parsed value is false. For example, ws="false" sets
        // waterStorage to false and returns true.
        if (result = reader.isAt(currentTag))
            if (reader.isTag("hc"))
                heatingControl = PowerRating.findByValue(reader.value().toInt());
            else if (reader.isTag("wp"))
                waterPressure = reader.value().toInt();
            else if (reader.isTag("ms"))
                mainsSupply = FlowRate.findByValue(reader.value().toInt());
            else if (reader.isTag("pm"))
                pumpMode = PipeMaterial.findByValue(reader.value().toInt());
            else if (reader.isTag("pr"))
                pressurised = reader.value().toBoolean();
            else if (reader.isTag("f"))
                fused = reader.value().toBoolean();
            else
                    result = reader.isTag("ws")
                          && ((waterStorage = reader.value().toBoolean()) || true);

        return result;
    }

    @Override
    public void writeTo(final Document document, final Node parentNode) {
        // getValue is called on each enum field, so those fields must be non-null when writeTo
        // runs, as the constructor and clear leave them.
        XmlHelper.setAttribute(document, parentNode, "hc", heatingControl.getValue());
        XmlHelper.setAttribute(document, parentNode, "wp", waterPressure);
        XmlHelper.setAttribute(document, parentNode, "ms", mainsSupply.getValue());
        XmlHelper.setAttribute(document, parentNode, "pm", pumpMode.getValue());
        XmlHelper.setAttribute(document, parentNode, "pr", pressurised.booleanValue());
        XmlHelper.setAttribute(document, parentNode, "f", fused.booleanValue());
        XmlHelper.setAttribute(document, parentNode, "ws", waterStorage.booleanValue());
    }
}
