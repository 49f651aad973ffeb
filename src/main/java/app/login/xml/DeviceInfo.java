/*
 * Captures the app version, time, locale and OS details of the running device and moves them
 * through a Parcel, DOM attributes and a pull reader. The Context constructor fills every field
 * from the platform when it runs; the package-private empty constructor leaves them null for
 * parcel or XML reading. Dates use two UTC formats: a full yyyy-MM-dd HH:mm:ss timestamp and an
 * HH:mm:ss time offset, and ContactInfo uses the time offset format as well.
 */
package app.login.xml;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.util.DateTimeUtils;
import app.util.StringUtils;
import app.util2.AppInfoUtil;
import app.util2.Country;
import app.util2.Language;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class DeviceInfo extends XmlEntity implements ParcelableEntity {
	
	public static final Parcelable.Creator<DeviceInfo> CREATOR = new EntityCreator<DeviceInfo>() {
		@Override protected final DeviceInfo newInstance() { return new DeviceInfo(); }
		@Override public final DeviceInfo[] newArray(int size) { return new DeviceInfo[size]; }
	};
	public static final void writeEntry(Parcel parcel, DeviceInfo value) { ParcelUtils.writeParcelable(parcel, value); }
	public static final DeviceInfo readEntry(Parcel parcel) { return ParcelUtils.readParcelable(parcel, DeviceInfo.class); }
	
	private String version = null;
	private String versionName = null;
	private Date timestamp = null;
	private Date timeZoneOffset = null;
	private String language = null;
	private String region = null;
	private String osVersion = null;
	private String deviceName = null;
	private String osName = null;

	DeviceInfo() {
	}
	
	DeviceInfo(Context context, String version) {
		// An empty or null version is replaced with Unknown.
		this.version = (StringUtils.isNotEmpty(version) ? version : "Unknown") + "";
		this.versionName = AppInfoUtil.getSafeVersionName(context);
		// The timestamp is taken when the object is built, not when it is written.
		this.timestamp = new Date();
		this.timeZoneOffset = DateTimeUtils.timezoneOffsetMillis(false);
		this.language = Language.currentLanguageCode();
		this.region = Country.currentCountryCode();
		this.osVersion = AppInfoUtil.getOsVersion();
		this.deviceName = AppInfoUtil.getDeviceModel();
		this.osName = "Android";
	}

	@Override
	public final void clear() {
		version = null;
		versionName = null;
		timestamp = null;
		timeZoneOffset = null;
		language = null;
		region = null;
		osVersion = null;
		deviceName = null;
		osName = null;
	}

	@Override
	public final int describeContents() { return 0; }

	@Override
	public final void readFromParcel(Parcel parcel) {
		version = ParcelUtils.readString(parcel);
		versionName = ParcelUtils.readString(parcel);
		timestamp = ParcelUtils.readDate(parcel);
		timeZoneOffset = ParcelUtils.readDate(parcel);
		language = ParcelUtils.readString(parcel);
		region = ParcelUtils.readString(parcel);
		osVersion = ParcelUtils.readString(parcel);
		deviceName = ParcelUtils.readString(parcel);
		osName = ParcelUtils.readString(parcel);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, version);
		ParcelUtils.writeString(parcel, versionName);
		ParcelUtils.writeDate(parcel, timestamp);
		ParcelUtils.writeDate(parcel, timeZoneOffset);
		ParcelUtils.writeString(parcel, language);
		ParcelUtils.writeString(parcel, region);
		ParcelUtils.writeString(parcel, osVersion);
		ParcelUtils.writeString(parcel, deviceName);
		ParcelUtils.writeString(parcel, osName);
	}

	/**
	 * Uses the full date format with null as the default result.
	 */
	private static final String formatTimestamp(Date timestamp) {
		return DateTimeUtils.formatOrDefault(newDateFormat(), timestamp, null);
	}

	public static final String formatTimeOffset(Date timeOffset) {
		return DateTimeUtils.formatOrDefault(newTimeFormat(), timeOffset, null);
	}

	public static final Date parseTimeOffset(String timeOffset) {
		return DateTimeUtils.parseWith(newTimeFormat(), timeOffset);
	}
	
	/**
	 * Each call builds a new SimpleDateFormat, a class that is not thread-safe; the English locale
	 * and UTC zone keep the text independent of device settings.
	 */
	public static final SimpleDateFormat newDateFormat() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		dateFormat.setTimeZone(DateTimeUtils.utcTimeZone());
		return dateFormat;
	}
	
	/**
	 * Time-only UTC format: an offset Date of 7,200,000 ms after the epoch formats as 02:00:00,
	 * and parsing 02:00:00 gives 7,200,000 ms back.
	 */
	private static final SimpleDateFormat newTimeFormat() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
		dateFormat.setTimeZone(DateTimeUtils.utcTimeZone());
		return dateFormat;
	}
	
	private static final Date parseTimestamp(String timestamp) {
		return DateTimeUtils.parseWith(newDateFormat(), timestamp);
	}

	@Override
	public final void writeTo(Document document, Node deviceNode) {
		XmlHelper.setAttribute(document, deviceNode, "v", version);
		XmlHelper.setAttribute(document, deviceNode, "version", versionName);
		// ts is written with the full UTC date format, while tzo uses the time-only format.
		XmlHelper.setAttribute(document, deviceNode, "ts", formatTimestamp(timestamp));
		XmlHelper.setAttribute(document, deviceNode, "tzo", formatTimeOffset(timeZoneOffset));
		XmlHelper.setAttribute(document, deviceNode, "lng", language);
		XmlHelper.setAttribute(document, deviceNode, "reg", region);
		XmlHelper.setAttribute(document, deviceNode, "osv", osVersion);
		XmlHelper.setAttribute(document, deviceNode, "dn", deviceName);
		XmlHelper.setAttribute(document, deviceNode, "os", osName);
	}

	@Override
	protected final void parseNode(Node node) {
		version = XmlHelper.getAttribute2(node, "v");
		versionName = XmlHelper.getAttribute2(node, "version");
		// Timestamp and offset are parsed with the same two formats that writeTo uses, so they
		// round-trip.
		timestamp = parseTimestamp(XmlHelper.getAttribute2(node, "ts"));
		timeZoneOffset = parseTimeOffset(XmlHelper.getAttribute2(node, "tzo"));
		language = XmlHelper.getAttribute2(node, "lng");
		region = XmlHelper.getAttribute2(node, "reg");
		osVersion = XmlHelper.getAttribute2(node, "osv");
		deviceName = XmlHelper.getAttribute2(node, "dn");
		osName = XmlHelper.getAttribute2(node, "os");
	}

	@Override
	public final boolean parse(XmlPullReader r, int depth) {
		// Handles one tag at the given depth; a different depth or an unknown tag returns false.
		boolean ok = r.isAt(depth);
		if (ok) {
			if (r.isTag("v")) {
				version = r.value().toString();
			} else if (r.isTag("version")) {
				versionName = r.value().toString();
			} else if (r.isTag("ts")) {
				timestamp = parseTimestamp(r.value().toString());
			} else if (r.isTag("tzo")) {
				timeZoneOffset = parseTimeOffset(r.value().toString());
			} else if (r.isTag("lng")) {
				language = r.value().toString();
			} else if (r.isTag("reg")) {
				region = r.value().toString();
			} else if (r.isTag("osv")) {
				osVersion = r.value().toString();
			} else if (r.isTag("dn")) {
				deviceName = r.value().toString();
			} else if (r.isTag("os")) {
				osName = r.value().toString();
			} else ok = false;
		}
		return ok;
	}
}
