/*
 * A FloatRange whose value at each position is passed through UnitSystem.convertToBase(float)
 * before it is returned. create builds this class only when the system's volume unit differs from
 * the default. Otherwise it returns a FloatRangeScale with the same settings, so metric ranges
 * carry no conversion. The unit system is appended after the parent's parcel data and read back in
 * that order.
 */
package app.units.measure;

import android.os.Parcel;
import android.os.Parcelable;

import app.units.UnitSystem;
import app.util2.ParcelUtils;
import app.bundle.parcel.ParcelableEntity;
import d.a.d.k.a0.range.FloatRangeScale;
import d.a.d.k.a0.base.FloatRange;

public final class ConditionalFloatMeasurement extends FloatRange {

	public static final Parcelable.Creator<ConditionalFloatMeasurement> CREATOR = new ParcelableEntity.SpecificEntityCreator<ConditionalFloatMeasurement>() {
		@Override
		protected final ConditionalFloatMeasurement newInstance() {
			return new ConditionalFloatMeasurement();
		}

		@Override
		public final ConditionalFloatMeasurement[] newArray(int size) {
			return new ConditionalFloatMeasurement[size];
		}
	};

	/**
	 * Passes true for step.
	 */
	public static final FloatRange create(UnitSystem unitSystem, float initialValue, float stepValue, int count, int precisionDigits) {
		return create(unitSystem, initialValue, stepValue, count, precisionDigits, true);
	}

	public static final FloatRange create(UnitSystem unitSystem, float initialValue, float stepValue, int count, int precisionDigits, boolean step) {
		if (unitSystem.isVolumeConverted()) {
			ConditionalFloatMeasurement fmt = new ConditionalFloatMeasurement();
			fmt.setRange(initialValue, stepValue, count, precisionDigits, step);
			fmt.unitSystem = unitSystem;
			return fmt;
		} else return FloatRangeScale.of(initialValue, stepValue, count, precisionDigits, step);
	}

	/**
	 * Stays utMetric for instances made through newInstance until readFromParcel or create
	 * replaces it.
	 */
	private UnitSystem unitSystem = UnitSystem.utMetric;

	@Override
	protected final float valueAt(int position) {
		// The parent computes the value at the position first; conversion happens on every read.
		return unitSystem.convertToBase(super.valueAt(position));
	}

	@Override
	public final void readFromParcel(Parcel parcel) {
		super.readFromParcel(parcel);
		unitSystem = ParcelUtils.readEnum(parcel, unitSystem);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		ParcelUtils.writeEnum(parcel, unitSystem);
	}
}
