/*
 * Maps alarm identifiers received as strings to enum constants that each carry three string
 * resource ids, for title, reason and remedy, exposed through the AlarmFormatter.AlarmSource
 * getters. Three static lookups lower-case the input and then switch on it, returning null for
 * anything they do not list. fromCode covers the widest numbering; fromKey and fromAlternateKey
 * share a shorter numbering in which the same digit can mean a different alarm. isDismissable
 * marks which alarms report true.
 */
package app.alarm.status;

import app.resources.strings.StringIds;
import app.util.StringUtils;

public enum LexAlarm implements AlarmFormatter.AlarmSource {
	noSalt(StringIds.device_lex_status_alarm_title_NoSalt, StringIds.device_lex_status_alarm_reason_NoSalt, StringIds.device_lex_status_alarm_remedy_NoSalt),
	chlorGenerator(StringIds.device_lex_status_alarm_title_ChlorGenerator, StringIds.device_lex_status_alarm_reason_ChlorGenerator, StringIds.device_lex_status_alarm_remedy_ChlorGenerator),
	valveMalfunction(StringIds.device_lex_status_alarm_title_ValveMalfunction, StringIds.device_lex_status_alarm_reason_ValveMalfunction, StringIds.device_lex_status_alarm_remedy_ValveMalfunction),
	pressureTooLow(StringIds.device_lex_status_alarm_title_PressureTooLow, StringIds.device_lex_status_alarm_reason_PressureTooLow, StringIds.device_lex_status_alarm_remedy_PressureTooLow),
	pressureTooHigh(StringIds.device_lex_status_alarm_title_PressureTooHigh, StringIds.device_lex_status_alarm_reason_PressureTooHigh, StringIds.device_lex_status_alarm_remedy_PressureTooHigh),
	brineLevelLow(StringIds.device_lex_status_alarm_title_BrineLevelLow, StringIds.device_lex_status_alarm_reason_BrineLevelLow, StringIds.device_lex_status_alarm_remedy_BrineLevelLow),
	brineLevelHigh(StringIds.device_lex_status_alarm_title_BrineLevelHigh, StringIds.device_lex_status_alarm_reason_BrineLevelHigh, StringIds.device_lex_status_alarm_remedy_BrineLevelHigh),
	endSwitch(StringIds.device_lex_status_alarm_title_EndSwitch, StringIds.device_lex_status_alarm_reason_EndSwitch, StringIds.device_lex_status_alarm_remedy_EndSwitch),
	noNetworkConnection(StringIds.device_lex_status_alarm_title_NoNetworkConnection, StringIds.device_lex_status_alarm_reason_NoNetworkConnection, StringIds.device_lex_status_alarm_remedy_NoNetworkConnection),
	volumeLeakage(StringIds.device_lex_status_alarm_title_VolumeLeakage, StringIds.device_lex_status_alarm_reason_VolumeLeakage, StringIds.device_lex_status_alarm_remedy_VolumeLeakage),
	timeLeakage(StringIds.device_lex_status_alarm_title_TimeLeakage, StringIds.device_lex_status_alarm_reason_TimeLeakage, StringIds.device_lex_status_alarm_remedy_TimeLeakage),
	maxFlowLeakage(StringIds.device_lex_status_alarm_title_MaxFlowLeakage, StringIds.device_lex_status_alarm_reason_MaxFlowLeakage, StringIds.device_lex_status_alarm_remedy_MaxFlowLeakage),
	microLeakage(StringIds.device_lex_status_alarm_title_MicroLeakage, StringIds.device_lex_status_alarm_reason_MicroLeakage, StringIds.device_lex_status_alarm_remedy_MicroLeakage),
	externalSensorLeakage(StringIds.device_lex_status_alarm_title_ExternalSensorLeakage, StringIds.device_lex_status_alarm_reason_ExternalSensorLeakage, StringIds.device_lex_status_alarm_remedy_ExternalSensorLeakage),
	turbineBlocked(StringIds.device_lex_status_alarm_title_TurbineBlocked, StringIds.device_lex_status_alarm_reason_TurbineBlocked, StringIds.device_lex_status_alarm_remedy_TurbineBlocked),
	pressureSensorError(StringIds.device_lex_status_alarm_title_PressureSensorError, StringIds.device_lex_status_alarm_reason_PressureSensorError, StringIds.device_lex_status_alarm_remedy_PressureSensorError),
	temperatureSensorError(StringIds.device_lex_status_alarm_title_TemperatureSensorError, StringIds.device_lex_status_alarm_reason_TemperatureSensorError, StringIds.device_lex_status_alarm_remedy_TemperatureSensorError),
	conductivitySensorError(StringIds.device_lex_status_alarm_title_ConductivitySensorError, StringIds.device_lex_status_alarm_reason_ConductivitySensorError, StringIds.device_lex_status_alarm_remedy_ConductivitySensorError),
	volumeLeakageApproaching(StringIds.device_lex_status_alarm_title_VolumeLeakageApproaching, StringIds.device_lex_status_alarm_reason_VolumeLeakageApproaching, StringIds.device_lex_status_alarm_remedy_VolumeLeakageApproaching),
	lowSalt(StringIds.device_lex_status_alarm_title_LowSalt, StringIds.device_lex_status_alarm_reason_LowSalt, StringIds.device_lex_status_alarm_remedy_LowSalt),
	;
	/**
	 * Each constant passes its ids in the order title, reason, remedy, and the getters return them
	 * unchanged, so swapping arguments in a constant would show the wrong text without any compile
	 * error.
	 */
	private final int titleResId;
	private final int reasonResId;
	private final int remedyResId;

	LexAlarm (int titleResId, int reasonResId, int remedyResId) {
		this.titleResId = titleResId;
		this.reasonResId = reasonResId;
		this.remedyResId = remedyResId;
	}

	/**
	 * The input is lower-cased first, so "NoSalt" and "NOSALT" both reach the "nosalt" case, which
	 * shares a result with "1". Digits mean something different here than in fromCode: "2" gives
	 * pressureTooLow here but chlorGenerator there. Any unlisted value, such as "6", returns null,
	 * so callers must check the result.
	 */
	public static final LexAlarm fromKey (final String key) {
		switch (StringUtils.lowerCaseLocale(key)) {
		case "1":
		case "nosalt":
			return noSalt;
		case "2":
			return pressureTooLow;
		case "3":
			return pressureTooHigh;
		case "4":
			return pressureSensorError;
		case "5":
			return valveMalfunction;
		case "lowsalt":
			return lowSalt;
		}
		return null;
	}

	/**
	 * This numbering leaves gaps at 8 to 10 and at 22, so "22" returns null. Several constants,
	 * such as chlorGenerator, brineLevelLow and turbineBlocked, can be reached only through this
	 * method. lowSalt has no number in any lookup and is reached only through the text "lowsalt".
	 */
	public static final LexAlarm fromCode (final String key) {
		switch (StringUtils.lowerCaseLocale(key)) {
		case "1":
		case "nosalt":
			return noSalt;
		case "2":
			return chlorGenerator;
		case "3":
			return valveMalfunction;
		case "4":
			return pressureTooLow;
		case "5":
			return pressureTooHigh;
		case "6":
			return brineLevelLow;
		case "7":
			return brineLevelHigh;
		case "11":
			return endSwitch;
		case "12":
			return noNetworkConnection;
		case "13":
			return volumeLeakage;
		case "14":
			return timeLeakage;
		case "15":
			return maxFlowLeakage;
		case "16":
			return microLeakage;
		case "17":
			return externalSensorLeakage;
		case "18":
			return turbineBlocked;
		case "19":
			return pressureSensorError;
		case "20":
			return temperatureSensorError;
		case "21":
			return conductivitySensorError;
		case "23":
			return volumeLeakageApproaching;
		case "lowsalt":
			return lowSalt;
		}
		return null;
	}

	/**
	 * This method maps every input case by case exactly as fromKey does, so a change made to only
	 * one of the two makes them return different alarms for the same string.
	 */
	public static final LexAlarm fromAlternateKey (final String key) {
		switch (StringUtils.lowerCaseLocale(key)) {
		case "1":
		case "nosalt":
			return noSalt;
		case "2":
			return pressureTooLow;
		case "3":
			return pressureTooHigh;
		case "4":
			return pressureSensorError;
		case "5":
			return valveMalfunction;
		case "lowsalt":
			return lowSalt;
		}
		return null;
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
	public final int getTitleRes () {
		return this.titleResId;
	}

	/**
	 * Returns true only for the five leakage constants. volumeLeakageApproaching, turbineBlocked
	 * and any constant added later fall to the default and return false unless a case is added
	 * here.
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
