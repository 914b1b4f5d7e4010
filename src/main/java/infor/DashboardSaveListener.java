package infor;

import org.json.JSONObject;

/**
 * The start screen dashboard had to be saved first: once saved it becomes the start screen; a failed save
 * is shown, a cancelled one changes nothing.
 */
public final class DashboardSaveListener implements TaskCallback<JSONObject> {
    public final StartScreenFragment2 fragment;

    public DashboardSaveListener(StartScreenFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.showErrorToast(error);
    }

    @Override
    public void onSuccess(JSONObject result) {
        fragment.applySelectedDashboard();
    }
}
