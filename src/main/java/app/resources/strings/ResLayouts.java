package app.resources.strings;

/**
 * The layout ids under the name the report download dialog uses; see LayoutIds.
 */
public final class ResLayouts extends LayoutIds {
}
