package infor;

import com.branerix.dashboards.backend_communicator.ResultListener;

import java.util.Calendar;

/**
 * Callback that repeats the source's operation once the task has finished.
 */
public class RetryCallback implements AuthCallback {
    public final ResultListener source;

    /**
     * Instantiates a new RetryCallback.
     *
     * @param owner the source to notify
     */
    public RetryCallback(ResultListener owner) {
        this.source = owner;
    }

    /**
     * Success and error both retry with the same request and listener. Only cancellation ends the
     * retries.
     */
    @Override
    public void onError(ApiError error) {
        error.log();
        ResultListener source = this.source;
        source.request.startIfIdle(true);
    }

    @Override
    public void onSuccess(String accessToken, String refreshToken, Calendar expiryDate) {
        ResultListener source = this.source;
        source.request.startIfIdle(true);
    }

    @Override
    public void onCancelled() {
        this.source.onCancelled();
    }
}
