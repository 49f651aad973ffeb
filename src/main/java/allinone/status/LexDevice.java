package allinone.status;

import android.content.Context;

import app.alarm.status.AlarmFormatter;
import app.alarm.status.LexAlarm;
import app.content.page.row.Row;
import app.data.model.WarningInfo;
import app.devicestate.StatusSection;
import app.devicestate.Updatable;
import app.parse.item.ProgramSettingsBase;
import app.resources.strings.StringIds;
import app.ui.devicesettings.LexSettingsFragment;
import app.util2.ContextHelper;

/**
 * The Lex water softener: salt, hardness and the regeneration that its settings page starts and
 * schedules.
 */
final class LexDevice extends ProgramSettingsBase implements Updatable {
	LexDevice(final DeviceTimeFormat.OnlineDevice device) {
		super(device);
	}

	@Override
	protected final WarningInfo createStatusItem(final Context context, final boolean hasWarning, final String alarmId, final String warnId) {
		return AlarmFormatter.fromAlarm(LexAlarm.fromKey(alarmId), hasWarning, warnId);
	}

	/**
	 * The values it parses: salt, hardness, regeneration, its connection and network, and the device.
	 */
	@Override
	protected final void appendRemedy(final ContextHelper context, final Row.RowBuilder builder) {
		final Context ctx = context.getContext();
		builder.addSection(StatusSection.stGeneral);
		builder.addStatusRow(StringIds.device_common_status_connection, this.device);
		builder.addText(context, StringIds.device_lex_status_saltstorage, getSaltText(ctx));
		builder.addText(context, StringIds.device_lex_status_rawwaterhardness, getHardnessText(ctx));
		builder.addText(context, StringIds.device_lex_status_softwaterhardness, getHardnessLevelText(ctx));
		builder.addText(context, StringIds.device_lex_status_regenerationinterval, formatRegenerationInterval(ctx));
		builder.addText(context, StringIds.device_lex_status_regenerationtime, formatTime(ctx));
		builder.addSection(StatusSection.stDevice);
		builder.addText(context, StringIds.device_common_status_serialnumber, this.device.getSerialNumber());
		builder.addText(context, StringIds.device_common_status_firmware, this.device.getName());
		builder.addSection(StatusSection.stNetwork);
		builder.addTextOrHyphen(context, StringIds.device_common_status_ipaddress, wipValue, true);
		builder.addTextOrHyphen(context, StringIds.device_common_status_gateway, wgwValue, true);
	}

	@Override
	public final void refresh(final Context context, final DeviceConnector connector, final boolean force) {
		LexSettingsFragment.launch(context, connector);
	}
}
