package app.parse.item;

import app.util2.XmlPullReader;
import app.util.MathUtils;
import allinone.status.RangeStatistic;

//
// series of dated values; after reading, the entries at both ends are trimmed and inner gaps are interpolated linearly
//
public abstract class InterpolatedSeries<Value extends DatedValue, StatisticType extends Enum<?>> extends RangeStatistic<Value, StatisticType> {
	/**
	 * Set by acceptItem once a later entry with isValid() true arrives; it gates the trimming and
	 * gap filling in ensureDefault.
	 */
	private boolean needsInterpolation = false;
	
	/**
	 * Here isValid() is true for an entry without a value (default, or reset by an empty "v"), and
	 * a() clears it. The flag is cleared first, so the work runs once per marked read.
	 */
	private final void newItemGroupReader() {
		if (needsInterpolation) {
			needsInterpolation = false;
			// trim leading entries and renumber the rest
			{
				final int size = size();
				int start;
				for (start = 0; start < size; ++start) {
					if (!get(start).isValid()) {
						break;
					}
				}
				// removeRange shifts the remaining entries, so positions are passed again from 0.
				if (start > 0) {
					removeRange(0, start);
					int index = 0;
					for (Value value : this) {
						value.setX(index++);
					}
				}
			}
			// trim trailing entries
			{
				final int size = size();
				int end;
				for (end = size - 1; end >= 0; --end) {
					if (!get(end).isValid()) {
						break;
					}
				}
				// end points at the last entry holding a value; entries after it are dropped. An
				// all-empty list ends with end at 0 and is cleared.
				if (++end < size) {
					removeRange(end, size);
				}
			}
			// fill inner gaps between their neighbours
			final int size = size();
			final int limit = size - 1;
			// The first and last entries hold values after trimming, so every gap has a neighbour
			// on both sides.
			for (int index = 1; index < limit; ++index) {
				if (!get(index).isValid()) {
					continue;
				}
				final float first = get(index - 1).getY();
				int end;
				for (end = index + 1; end < size; ++end) {
					if (!get(end).isValid()) {
						break;
					}
				}
				// No later value: the rest is filled with the preceding value.
				if (end >= size) {
					while (index < size) {
						get(index++).setY(first);
					}
					break;
				}
				final float delta = get(end).getY() - first;
				// Steps span the gap plus one. Example: first 10, two empty entries, next value
				// 16: factor 6/3 = 2, filled 12 and 14.
				final float factor = MathUtils.safeDivide(delta, (float) (end - index + 1));
				for (int i = index; i < end; ++i) {
					get(i).setY(first + (i - index + 1) * factor);
				}
			}
		}
	}
	
	//
	// RangeStatistic:
	//
	
	@Override
	public final void ensureDefault() {
		// Runs after the base finishes so it sees the complete list.
		super.ensureDefault();
		newItemGroupReader();
	}
	
	@Override
	protected final boolean acceptItem(Value value) {
		// An entry without a value returns false while the series is still empty. Any later one
		// marks the series for gap filling.
		if (value.isValid()) {
			if (isEmpty()) {
				// only parse remaining values if there was a first one
				return false;
			} else {
				needsInterpolation = true;
			}
		}
		return true;
	}
	
	@Override
	protected final boolean acceptGroup(XmlPullReader pullReader) {
		if (pullReader.isTag("min")) {
			minValue = pullReader.value().toFloat();
		} else if (pullReader.isTag("max")) {
			maxValue = pullReader.value().toFloat();
		} else if (pullReader.isTag("avg")) {
			avgValue = pullReader.value().toFloat();
		} else {
			// Unknown tags return false so other readers can take them.
			return false;
		}
		return true;
	}
	
	//
	// InterpolatedSeries:
	//
	
	protected InterpolatedSeries(StatisticType itemStatisticType) {
		super(itemStatisticType);
	}
	
	protected float minValue = 0.f;
	protected float maxValue = 0.f;
	protected float avgValue = 0.f;
}
