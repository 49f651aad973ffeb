/*
 * Single statistic type for fill cycles, valued 1, whose name and unit both point to the litre
 * string resource; getResId serves the unit through IntValue while getNameRes gives the name.
 */
package app.devicestate;

import app.bundle.parcel.Valued;
import app.resources.strings.StringIds;

public enum FillCyclesStat implements Valued, IntValue
{
  stFillCycles( 1, StringIds.cs_unit_litre, StringIds.cs_unit_litre );

  private final int value;
  private final int nameRes;
  private final int unitRes;

  private FillCyclesStat( int value, int nameRes, int unitRes )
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
