/*
 * Splits a processing request into calls to the cipher's processBlock according to its spec. When
 * a length breaks the alignment, it marks the cipher padded and throws. getInstance hands out a
 * single shared blockwise mode.
 */
package crypto.stream;

import app.util2.AppInfoUtil;

import java.security.InvalidKeyException;

public abstract class CipherMode {


    /**
     * sneakyThrow lets a checked InvalidKeyException leave processBlocks, which declares none.
     */
    final void failLength(CipherBase cipher) {

        // the checked exception is thrown without being declared
        throw CipherMode.<RuntimeException>sneakyThrow(new InvalidKeyException(
                "Message length for " +
                AppInfoUtil.getObjectClassName(this) +
                " must be a multiple of " +
                cipher.spec.alignment + " bytes"));
    }


    abstract void processBlocks(
            CipherBase cipher, byte[] sourceBuffer, int sourceStart, byte[] destinationBuffer, int destinationStart, int length);


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

        // The cast is erased at run time and T is inferred as RuntimeException, so the compiler
        // asks for no throws clause; the return type only lets callers write throw.
        throw (T) thrown;
    }


    private static final class BlockwiseMode extends CipherMode {

        BlockwiseMode() {
        }

        @Override
        final void processBlocks(CipherBase cipher, byte[] sourceBuffer, int sourceStart, byte[] destinationBuffer, int destinationStart, int length) {

            // Alignment 1, as for RC4, passes the whole length in one call.
            if (cipher.spec.alignment == 1) {
                cipher.processBlock(sourceBuffer, sourceStart, destinationBuffer, destinationStart, length);
            }
            else {
                int j = length - cipher.spec.blockSize;
                int i = 0;
                // process complete blocks
                while (i <= j) {
                    cipher.processBlock(
                            sourceBuffer, sourceStart + i, destinationBuffer, destinationStart + i, cipher.spec.blockSize);
                    i += cipher.spec.blockSize;
                }
                // l equals length minus i. For block 16 and length 40, blocks at 0 and 16 are
                // processed, i ends at 32, and l = 24 - 16 = 8 bytes at offset 32; length 32 gives
                // l = 0.
                int l = j - (i - cipher.spec.blockSize);
                if (l <= 0)
                    // no remainder
                    return;
                // process remaining bytes
                if (l % cipher.spec.alignment == 0)
                    cipher.processBlock(sourceBuffer, sourceStart + i, destinationBuffer, destinationStart + i, l);
                else {
                    // the message length must be a multiple of the "alignment" size
                    cipher.setState(16);
                    failLength(cipher);
                }
            }
            cipher.setState(4);
        }

    }


    public static final CipherMode getInstance() {

        if (instance == null)
            instance = new CipherMode.BlockwiseMode();
        return instance;
    }


    private static CipherMode instance = null;
}
