/*
 * Holds a value, a link and an integer contact type code, and moves them through a Parcel, the DOM
 * attributes hl, v and typ, and a pull reader. setType stores ContactType.codeOf of the given
 * type, and 0 is both the default and the cleared code. checkMismatch shows link and value in a
 * toast when either holds text and returns whether it did.
 */
package app.login.xml;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.phone.cache.type.ContactType;
import app.util.StringUtils;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlPullReader;

import de.zentedor.tools.ui.UiUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class TypedValue2 extends XmlEntity implements ParcelableEntity {
	
	public static final Parcelable.Creator<TypedValue2> CREATOR = new EntityCreator<TypedValue2>() {
		@Override protected final TypedValue2 newInstance() { return new TypedValue2(); }
		@Override public final TypedValue2[] newArray(int size) { return new TypedValue2[size]; }
	};
	public static final void writeEntry(Parcel parcel, TypedValue2 value) { ParcelUtils.writeParcelable(parcel, value); }
	public static final TypedValue2 readEntry(Parcel parcel) { return ParcelUtils.readParcelable(parcel, TypedValue2.class); }
	
	private String link = null;
	private String value = null;
	private int type = 0;

	public final TypedValue2 setValue(String value) {
		this.value = value;
		return this;
	}

	public final TypedValue2 setType(ContactType type) {
		this.type = ContactType.codeOf(type);
		return this;
	}
	
	@Override
	public final void clear() {
		link = null;
		value = null;
		type = 0;
	}

	@Override
	public final int describeContents() { return 0; }

	@Override
	public final void readFromParcel(Parcel parcel) {
		link = ParcelUtils.readString(parcel);
		value = ParcelUtils.readString(parcel);
		// Fields are read in the order writeToParcel writes them: link, value, then type.
		type = ParcelUtils.readInt(parcel);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		ParcelUtils.writeString(parcel, link);
		ParcelUtils.writeString(parcel, value);
		ParcelUtils.writeInt(parcel, type);
	}

	@Override
	public final void writeTo(Document document, Node valueNode) {
		XmlHelper.setAttribute(document, valueNode, "hl", link);
		XmlHelper.setAttribute(document, valueNode, "v", value);
		XmlHelper.setAttribute(document, valueNode, "typ", type);
	}

	@Override
	protected final void parseNode(Node node) {
		link = XmlHelper.getAttribute2(node, "hl");
		value = XmlHelper.getAttribute2(node, "v");
		// A missing typ attribute reads as 0, the same value clear sets.
		type = XmlHelper.getInt2(node, "typ", 0);
	}

	@Override
	public final boolean parse(XmlPullReader r, int depth) {
		// Handles one tag at the given depth; a different depth or an unknown tag returns false.
		boolean ok = r.isAt(depth);
		if (ok) {
			if (r.isTag("hl")) {
				link = r.value().toString();
			} else if (r.isTag("v")) {
				value = r.value().toString();
			} else if (r.isTag("typ")) {
				type = r.value().toInt();
			} else ok = false;
		}
		return ok;
	}

	private final boolean showMismatch(Activity activity) {
		// When link or value holds text, a toast shows both joined by CRLF, and true is returned.
		boolean showError = !StringUtils.bothEmpty(link, value);
		if (showError) {
			UiUtils.showToast(activity, StringUtils.joinWithSeparator("\r\n", new String[] { link, value }), 0);
		}
		return showError;
	}

	final boolean checkMismatch(Context context) {
		// A Context that is not an Activity gives a null activity, and that null is still passed
		// on to showMismatch.
		Activity activity = context instanceof Activity ? (Activity) context : null;
		return showMismatch(activity);
	}
}
