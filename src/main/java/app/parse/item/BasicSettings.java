/*
 * Abstract device item that keeps an admin-info object alongside three values read from XML
 * elements. Both readElement and readNode give the superclass first claim, then the NodeMatchers
 * admin-info match, and only when both decline does readElement check its own names.
 */
package app.parse.item;

import allinone.status.DeviceTimeFormat;
import app.devicestate.NodeMatchers;
import app.net.task.XmlHelper;
import app.util.StringUtils;
import org.w3c.dom.Node;

public abstract class BasicSettings<GeneralData extends GeneralDeviceData, AdminInfos extends NetworkInfoBase> extends DeviceTimeFormat.DeviceItem<GeneralData> {

    protected final AdminInfos adminInfos;

    /**
     * Filled only by readElement: getBSA through StringUtils.toBoolean, getBAT through
     * parseLeadingDouble, and getCNO kept as the raw text.
     */
    protected boolean bathSupported = false;
    protected double battery = 0.0;
    protected String controlNode = null;

    protected BasicSettings(final GeneralData general, final AdminInfos adminInfos) {
        super(general);
        this.adminInfos = adminInfos;
    }

    @Override
    protected final boolean readElement(final Node _parent, final String _name, final String _value) {
        if (super.readElement(_parent, _name, _value)) {
            return true;
        }
        if (NodeMatchers.matchesOne(_parent, _name, _value, adminInfos)) {
            return true;
        }
        if (_name.equalsIgnoreCase("getBSA")) {
            bathSupported = StringUtils.toBoolean(_value);
        } else if (_name.equalsIgnoreCase("getBAT")) {
            battery = XmlHelper.parseLeadingDouble(_value);
        } else if (_name.equalsIgnoreCase("getCNO")) {
            controlNode = _value;
        }
        else return false;
        return true;
    }

    @Override
    protected final boolean readNode(final boolean _namChg, final String _tim, final Node _node) {
        return super.readNode(_namChg, _tim, _node)
                || NodeMatchers.matchesOne(_namChg, _tim, _node, adminInfos);
    }

}
