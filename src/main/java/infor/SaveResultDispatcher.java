/*
 * Adapts a Callback<JSONObject> from a dashboard save to an optional TaskCallback, recording each
 * finished save through Dashboard.trackSave before the caller hears of it.
 */
package infor;

import com.branerix.dashboards.dashboard.model.Dashboard;

import org.json.JSONObject;

/**
 * Result of the save dashboard dialog: the save is tracked and the result handed to the caller.
 */
public final class SaveResultDispatcher implements Callback<JSONObject> {
    public final Dashboard dashboard;
    public final Dashboard.SaveRequest request;
    public final TaskCallback<JSONObject> callback;

    public SaveResultDispatcher(Dashboard dashboard, Dashboard.SaveRequest request, TaskCallback<JSONObject> callback) {
        this.dashboard = dashboard;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The save is recorded as succeeded and the dashboard marked unmodified before the
        // callback runs, so the caller already sees the saved state.
        Dashboard.trackSave(dashboard, request, true);
        dashboard.updateModifiedState(false);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(ApiError error) {
        // A failed save is recorded, but the modified state is left as it was.
        Dashboard.trackSave(dashboard, request, false);
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onCancelled() {
        // Cancellation records nothing and leaves the modified state alone; with a null callback,
        // each outcome does only its tracking.
        if (callback != null) {
            callback.onCancelled();
        }
    }
}
