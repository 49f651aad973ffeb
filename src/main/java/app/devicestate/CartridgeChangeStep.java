/*
 * Models the ordered steps of a cartridge change as an enum whose integer value equals its
 * position, each step carrying string resource ids for its text and button label plus an
 * importance flag. next walks the steps in declaration order and wraps to the first, fromValue
 * maps a stored integer back to a step, and StepAdapter plugs the enum into the indexed setting
 * base class by using the step value as its index.
 */
package app.devicestate;

import android.content.Context;

import app.bundle.parcel.Valued;
import app.resources.strings.StringIds;
import app.util.StringUtils;
import device.setting.value.IndexedEnumSetting;

public enum CartridgeChangeStep implements Valued
{
  ccs_step0( 0, StringIds.devicesettings_allinone_cartridge_change_text_step0, StringIds.devicesettings_allinone_cartridge_change_button_step0, false ),
  ccs_step1( 1, StringIds.devicesettings_allinone_cartridge_change_text_step1, StringIds.devicesettings_allinone_cartridge_change_button_step1, false ),
  ccs_step2( 2, StringIds.devicesettings_allinone_cartridge_change_text_step2, StringIds.devicesettings_allinone_cartridge_change_button_step2, false ),
  ccs_step3( 3, StringIds.devicesettings_allinone_cartridge_change_text_step3, StringIds.devicesettings_allinone_cartridge_change_button_step3, true ),
  ccs_step4( 4, StringIds.devicesettings_allinone_cartridge_change_text_step4, StringIds.devicesettings_allinone_cartridge_change_button_step4, false );

  public final static CartridgeChangeStep first = ccs_step0;
  private final int value;
  private final int textResId;
  private final int buttonResId;
  /**
   * Only ccs_step3 is created with this flag set.
   */
  private final boolean important;

  private CartridgeChangeStep( int value, int textResId, int buttonResId, boolean important )
  {
    this.value = value;
    this.textResId = textResId;
    this.buttonResId = buttonResId;
    this.important = important;
  }

  @Override
  public final int getValue()
  {
    return value;
  }

  public final String getText( Context context )
  {
    return StringUtils.resourceText( context, textResId );
  }

  public final String getButtonText( Context context )
  {
    return StringUtils.resourceText( context, buttonResId );
  }

  public final boolean isImportant()
  {
    return important;
  }

  // Wraps around to the first step after the last one
  public final CartridgeChangeStep next()
  {
    CartridgeChangeStep[] values;
    int index = ordinal();
    // values() is held in a local so the array is built once per call; from ccs_step2 (ordinal 2,
    // below the limit 4) this returns ccs_step3, while from ccs_step4 the test fails and the walk
    // restarts at ccs_step0.
    if( index < ( values = values() ).length - 1 )
    {
      return( values[index + 1] );
    }
    return( first );
  }

  public final static CartridgeChangeStep fromValue( int value )
  {
    // Delegates to Lookup with the full value array; because each step's value equals its ordinal,
    // the values 0 to 4 map one to one onto the declared steps.
    return( Lookup.findByValue( values(), value ) );
  }

  public final static class StepAdapter extends IndexedEnumSetting<CartridgeChangeStep>
  {
    public StepAdapter( ValueSink adapter, CartridgeChangeStep initialValue )
    {
      super( adapter, initialValue );
    }

    @Override
    protected final CartridgeChangeStep fromIndex( int index )
    {
      // Index and step value share the same 0 to 4 numbering, so fromIndex and indexOf are
      // inverses for every declared step.
      return( CartridgeChangeStep.fromValue( index ) );
    }

    @Override
    protected final int indexOf( CartridgeChangeStep value )
    {
      return( value.getValue() );
    }
  }
}
