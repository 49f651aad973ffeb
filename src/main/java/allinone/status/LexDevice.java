package allinone.status;

import android.content.Context;

import app.alarm.status.AlarmFormatter;
import app.alarm.status.LexAlarm;
import app.data.model.WarningInfo;
import app.devicestate.Updatable;
import app.parse.item.ProgramSettingsBase;
import app.ui.devicesettings.LexSettingsFragment;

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

	@Override
	public final void refresh(final Context context, final DeviceConnector connector, final boolean force) {
		LexSettingsFragment.launch(context, connector);
	}
}
