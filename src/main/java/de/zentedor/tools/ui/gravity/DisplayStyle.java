/*
 * Two display styles, looked up by ordinal through EnumUtils.byOrdinal.
 */
package de.zentedor.tools.ui.gravity;

import app.util.EnumUtils;

public enum DisplayStyle
{
    style1,
    style2;

    public static final DisplayStyle fromOrdinal(int ordinal)
    {
        return EnumUtils.byOrdinal(values(), ordinal);
    }

}
