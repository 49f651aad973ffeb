/*
 * Contract for values that supply a string resource id, such as a unit label.
 */
package app.devicestate;

public interface IntValue
{
  public int getResId();
}
