/*
 * Six mutable float components; the protected constructor limits creation to subclasses and
 * package code.
 */
package infor;

public class AffineMatrix extends CoreUtils implements Cloneable {
	public float scaleX;
	public float skewY;
	public float skewX;
	public float scaleY;
	public float transX;
	public float transY;

	protected AffineMatrix() {
	}
}
