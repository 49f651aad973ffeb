/*
 * Generic settings base whose summary row list is always empty, because appendRows is final and
 * does nothing, so subclasses cannot add summary rows.
 */
package allinone.status;

import app.util2.ContextHelper;
import app.parse.item.BaseSettings;
import app.content.page.row.RowSource;

public abstract class BaseDeviceScreen<GeneralData extends DeviceTimeFormat.DeviceData>
  extends BaseSettings<GeneralData>
{
  protected BaseDeviceScreen(GeneralData device)
  {
    super(device);
  }
  
  @Override
  protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rows, boolean detailed) {}
}
