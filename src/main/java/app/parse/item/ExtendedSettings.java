/*
 * Adds an optional upgrade flag to SafetechDeviceBase: getUpgradeFlag creates it on first call,
 * and writeNode appends the setUPG command after the superclass's commands only if that call has
 * happened, so items that never touch the flag send no setUPG.
 */
package app.parse.item;

import allinone.status.SafetechDeviceBase;
import app.net.task.XmlHelper;
import device.setting.value.FlagSetting;
import org.w3c.dom.Node;

public abstract class ExtendedSettings<
        GeneralData extends GeneralDeviceData,
        SelfLearningPhase extends SelfLearningSettings>
    extends SafetechDeviceBase<GeneralData, SelfLearningPhase>
{
    // created on first request; only written out once it exists
    private FlagSetting upgradeFlag = null;

    protected ExtendedSettings(final GeneralData general, final SelfLearningPhase learning, final boolean fixed) {
        super(general, learning, fixed);
    }

    protected final FlagSetting getUpgradeFlag() {
        if (upgradeFlag == null) {
            upgradeFlag = new FlagSetting(this);
        }
        return upgradeFlag;
    }

    /**
     * Final, so subclasses cannot change how this request is assembled.
     */
    @Override
    protected final void writeNode(final XmlHelper.XmlRequestBuilder _out, final Node next) {
        super.writeNode(_out, next);
        if (upgradeFlag != null)
            upgradeFlag.addCommand(_out, next, "setUPG", true);
    }
}
