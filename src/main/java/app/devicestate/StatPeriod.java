/*
 * Statistic periods week, month and year, carrying values 1 to 3 rather than their ordinals.
 */
package app.devicestate;

import app.bundle.parcel.Valued;

public enum StatPeriod implements Valued
{
  srWeek( 1 ),
  srMonth( 2 ),
  srYear( 3 );

  private final int value;

  private StatPeriod( int value )
  {
    this.value = value;
  }

  @Override
  public final int getValue()
  {
    return( value );
  }
}
