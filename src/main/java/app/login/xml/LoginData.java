/*
 * Keeps a logged-in user's credentials, user entity, login time and subclass-specific extras in an
 * encrypted document store file. load reads the decrypted XML into credentials, a user created
 * from userClass and the login time, then passes the ex node to loadExtra; writeTo writes the same
 * layout under a d element and lets saveExtra fill ex. File encryption and password encryption
 * share one lazily built AES-256 CBC PKCS7 encryptor with Base64 output and the IV included, but
 * each uses its own cipher spec. setUser stamps or clears the login time and notifies subclasses
 * through onUserChanged.
 */
package app.login.xml;

import android.content.Context;

import app.crypto.AesEncryptor;
import app.util2.crypto.BlockCipher.CipherMode;
import app.crypto.AesEncryptor.CipherSpec;
import app.util2.crypto.BlockCipher.KeySize;
import app.util2.crypto.BlockCipher.PaddingMode;
import app.intent.option.StorageType;
import app.resources.StringIds;
import app.util.StringUtils;
import app.util2.AppInfoUtil;
import app.util2.DocumentStore;
import app.util2.PathUtil;
import app.util2.IoUtils;
import app.util2.Tracer;
import app.util2.XmlHelper;
import app.util2.XmlNodeWriter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class LoginData<User extends UserInfo> extends DocumentStore {

	private static final String TAG = "d";

	private static final StorageType storage = StorageType.stInternalSd;
	
	private final Class<User> userClass;
	
	private Credentials credentials;
	private User user;
	private Date loginTime;
	
	//***** Login file encryption *************************************************************/

	private static CipherSpec cryptoParams = null;
	private static AesEncryptor cipher = null;
	
	/**
	 * Built on the first call and kept in the static field, which both file encryption and
	 * Credentials use.
	 */
	private static final AesEncryptor getCipher() {
		if (cipher == null) {
			AesEncryptor encryptor = new AesEncryptor();
			encryptor.setCipherMode(CipherMode.cmCBC);
			encryptor.setKeySize(KeySize.ks256);
			encryptor.setPaddingMode(PaddingMode.pmPKCS7);
			encryptor.setBase64Output(true);
			encryptor.setIncludeIv(true);
			encryptor.setHashKey(false);
			cipher = encryptor;
		}
		return cipher;
	}
	
	/**
	 * The file key and IV are resolved from this spec through the context on each call; a save
	 * puts a new IV of its own in front of the text instead. The password uses a separate spec in
	 * Credentials.
	 */
	private static final CipherSpec getCryptoParams() {
		if (cryptoParams == null) {
			cryptoParams = new CipherSpec(
					CipherMode.cmCBC, KeySize.ks256, PaddingMode.pmPKCS7,
					"F+E8P/77L+QyFXOOxT977BzT+sEwXn3kRWzTLVUuPU4=", 
					"U8EeSuI+rmPgZwphMzxJJw==",
					StringIds.cs_tools_string_csapi_login_file_crypt_password,
					StringIds.cs_tools_string_csapi_login_file_crypt_vector
					);
		}
		return cryptoParams;
	}

	/************************************************************************************
	 * LoginData
	 ************************************************************************************/
	protected LoginData(String fileName, Class<User> userClass) {
		// A non-empty name gets the .lgn extension, so session becomes session.lgn; an empty or
		// null name is passed on unchanged. Encryption is switched on for this store.
		super("apiLoginData", StringUtils.isNotEmpty(fileName) ? fileName + ".lgn" : fileName, storage);
		setEncrypted(true);
		this.userClass = userClass;
	}
	
	protected final LoginData<User> shareCredentials(LoginData<?> source) {
		// Copies this object's credentials, created first if needed, into source, so both then
		// refer to the same Credentials instance; a null source or this object itself is left
		// alone.
		if (!(source == null || this == source))
			source.credentials = getCredentials();
		return this;
	}

	/**
	 * The login time. It is null after setUser(null).
	 */
	protected final Date getLoginTime() {
		return loginTime;
	}

	@Override
	protected final Document readEncrypted(Context context, File file) {
		// Decrypts the whole file with the key and IV resolved through the context, then parses
		// the plaintext as XML; if decryption returns null, the stream stays null and null is
		// passed to parseDocument.
		byte[] bytes = getCipher().decrypt(PathUtil.readFileBytes(file), getCryptoParams().getKey(context), getCryptoParams().getIv(context));
		ByteArrayInputStream stream = null;
		if (bytes != null) {
			stream = new ByteArrayInputStream(bytes);
		}
		Document doc = XmlHelper.parseDocument(stream);
		IoUtils.closeQuietly(stream);
		return doc;
	}

	@Override
	protected final void writeEncrypted(Context context, Document doc, OutputStream stream) {
		// Serializes the document to a string, encodes it as UTF-8 and writes the encrypted output
		// to the stream.
		String xml = XmlHelper.toXmlString(doc, false);
		IoUtils.writeQuietly(stream, getCipher().encrypt(StringUtils.getBytesCharset(xml, "UTF-8"), getCryptoParams().getKey(context), getCryptoParams().getIv(context)));
	}
	
	protected abstract void loadExtra(Context context, Node node);
	protected abstract void onUserChanged(User user);

	@Override
	public final void writeTo(Document document, Node node) {
    	Tracer.assertEqual(TAG, "save");

		// The layout is d, holding the ld credentials, the usr user, the la login time attribute
		// and an ex element; load looks up the same names.
		Node logiNode = XmlHelper.appendElement(document, node, "d");
		
		XmlNodeWriter.writeChild(document, logiNode, "ld", credentials);
		XmlNodeWriter.writeChild(document, logiNode, "usr", user);
		XmlHelper.setAttribute(document, logiNode, "la", loginTime);
		
		Node extraNode = XmlHelper.appendElement(document, logiNode, "ex");
		saveExtra(document, extraNode);
	}
	
	public final LoginData<User> setUser(User user) {
		this.user = user;
		if (user != null)
			updateLoginTime();
		else loginTime = null;
		onUserChanged(user);
		return this;
	}

	protected abstract void saveExtra(Document document, Node node);
	
	/**
	 * True only when there is a user, the decrypted password and the login are both non-empty, and
	 * the login equals the user's name ignoring case.
	 */
	public boolean isValid(Context context) {
		boolean ok = user != null;
		if (ok) {
			String usr = credentials.writeNode();
			ok = StringUtils.allNotEmpty(credentials.decryptPassword(context), new CharSequence[] { usr }) && StringUtils.equalsIgnoreCase(usr, user.getName());
		}
		return ok;
	}

	protected final void load(Context context) {
    	Tracer.assertEqual(TAG, "load");
		Document document = loadDocument(context);
		Node root = XmlHelper.getRoot(document);
		
		Node logiNode = XmlHelper.findChild(root, "d");
		
		credentials = new Credentials(XmlHelper.findChild(logiNode, "ld"));
		Node usrNode = XmlHelper.findChild(logiNode, "usr");
		// A user object is created from userClass only when a usr node exists; otherwise user
		// stays null and hasUser returns false.
		user = (User) (usrNode != null ? AppInfoUtil.createInstance(userClass) : null);
		if (user != null)
			user.parseNode(usrNode);
		loginTime = XmlHelper.getDate(logiNode, "la");
		
		Node exNode = XmlHelper.findChild(logiNode, "ex");
		loadExtra(context, exNode);
	}
	
	public LoginData<User> logout(final Context context) {
    	Tracer.assertEqual(TAG, "logout");

    	// clear the user and the stored password
    	setUser(null);
		// A null password clears the stored value without using the context.
		credentials.encryptPassword(null, null);
		
    	// save empty login data
    	saveDocument(context);
		return this;
	}
	
	public final Credentials getCredentials() {
		// Created from a null node when load has not yet set them.
		if (credentials == null) {
			credentials = new Credentials(null);
		}
		return credentials;
	}
	
	public final User getUser() {
		return user;
	}

	public final boolean hasUser() {
		return user != null;
	}
	
	public LoginData<User> updateLoginTime() {
		loginTime = new Date();
		return this;
	}
	
	/**
	 * Holds the login name and the encrypted password, which writeTo emits under ln and pw.
	 */
	public static final class Credentials extends XmlNodeWriter {
		
		private static CipherSpec cryptoCache;
		
		private static final AesEncryptor getCipher() {
			return LoginData.getCipher();
		}

		private static final CipherSpec getPasswordCrypto() {
			if (cryptoCache == null) {
				cryptoCache = new CipherSpec(CipherMode.cmCBC, KeySize.ks256, PaddingMode.pmPKCS7, 
						"HhognBcZpRoyON5rP8yHKGNQhUOURa7wrw4N5Hpqm+s=", "q5I0uug2a83xK7rEstSLsg==", 
						StringIds.cs_tools_string_csapi_login_password_crypt_password,
						StringIds.cs_tools_string_csapi_login_password_crypt_vector);
			}
			return cryptoCache;
		}

		private boolean savePassword = false;
		private String login;
		private String password;

		Credentials(Node node) {
			login = XmlHelper.getAttribute2(node, "ln");
			password = XmlHelper.getAttribute2(node, "pw");
			// savePassword follows whether a stored password was present, so a loaded file keeps
			// its password on save only if it already had one.
			savePassword = StringUtils.isNotEmpty(password);
		}

		public final Credentials encryptPassword(Context context, String password) {
			// Only the encrypted form is stored; an empty or null password stores null and does
			// not use the context.
			this.password = StringUtils.isNotEmpty(password) ? getPasswordCrypto().encrypt(context, getCipher(), password) : null;
			return this;
		}

		public final Credentials setLogin(String login) {
			this.login = login;
			// Clearing the login also clears the stored password.
			if (StringUtils.isEmpty(login))
				encryptPassword(null, null);
			return this;
		}

		public final Credentials setSavePassword(boolean save) {
			savePassword = save;
			return this;
		}

		/**
		 * Returns the login name.
		 */
		public final String writeNode() {
			return login;
		}

		@Override
		public final void writeTo(Document document, Node node) {
			XmlHelper.setAttribute(document, node, "ln", login);
			// The password is written only when savePassword is set; otherwise the file holds just
			// the login.
			if (savePassword)
				XmlHelper.setAttribute(document, node, "pw", password);
		}

		public final String decryptPassword(Context context) {
			return getPasswordCrypto().decrypt(context, getCipher(), password);
		}

		public final boolean isSavePassword() {
			return savePassword;
		}
	}
}
