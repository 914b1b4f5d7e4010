/*
 * Wraps a TaskCallback so that a successful raw result is turned into a SessionInfo on a
 * background thread before it reaches the delegate, while cancellation passes straight through.
 * Errors from the caller and failures while parsing both clear the stored credentials of the
 * SessionAuthenticator singleton before the delegate hears of them, except ADFS authentication
 * errors, which keep the credentials.
 */
package com.branerix.dashboards.backend_communicator;

import android.os.AsyncTask;

import infor.SessionAuthenticator;
import infor.ApiError;
import infor.SessionInfo;
import infor.TaskCallback;

import org.json.JSONObject;

public class AsyncDashboardCallback implements TaskCallback<Object> {
    public final TaskCallback delegate;

    public AsyncDashboardCallback(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }

    @Override
    public void onError(ApiError apiError) {
        // ADFS authentication errors leave the credentials in place; every other error type clears
        // them before the error is forwarded.
        if (!apiError.errorType.equals(ApiError.ErrorType.ADFSAuthentication)) {
            SessionAuthenticator.getInstance().credentials.clear();
        }
        delegate.onError(apiError);
    }

    @Override
    public void onSuccess(Object result) {
        // Parsing runs on the shared thread pool instead of the serial default executor, so it
        // does not queue behind other AsyncTasks; onPostExecute then reports to the delegate on
        // the main thread.
        new AsyncTask<Void, Void, SessionInfo>() {
            private Exception exception;

            @Override
            protected SessionInfo doInBackground(Void... params) {
                SessionInfo sessionInfo = null;
                try {
                    sessionInfo = new SessionInfo((JSONObject) result);
                } catch (Exception ex) {
                    // Any exception is kept for the error path, including a ClassCastException
                    // when result is not a JSONObject, and sessionInfo stays null.
                    exception = ex;
                }
                return sessionInfo;
            }

            @Override
            protected void onPostExecute(SessionInfo sessionInfo) {
                // A null sessionInfo can only mean parsing failed, so credentials are cleared and
                // the stored exception is wrapped in the error.
                if (sessionInfo != null) {
                    delegate.onSuccess(sessionInfo);
                } else {
                    SessionAuthenticator tracker = SessionAuthenticator.getInstance();
                    tracker.credentials.clear();
                    delegate.onError(new ApiError(exception));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
