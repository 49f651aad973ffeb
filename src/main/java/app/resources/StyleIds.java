package app.resources;

/**
 * The styleable ids under the name the water-softening sheet view uses; see AttrIds.
 */
public final class StyleIds extends AttrIds {
}
