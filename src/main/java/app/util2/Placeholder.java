/*
 * Holds a no-op method that accepts and discards a boolean.
 */
package app.util2;

final class Placeholder {
	static final void ignore(boolean value) {}
}
