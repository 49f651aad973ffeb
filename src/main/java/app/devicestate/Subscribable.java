/*
 * Contract for anything that registers a ValueSink to be handed values.
 */
package app.devicestate;

public interface Subscribable
{
  public void subscribe( ValueSink adapter );
}
