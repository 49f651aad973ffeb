/*
 * Callback that receives one value of any type.
 */
package app.devicestate;

public interface ValueSink
{
  public void accept( Object value );
}
