/*
 * Sends the device request, whose URL and body both depend on whether a loaded SyrDeviceManager is
 * passed in. With one, its own document is posted and the URL is built in that mode. Without one,
 * a document naming the account's device user and the header's name is built. The header, contact
 * and account objects are kept so handle can pass them, with the reply, to
 * SyrDeviceManager.initialize before notifying the optional listener.
 */
package app.net.task;

import android.content.Context;

import allinone.status.SafetechSettings;
import app.config.xml.ConfigStore;
import app.data.model.SyrDeviceManager;
import app.mime.ErrorListener;
import app.mime.StateListener;
import app.mime.XmlLoader;
import app.net.http.codec.body.content.FormBody;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.parse.item.RequestData.RequestParams;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.util2.ContextHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

final class DclXmlRequest extends XmlLoader<Object> {
	// Attributes
	private final AccountInfo pageSpec;
	/**
	 * Together with pageSpec and header, kept only to pass to SyrDeviceManager.initialize when the
	 * response arrives.
	 */
	private final ContactInfo sheetSpec;
	private final SafetechSettings header;
	private final StateListener callback;

	/**
	 * recInfo is used only while building the URL and body and is not kept.
	 */
	DclXmlRequest(ContextHelper contextHelper, ErrorListener<Object> errl,
			StateListener sc, SafetechSettings header, ContactInfo sheetSpec,
			AccountInfo pageSpec, SyrDeviceManager recInfo) {
		super(contextHelper.getContext());
		this.sheetSpec = sheetSpec;
		this.pageSpec = pageSpec;
		this.header = header;
		RequestParams requestSpec = ConfigStore.getConnectSettings(contextHelper)
		    .getParams();
		setErrorListener(errl);
		String str = buildHeaderXml(header, requestSpec, recInfo);
		setUrl(str);
		FormBody body = new FormBody();
		body.addParam("xml", buildDclXml(contextHelper, header, pageSpec, recInfo));
		setPostBody(body);
		callback = sc;
	}

	private static final String buildHeaderXml(SafetechSettings header, RequestParams rspec,
	    SyrDeviceManager recInfo) {
		// ml is false for a null or not yet loaded manager. buildDclXml tests the same condition,
		// so the URL mode and the body always agree.
		boolean ml = recInfo != null && recInfo.isLoaded();
		String str = rspec.buildUrl(header.getRange(), ml);
		return str;
	}

	private static final String buildDclXml(ContextHelper contextHelper, SafetechSettings header,
	    AccountInfo pageSpec, SyrDeviceManager recInfo) {
		Context context = contextHelper.getContext();
		Document xml;
		// A loaded manager supplies the whole document; pageSpec and the header's name are then
		// not used in the body.
		if (recInfo != null && recInfo.isLoaded())
			xml = recInfo.toDocument(context);
		else {
			XmlRequestBuilder xmlb = XmlRequestBuilder.forContext(context);
			Node sn = xmlb.getNode();
			xmlb.appendDeviceUser(sn, pageSpec);
			sn = xmlb.findNode(sn, "col");
			sn = xmlb.findNode(sn, "dcl");
			// The header's name fills dclg, where the other requests put a device id.
			xmlb.setString(sn, "dclg", header.getName());
			xml = xmlb.getDocument();
		}
		return app.util2.XmlHelper.toXmlString(xml, false);
	}

	@Override
	protected final void handle(Document xml) {
		SyrDeviceManager.initialize(getContext(), xml, sheetSpec, pageSpec, header);
		StateListener sc = callback;
		if (sc != null)
			sc.onStateChanged(this, xml != null);
	}
}
