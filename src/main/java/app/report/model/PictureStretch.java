/*
 * Picture stretch modes, with parse resolving a value through EnumUtils.findByCode.
 */
package app.report.model;

import app.util.EnumUtils;

/**
 * Picture stretch enum
 */
public enum PictureStretch {

    psNormal, psScaleProportional, psCenter, psStretch, psAutoSize;

    public static final PictureStretch parse(PictureStretch value) {
        return EnumUtils.findByCode(values(), value);
    }

}
