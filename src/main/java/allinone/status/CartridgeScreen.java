/*
 * Alarm-entry screen whose only summary row is the cartridge type, delegated to
 * SafetechScreen.addCartridgeType with the inherited reading field.
 */
package allinone.status;

import app.util2.ContextHelper;
import app.suite.product.main.allinone.base.ScreenBase;
import app.content.page.row.RowSource;
import app.phone.cache.model.ContactInfo;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;

final class CartridgeScreen
  extends ScreenBase
{
  CartridgeScreen(ContactInfo contact, BaseAlarmEntry values, int index)
  {
    super(contact, values, index);
  }
  
  @Override
  protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rows, boolean detailed)
  {
    // A null reading passes null text for the row instead of skipping it.
    SafetechScreen.addCartridgeType(contextAware, rows, this.reading);
  }
}
