/*
 * Requests Detail data for one device. The body is the shared document from
 * NormalXmlRequest.buildNormalXml in the stLimex state, using the selection that requestData picks
 * for the given DualText. It goes to secondary URL 0 of requestData, not to a URL from
 * ConfigStore. The reply is stored as a Detail and the optional listener is told whether a
 * document arrived.
 */
package app.net.task;

import android.graphics.Point;

import app.data.model.Detail;
import app.device.status.SafetyState;
import app.mime.ErrorListener;
import app.mime.StateListener;
import app.mime.XmlLoader;
import app.net.http.codec.body.content.FormBody;
import app.parse.item.RequestData;
import app.util2.ContextHelper;
import app.util2.DualText;

import org.w3c.dom.Document;

public final class LimexXmlRequest extends XmlLoader<Object> {
	// Attributes
	private final StateListener callback;
	private Detail sheet;

	LimexXmlRequest(ContextHelper contextHelper, String userId, String deviceId,
			Point size, ErrorListener<Object> errl, StateListener sc,
			RequestData requestData, DualText selectionContext) {
		super(contextHelper.getContext());
		setErrorListener(errl);
		String str = requestData.getParams().getSecondaryUrl(0);
		setUrl(str);
		// stLimex makes the range end at 23:59:59.999 UTC yesterday and begin on 1 January of the
		// year before yesterday's year.
		str = NormalXmlRequest.buildNormalXml(contextHelper, SafetyState.stLimex,
		    userId, deviceId, size, requestData.getSelection(selectionContext));
		FormBody body = new FormBody();
		body.addParam("xml", str);
		setPostBody(body);
		callback = sc;
	}

	private final synchronized void setSheet(Detail sheet) {
		this.sheet = sheet;
	}

	@Override
	protected final void handle(Document doc) {
		// A Detail is built even for a null doc, replacing any Detail stored before.
		Detail sheet = new Detail(doc);
		setSheet(sheet);
		StateListener sc = callback;
		if (sc != null)
			sc.onStateChanged(this, doc != null);
	}

	/**
	 * Returns a Detail built from a null document if none was stored yet, so the result is
	 * never null.
	 */
	public final Detail loadSavedContent() {
		if (sheet == null)
			sheet = new Detail(null);
		return sheet;
	}
}
