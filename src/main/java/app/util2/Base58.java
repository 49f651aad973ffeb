/*
 * Encodes bytes as Base58 text by reading the whole input as one unsigned big integer and dividing
 * it by 58 again and again, turning each remainder into a character. encode builds a new string.
 * encodeTo appends to a caller's builder using the class alphabet. encodeWith does the arithmetic
 * for any alphabet and returns false, appending nothing, for null or empty input.
 */
package app.util2;

import java.math.BigInteger;

public final class Base58 {

    private static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
    private static final BigInteger BASE = BigInteger.valueOf(ALPHABET.length);

    public static final String encode(final byte[] input) {
        if (isEmpty(input)) {
            return "";
        }

        final StringBuilder sb = new StringBuilder();

        encodeTo(input, sb);

        return sb.toString();
    }

    public static final boolean encodeTo(final byte[] input, final StringBuilder output) {
        return encodeWith(ALPHABET, input, output);
    }

    /**
     * The divisor is fixed by the class alphabet's length, so a passed alphabet needs at least 58
     * characters to cover every remainder.
     */
    public static final boolean encodeWith(char[] alphabet, final byte[] input, final StringBuilder output) {
        if (isEmpty(input)) {
            if (Tracer.debugEnabled) {
                Tracer.assertNotEqual(Base58.class, "source is empty!");
            }

            return false;
        }

        // Signum 1 makes the bytes read as a non-negative number even when the first byte has its
        // high bit set.
        BigInteger bigInt = new BigInteger(1, input);

        // Input whose bytes are all zero becomes the single first character of the alphabet.
        if (bigInt.compareTo(BigInteger.ZERO) == 0) {
            output.append(alphabet[0]);
        } else {
            // digits are inserted after any text already in the builder
            final int insertPos = output.length();

            // Remainders come out least significant first, so each one is inserted at the same
            // position, which pushes the earlier digits right. For example, {0x01, 0x00} is 256 =
            // 4*58 + 24, so the output is alphabet[4] then alphabet[24], which is "5R".
            while (bigInt.compareTo(BigInteger.ZERO) > 0) {
                final BigInteger[] divAndRem = bigInt.divideAndRemainder(BASE);
                bigInt = divAndRem[0];
                int charIdx = divAndRem[1].intValue();

                output.insert(insertPos, alphabet[charIdx]);
            }
        }

        return true;
    }

    private static final boolean isEmpty(final byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

}
