/*
 * Reads an interval from two sources: the values array for the week text and the settings list for
 * the current value. In each it takes the first positive entry and turns 100 or more into 0.
 * Changes are written to the first setting, and accept forwards this object to the one subscribed
 * sink.
 */
package allinone.status;

import android.content.Context;

import app.parse.item.SettingBase;
import device.setting.value.IntSetting;
import app.resources.strings.StringIds;
import app.devicestate.ValueSink;
import app.util.StringUtils;
import app.bundle.parcel.HasContext;

public final class WeeklyIntervalSetting extends SettingBase
{
	private ValueSink listener;

	WeeklyIntervalSetting()
	{
		this.listener = null;
	}

	/**
	 * Returns 0 when no entry is positive.
	 */
	private final int firstValidValue()
	{
		for (int v: values)
			if (v > 0)
				return v >= 100 ? 0 : v;

		return 0;
	}

	public final int getValue()
	{
		return value;
	}

	private static final String formatWeeks(Context context, int weeks)
	{
		return StringUtils.formatInt(weeks) + ' ' + StringUtils.resourceText(context, weeks == 1 ? StringIds.woche : StringIds.wochen);
	}

	final static String formatWeeks(HasContext hc, int weeks)
	{
		return formatWeeks(hc.getContext(), weeks);
	}

	public final String describeWeeks(Context context)
	{
		return formatWeeks(context, firstValidValue());
	}

	@Override
	public final void subscribe(ValueSink listener)
	{
		this.listener = listener;
	}

	/**
	 * Writes only settings[0]. If that write reports no change but the effective value differs, as
	 * when a stored 150 reads back as 0, the sink is still notified and true is returned.
	 */
	public final boolean updateValue(int value)
	{
		if (settings[0].setIfChanged(value))
			return true;

		if (value != getCurrentValue())
		{
			accept(this);
			return true;
		}

		return false;
	}

	public final int getCurrentValue()
	{
		int curValue;

		for (IntSetting s: settings)
		{
			curValue = s.getValue();

			if (curValue > 0)
				return curValue >= 100 ? 0 : curValue;
		}

		return 0;
	}

	public final String describeValue(Context context)
	{
		return StringUtils.formatInt(getCurrentValue()) + ' ' + StringUtils.resourceText(context, StringIds.kg);
	}

	@Override
	public final void accept(Object value)
	{
		if (listener != null)
			listener.accept(this);
	}
}
