/*
 * Defines the shared base for ranges that map a run of integer positions to display strings. A
 * range covers count positions starting at offset; formatAt checks a position against that window
 * and hands the position, made relative to offset, to the subclass's formatValue. format then
 * joins an optional prefix, the value and an optional suffix. The nested Builder reads prefix and
 * suffix settings from a resource reader and copies them onto a freshly created range. Parcel
 * writes and reads go field by field in one fixed order, and subclasses append their own fields
 * after this base's fields.
 */
package d.a.d.k.a0.base;

import android.content.Context;
import android.os.Parcel;

import app.bundle.parcel.ParcelableEntity;
import app.bundle.parcel.Parcelled;
import app.text.TextBuilder;
import app.ui.style.TextValue;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util2.ParcelUtils;
import app.util2.ResourceReader;

public abstract class BaseRange implements ParcelableEntity {

	private int count = 0;
	private boolean useSpace = true;
	private TextBuilder prefix = null;
	private TextBuilder suffix = null;
	private int offset = 0;

	/**
	 * Turns an absolute position into a zero-based index. For example, with offset 10 and count 5,
	 * value 12 gives 2 and value 15 gives -1.
	 */
	protected final int toIndex(final int value) {
		if (isInRange(value)) {
			return value - this.offset;
		} else {
			return -1;
		}
	}

	public final TextBuilder getPrefix() {
		if (this.prefix == null) {
			this.prefix = new TextBuilder();
		}
		return this.prefix;
	}

	protected BaseRange() {
		super();
	}

	/**
	 * Builds the prefix and suffix on each call, so their text can depend on the given context.
	 */
	public final String format(final Context context, final int index) {
		final String prefix = getPrefix().build(context);
		final String value = formatAt(context, index);
		final String suffix = getSuffix().build(context);
		// The suffix is joined with a single space unless disableSpace was called, in which case
		// it is joined with an empty separator. When the built suffix is null, the value is used
		// on its own.
		final String valueWithSuffix = suffix != null ? StringUtils.joinWithSeparator((this.useSpace ? " " : ""),
				new String[] {value, suffix}) : value;
		return StringUtils.joinWithSeparator(" ", new String[] {prefix, valueWithSuffix});
	}

	/**
	 * Returns null for positions outside the window. Otherwise it passes the position minus
	 * offset, so subclasses always index from zero.
	 */
	public final String formatAt(final Context context, final int index) {
		if (isInRange(index)) {
			return formatValue(context, index - this.offset);
		} else {
			return null;
		}
	}

	public void applyContext(Context context) {
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	public final boolean isInRange(int value) {
		final int min = offset;
		// With count 0, max is offset - 1, which is below min, so the window holds no positions.
		final int max = offset + getCount() - 1;
		return MathUtils.inRange(value, min, max);
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final int getCount() {
		return count;
	}

	protected final void setCount(int count) {
		this.count = count;
	}

	public final TextBuilder getSuffix() {
		if (suffix == null) {
			suffix = new TextBuilder();
		}
		return suffix;
	}

	public final BaseRange disableSpace() {
		useSpace = false;
		return this;
	}

	protected abstract String formatValue(Context context, int index);

	@Override
	public void readFromParcel(Parcel in) {
		count = ParcelUtils.readInt(in);
		useSpace = ParcelUtils.readBoolean(in);
		prefix = TextBuilder.fromParcel(in);
		suffix = TextBuilder.fromParcel(in);
		offset = ParcelUtils.readInt(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtils.writeInt(out, count);
		ParcelUtils.writeBoolean(out, useSpace);
		TextBuilder.toParcel(out, prefix);
		TextBuilder.toParcel(out, suffix);
		ParcelUtils.writeInt(out, offset);
	}

	/**
	 * Collects prefix, suffix and spacing settings before any range exists; build creates the
	 * range through the subclass and then applies these settings to it.
	 */
	public abstract static class Builder<Range extends BaseRange> implements ResourceReader.ResourceAction, Parcelled {

		private boolean suffixSpaced = true;
		private TextValue prefixBuilder = null;
		private TextValue suffixBuilder = null;

		protected abstract Range createRange();

		protected Builder() {
			super();
		}

		/**
		 * Reads prefix, suffix, then suffixSpaced, which matches the order used by writeToParcel
		 * below.
		 */
		protected Builder(Parcel in) {
			super();
			this.prefixBuilder = TextValue.fromParcel(in);
			this.suffixBuilder = TextValue.fromParcel(in);
			this.suffixSpaced = ParcelUtils.readBoolean(in);
		}

		public final Range build() {
			final Range out = createRange();
			applyTo(out);
			return out;
		}

		/**
		 * Copies only the settings that were parsed. A null builder leaves the range's lazily
		 * created empty TextBuilder in place.
		 */
		protected void applyTo(Range range) {
			if (this.prefixBuilder != null) {
				this.prefixBuilder.writeTo(range.getPrefix());
			}
			if (this.suffixBuilder != null) {
				this.suffixBuilder.writeTo(range.getSuffix());
			}
			if (!this.suffixSpaced) {
				range.disableSpace();
			}
		}

		@Override
		public boolean parse(ResourceReader reader, int parsingDepth) {
			if (reader.isAt(parsingDepth)) {
				if (reader.isTag("prefix")) {
					this.prefixBuilder = reader.value().asText();
				} else if (reader.isTag("suffix")) {
					this.suffixBuilder = reader.value().asText();
				} else if (reader.isTag("suffixWithWhitespace")) {
					this.suffixSpaced = reader.value().toBoolean();
				} else {
					return false;
				}
				return true;
			}
			return false;
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			TextValue.writeValue(dest, this.prefixBuilder);
			TextValue.writeValue(dest, this.suffixBuilder);
			ParcelUtils.writeBoolean(dest, this.suffixSpaced);
		}
	}

	protected static enum RangeType {
		TO, SIZE;

		/**
		 * Matching ignores case. Any text other than "to" or "size" falls back to TO.
		 */
		public static final RangeType fromString(String input) {
			if (input.equalsIgnoreCase("to")) {
				return TO;
			} else if (input.equalsIgnoreCase("size")) {
				return SIZE;
			} else {
				return TO;
			}
		}
	}

}
