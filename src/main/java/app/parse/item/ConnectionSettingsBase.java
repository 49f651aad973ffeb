/*
 * Reads a device item's settings from XML elements and writes them back as set commands.
 * readElement hands each token first to the superclass, then to the reservoir setting object, and
 * only then matches its own get tokens. writeNode emits in the same order: superclass, then
 * reservoir, then the five IntSetting commands. The subclass passes in the reservoir object, and
 * the constructor subscribes this item to it.
 */
package app.parse.item;

import app.util.StringUtils;
import app.net.task.XmlHelper.XmlRequestBuilder;
import device.setting.value.IntSetting;
import allinone.status.DeviceTimeFormat.DeviceItem;
import app.device.status.WaterUnit;
import org.w3c.dom.Node;

public abstract class ConnectionSettingsBase<GeneralData extends GeneralDeviceData, SaltReservoir extends SettingBase> extends DeviceItem<GeneralData> {
	protected final SaltReservoir saltReservoir;
	protected int prsSetting = 0;
	protected WaterUnit whuType = WaterUnit.whUnknown;
	protected final IntSetting iwhSetting = new IntSetting(this, 0);
	protected final IntSetting owhSetting = new IntSetting(this, 0);
	protected final IntSetting rtmSetting = new IntSetting(this, 0);
	protected final IntSetting rthSetting = new IntSetting(this, 0);
	protected final IntSetting rpdSetting = new IntSetting(this, 0);
	
	//
	// item reader:
	//
	
	@Override
	protected boolean readElement(Node item, String token, String value) {
		// Order matters here. A token claimed by the superclass or by saltReservoir never reaches
		// the checks below, and every token comparison ignores case.
		if (super.readElement(item, token, value)) {
			return true;
		} else if (saltReservoir.readElement(item, token, value)) {
			return true;
		} else if (token.equalsIgnoreCase("getPRS")) {
			// prs and whu are read here but never written by writeNode.
			prsSetting = StringUtils.toInt(value);
			return true;
		} else if (token.equalsIgnoreCase("getWHU")) {
			// The false argument is passed through to WaterUnit.fromValue. The field keeps
			// whUnknown until a getWHU element is read.
			whuType = WaterUnit.fromValue(StringUtils.toInt(value), false);
			return true;
		} else if (token.equalsIgnoreCase("getIWH")) {
			iwhSetting.deserialize(value);
			return true;
		} else if (token.equalsIgnoreCase("getOWH")) {
			owhSetting.deserialize(value);
			return true;
		} else if (token.equalsIgnoreCase("getRTM")) {
			rtmSetting.deserialize(value);
			return true;
		} else if (token.equalsIgnoreCase("getRTH")) {
			rthSetting.deserialize(value);
			return true;
		} else if (token.equalsIgnoreCase("getRPD")) {
			rpdSetting.deserialize(value);
			return true;
		}
		return false;
	}
	
	//
	// item parser:
	//
	
	@Override
	protected void writeNode(XmlRequestBuilder builder, Node item) {
		super.writeNode(builder, item);
		saltReservoir.writeNode(builder, item);
		iwhSetting.addCommand(builder, item, "setIWH");
		owhSetting.addCommand(builder, item, "setOWH");
		rtmSetting.addCommand(builder, item, "setRTM");
		rthSetting.addCommand(builder, item, "setRTH");
		rpdSetting.addCommand(builder, item, "setRPD");
	}
	
	//
	// ConnectionSettingsBase:
	//
	
	protected ConnectionSettingsBase(GeneralData uploadInfo, SaltReservoir saltReservoir) {
		super(uploadInfo);
		this.saltReservoir = saltReservoir;
		// Registers this item with the reservoir object after the final field is assigned, so
		// readElement and writeNode always find it set.
		saltReservoir.subscribe(this);
	}
}
