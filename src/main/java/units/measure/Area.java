package units.measure;

/**
 * Units of area measurement
 */
public enum Area {

    /** no conversion */
    flDefault,
    /** square centimeters (cm<sup>2</sup>) */
    flCm2,
    /** square meters (m<sup>2</sup>) */
    flm2,
    /** square kilometers (km<sup>2</sup>) */
    flKm2,
    /** hectare (ha) */
    flha,
    /** are (a) */
    fla,
    /** Square inch (in<sup>2</sup>) */
    flSquareInch,
    /** square foot (ft<sup>2</sup>) */
    flSquareFoot,
    /** square yards (yd<sup>2</sup>) */
    flSquareYard,
    /** square rod */
    flSquareRod,
    /** Square Statute Mile (mile<sup>2</sup>) */
    flSqMileStat,
    /** 1 acre = 43560 square feet */
    flAcre

}
