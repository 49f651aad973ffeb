/*
 * A StringList that adds no members of its own and cannot be subclassed.
 */
package app.locale;

public final class EmptyStringList extends StringList
{
}
