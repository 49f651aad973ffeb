/*
 * Integer counterpart of the float temperature range: each value read by position goes through the
 * unit system's temperature conversion. create always builds this class, for utMetric too. The
 * unit system and flag are parcelled after the parent's data, in the same order on both sides.
 */
package app.units.measure;

import android.os.Parcel;
import android.os.Parcelable;

import app.units.UnitSystem;
import app.util2.ParcelUtils;
import app.bundle.parcel.ParcelableEntity;
import d.a.d.k.a0.base.IntRange;

/**
 * An IntRange whose values go through convertTemperature, with roundingFlag passed as embed.
 */
public final class FlaggedIntMeasurement extends IntRange {

	public static final Parcelable.Creator<FlaggedIntMeasurement> CREATOR = new ParcelableEntity.SpecificEntityCreator<FlaggedIntMeasurement>() {
		@Override
		protected final FlaggedIntMeasurement newInstance() {
			return new FlaggedIntMeasurement();
		}

		@Override
		public final FlaggedIntMeasurement[] newArray(int size) {
			return new FlaggedIntMeasurement[size];
		}
	};

	public static final FlaggedIntMeasurement create(UnitSystem unitSystem, int initialValue, int stepValue, int count, boolean step, boolean round) {
		FlaggedIntMeasurement fmt = new FlaggedIntMeasurement();
		fmt.setRange(initialValue, stepValue, count, step);
		fmt.unitSystem = unitSystem;
		fmt.roundingFlag = round;
		return fmt;
	}

	private UnitSystem unitSystem = UnitSystem.utMetric;
	/**
	 * False leaves a position value of 0 unconverted; true converts it like any other value.
	 */
	private boolean roundingFlag = false;

	@Override
	public final int valueAt(int position) {
		// The converted double is truncated toward zero on the way back to int, so a result of
		// 50.9 gives 50.
		return unitSystem.convertTemperature(super.valueAt(position), roundingFlag);
	}

	@Override
	public final void readFromParcel(Parcel parcel) {
		// Read order must match writeToParcel: parent data, then unit system, then flag.
		super.readFromParcel(parcel);
		unitSystem = ParcelUtils.readEnum(parcel, unitSystem);
		roundingFlag = ParcelUtils.readBoolean(parcel);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		ParcelUtils.writeEnum(parcel, unitSystem);
		ParcelUtils.writeBoolean(parcel, roundingFlag);
	}
}
