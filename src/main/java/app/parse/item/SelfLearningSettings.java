/*
 * Self-learning state read from XML. readElement stores three integer values, and readSettings
 * reads a mode and start and end dates from the element's attributes. writeNode adds a clrSLD
 * command only once the lazily created boolean writer exists.
 */
package app.parse.item;

import java.util.Date;

import org.w3c.dom.Node;

import allinone.status.ListenerItem;
import app.net.task.XmlHelper;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.util.StringUtils;
import device.setting.value.BooleanSetting;

public abstract class SelfLearningSettings extends ListenerItem {

    protected int slvValue = 0;
    protected int sltValue = 0;
    protected int slfValue = 0;

    private BooleanSetting learningWriter2 = null;

    /**
     * The current value is passed as the default to readInt, so mode can keep its previous value
     * when there is no m attribute. The dates are simply replaced by whatever readDateAttribute
     * returns.
     */
    protected int mode = 0;
    protected Date startDate = null;
    protected Date endDate = null;

    @Override
    public final void writeNode(XmlRequestBuilder builder, Node node) {
        super.writeNode(builder, node);
        if (learningWriter2 != null) {
            // Written with true, and only after getLearningWriter has created the writer.
            learningWriter2.addCommand(builder, node, "clrSLD", true);
        }
    }

    @Override
    protected final void readSettings(Node parentValue) {
        super.readSettings(parentValue);
        this.mode = XmlHelper.readInt(parentValue, "m", this.mode);
        this.startDate = XmlHelper.readDateAttribute(parentValue, "sd");
        this.endDate = XmlHelper.readDateAttribute(parentValue, "ed");
    }

    @Override
    public final boolean readElement(Node e, String tagName, String value) {
        if (super.readElement(e, tagName, value)) {
            return true;
        } else if (tagName.equalsIgnoreCase("getSLV")) {
            this.slvValue = StringUtils.toInt(value);
        } else if (tagName.equalsIgnoreCase("getSLT")) {
            this.sltValue = StringUtils.toInt(value);
        } else if (tagName.equalsIgnoreCase("getSLF")) {
            this.slfValue = StringUtils.toInt(value);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Creates the writer lazily with default false. The first call is what makes writeNode emit
     * clrSLD.
     */
    protected final BooleanSetting getLearningWriter() {
        if (this.learningWriter2 == null) this.learningWriter2 = new BooleanSetting(this, false);
        return this.learningWriter2;
    }
}
