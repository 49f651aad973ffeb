package units.measure;

/**
 * Units of power
 */
public enum Power {

    /** no conversion */
    leiDefault,
    /** watt (W) = 1 J / s = kg&#8729;m<sup>2</sup>&#8729;s<sup>-3</sup> */
    leiWatt,
    /** kilowatts (kW) */
    leiKw,
    /** Newton meter / second (Nm / s) */
    leiNm_s,
    /** kilopond meter / second (kpm / s) */
    leiKpm_s,
    /** joules / second (J / s) */
    leiJ_s,
    /** megajoule / hour (MJ / h) = 277.778 watts (W) */
    leiMJ_h,
    /** kilocalories / second (kcal / s) = 4184 W */
    leiKcal_s,
    /** kilocalories / hour (kcal / h) = 1.163 W */
    leiKcal_h,
    /** megacalorie / hour (Mcal / h) = 1.163 kW */
    leiMcal_h,
    /** gigacalorie / hour (Gcal / h) */
    leiGcal_h,
    /** British thermal unit / second (Btu / s) = 1055.056 J / s */
    leiBtu,
    /** horsepower (hp) 1 hp = 550ft &middot; lbf / s = 745.700 (W) */
    leiHp,
    /** metric horsepower (PS) */
    leiPs

}
