/*
 * Presents a floor sensor's status and edits its alarm limits. Readings and limits become text
 * rows for the list form (appendRows, Summary) and the sectioned form (appendRemedy), with
 * temperatures held in tenths of °C converted to the user's unit. Each limit has a builder that
 * fills a WheelColumn and selects the current position, paired with a canSet method that turns a
 * chosen position back into a stored value, so each pair must keep the same position layout. The
 * two humidity limits bound each other, as do the two temperature limits and wmpValue and
 * rcpValue, so the order of edits changes what each picker offers.
 */
package allinone.status;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ContextHelper;
import app.util2.ContextHelper.ContextAware;
import app.bundle.parcel.HasContext;
import app.util.MathUtils;
import app.util.StringUtils;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.range.ValueList;
import d.a.d.k.a0.base.BaseRange;
import app.text.FormattedInt;
import app.text.TextBuilder;
import app.content.page.row.RowSource.RowList;
import app.content.page.row.Row.RowBuilder;
import app.data.model.WarningInfo;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.parse.item.ScalarStatusBase;
import app.parse.item.StatusReportBase;
import app.phone.cache.model.ContactInfo;
import app.devicestate.Openable;
import app.devicestate.StatusSection;
import app.devicestate.TitledSection;
import app.devicestate.Updatable;
import app.alarm.status.AlarmFormatter;
import app.alarm.status.SafeFloorAlarm;
import app.ui.devicesettings.SafeFloorSettings;
import app.ui.devicesettings.SafeFloorStatisticFragment;
import app.units.UnitSystem;
import app.units.measure.FlaggedFloatMeasurement;
import app.net.task.XmlHelper;
import app.resources.strings.StringIds;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SafeFloorStatus<GeneralData extends DeviceTimeFormat.DeviceData> extends StatusReportBase<GeneralData> implements TitledSection<GeneralData>, Openable, Updatable
{
	protected SafeFloorStatus(@NonNull GeneralData device)
	{
		super(device);
	}

	// smallest selectable upper humidity limit: the lower limit plus one step of 5 %
	private final int minLevelOffset()
	{
		return Math.max(minHumidity.getValue(), 0) + 5;
	}

	// temperatures are stored in 1/10 °C
	private final float getTemperature()
	{
		return cellLevel / 10.0f;
	}

	/**
	 * Returns the upper temperature limit in °C, read from maxTemp; 350 gives 35.0.
	 */
	private final float getMaxTemperature()
	{
		return maxTemp.getValue() / 10.0f;
	}

	/**
	 * Lowest whole degree the upper-limit picker offers: one above the lower limit, e.g. minTemp
	 * 50 (5.0 °C) gives 6; with the lower alarm off the range starts at -30.
	 */
	private final int getTemperatureMin()
	{
		return isTemperatureMinDisabled() ? -30 : (int) getTemperatureLow() + 1;
	}

	private final float getTemperatureLow()
	{
		return minTemp.getValue() / 10.0f;
	}

	private final int getLeakStatusResource()
	{
		return getYesNoResource(wtdEnabled);
	}

	// an upper limit of 70 °C or more means the alarm is switched off
	private final boolean isTemperatureMaxed()
	{
		return maxTemp.getValue() >= 700;
	}

	// a lower limit of -40 °C or less means the alarm is switched off
	private final boolean isTemperatureMinDisabled()
	{
		return minTemp.getValue() <= -400;
	}

	private static final String formatBatteryPercent(Context context, int value)
	{
		return StringUtils.formatInt(value) + " " + StringUtils.resourceText(context, StringIds.cs_unit_procent);
	}

	/**
	 * Converts a °C value into the given unit system and formats it with one decimal place
	 * followed by that system's unit text.
	 */
	private static final String formatTemperatureText(Context context, UnitSystem unit, float value)
	{
		int unitRes = unit.getTempRes();
		return StringUtils.formatDouble(unit.convertTemperature((double) value, true), 1) + " " + StringUtils.resourceText(context, unitRes);
	}

	private final String formatDeviceValue(HasContext context)
	{
		return formatBatteryText(context, batteryLevel);
	}

	/**
	 * Lays out the longer-period entries (1 h, 2–3 h, 6 and 12 h, 1 day, 2–6 days, 1 week, two
	 * further day entries, 2 weeks), passing each range the period converted to that range's unit;
	 * column may be null, as canSetTimeLimit passes, so that only skipped is gathered.
	 */
	private static final void addLongDurationSteps(int seconds, WheelColumn column, AtomicInteger skipped)
	{
		float value = seconds;
		float hours = value / 3600.0f;
		DeviceTimeFormat.addDurationRange(column, 1, 1, 1, hours, StringIds.unit_time_hours_singular, skipped);
		DeviceTimeFormat.addDurationRange(column, 2, 3, 1, hours, StringIds.unit_time_hours_plural, skipped);
		DeviceTimeFormat.addDurationRange(column, 6, 12, 6, hours, StringIds.unit_time_hours_plural, skipped);
		float days = value / 86400.0f;
		DeviceTimeFormat.addDurationRange(column, 1, 1, 1, days, StringIds.unit_time_days_singular, skipped);
		DeviceTimeFormat.addDurationRange(column, 2, 6, 1, days, StringIds.unit_time_days_plural, skipped);
		float weeks = value / 604800.0f;
		DeviceTimeFormat.addDurationRange(column, 1, 1, 1, weeks, StringIds.unit_time_weeks_singular, skipped);
		// addDurationRangeAt may return null, and only a returned range gets its suffix extended
		// with a "1 week" text built from a FormattedInt of 1 and the singular week unit.
		BaseRange singleDay = DeviceTimeFormat.addDurationRangeAt(column, 8, 1, 1, 1, days, StringIds.unit_time_days_singular, skipped);
		if (singleDay != null)
		{
			TextBuilder label = singleDay.getSuffix();
			FormattedInt part = new FormattedInt();
			part.withValue(1);
			label.appendSource(part);
			label.appendSpace();
			label.appendInt(StringIds.unit_time_weeks_singular);
		}
		BaseRange severalDays = DeviceTimeFormat.addDurationRangeAt(column, 9, 2, 6, 1, days, StringIds.unit_time_days_plural, skipped);
		if (severalDays != null)
		{
			TextBuilder label = severalDays.getSuffix();
			FormattedInt part = new FormattedInt();
			part.withValue(1);
			label.appendSource(part);
			label.appendSpace();
			label.appendInt(StringIds.unit_time_weeks_singular);
		}
		DeviceTimeFormat.addDurationRange(column, 2, 2, 1, weeks, StringIds.unit_time_weeks_plural, skipped);
	}

	/**
	 * Shared by appendRows here and in Summary, so both list forms show leak, temperature,
	 * humidity and battery rows in that order.
	 */
	static final void addStatusItems(ContextAware parent, RowList rows, int leakStatus, String temperatureText, String humidityText, String batteryText)
	{
		rows.addResourceRow(parent, StringIds.device_safefloor_status_leakdetected, leakStatus);
		rows.addLabeledRow(parent, StringIds.device_safefloor_status_temperature, temperatureText);
		rows.addLabeledRow(parent, StringIds.device_safefloor_status_humidity, humidityText);
		rows.addLabeledRow(parent, StringIds.device_safefloor_status_battery, batteryText);
	}

	private static final String formatHumidityPercent(Context context, int value)
	{
		return StringUtils.formatInt(value) + " " + StringUtils.resourceText(context, StringIds.cs_unit_procent);
	}

	/**
	 * Text for the lower temperature limit, or the alarm-disabled text when minTemp is at -400 or
	 * below.
	 */
	private final String formatTemperatureOrDisabled(Context context, UnitSystem unit)
	{
		if (isTemperatureMinDisabled())
		{
			return StringUtils.resourceText(context, StringIds.device_safefloor_status_alarm_disabled);
		}
		int unitRes = unit.getTempRes();
		return StringUtils.formatDouble(unit.convertTemperature((double) getTemperatureLow(), true), 1) + " " + StringUtils.resourceText(context, unitRes);
	}

	private static final String formatTemperatureAt(ContextAware context, float value)
	{
		return formatTemperatureText(context.getContext(), UnitSystem.fromPreferences(context), value);
	}

	/**
	 * Entries in position order: 1 h, 2 h, 3/6/9/12 h, 16/20 h, 1 day, i.e. positions 0 to 8 when
	 * nothing is skipped, the layout buildTimeScaleShort and canSetTimeDelay use; the last range
	 * gets whole hours divided by 24, which is 0 below a day.
	 */
	private static final void addShortDurationSteps(int seconds, WheelColumn column, AtomicInteger skipped)
	{
		int hours = seconds / 3600;
		DeviceTimeFormat.addDurationRange(column, 1, 1, 1, hours, StringIds.unit_time_hours_singular, skipped);
		DeviceTimeFormat.addDurationRange(column, 2, 2, 1, hours, StringIds.unit_time_hours_plural, skipped);
		DeviceTimeFormat.addDurationRange(column, 3, 12, 3, hours, StringIds.unit_time_hours_plural, skipped);
		DeviceTimeFormat.addDurationRange(column, 16, 20, 4, hours, StringIds.unit_time_hours_plural, skipped);
		DeviceTimeFormat.addDurationRange(column, 1, 1, 1, hours / 24, StringIds.unit_time_days_singular, skipped);
	}

	private static final int getYesNoResource(boolean value)
	{
		return value ? StringIds.ja : StringIds.nein;
	}

	private final String formatCurrentTemperature(Context context, UnitSystem unit)
	{
		return formatTemperatureText(context, unit, getTemperature());
	}

	private static final String formatBatteryText(HasContext context, int value)
	{
		return formatBatteryPercent(context.getContext(), value);
	}

	private final String formatTemperature(ContextHelper parent)
	{
		return formatCurrentTemperature(parent.getContext(), UnitSystem.fromPreferences(parent));
	}

	static final String formatHumidityText(HasContext context, int value)
	{
		return formatHumidityPercent(context.getContext(), value);
	}

	private final String formatTemperatureOf(ContextAware context)
	{
		return formatCurrentTemperature(context.getContext(), UnitSystem.fromPreferences(context));
	}

	private final String formatBattery(Context context)
	{
		return formatBatteryPercent(context, batteryLevel);
	}

	private final String formatHumidity(Context context)
	{
		return formatHumidityPercent(context, humidityLevel);
	}

	final String formatTemperatureNow(Context context, UnitSystem unit)
	{
		if (isTemperatureMaxed())
		{
			return StringUtils.resourceText(context, StringIds.device_safefloor_status_alarm_disabled);
		}
		int unitRes = unit.getTempRes();
		return StringUtils.formatDouble(unit.convertTemperature((double) getMaxTemperature(), true), 1) + " " + StringUtils.resourceText(context, unitRes);
	}

	final String formatTemperatureValue(ContextHelper parent)
	{
		return formatTemperatureNow(parent.getContext(), UnitSystem.fromPreferences(parent));
	}

	final String formatTemperatureAlarm(ContextHelper parent)
	{
		return formatTemperatureOrDisabled(parent.getContext(), UnitSystem.fromPreferences(parent));
	}

	@Override
	public final String getTitle()
	{
		return wifiNetworkName;
	}

	@Override
	protected final void appendRows(@NonNull ContextAware parent, @NonNull RowList rows, boolean list)
	{
		// With list false nothing is added.
		if (list)
		{
			addStatusItems(parent, rows, getLeakStatusResource(), formatTemperatureOf(parent), formatHumidityValue(parent), formatDeviceValue(parent));
		}
	}

	@Override
	protected final WarningInfo createStatusItem(@NonNull Context context, boolean conditionEnabled, @NonNull String emptyItem, String contextItem)
	{
		@Nullable
		String valueHas;
		// The alarm bits are the hex digits after the first 'x' in emptyItem, e.g. "0x5" parses 5;
		// with no 'x' or nothing after it, hash stays 0.
		int endIndex = emptyItem.indexOf('x');
		valueHas = endIndex < 0 ? null : emptyItem.substring(endIndex + 1);
		int hash = 0;
		if (!StringUtils.isEmpty((CharSequence) valueHas))
		{
			hash = MathUtils.parseHexInt(valueHas);
		}
		EnumSet<SafeFloorAlarm> alarm;
		alarm = SafeFloorAlarm.fromBits(hash);
		return AlarmFormatter.fromAlarms(alarm, conditionEnabled, contextItem);
	}

	@NonNull
	public final WheelColumn buildTemperatureScale()
	{
		WheelColumn column = new WheelColumn();
		// Upper humidity picker: level to 99 in steps of 5, then the disabled entry; e.g.
		// minHumidity 20 gives 25 to 95 at positions 0–14 and the disabled entry at 15.
		int level = minLevelOffset();
		if (level <= 99)
		{
			BaseRange range = IntRangeScale.newRangeCentered(level, 99, 5, true);
			range.getSuffix().replaceWithInt(StringIds.cs_unit_procent);
			column.addItem(range);
		}
		column.addItem(ValueList.fromArray(new int[]{StringIds.device_safetech_status_leakprotect_disabled}));
		// Position is the distance above level in steps of 5, e.g. maxHumidity 60 with level 25
		// selects 7, and 100 selects 15, the disabled entry; canSetHumidityStep inverts this.
		column.setValue(Math.max(maxHumidity.getValue() - level, 0) / 5);
		return column;
	}

	@Override
	protected final void appendRemedy(@NonNull ContextHelper parent, @NonNull RowBuilder rows)
	{
		Context context = parent.getContext();
		// General readings and limits come first, then device details, each group under the
		// section header added just before it.
		rows.addSection(StatusSection.stGeneral);
		rows.addResEntry(parent, StringIds.device_safefloor_status_leakdetected, getLeakStatusResource());
		rows.addText(parent, StringIds.device_safefloor_status_temperature, formatTemperature(parent));
		rows.addText(parent, StringIds.device_safefloor_status_alarm_temperature_min_short, formatTemperatureAlarm(parent));
		rows.addText(parent, StringIds.device_safefloor_status_alarm_temperature_max_short, formatTemperatureValue(parent));
		rows.addText(parent, StringIds.device_safefloor_status_humidity, formatHumidity(context));
		rows.addText(parent, StringIds.device_safefloor_status_alarm_humidity_min_short, formatHumidityMin(context));
		rows.addText(parent, StringIds.device_safefloor_status_alarm_humidity_max_short, formatHumidityMaxAlarm(context));
		rows.addSection(StatusSection.stDevice);
		rows.addStatusRow(StringIds.device_common_status_connection, device);
		rows.addText(parent, StringIds.device_safefloor_status_battery, formatBattery(context));
		rows.addText(parent, StringIds.device_common_status_serialnumber, device.getSerialNumber());
		rows.addText(parent, StringIds.device_common_status_firmware, device.getName());
		rows.addCount(parent, StringIds.device_common_status_accesspointtimeout, apTimeout, StringIds.unit_time_seconds_short);
	}

	@Override
	public final void refresh(@NonNull Context context, @NonNull DeviceConnector request, boolean handler)
	{
		SafeFloorSettings.launchSafeFloor(context, request, handler);
	}

	@NonNull
	public final WheelColumn buildTemperatureSteps(@NonNull ContextAware context)
	{
		WheelColumn column = new WheelColumn();
		int level = getTemperatureMin();
		// Upper temperature picker: whole degrees from getTemperatureMin up to 50, followed by the
		// disabled entry at position count; e.g. a minimum of 6 gives count 45.
		int count = 50 - level + 1;
		if (count > 0)
		{
			UnitSystem unit = UnitSystem.fromPreferences(context);
			BaseRange range = FlaggedFloatMeasurement.create(unit, level, 1.0f, count, 1, true, true);
			range.getSuffix().replaceWithInt(unit.getTempRes());
			column.addItem(range);
		}
		column.addItem(ValueList.fromArray(new int[]{StringIds.device_safetech_status_leakprotect_disabled}));
		// With maxTemp at the off value the disabled entry is selected, otherwise the whole-degree
		// distance from the minimum, e.g. 35.0 °C with minimum 6 selects 29.
		column.setValue(isTemperatureMaxed() ? Math.max(count, 0) : Math.max((int) getMaxTemperature() - level, 0));
		return column;
	}

	@NonNull
	public final String formatTemperatureLabel(@NonNull ContextAware context)
	{
		return formatTemperatureNow(context.getContext(), UnitSystem.fromPreferences(context));
	}

	@NonNull
	public final WheelColumn buildHumidityScale()
	{
		WheelColumn column = new WheelColumn();
		// Lower humidity picker puts the disabled entry first, so position 0 means off and
		// position n means 5·n %, up to one below the upper limit.
		column.addItem(ValueList.fromArray(new int[]{StringIds.device_safetech_status_leakprotect_disabled}));
		int maximum = maxHumidity.getValue() - 1;
		if (5 <= maximum)
		{
			BaseRange range = IntRangeScale.newRangeCentered(5, maximum, 5, true);
			range.getSuffix().replaceWithInt(StringIds.cs_unit_procent);
			column.addItem(range);
		}
		// minHumidity 20 selects 4 and 0 selects the disabled entry; canSetHumidityLevel applies
		// the inverse.
		column.setValue(minHumidity.getValue() / 5);
		return column;
	}

	@NonNull
	public final String formatHumidityMax(@NonNull Context context)
	{
		// Duration text for aldValue, the value buildSecondsScale and canSetTimeStep work on.
		return DeviceTimeFormat.formatDurationText(context, aldValue.getValue());
	}

	@Override
	public final void open(@NonNull Context context, @NonNull DeviceConnection connection)
	{
		SafeFloorStatisticFragment.launch(context, connection);
	}

	@NonNull
	public final WheelColumn buildTimeScaleLong()
	{
		WheelColumn column = new WheelColumn();
		// wmpValue is the value the steps are laid out against, and max below keeps the selected
		// duration at or above it.
		int level = wmpValue.getValue();
		AtomicInteger timeLimit = new AtomicInteger(0);
		addLongDurationSteps(level, column, timeLimit);
		int max = Math.max(this.rcpValue.getValue(), level);
		// When no step was added, a single entry showing max keeps the column from being empty.
		if (column.getTotalCount() == 0)
		{
			column.addItem(DeviceTimeFormat.formatDuration(max));
		}
		int index = 0;
		// An hour or less selects 0. Up to a day, rounded hours 1–3 select 0–2, 4–6 select 3, 7–12
		// select 4 and 13–24 select 5; beyond a day it is 4 plus rounded days capped at 14, e.g.
		// 172800 s selects 6.
		if (max > 3600)
		{
			index = 4;
			if (max <= 86400)
			{
				int hours = Math.round(max / 3600f);
				if (hours <= 3)
				{
					index = hours - 1;
				}
				else if (hours <= 6)
				{
					index = 3;
				}
				else if (hours > 12)
				{
					index = 5;
				}
			}
			else
			{
				index += Math.min(Math.round(max / 86400f), 14);
			}
		}
		// The count gathered in timeLimit is subtracted here and added back in canSetTimeLimit, so
		// both use the same positions.
		column.setValue(Math.max(index - timeLimit.get(), 0));
		return column;
	}

	public final boolean canSetTemperatureStep(int item)
	{
		// Inverse of buildTemperatureSteps: position plus getTemperatureMin gives whole degrees,
		// stored in tenths; past 50, the disabled entry, it stores 700, e.g. minimum 6 and
		// position 29 store 350.
		item = getTemperatureMin() + item;
		if (item > 50)
		{
			item = 700;
		}
		else
		{
			item *= 10;
		}
		return maxTemp.setIfChanged(item);
	}

	@NonNull
	public final String formatTemperatureAlarmLabel(@NonNull ContextAware context)
	{
		return formatTemperatureOrDisabled(context.getContext(), UnitSystem.fromPreferences(context));
	}

	/**
	 * Maps a buildHumiditySteps position to tenths: 0 stores -400 (off) and n stores (n -
	 * 31)·10, so 1 is -30 °C and 52 is 21 °C.
	 */
	public final boolean canSetTemperatureLevel(int level)
	{
		int item = -400;
		if (level > 0)
		{
			item = (level - 1 - 3 * 10) * 10;
			// level is reused for maxTemp: a lower limit at or above the upper one is pulled to 1
			// °C below it, and if that falls under -30 °C the lower alarm is turned off (-400),
			// e.g. maxTemp 200 and position 52 store 190.
			level = maxTemp.getValue();
			if (item >= level)
			{
				item = level - 10;
				if (item < -300)
				{
					item = -400;
				}
			}
		}
		return minTemp.setIfChanged(item);
	}

	@Override
	public final int getLevel()
	{
		return XmlHelper.protocolLabelId(false);
	}

	@NonNull
	public final String formatHumidityMaxAlarm(@NonNull Context context)
	{
		int level = maxHumidity.getValue();
		String text = level >= 100
			? StringUtils.resourceText(context, StringIds.device_safefloor_status_alarm_disabled)
			: StringUtils.formatInt(level) + " " + StringUtils.resourceText(context, StringIds.cs_unit_procent);
		return text;
	}

	@NonNull
	public final String formatHumidityMin(@NonNull Context context)
	{
		int level = minHumidity.getValue();
		String text = level <= 0
			? StringUtils.resourceText(context, StringIds.device_safefloor_status_alarm_disabled)
			: StringUtils.formatInt(level) + " " + StringUtils.resourceText(context, StringIds.cs_unit_procent);
		return text;
	}

	public final boolean canSetHumidityStep(int item)
	{
		// Inverse of buildTemperatureScale, capped at 100 so the last position stores the disabled
		// value, e.g. minHumidity 20 and position 7 store 60.
		item = Math.min(minLevelOffset() + 5 * item, 100);
		return maxHumidity.setIfChanged(item);
	}

	public final boolean canSetHumidityLevel(int level)
	{
		int value = 5 * level;
		int maximum = maxHumidity.getValue();
		int item = 0;
		if (value >= 0)
		{
			// A negative position stores 0 (off); a value above the upper limit is pulled to one
			// below it, e.g. maxHumidity 40 and position 10 store 39.
			item = value > maximum ? Math.max(maximum - 1, 0) : value;
		}
		return minHumidity.setIfChanged(item);
	}

	public final boolean canSetTimeLimit(int index)
	{
		int level = wmpValue.getValue();
		AtomicInteger timeLimit = new AtomicInteger(0);
		addLongDurationSteps(level, null, timeLimit);
		// Adds back the skipped count buildTimeScaleLong subtracted; then 0 or less stores 1 h,
		// 1–2 store 2–3 h, 3–4 store 6 and 12 h, 5–18 store 1–14 days, and anything higher leaves
		// 0 before the wmpValue floor.
		index += timeLimit.get();
		int item = 0;
		if (index <= 0)
		{
			item = 3600;
		}
		else if (index <= 2)
		{
			item = (index + 1) * 3600;
		}
		else if (index > 4)
		{
			if (index <= 18)
			{
				item = Math.min(index - 4, 14) * 86400;
			}
		}
		else
		{
			item = 3600 * (index - 2) * 6;
		}
		// rcpValue is never stored below wmpValue.
		return this.rcpValue.setIfChanged(Math.max(item, level));
	}

	@NonNull
	public final String formatTimeLabel(@NonNull Context context)
	{
		return DeviceTimeFormat.formatDurationText(context, wmpValue.getValue());
	}

	@NonNull
	public final WheelColumn buildSecondsScale()
	{
		WheelColumn wheel = new WheelColumn();
		BaseRange range = IntRangeScale.newRangeCentered(1, 1, 1, true);
		range.getSuffix().replaceWithInt(StringIds.unit_time_seconds_singular);
		wheel.addItem(range);
		range = IntRangeScale.newRangeCentered(5, 5, 1, true);
		range.getSuffix().replaceWithInt(StringIds.unit_time_seconds_plural);
		wheel.addItem(range);
		range = IntRangeScale.newRangeCentered(10, 30, 10, true);
		range.getSuffix().replaceWithInt(StringIds.unit_time_seconds_plural);
		wheel.addItem(range);
		range = IntRangeScale.newRangeCentered(1, 1, 1, true);
		range.getSuffix().replaceWithInt(StringIds.unit_time_minutes_singular);
		wheel.addItem(range);
		range = IntRangeScale.newRangeCentered(2, 10, 1, true);
		range.getSuffix().replaceWithInt(StringIds.unit_time_minutes_plural);
		wheel.addItem(range);
		// Positions: 0 = 1 s, 1 = 5 s, 2–4 = 10–30 s, 5 = 1 min, 6–14 = 2–10 min. Seconds between
		// steps round up, e.g. 15 s selects 3 (20 s); above 60 s the nearest minute is used, e.g.
		// 150 s selects 7, capped at 14.
		int base = 0;
		int value = aldValue.getValue();
		if (value > 1)
		{
			if (value <= 5)
			{
				base = 1;
			}
			else if (value <= 30)
			{
				base = 2 + (Math.max(value - 10, 0) + 9) / 10;
			}
			else if (value <= 60)
			{
				base = 5;
			}
			else
			{
				base = Math.min(Math.round(value / 60f) - 1 + 5, 14);
			}
		}
		wheel.setValue(base);
		return wheel;
	}

	@NonNull
	private final String formatHumidityValue(@NonNull HasContext context)
	{
		return formatHumidityText(context, humidityLevel);
	}

	public final boolean canSetTimeStep(int selected)
	{
		// Inverse of buildSecondsScale, in seconds: 0 or less stores 1, 1 stores 5, 2–4 store
		// 10–30, and 5 upward store whole minutes capped at 600, e.g. 6 stores 120.
		if (selected > 0)
		{
			if (selected <= 1)
			{
				selected = 5;
			}
			else if (selected <= 4)
			{
				selected = (selected - 1) * 10;
			}
			else
			{
				selected = 60 * (selected - 4);
				selected = Math.min(selected, 600);
			}
		}
		else
		{
			selected = 1;
		}
		return aldValue.setIfChanged(selected);
	}

	@NonNull
	public final WheelColumn buildTimeScaleShort()
	{
		WheelColumn table = new WheelColumn();
		int limit = rcpValue.getValue();
		// This local AtomicInteger shadows the wmpValue field, hence SafeFloorStatus.this.wmpValue
		// on the next line for the stored value.
		AtomicInteger wmpValue = new AtomicInteger(0);
		addShortDurationSteps(limit, table, wmpValue);
		int deviceId = Math.min(SafeFloorStatus.this.wmpValue.getValue(), limit);
		if (table.getTotalCount() == 0)
		{
			table.addItem(DeviceTimeFormat.formatDuration(deviceId));
		}
		int base = 0;
		// The selected duration is wmpValue capped at rcpValue, rounded to whole hours and at
		// least 1, then mapped onto addShortDurationSteps' positions, e.g. 5 h selects 3 (6 h) and
		// 14 h selects 6 (16 h).
		int reminderId = Math.max(Math.round(deviceId / 3600f), 1);
		if (reminderId <= 3)
		{
			base = reminderId - 1;
		}
		else if (reminderId <= 6)
		{
			base = 3;
		}
		else if (reminderId <= 9)
		{
			base = 4;
		}
		else if (reminderId <= 12)
		{
			base = 5;
		}
		else if (reminderId <= 16)
		{
			base = 6;
		}
		else if (reminderId <= 20)
		{
			base = 7;
		}
		else
		{
			base = 8;
		}
		table.setValue(Math.min(base, Math.max(8 - wmpValue.get(), 0)));
		return table;
	}

	@NonNull
	public final WheelColumn buildHumiditySteps(@NonNull ContextAware context)
	{
		WheelColumn column = new WheelColumn();
		column.addItem(ValueList.fromArray(new int[]{StringIds.device_safetech_status_leakprotect_disabled}));
		int level;
		// Lower temperature picker: disabled entry at 0, then whole degrees from -30 up to one
		// below the upper limit, or up to 50 when that alarm is off; e.g. maxTemp 200 gives -30 to
		// 19, count 50.
		if (isTemperatureMaxed())
		{
			level = 50;
		}
		else
		{
			level = (int) getMaxTemperature() - 1;
		}
		level += 30;
		int count = level + 1;
		if (count > 0)
		{
			UnitSystem unit = UnitSystem.fromPreferences(context);
			BaseRange range = FlaggedFloatMeasurement.create(unit, -30.0f, 1.0f, count, 1, true, true);
			range.getSuffix().replaceWithInt(unit.getTempRes());
			column.addItem(range);
		}
		// Position 0 when the lower alarm is off, else degrees above -30 plus 1, e.g. 21.0 °C
		// selects 52, matching canSetTemperatureLevel.
		column.setValue(!isTemperatureMinDisabled() ? Math.max((int) getTemperatureLow() + 30, 0) + 1 : 0);
		return column;
	}

	@NonNull
	public final String formatTemperatureMinAlarm(@NonNull Context context)
	{
		// Compact duration text for rcpValue, the longer period set through canSetTimeLimit.
		return DeviceTimeFormat.formatDurationCompact(context, rcpValue.getValue());
	}

	public final boolean canSetTimeDelay(int index)
	{
		int limit = rcpValue.getValue();
		AtomicInteger skipped = new AtomicInteger(0);
		addShortDurationSteps(limit, null, skipped);
		int item;
		// More than 8 skipped steps stores rcpValue itself; otherwise positions map to 1–2 h,
		// 3/6/9/12 h, 16/20 h and beyond 7 a day, e.g. 6 stores 57600 (16 h).
		if (skipped.get() > 8)
		{
			item = limit;
		}
		else if (index <= 1)
		{
			item = (index + 1) * 3600;
		}
		else if (index > 5)
		{
			item = index <= 7 ? (index - 5) * 4 * 3600 + 43200 : 86400;
		}
		else
		{
			item = (index - 1) * 3 * 3600;
		}
		// wmpValue is never stored above rcpValue, mirroring the floor canSetTimeLimit applies.
		return wmpValue.setIfChanged(Math.min(item, limit));
	}


	/**
	 * The floor sensor's entry in the device list: leak, temperature, humidity and battery.
	 */
	static final class Summary extends ScalarStatusBase
	{
		Summary(@NonNull ContactInfo project, @NonNull BaseAlarmEntry header, int kind)
		{
			super(project, header, kind);
		}

		@Override
		protected final void appendRows(@NonNull ContextAware parent, @NonNull RowList rows, boolean list)
		{
			if (list)
			{
				Context context = parent.getContext();
				// Any reading may be missing: a null leak value passes resource 0 and null
				// readings pass null texts; temperature comes from timeValue and the unit from
				// fromProvider rather than fromPreferences.
				addStatusItems(parent, rows, (wtdValue == null) ? 0 : getYesNoResource(wtdValue), (timeValue == null) ? null : formatTemperatureText(context, UnitSystem.fromProvider(parent), timeValue),
						(humidityValue == null) ? null : formatHumidityPercent(context, humidityValue), (batteryValue == null) ? null : formatBatteryPercent(context, batteryValue));
			}
		}
	}
}
