package app.resources;

/**
 * The styleable ids under the name the QR camera view uses; see AttrIds.
 */
public final class StyleableRes extends AttrIds {
}
