/*
 * An IntRange whose value at each position goes through UnitSystem.convertToDisplay, a volume
 * conversion rounded to a whole number. create fills the range through setRange and createFromBase
 * through setRangeTo; both then attach the unit system. The unit system is parcelled after the
 * parent's data.
 */
package app.units.measure;

import android.os.Parcel;
import android.os.Parcelable;

import app.units.UnitSystem;
import app.util2.ParcelUtils;
import app.bundle.parcel.ParcelableEntity;
import d.a.d.k.a0.base.IntRange;

public final class IntMeasurement extends IntRange {

	public static final Parcelable.Creator<IntMeasurement> CREATOR = new ParcelableEntity.SpecificEntityCreator<IntMeasurement>() {
		@Override
		protected final IntMeasurement newInstance() {
			return new IntMeasurement();
		}

		@Override
		public final IntMeasurement[] newArray(int size) {
			return new IntMeasurement[size];
		}
	};

	public static final IntMeasurement create(UnitSystem unitSystem, int initialValue, int stepValue, int count, boolean step) {
		IntMeasurement fmt = new IntMeasurement();
		fmt.setRange(initialValue, stepValue, count, step);
		fmt.unitSystem = unitSystem;
		return fmt;
	}

	/**
	 * Differs from create only in calling setRangeTo instead of setRange.
	 */
	public static final IntMeasurement createFromBase(UnitSystem unitSystem, int initialValue, int stepValue, int count, boolean step) {
		IntMeasurement fmt = new IntMeasurement();
		fmt.setRangeTo(initialValue, stepValue, count, step);
		fmt.unitSystem = unitSystem;
		return fmt;
	}

	private UnitSystem unitSystem = UnitSystem.utMetric;

	@Override
	public final int valueAt(int position) {
		// The volume conversion runs with embed true, so 0 is converted too. Math.round rounds
		// half up, so a converted 2.5 gives 3.
		return unitSystem.convertToDisplay(super.valueAt(position));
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
