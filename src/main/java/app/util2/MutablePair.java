/*
 * Pair of two reassignable values whose equality and hash follow both components, with nulls
 * allowed. Because the hash changes with the fields, a pair must not be modified while used as a
 * map key or set element.
 */
package app.util2;

public final class MutablePair<F, S> {

	public F first;
	public S second;

	public MutablePair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof MutablePair)) {
			return false;
		}
		MutablePair<?, ?> p = (MutablePair<?, ?>) other;
		return java.util.Objects.equals(p.first, first) && java.util.Objects.equals(p.second, second);
	}

	@Override
	public final int hashCode() {
		return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
	}
	
	@Override
	public final String toString() {
		return AppInfoUtil.getObjectClassName(this)
				+ "{" + first + " " + second + "}";
	}
	
}
