/*
 * Gives a numeric range where position i stands for start + step * i and is turned into text by a
 * FloatFormatter. indexFor goes the other way, mapping a float back to a clamped position with a
 * selectable rounding rule. setRange must be called to set the count, start, step and formatter
 * together. Parcel fields follow the base fields.
 */
package d.a.d.k.a0.base;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ParcelUtils;
import d.a.d.k.a0.format.FloatFormatter;

public abstract class FloatRange extends BaseRange {

	private float start = 0;
	private float step = 1;
	private FloatFormatter formatter;

	/**
	 * Maps a value to a zero-based index clamped to [0, count - 1]. Values at or before start give
	 * 0, and a step of zero is treated as 1. For example, with start 0, step 2 and count 5, value
	 * 3 gives diff 3, rest 1 and index 1.5. Strategy 1 adds one, giving 2.5, which truncates to 2.
	 * Strategy 0 truncates 1.5 to 1. Strategy 2 also gives 1, because step/2 = 1 is not less than
	 * rest 1.
	 */
	public final int indexFor(final float value, final int strategy) {
		final int out;
		float stepValue = this.step != 0 ? this.step : 1;
		float diff = stepValue >= 0 ? (value - this.start) : (this.start - value);
		if (diff <= 0) {
			out = 0;
		} else {
			final int count = getCount();
			final float step = stepValue >= 0 ? stepValue : Math.abs(stepValue);
			final float rest = diff % step;
			float index = diff / step;
			// strategy 0, 1 or 2 decides whether a remainder moves on to the next index
			if (rest > 0) {
				if (stepValue >= 0) {
					if (strategy == 1) {
						index++;
					} else if (strategy == 2 && step / 2 < rest) {
						index++;
					}
				} else {
					// With a negative step, strategy 0 is the one that moves to the next index, so
					// the meaning of strategies 0 and 1 flips compared with a positive step.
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
				out = (int) index;
			}
		}
		return out;
	}

	/**
	 * The formatter must also be Parcelable, because writeToParcel casts it in order to write it.
	 */
	protected final <Formatter extends FloatFormatter & Parcelable> void setRange(float start, float step, int count,
			Formatter formatter) {
		super.setCount(count);
		this.start = start;
		this.step = step;
		this.formatter = formatter;
	}

	protected final void setRange(float start, float step, int count, int decimals, boolean useGrouping) {
		setRange(start, step, count, FloatFormatter.FloatFormatterFactory.create(useGrouping, decimals));
	}

	@Override
	protected final String formatValue(Context context, int index) {
		if (this.formatter == null) {
			return null;
		} else {
			return this.formatter.format(context, valueAt(index));
		}
	}

	/**
	 * For example, start 0.5 and step 0.25 give 1.0 at index 2.
	 */
	protected float valueAt(int relativeIndex) {
		return this.start + (this.step * relativeIndex);
	}

	@Override
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		this.start = ParcelUtils.readFloat(in);
		this.step = ParcelUtils.readFloat(in);
		this.formatter = (FloatFormatter) ParcelUtils.readParcelableObject(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		ParcelUtils.writeFloat(out, this.start);
		ParcelUtils.writeFloat(out, this.step);
		ParcelUtils.writeNullableParcelable(out, (Parcelable) this.formatter);
	}
}
