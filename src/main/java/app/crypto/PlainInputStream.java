/*
 * Forwards its arguments to StreamBase and overrides nothing, so it adds no chaining or padding
 * rule of its own.
 */
package app.crypto;

import app.util2.crypto.BlockCipher.KeySchedule;
import app.util2.crypto.BlockCipher.StreamBase;

import java.io.InputStream;

/**
 * Input stream without block chaining.
 */
class PlainInputStream extends StreamBase
{
    PlainInputStream(InputStream stream, KeySchedule schedule, byte[] derivedKey, int blockId)
    {
        super(stream, schedule, derivedKey, blockId);
    }
}
