/*
 * Lists reservoir sizes, each with a liter count and a counted flag, and uses the ordinal as the
 * stored value. The constants from rstNormal4Liters to rstNormal30Liters and from rstEwc5Liters to
 * rstEwc600Liters form the two ranges that ReadingType walks in declaration order. Order inside
 * each range therefore decides display order and position.
 */
package app.device.status;

import app.devicestate.ValueSink;
import device.setting.value.IndexedEnumSetting;
import app.bundle.parcel.Valued;

/**
 * Reservoir sizes in liters; the values are the ordinals and can not be changed.
 */
public enum ReservoirType implements Valued {

    /**
     * Constants that are not counted are skipped when ReadingType numbers sizes for a wheel
     * column.
     */
    rstUnknown(0, false),
    rstNormal4Liters(4),

    rstNormal6Liters(6, false),
    rstNormal7Liters(7),

    rstNormal14Liters(14),
    rstNormal30Liters(30, false),

    rstEwc5Liters(5),
    rstEwc10Liters(10),
    /**
     * This shares 14 liters with rstNormal14Liters but has a different ordinal, so liters cannot
     * identify a constant.
     */
    rstEwc14Liters(14),
    rstEwc18Liters(18),
    rstEwc20Liters(20),
    rstEwc23Liters(23),

    rstEwc30Liters(30),
    rstEwc40Liters(40),
    rstEwc50Liters(50),

    rstEwc60Liters(60),
    rstEwc70Liters(70),
    rstEwc80Liters(80),

    rstEwc120Liters(120),
    rstEwc140Liters(140),
    rstEwc180Liters(180),

    rstEwc250Liters(250),
    rstEwc400Liters(400),
    rstEwc600Liters(600);

    private final int liters;
    private final boolean counted;


    /**
     * Sizes declared with only a liter count are counted.
     */
    ReservoirType(final int liters) {
        this(liters, true);
    }


    ReservoirType(final int liters, final boolean counted) {
        this.liters = liters;
        this.counted = counted;
    }


    /**
     * Looks up a value by its id.
     */
    public final static ReservoirType fromId(final int id) {
        return Valued.Lookup.findByValue(ReservoirType.values(), id);
    }


    @Override
    public final int getValue() {
        // The value is the ordinal, not the liter count: rstNormal4Liters gives 1, not 4.
        return ordinal();
    }


    public final int getLiters() {
        return liters;
    }


    public final boolean isCounted() {
        return counted;
    }


    /**
     * An adapter for {@link ReservoirType} values.
     */
    public final static class ReservoirTypeAdapter
        extends IndexedEnumSetting<ReservoirType> {

        public ReservoirTypeAdapter(final ValueSink parent) {
            super(parent, rstUnknown);
        }


        @Override
        protected final int indexOf(final ReservoirType value) {
            return value.getValue();
        }


        @Override
        protected final ReservoirType fromIndex(final int index) {
            return ReservoirType.fromId(index);
        }


        /**
         * Resets the stored setting to rstUnknown, whose value is 0.
         */
        public final void takeDirty() {
            setValue(rstUnknown);
        }
    }

}
