/*
 * Decodes an int bit field into the set of alarms it marks, where each constant owns one flag bit
 * along with title, reason and remedy resource ids. fromBits hands all constants, an empty set and
 * the bits to AlarmFormatter.collectByMask, and the getters satisfy the AlarmFormatter.AlarmGroup
 * contract.
 */
package app.alarm.status;

import app.resources.strings.StringIds;
import app.util.EnumUtils;

import java.util.EnumSet;

public enum SafeFloorAlarm implements AlarmFormatter.AlarmGroup {
	communication(0x2, StringIds.AlmSafeFloorTitleCommunication, StringIds.AlmSafeFloorReasonCommunication, StringIds.AlmSafeFloorRemedyCommunication),
	flood(0x4, StringIds.AlmSafeFloorTitleFlood, StringIds.AlmSafeFloorReasonFlood, StringIds.AlmSafeFloorRemedyFlood),
	weather(0x8, StringIds.AlmSafeFloorTitleWeather, StringIds.AlmSafeFloorReasonWeather, StringIds.AlmSafeFloorRemedyWeather),
	lowTemperature(0x10, StringIds.AlmSafeFloorTitleLowTemperature, StringIds.AlmSafeFloorReasonLowTemperature, 0),
	highTemperature(0x20, StringIds.AlmSafeFloorTitleHighTemperature, StringIds.AlmSafeFloorReasonHighTemperature, 0),
	lowHumidity(0x40, StringIds.AlmSafeFloorTitleLowHumidity, StringIds.AlmSafeFloorReasonLowHumidity, 0),
	highHumidity(0x80, StringIds.AlmSafeFloorTitleHighHumidity, StringIds.AlmSafeFloorReasonHighHumidity, 0),
	lowBattery(0x100, StringIds.AlmSafeFloorTitleLowBattery, StringIds.AlmSafeFloorReasonLowBattery, StringIds.AlmSafeFloorRemedyLowBattery),
	;
	/**
	 * Each flag is a distinct power of two from 0x2 to 0x100, so one value can mark several
	 * alarms. For example, 0x14 is 0x10 | 0x4, which selects flood and lowTemperature. No constant
	 * uses bit 0x1 or any bit above 0x100.
	 */
	private final int    flagValue;
	private final int titleResId;
	private final int reasonResId;
	/**
	 * Four constants, the temperature and humidity ones, pass 0 here, so getRemedyRes returns 0
	 * for them.
	 */
	private final int remedyResId;

	SafeFloorAlarm (final int flagValue, final int titleResId, final int reasonResId, final int remedyResId) {
		this.flagValue = flagValue;
		this.titleResId = titleResId;
		this.reasonResId = reasonResId;
		this.remedyResId = remedyResId;
	}

	// Collects every alarm whose flag bit is set; null when no bit is set
	public static final EnumSet<SafeFloorAlarm> fromBits (final int bits) {
		// A zero argument short-circuits to null before collectByMask runs, so callers get null
		// rather than an empty set.
		return bits == 0 ? null : AlarmFormatter.collectByMask(SafeFloorAlarm.values(), EnumUtils.emptySetOf(SafeFloorAlarm.class), bits);
	}

	@Override
	public final int getTitleRes () {
		return this.titleResId;
	}

	@Override
	public final int getReasonRes () {
		return this.reasonResId;
	}

	@Override
	public final int getRemedyRes () {
		return this.remedyResId;
	}

	@Override
	public final int getFlag () {
		return this.flagValue;
	}
}
