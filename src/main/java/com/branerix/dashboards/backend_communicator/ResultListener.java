/*
 * Turns a request's callbacks into a recorded outcome: each method, while holding the request's
 * monitor, accepts only the first outcome, marks the request cancelled (its finished flag), sets
 * state to CANCEL, ERROR or SUCCESS and calls notifyFinished(false). A success carrying a 401
 * status on an OAuth server with fewer than three attempts is not recorded; a new OAuth login is
 * started and RetryCallback reruns the request.
 */
package com.branerix.dashboards.backend_communicator;

import infor.ApiError;
import infor.LoginManager;
import infor.DashboardServer;
import infor.TaskCallback;

/**
 * Records the outcome of a request and notifies its observers.
 */
public class ResultListener implements TaskCallback<Object>
{
    public final BackendRequest request;

    public ResultListener(BackendRequest request)
    {
        this.request = request;
    }

    @Override
    public void onCancelled()
    {
        // Synchronizing on the request, the monitor its synchronized methods use, keeps cancelled,
        // state and notifyFinished consistent with them.
        synchronized (request)
        {
            if (!request.cancelled)
            {
                request.cancelled = true;
                request.state = BackendRequest.CompletionState.CANCEL;
                request.notifyFinished(false);
            }
        }
    }

    @Override
    public void onError(ApiError error)
    {
        fail(error);
    }

    /**
     * Also used by RetryCallback when the OAuth login fails; the error is kept as lastFailure,
     * while request.error stays as the fetch left it.
     */
    public final void fail(ApiError error)
    {
        synchronized (request)
        {
            if (!request.cancelled)
            {
                request.cancelled = true;
                request.state = BackendRequest.CompletionState.ERROR;
                request.lastFailure = error;
                request.notifyFinished(false);
            }
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        synchronized (request)
        {
            if (!request.cancelled)
            {
                ApiError error = request.error;

                // A 401 can accompany a delivered result, so the status in request.error is
                // checked before the result is accepted.
                if (error != null && error.statusCode != null && error.statusCode.intValue() == 401)
                {
                    DashboardServer server = request.config.session;
                    if ((server != null) && (request.retryCount < 3))
                    {
                        if (server.isOAuth())
                        {
                            // obtain a new token, then retry the request
                            LoginManager.loginWithOAuth(request.config.session, new RetryCallback(this));

                            return;
                        }
                    }
                }

                request.cancelled = true;
                request.state = BackendRequest.CompletionState.SUCCESS;
                request.result = result;
                request.notifyFinished(false);
            }
        }
    }
}
