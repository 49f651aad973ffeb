/*
 * Common base for the QR entry kinds held by QrCodeList. Each subclass parses itself from a DOM
 * node. The static helpers read and write a list of mixed entries through ParcelUtils's parcelable
 * list calls, and describeContents is 0 for every subclass.
 */
package app.cache.model;

import android.os.Parcel;

import app.bundle.parcel.ParcelableEntity;
import app.login.xml.XmlEntity;
import app.util2.ParcelUtils;

import java.util.List;

import org.w3c.dom.Node;

public abstract class QrEntry extends XmlEntity implements ParcelableEntity {

	/**
	 * Being package-private, this constructor lets only classes in this package extend the base.
	 */
	QrEntry() {
		super();
	}

	@Override
	public abstract void parseNode(final Node node);

	public final static void readEntries(final Parcel parcel, final List<QrEntry> receiver) {
		ParcelUtils.readParcelableListInto(parcel, receiver);
	}

	public final static void writeEntries(final Parcel parcel, final List<QrEntry> data) {
		ParcelUtils.writeParcelableList(parcel, data);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

}
