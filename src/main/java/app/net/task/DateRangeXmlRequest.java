/*
 * Requests a Breakdown covering the previous and the current calendar month. The body names the
 * user and device, a UTC date range, the current language and country, and a fixed size of 1 by 1,
 * and is posted to the URL at index 5. handle wraps the reply in a Breakdown, stores it through
 * the synchronized setter and then notifies the optional listener. loadSavedContent returns the
 * stored Breakdown, or an empty one built from null if no reply has been handled yet.
 */
package app.net.task;

import android.content.Context;

import app.config.xml.ConfigStore;
import app.data.model.Breakdown;
import app.mime.ErrorListener;
import app.mime.StateListener;
import app.mime.XmlLoader;
import app.net.http.codec.body.content.FormBody;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.util2.ContextHelper;
import app.util2.Language;
import app.util2.Country;
import app.util2.Tracer;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class DateRangeXmlRequest extends XmlLoader<Object> {
	// Attributes
	private final StateListener callback;
	/**
	 * Null until handle runs; loadSavedContent fills it with an empty Breakdown if read first.
	 */
	private Breakdown sheet;

	DateRangeXmlRequest(ContextHelper contextHelper, String userId, String deviceId,
			ErrorListener<Object> errl, StateListener sc) {
		super(contextHelper.getContext());
		setErrorListener(errl);
		String str = ConfigStore.getConnectSettings(contextHelper)
		    .getParams().getUrl(5);
		setUrl(str);
		FormBody body = new FormBody();
		body.addParam("xml", buildDateRangeXml(
		    contextHelper.getContext(), userId, deviceId));
		setPostBody(body);
		callback = sc;
	}

	private static final String buildDateRangeXml(Context context,
	    String userId, String deviceId) {
		XmlRequestBuilder xmlb = XmlRequestBuilder.forContext(context);
		Node sn = xmlb.getNode();
		xmlb.appendUserGroup(sn, userId);
		sn = xmlb.findNode(sn, "col");
		sn = xmlb.findNode(sn, "dcl");
		xmlb.setString(sn, "dclg", deviceId);
		sn = xmlb.findNode(sn, "sh");
		Calendar calendar = new GregorianCalendar(Locale.ENGLISH);
		calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Going to day 1 before adding a month lets the later minus-one-day step land on the last
		// day of the current month: on 15 March, day 1 gives 1 March, plus a month gives 1 April,
		// and minus a day gives 31 March 23:59:59.999.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		// Note that the upper date is decreased by one
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		Date upperDate = calendar.getTime();
		// Lower date is the first day of the previous month
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Continuing from 31 March, day 1 and minus a month give 1 February 00:00:00.000, so the
		// range spans two whole months in UTC.
		calendar.add(Calendar.MONTH, -1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date downerDate = calendar.getTime();
		xmlb.setDate(sn, "sdt", downerDate);
		xmlb.setDate(sn, "edt", upperDate);
		// Language and region come from the current globals here, whereas NormalXmlRequest takes
		// them from a Selection.
		xmlb.setString(sn, "lg", Language.getCurrent().toString());
		xmlb.setString(sn, "rg", Country.getCurrent().toString());
		xmlb.setInt(sn, "wdt", 1);
		xmlb.setInt(sn, "hgt", 1);
		xmlb.setStringFlag(sn, "v", "", true);
		Document xml = xmlb.getDocument();
		// Only when debugging is enabled is the built document passed to Tracer.assertEqual, keyed
		// by this class.
		if (Tracer.debugEnabled)
			Tracer.assertEqual(DateRangeXmlRequest.class, xml);
		return app.util2.XmlHelper.toXmlString(xml, false);
	}

	/**
	 * Synchronized so the assignment made from handle happens under this object's lock.
	 */
	private final synchronized void setSheet(Breakdown sheet) {
		this.sheet = sheet;
	}

	@Override
	protected final void handle(Document doc) {
		// A Breakdown is built even for a null doc, replacing whatever was stored before.
		Breakdown sheet = new Breakdown(doc);
		setSheet(sheet);
		StateListener sc = callback;
		if (sc != null)
			sc.onStateChanged(this, doc != null);
	}

	/**
	 * Never returns null: before any reply it creates and keeps a Breakdown built from null, and
	 * later calls return that same object until handle replaces it.
	 */
	public final Breakdown loadSavedContent() {
		if (sheet == null)
			sheet = new Breakdown(null);
		return sheet;
	}
}
