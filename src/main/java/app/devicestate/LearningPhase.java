/*
 * Names three self-learning phases, from phase one to phase three.
 */
package app.devicestate;

public enum LearningPhase
{
  slpPhaseOne,
  slpPhaseTwo,
  slpPhaseThree
}
