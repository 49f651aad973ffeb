package app.util2.crypto;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Settings and key material of a 128-bit block cipher (AES); javax.crypto does the block work.
 */
public abstract class BlockCipher {
	public enum CipherMode {
		cmECB, cmCBC
	}

	public enum KeySize {
		ks256(32);

		private final int bytes;

		KeySize(int bytes) {
			this.bytes = bytes;
		}

		public final int getBytes() {
			return bytes;
		}
	}

	public enum PaddingMode {
		pmZeros, pmPKCS7
	}

	public static final int BLOCK_SIZE = 16;

	private CipherMode cipherMode = CipherMode.cmCBC;
	private KeySize keySize = KeySize.ks256;
	private PaddingMode paddingMode = PaddingMode.pmPKCS7;
	private boolean hashKey = true;

	public final void setCipherMode(CipherMode value) {
		cipherMode = value;
	}

	public final void setKeySize(KeySize value) {
		keySize = value;
	}

	public final void setPaddingMode(PaddingMode value) {
		paddingMode = value;
	}

	/**
	 * true: the key is the SHA-256 hash of the key text; false: the key text is the Base64 of the key bytes
	 */
	public final void setHashKey(boolean value) {
		hashKey = value;
	}

	public final CipherMode getCipherMode() {
		return cipherMode;
	}

	public final KeySize getKeySize() {
		return keySize;
	}

	public final PaddingMode getPaddingMode() {
		return paddingMode;
	}

	/**
	 * the key bytes for the key text, null if there is none
	 */
	protected final byte[] deriveKey(String key, KeySize size) {
		return derive(key, size.getBytes(), hashKey);
	}

	/**
	 * the initialisation vector for the iv text: its Base64 bytes, else the start of its hash
	 */
	protected static final byte[] deriveIv(String iv) {
		return derive(iv, BLOCK_SIZE, false);
	}

	private static byte[] derive(String text, int length, boolean hash) {
		if (text == null) {
			return null;
		}
		if (!hash) {
			try {
				final byte[] decoded = Base64.decode(text.trim(), Base64.DEFAULT);
				if (decoded.length == length) {
					return decoded;
				}
			} catch (IllegalArgumentException error) {
				// not Base64: hashed below
			}
		}
		try {
			final byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			return Arrays.copyOf(digest, length);
		} catch (GeneralSecurityException error) {
			return null;
		}
	}

	/**
	 * Common base of the block helpers.
	 */
	public static class BlockBase {
		protected BlockBase() {
		}
	}

	/**
	 * The expanded key that decrypts single blocks.
	 */
	public static final class KeySchedule {
		private final Cipher cipher;

		public KeySchedule(byte[] key) throws GeneralSecurityException {
			cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		}

		/**
		 * decrypts the 16 bytes at offset in place
		 */
		public final void decryptBlock(byte[] block, int offset) {
			try {
				cipher.doFinal(block, offset, BLOCK_SIZE, block, offset);
			} catch (GeneralSecurityException error) {
				throw new IllegalStateException(error);
			}
		}

		/**
		 * zeroes the bytes of data from the index on
		 */
		public static final void wipe(byte[] data, int from) {
			if (data != null && from < data.length) {
				Arrays.fill(data, Math.max(from, 0), data.length, (byte) 0);
			}
		}
	}

	/**
	 * Input stream that decrypts the blocks of its source; the padding of the last block is cut off.
	 */
	public static abstract class StreamBase extends InputStream {
		private final InputStream stream;
		private final KeySchedule schedule;
		private final byte[] derivedKey;
		private int blockId;
		private final byte[] block = new byte[BLOCK_SIZE];
		private final byte[] next = new byte[BLOCK_SIZE];
		private final int[] words = new int[4];
		private int position = BLOCK_SIZE;
		private int limit = BLOCK_SIZE;
		private boolean started = false;
		private boolean hasNext = false;

		/**
		 * @param derivedKey key bytes, wiped when the stream closes
		 * @param blockId number of the first block of the stream
		 */
		protected StreamBase(InputStream stream, KeySchedule schedule, byte[] derivedKey, int blockId) {
			this.stream = stream;
			this.schedule = schedule;
			this.derivedKey = derivedKey;
			this.blockId = blockId;
		}

		/**
		 * count of padding bytes at the end of the last decrypted block
		 */
		protected int padLength(byte[] block, int offset) {
			return 0;
		}

		/**
		 * decrypts one block held as four little-endian words
		 */
		protected void processBlock(int[] dataBlock) {
			final byte[] bytes = new byte[BLOCK_SIZE];
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 4; j++) {
					bytes[i * 4 + j] = (byte) (dataBlock[i] >>> (8 * j));
				}
			}
			schedule.decryptBlock(bytes, 0);
			for (int i = 0; i < 4; i++) {
				dataBlock[i] = (bytes[i * 4] & 0xFF) | (bytes[i * 4 + 1] & 0xFF) << 8 | (bytes[i * 4 + 2] & 0xFF) << 16 | (bytes[i * 4 + 3] & 0xFF) << 24;
			}
			KeySchedule.wipe(bytes, 0);
		}

		/**
		 * number of the block that is decrypted next
		 */
		public final int getBlockId() {
			return blockId;
		}

		private boolean readBlock(byte[] target) throws IOException {
			int count = 0;
			while (count < BLOCK_SIZE) {
				final int read = stream.read(target, count, BLOCK_SIZE - count);
				if (read < 0) {
					return false;
				}
				count += read;
			}
			return true;
		}

		private void decrypt(byte[] data) {
			for (int i = 0; i < 4; i++) {
				words[i] = (data[i * 4] & 0xFF) | (data[i * 4 + 1] & 0xFF) << 8 | (data[i * 4 + 2] & 0xFF) << 16 | (data[i * 4 + 3] & 0xFF) << 24;
			}
			processBlock(words);
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 4; j++) {
					data[i * 4 + j] = (byte) (words[i] >>> (8 * j));
				}
			}
			blockId++;
		}

		/**
		 * moves the next decrypted block into the buffer; false at the end
		 */
		private boolean fill() throws IOException {
			if (!started) {
				started = true;
				hasNext = readBlock(next);
			}
			if (!hasNext) {
				return false;
			}
			System.arraycopy(next, 0, block, 0, BLOCK_SIZE);
			decrypt(block);
			hasNext = readBlock(next);
			position = 0;
			limit = hasNext ? BLOCK_SIZE : BLOCK_SIZE - Math.min(padLength(block, 0), BLOCK_SIZE);
			return true;
		}

		@Override
		public int read() throws IOException {
			while (position >= limit) {
				if (!fill()) {
					return -1;
				}
			}
			return block[position++] & 0xFF;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			if (len == 0) {
				return 0;
			}
			int count = 0;
			while (count < len) {
				if (position >= limit && !fill()) {
					break;
				}
				final int n = Math.min(len - count, limit - position);
				System.arraycopy(block, position, b, off + count, n);
				position += n;
				count += n;
			}
			return count == 0 ? -1 : count;
		}

		@Override
		public void close() throws IOException {
			KeySchedule.wipe(derivedKey, 0);
			stream.close();
		}
	}
}
