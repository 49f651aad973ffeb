/*
 * An image QR entry with a value string, a pixel width and height, and a code type. It is loaded
 * from DOM attributes or pull-reader tags, written back as attributes, and copied through a
 * parcel. writeTo applies encodeValue twice to match the two decodes on reading. QrCodeList reads
 * the code type to find the unlock entry.
 */
package app.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.briterex.type.QrCodeType;
import app.util.StringUtils;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class QrImageEntry extends QrEntry {

	// Parcelable impl

	public final static Parcelable.Creator<QrImageEntry> CREATOR = new EntityCreator<QrImageEntry>() {

		@Override
		protected final QrImageEntry newInstance() {
			return new QrImageEntry();
		}

		@Override
		public final QrImageEntry[] newArray(final int size) {
			return new QrImageEntry[size];
		}

	};

	private String value = null;
	/**
	 * Width and height fall back to 0 when the attribute is missing in parseNode.
	 */
	private int width = 0;
	private int height = 0;
	/**
	 * qctDefault after construction and after clear, while parseNode uses fromValue(0) when "qrt"
	 * is missing.
	 */
	private QrCodeType codeType = QrCodeType.qctDefault;

	public final String getValue() {
		return value;
	}

	@Override
	public final void parseNode(final Node node) {
		// "v" is URL-decoded twice, here and in parse, and the two must agree. For example
		// "%2541" becomes "%41", then "A".
		value = StringUtils.decodeUrl(StringUtils.decodeUrl(XmlHelper.getAttribute(node, "v")));
		width = XmlHelper.getInt(node, "w", 0);
		height = XmlHelper.getInt(node, "h", 0);
		codeType = QrCodeType.fromValue(XmlHelper.getInt(node, "qrt", 0));
	}

	@Override
	public final void writeTo(final Document doc, final Node node) {
		// Two encodings match the two decodes on reading: "a+b" becomes "a%2Bb" and then
		// "a%252Bb".
		XmlHelper.setAttribute(doc, node, "v", encodeValue(encodeValue(this.value)));
		XmlHelper.setAttribute(doc, node, "w", this.width);
		XmlHelper.setAttribute(doc, node, "h", this.height);
		XmlHelper.setAttribute(doc, node, "qrt", QrCodeType.toValue(this.codeType));
	}

	/**
	 * Null stays null. "%" is replaced before "+" because the reverse order would escape the "%"
	 * of "%2B" again, turning it into "%252B".
	 */
	private static String encodeValue(final String s) {
		return s == null ? null : s.replace("%", "%25").replace("+", "%2B");
	}

	@Override
	public final void clear() {
		value = null;
		width = 0;
		height = 0;
		codeType = QrCodeType.qctDefault;
	}

	@Override
	public final boolean parse(final XmlPullReader reader, int lode) {
		if (reader.isAt(lode)) {
			if (reader.isTag("v")) {
				value = StringUtils.decodeUrl(StringUtils.decodeUrl(reader.value().toString()));
			} else if (reader.isTag("w")) {
				width = reader.value().toInt();
			} else if (reader.isTag("h")) {
				height = reader.value().toInt();
			} else if (reader.isTag("qrt")) {
				codeType = QrCodeType.fromValue(reader.value().toInt());
			} else {
				return false;
			}
			return true;
		}
		return false;
	}

	public final QrCodeType getCodeType() {
		return codeType;
	}

	@Override
	public final void readFromParcel(Parcel parcel) {
		// The fields are read in the order writeToParcel writes them; changing one side alone
		// shifts every later field.
		value = ParcelUtils.readString(parcel);
		width = ParcelUtils.readInt(parcel);
		height = ParcelUtils.readInt(parcel);
		codeType = ParcelUtils.readEnum(parcel, codeType);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, value);
		ParcelUtils.writeInt(parcel, width);
		ParcelUtils.writeInt(parcel, height);
		ParcelUtils.writeEnum(parcel, codeType);
	}

}
