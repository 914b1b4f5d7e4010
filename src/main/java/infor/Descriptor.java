/*
 * Declares an abstract contract exposing an enabled state, a title and a size.
 */
package infor;

public abstract class Descriptor {

	public abstract boolean isEnabled();

	public abstract String getTitle();

	public abstract int getSize();
}
