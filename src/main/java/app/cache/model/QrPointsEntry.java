/*
 * A points QR entry holding a value, a numeric type, a size, a QR type and a points count. It is
 * read from DOM attributes, from pull-reader tags or from a parcel, and written back as
 * attributes. The value is URL-decoded once on both reading paths. QrCodeList's XML parsers never
 * create this class; they choose only typed, text or image entries.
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

public final class QrPointsEntry extends QrEntry {

	// Parcelable impl

	public final static Parcelable.Creator<QrPointsEntry> CREATOR = new EntityCreator<QrPointsEntry>() {

		@Override
		protected final QrPointsEntry newInstance() {
			return new QrPointsEntry();
		}

		@Override
		public final QrPointsEntry[] newArray(final int size) {
			return new QrPointsEntry[size];
		}

	};

	public QrPointsEntry() {
		super();
	}

	/**
	 * Builds an entry in code. The field initializers below run before this body, so these
	 * assignments are kept even though the declarations appear later in the source. The value
	 * stays null until parsing or a parcel sets it.
	 */
	public QrPointsEntry(
		final int type,
		final int width,
		final int height,
		final QrType qrType,
		final int points
	) {
		this();
		this.type = type;
		this.width = width;
		this.height = height;
		this.qrType = qrType;
		this.points = points;
		this.value = null;
	}

	private String value = null;
	private int type = 0;
	private int points = 0;
	private int width = 0;
	private int height = 0;
	/**
	 * qrtUndefined until "qrt" is parsed; clear resets it.
	 */
	private QrType qrType = QrType.qrtUndefined;

	@Override
	public final void parseNode(final Node node) {
		this.value = StringUtils.decodeUrl(XmlHelper.getAttribute2(node, "v"));
		this.width = XmlHelper.getInt2(node, "w", 0);
		this.height = XmlHelper.getInt2(node, "h", 0);
		this.type = XmlHelper.getInt2(node, "typ", 0);
		this.qrType = QrType.fromValue(XmlHelper.getInt2(node, "qrt", 0));
		// Unlike the other attributes, "pts" is read with getInt and no default.
		this.points = XmlHelper.getInt(node, "pts");
	}

	@Override
	public final void writeTo(final Document doc, final Node node) {
		XmlHelper.setAttribute(doc, node, "w", this.width);
		XmlHelper.setAttribute(doc, node, "h", this.height);
		XmlHelper.setAttribute(doc, node, "pts", this.points, true);
		XmlHelper.setAttribute(doc, node, "v", this.value, false);
		XmlHelper.setAttribute(doc, node, "typ", this.type);
		XmlHelper.setAttribute(doc, node, "qrt", QrType.toValue(this.qrType));
	}

	@Override
	public final void clear() {
		this.value = null;
		this.type = 0;
		this.points = 0;
		this.width = 0;
		this.height = 0;
		this.qrType = QrType.qrtUndefined;
	}

	@Override
	public final boolean parse(final XmlPullReader reader, int lode) {
		// Handles one tag per call at the given lode and returns false for unknown tags; "pts"
		// here maps to points, as in parseNode.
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
			} else if (reader.isTag("pts")) {
				this.points = reader.value().toInt();
			} else {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void readFromParcel(Parcel parcel) {
		// The parcel order is value, type, points, width, height, qrType. It differs from the XML
		// attribute order, but only its pairing with writeToParcel matters.
		value = ParcelUtils.readString(parcel);
		type = ParcelUtils.readInt(parcel);
		points = ParcelUtils.readInt(parcel);
		width = ParcelUtils.readInt(parcel);
		height = ParcelUtils.readInt(parcel);
		qrType = ParcelUtils.readEnum(parcel, qrType);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, value);
		ParcelUtils.writeInt(parcel, type);
		ParcelUtils.writeInt(parcel, points);
		ParcelUtils.writeInt(parcel, width);
		ParcelUtils.writeInt(parcel, height);
		ParcelUtils.writeEnum(parcel, qrType);
	}

}
