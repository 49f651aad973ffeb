package app.lib.core;

import app.R;

/**
 * Theme attribute ids, taken from R.attr.
 */
public class ThemeAttrIds {
    public static final int csActionListStyle = R.attr.csActionListStyle;
    public static final int csDialogViewStyle = R.attr.csDialogViewStyle;
    public static final int state_horizontal = R.attr.state_horizontal;
}
