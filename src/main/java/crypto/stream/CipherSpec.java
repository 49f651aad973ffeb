/*
 * Holds the fixed sizes a cipher is built with: maximum key length, length alignment, block size,
 * state size, and whether a keyed-state snapshot is kept.
 */
package crypto.stream;

class CipherSpec {

    final int maxKeyLength;
    final int alignment;
    final int blockSize;
    final int stateSize;
    final boolean needsAux;


    CipherSpec(int maxKeyLength, int alignment, int blockSize, int stateSize, boolean needsAux) {

        this.maxKeyLength = maxKeyLength;
        this.alignment = alignment;
        this.blockSize = blockSize;
        this.stateSize = stateSize;
        this.needsAux = needsAux;
    }

}
