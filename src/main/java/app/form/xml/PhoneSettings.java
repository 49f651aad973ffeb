/*
 * Stores two enumerated phone options as integers under "ph" and "pi". parse maps each integer
 * back through findByValue. writeTo and clear are overridable, while parse is final, so a subclass
 * that adds fields must extend writeTo and clear to cover them as well.
 */
package app.form.xml;

import app.bundle.parcel.XmlNodeWriter;
import app.model.building.details.PowerSupply;
import app.model.building.details.PowerSupplyHeat;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class PhoneSettings implements XmlNodeWriter, XmlPullReader.PullFilter {

    /**
     * Undefined constants are the starting values, and clear restores them.
     */
    protected PowerSupplyHeat phoneType = PowerSupplyHeat.pshUndefined;
    protected PowerSupply phoneIndex = PowerSupply.pscUndefined;

    @Override
    public void writeTo(Document doc, Node parent) {

        XmlHelper.setAttribute(doc, parent, "ph", phoneType.getValue());
        XmlHelper.setAttribute(doc, parent, "pi", phoneIndex.getValue());
    }

    @Override
    public final boolean parse(XmlPullReader reader, int type) {

        if (reader.isAt(type)) {

            // Only one key is consumed per call. An unknown key returns false without changing
            // either field.
            if (reader.isTag("ph"))
                phoneType = PowerSupplyHeat.findByValue(reader.value().toInt());
            else if (reader.isTag("pi"))
                phoneIndex = PowerSupply.findByValue(reader.value().toInt());
            else
                return false;

            return true;
        }

        return false;
    }

    @Override
    public void clear() {

        phoneType = PowerSupplyHeat.pshUndefined;
        phoneIndex = PowerSupply.pscUndefined;
    }
}
