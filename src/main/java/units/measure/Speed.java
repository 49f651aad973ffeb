package units.measure;

/**
 * Speed units
 */
public enum Speed {

    /** no conversion */
    geswDefault,
    /** meters / second (m/s) */
    geswM_s,
    /** meters per minute (m/min) */
    geswm_min,
    /** kilometers per hour (km/h) */
    geswkm_h,
    /** feet per second (ft / s) */
    geswft_s,
    /** feet per minute (ft / min) */
    geswft_min,
    /** miles per hour (mph) */
    geswmile_h,
    /** knots (kn) = 1 nautical mile per hour = 1.151 mph */
    geswkn

}
