package app.crypto;

import java.io.InputStream;
import java.security.GeneralSecurityException;

import app.util2.Tracer;
import app.util2.crypto.BlockCipher;

/**
 * Decrypts AES streams block by block while they are read.
 */
public class AesDecryptor extends BlockCipher {
	private String key = null;
	private String iv = null;

	public final void setKey(String value) {
		key = value;
	}

	public final void setIv(String value) {
		iv = value;
	}

	/**
	 * @param blockId number of the first block of the stream
	 * @return the decrypting stream, null without a usable key
	 */
	public final InputStream createCipherStream(InputStream input, int blockId) {
		final byte[] keyBytes = deriveKey(key, getKeySize());
		if (input == null || keyBytes == null) {
			return null;
		}
		final KeySchedule schedule;
		try {
			schedule = new KeySchedule(keyBytes);
		} catch (GeneralSecurityException error) {
			Tracer.assertNotEqual(this, error);
			return null;
		}
		if (getCipherMode() == CipherMode.cmECB) {
			return Tracer.debugEnabled ? new TimedPlainInputStream(input, schedule, keyBytes, blockId) : new PlainInputStream(input, schedule, keyBytes, blockId);
		}
		byte[] ivBytes = deriveIv(iv);
		if (ivBytes == null) {
			ivBytes = new byte[BLOCK_SIZE];
		}
		return Tracer.debugEnabled
				? new TimedCbcInputStream(input, schedule, getPaddingMode(), keyBytes, ivBytes, blockId)
				: new CbcInputStream(input, schedule, getPaddingMode(), keyBytes, ivBytes, blockId);
	}
}
