package units.measure;

/**
 * Pressure units
 * Convert from one pressure unit to another
 */
public enum PressureUnit {

    /** bar */
    daBar(1d),
    /** pounds per square inch */
    daPsi(0.0689475729d);

    /** bar in one of these units */
    private final double bars;

    PressureUnit(double bars) {
        this.bars = bars;
    }

    /**
     * Convert a pressure in these units to another unit.
     *
     * @param value The pressure in these units
     * @param toUnits The units of the computed pressure
     * @return The calculated pressure
     */
    public final double convert(double value, PressureUnit toUnits) {

        if (this == toUnits)
            return value;
        else
            return value * bars / toUnits.bars;
    }

}
