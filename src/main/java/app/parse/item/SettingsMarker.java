/*
 * Empty package-private abstract type; only code in this package can name it.
 */
package app.parse.item;

abstract class SettingsMarker {
}
