/*
 * Converts water hardness between units by a per-unit factor relative to whUnconverted, whose
 * factor is 1. convert divides by the source factor and multiplies by the target's. Each constant
 * also carries a string resource for its label.
 */
package units.measure;

import android.content.Context;

import app.resources.StringIds;
import app.util.MathUtils;
import app.util.StringUtils;

public enum WaterHardness {

    whUnconverted (1.0, StringIds.cs_unit_degree_german_hardness),
    whDh (whUnconverted),
    whFh (1.78480457, StringIds.cs_unit_degree_french_hardness),
    whE (1.25216338, StringIds.cs_unit_degree_english_hardness),
    whPpm (17.8480457, StringIds.cs_unit_ppm),
    whMmolPerL (0.178324958, StringIds.cs_unit_mmol_per_l),
    whMvalPerL (0.356649916, StringIds.cs_unit_mval_per_litre),
    whGrPerGal (1.04264418, StringIds.cs_unit_gr_per_gal_us),
    whMgCaOPerL (10, StringIds.cs_unit_mg_cao_per_litre),
    whMgCaCo3PerL (17.8480457, StringIds.cs_unit_mg_ca_co3_per_litre),
    mgCa2PlusPerL (7.14690767, StringIds.cs_unit_mg_ca2plus_per_litre),
    mgMg2PlusPerL (4.3341881, StringIds.cs_unit_mg_mg2plus_per_litre);


    private final double factor;

    private final int resourceId;


    private WaterHardness(double factor, int resourceId) {

        this.factor = factor;
        this.resourceId = resourceId;
    }


    /**
     * Copies factor and label from an earlier constant; whUnconverted is declared first, so it
     * already exists when whDh is built.
     */
    private WaterHardness(WaterHardness base) {

        this (base.factor, base.resourceId);
    }


    /**
     * A null target leaves the value unchanged.
     */
    public static final double convertValue(double value, WaterHardness destinationUnit) {

        if (destinationUnit == null)
            return value;
        else
            return destinationUnit.toBase(value);
    }


    /**
     * Example: 1 whDh to whFh is 1 / 1 * 1.78480457 = 1.78480457; 17.8480457 whPpm to whDh is 1.
     */
    public final double convert(double value, WaterHardness destinationUnit) {

        if (this == destinationUnit)
            return value;
        else
            return convertValue(fromBase(value), destinationUnit);
    }


    public final double toBase(double value) {

        return value * this.factor;
    }


    public final double fromBase(double value) {

        return MathUtils.safeDivide(value, this.factor);
    }


    public final int getResourceId() {

        return this.resourceId;
    }


    public final String getLabel(Context context) {

        return StringUtils.resourceText(context, this.resourceId);
    }

}
