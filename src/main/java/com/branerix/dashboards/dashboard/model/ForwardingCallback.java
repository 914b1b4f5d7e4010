/*
 * Wraps a Callback so that a dashboard save's outcome is recorded with Dashboard.trackSave before
 * the wrapped callback hears it. An error records false and success records true. A cancellation
 * is not tracked and is passed straight through.
 */
package com.branerix.dashboards.dashboard.model;

import infor.ApiError;
import infor.Callback;

import org.json.JSONObject;

public class ForwardingCallback implements Callback {
    public final Dashboard owner;
    public final Dashboard.SaveRequest handle;
    public final Callback callback;

    public ForwardingCallback(Dashboard owner, Dashboard.SaveRequest handle, Callback callback) {
        this.owner = owner;
        this.handle = handle;
        this.callback = callback;
    }

    @Override
    public void onError(ApiError error) {
        Dashboard.trackSave(owner, handle, false);
        callback.onError(error);
    }

    @Override
    public void onCancelled() {
        callback.onCancelled();
    }

    @Override
    public void onSuccess(Object result) {
        // The cast runs before trackSave, so a result that is not a JSONObject throws before the
        // save is recorded.
        JSONObject resultJson = (JSONObject)result;
        Dashboard.trackSave(owner, handle, true);
        callback.onSuccess(resultJson);
    }
}
