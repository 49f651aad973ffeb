/*
 * Report band sections, with parse resolving a value through EnumUtils.findByCode.
 */
package app.report.model;

import app.util.EnumUtils;

/**
 * Section definition
 */
public enum BandSection {
    rsecUndefined, rsecHeader, rsecDetail, rsecFooter;

    public static final BandSection parse(BandSection code) {
        return EnumUtils.findByCode(values(), code);
    }
}
