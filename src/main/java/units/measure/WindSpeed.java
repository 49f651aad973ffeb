/*
 * Enumerates wind speed units, including the Beaufort scale and a constant for the wind force
 * name, with no conversion code.
 */
package units.measure;

/**
 * Units of wind speed.
 */
public enum WindSpeed {

    wsDefault,
    wsM_s,
    wsKm_h,
    wsMp_h,
    /** knots, 1 nautical mile per hour */
    wsKnoten,
    /** Beaufort scale (0 to 12), a dimensionless unit describing the wind speed.
     * Zero describes the absence of wind, and 12 a hurricane. */
    wsBeaufort,
    /** name of the wind force */
    wsBezeichnung

}
