/*
 * Converts a successful JSON result into a SessionInfo synchronously on the calling thread and
 * passes it to the delegate; errors and cancellation are forwarded unchanged.
 */
package com.branerix.dashboards.backend_communicator;

import infor.ApiError;
import infor.SessionInfo;
import infor.TaskCallback;

import org.json.JSONObject;

public class DashboardParseCallback implements TaskCallback<Object> {
    public final TaskCallback delegate;

    public DashboardParseCallback(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }

    @Override
    public void onError(ApiError apiError) {
        delegate.onError(apiError);
    }

    @Override
    public void onSuccess(Object result) {
        try {
            delegate.onSuccess(new SessionInfo((JSONObject) result));
        } catch (SessionInfo.ServerException se) {
            delegate.onError(new ApiError(se));
        }
    }
}
