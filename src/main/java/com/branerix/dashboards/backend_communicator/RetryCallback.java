/*
 * Receives the result of the OAuth login that ResultListener starts after a 401: success forces
 * the same request to run again through startIfIdle(true), cancellation records and delivers state
 * CANCEL, and an error goes through ResultListener.fail.
 */
package com.branerix.dashboards.backend_communicator;

import infor.ApiError;
import infor.AuthCallback;

import java.util.Calendar;

public class RetryCallback implements AuthCallback {

    public final ResultListener listener;

    public RetryCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String cookieContainerId, String sessionId, Calendar expiryDate) {
        // forceRestart skips the busy check on the task; a request cancelled meanwhile still
        // refuses to start.
        listener.request.startIfIdle(true); // retry same request due to authentication error
    }

    @Override
    public void onCancelled() {
        BackendRequest request = listener.request;

        request.cancelled = true;
        request.state = BackendRequest.CompletionState.CANCEL;
        request.notifyFinished(false);
    }

    @Override
    public void onError(ApiError error) {
        listener.fail(error);
    }
}
