/*
 * Abstract DeviceItem subclass whose only code hands its general data to the superclass
 * constructor.
 */
package app.parse.item;

import allinone.status.DeviceTimeFormat;

public abstract class BaseSettings<GeneralData extends DeviceTimeFormat.DeviceData> extends DeviceTimeFormat.DeviceItem<GeneralData> {
    protected BaseSettings(final GeneralData base) {
        super(base);
    }
}
