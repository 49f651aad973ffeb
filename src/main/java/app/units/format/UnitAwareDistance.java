/*
 * Float formatter that passes each value through UnitSystem.convertToBase before the parent
 * UnitFloatFormatter formats it. create returns this class only when the system's volume unit
 * differs from the default. Otherwise it returns a plain UnitFloatFormatter with the same fraction
 * digits, so metric values are formatted unconverted.
 */
package app.units.format;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.units.UnitSystem;
import app.util2.ParcelUtils;
import app.bundle.parcel.Parcelled;
import d.a.d.k.a0.format.FloatFormatter;

public final class UnitAwareDistance extends FloatFormatter.UnitFloatFormatter implements FloatFormatter {

	public static final Parcelable.Creator<UnitAwareDistance> CREATOR = new Parcelled.Creator<UnitAwareDistance>() {

		@Override
		public final UnitAwareDistance createFromParcel(Parcel parcel) {
			return new UnitAwareDistance(parcel);
		}

		@Override
		public final UnitAwareDistance[] newArray(int size) {
			return new UnitAwareDistance[size];
		}
	};

	public static final FloatFormatter.BaseFloatFormatter create(UnitSystem unitSystem, int fractionDigits) {
		return (unitSystem.isVolumeConverted())
				  ? new UnitAwareDistance(unitSystem, fractionDigits)
				  : new FloatFormatter.UnitFloatFormatter(fractionDigits);
	}

	private final UnitSystem unit;

	private UnitAwareDistance(UnitSystem unit, int fractionDigits) {
		super(fractionDigits);
		this.unit = unit;
	}

	/**
	 * Reads the parent's state first and then the unit system, the same order writeToParcel writes
	 * them.
	 */
	private UnitAwareDistance(Parcel parcel) {
		super(parcel);
		unit = ParcelUtils.readEnum(parcel, UnitSystem.defaultSystem);
	}

	@Override
	public final String format(Context ctx, float value) {
		return super.format(ctx, unit.convertToBase(value));
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		ParcelUtils.writeEnum(parcel, unit);
	}
}
