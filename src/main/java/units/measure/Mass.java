package units.measure;

/**
 * Mass units
 */
public enum Mass {

    /** no conversion */
    mDefault,
    /** gram (g) */
    mG,
    /** kilogram (kg); the basic SI mass unit */
    mKg,
    /** ton (t) */
    mT,
    /** kilopond second squared per meter (kp&#8729;s<sup>2</sup>/m) = 9.80665 kg */
    mKp_s_2_m,
    /** grain (gr)
     * 1 grain = 1 / 7000 pound (avoirdupois) = 64.79891 mg */
    mGrain,
    /** ounce (oz, avoirdupois)
     */
    mOz,
    /** pound (lb, avoirdupois)
     */
    mLb,
    /** quarter
     */
    mQuarter,
    /** Slug = 14.5939 kilograms
     */
    mSlug,
    /** Long ton (long tn = 2240 lb) = 1016.047 kg
     */
    mlong_ton,
    /** short ton (U.S. ton, short tn = 2000 lb)
     */
    mShort_ton

}
