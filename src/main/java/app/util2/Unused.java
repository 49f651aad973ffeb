package app.util2;

/**
 * Marks a value that is computed on purpose but not used.
 */
public final class Unused {
	private Unused() {
	}

	public static final void ignore(Object value) {
	}
}
