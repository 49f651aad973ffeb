/*
 * Enumerates device operating modes, standby through manual filling with values 0 to 3, defaulting
 * to standby; fromValue maps a parsed integer back through Lookup.
 */
package app.devicestate;

import app.bundle.parcel.Valued;

public enum OperatingMode implements Valued
{
  opm_standby( 0 ),
  opm_initialFilling( 1 ),
  opm_refilling( 2 ),
  opm_manualFilling( 3 );

  public final static OperatingMode defaultMode = opm_standby;
  private final int value;

  private OperatingMode( int value )
  {
    this.value = value;
  }

  @Override
  public final int getValue()
  {
    return value;
  }

  public final static OperatingMode fromValue( int parsedOpMode )
  {
    return( Lookup.findByValue( values(), parsedOpMode ) );
  }
}
