package app.resources;

/**
 * The styleable ids under the name the simple action list and the expanding view use; see AttrIds.
 */
public final class AttributeIds extends AttrIds {
}
