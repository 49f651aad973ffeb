package units.measure;

/**
 * force units
 */
public enum Force {

    /** no conversion */
    kraftDefault,
    /** newton (N) kg&#8729;m/s<sup>2</sup> */
    kraftN,
    /** kilo Newton (kN) */
    kraftKn,
    /** Kilopond (kp) = 9.80665 N, the force of a mass of 1 kg under standard gravitational acceleration (9.80665 m / s<sup>2</sup>). */
    kraftKp,
    /** kg m/s<sup>2</sup> */
    kraftkgm_s_2,
    /** Grain weight (gr), the force on a mass of 1 grain under standard gravity */
    kraftGrainWeight,
    /** pound-force (lbf) = 4.448222 Newton */
    kraftLbf,
    /** Poundal (pdl) = 0.1382550 Newton, the force accelerating 1 lb by 1 ft / s<sup>2</sup> */
    kraftpdl,
    /** Long ton weight, the force on a mass of 1 long ton under standard gravity */
    kraftTonWtLong,
    /** Short ton weight, the force on a mass of 1 short ton under standard gravity */
    kraftTonWtShort

}
