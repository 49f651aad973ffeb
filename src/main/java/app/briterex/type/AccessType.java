/*
 * Access levels converted from an integer through EnumUtils; only atHead counts as allowed.
 */
package app.briterex.type;

import app.util.EnumUtils;

public enum AccessType {
	atUndefined,
	atHead,
	atEmployee;

	public final static AccessType fromValue(final int value) {
		return EnumUtils.byOrdinal(values(), value);
	}

	public final boolean isAllowed() {
		return this == atHead;
	}

}
