/*
 * Package-private alarm-contact fill item that adds nothing to DeviceFillItemBase beyond passing
 * along the contact, configuration and index.
 */
package allinone.status;

import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.phone.cache.model.ContactInfo;

final class TimedEntry extends DeviceFillItemBase
{
	TimedEntry(ContactInfo contact, BaseAlarmEntry config, int index)
	{
		super(contact, config, index);
	}
}
