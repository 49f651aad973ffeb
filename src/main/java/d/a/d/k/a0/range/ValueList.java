/*
 * Gives a range whose entries are strings, looked up either from a list or array of string
 * resource ids or from a string array resource. A private Delegate holds whichever source is
 * active, sets the range's count, and caches the loaded strings. fromList and fromArray fill the
 * id-based source. applyContext lets the resource-based source load its array and set the count.
 * Parcels carry a tag for the active source followed by that source's data, and caches are rebuilt
 * lazily after reading.
 */
package d.a.d.k.a0.range;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelReadableEntity;
import app.bundle.parcel.ParcelableEntity;
import app.util.ArrayUtils;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util2.ParcelUtils;
import d.a.d.k.a0.base.BaseRange;

import java.util.ArrayList;
import java.util.List;

public final class ValueList extends BaseRange {

	private final Delegate delegate = new Delegate();

	private final void initFromList(final List<Integer> values) {
		this.delegate.setValues(this, values);
	}

	private final void initFromArray(final int[] values) {
		this.delegate.setValues(this, values);
	}

	public static final ValueList fromList(final List<Integer> values) {
		final ValueList out = new ValueList();
		out.initFromList(values);
		return out;
	}

	/**
	 * Keeps the given array itself as the id source; the count becomes its length.
	 */
	public static final ValueList fromArray(final int... values) {
		final ValueList out = new ValueList();
		out.initFromArray(values);
		return out;
	}

	@Override
	protected final String formatValue(final Context context, final int index) {
		return this.delegate.getString(context, index);
	}

	/**
	 * Only the string-array source changes the count here, because it needs a context to learn how
	 * many entries the array holds.
	 */
	@Override
	public final void applyContext(final Context context) {
		super.applyContext(context);
		this.delegate.applyTo(context, this);
	}

	@Override
	public final void readFromParcel(final Parcel in) {
		super.readFromParcel(in);
		this.delegate.readFromParcel(in);
	}

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// The delegate data follows the base range fields, matching readFromParcel.
		super.writeToParcel(out, flags);
		this.delegate.writeToParcel2(out);
	}

	public static final Parcelable.Creator<ValueList> CREATOR = new ParcelableEntity.EntityCreator<ValueList>() {

		@Override
		protected final ValueList newInstance() {
			return new ValueList();
		}

		@Override
		public final ValueList[] newArray(int size) {
			return new ValueList[size];
		}
	};

	/**
	 * Loads all strings of one array resource on first use and keeps them. Only the resource id is
	 * written to a parcel.
	 */
	private static final class ResourceStrings implements ParcelReadableEntity {

		private int arrayResId = 0;
		private String[] values = null;

		public ResourceStrings() {
			super();
		}

		private final String[] loadValues(final Context context) {
			if (this.values == null) {
				this.values = StringUtils.stringArrayResource(context, arrayResId);
			}
			return this.values;
		}

		final String getString(final Context context, final int index) {
			return ArrayUtils.stringAt(loadValues(context), index);
		}

		/**
		 * The count is known only after the array is loaded, so the range stays empty until this
		 * runs with a context.
		 */
		final void applyTo(final Context context, final ValueList range) {
			range.setCount(ArrayUtils.length((Object[]) loadValues(context)));
		}

		@Override
		public final void writeToParcel2(final Parcel out) {
			ParcelUtils.writeInt(out, this.arrayResId);
		}

		@Override
		public final void readFromParcel(final Parcel in) {
			this.arrayResId = ParcelUtils.readInt(in);
			// Dropping the cache forces a reload through the next context that is used.
			this.values = null;
		}
	}

	/**
	 * Holds string resource ids as either an int array or an Integer list, and resolves each id to
	 * text on first request.
	 */
	private static final class ListStrings implements ParcelReadableEntity {

		private int[] intValues = null;
		private List<Integer> listValues = null;
		private List<String> strings = null;

		public ListStrings() {
			super();
		}

		final String getString(final Context context, final int index) {
			// Builds a null-filled cache sized to the id count, so each string is resolved once,
			// at the moment its index is first asked for.
			if (this.strings == null) {
				final int count;
				this.strings = new ArrayList<String>();
				if (this.intValues != null) {
					count = this.intValues.length;
				} else if (this.listValues != null) {
					count = this.listValues.size();
				} else {
					count = 0;
				}
				for (int i = 0; i < count; i++) {
					this.strings.add(null);
				}
			}
			if (ListUtils.hasIndex(this.strings, index)) {
				String value = this.strings.get(index);
				if (value == null) {
					final int resId;
					if (this.intValues != null) {
						// The array is preferred to the list. With neither present, the count is 0
						// and this branch is not reached.
						resId = this.intValues[index];
					} else if (this.listValues != null) {
						resId = this.listValues.get(index);
					} else {
						resId = 0;
					}
					value = StringUtils.resourceText(context, resId);
					this.strings.set(index, value);
				}
				return value;
			} else {
				return null;
			}
		}


		/**
		 * Replaces the ids, clears the other form and drops cached strings, so old text never
		 * outlives a change of ids.
		 */
		final void applyTo(final ValueList range, List<Integer> values) {
			range.setCount(ListUtils.sizeOf(values));
			this.intValues = null;
			this.strings = null;
			this.listValues = values;
		}

		final void applyTo(final ValueList range, int[] values) {
			range.setCount(ArrayUtils.length(values));
			this.listValues = null;
			this.strings = null;
			this.intValues = values;
		}

		@Override
		public final void readFromParcel(final Parcel in) {
			// The ids always come back as an array, which matches the array form that
			// writeToParcel2 produces.
			this.intValues = ParcelUtils.readIntArray(in);
			this.listValues = null;
			this.strings = null;
		}

		@Override
		public final void writeToParcel2(final Parcel out) {
			// Converts a list to an int array once and keeps the array, so later writes reuse it.
			if (this.intValues == null) {
				this.intValues = ListUtils.toIntArray(this.listValues);
				this.listValues = null;
			}
			ParcelUtils.writeInts(out, this.intValues);
		}
	}

	/**
	 * Routes calls to whichever source is active; with neither source set, lookups return null.
	 */
	private static final class Delegate implements ParcelReadableEntity {

		private ListStrings listDelegate = null;
		private ResourceStrings resourceDelegate = null;

		public Delegate() {
			super();
		}

		final String getString(final Context context, final int index) {
			if (this.listDelegate != null) {
				return this.listDelegate.getString(context, index);
			} else if (resourceDelegate != null) {
				return this.resourceDelegate.getString(context, index);
			} else {
				return null;
			}
		}

		final void applyTo(final Context context, final ValueList range) {
			if (this.resourceDelegate != null) {
				this.resourceDelegate.applyTo(context, range);
			}
		}

		@Override
		public final void writeToParcel2(Parcel out) {
			// Writes tag 0 for the id-list source, 1 for the string-array source and -1 for none,
			// followed by that source's own data.
			if (this.listDelegate != null) {
				ParcelUtils.writeInt(out, 0);
				this.listDelegate.writeToParcel2(out);
			} else if (this.resourceDelegate != null) {
				ParcelUtils.writeInt(out, 1);
				this.resourceDelegate.writeToParcel2(out);
			} else {
				ParcelUtils.writeInt(out, -1);
			}
		}

		/**
		 * Switching to ids drops any string-array source and reuses an existing list holder.
		 */
		final void setValues(ValueList range, List<Integer> values) {
			this.resourceDelegate = null;
			if (this.listDelegate == null) {
				this.listDelegate = new ListStrings();
			}
			this.listDelegate.applyTo(range, values);
		}

		final void setValues(ValueList range, int[] values) {
			this.resourceDelegate = null;
			if (this.listDelegate == null) {
				this.listDelegate = new ListStrings();
			}
			this.listDelegate.applyTo(range, values);
		}

		@Override
		public final void readFromParcel(Parcel in) {
			switch (ParcelUtils.readInt(in)) {
				case -1:
					this.resourceDelegate = null;
					this.listDelegate = null;
					break;
				case 0:
					this.resourceDelegate = null;
					this.listDelegate = new ListStrings();
					this.listDelegate.readFromParcel(in);
					break;
				case 1:
					this.listDelegate = null;
					this.resourceDelegate = new ResourceStrings();
					this.resourceDelegate.readFromParcel(in);
					break;
				// An unknown tag leaves both sources unset, so the range then formats no values.
				default:
					this.resourceDelegate = null;
					this.listDelegate = null;
					break;
			}
		}
	}

}
