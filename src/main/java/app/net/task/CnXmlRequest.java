/*
 * Posts a form whose "xml" parameter holds a request document with a "cn" node carrying the
 * normalized guid, to the URL at index 2 of the connect settings. When XmlLoader hands back the
 * parsed reply, handle passes it to Profile.setInstance and then tells the optional StateListener
 * whether a document arrived.
 */
package app.net.task;

import android.content.Context;

import app.config.xml.ConfigStore;
import app.data.model.Profile;
import app.mime.ErrorListener;
import app.mime.StateListener;
import app.mime.XmlLoader;
import app.net.http.codec.body.content.FormBody;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.util.StringUtils;
import app.util2.ContextHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class CnXmlRequest extends XmlLoader<Object> {
	// Attributes
	private final StateListener callback;

	CnXmlRequest(ContextHelper contextHelper, ErrorListener<Object> errl,
			StateListener sc, String guid) {
		super(contextHelper.getContext());
		setErrorListener(errl);
		String str = ConfigStore.getConnectSettings(contextHelper).getParams()
		    .getUrl(2);
		setUrl(str);
		FormBody body = new FormBody();
		body.addParam("xml", buildCnXml(contextHelper.getContext(), guid));
		setPostBody(body);
		callback = sc;
	}

	private static final String buildCnXml(Context context, String guid) {
		// Upper-casing comes first so a lowercase o is also turned into zero: "abo1" becomes
		// "ABO1" and then "AB01".
		guid = StringUtils.upperCaseNullable(guid);
		guid = StringUtils.replaceRegex(guid, "O", "0");
		XmlRequestBuilder xmlb = XmlRequestBuilder.forContext(context);
		Node sn = xmlb.findNode(xmlb.getNode(), "cn");
		xmlb.setString(sn, "v", guid);
		xmlb.setInt(sn, "t", 1);
		return app.util2.XmlHelper.toXmlString(xmlb.getDocument(), false);
	}

	@Override
	protected final void handle(Document xml) {
		// The reply goes to Profile even when it is null; the listener's flag is true only when a
		// document was received.
		Profile.setInstance(this.getCacheHelper(), xml);
		StateListener sc = callback;
		if (sc != null)
			sc.onStateChanged(this, xml != null);
	}
}
