/*
 * Adds the salt-storage and water-hardness status rows for a fill device, but only for cached
 * data. Each value is formatted only when its inputs are present; otherwise null is passed on to
 * DeviceStatusItem.setStatusLines.
 */
package allinone.status;

import app.config.xml.ConfigStore;
import app.content.page.row.RowSource;
import app.parse.item.ConnectionStatusBase;
import app.phone.cache.model.ContactInfo;
import app.util2.ContextHelper;

public abstract class DeviceFillItemBase extends ConnectionStatusBase {
	protected DeviceFillItemBase(final ContactInfo contactInfo, final ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry alarm, final int timeZoneDiffMillis) {
		super(contactInfo, alarm, timeZoneDiffMillis);
	}

    @Override
	protected void appendRows(final ContextHelper.ContextAware context, final RowSource.RowList rows, final boolean isCached) {
		if (isCached) {
			final String salt = this.ssSetting == null ? null : WeeklyIntervalSetting.formatWeeks(context, this.ssSetting);
			// Needs both the limit and the unit; if either is missing, the hardness argument is
			// null.
			final String hardness = this.owhLimit == null || this.whuType == null ? null : DeviceStatusItem.formatHardnessFromView(context, this.owhLimit, this.whuType);
			DeviceStatusItem.setStatusLines(context, rows, salt, hardness);
		}
	}
}
