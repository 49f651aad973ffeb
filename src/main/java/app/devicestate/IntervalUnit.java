/*
 * Enumerates the time units of an interval, hour to month with values 0 to 3, plus an unknown
 * entry at -1 that the wheel never offers. Two lookups exist: fromValue treats its argument as a
 * position in the selectable list with cdUnknown as the default, while fromCode searches all
 * values through Lookup. Both give the same unit for 0 to 3 because each selectable unit's value
 * equals its position. createModel builds a one-item wheel of the selectable units, and
 * IntervalUnitAdapter exposes the enum as an indexed setting through its value and fromCode.
 */
package app.devicestate;

import app.bundle.parcel.Coded;
import app.bundle.parcel.Valued;
import app.resources.strings.StringIds;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.EnumFormatter;
import app.util.ArrayUtils;
import device.setting.value.IndexedEnumSetting;

public enum IntervalUnit implements Valued, Coded
{
  cdUnknown( -1, StringIds.cs_symbol_not_available ),
  cdHour( 0, StringIds.unit_time_hours_singular ),
  cdDay( 1, StringIds.unit_time_days_singular ),
  cdWeek( 2, StringIds.unit_time_weeks_singular ),
  cdMonth( 3, StringIds.unit_time_months_singular );

  /**
   * Leaves out cdUnknown, so positions 0 to 3 here equal the values of the listed units.
   */
  private final static IntervalUnit[] selectableUnits = new IntervalUnit[] { cdHour, cdDay, cdWeek, cdMonth };
  private final int value;
  private final int nameRes;

  private IntervalUnit( int value, int nameRes )
  {
    this.value = value;
    this.nameRes = nameRes;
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

  public final static IntervalUnit fromValue( int parsedIntervalUnit )
  {
    return( ArrayUtils.elementOrDefault2( selectableUnits, parsedIntervalUnit, cdUnknown ) );
  }

  public final static WheelColumn createModel( IntervalUnit currentIntervalUnit )
  {
    WheelColumn wheelColumn = new WheelColumn();

    wheelColumn.addItem( EnumFormatter.fromArray( IntervalUnit.class, selectableUnits ) );
    // The cursor is the unit's position in the selectable list, so cdMonth gives 3; cdUnknown is
    // not in the list.
    wheelColumn.setValue( ArrayUtils.indexOf( selectableUnits, currentIntervalUnit ) );
    return( wheelColumn );
  }

  @Override
  public final int getId()
  {
    // The Coded id is the name string resource, the same number getNameRes returns.
    return( nameRes );
  }

  public final static IntervalUnit fromCode( int intervalUnit )
  {
    return( Lookup.findByValue( values(), intervalUnit ) );
  }

  public final static class IntervalUnitAdapter extends IndexedEnumSetting<IntervalUnit>
  {
    public IntervalUnitAdapter( ValueSink adapter, IntervalUnit defaultValue )
    {
      super( adapter, defaultValue );
    }

    @Override
    protected final int indexOf( IntervalUnit value )
    {
      return( value.getValue() );
    }

    @Override
    protected final IntervalUnit fromIndex( int index )
    {
      // Uses fromCode, not fromValue, so the index is matched against each unit's value, including
      // -1 for cdUnknown.
      return( IntervalUnit.fromCode( index ) );
    }
  }
}
