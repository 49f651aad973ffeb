/*
 * A text QR entry holding only the "sco" string; QrCodeList creates it for a "cod" element that
 * has "sco" but no "typ". It reads and writes that single attribute or tag without decoding, and
 * parcels it as one string.
 */
package app.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class QrTextEntry extends QrEntry {

	// Parcelable impl

	public final static Parcelable.Creator<QrTextEntry> CREATOR = new EntityCreator<QrTextEntry>() {

		@Override
		protected final QrTextEntry newInstance() {
			return new QrTextEntry();
		}

		@Override
		public final QrTextEntry[] newArray(final int size) {
			return new QrTextEntry[size];
		}

	};

	public QrTextEntry() {
		super();
	}

	/**
	 * Builds an entry in code; the field initializer runs before this body, so the given text is
	 * kept.
	 */
	public QrTextEntry(final String text) {
		this();
		this.text = text;
	}

	private String text = null;

	@Override
	public final void parseNode(final Node node) {
		this.text = XmlHelper.getAttribute(node, "sco");
	}

	@Override
	public final void writeTo(final Document doc, final Node node) {
		XmlHelper.setAttribute(doc, node, "sco", this.text);
	}

	@Override
	public final void clear() {
		this.text = null;
	}

	@Override
	public final boolean parse(final XmlPullReader reader, int lode) {
		// Returns true only for a "sco" tag at the given lode; every other tag is left to the
		// caller.
		if (reader.isAt(lode)) {
			if (reader.isTag("sco")) {
				this.text = reader.value().toString();
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public final void readFromParcel(Parcel parcel) {
		text = ParcelUtils.readString(parcel);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, text);
	}

}
