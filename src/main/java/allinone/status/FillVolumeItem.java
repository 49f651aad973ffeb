/*
 * Status entry for a fill device that keeps the parent's rows and, for cached data, appends the
 * profile rows that SafetechDevice.setStatusProfile builds from the apn field.
 */
package allinone.status;

import app.config.xml.ConfigStore;
import app.content.page.row.RowSource;
import app.parse.item.ApnSettingsBase;
import app.phone.cache.model.ContactInfo;
import app.util2.ContextHelper;

final class FillVolumeItem extends ApnSettingsBase {
	FillVolumeItem(final ContactInfo contactInfo, final ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry alarm, final int timeZoneDiffMillis) {
		super(contactInfo, alarm, timeZoneDiffMillis);
	}
	
	@Override
	protected final void appendRows(final ContextHelper.ContextAware context, final RowSource.RowList rows, final boolean isCached) {
		// The parent rows are added first, so the profile rows come after them.
		super.appendRows(context, rows, isCached);
		if (isCached)
			SafetechDevice.setStatusProfile(context, rows, this.apn);
	}
}
