/*
 * Passes cancellation and errors straight to the delegate, and on success builds a SessionInfo
 * from the JSON reply; a SessionInfo.ServerException thrown while building it reaches the delegate
 * as an ApiError instead.
 */
package com.branerix.dashboards.backend_communicator;

import infor.ApiError;
import infor.SessionInfo;
import infor.TaskCallback;

import org.json.JSONObject;

/**
 * Reads the application status reply (whether the session is still signed in) as a SessionInfo.
 */
public class ApplicationStatusCallback implements TaskCallback<Object> {
    public final TaskCallback delegate;

    public ApplicationStatusCallback(TaskCallback delegate) {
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
            // The delegate's onSuccess is skipped here, so it receives exactly one of the two
            // calls.
            delegate.onError(new ApiError(se));
        }
    }
}
