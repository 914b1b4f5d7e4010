/*
 * Immutable pair of float coordinates with value equality and a readable toString.
 */
package infor;

public final class PointFValue {

	public final float x;
	public final float y;

	public PointFValue(float xPos, float yPos) {
		this.x = xPos;
		this.y = yPos;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof PointFValue) {
				PointFValue point = (PointFValue) other;

				// Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. This
				// matches hashCode, which uses floatToIntBits.
				if ((Float.compare(this.x, point.x) == 0) && (Float.compare(this.y, point.y) == 0)) {
					return true;
				}
			}

			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
	}

	@Override
	public String toString() {

		// Example: x 1 and y 2 give "PointF(x=1.0, y=2.0)".
		return StringBuilders.create("PointF(x=").append(this.x).append(", y=").append(this.y).append(")").toString();
	}
}
