/*
 * Horizontal text alignments; MultiLineText places taDefault and taLeftJustify alike, at the left
 * edge.
 */
package app.report.model;

import app.util.EnumUtils;

/**
 * Text justify enumeration
 */
public enum TextAlign {

    taDefault, taLeftJustify, taRightJustify, taCenter;

    public static final TextAlign parse(TextAlign value) {
        return EnumUtils.findByCode(values(), value);
    }

}
