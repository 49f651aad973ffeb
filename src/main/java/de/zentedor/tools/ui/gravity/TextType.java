/*
 * Text value types, looked up by name or, failing that, by ordinal.
 */
package de.zentedor.tools.ui.gravity;

import app.util.EnumUtils;
import app.util.StringUtils;

public enum TextType
{
    ttString,
    ttInteger,
    ttFloat,
    ttDouble,
    ttHtml
    ;

    private static final TextType fromOrdinal(int ordinal)
    {
        return EnumUtils.byOrdinal(values(), ordinal);
    }

    /**
     * Names are compared ignoring case; any other string goes through StringUtils.toInt and the
     * result is looked up as an ordinal through EnumUtils.byOrdinal.
     */
    public static final TextType fromName(String name)
    {
             if (StringUtils.equalsIgnoreCase(name, "String"))          return ttString;
        else if (StringUtils.equalsIgnoreCase(name, "Integer"))         return ttInteger;
        else if (StringUtils.equalsIgnoreCase(name, "Float"))           return ttFloat;
        else if (StringUtils.equalsIgnoreCase(name, "Double"))          return ttDouble;
        else if (StringUtils.equalsIgnoreCase(name, "Html"))            return ttHtml;
        else
            return fromOrdinal(StringUtils.toInt(name));
    }

}
