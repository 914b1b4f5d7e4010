/*
 * Supplier that can also be told of a success value or an error.
 */
package infor;

public interface ErrorAwareObserver<T> extends SuspendSupplier<T> {
    boolean onError(Throwable error);

    boolean onSuccess(T value);
}
