package d.a.d.k.a0.format;

/**
 * Marks the source of a wheel picker's value change.
 */
public interface PickerEvent {
}
