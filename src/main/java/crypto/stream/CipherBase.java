/*
 * Manages the buffers and state flag of a cipher whose key schedule and byte transform come from a
 * subclass. init clamps the lengths, keys the cipher, snapshots the keyed state and derives a
 * chaining value. processTo checks the flag and lets the CipherMode split the data into
 * processBlock calls. finish rewinds to the snapshot. processTo throws until init has set the flag
 * to 2.
 */
package crypto.stream;

import app.util.ArrayUtils;
import app.util2.BitFlags;
import app.util2.Tracer;

import java.security.InvalidKeyException;

/**
 * Base class for the ciphers
 */
public abstract class CipherBase {

    // key, block and state sizes of the cipher
    final CipherSpec spec;
    // the mode splits the data into the parts handed to the cipher
    private CipherMode mode;
    // block being currently processed
    private final byte[] workBlock;
    // chaining value for the current operation
    final byte[] chainBlock;
    // internal state of the cipher
    protected final byte[] state;
    // copy of the state produced by the key, used to restore it
    private final byte[] auxState;
    // IV, 1 to blocksize bytes
    private byte[] iv = null;
    // 1 = uninitialized, 2 = initialized, 4 = processing, 16 = padded, 32 = finished
    private int state2;

    private final void reset() {

        this.state2 = 1;
    }

    /** Checks if the object is in one of the specified states and if not raises an exception */
    private final void checkState(int allowedModes) throws InvalidKeyException {

        // 38 is 2 + 4 + 32: initialized, processing and finished.
        if (BitFlags.hasAnyFlag(allowedModes, this.state2)) {

            return;
        }
        // A cipher marked 16 by a misaligned length gets its own message; others, such as 1 before
        // init, get the generic one.
        if (this.state2 == 16)
            throw new InvalidKeyException("Cipher has already been padded, cannot process message");
        else
            throw new InvalidKeyException("Cipher is not in valid state for this action");
    }

    CipherBase(CipherSpec defaultSpec, CipherMode defaultMode) {

        this.state2 = 1;
        this.spec = defaultSpec;
        this.mode = defaultMode;
        final int blockSize = this.spec.blockSize;
        this.workBlock = new byte[blockSize];
        this.chainBlock = new byte[blockSize];
        final int stateSize = this.spec.stateSize;
        this.state = new byte[stateSize];
        // Only specs that need it get the snapshot buffer; init and finish skip the copies when it
        // is null.
        if (this.spec.needsAux)
            this.auxState = new byte[stateSize];
        else
            this.auxState = null;
    }

    abstract void setKey(byte[] key, int keyStart, int keyLength);

    abstract void processBlock(byte[] sourceBuffer, int sourceStart, byte[] destinationBuffer, int destinationStart, int length);

    public final void processBuffer(byte[] buffer) {

        this.processRange(buffer, 0, buffer.length);
    }

    public final void processRange(byte[] buffer, int start, int length) {

        // Keys the cipher from this range: it is passed as the key, with no vector and padding
        // -128, leaving the flag at 2.
        this.init(buffer, start, length, null, 0, 0, (byte) -128);
    }

    public final void processTo(byte[] buffer, int start, byte[] buffer2, int start2, int length)
            throws InvalidKeyException {

        // allowed: initialized, processing, finished
        this.checkState(38);
        this.mode.processBlocks(this, buffer, start, buffer2, start2, length);
    }

    public final void processInPlace(byte[] buffer) throws InvalidKeyException {

        this.processTo(buffer, 0, buffer, 0, buffer.length);
    }

    final void setState(int newState) {

        this.state2 = newState;
    }

    public final void init(
            byte[] key, int keyStart, int keyLength,
            byte[] parts, int partsStart, int partsLength,
            byte padding) {

        // Clamps keyLength to maxKeyLength and partsLength to blockSize: for RC4 a 300-byte key
        // uses its first 256 bytes and a 20-byte vector its first 16.
        this.reset();
        // a key exceeding the maximum key length is silently cut
        if (keyLength > this.spec.maxKeyLength) {
            if (Tracer.debugEnabled)
                Tracer.assertNotEqual(this, "key size is too large: " + keyLength + " (maximum: " + this.spec.maxKeyLength + ")");
            keyLength = this.spec.maxKeyLength;
        }
        if (partsLength > this.spec.blockSize) {
            // a vector exceeding the block size is silently cut
            if (Tracer.debugEnabled)
                Tracer.assertNotEqual(this, "vector size is too large: " + partsLength + " (maximum: " + this.spec.blockSize + ")");
            partsLength = this.spec.blockSize;
        }
        // Keying must come before the snapshot so auxState holds the freshly scheduled state.
        this.setKey(key, keyStart, keyLength);
        // save a copy of the state produced by the key to be able to restore it later
        if (this.auxState != null)
            ArrayUtils.copy(this.state, this.auxState);
        ArrayUtils.fill(this.workBlock, padding);
        // work block is now full of padding
        if (partsLength > 0 && parts != null)
            ArrayUtils.copy(parts, partsStart, this.workBlock, 0, partsLength);
        else {
            // if we didn't get an iv we create one
            this.processBlock(this.workBlock, 0, this.workBlock, 0, this.workBlock.length);
            // Restoring the snapshot rewinds the keystream used to derive the chaining value, so
            // the message starts from the keyed state.
            if (this.auxState != null)
                ArrayUtils.copy(this.auxState, this.state);
        }
        // the workBlock now holds the chaining value for this operation
        ArrayUtils.copy(this.workBlock, this.chainBlock);

        this.state2 = 2;
    }

    public final void finish() {

        if (this.state2 == 32)
            return;
        this.state2 = 32;
        if (this.iv != null)
            this.processBlock(this.chainBlock, 0, this.iv, 0, this.chainBlock.length);
        // workBlock is not written after init, so this puts back the chaining value init derived.
        ArrayUtils.copy(this.workBlock, this.chainBlock);
        // processTo still accepts the finished flag, so the next call restarts the keystream from
        // the key.
        if (this.auxState != null)
            ArrayUtils.copy(this.auxState, this.state);
    }

}
