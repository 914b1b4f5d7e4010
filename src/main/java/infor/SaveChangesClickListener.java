/*
 * A dialog click listener that dismisses the prompt, saves the dashboard and hands the save's
 * outcome to the caller's callback, optionally giving the saved dashboard to its holder first.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.model.Dashboard;

import org.json.JSONObject;

/**
 * "Yes" of the unsaved changes prompt: the dashboard is saved (type 1), then the caller goes on; with reload
 * the dashboard is shown again from the server afterwards.
 */
public final class SaveChangesClickListener implements DialogInterface.OnClickListener {
    public final Dashboard dashboard;
    public final boolean reload;
    public final FragmentActivity activity;
    public final TaskCallback<JSONObject> callback;

    public SaveChangesClickListener(Dashboard dashboard, boolean reload, FragmentActivity activity, TaskCallback<JSONObject> callback) {
        this.dashboard = dashboard;
        this.reload = reload;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the save starts, so it closes whatever the save's
        // outcome.
        dialog.dismiss();
        dashboard.saveDashboard(new Dashboard.SaveRequest(1, null, false), new TaskCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The replace is skipped when reload is off, when dashboardRef is null, or when
                // get() returns nothing; in every case the callback still runs.
                if (reload && dashboard.dashboardRef != null && dashboard.dashboardRef.get() != null) {
                    dashboard.dashboardRef.get().replaceDashboard(dashboard);
                }
                // The callback runs after any replace and receives the save's JSON result
                // unchanged; it is called without a null check, so it must not be null.
                callback.onSuccess(result);
            }

            @Override
            public void onError(ApiError error) {
                // Errors and cancellation go straight to the caller, with nothing replaced.
                callback.onError(error);
            }

            @Override
            public void onCancelled() {
                callback.onCancelled();
            }
        });
    }
}
