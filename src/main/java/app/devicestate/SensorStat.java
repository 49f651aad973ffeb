/*
 * Statistic types for sensors, temperature valued 1 and humidity valued 2, each using its unit
 * string, degrees Celsius or percent, as both name and unit resource.
 */
package app.devicestate;

import app.bundle.parcel.Valued;
import app.resources.strings.StringIds;

public enum SensorStat implements Valued, IntValue
{
  stTemperature( 1, StringIds.cs_unit_grad_celsius, StringIds.cs_unit_grad_celsius ),
  stHumidity( 2, StringIds.cs_unit_procent, StringIds.cs_unit_procent );

  private final int value;
  private final int nameRes;
  private final int unitRes;

  private SensorStat( int value, int nameRes, int unitRes )
  {
    this.value = value;
    this.nameRes = nameRes;
    this.unitRes = unitRes;
  }

  @Override
  public final int getValue()
  {
    return( value );
  }

  public final int getNameRes()
  {
    return( nameRes );
  }

  @Override
  public final int getResId()
  {
    return( unitRes );
  }
}
