/*
 * A Job that also yields a typed value, directly or through await.
 */
package infor;

public interface SuspendSupplier<T> extends kotlinx.coroutines.Job {
	T getValue();

	Object await(ValueSource<? super T> continuation) throws Throwable;
}
