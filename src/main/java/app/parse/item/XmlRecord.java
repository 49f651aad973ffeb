/*
 * Base for records filled from the attributes of one XML line item and able to add an alarm-clear
 * command to an outgoing request. readAttributes sets the device id, two dates, the text and a
 * flag. The alarm state setting exists only after getAlarmState is first called, and writeNode
 * writes the command only in that case, using "clrALM" or "clrALA" depending on the alarmLoop
 * value given to the constructor.
 */
package app.parse.item;

import java.util.Date;

import org.w3c.dom.Node;

import app.devicestate.ChangeActions;
import app.devicestate.Subscribable;
import app.devicestate.ValueSink;
import app.net.task.XmlHelper;
import device.setting.value.BaseSetting;
import device.setting.value.BooleanSetting;
import device.setting.value.FlagSetting;

public abstract class XmlRecord implements ChangeActions.Applier, ValueSink, Subscribable {
    private final boolean alarmLoop;
    private FlagSetting alarmState = null;
    protected Date date = null;
    protected String deviceId = null;
    protected String text = null;
    protected Date acdDate = null;
    protected boolean ihFlag = false;

    protected XmlRecord(boolean alarmLoop2) {
        this.alarmLoop = alarmLoop2;
    }

    protected final BooleanSetting getAlarmState() {
        // Created on first access and then reused.
        if (this.alarmState == null) {
            this.alarmState = new FlagSetting(this);
        }
        return this.alarmState;
    }

    // Only adds the clear command once the alarm state has been requested
    @Override
    public final void writeNode(XmlHelper.XmlRequestBuilder builder, Node node) {
        BaseSetting baseSetting = this.alarmState;
        if (baseSetting != null) {
            baseSetting.addCommand(builder, node, this.alarmLoop ? "clrALM" : "clrALA");
        }
    }

    /**
     * A missing "m" attribute leaves text null and a missing "ih" leaves the flag false.
     */
    final void readAttributes(Node lineItem, String deviceId) {
        this.deviceId = deviceId;
        this.date = XmlHelper.readDateAttribute(lineItem, "dt");
        this.text = XmlHelper.readStringWithDefault(lineItem, "m", null);
        this.acdDate = XmlHelper.readDateAttribute(lineItem, "acd");
        this.ihFlag = XmlHelper.readBoolean(lineItem, "ih", false);
    }
}
