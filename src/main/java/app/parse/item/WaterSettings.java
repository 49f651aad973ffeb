/*
 * Abstract device screen that keeps an admin-info object plus three values read from XML elements.
 * readElement tries the superclass, then NodeMatchers.matches against the admin infos, then
 * getVLV, getBAT and getCNO; readNode tries the superclass and then NodeMatchers.matchesOne, a
 * different matcher from the one readElement uses.
 */
package app.parse.item;

import allinone.status.BaseDeviceScreen;
import app.device.status.ValveState;
import app.devicestate.NodeMatchers;
import app.net.task.XmlHelper;
import app.util.StringUtils;
import org.w3c.dom.Node;

public abstract class WaterSettings<GeneralData extends GeneralDeviceData, AdminInfos extends NetworkInfoBase> extends BaseDeviceScreen<GeneralData> {

    protected final AdminInfos adminInfos;
    /**
     * Starts as ValveState.vbUnknown and is replaced from getVLV via StringUtils.toInt and
     * ValveState.fromCode.
     */
    protected ValveState volumeUnit = ValveState.vbUnknown;
    protected double battery = 0.0;
    protected String controlNode = null;

    protected WaterSettings(final GeneralData general, final AdminInfos adminInfos) {
        super(general);
        this.adminInfos = adminInfos;
    }

    @Override
    protected final boolean readElement(final Node parent, final String name, final String value) {
        if (super.readElement(parent, name, value)) {
            return true;
        }
        if (NodeMatchers.matches(parent, name, value, adminInfos)) {
            return true;
        }
        if (name.equalsIgnoreCase("getVLV")) {
            volumeUnit = ValveState.fromCode(StringUtils.toInt(value));
        } else if (name.equalsIgnoreCase("getBAT")) {
            battery = XmlHelper.parseLeadingDouble(value);
        } else if (name.equalsIgnoreCase("getCNO")) {
            controlNode = value;
        }
        else return false;
        return true;
    }

    @Override
    protected final boolean readNode(final boolean _namChg, final String nodePath, final Node next) {
        return super.readNode(_namChg, nodePath, next)
                || NodeMatchers.matchesOne(_namChg, nodePath, next, adminInfos);
    }
}
