package app.intent.option;

/**
 * Hour format of a time picker: as the device is set, 12 hours with AM/PM, or 24 hours.
 */
public enum TimeFormat {

    hfDevice,
    hfAmPm,
    hf24Hours

}
