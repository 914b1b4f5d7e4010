package infor;

/**
 * The end of the save a pending action waited for (the dashboard was saved before the action goes
 * on): the action's callback hears success (without the save's result), the error or the
 * cancellation. A null callback ignores them.
 */
public class SaveCompletionCallback implements TaskCallback<Object> {
    public final TaskCallback callback;

    public SaveCompletionCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancelled() {
        if (callback != null) {
            callback.onCancelled();
        }
    }

    @Override
    public void onError(ApiError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
