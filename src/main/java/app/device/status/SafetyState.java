package app.device.status;

/**
 * Safety state of a device.
 */
public enum SafetyState {
    stHva,
    stLimex,
    stNormal,
    stSafeFloor,
    /**
     * Unknown comes last here, not first as in the other status enums.
     */
    stUnknown
}
