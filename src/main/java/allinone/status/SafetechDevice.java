/*
 * Device profile that reports a current leakage profile and a self-learning phase, turns alarm
 * codes into warning items, and exposes one toggle icon. The profiles, valueWriter and
 * selfLearning objects come from the parent and feed the status rows, the remedy rows and the icon
 * item.
 */
package allinone.status;

import android.content.Context;

import app.util2.ContextHelper;
import app.parse.item.ProfileDeviceBase;
import app.devicestate.ItemProvider;
import app.devicestate.Labeled;
import app.devicestate.SelfLearningCard;
import app.devicestate.ViewItem;
import app.alarm.status.AlarmFormatter;
import app.alarm.status.LexAlarm;
import app.data.model.WarningInfo;
import app.content.page.row.Row;
import app.content.page.row.RowSource;
import app.resources.strings.StringIds;

import java.util.ArrayList;
import java.util.List;

final class SafetechDevice extends ProfileDeviceBase<LeakageProfile.ProfileListBuilder, SlpFormatter> implements Labeled, ItemProvider.CheckableItems, SelfLearningCard
{
	SafetechDevice(DeviceTimeFormat.OnlineDevice device)
	{
		super(device, new LeakageProfile.ProfileListBuilder(), new SlpFormatter());
	}

	/**
	 * Shared helper that adds a labeled row for the given profile title.
	 */
	static final void setStatusProfile(ContextHelper.ContextAware contextAware, RowSource.RowList rowList, String profileTitle)
	{
		rowList.addLabeledRow(contextAware, StringIds.device_safetech_status_profile, profileTitle);
	}

	/**
	 * The code is parsed as an alarm and formatted with the remedy flag and status text; context
	 * is not used.
	 */
	@Override
	protected final WarningInfo createStatusItem(Context context, boolean reportRemedy, String code, String statusText)
	{
		return AlarmFormatter.fromAlarm(LexAlarm.fromCode(code), reportRemedy, statusText);
	}

	/**
	 * The profile row is added only when includesSupplier is set, after the parent's rows.
	 */
	@Override
	protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rowList, boolean includesSupplier)
	{
		super.appendRows(contextAware, rowList, includesSupplier);
		if (includesSupplier)
		{
			String profileName = profiles.getCurrentProfile().getName();
			setStatusProfile(contextAware, rowList, profileName);
		}
	}

	/**
	 * Remedy rows combine the written value, the current profile and the learning state.
	 */
	@Override
	protected final void appendRemedy(ContextHelper contextHelper, Row.RowBuilder rowBuilder)
	{
		SafetechDeviceBase.addLearningPhaseStatus(contextHelper, rowBuilder, valueWriter.getValue(), profiles.getCurrentProfile(), selfLearning.getState());
	}

	/**
	 * Only panel 0 toggles; for other panels the short-circuit keeps updateFromIndex from running.
	 */
	@Override
	public final boolean canToggle(int panelIndex, int position)
	{
		return panelIndex == 0 && valueWriter.updateFromIndex(position);
	}

	@Override
	public final LeakageProfile.ProfileListBuilder getDisplay()
	{
		return profiles;
	}

	/**
	 * Always returns a single icon item, built for index 0.
	 */
	@Override
	public final List<ViewItem<?>> getItems()
	{
		ArrayList arrayList = new ArrayList(1);
		arrayList.add(valueWriter.buildIconItem(0, this));
		return arrayList;
	}

	@Override
	public final SlpFormatter getPhase()
	{
		return selfLearning;
	}
}
