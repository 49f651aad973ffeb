package allinone.status;

import app.util2.ContextHelper;
import app.parse.item.BasicSettings;
import app.content.page.row.Row;
import app.content.page.row.RowSource;
import app.resources.strings.StringIds;

/**
 * Status page for an online device with a ground sensor. It adds no summary rows; all its output
 * goes to the remedy section.
 */
final class GroundsensorPage
  extends BasicSettings<DeviceTimeFormat.OnlineDevice, AdditionalInfoSection> {
  GroundsensorPage(DeviceTimeFormat.OnlineDevice device) {
    super(device, new AdditionalInfoSection());
  }
  
  @Override
  protected final void appendRemedy(ContextHelper context, Row.RowBuilder builder) {
    builder.add(StringIds.CustomerAndConsumptionInformation);
    builder.add(context, StringIds.Groundsensor, context.getString(this.groundsensor ? StringIds.On : StringIds.Off));
    // Battery voltage is shown with two decimals.
    builder.add(context, StringIds.batteriespannung, this.battery, StringIds.volt_short, 2);
    builder.add(StringIds.DeviceInformations);
    builder.add(context, StringIds.firmware, this.device.getName());
    builder.add(context, StringIds.SerialNo, this.device.getSerialNumber());
    builder.add(context, StringIds.CodeNumber, this.codeNumber);
    builder.addRow(context, StringIds.syrconnect, this.device.getOnlineState().getStatus());
    this.additionalInfo.addAdditionalInfo(context, this.device, builder);
  }
  
  @Override
  protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rows, boolean detailed) {}
}
