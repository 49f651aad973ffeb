/*
 * Converts between bytes and standard Base64 text. Encoding is done by hand with the 64-character
 * table and '=' padding, and decoding is handed to the Android Base64 decoder. encodeBitmap
 * compresses a bitmap to JPEG before encoding it. The decode variants can URI-decode the text
 * first or turn the result into a String, and null text gives null bytes.
 */
package app.util2;

import android.graphics.Bitmap;
import android.util.Base64;

import app.util.StringUtils;

public class Base64Utils {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static final String encodeBitmap(final Bitmap bitmap, final int quality) {
        return encode(BitmapUtils.toJpeg(bitmap, quality));
    }

    public static final String encode(final byte[] inputBytes) {
        if (inputBytes == null) {
            return null;
        }

        // The capacity is the exact output length, because every started group of three bytes
        // becomes four characters; for example, 4 bytes give 8 characters.
        final StringBuilder output = new StringBuilder(((inputBytes.length + 2) / 3) * 4);

        for (int idx = 0; idx < inputBytes.length; idx += 3) {
            // Each pass takes three bytes and uses 0 past the end, and the masks cancel the sign
            // extension from byte to int. For the single byte 0x4D the indexes are 19 and 16,
            // followed by two '=', giving "TQ==".
            final int byte1 = inputBytes[idx];
            final int byte2 = idx < inputBytes.length - 1 ? inputBytes[idx + 1] : 0;
            final int byte3 = idx < inputBytes.length - 2 ? inputBytes[idx + 2] : 0;

            output.append(ALPHABET[(byte1 & 0xFF) >> 2]);
            output.append(ALPHABET[((byte1 & 0x03) << 4) | ((byte2 & 0xF0) >> 4)]);
            // The boxed Character gives both branches an object type, and append then uses its
            // text form.
            output.append(idx < inputBytes.length - 1 ? Character.valueOf(ALPHABET[((byte2 & 0x0F) << 2) | ((byte3 & 0xC0) >> 6)]) : "=");
            output.append(idx < inputBytes.length - 2 ? Character.valueOf(ALPHABET[byte3 & 0x3F]) : "=");
        }

        return output.toString();
    }

    public static final byte[] decode(final String inputString) {
        if (inputString == null) {
            return null;
        }

        return android.util.Base64.decode(inputString.trim(), android.util.Base64.DEFAULT);
    }

    public static final byte[] decodeOptionally(final String str, final boolean uriEncoded) {
        return decode(uriEncoded ? StringUtils.uriDecodeNullable(str) : str);
    }

    public static final String decodeToString(final String inputString) {
        final byte[] decodedBytes = Base64Utils.decode(inputString);

        // Null input gives an empty string, and the bytes are read with the platform default
        // charset.
        return decodedBytes != null ? new String(decodedBytes) : "";
    }

}
