/*
 * Turns hex color text into an int by stripping every '#', stretching or cutting the remaining
 * digits to exactly eight with alpha first, and parsing them through MathUtils.parseHexLong. Null
 * or empty text gives 0xFF000000.
 */
package app.util;

public final class ColorParser {
    // Normalizes the hex text to eight digits (alpha first) before parsing it.
    public static final int parseColor(String str) {
        if (str != null) {
            // Removes every '#', not only a leading one.
            String replaceRegexAll = StringUtils.replaceRegexAll(str, "#", "");
            int length = replaceRegexAll.length();
            if (length == 0) {
                return -16777216;
            }
            if (length != 3) {
                // Four digits double each one, so the first pair is alpha: "8abc" becomes
                // "88aabbcc".
                if (length == 4) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(replaceRegexAll.charAt(0));
                    sb.append(replaceRegexAll.charAt(0));
                    sb.append(replaceRegexAll.charAt(1));
                    sb.append(replaceRegexAll.charAt(1));
                    sb.append(replaceRegexAll.charAt(2));
                    sb.append(replaceRegexAll.charAt(2));
                    sb.append(replaceRegexAll.charAt(3));
                    sb.append(replaceRegexAll.charAt(3));
                    replaceRegexAll = sb.toString();
                } else if (length == 6) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("FF");
                    sb5.append(replaceRegexAll);
                    replaceRegexAll = sb5.toString();
                } else if (length != 8) {
                    if (length > 8) {
                        replaceRegexAll = replaceRegexAll.substring(0, 8);
                    } else if (length < 6) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("FF");
                        sb2.append(replaceRegexAll);
                        sb2.append(StringUtils.repeatChar(replaceRegexAll.charAt(length - 1), 6 - length));
                        replaceRegexAll = sb2.toString();
                    } else {
                        // Seven digits repeat the first one: "1234567" becomes "11234567".
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(replaceRegexAll.charAt(0));
                        sb3.append(replaceRegexAll);
                        replaceRegexAll = sb3.toString();
                    }
                } else {
                    // Casting the long to int keeps the low 32 bits, so an alpha of 80 or above
                    // yields a negative int.
                    return (int) MathUtils.parseHexLong(replaceRegexAll);
                }
                return (int) MathUtils.parseHexLong(replaceRegexAll);
            }
            // Three digits double each one behind an "FF" alpha: "abc" becomes "FFaabbcc".
            StringBuilder sb4 = new StringBuilder();
            sb4.append("FF");
            sb4.append(replaceRegexAll.charAt(0));
            sb4.append(replaceRegexAll.charAt(0));
            sb4.append(replaceRegexAll.charAt(1));
            sb4.append(replaceRegexAll.charAt(1));
            sb4.append(replaceRegexAll.charAt(2));
            sb4.append(replaceRegexAll.charAt(2));
            replaceRegexAll = sb4.toString();
            return (int) MathUtils.parseHexLong(replaceRegexAll);
        }
        return -16777216;
    }
}
