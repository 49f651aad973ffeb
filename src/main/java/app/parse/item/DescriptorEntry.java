package app.parse.item;

import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import allinone.status.DeviceTimeFormat.DeviceData;
import app.util2.JsonReader;

/**
 * Adds only a descriptor. Both overrides are final and delegate unchanged, so subclasses cannot
 * alter parameter reading or writing.
 */
public abstract class DescriptorEntry extends DeviceData {
    protected final BaseItem descriptor;

    protected DescriptorEntry(BaseItem descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected final void appendCommands(FlaggedStringList flags) {
        super.appendCommands(flags);
    }

    @Override
    protected final boolean readAttribute(JsonReader reader, int index) {
        return super.readAttribute(reader, index);
    }
}
