package app.phone.cache.type;

import app.util.EnumUtils;

/**
 * The phone type.
 */
public enum PhoneType
{
	/**
	 * Unknown phone type.
	 * Phone type not specified.
	 */
	ptUnknown,
	
	/**
	 * Normal phone type.
	 */
	ptNormal,
	
	/**
	 * Cluster phone type.
	 */
	ptCluster;

	
	/**
	 * Returns the code of the specified value.
	 * 
	 * @param value Phone type value.
	 * 
	 * @return Phone type as integer value.
	 */
	public static final int codeOf(PhoneType value)
	{
		// Stored codes are ordinals, so new constants must be appended at the end.
		return EnumUtils.ordinalOfValue(value);
	}
	
	
	/**
	 * Returns the value of the specified code.
	 * 
	 * @param code Phone type code as integer.
	 * 
	 * @return Phone type resolved from code.
	 */
	public static final PhoneType fromCode(int code)
	{
		// Resolved by index, the inverse of codeOf and getCode.
		return EnumUtils.byOrdinal(PhoneType.values(), code);
	}
	
	
	/**
	 * Returns the code of this phone type value.
	 * 
	 * @return Phone type as integer value.
	 */
	public final int getCode()
	{
		return EnumUtils.ordinalOfValue(this);
	}
}
