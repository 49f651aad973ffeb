package app.lib.core;

/**
 * The theme attribute ids under the name the simple action list uses; see ThemeAttrIds.
 */
public final class Attrs extends ThemeAttrIds {
}
