package infor;

/**
 * Callback that repeats the source's operation once the task has finished.
 */
public class RetryCallback implements TaskCallback<Object> {
    public final RetrySource source;

    /**
     * Instantiates a new RetryCallback.
     *
     * @param owner the source to notify
     */
    public RetryCallback(RetrySource owner) {
        this.source = owner;
    }

    /**
     * Success and error both retry with the same request and listener. Only cancellation ends the
     * retries.
     */
    @Override
    public void onError(CloudError error) {
        error.logError();
        RetrySource source = this.source;
        source.owner.retry(source.request, source.listener, true);
    }

    @Override
    public void onSuccess(Object ignored) {
        RetrySource source = this.source;
        source.owner.retry(source.request, source.listener, true);
    }

    @Override
    public void onCancelled() {
        this.source.owner.handleCancelled();
    }
}
