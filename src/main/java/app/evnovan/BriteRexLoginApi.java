/*
 * A process-wide login holder built on LoginData<ContactList> that adds a user code. The code is
 * persisted as the "uc" attribute through loadExtra and saveExtra, and cleared when the user
 * becomes null. getInstance creates and loads the single instance on its first call; later calls
 * ignore the context. appendUserParam adds an encrypted user id to a URL as the "u" parameter.
 */
package app.evnovan;

import android.content.Context;

import app.cache.model.ContactList;
import app.login.xml.LoginData;
import app.mime.UrlCodec;
import app.qr.QrRequest;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class BriteRexLoginApi extends LoginData<ContactList> {

	private static BriteRexLoginApi instance = null;

	/**
	 * Only the first call loads from the given context; later calls return the same object without
	 * reloading.
	 */
	public final static BriteRexLoginApi getInstance(final Context context) {
		if (instance == null) {
			instance = new BriteRexLoginApi();
			instance.load(context);
		}
		return instance;
	}

	private String userCode = null;

	public final BriteRexLoginApi setUserCode(final String code) {
		this.userCode = code;
		return this;
	}

	private BriteRexLoginApi() {
		super("BriteRexApiLogin", ContactList.class);
	}

	@Override
	protected final void loadExtra(final Context context, final Node node) {
		this.userCode = XmlHelper.getAttribute(node, "uc");
	}

	@Override
	protected final void onUserChanged(final ContactList user) {
		if (user == null) {
			this.userCode = null;
		}
	}

	@Override
	protected final void saveExtra(final Document doc, final Node node) {
		XmlHelper.setAttribute(doc, node, "uc", this.userCode);
	}

	/**
	 * True when a user code is set; getCipher returns that same code.
	 */
	public final boolean getCryptoParams() {
		return StringUtils.isNotEmpty(this.userCode);
	}

	public final String getCipher() {
		return this.userCode;
	}

	public final String appendUserParam(ContextHelper.ContextAware source, String url) {
		// The URL comes back unchanged when it is empty, the login is not valid or there is no
		// user. Otherwise "&" and the formatted "u" parameter are appended, so the URL is expected
		// to already carry a query part.
		if (StringUtils.isNotEmpty(url) && isValid(source.getContext()) && hasUser()) {
			StringBuilder result = new StringBuilder(url);
			result
				.append('&')
				.append(
					UrlCodec.formatParam(
						"u",
						QrRequest.encryptValue(
							source,
							getUser().getId()
						)
					)
				);
			url = result.toString();
		}
		return url;
	}

}
