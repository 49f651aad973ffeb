/*
 * Screen that supplies a list of view items and, through nested interfaces, the interactions those
 * items support: clickable items bind to a device connector by item id, checkable items decide
 * whether a value may be toggled, table items create and fill a picker, and popup items create a
 * dialog with its allowed results and apply the dialog's response code.
 */
package app.devicestate;

import android.content.Context;
import android.util.Pair;

import allinone.status.DeviceConnector;
import app.ui.subpage.model.PickerBase;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.DialogResult;

import java.util.EnumSet;
import java.util.List;

public interface ItemProvider extends Screen
{
  public List<ViewItem<?>> getItems();

  public static interface ClickableItems extends ItemProvider
  {
    public void bind( Context context, int itemId, DeviceConnector connector );
  }

  public static interface CheckableItems extends ItemProvider
  {
    public boolean canToggle( int itemId, int value );

    public static interface TableItems extends CheckableItems
    {
      public PickerBase createTable( int itemId, int value );

      public boolean fillTable( int itemId, int value, PickerBase picker );
    }

    public static interface PopupItems extends CheckableItems
    {
      public Pair<? extends BaseDialog<?>, EnumSet<DialogResult>> createPopup( int itemId, int value, boolean visible );

      public boolean applyPopup( int itemId, int value, BaseDialog<?> dialog, int responseCode );
    }
  }
}
