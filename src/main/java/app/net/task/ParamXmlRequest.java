/*
 * Sends a page query, encrypted for the session, to the URL at index 3. The reply is loaded into
 * DeviceListModel together with pageSpec, the same model PageXmlRequest fills. The optional
 * listener is then told whether a document arrived.
 */
package app.net.task;

import app.config.xml.ConfigStore;
import app.content.page.PageQuery;
import app.data.model.DeviceListModel;
import app.mime.ErrorListener;
import app.mime.StateListener;
import app.mime.XmlLoader;
import app.net.http.codec.body.content.FormBody;
import app.phone.cache.model.AccountInfo;
import app.util2.ContextHelper;

import org.w3c.dom.Document;

public final class ParamXmlRequest extends XmlLoader<Object> {
	// Attributes
	private final StateListener callback;
	/**
	 * Not used to build the request; kept only for DeviceListModel.initialize in handle.
	 */
	private final AccountInfo pageSpec;

	ParamXmlRequest(ContextHelper contextHelper, ErrorListener<Object> errl,
			StateListener sc, PageQuery query, AccountInfo pageSpec) {
		super(contextHelper.getContext());
		this.pageSpec = pageSpec;
		setErrorListener(errl);
		String str = ConfigStore.getConnectSettings(contextHelper).getParams()
		    .getUrl(3);
		setUrl(str);
		FormBody body = new FormBody();
		// Sent under "p" rather than "xml". The value is the query string from PageQuery run
		// through XmlHelper.encryptForSession, not a built XML document.
		body.addParam("p", buildParamXml(contextHelper, query));
		setPostBody(body);
		callback = sc;
	}

	private static final String buildParamXml(ContextHelper contextHelper, PageQuery query) {
	    // The same contextHelper is used both to build the query and to encrypt it for the
	    // session.
	    String cs = XmlHelper.encryptForSession(contextHelper, query.buildQuery(contextHelper));
		return cs;
	}

	@Override
	protected final void handle(Document xml) {
		// The reply is passed on even when null, so the model is initialized on every handled
		// reply.
		DeviceListModel.initialize(getContext(), xml, pageSpec);
		final StateListener sc = callback;
		if (sc != null)
			sc.onStateChanged(this, xml != null);
	}
}
