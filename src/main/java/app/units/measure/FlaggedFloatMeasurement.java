/*
 * Converts each value read from the range by position through the temperature conversion of its
 * unit system. create always builds this class, even for utMetric, where the conversion's source
 * and target unit are the same. The unit system and the flag follow the parent's data in the
 * parcel.
 */
package app.units.measure;

import android.os.Parcel;
import android.os.Parcelable;

import app.units.UnitSystem;
import app.util2.ParcelUtils;
import app.bundle.parcel.ParcelableEntity;
import d.a.d.k.a0.base.FloatRange;

/**
 * A FloatRange whose values go through convertTemperature, with roundingFlag passed on as the embed
 * argument.
 */
public final class FlaggedFloatMeasurement extends FloatRange {

	public static final Parcelable.Creator<FlaggedFloatMeasurement> CREATOR = new ParcelableEntity.SpecificEntityCreator<FlaggedFloatMeasurement>() {
		@Override
		protected final FlaggedFloatMeasurement newInstance() {
			return new FlaggedFloatMeasurement();
		}

		@Override
		public final FlaggedFloatMeasurement[] newArray(int size) {
			return new FlaggedFloatMeasurement[size];
		}
	};

	public static final FlaggedFloatMeasurement create(UnitSystem unitSystem, float initialValue, float stepValue, int count, int precisionDigits, boolean step, boolean round) {
		FlaggedFloatMeasurement fmt = new FlaggedFloatMeasurement();
		fmt.setRange(initialValue, stepValue, count, precisionDigits, step);
		fmt.unitSystem = unitSystem;
		fmt.roundingFlag = round;
		return fmt;
	}

	private UnitSystem unitSystem = UnitSystem.utMetric;
	/**
	 * With false, a value of exactly zero is returned unconverted. With true, zero is converted
	 * like any other value.
	 */
	private boolean roundingFlag = false;

	@Override
	protected final float valueAt(int position) {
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
