package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.model.Dashboard;

import org.json.JSONObject;

/**
 * Dialog button handler that finishes a dashboard save. The action type fixed at construction
 * decides whether the request is saved over the current dashboard's guid or saved as new.
 */
public final class DashboardModelClickListener implements DialogInterface.OnClickListener {
    /**
     * 1 copies the dashboard's guid into the request and saves it; any other value sets the
     * request's save type before saving.
     */
    public final int actionType;
    public final Dashboard dashboardState;
    public final Dashboard.SaveRequest model;
    public final TaskCallback<JSONObject> callback;

    public DashboardModelClickListener(
            Dashboard dashboardState, Dashboard.SaveRequest model,
            TaskCallback<JSONObject> callback, int actionType) {
        this.actionType = actionType;
        this.dashboardState = dashboardState;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (actionType) {
            case 1:
                model.dashboardIdTo = dashboardState.getGuid();
                model.overwrite = true;
                dashboardState.sendSaveRequest(model, callback);
                break;
            default:
                // The save type is 3 (save as) normally and stays 4 for a save copy. It is set before
                // the save dialog opens so it travels with the request.
                model.type = model.type != 4 ? 3 : 4;
                dashboardState.openSaveDialog(model, callback);
                break;
        }
    }
}
