/*
 * Abstract callback that takes a single value of type S.
 */
package infor;

public abstract class ValueConsumer<S> {
	public abstract void accept(S s);
}
