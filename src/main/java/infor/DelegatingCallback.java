/*
 * Adapts a TaskCallback to the Callback interface by passing each outcome (success value, ApiError
 * or cancellation) unchanged to the wrapped delegate, which must therefore be non-null.
 */
package infor;

public class DelegatingCallback implements Callback<Object> {
    public final TaskCallback delegate;

    public DelegatingCallback(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object value) {
        delegate.onSuccess(value);
    }

    @Override
    public void onError(ApiError cloudError) {
        delegate.onError(cloudError);
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }
}
