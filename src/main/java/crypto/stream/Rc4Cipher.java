/*
 * Implements RC4: setKey runs the key schedule into the inherited state, and processBlock XORs
 * data with the keystream, so the same call encrypts and decrypts. The two keystream indexes live
 * in state bytes 256 and 257, letting successive calls continue one stream.
 */
package crypto.stream;

public final class Rc4Cipher extends CipherBase {

    private static final CipherSpec defaultSpec;

    public Rc4Cipher(CipherMode defaultMode) {

        super(defaultSpec, defaultMode);
    }

    @Override
    final void setKey(byte[] key, int keyStart, int keyLength) {

        int x;
        byte temp;
        final byte[] k = new byte[256];
        final byte[] s = this.state;
        // A zero or negative key length fills the key bytes with zeros and never reads key.
        if (keyLength <= 0) {
            x = 0;
            while (x <= 255) {
                s[x] = (byte) x;
                k[x] = 0;
                x++;
            }
        }
        else {
            x = 0;
            while (x <= 255) {
                s[x] = (byte) x;
                // The key repeats to 256 bytes: with length 5, x = 7 reads key[keyStart + 2].
                k[x] = key[x % keyLength + keyStart];
                x++;
            }
        }
        x = 0;
        int y = 0;
        while (x <= 255) {
            y = (y + (s[x] & 255) + (k[x] & 255)) % 256;
            temp = s[x];
            s[x] = s[y];
            s[y] = temp;
            x++;
        }
        // the two indexes are kept after the 256 bytes of the permutation
        s[256] = (byte) 0;
        s[257] = (byte) 0;
    }

    @Override
    final void processBlock(byte[] sourceBuffer, int sourceStart, byte[] destinationBuffer, int destinationStart, int length) {

        int x;
        int y;
        byte temp;
        final byte[] s = this.state;
        x = s[256] & 255;
        y = s[257] & 255;
        for (int i = 0; i < length; i++) {
            x++;
            x %= 256;
            temp = s[x];
            y = (y + (temp & 255)) % 256;
            s[x] = s[y];
            s[y] = temp;
            int t = (s[x] & 255) + (temp & 255);
            destinationBuffer[destinationStart] = (byte) (sourceBuffer[sourceStart] ^ s[t % 256]);
            sourceStart++;
            destinationStart++;
        }
        // Saving the indexes lets the next call, or the snapshot copy, resume from this point.
        s[256] = (byte) x;
        s[257] = (byte) y;
    }

    static {
        // max key length, alignment, block size, state size (permutation and two indexes)
        defaultSpec = new CipherSpec(256, 1, 16, 258, true);
    }

}
