/*
 * Stores two enumerated header icon options. writeTo writes each as its integer value under "ih"
 * and "ic". parse maps the integer back through findByValue, and clear returns both fields to
 * their Undefined constants. All three methods are final.
 */
package app.form.xml;

import app.bundle.parcel.XmlNodeWriter;
import app.model.building.details.InternetAccess;
import app.model.building.details.InternetConnection;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class HeaderIconSettings implements XmlNodeWriter, XmlPullReader.PullFilter {

    /**
     * Undefined constants are the defaults, and clear restores them, so writeTo always has a
     * constant to call getValue on.
     */
    protected InternetAccess headerIcon = InternetAccess.ihUndefined;
    protected InternetConnection iconStyle = InternetConnection.icUndefined;

    @Override
    public final void writeTo(Document doc, Node parent) {

        XmlHelper.setAttribute(doc, parent, "ih", headerIcon.getValue());
        XmlHelper.setAttribute(doc, parent, "ic", iconStyle.getValue());
    }

    @Override
    public final boolean parse(XmlPullReader reader, int type) {

        if (reader.isAt(type)) {

            // One key is handled per call. Any other key returns false and leaves both fields
            // unchanged.
            if (reader.isTag("ih"))
                headerIcon = InternetAccess.findByValue(reader.value().toInt());
            else if (reader.isTag("ic"))
                iconStyle = InternetConnection.findByValue(reader.value().toInt());
            else
                return false;

            return true;
        }

        return false;
    }

    @Override
    public final void clear() {

        headerIcon = InternetAccess.ihUndefined;
        iconStyle = InternetConnection.icUndefined;
    }
}
