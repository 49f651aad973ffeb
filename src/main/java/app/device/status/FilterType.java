package app.device.status;

import app.devicestate.ValueSink;
import device.setting.value.IndexedEnumSetting;
import app.bundle.parcel.Valued;

/**
 * Filter type of a device; values are looked up by their id.
 */
public enum FilterType implements Valued {
    /**
     * Ids are explicit and are not ordinals. Because ftUnknown is -1, each id is one less than its
     * ordinal.
     */
    ftUnknown(-1),
    ftDeactivated(0),
    ftInitialFilling(1),
    ftRefilling(2);

    private final int id;


    FilterType(final int id) {
        this.id = id;
    }


    /**
     * Looks up a value by its id.
     */
    public static final FilterType fromId(final int id) {
        // Matches on getValue(), the explicit id.
        return Valued.Lookup.findByValue(FilterType.values(), id);
    }


    @Override
    public final int getValue() {
        return id;
    }


    /**
     * An adapter for {@link FilterType} values.
     */
    public final static class FilterTypeAdapter
        extends IndexedEnumSetting<FilterType> {

        public FilterTypeAdapter(final ValueSink parent) {
            // The adapter's default is ftUnknown.
            super(parent, ftUnknown);
        }


        @Override
        protected final int indexOf(final FilterType value) {
            return value.getValue();
        }


        @Override
        protected final FilterType fromIndex(final int index) {
            return FilterType.fromId(index);
        }
    }
}
