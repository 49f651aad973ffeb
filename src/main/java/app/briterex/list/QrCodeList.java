/*
 * Holds a lazily created list of QR entries and fills it either from a DOM node or from a pull
 * reader, choosing the entry class from each "cod" element: one with "sco" and "typ" becomes a
 * typed entry, one with "sco" alone becomes a text entry, and any other becomes an image entry.
 * The same list is written back to XML under "cds"/"cod". It is also written to a parcel behind a
 * presence flag, so a null list and an empty list stay distinct across a parcel round trip. Two
 * lookups return the first image entry carrying the sales-representative unlock code type and the
 * first typed entry whose QR type is a known constant.
 */
package app.briterex.list;

import android.os.Parcel;

import app.bundle.parcel.ParcelReadableEntity;
import app.cache.model.QrEntry;
import app.cache.model.QrImageEntry;
import app.cache.model.QrTextEntry;
import app.cache.model.QrTypedEntry;
import app.login.xml.XmlEntity;
import app.briterex.type.QrCodeType;
import app.briterex.type.QrType;
import app.util.EnumUtils;
import app.util.ListUtils;
import app.util2.ParcelUtils;
import app.util2.XmlHelper;
import app.util2.XmlNodeWriter;
import app.util2.XmlPullReader;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class QrCodeList extends XmlEntity implements ParcelReadableEntity {

	/**
	 * Stays null until something is added, parsed or read from a parcel; the lookups below treat
	 * null as having no entries.
	 */
	private List<QrEntry> entries = null;

	@Override
	public final void clear() {
		if (this.entries != null) {
			this.entries.clear();
		}
	}

	/**
	 * Creates the list on first need, so parsing and parcel reading always have a receiver.
	 */
	private final List<QrEntry> ensureEntries() {
		if (this.entries == null) {
			this.entries = new ArrayList<QrEntry>();
		}
		return this.entries;
	}

	public final void addEntry(final QrEntry entry) {
		if (entry != null) {
			ensureEntries().add(entry);
		}
	}

	@Override
	public final void parseNode(final Node node) {
		// Parsed entries are appended, so entries already in the list are kept.
		List<Node> codeNodes = XmlHelper.findChildren(node, "cds", "cod");
		for (Node codeNode : codeNodes) {
			QrEntry entry = null;
			// The "typ" test sits inside the "sco" branch, so an element with both attributes
			// becomes a typed entry rather than a text entry.
			if (XmlHelper.getAttribute(codeNode, "sco", null) != null) {
				if (XmlHelper.getAttribute2(codeNode, "typ", null) != null) {
					entry = new QrTypedEntry();
				} else {
					entry = new QrTextEntry();
				}
			} else {
				entry = new QrImageEntry();
			}
			entry.parseNode(codeNode);
			ensureEntries().add(entry);
		}
	}

	@Override
	public final void writeTo(final Document doc, final Node node) {
		XmlNodeWriter.writeChildren(doc, node, this.entries, "cds", "cod");
	}

	/**
	 * When findUnlockIndex finds no match it returns -1, which is handed to getOrNull; the
	 * instanceof check yields null for anything that is not an image entry.
	 */
	public final QrImageEntry getUnlockEntry() {
		final QrEntry entry = ListUtils.getOrNull(this.entries, findUnlockIndex());
		if ((entry != null) && (entry instanceof QrImageEntry)) {
			return (QrImageEntry) entry;
		} else {
			return null;
		}
	}

	@Override
	public final void readFromParcel(final Parcel parcel) {
		// Reads the flag that writeToParcel2 writes first, and reads entries only when the flag is
		// true; those entries are appended to any already present.
		if (ParcelUtils.readBoolean(parcel)) {
			QrEntry.readEntries(parcel, ensureEntries());
		}
	}

	/**
	 * Builds the callback used by readEntries; it returns true only for a direct child tagged
	 * "cod", after adding the parsed entry, so other tags are left to the reader. It chooses the
	 * class by the same "sco"/"typ" rule as parseNode.
	 */
	private static final XmlPullReader.PullMember<List<QrEntry>> createEntryParser() {
		return new XmlPullReader.PullMember<List<QrEntry>>() {

			@Override
			public final boolean readItem(final XmlPullReader reader, final int lode, final List<QrEntry> destination) {
				if (reader.isChildAt(lode)) {
					if (reader.isTag("cod")) {
						QrEntry entry;
						if (reader.findSource("sco") != null) {
							if (reader.findSource("typ") != null) {
								entry = new QrTypedEntry();
							} else {
								entry = new QrTextEntry();
							}
						} else {
							entry = new QrImageEntry();
						}
						reader.readChild(entry);
						destination.add(entry);
						return true;
					}
				}
				return false;
			}

		};
	}

	public final boolean readEntries(final XmlPullReader reader) {
		// Only a "cds" tag is taken; the list is created even if no "cod" child follows it.
		if (reader.isTag("cds")) {
			reader.readInto(ensureEntries(), createEntryParser());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean parse(final XmlPullReader reader, final int lode) {
		// Accepts only a child at the given lode that is a "cds" tag.
		return reader.isChildAt(lode) && readEntries(reader);
	}

	@Override
	public final void writeToParcel2(final Parcel parcel) {
		if (this.entries == null) {
			ParcelUtils.writeBoolean(parcel, false);
		} else {
			ParcelUtils.writeBoolean(parcel, true);
			QrEntry.writeEntries(parcel, this.entries);
		}
	}

	/**
	 * True only when the list exists and holds at least one entry.
	 */
	public final boolean hasEntries() {
		return ListUtils.sizeOf(this.entries) > 0;
	}

	/**
	 * Linear scan that stops at the first image entry whose code type is
	 * qctUnlockQrCodeForSalesRepresentative. The continue skips the increment, so i stays on the
	 * match: for [text, image(default), image(unlock)] the result is 2. It returns -1 when there
	 * is no match or no list.
	 */
	private final int findUnlockIndex() {
		if (entries != null) {
			QrEntry entry;
			boolean found = false;
			int i = 0;
			while (!(found) && (i < this.entries.size())) {
				entry = this.entries.get(i);
				if (entry instanceof QrImageEntry) {
					QrImageEntry qie = (QrImageEntry) entry;
					if (qie.getCodeType() == QrCodeType.qctUnlockQrCodeForSalesRepresentative) {
						found = true;
						continue;
					}
				}
				i += 1;
			}
			if (found) {
				return i;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	private final int findQrTypeIndex() {
		if (entries != null) {
			QrEntry entry;
			boolean found = false;
			int i = 0;
			while (!(found) && (i < this.entries.size())) {
				entry = this.entries.get(i);
				// An entry matches only when it is a typed entry and EnumUtils reports its QR type
				// as one of QrType.values().
				if ((entry instanceof QrTypedEntry) && EnumUtils.containsValue(((QrTypedEntry) entry).getQrType(), QrType.values())) {
					found = true;
					continue;
				}
				i += 1;
			}
			if (found) {
				return i;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	public final QrTypedEntry getQrTypeEntry() {
		final QrEntry entry = ListUtils.getOrNull(this.entries, findQrTypeIndex());
		// Returns null when no typed entry matched.
		return ((entry != null) && (entry instanceof QrTypedEntry)) ? (QrTypedEntry) entry : null;
	}

}
