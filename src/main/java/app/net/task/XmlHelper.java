/*
 * Static helpers for the XML exchange: thin attribute readers, text decoding, and parsing of
 * pressure, volume, number and date strings. It also holds one shared AES encryptor, which is
 * combined with the cipher spec from the stored connect configuration to encrypt and decrypt
 * values. Encryption and decryption both go through getCipher, so they share the same key size,
 * mode, padding and output format. XmlRequestBuilder wraps an XmlStore to write request nodes such
 * as the user group and named "c" values.
 */
package app.net.task;

import android.content.Context;

import app.config.xml.ConfigStore;
import app.crypto.AesEncryptor;
import app.crypto.XmlStore;
import app.parse.item.RequestData;
import app.phone.cache.model.AccountInfo;
import app.resources.strings.StringIds;
import app.util.ArrayUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.Tracer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class XmlHelper {
	/**
	 * Each name is lower-cased once, at class load, through StringUtils.lowerCaseLocale, so
	 * callers compare against the lower-case forms.
	 */
	public static final class ApiMethodNames {
		public static final String pressureMethodA = StringUtils.lowerCaseLocale("getPA");
		public static final String pressureMethodB = StringUtils.lowerCaseLocale("getPB");
		public static final String pressureMethodF = StringUtils.lowerCaseLocale("getPF");
		public static final String pressureMethodM = StringUtils.lowerCaseLocale("getPM");
		public static final String pressureMethodR = StringUtils.lowerCaseLocale("getPR");
		public static final String pressureMethodN = StringUtils.lowerCaseLocale("getPN");
		public static final String pressureMethodT = StringUtils.lowerCaseLocale("getPT");
		public static final String pressureMethodV = StringUtils.lowerCaseLocale("getPV");
		public static final String pressureMethodW = StringUtils.lowerCaseLocale("getPW");
	}

	public static final double readDouble(Node node, String name, double fallback) {
		return app.util2.XmlHelper.getDouble2(node, name, fallback);
	}

	/**
	 * Strips spaces and the "mbar" unit before converting. For example, "1 013 mbar" is
	 * lower-cased, becomes "1013mbar", then "1013", and toInt yields 1013. A null value gives 0.
	 */
	public static final int parsePressure(String value) {
		if (value == null)
			return 0;

		String lower = StringUtils.lowerCaseLocale(value);
		String cleaned = StringUtils.replaceRegexAll(lower, " ", "");
		cleaned = StringUtils.replaceRegexAll(cleaned, "mbar", "");
		return StringUtils.toInt(cleaned);
	}

	public static final int readInt(Node node, String name, int fallback) {
		return app.util2.XmlHelper.getInt2(node, name, fallback);
	}

	public static final int protocolLabelId(boolean useTls) {
		return useTls ? StringIds.protocol_mqtt : StringIds.protocol_https;
	}

	/**
	 * Null when no connect config is stored, in which case decryptForContext returns null.
	 */
	private static final AesEncryptor.CipherSpec getEncryptorFromContext(Context context) {
		RequestData config = ConfigStore.getConnectConfig(context);
		if (config == null)
			return null;

		return config.getSettings().getCipherSpec();
	}

	/**
	 * Reads the cipher spec from the connect settings reached through the session helper;
	 * encryptForSession and decryptForSession both depend on it.
	 */
	private static final AesEncryptor.CipherSpec getEncryptorFromSession(ContextHelper session) {
		RequestData config = ConfigStore.getConnectSettings(session);
		return config.getSettings().getCipherSpec();
	}

	/**
	 * Built on first use by getCipher and then shared by every encrypt and decrypt call in this
	 * class.
	 */
	private static AesEncryptor cipher = null;

	private static final AesEncryptor getCipher() {
		if (cipher == null) {
			AesEncryptor aes = new AesEncryptor();
			// Sets a 256-bit key, CBC mode and zero padding, and makes the output hex and
			// URL-safe.
			aes.setKeySize(AesEncryptor.KeySize.ks256);
			aes.setCipherMode(AesEncryptor.CipherMode.cmCBC);
			aes.setPaddingMode(AesEncryptor.PaddingMode.pmZeros);

			aes.setUrlSafe(true);
			aes.setHexOutput(true);

			cipher = aes;
		}

		return cipher;
	}

	/**
	 * Returns null for zero or negative input. Otherwise seconds are always shown, minutes when
	 * minutes or hours are non-zero, and hours when non-zero, joined by ", " with the localized
	 * unit texts. For 3725: seconds are 5, leaving 3720; minutes are (3720 % 3600) / 60 = 2,
	 * leaving 3600; hours are 1, giving "1 <hour>, 2 <min>, 5 <sec>". For 3605, minutes are 0 but
	 * still shown: "1 <hour>, 0 <min>, 5 <sec>".
	 */
	public static final String formatDuration(Context context, int totalSeconds) {
		if (totalSeconds <= 0)
			return null;

		int seconds = totalSeconds % 60;
		totalSeconds -= seconds;
		int minutes = MathUtils.safeDivide(totalSeconds % 3600, 60);
		totalSeconds -= minutes * 60;
		int hours = MathUtils.safeDivide(totalSeconds, 3600);

		String result = seconds + " " + StringUtils.resourceText(context, StringIds.sec);
		if ((minutes > 0) || (hours > 0)) {
			result = (minutes + " ") + StringUtils.resourceText(context, StringIds.min) + ", " + result;
		}

		if (hours > 0) {
			result = (hours + " ") + StringUtils.resourceText(context, StringIds.hour) + ", " + result;
		}

		return result;
	}

	/**
	 * Null input returns null before any configuration is read.
	 */
	public static final String decryptForContext(Context context, String value) {
		if (value == null)
			return null;

		AesEncryptor.CipherSpec spec = getEncryptorFromContext(context);

		if (spec != null) {
			AesEncryptor aes = getCipher();
			return spec.decrypt(context, aes, value);
		}

		return null;
	}

	public static final String decryptForSession(ContextHelper session, String value) {
		AesEncryptor.CipherSpec spec = getEncryptorFromSession(session);

		AesEncryptor aes = getCipher();
		return spec.decrypt(session.getContext(), aes, value);
	}

	/**
	 * The attribute is URI-decoded before it is decrypted with the session cipher.
	 */
	public static final String readEncryptedValue(ContextHelper session, Node node, String name, String fallback) {
		String value = app.util2.XmlHelper.getAttribute2(node, name, fallback);

		if (value != null)
			value = StringUtils.uriDecodeNullable(value);

		return decryptForSession(session, value);
	}

	/**
	 * Plus signs become spaces in both cases; when decode is set, uriDecodeNullable is applied
	 * first.
	 */
	public static final String urlDecode(String value, boolean decode) {
		if (value == null)
			return null;


		if (decode) {
			return StringUtils.replaceLiteral(StringUtils.uriDecodeNullable(value),
				"+", " ");
		}

		return StringUtils.replaceLiteral(value, "+", " ");
	}

	public static final String readString(Node node, String name) {
		return app.util2.XmlHelper.getAttribute2(node, name, null);
	}

	public static final String readStringWithDefault(Node node, String name, String fallback) {
		return readUrlString(node, name, fallback, true);
	}

	public static final String readUrlString(Node node, String name, String fallback, boolean decode) {
		return urlDecode(app.util2.XmlHelper.getAttribute2(node, name, fallback),
			decode);
	}

	public static final Date readTimestamp(Node node) {
		return parseDate(app.util2.XmlHelper.getText(node));
	}

	/**
	 * Returns null for an empty value, for a count of zero or less, or when splitting yields no
	 * tokens. Otherwise the value is upper-cased, the VOL[L] pattern is removed and the rest is
	 * split on spaces. Each token that passes both non-empty checks is added as a long, until
	 * count values are collected, so the list may hold fewer than count values.
	 */
	public static final List<Long> parseVolumeList(String value, int count) {
		if (StringUtils.isEmpty(value))
			return null;
		if (count <= 0)
			return null;

		value = StringUtils.upperCaseNullable(value);
		value = StringUtils.replaceRegex(value, "VOL[L]", "");
		String[] tokens = StringUtils.splitOrEmpty(value, " ");
		if (ArrayUtils.isNullOrEmpty(tokens))
			return null;

		List<Long> result = new ArrayList<Long>(count);

		for (int i = 0; i < tokens.length; ++i) {
			String part = tokens[i];
			String rest = ArrayUtils.elementAt(tokens, i);

			if (StringUtils.isNotEmpty(part) &&
				StringUtils.isNotEmpty(rest)) {
				result.add(StringUtils.toLong(part));

				if (result.size() == count) {
					return result;
				}
			}
		}

		return result;
	}

	public static final boolean readBoolean(Node node, String name, boolean fallback) {
		return app.util2.XmlHelper.getBoolean(node, name, fallback);
	}

	/**
	 * Package-private counterpart of decryptForSession; RequestBuilder uses it to encrypt the
	 * serialized request.
	 */
	static final String encryptForSession(ContextHelper session, String value) {
		AesEncryptor.CipherSpec spec = getEncryptorFromSession(session);

		AesEncryptor aes = getCipher();
		return spec.encrypt(session.getContext(), aes, value);
	}

	public static final String readDecodedText(Node node) {
		return decodeUrlText(app.util2.XmlHelper.getText(node));
	}

	/**
	 * A single formatter, created lazily and reused by every parseDate call.
	 */
	private static SimpleDateFormat dateFormat = null;

	private static final SimpleDateFormat getDateFormat() {
		if (dateFormat == null) {

			// The fixed pattern dd.MM.yyyy HH:mm:ss is read as UTC with English rules, so parsing
			// does not depend on the device's time zone or locale.
			dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH);
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		return dateFormat;
	}

	/**
	 * Empty or null input returns null without touching the formatter; a parse failure is reported
	 * to the tracer and also yields null.
	 */
	public static final Date parseDate(String value) {
		if (StringUtils.isEmpty(value))
			return null;

		try {
			SimpleDateFormat format = getDateFormat();
			return format.parse(value);
		} catch (ParseException ex) {
			Tracer.assertEqualFlagged(XmlHelper.class, ex, true);
			return null;
		}
	}

	public static final Date readDateAttribute(Node node, String name) {
		return parseDate(app.util2.XmlHelper.getAttribute2(node, name, null));
	}

	public static final double parseLeadingDouble(String value) {
		if (value == null)
			return 0.0;

		String[] parts = StringUtils.splitOrEmpty(value, " ");
		return StringUtils.toDouble(ArrayUtils.stringAt(parts, 0));
	}

	private static final String decodeUrlText(String value) {
		return urlDecode(value, true);
	}

	public static final class XmlRequestBuilder extends XmlStore {
		private XmlRequestBuilder() {
			// The checksum takes 5-bit groups, so its alphabet has 32 characters, the key's among them.
			super("ABCDEFGHIJKLMNOPQRSTUVWXYZ_01234", "SECRET_PLACEHOLDER_2",
			"cs", "v");
		}

		/**
		 * Creates a new builder per call, loaded from the context with the keys "sc", "si" and
		 * "n"; RequestBuilder starts each request this way.
		 */
		public static final XmlRequestBuilder forContext(Context context) {
			XmlRequestBuilder helper = new XmlRequestBuilder();
			helper.load(context, "sc", "si", "n");
			return helper;
		}

		public static final XmlRequestBuilder forDocument(Document source) {
			XmlRequestBuilder helper = new XmlRequestBuilder();
			helper.attach(source);
			return helper;
		}

		public final void appendDeviceUser(Node parent, AccountInfo account) {
			appendUserGroup(parent, account.getId());
		}

		public final Node appendIntValue(Node parent, String name, int value) {
			return appendStringValue(parent, name, Integer.toString(value));
		}

		public final Node appendStringValue(Node parent, String name, String value) {
			return appendNamedValue(parent, name, value, false);
		}

		/**
		 * Uses the node that findNode returns for "c" under parent. It stores name as "n" through
		 * setStringFlagSave and value as "v" with the required flag, then returns that node.
		 */
		public final Node appendNamedValue(Node parent, String name, String value,
		boolean required) {

			Node cs = findNode(parent, "c");
			setStringFlagSave(cs, "n", name, true, false);
			setStringFlag(cs, "v", value, required);
			return cs;
		}

		/**
		 * Stores the account id as "ug" on the "us" node under parent.
		 */
		public final void appendUserGroup(Node parent, String accountId) {
			Node user = findNode(parent, "us");
			setString(user, "ug", accountId);
		}
	}
}
