/*
 * Holds up to four water hardness region values, one slot each for D, GB, F and US, each an
 * IntSetting owned by the given sink. parseRegions fills them from text, getRegion and
 * assignRegion read and change them by HardnessType, and writeRegion emits one slot as a command.
 */
package app.data.base;

import app.device.status.HardnessType;
import app.devicestate.ValueSink;
import device.setting.value.BaseSetting;
import device.setting.value.IntSetting;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.util.ArrayUtils;
import app.util.StringUtils;
import app.util2.Tracer;

import org.w3c.dom.Node;

public final class Regions {
    /**
     * Slots stay null until parsed or assigned; a null slot reads as 0 and writes nothing.
     */
    private final IntSetting[] regions = {null, null, null, null};
    private final ValueSink owner;

    public Regions(ValueSink owner) {
        this.owner = owner;
    }

    private final void setRegion(int index, String value) {
        // Only fills an empty slot, so after clearAll the first entry for a region wins: in "D:5
        // D:9" the slot keeps the value from D:5.
        if (regions[index] == null) {
            regions[index] = new IntSetting(owner, 0);
            regions[index].deserialize(value);
        }
    }

    private static final int toIndex(HardnessType type) {
        // Fixed and non-fixed variants share a slot; any other type gives -1, which getRegion maps
        // to 0 and assignRegion rejects.
        switch (type) {
            case whtD:
            case whtDFix:
                return 0;
            case whtGb:
            case whtGbFix:
                return 1;
            case whtF:
            case whtFFix:
                return 2;
            case whtUs:
            case whtUsFix:
                return 3;
        }
        return -1;
    }

    private final void clearAll() {
        final IntSetting[] settings = regions;
        for (int i = 0; i < settings.length; i ++) {
            settings[i] = null;
        }
    }

    public final int getRegion(HardnessType type) {
        int index = toIndex(type);
        return (index < 0) ? 0 : getRegionAt(index);
    }

    public final void writeRegion(XmlRequestBuilder builder, Node parent, String service, HardnessType type) {
        if (StringUtils.isNotEmpty(service)) {
            final int index = toIndex(type);
            if (index >= 0) {
                final BaseSetting value = regions[index];
                if (value != null) {
                    value.addCommand(builder, parent, service);
                }
            }
        }
    }

    private final int getRegionAt(int index) {
        final IntSetting value = regions[index];
        return (value == null) ? 0 : value.getValue();
    }

    public final void parseRegions(String src) {
        // Entries are space-separated id:value pairs, with ids compared normalized and
        // case-insensitively; unknown ids are skipped, and every slot not mentioned stays null
        // after this call.
        clearAll();
        final String[] items = StringUtils.splitOrEmpty(src, " ");
        for (String item : items) {
            final String[] parts = StringUtils.splitOrEmpty(item, ":");
            final String id = ArrayUtils.stringAt(parts, 0), value = ArrayUtils.stringAt(parts, 1);
            if (Tracer.debugEnabled) Tracer.assertEqual(this, "Ident: " + id + ", value:" + value);
            if (StringUtils.equalsNormalized(id, "D", true)) {
                setRegion(0, value);
            } else if (StringUtils.equalsNormalized(id, "GB", true)) {
                setRegion(1, value);
            } else if (StringUtils.equalsNormalized(id, "F", true)) {
                setRegion(2, value);
            } else if (StringUtils.equalsNormalized(id, "US", true)) {
                setRegion(3, value);
            }
        }
    }

    public final boolean assignRegion(HardnessType type, int value) {
        int index = toIndex(type);
        return (index >= 0) && updateRegion(index, value);
    }

    private final boolean updateRegion(int index, int value) {
        final IntSetting item = regions[index];
        // A new slot is marked dirty and reported as changed; an existing slot reports whatever
        // setIfChanged returns.
        if (item == null) {
            final IntSetting created = new IntSetting(owner, value);
            regions[index] = created;
            created.markDirty();
            return true;
        } else {
            return item.setIfChanged(value);
        }
    }
}
