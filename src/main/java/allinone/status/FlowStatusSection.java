/*
 * Adds the leak-protection state row and the inlet pressure row for a profile entry, but only in
 * the detailed view, through the same LeakStatusBase.addPressureFields helper that
 * LeakStatusBase.appendRows uses.
 */
package allinone.status;

import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.content.page.row.RowSource.RowList;
import app.device.status.PresenceState;
import app.parse.item.VersionParser.ProfileSettings;
import app.phone.cache.model.ContactInfo;
import app.util2.ContextHelper.ContextAware;

final class FlowStatusSection extends ProfileSettings {
    FlowStatusSection(ContactInfo deviceConfig, BaseAlarmEntry entry, int index) {
        super(deviceConfig, entry, index);
    }

    @Override
    protected final void appendRows(ContextAware context, RowList rows, boolean detailed) {
        if (detailed) {
            PresenceState state = this.buildMetrics();
            Integer primaryCode = this.bar;
            Double pressure;
            // The raw code is in thousandths, so 2500 becomes 2.5. A missing code stays null, so
            // no pressure text is shown.
            if (primaryCode == null) {
                pressure = null;
            } else {
                double raw = primaryCode.intValue();
                pressure = raw / 1000.0;
            }

            LeakStatusBase.addPressureFields(context, rows, state, pressure);
        }

    }
}
