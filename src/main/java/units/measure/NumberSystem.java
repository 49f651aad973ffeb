/*
 * Enumerates a default entry and decimal, binary, hexadecimal and octal systems.
 */
package units.measure;

/**
 * Units for number systems:
 * decimal, binary, hexadecimal and octal
 */
public enum NumberSystem {

    zsDefault,
    zsDez,
    zsBin,
    zsHex,
    zsOktal

}
