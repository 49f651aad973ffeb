/*
 * An empty package-private class with no members.
 */
package app.parse.item;

class DeviceMarker {
}
