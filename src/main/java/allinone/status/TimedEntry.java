package allinone.status;

import allinone.alarms.AlarmData.Section.BaseAlarmEntry;
import app.phone.cache.model.ContactInfo;

/**
 * Adds no behaviour beyond DeviceFillItemBase.
 */
final class TimedEntry extends DeviceFillItemBase
{
	TimedEntry(ContactInfo contact, BaseAlarmEntry config, int index)
	{
		super(contact, config, index);
	}
}
