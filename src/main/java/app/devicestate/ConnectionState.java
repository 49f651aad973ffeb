/*
 * Enumerates three connection states with fixed integer values 0 to 2, starting disconnected;
 * fromValue maps a received integer back to its state through Lookup.
 */
package app.devicestate;

import app.bundle.parcel.Valued;

public enum ConnectionState implements Valued
{
  csDisconnected( 0 ),
  csConnecting( 1 ),
  csConnected( 2 );

  public final static ConnectionState initial = csDisconnected;
  private final int value;

  private ConnectionState( int value )
  {
    this.value = value;
  }

  @Override
  public final int getValue()
  {
    return( value );
  }

  public final static ConnectionState fromValue( int bleValue )
  {
    return( Lookup.findByValue( values(), bleValue ) );
  }
}
