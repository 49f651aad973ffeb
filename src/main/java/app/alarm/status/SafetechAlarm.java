/*
 * Maps alarm keys of the form "a" plus one character to enum constants that carry title, reason
 * and remedy string resource ids, read through the AlarmFormatter.AlarmSource getters. fromKey
 * lower-cases the key before switching, so "A1" and "a1" give the same constant, and unknown keys
 * give null. The second character runs 1 to 9 and then a to e, assigning the fourteen keys to the
 * fourteen constants in declaration order. isDismissable returns true for five leakage alarms.
 */
package app.alarm.status;

import app.resources.strings.StringIds;
import app.util.StringUtils;

public enum SafetechAlarm implements AlarmFormatter.AlarmSource {
	endSwitch(StringIds.device_safetech_status_alarm_title_EndSwitch, StringIds.device_safetech_status_alarm_reason_EndSwitch, StringIds.device_safetech_status_alarm_remedy_EndSwitch),
	noNetworkConnection(StringIds.device_safetech_status_alarm_title_NoNetworkConnection, StringIds.device_safetech_status_alarm_reason_NoNetworkConnection, StringIds.device_safetech_status_alarm_remedy_NoNetworkConnection),
	volumeLeakage(StringIds.device_safetech_status_alarm_title_VolumeLeakage, StringIds.device_safetech_status_alarm_reason_VolumeLeakage, StringIds.device_safetech_status_alarm_remedy_VolumeLeakage),
	timeLeakage(StringIds.device_safetech_status_alarm_title_TimeLeakage, StringIds.device_safetech_status_alarm_reason_TimeLeakage, StringIds.device_safetech_status_alarm_remedy_TimeLeakage),
	maxFlowLeakage(StringIds.device_safetech_status_alarm_title_MaxFlowLeakage, StringIds.device_safetech_status_alarm_reason_MaxFlowLeakage, StringIds.device_safetech_status_alarm_remedy_MaxFlowLeakage),
	microLeakage(StringIds.device_safetech_status_alarm_title_MicroLeakage, StringIds.device_safetech_status_alarm_reason_MicroLeakage, StringIds.device_safetech_status_alarm_remedy_MicroLeakage),
	externalSensorLeakage(StringIds.device_safetech_status_alarm_title_ExternalSensorLeakage, StringIds.device_safetech_status_alarm_reason_ExternalSensorLeakage, StringIds.device_safetech_status_alarm_remedy_ExternalSensorLeakage),
	turbineBlocked(StringIds.device_safetech_status_alarm_title_TurbineBlocked, StringIds.device_safetech_status_alarm_reason_TurbineBlocked, StringIds.device_safetech_status_alarm_remedy_TurbineBlocked),
	pressureSensorError(StringIds.device_safetech_status_alarm_title_PressureSensorError, StringIds.device_safetech_status_alarm_reason_PressureSensorError, StringIds.device_safetech_status_alarm_remedy_PressureSensorError),
	temperatureSensorError(StringIds.device_safetech_status_alarm_title_TemperatureSensorError, StringIds.device_safetech_status_alarm_reason_TemperatureSensorError, StringIds.device_safetech_status_alarm_remedy_TemperatureSensorError),
	conductivitySensorError(StringIds.device_safetech_status_alarm_title_ConductivitySensorError, StringIds.device_safetech_status_alarm_reason_ConductivitySensorError, StringIds.device_safetech_status_alarm_remedy_ConductivitySensorError),
	increasedWaterHardness(StringIds.device_safetech_status_alarm_title_IncreasedWaterHardness, StringIds.device_safetech_status_alarm_reason_IncreasedWaterHardness, StringIds.device_safetech_status_alarm_remedy_IncreasedWaterHardness),
	lowBattery(StringIds.device_safetech_status_alarm_title_LowBattery, StringIds.device_safetech_status_alarm_reason_LowBattery, StringIds.device_safetech_status_alarm_remedy_LowBattery),
	volumeLeakageApproaching(StringIds.device_safetech_status_alarm_title_VolumeLeakageApproaching, StringIds.device_safetech_status_alarm_reason_VolumeLeakageApproaching, StringIds.device_safetech_status_alarm_remedy_VolumeLeakageApproaching),
	;
	/**
	 * These ids are fixed per constant at construction and returned unchanged by the getters, in
	 * the order title, reason, remedy as passed to the constructor.
	 */
	private final int titleResId;
	private final int reasonResId;
	private final int remedyResId;
	SafetechAlarm (int titleResId, int reasonResId, int remedyResId) {
		this.titleResId = titleResId;
		this.reasonResId = reasonResId;
		this.remedyResId = remedyResId;
	}
	/**
	 * Keys outside the listed fourteen, such as "a0", "af" or "a10", return null, so callers must
	 * check the result. Because the key is lower-cased first, "AB" maps to
	 * conductivitySensorError. A constant added to the enum gets no key until a case for it is
	 * added here.
	 */
	public static final SafetechAlarm fromKey (final String key) {
		switch (StringUtils.lowerCaseLocale(key)) {
		case "a1":
			return endSwitch;
		case "a2":
			return noNetworkConnection;
		case "a3":
			return volumeLeakage;
		case "a4":
			return timeLeakage;
		case "a5":
			return maxFlowLeakage;
		case "a6":
			return microLeakage;
		case "a7":
			return externalSensorLeakage;
		case "a8":
			return turbineBlocked;
		case "a9":
			return pressureSensorError;
		case "aa":
			return temperatureSensorError;
		case "ab":
			return conductivitySensorError;
		case "ac":
			return increasedWaterHardness;
		case "ad":
			return lowBattery;
		case "ae":
			return volumeLeakageApproaching;
		}
		return null;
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

	/**
	 * Returns true only for the same five leakage alarms that LexAlarm treats this way.
	 * volumeLeakageApproaching, lowBattery and every other constant fall to the default and return
	 * false.
	 */
	@Override
	public final boolean isDismissable () {
		switch (this) {
		case volumeLeakage:
		case timeLeakage:
		case maxFlowLeakage:
		case microLeakage:
		case externalSensorLeakage:
			return true;
		default:
			return false;
		}
	}
}
