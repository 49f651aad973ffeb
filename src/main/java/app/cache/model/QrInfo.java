/*
 * Per-item details (name, status, points, place names and access type) that move between DOM
 * attributes, pull-reader tags and parcels, under the shared names n, sta, pts, ptn, ptns and
 * atid. readList and writeList convert whole lists. On reading, CREATOR builds an empty instance
 * that readFromParcel then fills. The place and points getters and the constructor are
 * package-private, so only code in this package creates instances or reads those fields.
 */
package app.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.login.xml.XmlEntity;
import app.briterex.type.AccessType;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class QrInfo extends XmlEntity implements ParcelableEntity {

	// Parcelable impl

	public static final Parcelable.Creator<QrInfo> CREATOR = new EntityCreator<QrInfo>() {

		@Override
		protected final QrInfo newInstance() {
			return new QrInfo();
		}

		@Override
		public final QrInfo[] newArray(final int size) {
			return new QrInfo[size];
		}

	};

	private String name = null;
	private String status = null;
	private int points = 0;
	private String placeName = null;
	private String placeNames = null;

	/**
	 * atUndefined until "atid" is parsed; clear resets it.
	 */
	private AccessType accessType = AccessType.atUndefined;

	QrInfo() {
		super();
	}

	/**
	 * Expects a list written by writeList, since it reads each item back through CREATOR.
	 */
	static final void readList(Parcel parcel, List<QrInfo> receiver) {
		ParcelUtils.readTypedListInto(parcel, receiver, CREATOR);
	}

	static final void writeList(Parcel parcel, List<QrInfo> data) {
		ParcelUtils.writeTypedList(parcel, data);
	}

	final String getPlaceName() {
		return placeName;
	}

	final String getPlaceNames() {
		return placeNames;
	}

	final int getPoints() {
		return points;
	}

	public final AccessType getAccessType() {
		return accessType;
	}

	/**
	 * accessType is written by its ordinal, as parseNode reads "atid".
	 */
	@Override
	public final void writeTo(final Document doc, final Node node) {
		XmlHelper.setAttribute(doc, node, "n", this.name);
		XmlHelper.setAttribute(doc, node, "sta", this.status);
		XmlHelper.setAttribute(doc, node, "pts", this.points);
		XmlHelper.setAttribute(doc, node, "ptn", this.placeName);
		XmlHelper.setAttribute(doc, node, "ptns", this.placeNames);
		XmlHelper.setAttribute(doc, node, "atid", this.accessType.ordinal());
	}

	@Override
	protected void parseNode(final Node node) {
		this.name = XmlHelper.getAttribute(node, "n");
		this.status = XmlHelper.getAttribute(node, "sta");
		// Points default to 0 when "pts" is missing.
		this.points = XmlHelper.getInt(node, "pts", 0);
		this.placeName = XmlHelper.getAttribute(node, "ptn");
		this.placeNames = XmlHelper.getAttribute(node, "ptns");
		// The stored "atid" number is turned back into a constant by AccessType.fromValue.
		this.accessType = AccessType.fromValue(XmlHelper.getInt(node, "atid"));
	}

	@Override
	public final void clear() {
		this.name = null;
		this.status = null;
		this.points = 0;
		this.placeName = null;
		this.placeNames = null;
		this.accessType = AccessType.atUndefined;
	}

	@Override
	public final boolean parse(final XmlPullReader reader, int lode) {
		if (reader.isAt(lode)) {
			if (reader.isTag("n")) {
				this.name = reader.value().toString();
			} else if (reader.isTag("sta")) {
				this.status = reader.value().toString();
			} else if (reader.isTag("pts")) {
				this.points = reader.value().toInt();
			} else if (reader.isTag("ptn")) {
				this.placeName = reader.value().toString();
			} else if (reader.isTag("ptns")) {
				this.placeNames = reader.value().toString();
			} else if (reader.isTag("atid")) {
				this.accessType = AccessType.fromValue(reader.value().toInt());
			} else {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void readFromParcel(final Parcel parcel) {
		// The fields are read in the order writeToParcel writes them: name, status, points,
		// placeName, placeNames, accessType.
		name = ParcelUtils.readString(parcel);
		status = ParcelUtils.readString(parcel);
		points = ParcelUtils.readInt(parcel);
		placeName = ParcelUtils.readString(parcel);
		placeNames = ParcelUtils.readString(parcel);
		accessType = ParcelUtils.readEnum(parcel, accessType);
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		ParcelUtils.writeString(parcel, name);
		ParcelUtils.writeString(parcel, status);
		ParcelUtils.writeInt(parcel, points);
		ParcelUtils.writeString(parcel, placeName);
		ParcelUtils.writeString(parcel, placeNames);
		ParcelUtils.writeEnum(parcel, accessType);
	}

}
