/*
 * Empty package-private class with no members or behaviour.
 */
package app.parse.item;

class EmptyMarker {
}
