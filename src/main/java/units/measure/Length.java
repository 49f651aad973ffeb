package units.measure;

/**
 * Length units
 */
public enum Length {

    /** none specified length units */
    lDefault,
    /** millimeter (mm) */
    lMm,
    /** centimeter (cm) */
    lCm,
    /** meter (m) */
    lm,
    /** kilometer (km) */
    lKm,
    /** Inch (in, ") */
    lInch,
    /** foot (ft, ') = 12 inches */
    lFoot,
    /** yard (yd) = 3 feet = 36 inches */
    lYard,
    /** Rod */
    lRod,
    /** Statute Mile (Mile) = 5280 feet = 1760 yards */
    lMileStatute,
    /** International Nautical Mile = 1852 m */
    lMileNautical,
    /** sea mile */
    lSeemeile,
    /** geographical mile (latitude minute at the equator) */
    lGeogrMeile

}
