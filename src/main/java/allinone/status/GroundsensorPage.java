/*
 * Detail page for an online device that fills two headed groups in appendRemedy: consumption data
 * (ground sensor on or off, battery voltage) and device identity (firmware label filled from
 * getName, serial, code number, connection level). It then lets the AdditionalInfoSection created
 * in the constructor append its own rows, and it leaves the summary row list empty.
 */
package allinone.status;

import app.util2.ContextHelper;
import app.parse.item.BasicSettings;
import app.content.page.row.Row;
import app.content.page.row.RowSource;
import app.resources.strings.StringIds;

final class GroundsensorPage
  extends BasicSettings<DeviceTimeFormat.OnlineDevice, AdditionalInfoSection> {
  GroundsensorPage(DeviceTimeFormat.OnlineDevice device) {
    super(device, new AdditionalInfoSection());
  }
  
  @Override
  protected final void appendRemedy(ContextHelper context, Row.RowBuilder builder) {
    builder.addIntRow(StringIds.CustomerAndConsumptionInformation);
    // The on or off text follows bathSupported.
    builder.addText(context, StringIds.Groundsensor, context.getString(this.bathSupported ? StringIds.On : StringIds.Off));
    // Battery voltage is shown with two decimals.
    builder.addValue(context, StringIds.batteriespannung, this.battery, StringIds.volt_short, 2);
    builder.addIntRow(StringIds.DeviceInformations);
    builder.addText(context, StringIds.firmware, this.device.getName());
    builder.addText(context, StringIds.SerialNo, this.device.getSerialNumber());
    builder.addText(context, StringIds.CodeNumber, this.controlNode);
    builder.addResEntry(context, StringIds.syrconnect, this.device.getStatusLevel());
    this.adminInfos.addAdditionalInfo(context, this.device, builder);
  }
  
  @Override
  protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rows, boolean detailed) {}
}
