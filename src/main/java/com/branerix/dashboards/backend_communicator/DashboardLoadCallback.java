/*
 * Finishes a dashboard load step: on success it asks BackendCommunicator for the link of the held
 * dashboard and hands the same callback on. On an error it shows a toast, and on an error or a
 * cancellation it reports a null result to the callback.
 */
package com.branerix.dashboards.backend_communicator;

import com.branerix.dashboards.dashboard.model.Dashboard;

import infor.AppUtils;
import infor.ApiError;
import infor.Callback;
import infor.TaskCallback;

import org.json.JSONObject;

public class DashboardLoadCallback implements TaskCallback {
    public final Dashboard dashboard;
    public final Callback callback;

    public DashboardLoadCallback(TaskCallback loader, Dashboard dashboard, Callback callback) {
        this.dashboard = dashboard;
        this.callback = callback;
    }

    @Override
    public void onCancelled() {
        // Cancellation is reported as a null result, so the callback gets an answer on every path.
        callback.onResult(null);
    }

    @Override
    public void onError(ApiError apiError) {
        AppUtils.showErrorToast(apiError);
        callback.onResult(null);
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject jsonObject = (JSONObject) result;
        // The callback is handed on, so its final result comes from the link request rather than
        // from this response.
        BackendCommunicator.getDashboardLink(this.dashboard, this.callback);
    }
}
