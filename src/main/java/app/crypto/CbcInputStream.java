/*
 * Adds block chaining on top of StreamBase. roundKeys holds two 4-word slots, and phase picks the
 * one with the current chaining value, which is the IV at first. Each processed block is XORed
 * with that value, while the block as it arrived is saved into the other slot for the next block.
 */
package app.crypto;

import app.util2.crypto.BlockCipher.KeySchedule;
import app.util2.crypto.BlockCipher.PaddingMode;
import app.util2.crypto.BlockCipher.StreamBase;

import java.io.InputStream;

/**
 * Cipher block chain input stream implementation.
 */
class CbcInputStream extends StreamBase
{
    /**
     * Constructor.
     *
     * @param stream source input stream
     * @param schedule key schedule
     * @param paddingMode how to decode padding
     * @param iVector initialisation vector for first block
     */
    CbcInputStream(InputStream stream, KeySchedule schedule, PaddingMode paddingMode, byte[] derivedKey, byte[] iVector, int blockId)
    {
        super(stream, schedule, derivedKey, blockId);

        padMode = paddingMode;
        // The IV goes into slot 0 because phase starts at 0.
        BlockHelper.loadBlock(iVector, roundKeys[phase]);
    }

    @Override
    protected final int padLength(byte[] block, int offset)
    {
        return BlockHelper.padLength(block, offset, padMode);
    }

    @Override
    protected final void processBlock(int[] dataBlock)
    {
        // Saves the incoming words before super.processBlock runs, so the next block chains on the
        // received block rather than on the processed result.
        BlockHelper.copyWords(dataBlock, roundKeys[phase ^ 1]);

        super.processBlock(dataBlock);

        BlockHelper.xorWords(dataBlock, roundKeys[phase]);
        // Flipping phase makes the just-saved copy the chaining value for the next call.
        phase ^= 1;
}

    /******************
     *  Data members  *
     ******************/

    private final PaddingMode       padMode;
    private final int[][]           roundKeys = new int[2][4];
    private int                     phase = 0;
}
