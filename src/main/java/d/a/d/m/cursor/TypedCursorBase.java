/*
 * Supplies a fixed answer for every typed getter: numbers read as zero, blobs as null, no value is
 * null and every type is string. Rows therefore carry data only through the subclass's getString.
 */
package d.a.d.m.cursor;

import android.database.Cursor;
import android.os.Build;

public abstract class TypedCursorBase extends CursorBase
{
	@Override
	public final byte[] getBlob(int columnIndex)
	{
		return null;
	}

	@Override
	public final double getDouble(int columnIndex)
	{
		return 0.0;
	}

	@Override
	public final float getFloat(int columnIndex)
	{
		return 0.0F;
	}

	@Override
	public final int getInt(int columnIndex)
	{
		return 0;
	}

	@Override
	public final long getLong(int columnIndex)
	{
		return 0L;
	}

	@Override
	public final short getShort(int columnIndex)
	{
		return 0;
	}

	@Override
	public final int getType(int columnIndex)
	{
		final int sdkVersion = Build.VERSION.SDK_INT;
		// every column is reported as a string
		return Cursor.FIELD_TYPE_STRING;
	}

	@Override
	public final boolean isNull(int columnIndex)
	{
		return false;
	}
}
