package app.resources.strings;

/**
 * The configurable strings (ok, cancel) under the name the wheel panel uses; see StringIds.
 */
public final class ConfigValues extends StringIds {
}
