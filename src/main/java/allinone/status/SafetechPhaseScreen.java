package allinone.status;

import app.util2.ContextHelper;
import app.parse.item.SensorSettings;
import app.content.page.row.RowSource;
import app.phone.cache.model.ContactInfo;
import app.suite.product.main.support.cloud.CloudState;

/**
 * Sensor settings for a Safetech contact. The extra state exists only when withExtras is true.
 */
final class SafetechPhaseScreen
        extends SensorSettings<SafetechPhaseScreen.ExtraState> {
    SafetechPhaseScreen(ContactInfo contact, CloudState.Device.Values values, int index, boolean withExtras) {
        super(contact, values, index, withExtras ? new SafetechPhaseScreen.ExtraState() : null);
    }

    @Override
    protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rows, boolean detailed) {
        if (!detailed) {
            return;
        }
        // A null apv gives a null profile text; apn is passed through unchanged as the last value.
        SafetechDeviceBase.addValveStatus(contextAware, rows, this.valve, this.apv == null ? null : LeakageProfile.describe(contextAware, this.apv.intValue()), this.apn);
        if (this.extra != null) {
            // The hardness row is added only when the screen was built with extras.
            this.extra.addValveStatus(contextAware, rows);
        }
    }

    static final class ExtraState
            extends SensorSettings.ExtraState {
        final void addValveStatus(ContextHelper.ContextAware contextAware, RowSource.RowList rows) {
            SafetechDeviceBase.ExtraState.addValve(contextAware, rows, this.hardness);
        }
    }
}
