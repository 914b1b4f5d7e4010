package infor;

/**
 * Receives the outcome of a task, either as one result ({@link #onResult}, null when the task
 * failed or was cancelled) or split into success, error and cancellation. Implementations
 * override one of the two forms; the other form hands on to it.
 */
public interface Callback<T> extends TaskCallback<T> {

    default void onResult(T result) {
        onSuccess(result);
    }

    @Override
    default void onSuccess(T result) {
        onResult(result);
    }

    @Override
    default void onError(ApiError error) {
        onResult(null);
    }

    @Override
    default void onCancelled() {
        onResult(null);
    }
}
