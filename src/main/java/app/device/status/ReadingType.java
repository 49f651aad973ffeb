/*
 * Lists reading types, each with a numeric id, a text resource and a reusable flag, and parses
 * them from names or numeric strings. Each type maps to a fixed range of ReservoirType constants:
 * rtEwc to the EWC sizes, every other type to the normal sizes. getReservoirType and buildSettings
 * both walk that range and number only counted reservoirs. The position shown in a buildSettings
 * wheel column is therefore the index that getReservoirType turns back into a reservoir.
 */
package app.device.status;

import android.content.Context;

import app.units.UnitSystem;
import app.resources.strings.StringIds;
import app.devicestate.ValueSink;
import device.setting.value.IndexedEnumSetting;
import app.util2.ContextHelper;
import app.bundle.parcel.Coded;
import app.bundle.parcel.HasContext;
import app.bundle.parcel.Valued;
import app.util.StringUtils;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.EnumFormatter;
import d.a.d.k.a0.range.IntListScale;
import d.a.d.k.a0.base.BaseRange;

import java.util.List;

/**
 * Reading type of a device; values are looked up by their id.
 */
public enum ReadingType implements Valued, Coded {
    /**
     * Id -1 is also the fallback id used by fromStringOrUnknown.
     */
    rtUnknown(-1, StringIds.cs_symbol_hypen, false),
    rtHwe(0, StringIds.hwe, false),
    rtHve(1, StringIds.hve, true),
    rtHvePlus(2, StringIds.hvePlus, true),
    rtEwc(3, StringIds.Resin, false);

    private final int id;
    private final boolean reusable;
    private final int textRes;


    ReadingType(final int id, final int nameRes, final boolean reusable) {
        this.id = id;
        this.textRes = nameRes;
        this.reusable = reusable;
    }


    /**
     * Converts a string to an enumeration value.
     *
     * @param kind Text representation of a reading type.
     * @return Enumeration value.
     */
    public final static ReadingType fromName(final String kind) {
        // Matching ignores case; any other text gives rtUnknown, and a null argument throws
        // NullPointerException from equalsIgnoreCase.
        if (kind.equalsIgnoreCase("hwe")) {
            return rtHwe;
        }
        if (kind.equalsIgnoreCase("hve")) {
            return rtHve;
        }
        if (kind.equalsIgnoreCase("hvePlus")) {
            return rtHvePlus;
        }
        if (kind.equalsIgnoreCase("ewc")) {
            return rtEwc;
        }
        return rtUnknown;
    }


    /**
     * The selected position comes from List.indexOf, so a type absent from the list gives -1.
     */
    public final static WheelColumn buildColumn(final List<ReadingType> values, final ReadingType selected) {
        final WheelColumn column = new WheelColumn();
        column.addItem(EnumFormatter.fromList(ReadingType.class, values));
        column.setValue(values.indexOf(selected));
        return column;
    }


    public final static ReadingType fromStringOrUnknown(final String jsonReadingTypeString) {
        // Text that parseIntOr cannot read falls back to -1, the id of rtUnknown, before the
        // lookup.
        return fromId(StringUtils.parseIntOr(jsonReadingTypeString, rtUnknown.id));
    }


    /**
     * Looks up a value by its id.
     */
    private final static ReadingType fromId(final int id) {
        return Valued.Lookup.findByValue(ReadingType.values(), id);
    }


    /**
     * Unlike fromStringOrUnknown, this returns null when parseIntOrNull rejects the text, not a
     * default.
     */
    public final static ReadingType fromString(final String jsonReadingTypeString) {
        final Integer id = StringUtils.parseIntOrNull(jsonReadingTypeString);
        return id == null ? null : fromId(id);
    }


    /**
     * The Coded id here is the text resource; getValue returns the numeric id.
     */
    @Override
    public final int getId() {
        return textRes;
    }


    /**
     * Returns the counted {@link ReservoirType} at the given position within the range of this {@link ReadingType}.
     */
    public final ReservoirType getReservoirType(final int index) {
        final ReservoirType[] types = ReservoirType.values();
        final ReservoirType minimum;
        final ReservoirType maximum;
        switch (this) {
            case rtEwc:
                minimum = ReservoirType.rstEwc5Liters;
                maximum = ReservoirType.rstEwc600Liters;
                break;
            case rtHwe:
            case rtHve:
            case rtHvePlus:
            default:
                minimum = ReservoirType.rstNormal4Liters;
                maximum = ReservoirType.rstNormal30Liters;
        }
        // validIndex counts the counted types seen so far. It starts at -1 so the first counted
        // type gets position 0. Example for rtHwe with index 1: 4 liters is counted (0), 6 liters
        // is not (still 0), and 7 liters is counted (1) and matches, giving rstNormal7Liters. An
        // index past the last counted type leaves rstUnknown.
        int ordinal;
        int validIndex = -1;
        ReservoirType result = ReservoirType.rstUnknown;
        final int end = maximum.ordinal();
        for (ordinal = minimum.ordinal(); ordinal <= end; ++ordinal) {
            final ReservoirType type = types[ordinal];
            if (type.isCounted()) {
                ++validIndex;
            }
            if (validIndex == index) {
                // Setting ordinal to end lets the loop's increment end the walk, so the first
                // match is kept.
                ordinal = end;
                result = type;
            }
        }
        return result;
    }


    /**
     * Builds a wheel column of the counted reservoir sizes of this {@link ReadingType}, with the given type selected.
     */
    public final WheelColumn buildSettings(final ContextHelper.ContextAware context, final ReservoirType type) {
        final ReservoirType[] types = ReservoirType.values();
        final ReservoirType minimum;
        final ReservoirType maximum;
        switch (this) {
            case rtEwc:
                minimum = ReservoirType.rstEwc5Liters;
                maximum = ReservoirType.rstEwc600Liters;
                break;
            case rtHwe:
            case rtHve:
            case rtHvePlus:
            default:
                minimum = ReservoirType.rstNormal4Liters;
                maximum = ReservoirType.rstNormal30Liters;
        }
        final int end = maximum.ordinal();

        int ordinal;
        // index stays -1 when the given type lies outside this range. For a type inside it, index
        // is the number of counted types before it.
        int index = -1;
        int validIndex = 0;
        for (ordinal = minimum.ordinal(); ordinal <= end; ++ordinal) {
            final ReservoirType current = types[ordinal];
            if (type == current) {
                index = validIndex;
            }
            if (current.isCounted()) {
                ++validIndex;
            }
        }

        // The second pass fills the array sized by the first, in the same order, so positions line
        // up with index and with getReservoirType. For rtHwe the counted sizes are 4, 7 and 14, so
        // unconverted values are [4, 7, 14] and rstNormal14Liters selects position 2.
        final int[] values = new int[validIndex];
        validIndex = 0;
        final UnitSystem units = UnitSystem.fromProvider(context);
        final boolean metric = units.isVolumeConverted();
        for (ordinal = minimum.ordinal(); ordinal <= end; ++ordinal) {
            final ReservoirType current = types[ordinal];
            if (current.isCounted()) {
                final int liters = current.getLiters();
                // When the unit system converts volumes, each liter count is shown in display
                // units; otherwise the raw liters are used.
                if (metric) {
                    values[validIndex] = units.convertToDisplay(liters);
                } else {
                    values[validIndex] = liters;
                }
                ++validIndex;
            }
        }

        final BaseRange slice = IntListScale.of(values);
        // The suffix is the volume unit resource of the same unit system, so the labels match the
        // converted numbers.
        slice.getSuffix().replaceWithInt(units.getVolumeRes());
        final WheelColumn column = new WheelColumn();
        column.addItem(slice);
        column.setValue(index);
        return column;
    }


    public final String getText(final Context src) {
        return StringUtils.resourceText(src, textRes);
    }


    public final String getTextFor(final HasContext src) {
        return StringUtils.contextResourceString(src, textRes);
    }


    @Override
    public final int getValue() {
        return id;
    }


    public final boolean isReusable() {
        return reusable;
    }


    /**
     * An adapter for {@link ReadingType} values.
     */
    public final static class ReadingTypeAdapter
        extends IndexedEnumSetting<ReadingType> {

        public ReadingTypeAdapter(final ValueSink parent, final ReadingType defaultValue) {
            super(parent, defaultValue);
        }


        @Override
        protected final int indexOf(final ReadingType value) {
            // The adapter stores the numeric id, not the ordinal, and reads it back through the
            // private fromId.
            return value.getValue();
        }


        @Override
        protected final ReadingType fromIndex(final int index) {
            return ReadingType.fromId(index);
        }
    }
}
