package allinone.status;

import app.util.StringUtils;
import app.util2.Base58;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The passphrase of a device's own Wi-Fi access point, derived from its serial number: the first 16
 * characters of the Base58 text of the SHA-256 hash of the serial (UTF-8).
 */
public final class PasswordGenerator {
    private static final int LENGTH = 16;

    private PasswordGenerator() {
    }

    /**
     * Null for a null or empty serial number.
     */
    public static String generatePassword(String serialNumber) {
        if (StringUtils.isEmpty(serialNumber)) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(serialNumber.getBytes(StandardCharsets.UTF_8));
            return Base58.encode(hash).substring(0, LENGTH);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
