/*
 * Null-safe equality: two nulls are equal; otherwise value's own equals decides.
 */
package app.util2;

public final class ObjectUtils {
	
	public static final boolean equal(Object value, Object other) {
		if (value == null) {
			return other == null;
		}
		return value.equals(other);
	}

}
