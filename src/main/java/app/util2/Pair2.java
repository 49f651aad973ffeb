/*
 * Immutable pair whose equality and hash combine both components null-safely. The XOR hash gives
 * (a, b) and (b, a) the same value, but equals still tells them apart.
 */
package app.util2;

public final class Pair2<F, S> {

	public final F first;
	public final S second;

	public Pair2(F first, S second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof Pair2)) {
			return false;
		}
		Pair2<?, ?> p = (Pair2<?, ?>) other;
		return java.util.Objects.equals(p.first, first) && java.util.Objects.equals(p.second, second);
	}

	@Override
	public final int hashCode() {
		return (java.util.Objects.hashCode(first)) ^ (java.util.Objects.hashCode(second));
	}
	
	@Override
	public final String toString() {
		return AppInfoUtil.getObjectClassName(this)
				+ "{" + first + " " + second + "}";
	}
	
}
