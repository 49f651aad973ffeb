package app.parse.item;

import android.os.Parcel;

import app.bundle.parcel.ParcelReadableEntity;
import app.bundle.parcel.ParcelWritable;
import app.bundle.parcel.Parcelled;
import app.devicestate.ExtendedChecker;
import app.devicestate.CombinedMatcher;
import app.devicestate.Subscribable;
import app.devicestate.ValueSink;
import app.net.task.XmlHelper.ApiMethodNames;
import app.net.task.XmlHelper.XmlRequestBuilder;
import device.setting.value.BooleanSetting;
import device.setting.value.IntSetting;
import device.setting.value.StringSetting;
import app.util.StringUtils;
import app.util2.JsonReader;
import app.util2.ParcelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Node;

/*
 *   Part with settings PA..PW, addressed by the part id
 */
@SuppressWarnings("WeakerAccess")
public abstract class ParcelablePart implements Parcelled, ValueSink {
	protected final BooleanSetting partAlias = new BooleanSetting(this, false);	// PA
	protected final StringSetting  partName  = new StringSetting (this, "");	// PN
	protected final IntSetting     partValue = new IntSetting    (this, 0);		// PV
	protected final IntSetting     partType  = new IntSetting    (this, 0);		// PT
	protected final IntSetting     partFlags = new IntSetting    (this, 0);		// PF
	protected final BooleanSetting partMode  = new BooleanSetting(this, false);	// PM
	protected final IntSetting     partRate  = new IntSetting    (this, 0);		// PR
	protected final BooleanSetting partBool  = new BooleanSetting(this, false);	// PB
	protected final BooleanSetting partWidth = new BooleanSetting(this, false);	// PW
	protected final int partId;

	protected ParcelablePart(int id) {
		partId = id;
	}

	/**
	 * Read order must match writeToParcel exactly: partId, then PA, PN, PV, PT, PF, PM, PR, PB,
	 * PW. Adding a setting means changing both methods.
	 */
	protected ParcelablePart(Parcel from) {
		partId = ParcelUtils.readInt(from);
		ParcelUtils.readAll(from,
				partAlias,
				new ParcelReadableEntity[]{
				partName,
				partValue,
				partType,
				partFlags,
				partMode,
				partRate,
				partBool,
				partWidth});
	}

	/**
	 * Every code is written together with partId, so several parts can share one parameter list
	 * without clashing.
	 */
	private void writePartsTo(FlaggedStringList params) {
		partAlias.addSetCommand(params, "PA", partId);
		partName .addSetCommand(params, "PN", partId);
		partValue.addSetCommand(params, "PV", partId);
		partType .addSetCommand(params, "PT", partId);
		partFlags.addSetCommand(params, "PF", partId);
		partMode .addSetCommand(params, "PM", partId);
		partRate .addSetCommand(params, "PR", partId);
		partBool .addSetCommand(params, "PB", partId);
		partWidth.addSetCommand(params, "PW", partId);
	}

	private void applyParts(XmlRequestBuilder param, Node owner) {
		partAlias.addIndexedCommand(param, owner, "setPA", partId);
		partName .addIndexedCommand(param, owner, "setPN", partId);
		partValue.addIndexedCommand(param, owner, "setPV", partId);
		partType .addIndexedCommand(param, owner, "setPT", partId);
		partFlags.addIndexedCommand(param, owner, "setPF", partId);
		partMode .addIndexedCommand(param, owner, "setPM", partId);
		partRate .addIndexedCommand(param, owner, "setPR", partId);
		partBool .addIndexedCommand(param, owner, "setPB", partId);
		partWidth.addIndexedCommand(param, owner, "setPW", partId);
	}

	// copies all settings from another part with the same id; true if anything changed
	private boolean matchesParts(ParcelablePart other) {
		// A part never merges with itself or with a part of another id. Each setFrom is called
		// before "|| result", so all nine are copied even after one reports a change. Putting
		// result first would short-circuit and skip the rest.
		if ((other != this) && (other.partId == partId)) {
			boolean result =                partAlias.setFrom(other.partAlias);
			result = partName .setFrom(other.partName ) || result;
			result = partValue.setFrom(other.partValue) || result;
			result = partType .setFrom(other.partType ) || result;
			result = partFlags.setFrom(other.partFlags) || result;
			result = partMode .setFrom(other.partMode ) || result;
			result = partRate .setFrom(other.partRate ) || result;
			result = partBool .setFrom(other.partBool ) || result;
			result = partWidth.setFrom(other.partWidth) || result;
			return result;
		}
		return false;
	}

	// Parcelable implementation
	@Override
	public final int describeContents() {
		return 0;
	}

	// Parcelable implementation
	@Override
	public final void writeToParcel(Parcel to, int flags) {
		// Same order as the Parcel constructor reads.
		ParcelUtils.writeInt(to, partId);
		ParcelUtils.writeAll(to,
				partAlias,
				new ParcelWritable[]{
				partName,
				partValue,
				partType,
				partFlags,
				partMode,
				partRate,
				partBool,
				partWidth});
	}

	/**
	 * Parts keyed by partId plus one shared sort key ("PRF"). The list is also its own comparator
	 * for sortParts.
	 */
	public abstract static class PartList<Item extends ParcelablePart> implements Comparator<Item>, CombinedMatcher,
																				  ExtendedChecker, ValueSink, Subscribable {
		protected final List<Item> items   = new ArrayList<>();
		protected final IntSetting sortKey = new IntSetting(this, -1);		// PRF
		/**
		 * Cleared by getOrCreate whenever a part is added, so sortParts only sorts after new parts
		 * appear.
		 */
		private boolean sorted = true;										// only here to speed up sorting

		// index following the prefix, or -1
		private static int parseIndex(String method, String prefix) {
			// With prefix "x", "x12" gives 12. When the prefix is absent or the rest is not a
			// number, the result is -1.
			return method.startsWith(prefix) ? StringUtils.parseIntOr(method.substring(prefix.length()), -1) : -1;
		}

		private static boolean isPresent(Object value) {
			return value != null;
		}

		// creates the item if the method carries a valid index
		private Item findByPrefix(String method, String prefix) {
			int index = parseIndex(method, prefix);
			return isValidIndex(index) ? getOrCreate(index) : null;
		}

		private Item findById(int id) {
			for (Item item : items)
				if (item.partId == id)
					return item;
			return null;
		}

		private static boolean isValidIndex(int value) {
			// Zero is a valid index; only negatives are rejected.
			return value > -1;
		}
		// Comparator implementation where nulls are moved to the end
		@Override
		public final int compare(Item o1, Item o2) {
			// Orders by ascending partId, with nulls last.
			if (o1 == null) {
				if (o2 == null)
					return 0;
				else
					return 1;		// move nulls to the end
			} else if (o2 == null)
				return -1;
			else
				return o1.partId - o2.partId;
		}

		protected abstract Item createItem(int forId);

		protected abstract void onOrderChanged();

		public final void savePartsTo(FlaggedStringList params) {
			// "PRF" goes first, then each part in list order. That is insertion order unless
			// sortParts has run.
			sortKey.tryAddSetCommand(params, "PRF");
			for (Item item : items)
				((ParcelablePart) item).writePartsTo(params);
		}

		@Override
		public final void writeNode(XmlRequestBuilder param, Node owner) {
			sortKey.addCommand(param, owner, "setPRF");
			for (Item item : items)
				((ParcelablePart) item).applyParts(param, owner);
		}

		public final boolean mergePart(ParcelablePart other) {
			// Unlike getOrCreate, this never creates a part. An unknown id returns false.
			Item self = findById(other.partId);
			if (self == null)
				return false;
			if (((ParcelablePart) self).matchesParts(other)) {
				// If the changed part is the one sortKey points at and its alias flag is now
				// false, sortKey falls back to 1 and listeners are told. Nothing happens when
				// sortKey is already 1.
				if ((sortKey.getValue() == self.partId) && !self.partAlias.getValue() && (sortKey.getValue() != 1)) {
					sortKey.setIfChanged(1);
					onOrderChanged();
				}
				return true;
			}
			return false;
		}

		@Override
		public final boolean matches(JsonReader value, int index) {
			// Entries at another index are rejected before any name is checked.
			if (!value.isAtIndex(index))
				return false;
			if (value.matchesName("getPRF"))
				sortKey.loadFrom(value);
			else if (!value.matchesName("getPRN")) {			// intentionally ignored
				// Prefixes are compared against the lowercased name, so they only match if they
				// are lowercase themselves.
				String method = StringUtils.lowerCaseLocale(value.getToken());
				// Prefixes are tried in the order A, N, V, T, F, M, R, B, W. The first one
				// followed by a valid index wins, and that match creates the part if it is
				// missing.
				Item item = findByPrefix(method, ApiMethodNames.pressureMethodA);
				if (isPresent(item))
					item.partAlias.loadFrom(value);
				else {
					item = findByPrefix(method, ApiMethodNames.pressureMethodN);
					if (isPresent(item))
						item.partName.loadFrom(value);
					else {
						item = findByPrefix(method, ApiMethodNames.pressureMethodV);
						if (isPresent(item))
							item.partValue.loadFrom(value);
						else {
							item = findByPrefix(method, ApiMethodNames.pressureMethodT);
							if (isPresent(item))
								item.partType.loadFrom(value);
							else {
								item = findByPrefix(method, ApiMethodNames.pressureMethodF);
								if (isPresent(item))
									item.partFlags.loadFrom(value);
								else {
									item = findByPrefix(method, ApiMethodNames.pressureMethodM);
									if (isPresent(item))
										item.partMode.loadFrom(value);
									else {
										item = findByPrefix(method, ApiMethodNames.pressureMethodR);
										if (isPresent(item))
											item.partRate.loadFrom(value);
										else {
											item = findByPrefix(method, ApiMethodNames.pressureMethodB);
											if (isPresent(item))
												item.partBool.loadFrom(value);
											else {
												item = findByPrefix(method, ApiMethodNames.pressureMethodW);
												if (isPresent(item))
													item.partWidth.loadFrom(value);
												else
													return false;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			return true;
		}

		@Override
		public final boolean readElement(Node owner, String method, String responseBody) {
			// Same dispatch as matches, but from a raw response string. Here "getPRF" and
			// "getPRN" are compared case-insensitively.
			if (method.equalsIgnoreCase("getPRF"))
				sortKey.deserialize(responseBody);
			else if (!method.equalsIgnoreCase("getPRN")) {
				String str = StringUtils.lowerCaseLocale(method);
				Item item = findByPrefix(str, ApiMethodNames.pressureMethodA);
				if (isPresent(item))
					item.partAlias.deserialize(responseBody);
				else {
					item = findByPrefix(str, ApiMethodNames.pressureMethodN);
					if (isPresent(item))
						item.partName.deserialize(responseBody);
					else {
						item = findByPrefix(str, ApiMethodNames.pressureMethodV);
						if (isPresent(item))
							item.partValue.deserialize(responseBody);
						else {
							item = findByPrefix(str, ApiMethodNames.pressureMethodT);
							if (isPresent(item))
								item.partType.deserialize(responseBody);
							else {
								item = findByPrefix(str, ApiMethodNames.pressureMethodF);
								if (isPresent(item))
									item.partFlags.deserialize(responseBody);
								else {
									item = findByPrefix(str, ApiMethodNames.pressureMethodM);
									if (isPresent(item))
										item.partMode.deserialize(responseBody);
									else {
										item = findByPrefix(str, ApiMethodNames.pressureMethodR);
										if (isPresent(item))
											item.partRate.deserialize(responseBody);
										else {
											item = findByPrefix(str, ApiMethodNames.pressureMethodB);
											if (isPresent(item))
												item.partBool.deserialize(responseBody);
											else {
												item = findByPrefix(str, ApiMethodNames.pressureMethodW);
												if (isPresent(item))
													item.partWidth.deserialize(responseBody);
												else
													return false;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			return true;
		}

		/**
		 * createItem must return a part whose partId equals forId. Otherwise findById never finds
		 * it, and every call appends another part.
		 */
		protected final Item getOrCreate(int forId) {
			Item result = findById(forId);
			if (result == null) {
				sorted  = false;
				result  = createItem(forId);
				items.add(result);
			}
			return result;
		}

		protected final void sortParts() {
			// Sorts in place with this list's compare, so parts end up in ascending partId order.
			if (!sorted) {						// only here to speed up sorting
				sorted  = true;
				Collections.sort(items, this);
			}
		}
	}
}
