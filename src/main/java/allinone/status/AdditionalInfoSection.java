/*
 * Appends an admin-only block of network details to a device status page. The block holds optional
 * MAC, IP and subnet texts and a bluetoothLevel count with a seconds unit. For MQTT ports 1883 and
 * 8883 it adds a yes/no open flag and, when a date is known, that date formatted with the device's
 * configuration. Fields inherited from NetworkInfoBase are only read; nothing is stored.
 */
package allinone.status;

import android.content.Context;

import app.content.page.row.Row.RowBuilder;
import app.parse.item.NetworkInfoBase;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.resources.strings.StringIds;
import app.util.StringUtils;
import app.util2.ContextHelper;

import java.util.Date;

public final class AdditionalInfoSection extends NetworkInfoBase {
    public final void addAdditionalInfo(ContextHelper helper, DeviceTimeFormat.OnlineDevice onlineDevice, RowBuilder builder) {
        Context context = helper.getContext();
        AccountInfo accountInfo = builder.getAccountInfo();
        // Without account info, or outside an admin context, the method adds nothing, not even the
        // heading row.
        if (accountInfo != null && accountInfo.isAdminContext(context)) {
            builder.addIntRow(StringIds.AdditionalInformations);
            // Address strings that StringUtils reports as empty get no row, rather than a row with
            // a blank value.
            if (StringUtils.isNotEmpty(this.macAddress)) {
                builder.addText(helper, StringIds.device_common_status_macaddress, this.macAddress);
            }

            if (StringUtils.isNotEmpty(ipAddress)) {
                builder.addText(helper, StringIds.converter_firmware_version, ipAddress);
            }

            if (StringUtils.isNotEmpty(subnetMask)) {
                builder.addText(helper, StringIds.converter_bootloader_version, subnetMask);
            }

            builder.addCount(helper, StringIds.bootloader_timeout, bluetoothLevel, StringIds.sec);
            // The open-flag row is always added. The date row below it appears only when a date is
            // present, and the same deviceConfig formats both port dates.
            builder.addText(helper, StringIds.mqtt_port_1883_opened, helper.getString(p1883Enabled ? StringIds.ja : StringIds.nein));
            ContactInfo deviceConfig = onlineDevice.getDeviceConfig();
            Date date1883 = p1883Date;
            if (date1883 != null) {
                String text = DeviceTimeFormat.formatDeviceDate(context, date1883, false, true, true, deviceConfig);
                builder.addText(helper, StringIds.mqtt_port_1883, text);
            }

            builder.addText(helper, StringIds.mqtt_port_8883_opened, helper.getString(p8883Enabled ? StringIds.ja : StringIds.nein));
            Date date8883 = this.p8883Date;
            if (date8883 != null) {
                String text = DeviceTimeFormat.formatDeviceDate(context, date8883, false, true, true, deviceConfig);
                builder.addText(helper, StringIds.mqtt_port_8883, text);
            }

        }
    }
}
