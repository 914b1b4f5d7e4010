/*
 * Routes the outcome of an authentication attempt. Success runs onSuccess and ignores the
 * credentials and calendar it receives. Cancellation notifies the LoginManager. An error runs
 * onFailure and then passes the error to the manager's view.
 */
package infor;

import java.util.Calendar;

public class DatePickerCallback implements AuthCallback {
    public final LoginManager owner;
    public final Runnable onSuccess;
    public final Runnable onFailure;
    public final LoginRequest request;

    public DatePickerCallback(LoginManager loginManager, Runnable onSuccess, Runnable onFailure, LoginRequest request) {
        this.owner = loginManager;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.request = request;
    }

    @Override
    public void onSuccess(String username, String password, Calendar calendar) {
        onSuccess.run();
    }

    @Override
    public void onCancelled() {
        owner.notifyCancelled();
    }

    @Override
    public void onError(ApiError error) {
        onFailure.run();

        // Retryable errors go back to the view along with the request's username and password; all
        // other errors go to setListener.
        if (error.isRetryable()) {
            owner.view.send(request.username, request.password, error);
        } else {
            owner.view.setListener(error);
        }
    }
}
