package app.resources.strings;

/**
 * The dimension ids under the name the display options use; see DimenIds.
 */
public final class Dimens extends DimenIds {
}
