/*
 * Enumerates remote commands with a no-action entry at -1 and start and stop at 0 and 1. The
 * private fromValue is reached through the nested RemoteActionAdapter, which uses each action's
 * value as its setting index.
 */
package app.devicestate;

import app.bundle.parcel.Valued;
import device.setting.value.IndexedEnumSetting;

public enum RemoteAction implements Valued
{
  raNoAction( -1 ),
  raStartNow( 0 ),
  raStop( 1 );

  private final int value;

  private RemoteAction( int value )
  {
    this.value = value;
  }

  @Override
  public final int getValue()
  {
    return( value );
  }

  private final static RemoteAction fromValue( int bleValue )
  {
    return( Lookup.findByValue( values(), bleValue ) );
  }

  public static final class RemoteActionAdapter extends IndexedEnumSetting<RemoteAction>
  {
    public RemoteActionAdapter( ValueSink components )
    {
      // Every adapter starts at raNoAction, index -1, and takes no initial value from the caller.
      super( components, raNoAction );
    }

    @Override
    protected final int indexOf( RemoteAction value )
    {
      return( value.getValue() );
    }

    @Override
    protected final RemoteAction fromIndex( int index )
    {
      return( RemoteAction.fromValue( index ) );
    }
  }
}
