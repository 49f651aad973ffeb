package app.resources.strings;

/**
 * The configurable colour ids (status and navigation bar) under the name the toolkit uses; see ColorIds.
 */
public final class ConfigIds extends ColorIds {
}
