package app.resources.strings;

/**
 * The colour ids under the name the QR scanner view uses; see ColorIds.
 */
public final class ColorRes extends ColorIds {
}
