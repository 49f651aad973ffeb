/*
 * Gives an integer range defined by start, step and count, with optional number formatting.
 * compare places a value before, inside or after the covered span. indexOf maps a value back to a
 * clamped index, and setRangeTo derives the count from an end value. IntBuilder parses from, type,
 * typeValue, increment and format tags, then calls setRange or setRangeTo when the range is built.
 * valueAtIndex walks a list of ranges as if they were one joined sequence.
 */
package d.a.d.k.a0.base;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ParcelUtils;
import app.util2.ResourceReader;
import d.a.d.k.a0.format.IntFormatter;

import java.util.List;

public abstract class IntRange extends BaseRange {

	private int start = 0;
	private int step = 1;
	private IntFormatter formatter;

	protected IntRange() {
		super();
	}

	/**
	 * Returns -1, 0 or 1. For example, with start 10, step 5 and count 4, the span is 10 to 25, so
	 * 9 gives -1, 20 gives 0 and 26 gives 1. For a negative step, the span runs downward from
	 * start.
	 */
	public final int compare(final int value) {
		final int out;
		if (this.step >= 0) {
			if (value < this.start) {
				out = -1;
			} else if (value > this.start + (this.step * (getCount() - 1))) {
				out = 1;
			} else {
				out = 0;
			}
		} else {
			if (value > this.start) {
				out = 1;
			} else if (value < this.start + (this.step * (getCount() - 1))) {
				out = -1;
			} else {
				out = 0;
			}
		}
		return out;
	}

	/**
	 * Same rounding rules as the float version, but uses integer division. For example, with start
	 * 10, step 5 and count 4, value 23 gives diff 13, index 2 and rest 3. Strategy 0 gives 2.
	 * Strategy 1 gives 3. Strategy 2 also gives 3, since 5/2 = 2 is less than 3. Value 40 is
	 * clamped to 3.
	 */
	public final int indexOf(final int value, final int strategy) {
		final int out;
		int stepValue = this.step != 0 ? this.step : 1;
		int diff = stepValue >= 0 ? (value - this.start) : (this.start - value);
		if (diff <= 0) {
			out = 0;
		} else {
			final int count = getCount();
			final int step = stepValue >= 0 ? stepValue : Math.abs(stepValue);
			final int rest = diff % step;
			int index = diff / step;
			// strategy 0, 1 or 2 decides whether a remainder moves on to the next index
			if (rest > 0) {
				if (stepValue >= 0) {
					if (strategy == 1) {
						index++;
					} else if (strategy == 2 && step / 2 < rest) {
						index++;
					}
				} else {
					if (strategy == 0) {
						index++;
					} else if (strategy == 2 && step / 2 < rest) {
						index++;
					}
				}
			}
			if (index >= count) {
				out = Math.max(count - 1, 0);
			} else {
				out = index;
			}
		}
		return out;
	}

	public int valueAt(int relativeIndex) {
		return this.start + (this.step * relativeIndex);
	}

	/**
	 * Uses toIndex, which subtracts the base offset, so the input is read as an offset-based
	 * position rather than as a range value before it goes through valueAt.
	 */
	public final int snapToValue(final int value) {
		final int index = toIndex(value);
		return valueAt(index);
	}

	protected final <Formatter extends IntFormatter & Parcelable> void setRange(int start, int step, int count, Formatter formatter) {
		super.setCount(count);
		this.start = start;
		this.step = step;
		this.formatter = formatter;
	}

	protected final void setRange(int start, int step, int count, boolean formatEnabled) {
		setRange(start, step, count, IntFormatter.BaseIntFormatter.create(formatEnabled));
	}

	/**
	 * The sign of the step is forced to point from start toward end. For example, start 0, end 10
	 * and step 3 give count 10/3 + 1 = 4, covering 0, 3, 6 and 9. Start 10, end 0 and step 3 give
	 * step -3 and the values 10, 7, 4 and 1. A step of zero gives an empty range.
	 */
	protected final <Formatter extends IntFormatter & Parcelable> void setRangeTo(final int start, final int end, final int step, final Formatter formatter) {
		final int count;
		int stepValue = step;
		if (step == 0) {
			count = 0;
		} else {
			final int diff;
			if (start <= end) {
				diff = end - start;
				stepValue = step >= 0 ? step : step * -1;
			} else {
				diff = start - end;
				stepValue = step <= 0 ? step : step * -1;
			}
			count = (diff / Math.abs(stepValue)) + 1;
		}
		setRange(start, stepValue, count, formatter);
	}

	protected final void setRangeTo(final int start, final int end, final int step, final boolean formatEnabled) {
		setRangeTo(start, end, step, IntFormatter.BaseIntFormatter.create(formatEnabled));
	}

	@Override
	protected final String formatValue(Context context, int offsetIndex) {
		if (this.formatter == null) {
			return null;
		} else {
			return this.formatter.format(context, valueAt(offsetIndex));
		}
	}

	/**
	 * Treats the ranges as one concatenated sequence. For example, with counts 3 and 4, index 5
	 * skips the first range and reads index 2 of the second. An index past the total count returns
	 * defaultValue.
	 */
	public static final int valueAtIndex(final List<? extends IntRange> ranges, final int index, final int defaultValue) {
		int currIndex = index;
		int out = defaultValue;
		for (IntRange range : ranges) {
			final int count = range.getCount();
			if (currIndex < count) {
				out = range.valueAt(currIndex);
				break;
			} else {
				currIndex -= count;
			}
		}
		return out;
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		this.start = ParcelUtils.readInt(in);
		this.step = ParcelUtils.readInt(in);
		this.formatter = (IntFormatter) ParcelUtils.readParcelableObject(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		ParcelUtils.writeInt(out, this.start);
		ParcelUtils.writeInt(out, this.step);
		ParcelUtils.writeNullableParcelable(out, (Parcelable) this.formatter);
	}

	/**
	 * Defaults give a TO range from 0 with increment 1, where typeValue is the end value for TO or
	 * the count for SIZE. A missing typeValue becomes 0.
	 */
	public static abstract class IntBuilder<Range extends IntRange> extends Builder<Range> {

		private int start = 0;
		private RangeType type = RangeType.TO;
		private Integer typeValue = null;
		private int increment = 1;
		private boolean formatEnabled = true;

		protected IntBuilder() {
			super();
		}

		/**
		 * Reads in the same order as writeToParcel: base fields first, then start, type,
		 * typeValue, increment and formatEnabled.
		 */
		protected IntBuilder(Parcel in) {
			super(in);
			this.start = ParcelUtils.readInt(in);
			this.type = ParcelUtils.readEnum(in, this.type);
			this.typeValue = ParcelUtils.readNullableInt(in);
			this.increment = ParcelUtils.readInt(in);
			this.formatEnabled = ParcelUtils.readBoolean(in);
		}

		@Override
		protected void applyTo(Range range) {
			super.applyTo(range);
			if (this.type == RangeType.SIZE) {
				range.setRange(this.start, this.increment, this.typeValue != null ?
						this.typeValue : 0, this.formatEnabled);
			} else {
				range.setRangeTo(this.start, this.typeValue != null ?
						this.typeValue : 0, this.increment, this.formatEnabled);
			}
		}

		@Override
		public boolean parse(ResourceReader reader, int parsingDepth) {
			// The base tags prefix, suffix and suffixWithWhitespace are tried first, and only
			// unmatched tags at this depth fall through to the integer tags.
			if (super.parse(reader, parsingDepth)) {
				return true;
			} else if (reader.isAt(parsingDepth)) {
				if (reader.isTag("from")) {
					this.start = reader.value().toInt();
				} else if (reader.isTag("type")) {
					this.type = RangeType.fromString(reader.value().toString());
				} else if (reader.isTag("typeValue")) {
					this.typeValue = reader.value().toInt();
				} else if (reader.isTag("increment")) {
					this.increment = reader.value().toInt();
				} else if (reader.isTag("format")) {
					this.formatEnabled = reader.value().toBoolean();
				} else {
					return false;
				}
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			ParcelUtils.writeInt(dest, this.start);
			ParcelUtils.writeEnum(dest, this.type);
			ParcelUtils.writeNullableInt(dest, this.typeValue);
			ParcelUtils.writeInt(dest, this.increment);
			ParcelUtils.writeBoolean(dest, this.formatEnabled);
		}
	}
}
