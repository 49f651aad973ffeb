/*
 * Gives enums an integer value, and Lookup routes value extraction and lookups to EnumUtils.
 */
package app.bundle.parcel;

import app.util.EnumUtils;

public interface Valued
{
	int getValue();

	/**
	 * findMatch passes the element itself rather than its value to EnumUtils.findByCode.
	 */
	final class Lookup
	{
		public static final <E extends Valued> int extractValue(final E kind)
		{
			return EnumUtils.codeOf(kind);
		}

		public static final <E extends Valued> E findByValue(final E[] values, final int value)
		{
			return EnumUtils.findByCode(values, value);
		}

		public static final <E extends Valued> E findMatch(final E[] values, final E kind)
		{
			return EnumUtils.findByCode(values, kind);
		}
	}
}
