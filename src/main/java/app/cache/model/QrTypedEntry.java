/*
 * A typed QR entry with a value, a numeric type, a score, a size and a QR type. QrCodeList picks
 * this class when a "cod" element has both "sco" and "typ", and getQrTypeEntry later searches for
 * it. The value is URL-decoded once on reading. The constructor, parseNode and clear keep the
 * score non-null, but the pull parser and the parcel reader store whatever they receive.
 */
package app.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.briterex.type.QrType;
import app.util.StringUtils;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class QrTypedEntry extends QrEntry {

	// Parcelable impl

	public final static Parcelable.Creator<QrTypedEntry> CREATOR = new EntityCreator<QrTypedEntry>() {

		@Override
		protected final QrTypedEntry newInstance() {
			return new QrTypedEntry();
		}

		@Override
		public final QrTypedEntry[] newArray(final int size) {
			return new QrTypedEntry[size];
		}

	};

	public QrTypedEntry() {
		super();
	}

	public QrTypedEntry(
		final int type,
		final int width,
		final int height,
		final QrType qrType,
		final String score
	) {
		this();
		this.type = type;
		this.width = width;
		this.height = height;
		this.qrType = qrType;
		// A null score becomes "", so writeTo always has a string for "sco".
		this.score = StringUtils.nullToEmpty(score);
		this.value = null;
	}

	private String value = null;
	private int type = 0;
	private String score = "";
	private int width = 0;
	private int height = 0;
	/**
	 * qrtUndefined until "qrt" is parsed; clear resets it.
	 */
	private QrType qrType = QrType.qrtUndefined;

	public final String getValue() {
		return value;
	}

	@Override
	public final void parseNode(final Node node) {
		this.value = StringUtils.decodeUrl(XmlHelper.getAttribute2(node, "v"));
		this.width = XmlHelper.getInt2(node, "w", 0);
		this.height = XmlHelper.getInt2(node, "h", 0);
		this.type = XmlHelper.getInt2(node, "typ", 0);
		this.qrType = QrType.fromValue(XmlHelper.getInt2(node, "qrt", 0));
		// A missing "sco" gives the null default, which becomes "".
		this.score = StringUtils.nullToEmpty(XmlHelper.getAttribute2(node, "sco", null));
	}

	@Override
	public final void writeTo(final Document doc, final Node node) {
		XmlHelper.setAttribute(doc, node, "w", this.width);
		XmlHelper.setAttribute(doc, node, "h", this.height);
		XmlHelper.setAttribute(doc, node, "sco", this.score, true);
		XmlHelper.setAttribute(doc, node, "v", this.value, false);
		XmlHelper.setAttribute(doc, node, "typ", this.type);
		XmlHelper.setAttribute(doc, node, "qrt", QrType.toValue(this.qrType));
	}

	@Override
	public final void clear() {
		this.value = null;
		this.type = 0;
		this.score = "";
		this.width = 0;
		this.height = 0;
		this.qrType = QrType.qrtUndefined;
	}

	@Override
	public final boolean parse(final XmlPullReader reader, int lode) {
		if (reader.isAt(lode)) {
			if (reader.isTag("v")) {
				this.value = StringUtils.decodeUrl(reader.value().toString());
			} else if (reader.isTag("w")) {
				this.width = reader.value().toInt();
			} else if (reader.isTag("h")) {
				this.height = reader.value().toInt();
			} else if (reader.isTag("typ")) {
				this.type = reader.value().toInt();
			} else if (reader.isTag("qrt")) {
				this.qrType = QrType.fromValue(reader.value().toInt());
			} else if (reader.isTag("sco")) {
				this.score = reader.value().toString();
			} else {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * QrCodeList's findQrTypeIndex uses this value to choose the typed entry that getQrTypeEntry
	 * returns.
	 */
	public final QrType getQrType() {
		return qrType;
	}

	@Override
	public final void readFromParcel(Parcel parcel) {
		value = ParcelUtils.readString(parcel);
		type = ParcelUtils.readInt(parcel);
		// Score uses the readStringOrNull/writeStringValue pair rather than the plain string calls
		// used for value; the two calls must change together.
		score = ParcelUtils.readStringOrNull(parcel);
		width = ParcelUtils.readInt(parcel);
		height = ParcelUtils.readInt(parcel);
		qrType = ParcelUtils.readEnum(parcel, qrType);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, value);
		ParcelUtils.writeInt(parcel, type);
		ParcelUtils.writeStringValue(parcel, score);
		ParcelUtils.writeInt(parcel, width);
		ParcelUtils.writeInt(parcel, height);
		ParcelUtils.writeEnum(parcel, qrType);
	}

}
