package units.measure;

/**
 * Volume units
 * Convert from one volume unit to another
 */
public enum VolumeUnit {

    /** liters */
    vLiter(1d),
    /** cubic meters */
    vM_3(1000d),
    /** United States gallons */
    vGallon_am(3.785411784d);

    /** liters in one of these units */
    private final double liters;

    VolumeUnit(double liters) {
        this.liters = liters;
    }

    /**
     * Convert a volume in these units to another unit.
     *
     * @param value The volume in these units
     * @param toUnits The units of the computed volume
     * @return The calculated volume
     */
    public final double convert(double value, VolumeUnit toUnits) {

        if (this == toUnits)
            return value;
        else
            return value * liters / toUnits.liters;
    }

}
