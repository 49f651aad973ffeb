package app.resources.strings;

/**
 * The styleable ids under the name the app's own views use; see AttrIds.
 */
public final class StyleableIds extends app.resources.AttrIds {
}
