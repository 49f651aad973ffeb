/*
 * Converts each value read from the range by position through the pressure conversion of its unit
 * system. create always builds this class, whatever isPressureConverted reports. The unit system
 * follows the parent's data in the parcel.
 */
package app.units.measure;

import android.os.Parcel;
import android.os.Parcelable;

import app.units.UnitSystem;
import app.util2.ParcelUtils;
import app.bundle.parcel.ParcelableEntity;
import d.a.d.k.a0.base.FloatRange;

/**
 * A FloatRange whose values are passed through convertPressure of its unit system.
 */
public final class FloatMeasurement extends FloatRange {

	public static final Parcelable.Creator<FloatMeasurement> CREATOR = new ParcelableEntity.SpecificEntityCreator<FloatMeasurement>() {
		@Override
		protected final FloatMeasurement newInstance() {
			return new FloatMeasurement();
		}

		@Override
		public final FloatMeasurement[] newArray(int size) {
			return new FloatMeasurement[size];
		}
	};

	public static final FloatMeasurement create(UnitSystem unitSystem, float initialValue, float stepValue, int count, int precisionDigits, boolean step) {
		FloatMeasurement fmt = new FloatMeasurement();
		fmt.setRange(initialValue, stepValue, count, precisionDigits, step);
		fmt.unitSystem = unitSystem;
		return fmt;
	}

	private UnitSystem unitSystem = UnitSystem.utMetric;

	@Override
	protected final float valueAt(int position) {
		// convertPressure(float) always passes embed true, so a zero value is converted too.
		return unitSystem.convertPressure(super.valueAt(position));
	}

	@Override
	public final void readFromParcel(Parcel parcel) {
		// Parent data is read before the unit system, matching writeToParcel.
		super.readFromParcel(parcel);
		unitSystem = ParcelUtils.readEnum(parcel, unitSystem);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		ParcelUtils.writeEnum(parcel, unitSystem);
	}
}
