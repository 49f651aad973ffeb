/*
 * Enumerates time units in ascending size, after a default entry.
 */
package units.measure;

/**
 * Units of time, sorted by size.
 */
public enum Time {

    zeitDefault,
    zeitSec,
    zeitMin,
    zeitH,
    ZeitD,
    zeitA

}
