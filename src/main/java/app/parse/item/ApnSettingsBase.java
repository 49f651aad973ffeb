/*
 * Adds one attribute, apn, to those DeviceFillItemBase already reads. applyAttribute lets the
 * superclass try each token first, and stores the raw value only when the token matches apn,
 * ignoring case.
 */
package app.parse.item;

import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.phone.cache.model.ContactInfo;
import allinone.status.DeviceFillItemBase;

public abstract class ApnSettingsBase extends DeviceFillItemBase {
	protected String apn = null;
	
	//
	// item reader:
	//
	
	@Override
	protected final boolean applyAttribute(String token, String value) {
		if (super.applyAttribute(token, value)) {
			return true;
		} else if (token.equalsIgnoreCase("apn")) {
			apn = value;
			return true;
		}
		return false;
	}
	
	//
	// item parser:
	//
	
	protected ApnSettingsBase(ContactInfo uploadInfo, BaseAlarmEntry adminCaps, int itemCount) {
		super(uploadInfo, adminCaps, itemCount);
	}
}
