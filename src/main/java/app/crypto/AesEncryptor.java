package app.crypto;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.crypto.BlockCipher;

/**
 * AES encryption and decryption of texts and byte arrays with Base64 or hex text output.
 */
public class AesEncryptor extends BlockCipher {
	private boolean base64Output = false;
	private boolean hexOutput = false;
	private boolean urlSafe = false;
	private boolean includeIv = false;
	private boolean strictMode = true;

	/**
	 * the encrypted bytes are written as Base64 text (also the default of the text methods)
	 */
	public final void setBase64Output(boolean value) {
		base64Output = value;
	}

	/**
	 * the encrypted bytes are written as hex text
	 */
	public final void setHexOutput(boolean value) {
		hexOutput = value;
	}

	/**
	 * Base64 text uses the URL and file name safe alphabet
	 */
	public final void setUrlSafe(boolean value) {
		urlSafe = value;
	}

	/**
	 * the cipher text starts with the initialisation vector, which a decryption takes from there;
	 * an encryption draws a new one each time
	 */
	public final void setIncludeIv(boolean value) {
		includeIv = value;
	}

	/**
	 * a decryption with a broken length or padding fails (null) instead of keeping what it can
	 */
	public final void setStrictMode(boolean value) {
		strictMode = value;
	}

	public final String encrypt(String text, String key, String iv) {
		return encrypt(text, key, iv, getCipherMode(), getKeySize(), getPaddingMode());
	}

	public final String decrypt(String text, String key, String iv) {
		return decrypt(text, key, iv, getCipherMode(), getKeySize(), getPaddingMode());
	}

	/**
	 * @return the encrypted bytes, as Base64 or hex text bytes when such output is set
	 */
	public final byte[] encrypt(byte[] data, String key, String iv) {
		final byte[] result = crypt(true, data, key, iv, getCipherMode(), getKeySize(), getPaddingMode());
		if (result == null || !(base64Output || hexOutput)) {
			return result;
		}
		return toText(result).getBytes(StandardCharsets.US_ASCII);
	}

	/**
	 * @param data the encrypted bytes, as Base64 or hex text bytes when such output is set
	 */
	public final byte[] decrypt(byte[] data, String key, String iv) {
		if (data != null && (base64Output || hexOutput)) {
			data = fromText(new String(data, StandardCharsets.US_ASCII));
		}
		return crypt(false, data, key, iv, getCipherMode(), getKeySize(), getPaddingMode());
	}

	final String encrypt(String text, String key, String iv, CipherMode mode, KeySize size, PaddingMode padding) {
		if (text == null) {
			return null;
		}
		final byte[] result = crypt(true, text.getBytes(StandardCharsets.UTF_8), key, iv, mode, size, padding);
		return result == null ? null : toText(result);
	}

	final String decrypt(String text, String key, String iv, CipherMode mode, KeySize size, PaddingMode padding) {
		final byte[] result = crypt(false, fromText(text), key, iv, mode, size, padding);
		return result == null ? null : new String(result, StandardCharsets.UTF_8);
	}

	private String toText(byte[] data) {
		if (hexOutput) {
			final StringBuilder hex = new StringBuilder(data.length * 2);
			for (byte b : data) {
				hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return hex.toString();
		}
		return Base64.encodeToString(data, Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0));
	}

	private byte[] fromText(String text) {
		if (text == null) {
			return null;
		}
		text = text.trim();
		if (hexOutput) {
			if ((text.length() & 1) != 0 || !StringUtils.isHexString(text)) {
				return null;
			}
			final byte[] data = new byte[text.length() / 2];
			StringUtils.decodeHexBinary(text.toCharArray(), 0, text.length(), data, 0);
			return data;
		}
		try {
			return Base64.decode(text, urlSafe ? Base64.URL_SAFE : Base64.DEFAULT);
		} catch (IllegalArgumentException error) {
			return null;
		}
	}

	private byte[] crypt(boolean encrypt, byte[] data, String key, String iv, CipherMode mode, KeySize size, PaddingMode padding) {
		final byte[] keyBytes = deriveKey(key, size);
		if (data == null || keyBytes == null) {
			return null;
		}
		try {
			byte[] ivBytes = deriveIv(iv);
			if (!encrypt && includeIv) {
				if (data.length < BLOCK_SIZE) {
					return null;
				}
				ivBytes = Arrays.copyOf(data, BLOCK_SIZE);
				data = Arrays.copyOfRange(data, BLOCK_SIZE, data.length);
			} else if (encrypt && includeIv) {
				ivBytes = new byte[BLOCK_SIZE];
				new SecureRandom().nextBytes(ivBytes);
			}
			if (ivBytes == null) {
				ivBytes = new byte[BLOCK_SIZE];
			}
			final Cipher cipher = Cipher.getInstance(mode == CipherMode.cmECB ? "AES/ECB/NoPadding" : "AES/CBC/NoPadding");
			final SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
			final int opmode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
			if (mode == CipherMode.cmECB) {
				cipher.init(opmode, spec);
			} else {
				cipher.init(opmode, spec, new IvParameterSpec(ivBytes));
			}
			if (encrypt) {
				final byte[] result = cipher.doFinal(pad(data, padding));
				if (!includeIv) {
					return result;
				}
				final byte[] prefixed = Arrays.copyOf(ivBytes, BLOCK_SIZE + result.length);
				System.arraycopy(result, 0, prefixed, BLOCK_SIZE, result.length);
				return prefixed;
			}
			final int rest = data.length % BLOCK_SIZE;
			if (rest != 0) {
				if (strictMode) {
					return null;
				}
				data = Arrays.copyOf(data, data.length - rest);
			}
			return unpad(cipher.doFinal(data), padding);
		} catch (GeneralSecurityException error) {
			return null;
		} finally {
			Arrays.fill(keyBytes, (byte) 0);
		}
	}

	private static byte[] pad(byte[] data, PaddingMode padding) {
		final int rest = data.length % BLOCK_SIZE;
		if (padding == PaddingMode.pmPKCS7) {
			final int count = BLOCK_SIZE - rest;
			final byte[] padded = Arrays.copyOf(data, data.length + count);
			Arrays.fill(padded, data.length, padded.length, (byte) count);
			return padded;
		}
		return rest == 0 ? data : Arrays.copyOf(data, data.length + BLOCK_SIZE - rest);
	}

	private byte[] unpad(byte[] data, PaddingMode padding) {
		int end = data.length;
		if (padding == PaddingMode.pmPKCS7) {
			final int count = end > 0 ? data[end - 1] & 0xFF : 0;
			if (count < 1 || count > BLOCK_SIZE || count > end) {
				return strictMode ? null : data;
			}
			end -= count;
		} else {
			while (end > 0 && data[end - 1] == 0) {
				end--;
			}
		}
		return Arrays.copyOf(data, end);
	}

	/**
	 * Cipher settings with a key and initialisation vector: a string resource, when set and not
	 * empty, overrides the given text, which overrides the Base64 default.
	 */
	public static final class CipherSpec {
		private final CipherMode mode;
		private final KeySize size;
		private final PaddingMode padding;
		private final String defaultKey;
		private final String defaultIv;
		private final int keyRes;
		private final int ivRes;
		private final String key;
		private final String iv;

		public CipherSpec(CipherMode mode, KeySize size, PaddingMode padding, String defaultKey, String defaultIv, int keyRes, int ivRes) {
			this(mode, size, padding, defaultKey, defaultIv, keyRes, ivRes, null, null);
		}

		public CipherSpec(CipherMode mode, KeySize size, PaddingMode padding, String defaultKey, String defaultIv, String key, String iv) {
			this(mode, size, padding, defaultKey, defaultIv, 0, 0, key, iv);
		}

		private CipherSpec(CipherMode mode, KeySize size, PaddingMode padding, String defaultKey, String defaultIv, int keyRes, int ivRes, String key, String iv) {
			this.mode = mode;
			this.size = size;
			this.padding = padding;
			this.defaultKey = defaultKey;
			this.defaultIv = defaultIv;
			this.keyRes = keyRes;
			this.ivRes = ivRes;
			this.key = key;
			this.iv = iv;
		}

		private static String pick(Context context, int res, String value, String fallback) {
			final String text = res != 0 && context != null ? StringUtils.resourceText(context, res) : null;
			if (StringUtils.isNotEmpty(text)) {
				return text;
			}
			return StringUtils.isNotEmpty(value) ? value : fallback;
		}

		public final String getKey(Context context) {
			return pick(context, keyRes, key, defaultKey);
		}

		public final String getIv(Context context) {
			return pick(context, ivRes, iv, defaultIv);
		}

		public final String getKey(ContextHelper.ContextProvider provider) {
			return getKey(provider.getThreadSafeContext().getContext());
		}

		public final String getIv(ContextHelper.ContextProvider provider) {
			return getIv(provider.getThreadSafeContext().getContext());
		}

		public final String encrypt(Context context, AesEncryptor aes, String text) {
			return aes.encrypt(text, getKey(context), getIv(context), mode, size, padding);
		}

		public final String decrypt(Context context, AesEncryptor aes, String text) {
			return aes.decrypt(text, getKey(context), getIv(context), mode, size, padding);
		}

		public final String encrypt(ContextHelper.ContextProvider provider, AesEncryptor aes, String text) {
			return encrypt(provider.getThreadSafeContext().getContext(), aes, text);
		}

		public final String decrypt(ContextHelper.ContextProvider provider, AesEncryptor aes, String text) {
			return decrypt(provider.getThreadSafeContext().getContext(), aes, text);
		}
	}
}
