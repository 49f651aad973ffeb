/*
 * Alarm-entry screen that, in detailed mode only, lists valve state, leakage volume and profile
 * name through SafetechDeviceBase.addValveStatus. It then adds a hardness row when the optional
 * ExtraState is present, and that state is created only when withExtras is true.
 */
package allinone.status;

import app.util2.ContextHelper;
import app.parse.item.SensorSettings;
import app.content.page.row.RowSource;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.phone.cache.model.ContactInfo;

final class SafetechPhaseScreen
        extends SensorSettings<SafetechPhaseScreen.ExtraState> {
    SafetechPhaseScreen(ContactInfo contact, BaseAlarmEntry values, int index, boolean withExtras) {
        super(contact, values, index, withExtras ? new SafetechPhaseScreen.ExtraState() : null);
    }

    @Override
    protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rows, boolean detailed) {
        if (!detailed) {
            return;
        }
        // A null apv gives null volume text; otherwise its int value is formatted by
        // LeakageProfile.describeVolume.
        SafetechDeviceBase.addValveStatus(contextAware, rows, this.valve, this.apv == null ? null : LeakageProfile.describeVolume(contextAware, this.apv.intValue()), this.apn);
        if (this.hardnessSettings != null) {
            this.hardnessSettings.addValveStatus(contextAware, rows);
        }
    }

    static final class ExtraState
            extends SensorSettings.HardnessSettings {
        final void addValveStatus(ContextHelper.ContextAware contextAware, RowSource.RowList rows) {
            // Reuses the outer ExtraState's static hardness-row helper with this state's hardness.
            SafetechDeviceBase.ExtraState.addValve(contextAware, rows, this.hardness);
        }
    }
}
