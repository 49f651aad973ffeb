package units.measure;

/**
 * Units of flow rate
 */
public enum FlowRate {

    /** no conversion */
    vsDefault,
    /** liters/second */
    vsLiter_per_s,
    /** liters/minute */
    vsLiter_per_min,
    /** liters/hour */
    vsLiter_per_h,
    /** cubic meters/hour */
    vsM3_per_h,
    /** kilograms/hour */
    vsKg_per_h,
    /** cubic feet/minute */
    vsCuFt_per_min,
    /** pounds/minute */
    vsLb_per_min,
    /** British gallons/minute (imperial gallons/minute) */
    vsGal_per_minBrit,
    /** United States gallons/minute (gallons/minute) */
    vsGal_per_minAm

}
