/*
 * Declares an empty package-private class with no fields or methods.
 */
package de.zentedor.tools.ui;

class Placeholder {
}
