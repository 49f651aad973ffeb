/*
 * Interface that adds no members to Screen; implementing it only marks the type.
 */
package app.devicestate;

public interface BasicScreen extends Screen
{
}
