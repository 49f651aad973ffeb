/*
 * Converts temperatures through Celsius. toCelsius maps a value in this unit to Celsius,
 * fromCelsius maps Celsius into this unit, and convert chains them; the unconverted entry is
 * treated as Celsius.
 */
package units.measure;

/**
 * Temperature units
 * Convert from one temperature unit to another
 * Use the value for tempUnconverted for no conversion
 */
public enum Temperature {

    /** celsius temperature but without conversion */
    tempUnconverted,
    /** temperature in Celsius */
    tempCelsius,
    /** temperature in kelvin */
    tempKelvin,
    /** temperature in Fahrenheit */
    tempFahrenheit;


    /**
     * Returns the given unit's fromCelsius of value, so the result is in that unit; a null unit
     * yields 0.
     */
    public static final double toCelsius(double value, Temperature temperature) {

        if (temperature == null)
            return 0;
        else
            return temperature.fromCelsius(value);
    }


    public final double toCelsius(double value) {

        double factor = 0;
        switch (this) {
        case tempUnconverted:
        case tempCelsius:
            break;
        case tempKelvin:
            factor = -273.15;
            break;
        case tempFahrenheit:
            // Fahrenheit scales and shifts the value itself, leaving factor at 0.
            value = (value - 32) / 1.8;
            break;
        default:
            return 0;
        }
        return value + factor;
    }


    public final double fromCelsius(double value) {

        double factor = 0;
        switch (this) {
        case tempUnconverted:
        case tempCelsius:
            break;
        case tempKelvin:
            factor = 273.15;
            break;
        case tempFahrenheit:
            factor = 32;
            value = value * 1.8;
            break;
        default:
            return 0;
        }
        return value + factor;
    }

    /**
     * Convert a temperature in these units to another unit.
     *
     * @param value The temperature in these units
     * @param toUnits The units of the computed temperature
     * @return The calculated temperature
     */
    public final double convert(double value, Temperature toUnits) {

        // Otherwise it goes through Celsius: 212 Fahrenheit to Kelvin gives (212 - 32) / 1.8 =
        // 100, then 100 + 273.15 = 373.15. A null target yields 0.
        if (this == toUnits)
            return value;
        else
            return toCelsius(toCelsius(value), toUnits);
    }

}
