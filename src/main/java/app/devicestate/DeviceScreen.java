/*
 * Screen that exposes callbacks by item id, applies its configuration through a change listener
 * and creates a BleController for a subpage. hasItem counts a screen as having items only when
 * item 0 yields a non-null callback.
 */
package app.devicestate;

import app.bluetooth.BleController;
import app.device.ble.protocol.DeviceNotFoundListener;
import app.subpage.BaseSubpage;
import app.units.ValueChangeListener;

public interface DeviceScreen extends Screen
{
  public ChangeActions.Callback getItem( int itemId );

  public void applyConfig( ValueChangeListener changeListener );

  public <E extends BaseSubpage & DeviceNotFoundListener> BleController createView( E subpage );

  public final static class DeviceScreenUtils
  {
    public final static boolean hasItem( DeviceScreen screen )
    {
      return( screen.getItem( 0 ) != null );
    }
  }
}
