package app.parse.item;

import allinone.status.SafeFloorStatus;
import app.net.task.XmlHelper;
import device.setting.value.FlagSetting;
import org.w3c.dom.Node;

/** 
 * Base-class for device items with an optional <code>UPG</code>-setting.
 */
public abstract class UpgradableStatusBase<GeneralData extends GeneralDeviceData>
    extends SafeFloorStatus<GeneralData>
{
    /** Optional flag-representation of the <code>UPG</code>-attribute. */
    private FlagSetting upgradeState = null;

    /**
     * The UPG flag is not created here; it stays null until minLevelOffset() is first called.
     */
    protected UpgradableStatusBase(GeneralData data)
    { super(data); }

    /** Returns the flag-representation of the <code>UPG</code>-attribute,
     * creating it on first use. */
    protected final FlagSetting minLevelOffset()
    {
        // IF NOT READY YET...
        if (this.upgradeState == null)
            // ...INITIALIZE
            this.upgradeState = new FlagSetting(this);

        // RETURN STATUS
        return this.upgradeState;
    }

    /**
     * UPG is written only after minLevelOffset() has created the flag at least once. Until then
     * nothing is added after the base commands. The method is final, so subclasses cannot change
     * this order.
     */
    @Override
    protected final void writeNode(final XmlHelper.XmlRequestBuilder appendTo, final Node documentNode)
    {
        // CALL BASE
        super.writeNode(appendTo, documentNode);

        // START UPGRADE SETTING
        if (this.upgradeState != null)
            this.upgradeState.addCommand(
                appendTo, documentNode, "setUPG", /*ifValue*/ true);

    }
}
