/*
 * Requests a Summary using NormalXmlRequest.buildNormalXml in the stHva state and posts it to the
 * URL at index 6. The reply is stored as a Summary. loadSavedContent returns it, or an empty
 * Summary built from null before any reply. The optional listener is told whether a document
 * arrived.
 */
package app.net.task;

import android.graphics.Point;

import app.config.xml.ConfigStore;
import app.data.model.Summary;
import app.device.status.SafetyState;
import app.mime.ErrorListener;
import app.mime.StateListener;
import app.mime.XmlLoader;
import app.net.http.codec.body.content.FormBody;
import app.parse.item.RequestData.Selection;
import app.util2.ContextHelper;

import org.w3c.dom.Document;

public final class SheetXmlRequest extends XmlLoader<Object> {
	// Attributes
	private final StateListener callback;
	private Summary sheet;

	SheetXmlRequest(ContextHelper contextHelper, String userId, String deviceId,
			Point size, ErrorListener<Object> errl, StateListener sc, Selection selection) {
		super(contextHelper.getContext());
		setErrorListener(errl);
		String str = ConfigStore.getConnectSettings(contextHelper).getParams()
		    .getUrl(6);
		setUrl(str);
		// stHva moves the upper bound to 31 December 23:59:59.999 UTC of the current year, so the
		// range runs from 1 January of last year to the end of this year.
		str = NormalXmlRequest.buildNormalXml(contextHelper, SafetyState.stHva,
		    userId, deviceId, size, selection);
		FormBody body = new FormBody();
		body.addParam("xml", str);
		setPostBody(body);
		callback = sc;
	}

	private final synchronized void setSheet(Summary sheet) {
		this.sheet = sheet;
	}

	@Override
	protected final void handle(Document doc) {
		// A Summary is built even for a null doc, replacing any Summary stored before.
		Summary sheet = new Summary(doc);
		setSheet(sheet);
		StateListener sc = callback;
		if (sc != null)
			sc.onStateChanged(this, doc != null);
	}

	/**
	 * Never returns null: before any reply it keeps a Summary built from null and returns that
	 * same object until handle replaces it.
	 */
	public final Summary loadSavedContent() {
		if (sheet == null)
			sheet = new Summary(null);
		return sheet;
	}
}
