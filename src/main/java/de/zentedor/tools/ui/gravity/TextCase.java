/*
 * Text case modes identified by a label or by an ordinal; transform applies the chosen mode to a
 * string.
 */
package de.zentedor.tools.ui.gravity;

import app.util.EnumUtils;
import app.util.StringUtils;

public enum TextCase
{
    ctNormal        ("Normal"),
    ctUpperCase     ("UpperCase"),
    ctLowerCase     ("LowerCase")
    ;

    private final String label;

    TextCase(String label)
    {   this.label = label;
    }

    public static final TextCase fromOrdinal(int ordinal)
    {
        return EnumUtils.byOrdinal(values(), ordinal);
    }

    /**
     * Labels are matched ignoring case, so "uppercase" gives ctUpperCase; any other string goes
     * through StringUtils.toInt and the result is used as an ordinal.
     */
    public static final TextCase fromLabel(String label)
    {
        boolean found = false;
        int i = 0;
        TextCase[] values = values();
        while (!found && (i < values.length))
        {   TextCase value = values[i];
            if (StringUtils.equalsIgnoreCase(label, value.label))
                found = true;
            else
                i++;
        }
        if (found)
            return values[i];
        else
            return fromOrdinal(StringUtils.toInt(label));
    }

    public final String transform(String value)
    {
        // Null input becomes empty before the switch, so a null value comes back as an empty
        // string; ctNormal matches no case and returns the string unchanged.
        String newValue = StringUtils.nullToEmpty(value);
        switch (this)
        {
            case ctUpperCase    : newValue = StringUtils.upperCaseNullable(newValue);
                                  break;
            case ctLowerCase    : newValue = StringUtils.lowerCaseNullable(newValue);
                                  break;
        }
        return newValue;
    }
}
