package allinone.status;

import app.util2.ContextHelper;
import app.suite.product.main.allinone.base.ScreenBase;
import app.content.page.row.RowSource;
import app.phone.cache.model.ContactInfo;
import app.suite.product.main.support.cloud.CloudState;

final class CartridgeScreen
  extends ScreenBase
{
  CartridgeScreen(ContactInfo contact, CloudState.Device.Values values, int index)
  {
    super(contact, values, index);
  }
  
  @Override
  protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rows, boolean detailed)
  {
    // The same cartridge row as SafetechScreen, added even when not detailed.
    SafetechScreen.addCartridgeType(contextAware, rows, this.reading);
  }
}
