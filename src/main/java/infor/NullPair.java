/*
 * Makes every NullPair equal to every other, with hash code 0 and the string "Pair{null null}".
 */
package infor;

public class NullPair<F, S> {
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NullPair)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public String toString() {
		return "Pair{" + null + " " + null + "}";
	}
}
