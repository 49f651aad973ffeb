/*
 * Same optional upgrade flag as ExtendedSettings, but on a StatusFormatter.StatusSection: the flag
 * exists only after getUpgradeFlag is first called, and only then does writeNode add setUPG.
 */
package app.parse.item;

import allinone.status.StatusFormatter;
import app.net.task.XmlHelper;
import device.setting.value.FlagSetting;
import org.w3c.dom.Node;

public abstract class PlanSettings<GeneralData extends GeneralDeviceData> extends StatusFormatter.StatusSection<GeneralData> {
    // created on first request; only written out once it exists
    private FlagSetting upgradeFlag = null;

    protected PlanSettings(final GeneralData general) {
        super(general);
    }

    protected final FlagSetting getUpgradeFlag() {
        if (upgradeFlag == null) {
            upgradeFlag = new FlagSetting(this);
        }
        return upgradeFlag;
    }

    @Override
    protected final void writeNode(final XmlHelper.XmlRequestBuilder _out, final Node next) {
        super.writeNode(_out, next);
        // The flag is written after the superclass's commands, with true as the extra argument to
        // addCommand.
        if (upgradeFlag != null)
            upgradeFlag.addCommand(_out, next, "setUPG", true);
    }

}
