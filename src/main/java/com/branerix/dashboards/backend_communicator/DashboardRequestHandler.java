package com.branerix.dashboards.backend_communicator;

import com.branerix.dashboards.dashboard.model.Dashboard;

import infor.ApiError;
import infor.Callback;
import infor.ShareLinkResult;
import infor.TaskCallback;

import org.json.JSONObject;

/**
 * The dashboard was saved because its link could not be made otherwise: once saved, the link is
 * asked for again; a failed or cancelled save goes to the link request's own callback.
 */
public class DashboardRequestHandler implements TaskCallback<JSONObject> {
    public final TaskCallback linkCallback;
    public final Dashboard dashboard;
    public final Callback<ShareLinkResult> callback;

    public DashboardRequestHandler(TaskCallback linkCallback, Dashboard dashboard, Callback<ShareLinkResult> callback) {
        this.linkCallback = linkCallback;
        this.dashboard = dashboard;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        BackendCommunicator.getDashboardLink(dashboard, callback);
    }

    @Override
    public void onError(ApiError error) {
        linkCallback.onError(error);
    }

    @Override
    public void onCancelled() {
        linkCallback.onCancelled();
    }
}
