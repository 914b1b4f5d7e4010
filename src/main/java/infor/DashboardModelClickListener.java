package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.model.Dashboard;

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
    public final Dashboard.SaveDialog dashboardState;
    public final Dashboard.SaveRequest model;
    public final SaveCallback callback;

    public DashboardModelClickListener(
            Dashboard.SaveDialog dashboardState, Dashboard.SaveRequest model,
            SaveCallback callback, int actionType) {
        this.actionType = actionType;
        this.dashboardState = dashboardState;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (actionType) {
            case 1:
                model.guid = dashboardState.this$0.getGuid();
                dashboardState.this$0.saveExisting(model, callback);
                break;
            default:
                // The save type is 3 normally and 4 when the request asks for the alternate type.
                // It is set before saveAsNew so it travels with the request.
                model.saveType = !model.useAlternateType ? 3 : 4;
                dashboardState.this$0.saveAsNew(model, callback);
                break;
        }
    }
}
