/*
 * An immutable, serializable pair of two nullable values that is compared and hashed by both
 * components.
 */
package infor;

import java.io.Serializable;

public final class Pair2<A,B> implements Serializable {
	public final A first;
	public final B second;

	public Pair2(A first, B second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString() {
		return "(" + this.first + ", " + this.second + ')';
	}

	@Override
	public boolean equals(Object other) {
		// The same reference is equal at once; another Pair2 matches only when both components
		// match, and null matches null.
		if (this != other) {
			if (other instanceof Pair2) {
				Pair2 pair = (Pair2)other;
				if (kotlin.jvm.internal.Intrinsics.areEqual(this.first, pair.first) && kotlin.jvm.internal.Intrinsics.areEqual(this.second, pair.second)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		Object value = this.first;
		int secondHash = 0;
		int firstHash;
		if (value != null) {
			firstHash = value.hashCode();
		} else {
			firstHash = 0;
		}

		value = this.second;
		if (value != null) {
			secondHash = value.hashCode();
		}

		// Combines the hashes with 31, so hashes 1 and 2 give 33, and a pair of nulls gives 0.
		return firstHash * 31 + secondHash;
	}
}
