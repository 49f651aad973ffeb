/*
 * Reads three optional numeric attributes, ss, owh and whu, from a device summary. The superclass
 * gets the first chance to claim each token.
 */
package app.parse.item;

import app.util.StringUtils;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.phone.cache.model.ContactInfo;
import allinone.status.DeviceTimeFormat.DeviceSummary;
import app.device.status.WaterUnit;

public abstract class ConnectionStatusBase extends DeviceSummary {
	/**
	 * All three stay null until their attribute appears, so an unreported value can be told apart
	 * from zero.
	 */
	protected Integer ssSetting = null;
	protected Integer owhLimit = null;
	protected WaterUnit whuType = null;
	
	//
	// item reader:
	//
	
	@Override
	protected boolean applyAttribute(String token, String textValue) {
		if (super.applyAttribute(token, textValue)) {
			return true;
		} else if (token.equalsIgnoreCase("ss")) {
			ssSetting = StringUtils.parseIntOrNull(textValue);
		} else if (token.equalsIgnoreCase("owh")) {
			owhLimit = StringUtils.parseIntOrNull(textValue);
		} else if (token.equalsIgnoreCase("whu")) {
			whuType = WaterUnit.fromBoxedValue(StringUtils.parseIntOrNull(textValue));
		} else {
			return false;
		}
		// Each matched branch falls through to here. Only an unknown token returns false, which
		// reports it as unhandled.
		return true;
	}
	
	//
	// ConnectionStatusBase:
	//
	
	protected ConnectionStatusBase(ContactInfo uploadInfo, BaseAlarmEntry adminCaps, int itemCount) {
		super(uploadInfo, adminCaps, itemCount);
	}
}
