package app.phone.cache.type;

import app.util.EnumUtils;

/**
 * The contact type.
 */
public enum ContactType
{
	/**
	 * Unknown type.
	 */
	cntUnknown,
	
	/**
	 * Code at registration type.
	 */
	cntCodeAtRegistration;

	
	/**
	 * Returns the code of the specified value.
	 * 
	 * @param value Contact type value.
	 * 
	 * @return Contact type as integer value.
	 */
	public static final int codeOf(ContactType value)
	{
		// Codes are ordinals, so reordering or inserting constants changes the meaning of stored
		// codes.
		return EnumUtils.ordinalOfValue(value);
	}

	
	/**
	 * Returns the contact type from the specified code.
	 * 
	 * The contact type is resolved by index.
	 * 
	 * @param code Contact type code.
	 * 
	 * @return Contact type resolved from code.
	 */
	public static final ContactType fromCode(int code)
	{
		// Resolved by index, the inverse of codeOf.
		return EnumUtils.byOrdinal(ContactType.values(), code);
	}
	
	
	/**
	 * Returns the resolved contact type of the specified value.
	 * 
	 * @param value Contact type value.
	 * 
	 * @return Resolved contact type.
	 */
	public static final ContactType resolve(ContactType value)
	{
		// setType stores this result rather than the value passed in.
		return EnumUtils.findByCode(ContactType.values(), value);
	}
}
