package units.measure;

/**
 * Units of energy measurements
 */
public enum Energy {

    /** no conversion */
    enDefault,
    /** joule (J) is kg*m2*s-2 */
    enJoule,
    /** megajoules (MJ) */
    enMj,
    /** Newton meter (Nm) */
    enNm,
    /** kilopond meter (kpm) */
    enKpm,
    /** watt second (Ws) */
    enWs,
    /** kilowatt hours (kWh) */
    enKWh,
    /** Calorie */
    enCal,
    /** kilocalories (kcal) */
    enKcal,
    /** megacalorie (Mcal) */
    enMcal,
    /** British thermal unit (Btu) */
    enBtu,
    /** 1 therm (therm, thermie) = 29.3071 kWh */
    enTherms,
    /** foot pound (footpound), ft-lbf (force) */
    enFt_lb,
    /** horsepower hour (hph) */
    enHph

}
