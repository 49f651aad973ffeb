/*
 * Joins node matching and XML writing into one interface with no members of its own.
 */
package app.devicestate;

public interface CombinedMatcher extends NodeMatcher, ChangeActions.Applier
{
}
