/*
 * Posts scanned QR data, encrypted for the session under "p", to a URL the caller supplies instead
 * of one from the connect settings. The reply and the separate qrText go to PageList.init, and
 * then the optional listener learns whether a document arrived.
 */
package app.net.task;

import app.content.page.PageList;
import app.mime.ErrorListener;
import app.mime.StateListener;
import app.mime.XmlLoader;
import app.net.http.codec.body.content.FormBody;
import app.util.StringUtils;
import app.util2.ContextHelper;

import org.w3c.dom.Document;

public final class QrXmlRequest extends XmlLoader<Object> {
	// Attributes
	private final StateListener callback;
	/**
	 * Never sent; it only reaches PageList.init together with the reply.
	 */
	private final String qrText;

	QrXmlRequest(ContextHelper contextHelper, ErrorListener<Object> errl,
			StateListener sc, String qrData, String qrText, String url) {
		super(contextHelper.getContext());
		setErrorListener(errl);
		setUrl(url);
		// Here the builder returns the whole FormBody, while the other requests build only the
		// parameter value.
		setPostBody(buildQrXml(contextHelper, qrData));
		callback = sc;
		this.qrText = qrText;
	}

	private static final FormBody buildQrXml(ContextHelper contextHelper, String qrData) {
		// An empty separator makes this plain concatenation: qrData "AB12" gives "qr=AB12", which
		// is sent under "p" after XmlHelper.encryptForSession.
		String sl = StringUtils.joinWithSeparator("", new String[]{"qr=", qrData});
	    FormBody body = new FormBody();
		body.addParam("p", XmlHelper.encryptForSession(contextHelper, sl));
		return body;
	}

	@Override
	protected final void handle(Document xml) {
		PageList.init(getContext(), xml, qrText);
		StateListener sc = callback;
		if (sc != null)
			sc.onStateChanged(this, xml != null);
	}
}
