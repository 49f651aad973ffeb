/*
 * Base for an online device's status entry, built on connection settings with a weekly interval
 * setting. Static helpers format a hardness number with its unit label and add the salt-storage
 * and water-hardness rows; DeviceFillItemBase uses them too. Instance methods turn the stored hour
 * and minute settings into a time, scale prsSetting by a tenth and open the statistics screen.
 */
package allinone.status;

import android.content.Context;

import app.bundle.parcel.HasContext;
import app.content.page.row.RowSource;
import app.device.status.WaterUnit;
import app.devicestate.Openable;
import app.parse.item.ConnectionSettingsBase;
import app.resources.strings.StringIds;
import app.ui.devicesettings.LimexStatisticFragment;
import app.util.DateTimeUtils;
import app.util.StringUtils;
import app.util2.ContextHelper;

import java.util.Date;

public abstract class DeviceStatusItem extends ConnectionSettingsBase<DeviceTimeFormat.OnlineDevice, WeeklyIntervalSetting> implements Openable {
	private static final String formatHardness(final Context context, final int value, final WaterUnit unit) {
		// Joins the number, a space and the unit's label text.
		return StringUtils.formatInt(value) + ' ' + unit.getText(context);
	}
	
	static final String formatHardnessFromView(final HasContext view, final int value, final WaterUnit unit) {
		return formatHardness(view.getContext(), value, unit);
	}
	
	static final void setStatusLines(final ContextHelper.ContextAware context, final RowSource.RowList rows, final String salt, final String hardness) {
		rows.addLabeledRow(context, StringIds.device_lex_status_saltstorage, salt);
		rows.addLabeledRow(context, StringIds.device_lex_status_waterhardness, hardness);
	}

	protected DeviceStatusItem(final DeviceTimeFormat.OnlineDevice device) {
		super(device, new WeeklyIntervalSetting());
	}
	
	public final Date getTimestamp() {
		// Seconds are always zero.
		return DateTimeUtils.timeOfDay(this.rthSetting.getValue(), this.rtmSetting.getValue(), 0);
	}

	protected final float getScaledValue() {
		// Float division, so a stored 35 yields 3.5.
		return this.prsSetting / 10f;
	}

	@Override
	public final void open(final Context context, final DeviceConnection device) {
		LimexStatisticFragment.start(context, device);
	}
	
	@Override
	protected void appendRows(final ContextHelper.ContextAware context, final RowSource.RowList rows, final boolean isCached) {
		if (isCached) {
			setStatusLines(context, rows, getSaltText(context.getContext()), getHardnessLevelText(context.getContext()));
		}
	}
	
	public final boolean isAlert(final int hour, final int minute) {
		// Both setters run on every call: the hour result is saved first, and the minute update
		// comes first in the ||, so neither is skipped. Inputs wrap, e.g. hour 25 becomes 1 and
		// minute 75 becomes 15; true means either changed.
		final boolean isHourAlert = this.rthSetting.setIfChanged(hour % 24);
		return this.rtmSetting.setIfChanged(minute % 60) || isHourAlert;
	}

	public final String formatTime(final Context context) {
		return DateTimeUtils.formatTime(context, this.rthSetting.getValue(), this.rtmSetting.getValue());
	}

	protected final String getSaltText(final Context context) {
		return this.saltReservoir.describeWeeks(context);
	}

	protected final String getHardnessText(final Context context) {
		// Reads iwhSetting, while getHardnessLevelText reads owhSetting; both use the whuType
		// unit.
		return formatHardness(context, this.iwhSetting.getValue(), this.whuType);
	}

	protected final String getHardnessLevelText(final Context context) {
		return formatHardness(context, this.owhSetting.getValue(), this.whuType);
	}
}
