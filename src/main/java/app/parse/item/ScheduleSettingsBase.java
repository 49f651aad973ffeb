/*
 * Device status item holding six IntSetting fields, read from the get tokens HSD, HSM, HSY, HED,
 * HEM and HEY, plus an AdminInfos object supplied by the subclass. Reading goes to the superclass
 * first, then to NodeMatchers against adminInfos, then to the six tokens. Writing emits the
 * superclass commands, then the six matching set commands in a fixed order. Both readElement and
 * readNode consult adminInfos, and the constructor assigns it before any parsing can happen.
 */
package app.parse.item;

import app.net.task.XmlHelper.XmlRequestBuilder;
import device.setting.value.IntSetting;
import app.devicestate.NodeMatchers;
import allinone.status.DeviceStatusItem;
import allinone.status.DeviceTimeFormat.OnlineDevice;
import org.w3c.dom.Node;

public abstract class ScheduleSettingsBase<AdminInfos extends NetworkInfoBase> extends DeviceStatusItem {
	protected final IntSetting hsDay = new IntSetting(this, 1);
	protected final IntSetting hsMonth = new IntSetting(this, 1);
	protected final IntSetting hsYear = new IntSetting(this, 0);
	protected final IntSetting heDay = new IntSetting(this, 1);
	protected final IntSetting heMonth = new IntSetting(this, 1);
	protected final IntSetting heYear = new IntSetting(this, 0);
	protected final AdminInfos adminInfos;
	
	//
	// item parser:
	//
	
	@Override
	protected final void writeNode(XmlRequestBuilder b, Node item) {
		super.writeNode(b, item);
		hsDay.addCommand(b, item, "setHSD");
		hsMonth.addCommand(b, item, "setHSM");
		hsYear.addCommand(b, item, "setHSY");
		heDay.addCommand(b, item, "setHED");
		heMonth.addCommand(b, item, "setHEM");
		heYear.addCommand(b, item, "setHEY");
	}
	
	//
	// item reader:
	//
	
	@Override
	protected final boolean readElement(Node item, String key, String value) {
		if (super.readElement(item, key, value)) {
			return true;
		} else if (NodeMatchers.matches(item, key, value, adminInfos)) {
			return true;
		}
		// Each get token only selects which IntSetting receives the value, so one deserialize call
		// below serves all six. An unknown key returns false before that call, so settingItem is
		// never null when it is used.
		IntSetting settingItem = null;
		if (key.equalsIgnoreCase("getHSD")) {
			settingItem = hsDay;
		} else if (key.equalsIgnoreCase("getHSM")) {
			settingItem = hsMonth;
		} else if (key.equalsIgnoreCase("getHSY")) {
			settingItem = hsYear;
		} else if (key.equalsIgnoreCase("getHED")) {
			settingItem = heDay;
		} else if (key.equalsIgnoreCase("getHEM")) {
			settingItem = heMonth;
		} else if (key.equalsIgnoreCase("getHEY")) {
			settingItem = heYear;
		} else {
			return false;
		}
		settingItem.deserialize(value);
		return true;
	}
	
	@Override
	protected final boolean readNode(boolean opened, String token, Node item) {
		if (super.readNode(opened, token, item)) {
			return true;
		} else if (NodeMatchers.matchesOne(opened, token, item, adminInfos)) {
			return true;
		}
		return false;
	}
	
	//
	// ScheduleSettingsBase:
	//
	
	protected ScheduleSettingsBase(OnlineDevice uploadInfo, AdminInfos adminInfos) {
		super(uploadInfo);
		this.adminInfos = adminInfos;
	}
}
