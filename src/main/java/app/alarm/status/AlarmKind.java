/*
 * Lists the device alarm kinds, each bound to title, reason and remedy string resource ids, and
 * maps the device's alarm code strings to them. As an AlarmFormatter.AlarmSource, a constant can
 * be passed straight to AlarmFormatter.fromAlarm, which reads the three ids through the getters
 * here. No constant is dismissable, so warnings built from these constants are never confirmable.
 */
package app.alarm.status;

import app.resources.strings.StringIds;
import app.util.StringUtils;

/**
 * Implements AlarmSource rather than AlarmGroup, so these constants carry no bit mask and cannot
 * be passed to AlarmFormatter.fromAlarms or collectByMask.
 */
public enum AlarmKind implements AlarmFormatter.AlarmSource
{
    /**
     * Each constant passes its ids in the order title, reason, remedy, matching the constructor
     * parameters. All three are ints, so swapping two would compile and show the wrong text.
     */
    endSwitch(StringIds.device_allinone_status_alarm_title_EndSwitch,
            StringIds.device_allinone_status_alarm_reason_EndSwitch,
            StringIds.device_allinone_status_alarm_remedy_EndSwitch),

    pressureSensorError(StringIds.device_allinone_status_alarm_title_PressureSensorError,
            StringIds.device_allinone_status_alarm_reason_PressureSensorError,
            StringIds.device_allinone_status_alarm_remedy_PressureSensorError),

    pressureSensor2Error(StringIds.device_allinone_status_alarm_title_PressureSensor2Error,
            StringIds.device_allinone_status_alarm_reason_PressureSensor2Error,
            StringIds.device_allinone_status_alarm_remedy_PressureSensor2Error),

    flowSensorError(StringIds.device_allinone_status_alarm_title_FlowSensorError,
            StringIds.device_allinone_status_alarm_reason_FlowSensorError,
            StringIds.device_allinone_status_alarm_remedy_FlowSensorError),

    conductivitySensorError(StringIds.device_allinone_status_alarm_title_ConductivitySensorError,
            StringIds.device_allinone_status_alarm_reason_ConductivitySensorError,
            StringIds.device_allinone_status_alarm_remedy_ConductivitySensorError),

    conductivitySensor2Error(StringIds.device_allinone_status_alarm_title_ConductivitySensor2Error,
            StringIds.device_allinone_status_alarm_reason_ConductivitySensor2Error,
            StringIds.device_allinone_status_alarm_remedy_ConductivitySensor2Error),

    temperatureSensorError(StringIds.device_allinone_status_alarm_title_TemperatureSensorError,
            StringIds.device_allinone_status_alarm_reason_TemperatureSensorError,
            StringIds.device_allinone_status_alarm_remedy_TemperatureSensorError),

    fillCyclesExceeded(StringIds.device_allinone_status_alarm_title_FillCyclesExceeded,
            StringIds.device_allinone_status_alarm_reason_FillCyclesExceeded,
            StringIds.device_allinone_status_alarm_remedy_FillCyclesExceeded),

    volumeLeakage(StringIds.device_allinone_status_alarm_title_VolumeLeakage,
            StringIds.device_allinone_status_alarm_reason_VolumeLeakage,
            StringIds.device_allinone_status_alarm_remedy_VolumeLeakage),

    timeLeakage(StringIds.device_allinone_status_alarm_title_TimeLeakage,
            StringIds.device_allinone_status_alarm_reason_TimeLeakage,
            StringIds.device_allinone_status_alarm_remedy_TimeLeakage),

    cartridgeVolumeWarning(StringIds.device_allinone_status_alarm_title_CartridgeVolumeWarning,
            StringIds.device_allinone_status_alarm_reason_CartridgeVolumeWarning,
            StringIds.device_allinone_status_alarm_remedy_CartridgeVolumeWarning),

    cartridgeDepletedAlarm(StringIds.device_allinone_status_alarm_title_CartridgeDepletedAlarm,
            StringIds.device_allinone_status_alarm_reason_CartridgeDepletedAlarm,
            StringIds.device_allinone_status_alarm_remedy_CartridgeDepletedAlarm),

    lowBattery(StringIds.device_allinone_status_alarm_title_LowBattery,
            StringIds.device_allinone_status_alarm_reason_LowBattery,
            StringIds.device_allinone_status_alarm_remedy_LowBattery),

    limaCommunicationError(StringIds.device_allinone_status_alarm_title_LimaCommunicationError,
            StringIds.device_allinone_status_alarm_reason_LimaCommunicationError,
            StringIds.device_allinone_status_alarm_remedy_LimaCommunicationError),

    lowInputPressure(StringIds.device_allinone_status_alarm_title_LowInputPressure,
            StringIds.device_allinone_status_alarm_reason_LowInputPressure,
            StringIds.device_allinone_status_alarm_remedy_LowInputPressure),

    targetPressureUnreachable(StringIds.device_allinone_status_alarm_title_TargetPressureUnreachable,
            StringIds.device_allinone_status_alarm_reason_TargetPressureUnreachable,
            StringIds.device_allinone_status_alarm_remedy_TargetPressureUnreachable),

    powerInterrupted(StringIds.device_allinone_status_alarm_title_PowerInterrupted,
            StringIds.device_allinone_status_alarm_reason_PowerInterrupted,
            StringIds.device_allinone_status_alarm_remedy_PowerInterrupted);

    /**
     * Resource ids that AlarmFormatter resolves later; a reason id that resolves to no text makes
     * fromAlarm return null.
     */
    private final int titleRes;
    private final int reasonRes;
    private final int remedyRes;

    AlarmKind(int titleRes, int reasonRes, int remedyRes)
    {
        this.titleRes = titleRes;
        this.reasonRes = reasonRes;
        this.remedyRes = remedyRes;
    }

    /**
     * Maps an alarm code string to its constant, and an unknown code returns null. fromAlarm
     * accepts that null and itself returns null, so callers must still check its result.
     */
    public static final AlarmKind fromCode(String alarmCode)
    {
        // Every case label is lowercase, so the code is normalized before matching; after that,
        // labels are compared as exact strings.
        alarmCode = StringUtils.lowerCaseLocale(alarmCode);

        switch(alarmCode)
        {
            case "a1": return AlarmKind.endSwitch;
            case "a2": return AlarmKind.pressureSensorError;
            case "a3": return AlarmKind.pressureSensor2Error;
            case "a4": return AlarmKind.flowSensorError;
            case "a5": return AlarmKind.conductivitySensorError;
            case "a6": return AlarmKind.conductivitySensor2Error;
            case "a7": return AlarmKind.temperatureSensorError;
            case "a8": return AlarmKind.fillCyclesExceeded;
            case "a9": return AlarmKind.volumeLeakage;
            // Each constant appears exactly once, in declaration order, so a new constant needs
            // both an entry above and a case here.
            case "aa": return AlarmKind.timeLeakage;
            case "ab": return AlarmKind.cartridgeVolumeWarning;
            case "ac": return AlarmKind.cartridgeDepletedAlarm;
            case "ad": return AlarmKind.lowBattery;
            case "ae": return AlarmKind.limaCommunicationError;
            case "af": return AlarmKind.lowInputPressure;
            case "b0": return AlarmKind.targetPressureUnreachable;
            case "b1": return AlarmKind.powerInterrupted;
            // An unrecognized code yields null rather than an exception.
            default: return null;
        }
    }

    /**
     * The getters return the constructor values unchanged, and being final, a constant-specific
     * body cannot override them.
     */
    @Override
    public final int getReasonRes() { return reasonRes; }

    @Override
    public final int getTitleRes() { return titleRes; }

    @Override
    public final int getRemedyRes() { return remedyRes; }

    /**
     * Fixed to false for every kind, so fromAlarm marks the warning as not confirmable even when
     * error is false.
     */
    @Override
    public final boolean isDismissable() { return false; }
}
