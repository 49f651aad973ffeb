/*
 * Lets an entity fill itself from a Parcel, with a creator base class that builds and populates
 * such entities.
 */
package app.bundle.parcel;

import android.os.Parcel;

public interface ParcelableEntity extends Parcelled
{
	void readFromParcel(Parcel in);

	/**
	 * createFromParcel is final: it makes a blank object through newInstance and then has it read
	 * its own fields, so subclasses supply only newInstance and newArray.
	 */
	public static abstract class EntityCreator<T extends ParcelableEntity> implements Creator<T>
	{
		protected abstract T newInstance();

		@Override
		public final T createFromParcel(final Parcel in)
		{
			final T object = newInstance();
			object.readFromParcel(in);
			return object;
		}
	}

	public static abstract class SpecificEntityCreator<T extends ParcelableEntity> extends EntityCreator<T>
	{
	}
}
