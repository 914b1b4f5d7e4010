/*
 * A Callback with no members of its own, shared through one singleton instance.
 */
package infor;

public final class DefaultCallback implements Callback {
	public static final DefaultCallback INSTANCE = new DefaultCallback();
}
