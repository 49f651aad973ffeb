/*
 * Enumerates cartridge capacities in litres, with a custom entry at value 0 and fixed sizes at
 * values 1 to 5, and builds the wheel selector used to pick one. The selector lists the fixed
 * sizes first and the custom label last, so createSelectorModel shifts the enum position to the
 * wheel position. describe formats the litre count with the volume unit name of the user's unit
 * system, next cycles through the values and wraps to the custom entry, and CartridgeSizeAdapter
 * maps the enum to and from its integer value for indexed settings.
 */
package app.devicestate;

import app.bundle.parcel.Valued;
import app.resources.strings.StringIds;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.ValueList;
import d.a.d.k.a0.range.FloatListScale;
import app.units.UnitSystem;
import app.units.format.UnitAwareDistance;
import app.util.ArrayUtils;
import app.util.StringUtils;
import app.util2.ContextHelper;
import device.setting.value.IndexedEnumSetting;

import java.util.ArrayList;
import java.util.List;

public enum CartridgeSize implements Valued
{
  /**
   * The custom entry holds 0.0 litres and is left out of the selector's number list.
   */
  cstCustom( 0, 0.0F ),
  cst2_5Liters( 1, 2.5F ),
  cst4Liters( 2, 4.0F ),
  cst7Liters( 3, 7.0F ),
  cst14Liters( 4, 14.0F ),
  cst30Liters( 5, 30.0F );

  private final float liters;
  private final int index;

  private CartridgeSize( int index, float liters )
  {
    this.liters = liters;
    this.index = index;
  }

  public final static CartridgeSize next( int cartridgeSize )
  {
    // Takes a raw value, not an enum: with six sizes, 4 gives cst30Liters and 5 wraps to
    // cstCustom; -1 also lands on fromValue(0).
    if( cartridgeSize < CartridgeSize.values().length - 1 )
    {
      return( fromValue( cartridgeSize + 1 ) );
    }
    return( fromValue( 0 ) );
  }

  public final static CartridgeSize fromValue( int value )
  {
    return( Lookup.findByValue( values(), value ) );
  }

  public final float getLiters()
  {
    return( liters );
  }

  @Override
  public final int getValue()
  {
    return( index );
  }

  public final String describe( ContextHelper contextHelper )
  {
    UnitSystem system = UnitSystem.fromPreferences( contextHelper );
    // The stored litre value is formatted and followed by a space and the volume unit string of
    // the unit system read from preferences.
    return( StringUtils.formatFloatFull( getLiters(), 1, false, true ) + " " + StringUtils.resourceText( contextHelper.getContext(), system.getVolumeRes() ) );
  }

  public final static WheelColumn createSelectorModel( ContextHelper.ContextProvider contextProvider, CartridgeSize currentSize )
  {
    WheelColumn model = new WheelColumn();

    // The fixed sizes come first, the custom entry is appended last
    CartridgeSize[] values = values();
    // Sized one below the enum count because position 0, the custom entry, is skipped by the loop.
    List<Float> list = new ArrayList<Float>( values.length - 1 );
    for( int i = 1; i < values.length; ++i )
    {
      list.add( values[i].getLiters() );
    }

    UnitSystem system = UnitSystem.fromProvider( contextProvider );
    final FloatListScale listScale = FloatListScale.of( UnitAwareDistance.create( system, 1 ), list );
    // The number scale's suffix becomes the volume unit string of the provider's unit system.
    listScale.getSuffix().replaceWithInt( system.getVolumeRes() );
    model.addItem( listScale );

    // Custom is a single text item added after the number scale, so on the wheel it sits after all
    // fixed sizes.
    model.addItem( ValueList.fromArray( new int[] { StringIds.device_allinone_status_cartridge_size_custom } ) );

    int currentCursorPos;
    if( currentSize == null )
    {
      currentCursorPos = -1;
    }
    else
    {
      // Maps enum position to wheel position: cst4Liters at 2 becomes 1, cstCustom at 0 becomes 5,
      // the last slot; a null size leaves -1.
      currentCursorPos = ArrayUtils.indexOf( values, currentSize );
      if( currentCursorPos > 0 )
      {
        --currentCursorPos;
      }
      else if( currentCursorPos == 0 )
      {
        currentCursorPos = values.length - 1;
      }
    }
    model.setValue( currentCursorPos );
    return( model );
  }

  public final static class CartridgeSizeAdapter extends IndexedEnumSetting<CartridgeSize>
  {
    public CartridgeSizeAdapter( ValueSink adapter, CartridgeSize initialValue )
    {
      super( adapter, initialValue );
    }

    @Override
    protected final int indexOf( CartridgeSize value )
    {
      // The setting index is the enum value, so index 0 is cstCustom and 1 to 5 are the fixed
      // sizes.
      return( value.getValue() );
    }

    @Override
    protected CartridgeSize fromIndex( int index )
    {
      return( CartridgeSize.fromValue( index ) );
    }
  }
}
