/*
 * Sends the overview request and also provides buildNormalXml, which LimexXmlRequest and
 * SheetXmlRequest reuse with other SafetyState values. The body names the user and device, a UTC
 * date range chosen by the state, language and region from the Selection, volume unit indexes from
 * the stored unit system, and the requested width and height. It is posted to the URL at index 4.
 * The reply is stored as an Overview, which loadSavedContent returns, or an empty one built from
 * null before any reply.
 */
package app.net.task;

import android.graphics.Point;

import app.config.xml.ConfigStore;
import app.data.model.Overview;
import app.device.status.SafetyState;
import app.mime.ErrorListener;
import app.mime.StateListener;
import app.mime.XmlLoader;
import app.net.http.codec.body.content.FormBody;
import app.net.task.XmlHelper.XmlRequestBuilder;
import d.a.c.a.i.volume.VolumeType;
import app.parse.item.RequestData.Selection;
import app.units.UnitSystem;
import app.util2.ContextHelper;
import app.util2.Tracer;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class NormalXmlRequest extends XmlLoader<Object> {
	// Attributes
	private final StateListener callback;
	private Overview sheet;

	NormalXmlRequest(ContextHelper contextHelper, String userId, String deviceId,
			Point size, ErrorListener<Object> errl, StateListener sc, Selection selection) {
		// Passes the ContextHelper itself to the superclass, while the other requests pass its
		// Context.
		super(contextHelper);
		setErrorListener(errl);
		String str = ConfigStore.getConnectSettings(contextHelper).getParams()
		    .getUrl(4);
		setUrl(str);
		FormBody body = new FormBody();
		body.addParam("xml", buildNormalXml(contextHelper,
			SafetyState.stNormal, userId, deviceId, size, selection));
		setPostBody(body);
		callback = sc;
	}
	/**
	 * Shared by the sibling requests so they send one body layout; only state changes the date
	 * range. size is dereferenced for width and height, so it must not be null.
	 */
	static final String buildNormalXml(ContextHelper contextHelper,
	    SafetyState state, String userId, String deviceId, Point size, Selection selection) {
		XmlRequestBuilder xmlb = XmlRequestBuilder.forContext(contextHelper.getContext());
		Node sn = xmlb.getNode();
		xmlb.appendUserGroup(sn, userId);
		sn = xmlb.findNode(sn, "col");
		sn = xmlb.findNode(sn, "dcl");
		xmlb.setString(sn, "dclg", deviceId);
		sn = xmlb.findNode(sn, "sh");
		Calendar cal = new GregorianCalendar(Locale.ENGLISH);
		cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		// The state picks the upper bound in UTC: stLimex ends yesterday at 23:59:59.999, stHva
		// ends on 31 December of the current year, and any other state ends today at 23:59:59.999.
		switch (state) {
		case stLimex:
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);
			cal.set(Calendar.MILLISECOND, 999);
			// Note that the upper date is decreased by one
			cal.add(Calendar.DAY_OF_MONTH, -1);
			break;
		case stHva:
			cal.set(Calendar.MONTH, Calendar.DECEMBER);
			cal.set(Calendar.DAY_OF_MONTH, 31);
			// falls through to the end-of-day time
		default:
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);
			cal.set(Calendar.MILLISECOND, 999);
			break;
		}
		Date upperDate = cal.getTime();
		// Lower date is the first day of the previous year
		cal.add(Calendar.YEAR, -1);
		cal.set(Calendar.DAY_OF_YEAR, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Date lowerDate = cal.getTime();
		xmlb.setDate(sn, "sdt", lowerDate);
		xmlb.setDate(sn, "edt", upperDate);
		xmlb.setString(sn, "lg", selection.getLanguage());
		xmlb.setString(sn, "rg", selection.getRegion());
		// volu gets the index of the main volume type, while pmcu and pdcu both get the index of
		// the alternate one.
		UnitSystem unitSystem = UnitSystem.fromPreferences(contextHelper);
		VolumeType volumeType = unitSystem.getVolumeType();
		VolumeType altVolumeType = unitSystem.getAltVolumeType();
		xmlb.setIntFlag(sn, "volu",
		    VolumeType.indexOf(volumeType), true);
		xmlb.setIntFlag(sn, "pmcu", VolumeType
		    .indexOf(altVolumeType), true);
		xmlb.setIntFlag(sn, "pdcu", VolumeType
		    .indexOf(altVolumeType), true);
		// Taken from the caller's size, whereas DateRangeXmlRequest sends a fixed 1 for both.
		xmlb.setInt(sn, "wdt", size.x);
		xmlb.setInt(sn, "hgt", size.y);
		xmlb.setStringFlag(sn, "v", "", true);
		Document xml = xmlb.getDocument();
		// Only when debugging is enabled is the document passed to Tracer.assertEqual, keyed by
		// this class.
		if (Tracer.debugEnabled)
			Tracer.assertEqual(NormalXmlRequest.class, xml);
		return app.util2.XmlHelper.toXmlString(xml, false);
	}

	private final synchronized void setSheet(Overview sheet) {
		this.sheet = sheet;
	}

	@Override
	protected final void handle(Document doc) {
		// An Overview is built even for a null doc, replacing any Overview stored before.
		Overview sheet = new Overview(doc);
		setSheet(sheet);
		StateListener sc = callback;
		if (sc != null)
			sc.onStateChanged(this, doc != null);
	}

	/**
	 * Never returns null: before any reply it keeps an Overview built from null and returns that
	 * same object until handle replaces it.
	 */
	public final Overview loadSavedContent() {
		if (sheet == null)
			sheet = new Overview(null);
		return sheet;
	}
}
