package app.lib.core;

import app.R;

/**
 * Style and theme resource ids, taken from R.style.
 */
public class Styles {
    public static final int AppTheme = R.style.AppTheme;
    public static final int Os_Theme_Fullscreen_LowTransparent = R.style.Os_Theme_Fullscreen_LowTransparent;
    public static final int Os_Theme_Fullscreen_Transparent = R.style.Os_Theme_Fullscreen_Transparent;
}
