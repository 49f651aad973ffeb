/*
 * Requests a page for an account. The body holds the device-user part for pageSpec and the flagged
 * page id under prs/pr, and it is posted to the URL at index 0. The same pageSpec is kept so
 * handle can give it, with the reply, to DeviceListModel.initialize before notifying the optional
 * listener.
 */
package app.net.task;

import android.content.Context;

import app.config.xml.ConfigStore;
import app.data.model.DeviceListModel;
import app.mime.ErrorListener;
import app.mime.StateListener;
import app.mime.XmlLoader;
import app.net.http.codec.body.content.FormBody;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.phone.cache.model.AccountInfo;
import app.util2.ContextHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class PageXmlRequest extends XmlLoader<Object> {
	// Attributes
	private final StateListener callback;
	private final AccountInfo pageSpec;

	PageXmlRequest(ContextHelper contextHelper, String pageId,
			AccountInfo pageSpec, ErrorListener<Object> errl,
			StateListener sc) {
		super(contextHelper.getContext());
		this.pageSpec = pageSpec;
		setErrorListener(errl);
		String str = ConfigStore.getConnectSettings(contextHelper).getParams()
		    .getUrl(0);
		setUrl(str);
		FormBody body = new FormBody();
		body.addParam("xml", buildPageXml(contextHelper.getContext(), pageId,
		    pageSpec));
		setPostBody(body);
		callback = sc;
	}

	private static final String buildPageXml(Context context, String pageId,
	    AccountInfo pageSpec) {
		XmlRequestBuilder xmlb = XmlRequestBuilder.forContext(context);
		Node sn = xmlb.getNode();
		xmlb.appendDeviceUser(sn, pageSpec);
		// Unlike the device requests, which fill col/dcl, this one fills prs and then its pr child
		// with the page id.
		sn = xmlb.findNode(sn, "prs");
		Node nn = xmlb.findNode(sn, "pr");
		xmlb.setStringFlag(nn, "pg", pageId, true);
		return app.util2.XmlHelper.toXmlString(xmlb.getDocument(), false);
	}

	@Override
	protected final void handle(Document xml) {
		// The reply goes to DeviceListModel even if it is null; the listener's flag tells a
		// received document from a null one.
		DeviceListModel.initialize(getContext(), xml, pageSpec);
		StateListener sc = callback;
		if (sc != null)
			sc.onStateChanged(this, xml != null);
	}
}
