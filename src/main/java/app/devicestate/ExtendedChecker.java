/*
 * Adds no members to Checker; it only gives the JSON checker another type name.
 */
package app.devicestate;

public interface ExtendedChecker extends NodeMatchers.Checker
{
}
